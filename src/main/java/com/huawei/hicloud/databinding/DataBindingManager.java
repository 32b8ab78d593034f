/*
 * Holds app-wide data binding settings in one eagerly created singleton. These are the binding
 * variable ids for night and incognito mode, plus pass-through access to the animation status kept
 * by AnimatorBindingAdapters.
 */
package com.huawei.hicloud.databinding;

import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;

public class DataBindingManager {
    private static final DataBindingManager INSTANCE = new DataBindingManager();

    /**
     * Both ids read as 0 until their setters are called.
     */
    private int mIncognitoModeVariableId;
    private int mNightModeVariableId;

    public static DataBindingManager getInstance() {
        return INSTANCE;
    }

    public boolean isAnimating() {
        return AnimatorBindingAdapters.isAnimating();
    }

    public void resetAnimationStatus() {
        AnimatorBindingAdapters.resetAnimationStatus();
    }

    public int getNightModeVariableId() {
        return mNightModeVariableId;
    }

    public void setNightModeVariableId(int id) {
        this.mNightModeVariableId = id;
    }

    public int getIncognitoModeVariableId() {
        return mIncognitoModeVariableId;
    }

    public void setIncognitoModeVariableId(int id) {
        this.mIncognitoModeVariableId = id;
    }
}
