/*
 * Converts dp to pixels using the system display density.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5 = 28px.
        return (int) (dpValue * density + 0.5f);
    }
}
