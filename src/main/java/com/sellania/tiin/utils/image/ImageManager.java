/*
 * Loads an image from a URL into an ImageView through Glide, always decoding it as a bitmap. The
 * three methods build the same request and differ only in how the result is shown: cropping, a
 * placeholder, or a fade-in.
 */
package com.sellania.tiin.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sellania.tiin.R;

public class ImageManager {

    /**
     * Applies a center crop so the bitmap fills the view; no placeholder is set while the load
     * runs.
     */
    public static void showImageV2(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop())
                )
                .into(imageView);
    }

    /**
     * Shows the default drawable until the bitmap arrives and applies no transform, so the view's
     * own scale type decides the fit.
     */
    public static void showImageNormalV2(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.news_default_hot)
                )
                .into(imageView);
    }

    /**
     * Uses the same placeholder as the normal variant, but fades the loaded bitmap in over 500 ms.
     */
    public static void showImageHomeV2(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade(500))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.news_default_hot)
                )
                .into(imageView);
    }
}
