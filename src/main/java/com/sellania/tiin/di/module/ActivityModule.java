/*
 * Supplies the objects that screens of one activity receive by injection: the host activity
 * itself, the same activity as a qualified Context, a CompositeDisposable, an
 * AppSchedulerProvider, and one presenter binding per screen. Each presenter method receives the
 * concrete presenter, which Dagger builds and passes in, and returns it typed as its MVP
 * interface, so views depend only on the interface. The module's only state is the activity given
 * to the constructor, and both activity-related bindings return that same object. Only the detail
 * video presenter binding carries a scope.
 */
package com.sellania.tiin.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.sellania.tiin.di.ActivityContext;
import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPictureMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPictureMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPicturePresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PicturePresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoPresenter;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuMvpView;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuPresenter;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchMvpView;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchPresenter;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoMvpPresenter;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoMvpView;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoPresenter;
import com.sellania.tiin.utils.rx.AppSchedulerProvider;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@Module
public class ActivityModule {

    /**
     * Returned as is by provideActivity and provideContext. The field is public and not final, so
     * reassigning it changes what later injections receive.
     */
    public AppCompatActivity activity;

    /**
     * Dagger cannot construct a module whose only constructor takes an argument, so this instance
     * must be built with the activity and handed to the component before anything is injected.
     */
    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AppCompatActivity provideActivity() {
        return activity;
    }

    /**
     * Unscoped, so each injection point gets its own new CompositeDisposable, and two presenters
     * in the same activity do not share one.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }


    /**
     * Exposes the activity as a Context only under the ActivityContext qualifier. A request for an
     * unqualified Context does not match this binding.
     */
    @Provides
    @ActivityContext
    public Context provideContext() {
        return activity;
    }

    /**
     * Has no scope, so every request gets a new AppSchedulerProvider.
     */
    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Adds no logic of its own. The view receives exactly the instance Dagger built for
     * ChildDetailNewsPresenter, and without this method a request for the interface type would
     * have no binding.
     */
    @Provides
    public ChildDetailNewsMvpPresenter<ChildDetailNewsMvpView> provideChildNewsPresenter(
            ChildDetailNewsPresenter<ChildDetailNewsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public MainDetailNewsMvpPresenter<MainDetailNewsMvpView> provideMainNewsPresenter(
            MainDetailNewsPresenter<MainDetailNewsMvpView> presenter) {
        return presenter;
    }


    @Provides
    public DetailPictureMvpPresenter<DetailPictureMvpView> provideDetailPicturePresenter(
            DetailPicturePresenter<DetailPictureMvpView> presenter) {
        return presenter;
    }


    @Provides
    public NewsMvpPresenter<NewsMvpView> provideNewsPresenter(
            NewsPresenter<NewsMvpView> presenter) {
        return presenter;
    }


    @Provides
    public PictureMvpPresenter<PictureMvpView> providePicturePresenter(
            PicturePresenter<PictureMvpView> presenter) {
        return presenter;
    }

    @Provides
    public VideoMvpPresenter<VideoMvpView> provideVideoPresenter(
            VideoPresenter<VideoMvpView> presenter) {
        return presenter;
    }

    @Provides
    public NewsMenuMvpPresenter<NewsMenuMvpView> provideNewsMenuPresenter(
            NewsMenuPresenter<NewsMenuMvpView> presenter) {
        return presenter;
    }

    @Provides
    public SearchMvpPresenter<SearchMvpView> provideSearchPresenter(
            SearchPresenter<SearchMvpView> presenter) {
        return presenter;
    }

    /**
     * Unlike the other presenter bindings, this one is PerActivity, so every request for
     * DetailVideoMvpPresenter within one component gets the same object.
     */
    @Provides
    @PerActivity
    public DetailVideoMvpPresenter<DetailVideoMvpView> provideDetailVideoPresenter(
            DetailVideoPresenter<DetailVideoMvpView> presenter){
        return presenter;
    }

}
