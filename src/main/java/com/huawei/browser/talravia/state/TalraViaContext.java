/*
 * Mutable record of one push attempt, holding its source, push data, lifecycle state, source card,
 * two suppliers and a weak tab reference. The producer fills it through the setters,
 * TalraViaRender reads the push data and moves the state as the bar is shown and dismissed, and
 * the state starts as IDLE.
 */
package com.huawei.browser.talravia.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.tab.Tab;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;

import talravia.model.TalraViaInfo;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.function.Supplier;

public class TalraViaContext {

    /**
     * 内部协议任务来源
     */
    @Nullable
    private TalraViaSource sourceType;

    /**
     * 弹窗信息类
     */
    @Nullable
    private TalraViaInfo pushData;

    /**
     * 内部协议弹窗状态
     */
    @NonNull
    private TalraViaState state = TalraViaState.IDLE;

    /**
     * 源卡片信息
     */
    @Nullable
    private TalraViaNewsFeedInfo newsFeedInfo;

    /**
     * 包含文章结果的提供者
     */
    @Nullable
    private Supplier<TalraViaResult> includeArticlesSupplier;

    /**
     * 当前是否在前台
     */
    @Nullable
    private Supplier<Boolean> foregroundSupplier;

    /**
     * 所属标签页的弱引用
     */
    @Nullable
    private final WeakReference<Tab> tabRef;

    /**
     * The tab is held weakly, so a context kept by the renderer does not keep a closed tab alive.
     * A null tab is accepted, and getTab then returns null.
     */
    public TalraViaContext(@Nullable Tab tab) {
        tabRef = new WeakReference<>(tab);
    }

    @Nullable
    public TalraViaInfo getPushData() {
        return pushData;
    }

    /**
     * Without a supplier this returns a new result with code 999, and TalraViaResult.isSuccess
     * counts any code other than 1 as a failure. When a supplier is set, it is called again on
     * every invocation.
     */
    public TalraViaResult getIncludeArticles() {
        return includeArticlesSupplier == null
            ? new TalraViaResult(999) : includeArticlesSupplier.get();
    }

    @Nullable
    public Supplier<Boolean> getForegroundSupplier() {
        return foregroundSupplier;
    }

    @Nullable
    public TalraViaNewsFeedInfo getNewsFeedInfo() {
        return newsFeedInfo;
    }

    @Nullable
    public TalraViaSource getSourceType() {
        return sourceType;
    }

    @NonNull
    public TalraViaState getState() {
        return state;
    }

    @Nullable
    public Tab getTab() {
        // Returns null if the tab was passed as null or has since been collected.
        return tabRef == null ? null : tabRef.get();
    }

    public int getTabId() {
        Tab tab = getTab();
        // Gives -1 whenever getTab returns null.
        return tab == null ? -1 : tab.getId();
    }

    public boolean isNativeSource() {
        // A missing source type counts as native. For example, a context whose setSourceType was
        // never called returns true.
        return Optional.ofNullable(sourceType).map(TalraViaSource::isNative).orElse(Boolean.TRUE);
    }

    public void setPushData(@Nullable TalraViaInfo pushData) {
        this.pushData = pushData;
    }

    public void setIncludeArticlesSupplier(@NonNull Supplier<TalraViaResult> includeArticlesSupplier) {
        this.includeArticlesSupplier = includeArticlesSupplier;
    }

    public void setForegroundSupplier(@Nullable Supplier<Boolean> foregroundSupplier) {
        this.foregroundSupplier = foregroundSupplier;
    }

    public void setNewsFeedInfo(@NonNull TalraViaNewsFeedInfo newsFeedInfo) {
        this.newsFeedInfo = newsFeedInfo;
    }

    public void setSourceType(@Nullable TalraViaSource sourceType) {
        this.sourceType = sourceType;
    }

    public void setState(@NonNull TalraViaState state) {
        this.state = state;
    }
}
