/*
 * Holds three independent helpers: a one-second traffic sample formatted as a size string, an MD5
 * hex digest of a string, and a connectivity check for the active network.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Utils {
    /**
     * Samples total received plus sent bytes, waits about a second on the calling thread, and
     * reports the difference in decimal units of 1000. Below 100 in B, MB or GB it rounds to one
     * decimal, so 1234567 bytes gives 1.2 MB; KB values and values of 100 or more use the full
     * double text, so 1234 bytes gives 1.234 KB and 500 bytes gives 500.0 B.
     */
    public static String getNetworkSpeed() {
        long totalData = TrafficStats.getTotalRxBytes();
        totalData = totalData + TrafficStats.getTotalTxBytes();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, so the sample then covers a shorter span.
            e.printStackTrace();
        }
        long newTotalData = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        newTotalData = newTotalData - totalData;
        double speed = 0;
        String speedUnit;
        if (newTotalData >= 1000000000) {
            speed = (newTotalData / 1000000000.0);
            speedUnit = " GB";
        } else if (newTotalData >= 1000000) {
            speed = (newTotalData / 1000000.0);
            speedUnit = " MB";
        } else if (newTotalData >= 1000) {
            speed = (newTotalData / 1000.0);
            speedUnit = " KB";
        } else {
            speed = newTotalData;
            speedUnit = " B";
        }
        return ((!speedUnit.equals(" KB") && speed < 100) ? String.format(Locale.US, "%.1f", speed) : String.valueOf(speed)) + speedUnit;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * digits, or an empty string if MD5 is unavailable.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255, and the loop pads
                // one-digit results, so byte 10 becomes 0a rather than a.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", e.getMessage());
        }
        return "";
    }

    /**
     * On API 23 and above, the network counts as available when the active network has Wi-Fi,
     * cellular, Ethernet or Bluetooth transport; on older versions NetworkInfo.isConnected
     * decides.
     */
    private Boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = conMan.getActiveNetwork();
            if (nw == null) return false;
            NetworkCapabilities actNw = conMan.getNetworkCapabilities(nw);
            return actNw != null &&
                    (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        } else {
            NetworkInfo ni = conMan.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
    }

}
