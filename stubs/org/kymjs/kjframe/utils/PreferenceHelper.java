/*
 * Stand-in for KJFrame's PreferenceHelper: strings in the named SharedPreferences file.
 */
package org.kymjs.kjframe.utils;

import android.content.Context;

public class PreferenceHelper {
    public static void write(Context context, String fileName, String k, String v) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(k, v).commit();
    }

    public static String readString(Context context, String fileName, String k, String defv) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(k, defv);
    }
}
