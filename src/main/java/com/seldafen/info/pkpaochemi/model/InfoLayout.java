package com.seldafen.info.pkpaochemi.model;

import java.io.Serializable;

/**
 * A list screen: its name and the tag of the items it shows.
 */
public class InfoLayout implements Serializable {
    private String name;
    private String tagId;

    public InfoLayout(String name, String tagId) {
        this.name = name;
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public String getTagId() {
        return tagId;
    }
}
