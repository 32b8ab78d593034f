package com.huawei.feedskit.expose;

import androidx.annotation.NonNull;

/**
 * ExposeDataCollectParam.
 *
 */
public class ExposeDataCollectParam {
    /**
     * Default min effective show time (ms)
     */
    public static final long DEFAULT_MIN_EFFECTIVE_SHOW_TIME = 1000L;

    /**
     * Default min effective show ratio
     */
    public static final int DEFAULT_MIN_EFFECTIVE_SHOW_RATIO = 50;

    /**
     * Default min displayable ratio
     */
    public static final int DEFAULT_MIN_DISPLAY_RATIO = 50;

    public static final int MIN_SHOW_RATIO = 50;
    /**
     * Ratios are percentages, where 100 means fully shown.
     */
    public static final int MAX_SHOW_RATIO = 100;

    /**
     * These are mutable. The expose object keeps the reference it is given, so setters take effect
     * on its next check.
     */
    private long minEffectiveShowTime;
    private int minEffectiveShowRatio;
    private int minDisplayRatio;

    /**
     * Instantiates a new Expose data collect param.
     *
     * @param minEffectiveShowTime the min effective show time
     * @param minEffectiveShowRatio the min effective show ratio
     * @param minDisplayRatio the min displayable ratio
     */
    public ExposeDataCollectParam(long minEffectiveShowTime,
                                  int minEffectiveShowRatio,
                                  int minDisplayRatio) {
        // Values are stored as given, with no range checks. The ratios are compared against
        // percentages from UiUtils.calculatePercent.
        this.minEffectiveShowTime = minEffectiveShowTime;
        this.minEffectiveShowRatio = minEffectiveShowRatio;
        this.minDisplayRatio = minDisplayRatio;
    }

    /**
     * Create new default instance.
     *
     * @return non null default instance.
     */
    @NonNull
    public static ExposeDataCollectParam createDefaultInstance() {
        // A new instance is returned on each call, so changing one caller's thresholds never
        // affects another's.
        return new ExposeDataCollectParam(
                DEFAULT_MIN_EFFECTIVE_SHOW_TIME,
                DEFAULT_MIN_EFFECTIVE_SHOW_RATIO,
                DEFAULT_MIN_DISPLAY_RATIO);
    }

    /**
     * Gets min displayable ratio.
     *
     * @return the min displayable ratio
     */
    public int getMinDisplayRatio() {
        return minDisplayRatio;
    }

    /**
     * Gets min effective show ratio.
     *
     * @return the min effective show ratio
     */
    public int getMinEffectiveShowRatio() {
        return minEffectiveShowRatio;
    }

    /**
     * Gets min effective show time.
     *
     * @return the min effective show time
     */
    public long getMinEffectiveShowTime() {
        return minEffectiveShowTime;
    }

    /**
     * Sets min displayable ratio.
     *
     * @param minDisplayRatio the min displayable ratio
     */
    public void setMinDisplayRatio(int minDisplayRatio) {
        this.minDisplayRatio = minDisplayRatio;
    }

    /**
     * Sets min effective show ratio.
     *
     * @param minEffectiveShowRatio the min effective show ratio
     */
    public void setMinEffectiveShowRatio(int minEffectiveShowRatio) {
        this.minEffectiveShowRatio = minEffectiveShowRatio;
    }

    /**
     * Sets min effective show time.
     *
     * @param minEffectiveShowTime the min effective show time
     */
    public void setMinEffectiveShowTime(long minEffectiveShowTime) {
        this.minEffectiveShowTime = minEffectiveShowTime;
    }
}
