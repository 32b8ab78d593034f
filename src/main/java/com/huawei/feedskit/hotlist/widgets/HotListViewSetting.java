/*
 * Mutable holder of options used to build a hot list view: apply scenario, night mode, font scale
 * support, notch padding, and optional callbacks for item clicks, request completion, title
 * changes and hot source info. Callers fill it through setters and then pass it to the HotListView
 * constructor. That constructor reads night mode, font scale and notch padding once to seed its
 * view models, and it hands the whole object to HotListViewModel. Changing a field afterwards does
 * not update a view that already exists; use the view's own setters for that.
 */
package com.huawei.feedskit.hotlist.widgets;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hotlist.api.view.HotListItemClickListener;
import com.huawei.feedskit.hotlist.repository.HotSourceInfo;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.function.Consumer;

/**
 * hot list view setting.
 */
public final class HotListViewSetting {
    /**
     * Defaults to 0 when never set.
     */
    private int applyScenario;
    /**
     * These two flags default to false when never set.
     */
    private boolean isNightMode;
    private boolean supportFontScale;

    /**
     * May stay null; it is copied as is into the view's notch padding live value.
     */
    @Nullable
    private NotchManager.NotchPaddingParams notchPaddingParam;
    /**
     * Each callback below may be left null, so readers must check before invoking it.
     */
    @Nullable
    private Action0 requestDataEndListener;

    @Nullable
    private HotListItemClickListener itemClickListener;

    @Nullable
    private Consumer<String> titleChangeListener;

    @Nullable
    private Supplier<HotSourceInfo> hotSourceInfoSupplier;

    /**
     * get apply scenario.
     */
    public int getApplyScenario() {
        return applyScenario;
    }

    @Nullable
    public HotListItemClickListener getHotListItemClickListener() {
        return itemClickListener;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParam() {
        return notchPaddingParam;
    }

    @Nullable
    public Action0 getRequestDataEndListener() {
        return requestDataEndListener;
    }

    @Nullable
    public Supplier<HotSourceInfo> getSourceInfoSupplier() {
        return hotSourceInfoSupplier;
    }

    @Nullable
    public Consumer<String> getTitleChangeListener() {
        return titleChangeListener;
    }

    public boolean isNightMode() {
        return isNightMode;
    }

    public boolean isSupportFontScale() {
        return supportFontScale;
    }

    /**
     * set apply scenario.
     */
    public void setApplyScenario(int applyScenario) {
        this.applyScenario = applyScenario;
    }

    /**
     * hot list click listener
     *
     * @param hotListItemClickListener hotListItemClickListener
     */
    public void setHotListItemClickListener(@Nullable HotListItemClickListener hotListItemClickListener) {
        this.itemClickListener = hotListItemClickListener;
    }

    /**
     * The value stored here is returned by getSourceInfoSupplier.
     */
    public void setHotSourceInfoSupplier(@Nullable Supplier<HotSourceInfo> sourceInfoSupplier) {
        hotSourceInfoSupplier = sourceInfoSupplier;
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
    }

    public void setNotchPaddingParam(@Nullable NotchManager.NotchPaddingParams notchPaddingParam) {
        this.notchPaddingParam = notchPaddingParam;
    }

    public void setRequestDataEndListener(@Nullable Action0 requestDataEndListener) {
        this.requestDataEndListener = requestDataEndListener;
    }

    public void setSupportFontScale(boolean supportFontScale) {
        this.supportFontScale = supportFontScale;
    }

    public void setTitleChangeListener(@Nullable Consumer<String> titleChangeListener) {
        this.titleChangeListener = titleChangeListener;
    }
}
