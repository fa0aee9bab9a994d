/*
 * Detects display notches using vendor-specific mechanisms, mostly reached through reflection.
 * Each probe returns false or zeros when its class, method or feature is absent, and hasNotch ORs
 * the probes together. The class also reads the notch and status bar heights from system dimension
 * resources, and sets up a window to draw behind the status bar.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchScreenUtils {
    /**
     * Feature flag passed to FtFeature.isFeatureSupport.
     */
    public static final int VIVO_NOTCH_FLAG = 0x00000020;
    public static final int NOTCH_CORNER_FLAG = 0x00000008;

    /**
     * 检测华为Notch屏幕
     *
     * 通过反射调用华为的HwNotchSizeUtil判断
     */
    public static boolean hasHuaweiNotch(Context context) {

        boolean notch = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // On devices without this class, ClassNotFoundException is logged and the default is
            // kept.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Static method, so the receiver passed to invoke is ignored.
            notch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // A return inside finally discards any throwable still pending, so this method yields
            // notch and never throws.
            return notch;
        }
    }

    /**
     * 获取华为Notch屏幕的刘海尺寸，失败时返回{0, 0}
     */
    public static int[] getHuaweiNotchSize(Context context) {

        // Kept as {0, 0} unless the reflective call succeeds.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 检测Vivo Notch 屏幕
     */
    public static boolean hasVivoNotch(Context context) {

        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            // The method takes one int argument, hence int.class.
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH_FLAG);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 检测Oppo Notch 屏幕
     */
    public static boolean hasOppoNotch(Context context) {
        // Plain package-manager feature check, with no reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 检测MIUI Notch 屏幕
     */
    public static boolean hasMiuiNotch() {

        boolean ret = false;
        try {
            // Hidden platform class, reached by name. Any failure is printed and leaves the result
            // false.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class<?>[] paramTypes = new Class<?>[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = "ro.miui.notch";
            // -1 is the default when the property is unset, so an unset property compares unequal
            // to 1 and gives false.
            params[1] = -1;
            ret = (int) getInt.invoke(SystemProperties, params) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取系统属性
     *
     * @param property 属性名(例如: "ro.product.device")
     * @return 属性的整数值，获取失败时为0
     */
    public static int getSystemPropertyInt(String property, Activity activity) {
        // Only Xiaomi devices are probed; every other device returns 0 without reflection.
        if (isXiaomi()) {    // 通过反射读取系统属性
            Class<?> c;
            try {
                ClassLoader cl = activity.getClassLoader();
                c = cl.loadClass("android.os.SystemProperties");
                Method get = c.getMethod("getInt", String.class, int.class);
                // The default is 0, so an unset property also yields 0.
                return (Integer) get.invoke(c, new String(property), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 判断是否小米手机
     */
    public static boolean isXiaomi() {
        // Exact, case-sensitive match against the manufacturer string.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 判断是否华为手机
     */
    public static boolean isHuawei() {
        return "HUAWEI".equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 判断是否vivo手机
     */
    public static boolean isVivo() {
        return "vivo".equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 判断是否oppo手机
     */
    public static boolean isOppo() {
        return "OPPO".equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 获取刘海高度
     *
     * @param context 上下文
     * @return 刘海的高度，单位px
     */
    public static int getNotchHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist, which leads to a height of 0.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度的像素
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 是否为刘海屏
     */
    public static boolean hasNotch(Context context) {
        // Short-circuits left to right. The last probe casts context to Activity, so it throws
        // ClassCastException if every earlier probe was false and the context is not an Activity.
        // It reads the same property as hasMiuiNotch, but only on Xiaomi.
        return hasHuaweiNotch(context) || hasOppoNotch(context)
                || hasVivoNotch(context) || hasMiuiNotch()
                || getSystemPropertyInt("ro.miui.notch", (Activity) context) == 1;
    }

    /**
     * 设置全面屏模式
     */
    public static void setFullScreenMode(Activity activity) {
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE
                // keeps the reported insets fixed when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                // This flag must be set for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // On KitKat, a translucent status bar is the closest equivalent, since status bar
                // colors are not available.
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(layoutParams);
            }
        }
    }
}
