/*
 * Reports network state through Android system services: the type of the active connection, and a
 * best-effort IPv4 address for the device.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetWorkUtils {

    /**
     * -1 = no network; otherwise the ConnectivityManager type of the active network
     * (1 = Wi-Fi, 0 = mobile).
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) ContextUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service, the state cannot be read, so this is reported the same way as
        // having no network.
        if (manager == null) {
            return -1;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected still counts as none.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    /**
     * The device's IPv4 address on the Wi-Fi, or the first other non-loopback IPv4 address.
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            // WifiManager gives the address as an int with the first octet in the low byte; 0
            // means there is no Wi-Fi address.
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            if (ip != 0) {
                // Low byte first: ip 0x0101A8C0 becomes 192.168.1.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when no interfaces are found, hence the null
            // check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first non-loopback IPv4 address in enumeration order is returned, and
                    // IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback used when no address is found or the lookup throws.
        return "127.0.0.1";
    }
}
