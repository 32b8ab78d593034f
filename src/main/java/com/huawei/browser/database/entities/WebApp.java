package com.huawei.browser.database.entities;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.browser.webapps.PwaUtil;

/**
 * Entity class for web app installed.
 * This usually contains the resources of the web app.
 *
 */
@Entity(indices = {@Index(value = "manifest_url", unique = true)}, tableName = "web_app")
public class WebApp {
    // The Builder never sets this, so built apps keep 0 and Room assigns the key on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "source")
    private int source;

    /**
     * The url of the web app manifest resource.
     */
    @NonNull
    @ColumnInfo(name = "manifest_url")
    private String manifestUrl;

    /**
     * the name of the web app.
     */
    @Nullable
    @ColumnInfo(name = "name")
    private String name;

    /**
     * the short name of the web app. It may be null.
     */
    @Nullable
    @ColumnInfo(name = "short_name")
    private String shortName;

    /**
     * the description of the web app. It may be null.
     */
    @Nullable
    @ColumnInfo(name = "description")
    private String description;

    /**
     * the start url of the web app.
     */
    @Nullable
    @ColumnInfo(name = "start_url")
    private String startUrl;

    /**
     * the scope of the web app. It may be null.
     */
    @Nullable
    @ColumnInfo(name = "scope")
    private String scope;

    /**
     * the screenshot of the web app. It may be null.
     */
    @Nullable
    @ColumnInfo(name = "screenshot")
    private String screenshot;

    /**
     * the icon url of the web app.
     */
    @Nullable
    @ColumnInfo(name = "icon_url")
    private String iconUrl;

    /**
     * whether the icon is adaptive.
     */
    @ColumnInfo(name = "icon_adaptive")
    private boolean iconAdaptive;

    /**
     * the display mode of the web app. It may be null.
     */
    @Nullable
    @ColumnInfo(name = "display_mode")
    private String displayMode;

    /**
     * the screen orientation of the web app.
     */
    @Nullable
    @ColumnInfo(name = "orientation")
    private String orientation;

    /**
     * the theme color of the web app.
     */
    @ColumnInfo(name = "theme_color")
    private long themeColor;

    /**
     * the background color of the web app.
     */
    @ColumnInfo(name = "background_color")
    private long backgroundColor;

    /**
     * rpk version of the web app.
     */
    @Nullable
    @ColumnInfo(name = "rpk_version")
    private String rpkVersion;

    /**
     * rpk package name of the web app.
     */
    @Nullable
    @ColumnInfo(name = "rpk_package_name")
    private String rpkPackageName;

    /**
     * the shortcut version of the web app.
     */
    @ColumnInfo(name = "shortcut_version")
    private int shortcutVersion;

    /**
     * last used time of this web app.
     */
    @ColumnInfo(name = "last_used_time")
    private long lastUsedTime;

    /**
     * installTime of this web app.
     */
    @ColumnInfo(name = "install_time")
    private long installTime;

    /**
     * host app of this web app
     */
    @Nullable
    @ColumnInfo(name = "host_app")
    private String hostApp;

    /**
     * related friend domains of this web app
     */
    @Nullable
    @ColumnInfo(name = "friend_scope")
    private String friendScope;

    /**
     * allow open new window
     */
    @ColumnInfo(name = "allow_open_new_window")
    private int allowOpenNewWindow;

