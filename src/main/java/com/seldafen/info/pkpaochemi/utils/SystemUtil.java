/*
 * Holds independent static helpers: device and package queries, screen measures, network state,
 * toasts, activity starts, and a login check based on ConfigPreferences holding a non-empty user
 * id. The only state is the compiled tag pattern.
 */
package com.seldafen.info.pkpaochemi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.seldafen.info.pkpaochemi.config.ConfigPreferences;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Device, screen and navigation helpers.
 */
public class SystemUtil {
    /** The characters that the push service takes in a tag or an alias. */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /** The device id, or "" where the phone state may not be read. */
    public static String getIMEI(Context context) {
        // Reading the device id needs the phone-state permission; without it the call throws
        // SecurityException, which is returned here as "".
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A null or empty string fails before the pattern is tried.
     */
    public static boolean isValidTagAndAlias(String s) {
        return !TextUtils.isEmpty(s) && TAG_ALIAS.matcher(s).matches();
    }

    /** Starts the intent, or says so where no app can handle it or it is not allowed. */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            showToast(context, "无法打开！");
        }
    }

    /**
     * Unlike startActivitySafely, this lets any failure propagate to the caller.
     */
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getVersion(Context context) {
        try {
            // Reads the versionName of this app's own package; if the lookup fails, "" is
            // returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isUserLogin(Context context) {
        // Login is judged only by a non-empty stored user id; no request is made.
        return !TextUtils.isEmpty(ConfigPreferences.getInstance(context).getUserId());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. 10 dp at density 1.5 gives 15.5,
        // cast to 15; 3 dp at density 1.5 gives 5.0, cast to 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the package is installed, read from its data folder. */
    public static boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // not connected.
        return info != null && info.isConnected();
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's status_bar_height dimen by name; id 0 means it was not found, and
        // the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
