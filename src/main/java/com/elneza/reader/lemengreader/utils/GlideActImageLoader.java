/*
 * Banner image loader that stretches each picture to fill the view exactly, loading it through
 * Glide with memory caching on and RGB_565 decoding. A null view, context or path makes it return
 * before any request.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 限定显示区域的，显示任意大小图片
 */

public class GlideActImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // FIT_XY is applied before the context and path checks, so the view is set to stretch even
        // when nothing loads.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (context == null) {
            return;
        }
        if (path == null) {
            return;
        }
        try {
            //Glide 加载图片简单用法

            RequestOptions mRequestOptions = RequestOptions.skipMemoryCacheOf(false)
                    .format(DecodeFormat.PREFER_RGB_565);

            // RGB_565 stores two bytes per pixel with no alpha. Errors, including
            // OutOfMemoryError, are printed and swallowed.
            Glide.with(context).load(path).apply(mRequestOptions).into(imageView);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
