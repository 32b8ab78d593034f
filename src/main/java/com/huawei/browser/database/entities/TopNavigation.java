package com.huawei.browser.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Entity class for top navigation.
 *
 */

@Entity(tableName = "top_navigation")
public class TopNavigation {
    /**
     * 风险站点
     */
    private static final int RISK_YES = 1;

    /**
     * 没问题的站点
     */
    private static final int RISK_NO = 0;

    /**
     * equals and hashCode use only this id. Before insert every instance has id 0, so all unsaved
     * instances compare equal and share hash code 0. In a HashSet they collapse to one entry.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    @Nullable
    @ColumnInfo(name = "url")
    private String url;
    @Nullable
    @ColumnInfo(name = "name")
    private String name;

    /**
     * icon url of the site
     */
    @Nullable
    @ColumnInfo(name = "icon_url")
    private String iconUrl;

    /**
     * Sort position of the site
     */
    @ColumnInfo(name = "position")
    private long position;

    /**
     * Whether there is copyright risk
     */
    @ColumnInfo(name = "has_copyright_risk")
    private int hasCopyrightRisk;

    /**
     * User definition flag.
     */
    @ColumnInfo(name = "user_definition")
    private int userDefinition;

    /**
     * The Url of the fast app.
     */
    @Nullable
    @ColumnInfo(name = "fast_app_url")
    private String fastAppUrl;

    /**
     * The Url of the app.
     */
    @Nullable
    @ColumnInfo(name = "app_url")
    private String appUrl;

    /**
     * public constructor for room database
     */
    public TopNavigation() {
        // url starts as "" rather than null. Name, icon and app URLs stay null, and the int fields
        // stay 0.
        this.url = "";
    }

    /**
     * Obtain the Url of the app.
     *
     * @return The Url of the app
     */
    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    /**
     * Obtain whether there is copyright risk.
     *
     * @return Whether there is copyright risk
     */
    public int getHasCopyrightRisk() {
        return hasCopyrightRisk;
    }

    /**
     * Stores the copyright risk value as read from the database; 1 means risk.
     */
    public void setCopyrightRiskValue(int hasCopyrightRisk) {
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    /**
     * Return icon's url
     *
     * @return icon's url
     */
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Obtain ID.
     *
     * @return ID
     */
    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof TopNavigation)) {
            return false;
        } else {
            final TopNavigation other = (TopNavigation) obj;
            return this.id == other.id;
        }
    }

    /**
     * Return the name
     *
     * @return the name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Return the position
     *
     * @return the position
     */
    public long getPosition() {
        return position;
    }

    /**
     * Return the URL
     *
     * @return the URL
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals. Two objects with the same id hash
        // alike whatever their other fields hold.
        return id;
    }

    /**
     * Obtain User definition flag.
     *
     * @return User definition flag
     */
    public int getUserDefinition() {
        return userDefinition;
    }

    /**
     * Whether the site has copyright risk.
     *
     * @return true if there is copyright risk
     */
    public boolean isCopyrightRisk() {
        // Only the value 1 counts as a risk. Any other stored int, such as 2 or -1, reads as no
        // risk.
        return hasCopyrightRisk == RISK_YES;
    }

    /**
     * Constructor ignored by Room.
     *
     * @param name name
     * @param url  url
     */
    @Ignore
    public TopNavigation(@Nullable String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Constructor ignored by Room.
     *
     * @param name             name
     * @param url              url
     * @param fastAppUrl       fastAppUrl
     * @param appUrl           appUrl
     * @param iconUrl          iconUrl
     * @param hasCopyrightRisk If hasCopyrightRisk
     * @param userDefinition   If is user defined
     */
    @Ignore
    public TopNavigation(@Nullable String name, @Nullable String url, @Nullable String fastAppUrl,
                         @Nullable String appUrl, @Nullable String iconUrl, boolean hasCopyrightRisk,
                         int userDefinition) {
        this.name = name;
        this.url = url;
        this.fastAppUrl = fastAppUrl;
        this.appUrl = appUrl;
        this.iconUrl = iconUrl;
        // The boolean is stored as 1 or 0 so the column keeps an int that isCopyrightRisk can
        // read.
        this.hasCopyrightRisk = hasCopyrightRisk ? RISK_YES : RISK_NO;
        this.userDefinition = userDefinition;
    }

    /**
     * Constructor ignored by Room.
     *
     * @param name             name
     * @param url              url
     * @param iconUrl          iconUrl
     * @param position         position
     * @param hasCopyrightRisk copyright risk value
     */
    @Ignore
    public TopNavigation(@Nullable String name, String url, @Nullable String iconUrl, long position,
                         int hasCopyrightRisk) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
        this.position = position;
        // The int is stored unchecked, and isCopyrightRisk treats anything but 1 as no risk.
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    /**
     * Constructor ignored by Room.
     *
     * @param name             name
     * @param url              url
     * @param iconUrl          iconUrl
     * @param position         position
     * @param userDefinition   userDefinition
     * @param hasCopyrightRisk copyright risk value
     */
    @Ignore
    public TopNavigation(@Nullable String name, String url, @Nullable String iconUrl,
                         long position, int userDefinition, int hasCopyrightRisk) {
        // userDefinition comes before hasCopyrightRisk and both are int, so swapped arguments
        // compile without any warning.
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
        this.position = position;
        this.userDefinition = userDefinition;
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    /**
     * Set url of the app.
     *
     * @param appUrl app url to be set
     */
    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * This overload maps true to 1 and false to 0. setHasCopyrightRisk(int) stores its value
     * unchanged.
     */
    public void setHasCopyrightRisk(boolean hasCopyrightRisk) {
        this.hasCopyrightRisk = hasCopyrightRisk ? RISK_YES : RISK_NO;
    }

    /**
     * Set url of the fast app.
     *
     * @param fastAppUrl fast app url to be set
     */
    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    /**
     * Set copyright risk value
     *
     * @param hasCopyrightRisk Whether there is copyright risk
     */
    public void setHasCopyrightRisk(int hasCopyrightRisk) {
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    /**
     * Set icon's url
     *
     * @param iconUrl iconUrl
     */
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Set ID.
     *
     * @param id ID to be set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Set name
     *
     * @param name name
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }

    /**
     * Set position
     *
     * @param position position
     */
    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Set url
     *
     * @param url url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUserDefinition(int userDefinition) {
        this.userDefinition = userDefinition;
    }
}
