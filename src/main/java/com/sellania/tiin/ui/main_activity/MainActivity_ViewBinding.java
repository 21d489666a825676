/*
 * Looks up the views of MainActivity's layout by resource id, stores some of them in the
 * activity's fields, and routes clicks on others to the activity's handler methods. The
 * constructor does all lookups and listener wiring in one pass. For each clickable view it keeps
 * the view in its own field so that unbind can later detach the listener. unbind is the only
 * teardown path: it clears the activity's view fields and every listener set here, and may be
 * called once per binding.
 */
package com.sellania.tiin.ui.main_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellania.tiin.R;

/**
 * Holds the bound activity plus one field for each view that received a click listener, because
 * unbind needs those exact views after the activity's own fields are cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public MainActivity target;

  /**
   * Each viewMenu/view field keeps its clicked view alive only so unbind can reach it and remove
   * the listener.
   */
  public View viewCloseVideoMini;

  public View viewRootFrameVideo;

  public View viewMenuNews;

  public View viewMenuVideo;

  public View viewMenuPicture;

  public View viewMenuGen;

  public View viewMenuStar;

  public View viewMenuMusic;

  public View viewMenuFilm;

  public View viewMenuPretty;

  public View viewMenuLife;

  public View viewMenuLove;

  public View viewMenuStudy;

  public View viewMenuExperiment;

  public View viewMenuH;

  public View viewMenuFun;

  public View viewMenuTerracotta;

  public View viewMenuVip;

  public View viewMenuInfo;

  public View viewMenuContact;

  public View viewMenuApplication;

  public View viewMenuVoted;

  public View viewMenuNotification;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can serve as the root when the views sit under something other than the decor view;
   * lookups search only beneath it.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a FrameLayout. The
    // quoted text only names the field in that error message.
    target.frameVideoNext = Utils.findRequiredViewAsType(source, R.id.frame_video_next, "field 'frameVideoNext'", FrameLayout.class);
    View view;
    // This view is needed both as a field and as a click target, so it is found once and then
    // cast. The description names both uses so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_close_video_mini, "field 'ivCloseVideoMini' and method 'onClickVideoMini'");
    target.ivCloseVideoMini = Utils.castView(view, R.id.iv_close_video_mini, "field 'ivCloseVideoMini'", ImageView.class);
    // Kept separately from target.ivCloseVideoMini because unbind nulls the activity's field
    // before it detaches this listener.
    viewCloseVideoMini = view;
    // The debouncing listener drops a click that arrives while a previous debounced click has not
    // yet been re-enabled on the main thread, so a fast double tap calls onClickVideoMini once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideoMini();
      }
    });
    // Both of these frames are field-only bindings with no listener, so they get no entry in this
    // class.
    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frameMain'", FrameLayout.class);
    target.llFrameMenu = Utils.findRequiredViewAsType(source, R.id.ll_frame_menu, "field 'llFrameMenu'", FrameLayout.class);
    // Same field-plus-handler pattern as the close button: the layout is cast to RelativeLayout,
    // and a click calls onClickMini.
    view = Utils.findRequiredView(source, R.id.root_frame_video, "field 'rootFrameVideo' and method 'onClickMini'");
    target.rootFrameVideo = Utils.castView(view, R.id.root_frame_video, "field 'rootFrameVideo'", RelativeLayout.class);
    viewRootFrameVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMini();
      }
    });
    // The switch is stored but not wired to any handler here, so any listener for it must be set
    // by the activity itself.
    target.swOnOff = Utils.findRequiredViewAsType(source, R.id.swOnOff, "field 'swOnOff'", SwitchCompat.class);
    // From here on, the bindings are method-only: the view is never given to the activity, so the
    // field here is the only reference to it. A missing id still throws during construction.
    view = Utils.findRequiredView(source, R.id.ll_menu_news, "method 'onClickNews'");
    viewMenuNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_video, "method 'onClickVideo'");
    viewMenuVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_picture, "method 'onClickPicture'");
    viewMenuPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPicture();
      }
    });
    // The ids switch from ll_ to tv_ prefixes, but the binding is the same: find the view, keep
    // it, and send its click to one no-argument activity method.
    view = Utils.findRequiredView(source, R.id.tv_menu_gen, "method 'onClickGen'");
    viewMenuGen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGen();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_star, "method 'onClickStar'");
    viewMenuStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_music, "method 'onClickMusic'");
    viewMenuMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_film, "method 'onClickFilm'");
    viewMenuFilm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_pretty, "method 'onClickPretty'");
    viewMenuPretty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPretty();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_life, "method 'onClickLife'");
    viewMenuLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_love, "method 'onClickLove'");
    viewMenuLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLove();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_study, "method 'onClickStudy'");
    viewMenuStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStudy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_experiment, "method 'onClickExperiment'");
    viewMenuExperiment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExperiment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_h, "method 'onClickH'");
    viewMenuH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickH();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_fun, "method 'onClickFun'");
    viewMenuFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_terracotta, "method 'onClickTerracotta'");
    viewMenuTerracotta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTerracotta();
      }
    });
    // The remaining menu entries repeat the method-only pattern. Adding a new one requires a
    // matching field and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_menu_vip, "method 'onClickVip'");
    viewMenuVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_info, "method 'onClickInfo'");
    viewMenuInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_contact, "method 'onClickContact'");
    viewMenuContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_application, "method 'onClickApplication'");
    viewMenuApplication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApplication();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_voted, "method 'onClickVoted'");
    viewMenuVoted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoted();
      }
    });
    // The last binding; if any earlier lookup threw, the constructor never reached here, and the
    // partly built binding is not returned.
    view = Utils.findRequiredView(source, R.id.ll_menu_notification, "method 'onClickNotification'");
    viewMenuNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotification();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the activity's fields and these
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before any view field is touched, instead of throwing a
    // NullPointerException on an already-cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even if a later step throws.
    this.target = null;

    // Only the six views assigned into the activity are nulled there; method-only views never
    // reached the activity.
    target.frameVideoNext = null;
    target.ivCloseVideoMini = null;
    target.frameMain = null;
    target.llFrameMenu = null;
    target.rootFrameVideo = null;
    target.swOnOff = null;

    // Removing each listener drops the anonymous class that captures the activity, so a view that
    // outlives the activity no longer pins it in memory.
    viewCloseVideoMini.setOnClickListener(null);
    viewCloseVideoMini = null;
    viewRootFrameVideo.setOnClickListener(null);
    viewRootFrameVideo = null;
    viewMenuNews.setOnClickListener(null);
    viewMenuNews = null;
    viewMenuVideo.setOnClickListener(null);
    viewMenuVideo = null;
    viewMenuPicture.setOnClickListener(null);
    viewMenuPicture = null;
    viewMenuGen.setOnClickListener(null);
    viewMenuGen = null;
    viewMenuStar.setOnClickListener(null);
    viewMenuStar = null;
    viewMenuMusic.setOnClickListener(null);
    viewMenuMusic = null;
    viewMenuFilm.setOnClickListener(null);
    viewMenuFilm = null;
    viewMenuPretty.setOnClickListener(null);
    viewMenuPretty = null;
    viewMenuLife.setOnClickListener(null);
    viewMenuLife = null;
    viewMenuLove.setOnClickListener(null);
    viewMenuLove = null;
    viewMenuStudy.setOnClickListener(null);
    viewMenuStudy = null;
    viewMenuExperiment.setOnClickListener(null);
    viewMenuExperiment = null;
    viewMenuH.setOnClickListener(null);
    viewMenuH = null;
    viewMenuFun.setOnClickListener(null);
    viewMenuFun = null;
    viewMenuTerracotta.setOnClickListener(null);
    viewMenuTerracotta = null;
    viewMenuVip.setOnClickListener(null);
    viewMenuVip = null;
    viewMenuInfo.setOnClickListener(null);
    viewMenuInfo = null;
    viewMenuContact.setOnClickListener(null);
    viewMenuContact = null;
    viewMenuApplication.setOnClickListener(null);
    viewMenuApplication = null;
    viewMenuVoted.setOnClickListener(null);
    viewMenuVoted = null;
    viewMenuNotification.setOnClickListener(null);
    // After this, every field in the binding is null, and the object cannot be rebound; a new
    // binding must be constructed.
    viewMenuNotification = null;
  }
}
