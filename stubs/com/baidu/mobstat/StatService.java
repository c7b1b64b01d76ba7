/*
 * Stand-in for the statistics service's client (no statistics server here): starting it does
 * nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }
}
