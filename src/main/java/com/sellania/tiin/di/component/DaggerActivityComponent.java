/*
 * Implements ActivityComponent by building, once per instance, a provider for each presenter and a
 * members injector for each screen that takes a presenter. Control runs from the Builder through
 * build() and the private constructor to initialize, after which each inject call only hands the
 * screen to an injector that is already set up. All presenter factories share three providers: one
 * that asks the application component for its DataManager, and two made from the ActivityModule's
 * factories. MainActivity, FragmentMain and FragmentDetailItemPicture are passed to a no-op
 * injector.
 */
package com.sellania.tiin.di.component;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.di.module.ActivityModule;
import com.sellania.tiin.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import com.sellania.tiin.di.module.ActivityModule_ProvideSchedulerProviderFactory;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsFragment_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsPresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsPresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPictureMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPicturePresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPicturePresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailItemPicture;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailPicture;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailPicture_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsFragment_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsPresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureFragment_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PicturePresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PicturePresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoFragment_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoPresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.FragmentNewsMenu;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.FragmentNewsMenu_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuMvpView;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuPresenter;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuPresenter_Factory;
import com.sellania.tiin.ui.main_activity.fragment_search.FragmentSearch;
import com.sellania.tiin.ui.main_activity.fragment_search.FragmentSearch_MembersInjector;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchMvpView;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchPresenter;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchPresenter_Factory;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoMvpView;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoPresenter;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoPresenter_Factory;
import com.sellania.tiin.ui.video_detail_activity.VideoActivity;
import com.sellania.tiin.ui.video_detail_activity.VideoActivity_MembersInjector;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components, like DaggerApplicationComponent:
 * the DataManager comes from the application component, and each screen's presenter is built by
 * its committed factory and set by its committed members injector. Presenters are unscoped, so
 * every injection gets a new one.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * This is not a module binding but an inline Factory that forwards to
   * ApplicationComponent.getDataManager(). That is how the dependency declared on the component
   * reaches the presenters.
   */
  public Provider<DataManager> getDataManagerProvider;
  /**
   * Both come from the ActivityModule given to the Builder. Whether they return one instance or a
   * new one per call is up to the module and its factories.
   */
  public Provider<SchedulerProvider> provideSchedulerProvider;
  public Provider<CompositeDisposable> provideCompositeDisposableProvider;
  /**
   * From here on the fields come in pairs: a presenter provider, then the members injector of the
   * screen that receives that presenter.
   */
  public Provider<DetailVideoPresenter<DetailVideoMvpView>> detailVideoPresenterProvider;
  public MembersInjector<VideoActivity> videoActivityMembersInjector;
  public Provider<NewsPresenter<NewsMvpView>> newsPresenterProvider;
  public MembersInjector<NewsFragment> newsFragmentMembersInjector;
  public Provider<VideoPresenter<VideoMvpView>> videoPresenterProvider;
  public MembersInjector<VideoFragment> videoFragmentMembersInjector;
  public Provider<PicturePresenter<PictureMvpView>> picturePresenterProvider;
  public MembersInjector<PictureFragment> pictureFragmentMembersInjector;
  public Provider<NewsMenuPresenter<NewsMenuMvpView>> newsMenuPresenterProvider;
  public MembersInjector<FragmentNewsMenu> fragmentNewsMenuMembersInjector;
  public Provider<SearchPresenter<SearchMvpView>> searchPresenterProvider;
  public MembersInjector<FragmentSearch> fragmentSearchMembersInjector;
  public Provider<DetailPicturePresenter<DetailPictureMvpView>> detailPicturePresenterProvider;
  public MembersInjector<FragmentDetailPicture> fragmentDetailPictureMembersInjector;
  public Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> mainDetailNewsPresenterProvider;
  public MembersInjector<MainDetailNewsFragment> mainDetailNewsFragmentMembersInjector;
  public Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> childDetailNewsPresenterProvider;
  public MembersInjector<ChildDetailNewsFragment> childDetailNewsFragmentMembersInjector;

  /**
   * The constructor is private, so an instance only comes from Builder.build(), after both
   * dependencies have been checked.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The three shared providers are assigned first because each presenter
   * factory receives them when it is created, and each members injector is created after the
   * presenter provider it wraps. Moving a block earlier would pass null into a factory.
   */
  private void initialize(final Builder builder) {
    // The anonymous class holds the builder and reads builder.applicationComponent on each get(),
    // not once at this point.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          @Override
          public DataManager get() {
            // If the application component returns null, checkNotNull throws a
            // NullPointerException with this message. That happens when a presenter is built, not
            // when this component is built.
            return Preconditions.checkNotNull(
                builder.applicationComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // These two wrap the same activityModule instance, so every presenter of this component draws
    // on one module.
    this.provideSchedulerProvider =
        ActivityModule_ProvideSchedulerProviderFactory.create(builder.activityModule);
    this.provideCompositeDisposableProvider =
        ActivityModule_ProvideCompositeDisposableFactory.create(builder.activityModule);
    // The no-op members injector adds nothing to the presenter after it is built, so the presenter
    // gets DataManager, scheduler provider and CompositeDisposable only through these three
    // providers, in this order.
    this.detailVideoPresenterProvider =
        DetailVideoPresenter_Factory.<DetailVideoMvpView>create(
            MembersInjectors.<DetailVideoPresenter<DetailVideoMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    // Hands VideoActivity the presenter built by the provider above, and the same pairing repeats
    // for each fragment below.
    this.videoActivityMembersInjector = VideoActivity_MembersInjector.create(detailVideoPresenterProvider);
    // Each block below follows the VideoActivity pattern, using its own presenter type with its
    // view interface as the type argument.
    this.newsPresenterProvider =
        NewsPresenter_Factory.<NewsMvpView>create(
            MembersInjectors.<NewsPresenter<NewsMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    // NewsFragment receives a NewsPresenter<NewsMvpView> from the provider just above.
    this.newsFragmentMembersInjector = NewsFragment_MembersInjector.create(newsPresenterProvider);
    this.videoPresenterProvider =
        VideoPresenter_Factory.<VideoMvpView>create(
            MembersInjectors.<VideoPresenter<VideoMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    this.videoFragmentMembersInjector = VideoFragment_MembersInjector.create(videoPresenterProvider);
    this.picturePresenterProvider =
        PicturePresenter_Factory.<PictureMvpView>create(
            MembersInjectors.<PicturePresenter<PictureMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    this.pictureFragmentMembersInjector = PictureFragment_MembersInjector.create(picturePresenterProvider);
    this.newsMenuPresenterProvider =
        NewsMenuPresenter_Factory.<NewsMenuMvpView>create(
            MembersInjectors.<NewsMenuPresenter<NewsMenuMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    this.fragmentNewsMenuMembersInjector = FragmentNewsMenu_MembersInjector.create(newsMenuPresenterProvider);
    this.searchPresenterProvider =
        SearchPresenter_Factory.<SearchMvpView>create(
            MembersInjectors.<SearchPresenter<SearchMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    // FragmentSearch gets a SearchPresenter through the same three shared providers.
    this.fragmentSearchMembersInjector = FragmentSearch_MembersInjector.create(searchPresenterProvider);
    this.detailPicturePresenterProvider =
        DetailPicturePresenter_Factory.<DetailPictureMvpView>create(
            MembersInjectors.<DetailPicturePresenter<DetailPictureMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    // FragmentDetailPicture gets a DetailPicturePresenter, while FragmentDetailItemPicture, from
    // the same package, has no injector here.
    this.fragmentDetailPictureMembersInjector = FragmentDetailPicture_MembersInjector.create(detailPicturePresenterProvider);
    this.mainDetailNewsPresenterProvider =
        MainDetailNewsPresenter_Factory.<MainDetailNewsMvpView>create(
            MembersInjectors.<MainDetailNewsPresenter<MainDetailNewsMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    // MainDetailNewsFragment and ChildDetailNewsFragment each get their own presenter type, so the
    // two never share a presenter instance.
    this.mainDetailNewsFragmentMembersInjector = MainDetailNewsFragment_MembersInjector.create(mainDetailNewsPresenterProvider);
    this.childDetailNewsPresenterProvider =
        ChildDetailNewsPresenter_Factory.<ChildDetailNewsMvpView>create(
            MembersInjectors.<ChildDetailNewsPresenter<ChildDetailNewsMvpView>>noOp(),
            getDataManagerProvider,
            provideSchedulerProvider,
            provideCompositeDisposableProvider);
    this.childDetailNewsFragmentMembersInjector = ChildDetailNewsFragment_MembersInjector.create(childDetailNewsPresenterProvider);
  }

  /**
   * Inject methods can only run on a built component, so every injector field is already set, and
   * none is checked for null.
   */
  @Override
  public void inject(ChildDetailNewsFragment childDetailNewsFragment) {
    childDetailNewsFragmentMembersInjector.injectMembers(childDetailNewsFragment);
  }

  @Override
  public void inject(FragmentDetailItemPicture fragmentDetailItemPicture) {
    // A fresh no-op injector leaves this fragment unchanged, and it receives nothing from this
    // component.
    MembersInjectors.<FragmentDetailItemPicture>noOp().injectMembers(fragmentDetailItemPicture);
  }

  @Override
  public void inject(FragmentDetailPicture fragmentDetailPicture) {
    fragmentDetailPictureMembersInjector.injectMembers(fragmentDetailPicture);
  }

  @Override
  public void inject(FragmentMain fragmentMain) {
    // FragmentMain is likewise left unchanged, even though it is declared in ActivityComponent.
    MembersInjectors.<FragmentMain>noOp().injectMembers(fragmentMain);
  }

  @Override
  public void inject(FragmentNewsMenu fragmentNewsMenu) {
    fragmentNewsMenuMembersInjector.injectMembers(fragmentNewsMenu);
  }

  @Override
  public void inject(FragmentSearch fragmentSearch) {
    fragmentSearchMembersInjector.injectMembers(fragmentSearch);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // MainActivity gets no presenter here either; of the two activities, only VideoActivity has an
    // injector.
    MembersInjectors.<MainActivity>noOp().injectMembers(mainActivity);
  }

  @Override
  public void inject(MainDetailNewsFragment mainDetailNewsFragment) {
    mainDetailNewsFragmentMembersInjector.injectMembers(mainDetailNewsFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    newsFragmentMembersInjector.injectMembers(newsFragment);
  }

  @Override
  public void inject(PictureFragment pictureFragment) {
    pictureFragmentMembersInjector.injectMembers(pictureFragment);
  }

  @Override
  public void inject(VideoActivity videoActivity) {
    // VideoActivity receives a DetailVideoPresenter<DetailVideoMvpView> from
    // detailVideoPresenterProvider.
    videoActivityMembersInjector.injectMembers(videoActivity);
  }

  @Override
  public void inject(VideoFragment videoFragment) {
    videoFragmentMembersInjector.injectMembers(videoFragment);
  }

  /**
   * Collects the two dependencies. The setters can be called in any order and more than once, with
   * the last value winning. Each build() call gives a new component, and every component built
   * from this builder keeps reading the builder's applicationComponent.
   */
  public static final class Builder {
    public ActivityModule activityModule;
    public ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: builder().activityModule(m).build() throws an IllegalStateException whose message
     * is ApplicationComponent's canonical name followed by " must be set". With both dependencies
     * set, it returns a new component.
     */
    public ActivityComponent build() {
      // This check is only reached when a setter was never called, since both setters refuse null.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize, so every provider and injector exists before the
      // component is returned.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws a NullPointerException on null here, at the call, before build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Any ApplicationComponent works here, since DataManager is the only thing this component asks
     * of it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
