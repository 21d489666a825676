package com.sellania.tiin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.sellania.tiin.ui.adapter.holder.VideoHolder;

/*Tools xử lý cho danh sách video*/
public class UtilsPlayer {

    /**
     * Tính phần trăm video còn trong màn hình
     *
     * @param holder video
     * @param screenHeight chiều cao màn hình
     * @return phần trăm chiều cao video nằm trong màn hình, 0 nếu holder null
     */
    public static float getPercentViewHolderInScreen(VideoHolder holder, int screenHeight) {
        if (holder == null) {
            return 0;
        }
        int[] listLocation = new int[2];

        float percent = 0;

        View frameVideo = holder.getFramePlayer();
        frameVideo.getLocationOnScreen(listLocation);
        int height = frameVideo.getHeight();
        int locationDownVideo = listLocation[1] + height;

        // A frame spanning both screen edges is also treated as fully visible.
        if (listLocation[1] >= 0 && locationDownVideo <= screenHeight) {
            percent = height;
        } else if (listLocation[1] < 0 && locationDownVideo > screenHeight) {
            percent = height;

        } else if (listLocation[1] < 0) {
            percent = height - (-listLocation[1]);
        } else {
            // Height 400, top 800, screen 1000 gives 200, which is 50%. A frame entirely below the
            // screen gives a negative value.
            percent = screenHeight - listLocation[1];
        }

        // A zero-height frame divides by zero here.
        percent = percent / (height) * 100;
        return percent;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

}
