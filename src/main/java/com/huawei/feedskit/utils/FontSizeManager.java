/*
 * Drives the five-level font-size seek bar of the detail page and keeps the chosen scale in
 * preferences. Each FontScaleFactor level sits at progress ordinal × 25 (0, 25, 50, 75, 100), and
 * a raw progress is snapped to a level by midpoint thresholds. A drag runs onStartTrackingTouch,
 * then updateSeekBarProgress with the raw progress, then onStopTrackingTouch. onStopTrackingTouch
 * calls setUserData, which reads that stored progress, saves the new scale, notifies the menu
 * listener and, once tracking has stopped, sends metrics. The plus and minus buttons only move the
 * bar one level through increaseFontSize and reduceFontSize.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.hwseekbar.widget.HwSeekBar;

public class FontSizeManager {
    public static final float CONTENT_FONT_SIZE = 13f;
    public static final float CONTENT_FONT_TITLE_SIZE = 15f;
    public static final float EXAMPLE_FONT_SIZE = 24f;
    /**
     * Scale used when preferences hold none; it equals NORMAL's value.
     */
    public static final float DEFAULT_FONY_SIZE = 1.0f;
    public static final float TV_CONTENT_FONT_SIZE = 17f;
    public static final int FONT_PERCENT_START = 85;
    public static final int FONT_PERCENT_END = 145;
    public static final int FONT_PERCENT_STEP = 15;
    public static final int FONT_SIZE_SEEKBAR_TIP_COUNT = 4;
    private static final String TAG = "FontSizeManager";
    /**
     * These are the flags sent in the InfoFlowFontSizeData report: "0" when the status changed and
     * "1" when it did not.
     */
    private static final String USER_MODIFIED = "0";
    private static final String USER_NOT_MODIFIED = "1";
    /**
     * Status strings for the five levels; each equals ordinal + 1 of the matching FontScaleFactor.
     */
    private static final String FONT_SIZE_SMALL = "1";
    private static final String FONT_SIZE_STANDARD = "2";
    private static final String FONT_SIZE_BIG = "3";
    private static final String FONT_SIZE_OVERSIZE = "4";
    private static final String FONT_SIZE_OUTSIZE = "5";
    /**
     * Midpoints between the level positions 0, 25, 50, 75 and 100, used to snap a raw progress to
     * a level. For example, 40 lies above 37.5 and at most 62.5, so it counts as BIG at 50.
     */
    private static final float PROGRESS_SMALLEST = 12.5f;
    private static final float PROGRESS_SMALLER = 37.5f;
    private static final float PROGRESS_NORMAL = 62.5f;
    private static final float PROGRESS_LARGER = 87.5f;
    private static final int PROGRESS_STEP = 25;
    /**
     * Half of the 0.15 gap between adjacent scale values, so a stored scale within this distance
     * of a level maps to that level.
     */
    private static final float FONT_SCALE_EPS = 0.075f;
    /**
     * 最小字体缩放百分比
     */
    private static final float PERCENT_START = 0.85f;
    /**
     * 字体缩放百分比增长间隔
     */
    private static final float PERCENT_STEP = 0.15f;
    private NewsFeedDetailMenuListener mOnMenuClickListener;
    /**
     * mIsTrackingStop gates the modified/not-modified report in setUserData, and isTrackingStop
     * gates dispatcherFontSize; the tracking callbacks set both together.
     */
    private boolean mIsTrackingStop = false;
    /**
     * Last reported status, starting at the NORMAL status "2"; each stopped drag compares against
     * it to pick the modified or not-modified report.
     */
    private String mLastStatus = FONT_SIZE_STANDARD;
    private boolean isTrackingStop = false;
    private Context mContext;
    /**
     * Raw progress pushed in by updateSeekBarProgress; setUserData reads this value rather than
     * the bar's own progress.
     */
    private int mSeekBarProgress;
    /**
     * Level last applied. It is null until a drag starts or setUserData runs, so the first
     * setUserData always applies its level.
     */
    @Nullable
    private FontScaleFactor mCurrentFontType;

    public FontSizeManager(Context mContext,
                           @NonNull final NewsFeedDetailMenuListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
        this.mContext = mContext;
    }

    /**
     * Reports the level as ordinal + 1; for example, BIGGER (ordinal 3) is sent as "4".
     */
    private void dispatcherFontSize(final FontScaleFactor fontType) {
        String increFont = String.valueOf(fontType.ordinal() + 1);
        NewsCylaVel.instance().doReport(148,
                new MetricsDataModel.StatusData(increFont));
        Logger.i(TAG, "Configuration change : Text size change to " + increFont);
    }

    @NonNull
    private FontScaleFactor getCurrentScaleFactor() {
        // Reads the stored scale, defaulting to 1.0, and snaps it so that stray values still map
        // to a valid level.
        float fontSize = NewsFeedPreferenceManager.getInstance().getFontScaleFactor(DEFAULT_FONY_SIZE);
        Logger.d(TAG, "getCurrentScaleFactor: fontScaleFactor = " + fontSize);
        return getNormalizedScaleFactor(fontSize);
    }

    /**
     * Checks the ends first: values up to 0.925 give LITTLE and values from 1.375 give BIGGEST. A
     * middle value takes the first level within 0.075, so 1.2 gives BIG; a value that matches none
     * stays NORMAL.
     */
    @NonNull
    public static FontScaleFactor getNormalizedScaleFactor(final float value) {
        FontScaleFactor returnValue = FontScaleFactor.NORMAL;
        FontScaleFactor[] values = FontScaleFactor.values();
        final int size = values.length;
        if (size <= 1) {
            return returnValue;
        }

        if (value <= values[0].getValue() + FONT_SCALE_EPS) {
            returnValue = values[0];
        } else if (value >= values[size - 1].getValue() - FONT_SCALE_EPS) {
            returnValue = values[size - 1];
        } else {
            for (int i = 1; i < size - 1; i++) {
                if (Math.abs(value - values[i].getValue()) <= FONT_SCALE_EPS) {
                    returnValue = values[i];
                    break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Saves the scale to preferences and passes the same value to the listener so the text is
     * resized.
     */
    private void setCurrentFontSize(final FontScaleFactor fontType) {
        NewsFeedPreferenceManager.getInstance().setFontScaleFactor(fontType.getValue());
        mOnMenuClickListener.updateFontSize(fontType.getValue());
    }

    /**
     * 字体大小设置
     *
     * @param fontType 字体类型
     * @param seekBar seekBar
     * @param fontStatus 提示信息TextView
     */
    private void setTextSizeAndStatus(FontScaleFactor fontType, HwSeekBar seekBar,
                                      TextView fontStatus) {
        int progress = 0;
        int textId = R.string.feedskit_normal;

        // Only the label depends on the level; the default branch keeps the normal label.
        switch (fontType) {
            case LITTLE:
                textId = R.string.feedskit_little;
                break;
            case NORMAL:
                textId = R.string.feedskit_normal;
                break;
            case BIG:
                textId = R.string.feedskit_big;
                break;
            case BIGGER:
                textId = R.string.feedskit_bigger;
                break;
            case BIGGEST:
                textId = R.string.feedskit_biggest;
                break;
            default:
                break;
        }

        // Snaps the bar to the level position, for example BIG (ordinal 2) to 50, whatever raw
        // progress the user left.
        progress = fontType.ordinal() * PROGRESS_STEP;
        seekBar.setProgress(progress);
        fontStatus.setText(ResUtils.getString(mContext, textId));
    }

    private void updateCurrentFontType() {
        mCurrentFontType = getCurrentScaleFactor();
    }

    /**
     * 获取seekBar的进度
     *
     * @return seekBar进度整值
     */
    public int getInitSeekBarProgress() {
        // Returns the progress last stored by updateSeekBarProgress, or 0 before any call.
        return mSeekBarProgress;
    }

    /**
     * 增大字号
     */
    public void increaseFontSize(@NonNull com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar seekBar) {
        // Moves up one level from the snapped current level: 25 is at most 37.5, so it becomes BIG
        // at 50. Above 87.5 the level is already BIGGEST and the bar is left alone. Only the bar
        // moves here; nothing is saved or reported.
        float progress = seekBar.getProgress();
        int progressStep;
        FontScaleFactor fontType;
        if (progress <= PROGRESS_SMALLEST) {
            fontType = FontScaleFactor.NORMAL;
        } else if (progress <= PROGRESS_SMALLER) {
            fontType = FontScaleFactor.BIG;
        } else if (progress <= PROGRESS_NORMAL) {
            fontType = FontScaleFactor.BIGGER;
        } else if (progress <= PROGRESS_LARGER) {
            fontType = FontScaleFactor.BIGGEST;
        } else {
            return;
        }
        progressStep = fontType.ordinal() * PROGRESS_STEP;
        seekBar.setProgress(progressStep);
    }

    /**
     * 初始化字体大小，拖动进度条
     *
     * @param seekBar seekBar
     * @param fontStatus 提示信息TextView
     */
    public void initTextSizeAndStatus(com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar seekBar,
                                      TextView fontStatus) {
        // Shows the stored level on the bar and label and tells the listener, without touching
        // mCurrentFontType or sending reports.
        FontScaleFactor fontType = getCurrentScaleFactor();
        setTextSizeAndStatus(fontType, seekBar, fontStatus);
        mOnMenuClickListener.updateFontSize(fontType.getValue());
    }

    /**
     * 开始拖动
     */
    public void onStartTrackingTouch() {
        // Clearing both flags keeps setUserData calls during the drag from reporting, and the
        // level is reloaded so that only a real change gets applied.
        mIsTrackingStop = false;
        setTrackingStop(false);
        updateCurrentFontType();
    }

    /**
     * 停止拖动
     *
     * @param seekBar seekBar
     * @param fontStatus 提示信息TextView
     */
    public void onStopTrackingTouch(HwSeekBar seekBar, TextView fontStatus) {
        // The flags are set before setUserData so that this final call sends the metrics.
        mIsTrackingStop = true;
        setTrackingStop(true);
        setUserData(seekBar, fontStatus);
    }

    /**
     * 根据SeekBar进度减小文字大小
     */
    public void reduceFontSize(com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar seekBar) {
        // Mirror of increaseFontSize: at or below 12.5 the bar is already LITTLE and stays there,
        // 50 becomes NORMAL at 25, and anything above 87.5 becomes BIGGER at 75.
        float progress = seekBar.getProgress();
        int progressStep;
        FontScaleFactor fontType;
        if (progress <= PROGRESS_SMALLEST) {
            return;
        } else if (progress <= PROGRESS_SMALLER) {
            fontType = FontScaleFactor.LITTLE;
        } else if (progress <= PROGRESS_NORMAL) {
            fontType = FontScaleFactor.NORMAL;
        } else if (progress <= PROGRESS_LARGER) {
            fontType = FontScaleFactor.BIG;
        } else {
            fontType = FontScaleFactor.BIGGER;
        }
        progressStep = fontType.ordinal() * PROGRESS_STEP;
        seekBar.setProgress(progressStep);
    }

    /**
     * 拖动进度条是否在停止拖动
     */
    public void setTrackingStop(boolean trackingStop) {
        isTrackingStop = trackingStop;
    }

    /**
     * 根据SeekBar进度改变字体大小
     */
    public void setUserData(HwSeekBar seekBar, TextView fontStatus) {
        String status;
        FontScaleFactor fontType;
        // Uses the stored raw progress, so updateSeekBarProgress must already hold the latest
        // value. For example, 60 gives status "3" and BIG, and the bar snaps to 50.
        int progress = mSeekBarProgress;
        if (progress <= PROGRESS_SMALLEST) {
            status = FONT_SIZE_SMALL;
            fontType = FontScaleFactor.LITTLE;
        } else if (progress <= PROGRESS_SMALLER) {
            status = FONT_SIZE_STANDARD;
            fontType = FontScaleFactor.NORMAL;
        } else if (progress <= PROGRESS_NORMAL) {
            status = FONT_SIZE_BIG;
            fontType = FontScaleFactor.BIG;
        } else if (progress <= PROGRESS_LARGER) {
            status = FONT_SIZE_OVERSIZE;
            fontType = FontScaleFactor.BIGGER;
        } else {
            status = FONT_SIZE_OUTSIZE;
            fontType = FontScaleFactor.BIGGEST;
        }
        Logger.d(TAG, "setUserData: fontType.ordinal() = " + fontType.ordinal());
        // 字体大小设置
        setTextSizeAndStatus(fontType, seekBar, fontStatus);
        // The level report goes out on every call once tracking has stopped, even when the level
        // is unchanged.
        if (isTrackingStop) {
            dispatcherFontSize(fontType);
        }
        // Saves and notifies only on a real level change, so repeated calls at the same level do
        // not rewrite preferences.
        if (mCurrentFontType != fontType) {
            mCurrentFontType = fontType;
            setCurrentFontSize(mCurrentFontType);
        }
        // During a drag nothing more happens; only a stopped drag reaches the status report.
        if (!mIsTrackingStop) {
            return;
        }
        // The same status as last time sends the not-modified flag with no status. Otherwise the
        // status is remembered and sent with the modified flag.
        if (mLastStatus.equals(status)) {
            Logger.i(TAG, "No Change : Text size is " + mLastStatus);
            NewsCylaVel.instance().doReport(321,
                    new MetricsDataModel.InfoFlowFontSizeData(USER_NOT_MODIFIED, null));
        } else {
            mLastStatus = status;
            Logger.i(TAG, "Configuration change : Text size change " + mLastStatus + "to "
                    + status);
            NewsCylaVel.instance().doReport(321,
                    new MetricsDataModel.InfoFlowFontSizeData(USER_MODIFIED, status));
        }
    }

    /**
     * 设置SeekBar进度
     *
     * @param progress SeekBar进度整值
     */
    public void updateSeekBarProgress(int progress) {
        mSeekBarProgress = progress;
    }

    /**
     * 字体缩放等级.
     */
    public enum FontScaleFactor {
        /**
         * 最小
         */
        LITTLE(0.85f),
        /**
         * 普通
         */
        NORMAL(1.0f),
        /**
         * 大
         */
        BIG(1.15f),
        /**
         * 较大
         */
        BIGGER(1.3f),
        /**
         * 最大
         */
        BIGGEST(1.45f);
        /**
         * Scale multiplier for the level, stepping by 0.15 from 0.85. The progress math (ordinal ×
         * 25) depends on the ordinal order running from smallest to largest.
         */
        float value;

        FontScaleFactor(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }
}
