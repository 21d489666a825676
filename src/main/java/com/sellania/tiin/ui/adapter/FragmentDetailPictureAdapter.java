/*
 * Pager adapter that shows one FragmentDetailItemPicture per NewsModel, each given the same title.
 * The fragments are built eagerly in the constructor. getCount and getItem read that prebuilt list
 * rather than newsList, so later changes to newsList do not change the pages.
 */
package com.sellania.tiin.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailItemPicture;

import java.util.ArrayList;

public class FragmentDetailPictureAdapter extends FragmentStatePagerAdapter {

    public ArrayList<FragmentDetailItemPicture> pictureFragments = new ArrayList<>();
    public ArrayList<NewsModel> newsList;
    public String title;

    public FragmentDetailPictureAdapter(FragmentManager fm,  Context context, ArrayList<NewsModel> newsList,String title) {
        super(fm);
        this.newsList = newsList;
        this.title = title;
        // A null newsList makes the constructor throw NullPointerException here.
        populateFragments();
    }

    public final void populateFragments() {
        // Each call appends to pictureFragments, so a second call would add a duplicate page for
        // every item.
        for (int i = 0; i < newsList.size(); i++) {
            FragmentDetailItemPicture fragment = new FragmentDetailItemPicture();
            fragment.setNewsModel(newsList.get(i));
            fragment.setTitle(title);
            pictureFragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return pictureFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance for a position every time. An out-of-range position
        // throws IndexOutOfBoundsException.
        return pictureFragments.get(position);
    }

    /**
     * Same lookup as getItem, but typed as the concrete fragment class so callers can use its own
     * methods.
     */
    public FragmentDetailItemPicture getItemDetailReader(int pos) {
        return pictureFragments.get(pos);
    }

}
