/*
 * Forwards connectivity broadcasts to one optional listener: onReceive ignores every other action,
 * asks NetWorkUtils for the current network type and passes that value on.
 */
package com.elneza.reader.lemengreader.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elneza.reader.lemengreader.utils.NetWorkUtils;

/**
 * Connectivity receiver: on each connectivity change it tells the listener the current network
 * type (-1 when there is none).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held; setting another replaces it, and setting null stops forwarding
     * without unregistering the receiver.
     */
    private NetChangeListener listener;

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The type is looked up even when no listener is set.
            int networkType = NetWorkUtils.getNetworkType();
            if (listener != null) {
                listener.onNetChange(networkType);
            }
        }
    }

    public interface NetChangeListener {
        void onNetChange(int networkType);
    }
}
