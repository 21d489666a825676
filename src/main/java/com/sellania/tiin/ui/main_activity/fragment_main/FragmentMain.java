/*
 * Builds the home screen: three tab pages for news, video and pictures in a ViewPager tied to a
 * TabLayout. It reports a screen view to the base activity's tracking each time a tab is selected.
 * It shows an update dialog when AppStateProvider reports a newer version. onCreateView must bind
 * the views before setupViewPager runs, and onDestroyView unbinds them. The menu and search icons
 * hand their work to MainActivity, and currentViewpager lets callers switch tabs.
 */
package com.sellania.tiin.ui.main_activity.fragment_main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellania.tiin.R;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.adapter.FragmentAdapter;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoFragment;
import com.sellania.tiin.ui.provider.AppStateProvider;
import com.sellania.tiin.utils.UtilsOpenApp;
import com.sellania.tiin.utils.common.Common;

import java.util.ArrayList;
import java.util.List;

public class FragmentMain extends BaseFragment {

    /**
     * With three pages, a limit of 3 keeps every page within reach of the current one, so no tab
     * fragment is destroyed and recreated when switching tabs.
     */
    private int pageLimit = 3;

    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.search_view)
    ImageView searchView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;

    private void setupViewPager() {
        // The titles and the fragments are added in the same order, and onPageSelected assumes
        // index 0 is news, 1 is video and 2 is pictures.
        List<String> title = new ArrayList<>();
        title.add(getResources().getString(R.string.TINTUC));
        title.add(getResources().getString(R.string.VIDEO));
        title.add(getResources().getString(R.string.ANH));

        List<Fragment> lstFragment = new ArrayList<>();
        lstFragment.add(NewsFragment.newInstance());
        lstFragment.add(VideoFragment.newInstance());
        lstFragment.add(PictureFragment.newInstance());

        // The child fragment manager is used because the tab pages are nested inside this
        // fragment, not in the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), lstFragment, title);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        viewpager.setOffscreenPageLimit(pageLimit);
        // The tab labels come from the adapter's page titles, so the adapter must be set before
        // this call.
        tablayout.setupWithViewPager(viewpager);
        // The listener is added only after setCurrentItem(0), so no onPageSelected call reports
        // the first tab and it is tracked here instead.
        getBaseActivity().trackingScreen(getBaseActivity(), getString(R.string.TINTUC));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each position is tracked with the same string resource as its tab title. A
                // position outside 0 to 2 sends no tracking event.
                if (position == 0) {
                    getBaseActivity().trackingScreen(getBaseActivity(), getString(R.string.TINTUC));
                } else if (position == 1) {
                    getBaseActivity().trackingScreen(getBaseActivity(), getString(R.string.VIDEO));
                } else if (position == 2) {
                    getBaseActivity().trackingScreen(getBaseActivity(), getString(R.string.ANH));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Both buttons store AppStateProvider's version code under Common.CHECK_NOT_NOW. The update
     * button also opens the store listing first.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.Popup);
        builder.setTitle("Cập nhật phiên bản mới");
        builder.setMessage("Vui lòng cập nhật phiên bản mới để trải nghiệm tốt hơn!.");
        builder.setPositiveButton("CẬP NHẬT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UtilsOpenApp.callGooglePlayApp(getBaseActivity());
                SharedPreferenceManager.getInstence().put(Common.CHECK_NOT_NOW, AppStateProvider.getInstance().getVersionCode());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("KHÔNG BAO GIỜ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // GET NEW VERSION CODE
                SharedPreferenceManager.getInstence().put(Common.CHECK_NOT_NOW, AppStateProvider.getInstance().getVersionCode());
                dialog.dismiss();
            }
        });
        // Back presses and taps outside do not dismiss the dialog, so one of the two buttons
        // always runs and writes the preference.
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * viewpager is null before ButterKnife binds it and after onDestroyView unbinds it, so a call
     * at those times does nothing.
     */
    public void currentViewpager(int position) {
        if (viewpager == null) return;
        viewpager.setCurrentItem(position);

    }

    @OnClick(R.id.iv_menu)
    public void onClickOpenMenu() {
        ((MainActivity) getBaseActivity()).openDrawer();
    }

    /**
     * The activity runs its drawer check first, then is asked for fragment 2 with no bundle.
     */
    @OnClick(R.id.search_view)
    public void onClickSearch() {

        ((MainActivity) getBaseActivity()).checkOpenDrawer();
        ((MainActivity) getBaseActivity()).initFragment(2, null);
    }

    @Nullable
    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_2, container, false);

        // Binding has to come first because setupViewPager dereferences viewpager and tablayout,
        // which stay null until bound.
        unbinder = ButterKnife.bind(this, view);
        getActivityComponent().inject(this);
        setupViewPager();
        // The check runs on every view creation, so the dialog appears again each time the view is
        // rebuilt while the flag is set.
        if (AppStateProvider.getInstance().isHasNewVersion()) {
            // SHOW DIALOG UPDATE
            showUpdateDialog();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, which is what makes later currentViewpager calls return
        // early.
        unbinder.unbind();
        super.onDestroyView();
    }
}
