/*
 * Base for floating snack bars built from a TalraViaInfo that supplies type, display time and
 * source. On show with action code 1 it reports an exposure for the news feed info, then preloads
 * its documents. On dismiss it maps the action code and source to report strings and sends event
 * 701 only when both map to non-empty values. Card clicks report with a scene id of 48 for native
 * or 49 for H5. Subclasses provide the layout, the log tag and the binding setup.
 */
package com.huawei.browser.talravia.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.widget.floatsnackbar.base.BaseFloatSnackBar;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarShowActionCode;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.talravia.TalraViaNewsFeedSDK;
import com.huawei.hicloud.base.utils.StringUtils;

import talravia.model.TalraViaInfo;
import pushreport.DismissReportData;

/**
 * Internal Push SnackBar
 */
public abstract class BaseTalraViaSnackBar<T extends ViewDataBinding>
        extends BaseFloatSnackBar<T> {
    // 目前系统最大的字体放大倍数
    public static final float MAX_FONT_SCALE = 1.75f;

    @NonNull
    protected TalraViaInfo mData;

    public BaseTalraViaSnackBar(@NonNull TalraViaInfo data) {
        mData = data;
    }

    /**
     * 数字方法：最大值不应超过系统字体放大倍数1.75
     *
     * @param originalSize 原有值
     * @return 最大字号
     */
    public static float getMaxTextSize(int originalSize) {
        // The current system scale is divided out and 1.75 applied instead. For example, 40 at
        // scale 2.0 becomes 40 / 2.0 * 1.75 = 35.0. At or below 1.75 the size comes back
        // unchanged.
        float curFontScale = FontUtil.getCurSystemFontScale();
        if (curFontScale <= MAX_FONT_SCALE) {
            return originalSize;
        }
        return originalSize / curFontScale * MAX_FONT_SCALE;
    }

    protected int getSnackBarType() {
        return mData.getSnackBarType();
    }

    @Override
    public long getDisplayTime() {
        return mData.getDurationAutoDismiss();
    }

    @Override
    public void onShow(@SnackBarShowActionCode int actionCode) {
        super.onShow(actionCode);
        Logger.infoLog(getLogTag(), "OnShow, actionCode = "
                + actionCode
                + ", sourceType:"
                + mData.getSourceType());
        // Only action code 1 triggers the exposure report and the preload; other show codes just
        // log.
        if (actionCode == 1) {
            reportShowEvent();
        }
    }

    @Override
    public void onDismiss(@SnackBarDismissActionCode int actionCode) {
        super.onDismiss(actionCode);
        // The source may be null here; reportDismissEvent then reports nothing.
        reportDismissEvent(actionCode, mData.getSourceType());
    }

    @Override
    public void onCardClick(View view) {
        super.onCardClick(view);
        reportClickCardEvent();
    }

    /**
     * 转换 dismiss scene 为 上报的 scene
     *
     * @param actionCode 上报 code
     * @return scene 上报的 code
     */
    private String convertActionCodeToScene(
            @SnackBarDismissActionCode int actionCode) {
        // Codes 2 and 3 are swapped in the reported scene, 1 and 4 to 8 pass through unchanged,
        // and any other code maps to an empty string, which suppresses the report.
        switch (actionCode) {
            case 1:
                return "1";
            case 2:
                return "3";
            case 3:
                return "2";
            case 4:
                return "4";
            case 5:
                return "5";
            case 6:
                return "6";
            case 7:
                return "7";
            case 8:
                return "8";
            default:
                return "";
        }
    }

    /**
     * 转换来源类型为上报的类型
     *
     * @param sourceType 来源类型
     * @return 上报的类型
     */
    private String convertSourceType(@NonNull TalraViaSource sourceType) {
        if (sourceType == TalraViaSource.MAIN_NATIVE) {
            return "1";
        }
        if (sourceType == TalraViaSource.H5) {
            return "2";
        }
        return "";
    }

    private void reportDismissEvent(@SnackBarDismissActionCode int actionCode,
                                    @Nullable TalraViaSource sourceType) {
        // Without a source there is no report string to send.
        if (sourceType == null) {
            return;
        }
        String scene = convertActionCodeToScene(actionCode);
        String source = convertSourceType(sourceType);
        Logger.infoLog(getLogTag(), "reportDismissEvent, dismissScene:" + scene + "source:"
                + source);
        // A source other than MAIN_NATIVE or H5, or an unmapped action code, gives an empty string
        // and skips event 701.
        if (StringUtils.isNotEmpty(scene) && StringUtils.isNotEmpty(source)) {
            EventReporter.getInstance().reportEvent(701,
                    new DismissReportData(scene, source));
        }
    }

    private void reportShowEvent() {
        // Missing feed info skips both the exposure report and the document preload.
        TalraViaNewsFeedInfo talraViaNewsFeedInfo = mData.getNewsFeedInfo();
        if (talraViaNewsFeedInfo == null) {
            Logger.warnLog(getLogTag(), "reportShowEvent, talraViaNewsFeedInfo is null.");
            return;
        }
        TalraViaNewsFeedSDK.doTalraViaShowReport(
                convertSourceType2SceneId(mData.getSourceType()), talraViaNewsFeedInfo);

        // 曝光上报后再预加载数据
        TalraViaNewsFeedSDK.preloadDocuments(talraViaNewsFeedInfo);
    }

    private void reportClickCardEvent() {
        TalraViaNewsFeedInfo talraViaNewsFeedInfo = mData.getNewsFeedInfo();
        if (talraViaNewsFeedInfo == null) {
            Logger.warnLog(getLogTag(), "reportClickCardEvent, talraViaNewsFeedInfo is null.");
            return;
        }
        TalraViaNewsFeedSDK.doTalraViaClickReport(
                convertSourceType2SceneId(mData.getSourceType()),
                talraViaNewsFeedInfo);
    }

    /**
     * A null or unmatched source yields an empty scene id, which is still passed to the SDK
     * unchanged.
     */
    private String convertSourceType2SceneId(@Nullable TalraViaSource sourceType) {
        if (sourceType == TalraViaSource.MAIN_NATIVE) {
            return String.valueOf(48);
        }
        if (sourceType == TalraViaSource.H5) {
            return String.valueOf(49);
        }
        return "";
    }
}
