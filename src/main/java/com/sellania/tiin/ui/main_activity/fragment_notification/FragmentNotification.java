/*
 * Shows the notifications stored in SQLNotification as a newest-first list and handles taps on
 * them. onCreateView binds the views, loads every row from the database, sorts the rows by datePub
 * in descending order and hands that same list to AdapterNotification. A tap does four things: it
 * opens a screen through MainActivity.initFragment with the tapped model, marks the model active
 * in the database, cancels its system notification and redraws the row. onDestroyView releases the
 * view bindings made in onCreateView.
 */
package com.sellania.tiin.ui.main_activity.fragment_notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellania.tiin.R;
import com.sellania.tiin.data.db.SQLNotification;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.utils.common.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentNotification extends BaseFragment {

    public static FragmentNotification newInstance() {
        return new FragmentNotification();
    }

    public AdapterNotification adapter;
    /**
     * This starting list is replaced in onCreateView by the database list, and both the adapter
     * and the tap handler read that replacement.
     */
    public List<NewsModel> newsList = new ArrayList<>();
    public SQLNotification database;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.list_noti)
    public RecyclerView recyclerNoti;
    @BindView(R.id.iv_more)
    public ImageView ivMore;

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields once the view is gone. A second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        unbinder = ButterKnife.bind(this, view);

        database = new SQLNotification(getContext());
        ivMore.setVisibility(View.GONE);
        newsList = database.getAllNoti();

        Collections.sort(newsList, new Comparator<NewsModel>() {//compare date
            public int compare(NewsModel first, NewsModel second) {
                Long firstTime = Long.parseLong(first.getDatePub());
                Long secondTime = Long.parseLong(second.getDatePub());
                // The arguments are swapped so that larger timestamps sort first. For datePub
                // values 100 and 200, compare(100, 200) returns 1, so 200 comes first. A
                // non-numeric datePub throws NumberFormatException here.
                return Long.compare(secondTime, firstTime);
            }
        });

        // The sorted list is passed by reference, so a position in the tap handler indexes the
        // same model the adapter shows.
        adapter = new AdapterNotification(newsList,getContext());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        recyclerNoti.setLayoutManager(manager);
        recyclerNoti.setAdapter(adapter);

        adapter.setOnItemClickNoti(new AdapterNotification.OnItemClickNoti() {
            @Override
            public void onItemClick(int position) {
                // The cast requires the host activity to be a MainActivity.
                NewsModel model = newsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Common.INTENT_ID_NOTI, model);
                ((MainActivity) getBaseActivity()).initFragment(7, bundle);

                // Only an item with is_active 0 is written back, so repeated taps skip the
                // database update. The model is the object held in the list, so the adapter sees
                // is_active 1 on the next bind.
                if(model.getIs_active()==0){
                    model.setIs_active(1);
                    database.Update(model);
                }

                // remove notification out of panel
                NotificationManager manager = (NotificationManager) getBaseActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // The id is narrowed to int, so the cancel matches only a notification posted
                    // with that same int id and no tag.
                    manager.cancel((int) model.getId());
                }
                // Rebinding the row turns its background from pink to white now that is_active is
                // 1.
                adapter.notifyItemChanged(position);
            }
        });

        return view;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.ll_notification)
    public void onClick() {


    }

}
