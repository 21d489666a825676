package com.sellania.tiin.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.utils.UtilsPlayer;
import com.sellania.tiin.utils.image.ImageManager;

/**
 * One row of the video list (layout item_video_v2): a 16:9 frame with the thumbnail, into which
 * the shared player view is added while this row plays, the title, and an overlay that dims the
 * whole row.
 */
public class VideoHolder extends RecyclerView.ViewHolder {
    private final FrameLayout framePlayer;
    private final ImageView ivThumbnail;
    private final TextView tvTitle;
    private final View viewDark;
    private NewsModel video;

    public VideoHolder(View itemView) {
        super(itemView);
        framePlayer = itemView.findViewById(R.id.frame_player);
        ivThumbnail = itemView.findViewById(R.id.iv_video_thumbnail);
        tvTitle = itemView.findViewById(R.id.tv_video_title);
        viewDark = itemView.findViewById(R.id.view_video_dark);
        // The frame is as wide as the screen, so its height is 9/16 of the screen width.
        ViewGroup.LayoutParams params = framePlayer.getLayoutParams();
        params.height = UtilsPlayer.getScreenWidth(itemView.getContext()) * 9 / 16;
        framePlayer.setLayoutParams(params);
    }

    /** Shows the video's thumbnail and title, undimmed. */
    public void bind(NewsModel video) {
        this.video = video;
        tvTitle.setText(video.getTitle());
        ImageManager.showImageV2(itemView.getContext(), video.getImage(), ivThumbnail);
        hideDark();
    }

    public NewsModel getVideo() {
        return video;
    }

    public FrameLayout getFramePlayer() {
        return framePlayer;
    }

    public void showDark() {
        viewDark.setVisibility(View.VISIBLE);
    }

    public void hideDark() {
        viewDark.setVisibility(View.GONE);
    }
}
