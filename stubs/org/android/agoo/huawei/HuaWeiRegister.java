package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for the Huawei vendor push channel of Umeng push (not served by any registry): no-op.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
