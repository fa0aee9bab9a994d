/*
 * Static helpers that load pictures into ImageViews with Glide, each building a RequestOptions for
 * one look: plain, resized, circular avatar or rounded corners. A last helper decodes a raw
 * resource straight into a Bitmap. The Glide helpers skip loading when the view or source is
 * missing or empty, and print and swallow exceptions and OutOfMemoryError. Most of them decode in
 * RGB_565 and show a placeholder while loading and on error.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elneza.reader.lemengreader.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageLoder定制封装
 */

public class ImageUtils {

    /* 加载一般格式图片 */
    public static void loadImage(Context context, String url, ImageView imageView){

        //Glide 加载图片简单用法

        try {
            // The grayword colour fills the view while loading and replaces the image on failure.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.color.grayword)
                    .error(R.color.grayword).format(DecodeFormat.PREFER_RGB_565);
            // A null or empty url, or a null view, leaves the view untouched with no placeholder
            // either, since no request is made.
            if(url!=null&&url.length()>0&&imageView!=null) {
                {

                    Glide.with(context).load(url).apply(mRequestOptions).into(imageView);
                }

            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
    /* 加载一般格式且需要修改图片大小的图片 */
    public static void loadImageResized(Context context, String url, ImageView imageView,int resourceWidth,int resourceHeight){

        //Glide 加载图片简单用法

        try {
            // override asks Glide to decode to resourceWidth by resourceHeight pixels instead of
            // the view's own size.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.color.grayword)
                    .error(R.color.grayword).override(resourceWidth,resourceHeight).format(DecodeFormat.PREFER_RGB_565);
            if(url!=null&&url.length()>0&&imageView!=null) {
                {

                    Glide.with(context).load(url).apply(mRequestOptions).into(imageView);
                }

            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
    /* 加载头像图片 */
    public static void loadAvatar(Context context, String url, ImageView imageView){

        //Glide 加载图片简单用法

        try {
            // circleCrop cuts the image to a circle; the default avatar drawable covers both
            // loading and failure.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_avator)
                    .error(R.drawable.ic_default_avator)
                    .circleCrop().format(DecodeFormat.PREFER_RGB_565);
            if(url!=null&&url.length()>0&&imageView!=null) {
                {

                    Glide.with(context).load(url).apply(mRequestOptions).into(imageView);
                }

            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
    /* 加载头像图片 */
    public static void loadAvatar(Context context, Uri uri, ImageView imageView){


        //Glide 加载图片简单用法

        try {
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_avator)
                    .error(R.drawable.ic_default_avator)
                    .circleCrop().format(DecodeFormat.PREFER_RGB_565);
            // The Uri overload checks only for null, since there is no empty-string case to test.
            if(uri!=null&&imageView!=null) {
                {

                    Glide.with(context).load(uri).apply(mRequestOptions).into(imageView);
                }

            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
    /* 加载 圆角图片*/
    public static void loadRounded(Context context, String url, ImageView imageView){
        //Glide 加载图片简单用法
        try {
            RoundedCorners corners=new RoundedCorners(20);
            // This style keeps Glide's default decode format and sets no placeholder or error
            // image, so the view keeps its old content until the image arrives.
            RequestOptions mRequestOptions = RequestOptions.skipMemoryCacheOf(false)
                    .transform(new CenterCrop(),corners);

            if(url!=null&&url.length()>0&&imageView!=null) {
                {

                    Glide.with(context).load(url).apply(mRequestOptions).into(imageView);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
    /**
     * Decodes the raw resource in one pass at full size (inSampleSize 1) in RGB_565; decodeStream
     * returns null when the data is not an image. The stream is closed only after decoding, and
     * errors from opening or decoding propagate to the caller.
     */
    public static Bitmap decodeRawBitmap(Context context, int id) throws IOException {
        // 获得InputStream对象
        InputStream is = context.getResources().openRawResource(id);

        // 创建一个空的BitmapFactory.Options对象，
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        // 直接解码出bitmap，而不是只读取尺寸
        bfOptions.inJustDecodeBounds = false;
        // 设置Bitmap格式
        bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // 开启缓存
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;
        bfOptions.inSampleSize = 1;

        // 为bitmap分配内存，转换为bitmap对象
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, bfOptions);

        // 关闭输入流
        is.close();

        return bitmap;
    }
}
