/*
 * Dagger component interface that lists the activities and fragments it can inject. It relies on
 * ApplicationComponent for whatever that component exposes, takes its other bindings from
 * ActivityModule, and runs under the PerActivity scope.
 */
package com.sellania.tiin.di.component;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.di.module.ActivityModule;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailItemPicture;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailPicture;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoFragment;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.FragmentNewsMenu;
import com.sellania.tiin.ui.main_activity.fragment_search.FragmentSearch;
import com.sellania.tiin.ui.video_detail_activity.VideoActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

  /**
   * Java picks the overload by the argument's static type, and each method injects only the
   * members of the type it declares, so a subclass needs a method of its own.
   */
  void inject(MainActivity mainActivity);

  void inject(VideoActivity videoActivity);

  void inject(NewsFragment newsFragment);

  void inject(VideoFragment videoFragment);

  void inject(PictureFragment pictureFragment);

  void inject(FragmentNewsMenu fragmentNewsMenu);

  void inject(FragmentSearch fragmentSearch);

  void inject(FragmentDetailPicture fragmentDetailPicture);

  void inject(MainDetailNewsFragment mainDetailNewsFragment);

  void inject(ChildDetailNewsFragment childDetailNewsFragment);

  /**
   * In DaggerActivityComponent this method, and the ones for MainActivity and
   * FragmentDetailItemPicture, set nothing.
   */
  void inject(FragmentMain fragmentMain);

  void inject(FragmentDetailItemPicture fragmentDetailItemPicture);

}
