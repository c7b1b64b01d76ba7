/*
 * Returns the screen width in pixels by delegating to SystemUtil.getScreenWidth.
 */
package com.seldafen.info.pkpaochemi.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getCurrentScreenWidth(Context context) {
        return SystemUtil.getScreenWidth(context);
    }
}
