package com.huawei.feedskit.detailpage.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

/**
 * 下一跳类型统计的工具类
 *
 */
public class ReadNextStepData {
    /**
     * next step: init
     */
    public static final int NEXT_STEP_INIT = -1;
    /**
     * next step: other
     */
    public static final int NEXT_STEP_OTHER = 0;
    /**
     * next step: nav back
     */
    public static final int NEXT_STEP_NAV_BACK = 1;
    /**
     * next step: system back
     */
    public static final int NEXT_STEP_SYSTEM_BACK = 2;
    /**
     * next step: pull_up jump parent page
     */
    public static final int NEXT_STEP_PULL_UP_JUMP_PARENT = 3;
    /**
     * next step: pull_up jump channel list page
     */
    public static final int NEXT_STEP_PULL_UP_JUMP_CHANNEL = 4;
    /**
     * next step: jump detail page
     */
    public static final int NEXT_STEP_JUMP_DETAIL_PAGE = 5;
    /**
     * next step: jump ad page
     */
    public static final int NEXT_STEP_JUMP_AD = 6;
    /**
     * next step: pull down jump parent page
     */
    public static final int NEXT_STEP_PULL_DOWN_JUMP_PARENT = 7;
    /**
     * next step: detail page start
     */
    public static final int NEXT_STEP_DETAIL_PAGE_START = 8;
    /**
     * next step: ad detail page start
     */
    public static final int NEXT_STEP_AD_PAGE_START = 9;
    /**
     * next step: ui visibility change
     */
    public static final int NEXT_STEP_VISIBILITY_CHANGE = 10;
    /**
     * next step: go back
     */
    public static final int NEXT_STEP_BACK = 11;

    private static final String TAG = "ReadNextStepData";

    /**
     * Stays NEXT_STEP_INIT until an ordinary step arrives; steps 8 to 11 only set the flags below,
     * which matter only while no ordinary step is set. A later ordinary step replaces an earlier
     * one.
     */
    private int nextStep = NEXT_STEP_INIT;
    /**
     * Only reset assigns this, and always back to NEXT_STEP_OTHER, so the fallback result is
     * always 0.
     */
    private int defaultNextStep = NEXT_STEP_OTHER;
    private boolean isGoBack = false;
    private boolean isDetailPageStart = false;
    private boolean isAdPageStart = false;

    /**
     * ReadNextStepData
     *
     * @param initNextStep the default next step
     */
    public ReadNextStepData(int initNextStep) {
        calcReadNextStep(initNextStep);
    }

    private void calcReadNextStep(int curStep) {
        if (curStep == NEXT_STEP_INIT) {
            Logger.i(TAG, "setReadNextData, invalid");
            return;
        }

        // Both values only set isGoBack and never overwrite nextStep, so a step already recorded
        // still wins.
        if (curStep == NEXT_STEP_BACK || curStep == NEXT_STEP_VISIBILITY_CHANGE) {
            Logger.i(TAG, "setReadNextData, view visibility change");
            isGoBack = true;
            return;
        }

        if (curStep == NEXT_STEP_DETAIL_PAGE_START) {
            Logger.i(TAG, "setReadNextData, detail page start");
            isDetailPageStart = true;
            return;
        }

        if (curStep == NEXT_STEP_AD_PAGE_START) {
            Logger.i(TAG, "setReadNextData, ad page start");
            isAdPageStart = true;
            return;
        }
        Logger.i(TAG, "setReadNextData, nextStep:" + curStep);
        nextStep = curStep;
    }

    /**
     * update ReadNextStepData
     *
     * @param readNextStepData readNextStepData
     * @param nextStep         the default next step
     * @return ReadNextStepData
     */
    @NonNull
    public static ReadNextStepData updateReadNextStepData(@Nullable ReadNextStepData readNextStepData, int nextStep) {
        if (readNextStepData == null) {
            return new ReadNextStepData(nextStep);
        }
        readNextStepData.calcReadNextStep(nextStep);
        return readNextStepData;
    }

    /**
     * getNextStep
     *
     * @return int
     */
    public int getNextStep() {
        // Order of priority: ordinary step, then go back (reported as OTHER), then ad page start,
        // then detail page start. Example: steps 8 then 9 give 6, because the ad flag is checked
        // first; steps 8 then 1 give 1.
        if (nextStep != NEXT_STEP_INIT) {
            return nextStep;
        }
        if (isGoBack) {
            return NEXT_STEP_OTHER;
        }
        if (isAdPageStart) {
            return NEXT_STEP_JUMP_AD;
        }
        if (isDetailPageStart) {
            return NEXT_STEP_JUMP_DETAIL_PAGE;
        }
        return defaultNextStep;
    }

    /**
     * reset ReadNextStepData
     */
    public void resetReadNextData() {
        Logger.i(TAG, "enter resetReadNextData");
        nextStep = NEXT_STEP_INIT;
        isGoBack = false;
        defaultNextStep = NEXT_STEP_OTHER;
        isDetailPageStart = false;
        isAdPageStart = false;
    }

    /**
     * apply the given step to the data (or to new data if none) and return the resulting next step
     *
     * @param readNextStepData readNextStepData
     * @param nextStep         the default next step
     * @return int
     */
    public static int getNextStep(@Nullable ReadNextStepData readNextStepData, int nextStep) {
        // Mutates the given instance, so the applied step stays recorded for later calls.
        if (readNextStepData != null) {
            readNextStepData.calcReadNextStep(nextStep);
            return readNextStepData.getNextStep();
        }

        return new ReadNextStepData(nextStep).getNextStep();
    }
}
