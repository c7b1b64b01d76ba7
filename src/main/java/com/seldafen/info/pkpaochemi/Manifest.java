/*
 * Holds the app-scoped JPush message permission name as a constant.
 */
package com.seldafen.info.pkpaochemi;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.seldafen.info.pkpaochemi.permission.JPUSH_MESSAGE";
    }
}
