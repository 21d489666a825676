package com.sellania.tiin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with the tab titles at the same indices.
 */
public class FragmentAdapter extends MainDetailNewsAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        for (int i = 0; i < fragments.size(); i++) {
            addFragment(fragments.get(i), titles.get(i));
        }
    }
}
