/*
 * Reads device and system details from Android APIs and from the Linux /proc and /sys files. init
 * must run first; until it does, tpfUID and androidId stay "". The file readers return "" or
 * Build.HARDWARE instead of throwing when a file is missing or unreadable.
 */
package com.telvonix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * Device facts for events and for the game's info getters. tpfUID is this install's own id, kept
 * in SharedPreferences so it stays the same on every later start.
 */
public class TPFDeviceEx {
    private static final String PREFS_NAME = "tpf_device";
    private static final String KEY_UID = "tpf_uid";
    private static final String CPU_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/";
    /**
     * Holds "" until init runs.
     */
    public static String tpfUID = "";
    public static String androidId = "";

    @SuppressLint("HardwareIds")
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        // Only the first init on an install stores a new random UUID. apply() writes to disk
        // asynchronously, but tpfUID is set in memory at once.
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        tpfUID = uid;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is stored as "", so readers never see null.
        androidId = id == null ? "" : id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Copies the user's locale preferences into an array, keeping their order of preference.
     */
    public static Locale[] getSystemLanguageList() {
        android.os.LocaleList list = android.os.LocaleList.getDefault();
        Locale[] locales = new Locale[list.size()];
        for (int i = 0; i < list.size(); i++) {
            locales[i] = list.get(i);
        }
        return locales;
    }

    /**
     * TelephonyManager's device id; "" when it is not allowed or absent.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission getDeviceId throws SecurityException, which the catch
            // turns into "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile", another type's name in lower case, or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Covers other connection types; for example an Ethernet link gives its type name in lower
        // case.
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }

    /**
     * The processor name from /proc/cpuinfo, or Build.HARDWARE when the file names none.
     */
    public static String getCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 keeps values that contain colons whole. For example, "Hardware\t:
                // Qualcomm" gives the key "Hardware" and the value "Qualcomm". The first line in
                // the file with any of the three keys wins.
                String[] parts = line.split(":", 2);
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    if (key.equals("Hardware") || key.equals("model name") || key.equals("Processor")) {
                        return parts[1].trim();
                    }
                }
            }
        } catch (IOException e) {
            TPFLog.d("TPF", "cpuinfo unreadable");
        }
        // Reached both when the file can't be read and when no line has a matching key.
        return Build.HARDWARE;
    }

    public static String getMaxCpuFreq() {
        // The kernel's cpufreq files hold plain numbers in kHz. They are returned as text,
        // trimmed.
        return readFirstLine(CPU_DIR + "cpuinfo_max_freq");
    }

    public static String getMinCpuFreq() {
        return readFirstLine(CPU_DIR + "cpuinfo_min_freq");
    }

    public static String getCurCpuFreq() {
        return readFirstLine(CPU_DIR + "scaling_cur_freq");
    }

    /**
     * GL strings of the current GL context, which is Unity's GL thread; "" without one.
     */
    public static String getGlString(int name) {
        // glGetString returns null on a thread with no current GL context, and that case is mapped
        // to "".
        String value = GLES20.glGetString(name);
        return value == null ? "" : value;
    }

    /**
     * Reads only the first line and trims it. A missing or unreadable file, or an empty one, gives
     * "".
     */
    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
