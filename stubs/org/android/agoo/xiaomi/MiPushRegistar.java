package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for the Xiaomi vendor push channel of Umeng push (not served by any registry): no-op.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
