/*
 * A list item view for one shortcut-search suggestion that reports its exposures and clicks. The
 * data-binding adapter bindData passes request id, model and session id to setData, which stores
 * them with the keyword and position and then asks the base class to end the item exposure.
 * onBeginItemExpose lets the base class start an exposure only when a model is bound and the view
 * is visible and shown. The item report callbacks build report data for the shortcut report
 * utilities and ping the app's monitor URLs. The service-level hooks are empty, so only item-level
 * events lead to reports here.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.ad.AppMonitorReporter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.search.appsearch.utils.ShortcutSearchReportData;
import com.huawei.browser.search.appsearch.utils.ShortcutSearchReportUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

/**
 * 直达搜索子item
 */

public class ShortcutSearchItemView extends DirectSearchBaseView {
    private static final String TAG = "ShortcutSearchItemView";
    @Nullable private ShortcutAppSuggestion fastAppModel;
    @Nullable private String fastAppKey;
    /**
     * Copied from the suggestion in setData; 0 until data is first bound.
     */
    private int absolutePos;
    @Nullable private String sessionId;

    public ShortcutSearchItemView(Context context) {
        this(context, null);
    }

    /**
     * ShortcutSearchItemView
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     */
    public ShortcutSearchItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShortcutSearchItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 暴露数据注入
     *
     * @param view                       需要暴露数据注入的view
     * @param searchReqID                搜索请求id
     * @param shortcutSearchFastAppModel 需要暴露数据注入的实体类
     * @param sessionID                  会话id
     */
    @BindingAdapter(
            requireAll = false,
            value = {"searchReqID", "shortcutSearchFastAppModel", "sessionID"})
    public static void bindData(
            @NonNull ShortcutSearchItemView view,
            String searchReqID,
            ShortcutAppSuggestion shortcutSearchFastAppModel,
            String sessionID) {
        // With requireAll = false the binding may call this when only some attributes are set;
        // missing ones arrive as null, and a null model makes setData return without changing
        // anything.
        view.setData(searchReqID, shortcutSearchFastAppModel, sessionID);
    }

    @Override
    public int getAbsolutePos() {
        return absolutePos;
    }

    @Override
    protected void onEndServiceExpose() {

    }

    @Override
    protected void onBeginServiceExpose() {

    }

    @Override
    protected void onBeginItemExpose() {
        if (fastAppModel == null) {
            Logger.infoLog(TAG, "onBeginItemExpose mFastAppInfo is null");
            return;
        }

        // Both this check and isShown must pass; isShown also needs every ancestor view to be
        // visible.
        if (!ViewUtils.isViewVisible(this)) {
            Logger.infoLog(TAG, "view is not visible");
            return;
        }

        if (!this.isShown()) {
            Logger.infoLog(TAG, "is not show: ");
            return;
        }

        Logger.infoLog(TAG, "exposeReport");
        // The base class starts the exposure only after all three checks have passed.
        super.onBeginItemExpose();
    }

    @Override
    public void onServiceExposeReport() {

    }

    @Override
    public void onItemClickReport() {
        if (fastAppModel == null) {
            Logger.infoLog(TAG, "onItemClickReport mFastAppInfo is null");
            return;
        }

        // Uses the same four fields as onItemExposeReport: position, request id, session id and
        // keyword.
        ShortcutSearchReportData reportData = new ShortcutSearchReportData();
        reportData.setAbsolutePos(getAbsolutePos());
        reportData.setCurrentSearchReqId(searchReqId);
        reportData.setSessionId(sessionId);
        reportData.setKey(fastAppKey);
        ShortcutSearchReportUtils.reportShortcutClick(fastAppModel, reportData);

        // The "__CLICKTYPE__" placeholder becomes "icon" before the ping; a null click URL sends
        // no ping.
        if (fastAppModel.getAppInfo().getClickUrl() != null) {
            AppMonitorReporter.reportUrl(fastAppModel.getAppInfo().getClickUrl().replace("__CLICKTYPE__", "icon"));
        }
    }

    @Override
    protected void onServiceClickReport() {

    }

    @Override
    public void onItemExposeReport(long exposeTime) {
        if (fastAppModel == null) {
            Logger.infoLog(TAG, "onItemExposeReport mFastAppInfo is null");
            return;
        }

        ShortcutSearchReportData reportData = new ShortcutSearchReportData();
        reportData.setAbsolutePos(getAbsolutePos());
        reportData.setCurrentSearchReqId(searchReqId);
        reportData.setSessionId(sessionId);
        reportData.setKey(fastAppKey);
        ShortcutSearchReportUtils.reportShortcutExpose(fastAppModel, reportData);
        if (fastAppModel.getAppInfo().getShowUrl() != null) {
            // The "__TIME__" placeholder is filled with mExposeTime as decimal text, for example
            // 1500 becomes "1500", before the ping; a null show URL sends no ping.
            AppMonitorReporter.reportUrl(fastAppModel.getAppInfo().getShowUrl().replace("__TIME__", "" + mExposeTime));
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        Logger.debugLog(TAG, "changedView: " + changedView + "| visibility: " + visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    /** 设置绑定数据 */
    public void setData(String reqID, ShortcutAppSuggestion shortcutSearchFastAppModel, String sessionID) {
        // A null model is logged and ignored, so the earlier binding and its fields stay in place.
        if (shortcutSearchFastAppModel == null) {
            Logger.errorLog(TAG, "shortcutSearchFastAppModel is null ");
            return;
        }
        this.fastAppModel = shortcutSearchFastAppModel;
        this.sessionId = sessionID;
        this.searchReqId = reqID;
        this.fastAppKey = shortcutSearchFastAppModel.getKeyword();
        this.absolutePos = shortcutSearchFastAppModel.getAbsolutePos();
        // Runs only after every field holds the new suggestion's values.
        onEndItemExpose(false);
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
