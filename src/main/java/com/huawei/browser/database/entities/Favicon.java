/*
 * A Room entity that caches one favicon per row. It stores the host, the icon URL, the pixel width
 * and height, the raw image bytes, and times for the last visit and the last update. The image
 * bytes are copied when stored and copied again when returned, so no caller shares the internal
 * array. A new instance takes the current time as its last visit. The last update time stays 0
 * until it is set.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Favicon.
 */
@Entity(tableName = "favicon")
public class Favicon {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "host")
    private String host;

    @NonNull
    @ColumnInfo(name = "icon_url")
    private String iconUrl;

    @ColumnInfo(name = "last_visited")
    private long lastVisited;

    @ColumnInfo(name = "last_updated")
    private long lastUpdated;

    @ColumnInfo(name = "width")
    private int width;

    @ColumnInfo(name = "height")
    private int height;

    /**
     * Can be null after setImageData(null), but getImageData still never returns null.
     */
    @Nullable
    @ColumnInfo(name = "image_data")
    private byte[] imageData;

    /**
     * Favicon.
     *
     * @param host host
     * @param iconUrl iconUrl
     * @param width width
     * @param height height
     */
    public Favicon(
            String host,
            String iconUrl,
            int width,
            int height) {
        this.host = host;
        this.iconUrl = iconUrl;
        this.width = width;
        this.height = height;
        // Only lastVisited gets the clock time; lastUpdated keeps its default 0 and imageData
        // stays null.
        this.lastVisited = System.currentTimeMillis();
    }

    public int getHeight() {
        return height;
    }

    public String getHost() {
        return host;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * getImageData.
     *
     * @return byte[]
     */
    public byte[] getImageData() {
        if (imageData != null) {
            return imageData.clone();
        }
        return new byte[0];
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public long getLastVisited() {
        return lastVisited;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * set image data.
     *
     * @param imageData image data
     */
    public void setImageData(byte[] imageData) {
        // Stores a copy of the caller's array, so later changes to that array do not change the
        // cached icon.
        if (imageData != null) {
            this.imageData = imageData.clone();
        } else {
            this.imageData = null;
        }
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLastVisited(long lastVisited) {
        this.lastVisited = lastVisited;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "Favicon{"
                + "id="
                + id
                + ", host="
                + host
                + ", iconUrl="
                + iconUrl
                + ", width="
                + width
                + ", height="
                + height
                + '}';
    }
}
