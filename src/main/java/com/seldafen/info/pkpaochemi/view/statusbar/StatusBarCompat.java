/*
 * Both methods act only on Android 5.0 (LOLLIPOP) and up, where Window.setStatusBarColor exists;
 * on older versions they do nothing.
 */
package com.seldafen.info.pkpaochemi.view.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar colour, and content laid out beneath a see-through status bar (Android 5 and up).
 */
public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        }
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // LAYOUT_FULLSCREEN lets content draw beneath the status bar, and LAYOUT_STABLE keeps
            // the reported insets from changing as system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (hideStatusBarBackground) {
                // Without this, the bar keeps its own colour over the content drawn beneath it.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }
}
