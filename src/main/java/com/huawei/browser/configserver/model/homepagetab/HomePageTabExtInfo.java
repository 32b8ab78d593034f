/*
 * Gson-mapped bundle of optional extras attached to a tab: a user-center app list, a common
 * services config, an experimental feature switch, asset switches, a fast-app switch, a novel
 * item, user-added shortcuts and a follow entry. Each field is read from its own JSON key and
 * exposed through a plain getter. Only setCommonServiceCfg and setMyAssets return this for
 * chaining; the other setters return void.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The {@code HomePageTabExtInfo} class.
 */
public class HomePageTabExtInfo {
    /**
     * appList.
     */
    @SerializedName("appList")
    @Nullable
    private List<UserCenterApp> appList;

    /**
     * commonServiceCfg.
     */
    @SerializedName("commonServiceCfg")
    @Nullable
    private HomePageExtCommonServiceCfg commonServiceCfg;

    /**
     * experimentalFeature.
     */
    @SerializedName("experimentalFeature")
    @Nullable
    private ExperimentalFeature experimentalFeature;

    /**
     * myAssets.
     */
    @SerializedName("myAssets")
    @Nullable
    private HomePageExtMyAssets myAssets = new HomePageExtMyAssets();

    /**
     * myFastApp
     */
    @SerializedName("myFastApp")
    @Nullable
    private HomePageExtMyFastApp myFastApp;

    /**
     * Mynovel
     */
    @SerializedName("myNovel")
    @Nullable
    private NovelItem novelItem;

    /**
     * useradd
     */
    @SerializedName("useradd")
    @Nullable
    private List<ShortcutUserAdd> shortcutUserAdd;

    /**
     * userFollow
     */
    @SerializedName("userFollow")
    @Nullable
    private UserFollow userFollow;

    @Nullable
    public List<UserCenterApp> getAppList() {
        return appList;
    }

    /**
     * Null when the key is absent; unlike myAssets, this field has no default instance.
     */
    @Nullable
    public HomePageExtCommonServiceCfg getCommonServiceCfg() {
        return commonServiceCfg;
    }

    @Nullable
    public ExperimentalFeature getExperimentalFeature() {
        return experimentalFeature;
    }

    /**
     * Non-null by default because the field starts as a new HomePageExtMyAssets whose switches
     * default to enabled; it becomes null only through an explicit JSON null or setMyAssets(null).
     */
    @Nullable
    public HomePageExtMyAssets getMyAssets() {
        return myAssets;
    }

    @Nullable
    public HomePageExtMyFastApp getMyFastApp() {
        return myFastApp;
    }

    /**
     * Backed by the "myNovel" key, not by a key named after the field.
     */
    @Nullable
    public NovelItem getNovelItem() {
        return novelItem;
    }

    /**
     * Backed by the all-lowercase "useradd" key.
     */
    @Nullable
    public List<ShortcutUserAdd> getShortcutUserAdd() {
        return shortcutUserAdd;
    }

    @Nullable
    public UserFollow getUserFollow() {
        return userFollow;
    }

    public void setAppList(@Nullable List<UserCenterApp> appList) {
        this.appList = appList;
    }

    public HomePageTabExtInfo setCommonServiceCfg(@Nullable HomePageExtCommonServiceCfg commonServiceCfg) {
        this.commonServiceCfg = commonServiceCfg;
        return this;
    }

    public void setExperimentalFeature(@Nullable ExperimentalFeature experimentalFeature) {
        this.experimentalFeature = experimentalFeature;
    }

    public HomePageTabExtInfo setMyAssets(@Nullable HomePageExtMyAssets myAssets) {
        this.myAssets = myAssets;
        return this;
    }

    public void setMyFastApp(@Nullable HomePageExtMyFastApp myFastApp) {
        this.myFastApp = myFastApp;
    }

    public void setNovelItem(@Nullable NovelItem novelItem) {
        this.novelItem = novelItem;
    }

    public void setShortcutUserAdd(@Nullable List<ShortcutUserAdd> shortcutUserAdd) {
        this.shortcutUserAdd = shortcutUserAdd;
    }

    public void setUserFollow(@Nullable UserFollow userFollow) {
        this.userFollow = userFollow;
    }
}
