/*
 * Holds an ordered list of page fragments, each with a title, and serves them to a ViewPager by
 * position. addFragment appends to both lists together, so index i in each list always refers to
 * the same page.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainDetailNewsAdapter extends FragmentPagerAdapter {

    /**
     * getItem returns the same instances that were added. After addFragment, the caller must call
     * notifyDataSetChanged before the pager shows the new page.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public MainDetailNewsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
