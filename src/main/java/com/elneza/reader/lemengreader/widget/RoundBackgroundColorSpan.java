/*
 * Replaces a run of text with the same text drawn at 10 dp on a rounded rectangle, which is either
 * filled with the background color or outlined in the text color. getSize measures the run and
 * stores the width; draw then uses that width for both the rectangle and the centring, so draw
 * relies on getSize having run for the same text.
 */
package com.elneza.reader.lemengreader.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.utils.DensityUtil;

/**
 * 背景色圆角
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    public final static int STYLE_FILL = 0;
    public final static int STYLE_STROKE = 1;

    private Paint paint;//画笔
    private int backgroundColor;//背景色
    private int textColor;//文本颜色
    private int textWidth;   //整个矩形宽度
    private int radius;  //圆角半径
    /**
     * Any value other than STYLE_STROKE draws the filled style.
     */
    private int mode = 0;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        // The default corner radius is 100 px.
        this.radius = 100;
        paint = new Paint();
    }

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius, int mode) {
        super();
        this.backgroundColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.mode = mode;
        paint = new Paint();
    }

    @Override
    public int getSize(@NonNull Paint paint, @NonNull CharSequence text, int start,
                       int end, @Nullable Paint.FontMetricsInt fm) {
        // Sets the paint to 10 dp so the measured width matches the size that draw uses, then adds
        // 20 px, 10 on each side; fm is left untouched, so the line height does not change.
        paint.setTextSize(DensityUtil.dp2px(10f));
        // 文本宽度加上两侧留白
        textWidth = (int) (paint.measureText(text, start, end) + 20);
        return textWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {


        this.paint.setAntiAlias(true);

        if (mode == STYLE_STROKE) {
            this.paint.setColor(textColor);
            this.paint.setStyle(Paint.Style.STROKE);
        } else {
            this.paint.setColor(backgroundColor);
            this.paint.setStyle(Paint.Style.FILL);
        }
        // The rectangle spans from ascent to descent around baseline y, using the line paint's
        // metrics before its size is set below.
        RectF rect = new RectF(x, y + paint.ascent(), x + textWidth, y + paint.descent());

        canvas.drawRoundRect(rect, radius, radius, this.paint);


        paint.setTextSize(DensityUtil.dp2px(10f));
        paint.setColor(textColor);
        // Centres the text: a run measuring 40 px gives textWidth 60, so the text starts at x +
        // 10.
        canvas.drawText(text, start, end, x + (int) (textWidth - paint.measureText(text.subSequence(start, end)
                .toString())) / 2, y, paint);

    }

    /**
     * px转换成sp
     */
    public static int pxToSp(int pxValue) {
        final float scale = LekuApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity and rounds half up: 32 px at 3.0 gives 10.67 + 0.5, which
        // truncates to 11.
        return (int) (pxValue / scale + 0.5f);
    }
}
