package com.seldafen.info.pkpaochemi.model;

import java.io.Serializable;

/**
 * One item of an info list, as the backend sends it.
 */
public class Info implements Serializable {
    private String title;
    private String desc;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }
}