    /**
     * Constructor of web app manifest url.
     *
     * @param manifestUrl web app manifest url
     */
    public WebApp(@NonNull String manifestUrl) {
        // Only manifestUrl is set. The other strings stay null, the numbers stay 0 and
        // iconAdaptive stays false.
        this.manifestUrl = manifestUrl;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * set related friend domains of this web app
     *
     * @param friendScope friend scope
     */
    public void setFriendScope(@Nullable String friendScope) {
        // Takes the already joined string and does not go through PwaUtil.joinFriendScope as the
        // Builder does.
        this.friendScope = friendScope;
    }

    /**
     * Set host app
     *
     * @param hostApp host app
     */
    public void setHostApp(@Nullable String hostApp) {
        // Stored as given, so an empty string is kept here. The Builder turns an empty host app
        // into null instead.
        this.hostApp = hostApp;
    }

    /**
     * set whether the icon is adaptive.
     *
     * @param iconAdaptive adaptive state of the icon.
     */
    public void setIconAdaptive(boolean iconAdaptive) {
        this.iconAdaptive = iconAdaptive;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Set install time.
     *
     * @param installTime install time
     */
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    /**
     *  Set last used time
     *
     * @param lastUsedTime last used time
     */
    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    /**
     * set manifest url
     * @param manifestUrl manifest url
     */
    public void setManifestUrl(@NonNull String manifestUrl) {
        // manifest_url has a unique index, so no two rows can share a manifest URL. Changing it
        // can make an update conflict with another row.
        this.manifestUrl = manifestUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setRpkVersion(@Nullable String rpkVersion) {
        this.rpkVersion = rpkVersion;
    }

    /**
     * set rpk package name.
     *
     * @param rpkPackageName rpk package name of the web app
     */
    public void setRpkPackageName(@Nullable String rpkPackageName) {
        this.rpkPackageName = rpkPackageName;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * set the value of shortcutVersion.
     *
     * @param shortcutVersion the shortcut version of the web app
     */
    public void setShortcutVersion(int shortcutVersion) {
        this.shortcutVersion = shortcutVersion;
    }

    /**
     *set the value of source.
     *
     * @param source the value of source where this web app installed
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * set start url.
     * @param startUrl start url
     */
    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    /**
     *set the value of themeColor.
     *
     * @param themeColor the theme color of the web app
     */
    public void setThemeColor(long themeColor) {
        this.themeColor = themeColor;
    }

    /**
     *get adaptive state of the icon.
     *
     * @return the adaptive icon state
     */
    public boolean getIconAdaptive() {
        return iconAdaptive;
    }

    public @NonNull String getManifestUrl() {
        return manifestUrl;
    }

    public @Nullable String getName() {
        return name;
    }

    public @Nullable String getShortName() {
        return shortName;
    }

    /**
     * get allow open new window flag
     *
     * @return new window flag
     */
    public int getAllowOpenNewWindow() {
        return allowOpenNewWindow;
    }

    /**
     * set allow open new window flag
     *
     * @param allowOpenNewWindow allow open new window.
     */
    public void setAllowOpenNewWindow(final int allowOpenNewWindow) {
        // Stored as given. The Builder instead takes a boolean and converts it with
        // PwaUtil.toAllowFlag.
        this.allowOpenNewWindow = allowOpenNewWindow;
    }

    /**
     * get background color
     *
     * @return background color
     */
    public long getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * set background color
     *
     * @param backgroundColor backgroundColor
     */
    public void setBackgroundColor(long backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * get display mode
     *
     * @return display mode
     */
    public @Nullable String getDisplayMode() {
        return displayMode;
    }

    /**
     * get web app desc
     *
     * @return desc
     */
    public @Nullable String getDescription() {
        return description;
    }

    /**
     * set web app desc
     *
     * @param description desc
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * get related friend domains of this web app
     *
     * @return friend scope
     */
    public @Nullable String getFriendScope() {
        return friendScope;
    }

    /**
     * get host app
     *
     * @return host app
     */
    public @Nullable String getHostApp() {
        return hostApp;
    }

    /**
     * get icon url of this web app
     *
     * @return icon url
     */
    public @Nullable String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * get install time.
     *
     * @return install time
     */
    public long getInstallTime() {
        return installTime;
    }

    /**
     * get last used time
     *
     * @return last used time
     */
    public long getLastUsedTime() {
        return lastUsedTime;
    }

    /**
     * get orientation
     *
     * @return orientation
     */
    public @Nullable String getOrientation() {
        return orientation;
    }

    /**
     * get rpk package name of the web app
     *
     * @return rpk package name
     */
    public @Nullable String getRpkPackageName() {
        return rpkPackageName;
    }

    /**
     * get rpk version of this web app
     *
     * @return rpk version
     */
    public @Nullable String getRpkVersion() {
        return rpkVersion;
    }

    /**
     * get scope of this web app.
     *
     * @return scope
     */
    public @Nullable String getScope() {
        return scope;
    }

    /**
     * get screenshot of this web app
     *
     * @return screenshot
     */
    public @Nullable String getScreenshot() {
        return screenshot;
    }

    /**
     * get shortcut version of this web app.
     *
     * @return shortcut version
     */
    public int getShortcutVersion() {
        return shortcutVersion;
    }

    /**
     * get source of this web app.
     *
     * @return source
     */
    public int getSource() {
        return source;
    }

    /**
     * get start url of this web app.
     *
     * @return start url
     */
    public @Nullable String getStartUrl() {
        return startUrl;
    }

    /**
     *
     * get theme color of this web app.
     *
     * @return theme color
     */
    public long getThemeColor() {
        return themeColor;
    }

    /**
     * Copy constructor.
     *
     * @param webApp the web app to copy from
     */
    public WebApp(WebApp webApp) {
        // Copies every field including id, so the copy refers to the same row and a Room update
        // through it overwrites the original. A null argument throws NullPointerException.
        this.id = webApp.id;
        this.source = webApp.source;
        this.manifestUrl = webApp.manifestUrl;
        this.name = webApp.name;
        this.shortName = webApp.shortName;
        this.description = webApp.description;
        this.startUrl = webApp.startUrl;
        this.scope = webApp.scope;
        this.screenshot = webApp.screenshot;
        this.iconUrl = webApp.iconUrl;
        this.iconAdaptive = webApp.iconAdaptive;
        this.displayMode = webApp.displayMode;
        this.orientation = webApp.orientation;
        this.themeColor = webApp.themeColor;
        this.backgroundColor = webApp.backgroundColor;
        this.rpkVersion = webApp.rpkVersion;
        this.rpkPackageName = webApp.rpkPackageName;
        this.shortcutVersion = webApp.shortcutVersion;
        this.lastUsedTime = webApp.lastUsedTime;
        this.installTime = webApp.installTime;
        this.hostApp = webApp.hostApp;
        this.friendScope = webApp.friendScope;
        this.allowOpenNewWindow = webApp.allowOpenNewWindow;
    }

    /**
     * a Builder for WebApp.
     *
     */
    public static class Builder {

        private int source;

        @Nullable
        private String manifestUrl;

        @Nullable
        private String name;

        @Nullable
        private String shortName;

        @Nullable
        private String description;

        @Nullable
        private String startUrl;

        @Nullable
        private String scope;

        @Nullable
        private String screenshot;

        @Nullable
        private String iconUrl;

        private boolean iconAdaptive;

        @Nullable
        private String displayMode;

        @Nullable
        private String orientation;

        private long themeColor;

        private long backgroundColor;

        @Nullable
        private String rpkVersion;

        @Nullable
        private String rpkPackageName;

        private int shortcutVersion;

        private long lastUsedTime;

        private long installTime;

        @Nullable
        private String hostApp;

        @Nullable
        private String[] friendScopes;

        private boolean allowOpenNewWindow;

        /**
         * Private so every builder starts from a source and a manifest URL.
         */
        private Builder() {
        }

        /**
         * Create a builder for WebApp.
         *
         * @param source source of web app
         * @param manifestUrl manifestUrl of the web app
         */
        public Builder(int source, @Nullable String manifestUrl) {
            // manifestUrl may be null here; build turns null into "".
            this.source = source;
            this.manifestUrl = manifestUrl;
        }

        /**
         * set allow new window flag.
         *
         * @param allowOpenNewWindow allow new window flag
         * @return current builder
         */
        public Builder setAllowOpenNewWindow(final boolean allowOpenNewWindow) {
            // Kept as a boolean here; build converts it to the int flag stored in the table.
            this.allowOpenNewWindow = allowOpenNewWindow;
            return this;
        }

        /**
         *set the created app background color.
         *
         * @param backgroundColor the given background color of the app
         * @return current builder
         */
        public Builder setBackgroundColor(long backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         *set the created app desc.
         *
         * @param description the given desc of the app
         * @return current builder
         */
        public Builder setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }

        /**
         *set the created app display mode.
         *
         * @param displayMode the given display mode of the app
         * @return current builder
         */

        public Builder setDisplayMode(@Nullable String displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        /**
         *set the created app related friend domains.
         *
         * @param friendScopes the given related friend domains of the app
         * @return current builder
         */

        public Builder setFriendScopes(@Nullable String[] friendScopes) {
            // A null array keeps any earlier value instead of clearing it.
            if (friendScopes != null) {
                // Cloning stops later changes to the caller's array from reaching the builder. The
                // strings themselves are shared, and String is immutable.
                this.friendScopes = friendScopes.clone();
            }
            return this;
        }

        /**
         * Set host app
         *
         * @param hostApp host app
         * @return current builder
         */
        public Builder setHostApp(@Nullable String hostApp) {
            this.hostApp = hostApp;
            return this;
        }

        /**
         * Set if icon is adaptive.
         *
         * @param iconAdaptive  is icon adaptive
         * @return current builder
         */
        public Builder setIconAdaptive(boolean iconAdaptive) {
            this.iconAdaptive = iconAdaptive;
            return this;
        }

        /**
         * Set the icon url of the app.
         *
         * @param iconUrl icon url
         * @return current builder
         */
        public Builder setIconUrl(@Nullable String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * Set install time of the app
         *
         * @param installTime install time
         * @return current builder
         */
        public Builder setInstallTime(long installTime) {
            this.installTime = installTime;
            return this;
        }

        /**
         * Set last used time of the app
         *
         * @param lastUsedTime last used time
         * @return current builder
         */
        public Builder setLastUsedTime(long lastUsedTime) {
            this.lastUsedTime = lastUsedTime;
            return this;
        }

        /**
         * Set url of manifest resources of the created app.
         *
         * @param manifestUrl manifest resources' url of the app
         * @return current builder
         */
        public Builder setManifestUrl(@Nullable String manifestUrl) {
            // Null is allowed here and becomes "" in build.
            this.manifestUrl = manifestUrl;
            return this;
        }

        /**
         * Set the name of the created app.
         *
         * @param name the given name of the app
         * @return current builder
         */
        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        /**
         * Set the  orientation of the created app.
         *
         * @param orientation the given orientation of the app
         * @return current builder
         */
        public Builder setOrientation(@Nullable String orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Set the rpk package name of the created app.
         *
         * @param rpkPackageName the given rpk package name of the app
         * @return current builder
         */
        public Builder setRpkPackageName(@Nullable String rpkPackageName) {
            this.rpkPackageName = rpkPackageName;
            return this;
        }

        /**
         *Set the rpk version name of the created app.
         *
         * @param rpkVersion the given rpk package version of the app
         * @return current builder
         */
        public Builder setRpkVersion(@Nullable String rpkVersion) {
            this.rpkVersion = rpkVersion;
            return this;
        }

        /**
         * Set the scope  of the created app.
         *
         * @param scope the given scope of the app
         * @return current builder
         */
        public Builder setScope(@Nullable String scope) {
            this.scope = scope;
            return this;
        }

        /**
         *Set the screenshot of the created app.
         *
         * @param screenshot the given screenshot of the app
         * @return current builder
         */
        public Builder setScreenshot(@Nullable String screenshot) {
            this.screenshot = screenshot;
            return this;
        }

        /**
         * Set the short name of the created app.
         *
         * @param shortName the given short name of the app
         * @return current builder
         */
        public Builder setShortName(@Nullable String shortName) {
            this.shortName = shortName;
            return this;
        }

        /**
         * Set the shortcut version of the created app.
         *
         * @param shortcutVersion the given shortcut version of the app
         * @return current builder
         */
        public Builder setShortcutVersion(int shortcutVersion) {
            this.shortcutVersion = shortcutVersion;
            return this;
        }

        /**
         *Set the start url of the created app.
         *
         * @param startUrl the given start url of the app
         * @return current builder
         */
        public Builder setStartUrl(@Nullable String startUrl) {
            this.startUrl = startUrl;
            return this;
        }

        /**
         *Set the theme color of the created app.
         *
         * @param themeColor the given theme color of the app
         * @return current builder
         */
        public Builder setThemeColor(long themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * Create a app for builder.
         *@return web app
         */
        public WebApp build() {
            // Each call makes a new WebApp from the current values, so one builder can produce
            // several apps. Id is never set and stays 0.
            return new WebApp(this);
        }
    }

    /**
     * Create a WebApp from the given builder.
     * @param builder the builder for WebApp
     */
    protected WebApp(Builder builder) {
        this.source = builder.source;
        // The column is NonNull, so a missing manifest URL is stored as "". Because of the unique
        // index, only one row can hold "".
        this.manifestUrl = builder.manifestUrl != null ? builder.manifestUrl : "";
        this.name = builder.name;
        this.shortName = builder.shortName;
        this.description = builder.description;
        this.startUrl = builder.startUrl;
        this.scope = builder.scope;
        this.screenshot = builder.screenshot;
        this.iconUrl = builder.iconUrl;
        this.iconAdaptive = builder.iconAdaptive;
        this.displayMode = builder.displayMode;
        this.orientation = builder.orientation;
        this.themeColor = builder.themeColor;
        this.backgroundColor = builder.backgroundColor;
        this.rpkVersion = builder.rpkVersion;
        this.rpkPackageName = builder.rpkPackageName;
        this.shortcutVersion = builder.shortcutVersion;
        this.lastUsedTime = builder.lastUsedTime;
        this.installTime = builder.installTime;
        // An empty host app is stored as null, so readers need only a null check.
        this.hostApp = TextUtils.isEmpty(builder.hostApp) ? null : builder.hostApp;
        // The array is stored as one string column. PwaUtil.joinFriendScope decides the format and
        // how a null array is handled.
        this.friendScope = PwaUtil.joinFriendScope(builder.friendScopes);
        // The builder's boolean becomes the int read back by getAllowOpenNewWindow.
        this.allowOpenNewWindow = PwaUtil.toAllowFlag(builder.allowOpenNewWindow);
    }
}
