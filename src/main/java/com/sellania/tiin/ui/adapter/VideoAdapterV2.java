package com.sellania.tiin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.adapter.holder.VideoHolder;

import java.util.ArrayList;

/**
 * The video list. Each NewsModel item is a VideoHolder row; any other item (the caller's trailing
 * "SPACE_BOTTOM" marker) is an empty spacer row, so the last video can still scroll up to the
 * middle of the screen. Attach and detach of every row are passed on to the OnMainListener.
 */
public class VideoAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_SPACE = 1;

    private final LayoutInflater inflater;
    private ArrayList<Object> items = new ArrayList<>();
    private OnMainListener onMainListener;

    public VideoAdapterV2(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnMainListener(OnMainListener listener) {
        onMainListener = listener;
    }

    /** Keeps the given list (not a copy) and redraws every row. */
    public void bindData(ArrayList<Object> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NewsModel ? TYPE_VIDEO : TYPE_SPACE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            return new VideoHolder(inflater.inflate(R.layout.item_video_v2, parent, false));
        }
        return new SpaceHolder(inflater.inflate(R.layout.item_video_space, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind((NewsModel) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (onMainListener != null) {
            onMainListener.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (onMainListener != null) {
            onMainListener.onViewDetachedFromWindow(holder);
        }
    }

    public interface OnMainListener {
        void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

        void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);
    }

    private static class SpaceHolder extends RecyclerView.ViewHolder {
        SpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
