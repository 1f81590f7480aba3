/*
 * Sets up Robolectric's connectivity and Wi-Fi shadows so the app sees one of three states: Wi-Fi,
 * mobile data or no network. wifi sets both the per-type and the active network info, a WifiInfo
 * with fixed hardware addresses, and DHCP data whose gateway and server come from the caller.
 * mobile makes mobile the active network and marks the Wi-Fi entry disconnected. ipv4 packs dotted
 * addresses into the int form DhcpInfo holds.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Puts the test device on Wi-Fi, on mobile data, or on no network at all. */
final class Networks {

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Connected Wi-Fi; gateway is a dotted address such as "127.0.0.1". */
    static WifiInfo wifi(String ssid, int linkSpeed, int rssi, String gateway) {
        // Wi-Fi has subtype 0 and an empty subtype name.
        NetworkInfo info = connected(ConnectivityManager.TYPE_WIFI, 0, "WIFI", "");
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        // Both the per-type entry and the active network are set, so code that asks either way
        // sees a connected Wi-Fi.
        shadowOf(connectivity()).setActiveNetworkInfo(info);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiInfo).setLinkSpeed(linkSpeed);
        shadowOf(wifiInfo).setRssi(rssi);
        shadowOf(wifiInfo).setMacAddress("02:00:00:00:00:01");
        shadowOf(wifiInfo).setBSSID("02:00:00:00:00:02");
        shadowOf(wifiManager()).setConnectionInfo(wifiInfo);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = ipv4(gateway);
        // Only the gateway and server follow the argument; the device address, DNS servers and
        // netmask are fixed on a 192.168.7.x network.
        dhcp.serverAddress = ipv4(gateway);
        dhcp.ipAddress = ipv4("192.168.7.23");
        dhcp.dns1 = ipv4("192.168.7.53");
        dhcp.dns2 = ipv4("192.168.7.54");
        dhcp.netmask = ipv4("255.255.255.0");
        dhcp.leaseDuration = 86400;
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
        return wifiInfo;
    }

    /** Connected mobile data of the given TelephonyManager network type; Wi-Fi disconnected. */
    static void mobile(int subtype) {
        // The subtype name is always "LTE", whatever subtype number is passed.
        NetworkInfo info = connected(ConnectivityManager.TYPE_MOBILE, subtype, "MOBILE", "LTE");
        shadowOf(connectivity()).setActiveNetworkInfo(info);
        // Marks the Wi-Fi entry as disconnected, replacing what an earlier wifi call may have
        // left, so only mobile appears connected.
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
    }

    /** A connected network with the names the platform gives it. */
    static NetworkInfo connected(int type, int subtype, String typeName, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance takes no names, so the type and subtype names are written
        // into the fields by reflection.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    static void none() {
        // A null active network is how "no network" appears to code that calls
        // getActiveNetworkInfo.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** The little-endian int that DhcpInfo and Formatter.formatIpAddress use. */
    static int ipv4(String dotted) {
        // Expects exactly four numeric parts: fewer throw ArrayIndexOutOfBoundsException, and a
        // part over 255 spills into the next byte.
        String[] parts = dotted.split("\\.");
        int value = 0;
        for (int i = 3; i >= 0; i--) {
            value = (value << 8) | Integer.parseInt(parts[i]);
        }
        return value;
    }
}
