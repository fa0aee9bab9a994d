/*
 * Banner image loader that shows each picture centre-cropped with rounded corners inside 16 dp of
 * horizontal padding, loaded through Glide. A null view, context or path stops it before any
 * request is made, but padding and scale type are set on any non-null view.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * banner图片框架,固定尺寸图,图片居中显示
 */

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(imageView==null){
            return;
        }
        // Padding is converted from dp so the inset scales with screen density.
        imageView.setPadding(DensityUtil.dp2px(16.0F),0,DensityUtil.dp2px(16.0F),0);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        if (context==null){
            return;
        }
        if(path==null){
            return;
        }
        try {
            // The radius of 20 is in pixels. CenterCrop is listed first so the corners are rounded
            // on the already-cropped image.
            RoundedCorners corners=new RoundedCorners(20);
            RequestOptions mRequestOptions = RequestOptions.skipMemoryCacheOf(false)
                    .transform(new CenterCrop(),corners)
                    .format(DecodeFormat.PREFER_RGB_565);

            Glide.with(context).load(path).apply(mRequestOptions).into(imageView);
        } catch (Exception | OutOfMemoryError e) {
            // Failures, including OutOfMemoryError, are printed and swallowed so one bad image
            // leaves the view as it was.
            e.printStackTrace();
        }
    }
}
