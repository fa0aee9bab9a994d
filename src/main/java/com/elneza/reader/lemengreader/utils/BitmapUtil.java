/*
 * Renders a View into a newly allocated ARGB_8888 bitmap, first measuring and laying out a view
 * that has no size yet.
 */
package com.elneza.reader.lemengreader.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {

    /**
     * 将View绘制成Bitmap; a view not laid out yet is measured at its wrap size first.
     */
    public static Bitmap viewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports 0×0. Measuring with UNSPECIFIED lets it choose
        // its own size, and layout applies that size so draw has bounds.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // Math.max keeps each side at least 1 because createBitmap rejects a zero dimension; a
        // view that still measures 0 gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
