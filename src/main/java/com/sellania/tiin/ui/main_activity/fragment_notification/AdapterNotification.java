/*
 * Binds a list of NewsModel notifications to RecyclerView rows, inflating one item_notification
 * layout per row and showing the title, publish time and image of each entry. Each
 * NotificationHolder looks up its three views once when it is created, and onBindViewHolder fills
 * them for each position. Rows whose is_active flag is 0 get a pink background. Taps are passed by
 * position to the single OnItemClickNoti listener, which the owner must set before any row is
 * tapped.
 */
package com.sellania.tiin.ui.main_activity.fragment_notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.image.ImageManager;

import java.util.List;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.NotificationHolder> {

    public Context context;
    /**
     * The list is held by reference, so changes the owner makes to it appear at the next bind or
     * notify call.
     */
    public List<NewsModel> newsList;
    public OnItemClickNoti onItemClickListener;


    public void setOnItemClickNoti(OnItemClickNoti listener) {
        this.onItemClickListener = listener;
    }


    public AdapterNotification(List<NewsModel> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;

    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationHolder holder, final int position) {

        NewsModel model = newsList.get(position);
        holder.tvTitle.setText(model.getTitle());
        // getDatePub must hold a decimal number string, because Long.parseLong throws
        // NumberFormatException otherwise and the bind fails.
        holder.tvTime.setText(Utils.caculateTime(context, Long.parseLong(model.getDatePub())));
        ImageManager.showImageNormalV2(context, model.getImage(), holder.ivThumb);

        // Both branches set the background because holders are recycled. Without the else branch,
        // a row reused from an inactive item would keep its pink tint.
        if (model.getIs_active() == 0) {
            holder.itemView.setBackgroundResource(R.color.colorPinkNoti);
        } else {
            holder.itemView.setBackgroundResource(R.color.colorWhite);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on. There is no null check, so a
                // tap before setOnItemClickNoti has been called throws NullPointerException.
                AdapterNotification.this.onItemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(view);
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {

        public ImageView ivThumb;
        public TextView tvTitle;
        public TextView tvTime;

        public NotificationHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_thumb_noti);
            tvTitle = itemView.findViewById(R.id.tv_title_noti);
            tvTime = itemView.findViewById(R.id.tv_time_noti);


        }
    }

    public interface OnItemClickNoti {
        void onItemClick(int position);
    }
}
