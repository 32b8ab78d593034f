/*
 * A process-wide singleton that holds two data-binding variable IDs, one for night mode and one
 * for incognito mode. It also passes animation-status queries and resets through to
 * AnimatorBindingAdapters.
 */
package com.huawei.hicloud.widget.databinding;

import com.huawei.hicloud.widget.databinding.animator.AnimatorBindingAdapters;

public class DataBindingManager {

    private static DataBindingManager INSTANCE = new DataBindingManager();

    /**
     * Both IDs stay 0 until their setters are called; the getters return whatever was last set.
     */
    private int mNightModeVariableId;
    private int mIncognitoModeVariableId;

    public static DataBindingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns {@code true} if DataBinding is detected that a View Animation is in progress.
     */
    public boolean isAnimating() {
        return AnimatorBindingAdapters.isAnimating();
    }

    /**
     * Reset the animation status.
     */
    public void resetAnimationStatus() {
        AnimatorBindingAdapters.resetAnimationStatus();
    }

    public void setNightModeVariableId(int nightModeVariableId) {
        mNightModeVariableId = nightModeVariableId;
    }

    public void setIncognitoModeVariableId(int incognitoModeVariableId) {
        mIncognitoModeVariableId = incognitoModeVariableId;
    }

    public int getNightModeVariableId() {
        return mNightModeVariableId;
    }

    public int getIncognitoModeVariableId() {
        return mIncognitoModeVariableId;
    }
}
