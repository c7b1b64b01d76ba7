package com.seldafen.info.pkpaochemi.model;

/**
 * Start-up data: theme colour, QQ group and its key, about text, and whether to open url instead
 * of the app.
 */
public class InitializeData {
    private String color;
    private String app_qq;
    private String app_key;
    private String app_about;
    private boolean skip;
    private String url;

    public String getColor() {
        return color;
    }

    public String getApp_qq() {
        return app_qq;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getApp_about() {
        return app_about;
    }

    public boolean isSkip() {
        return skip;
    }

    public String getUrl() {
        return url;
    }
}
