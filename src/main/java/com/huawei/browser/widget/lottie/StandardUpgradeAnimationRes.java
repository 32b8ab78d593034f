/*
 * Supplies the standard upgrade Lottie animation as raw resource ids for each theme and text
 * direction, through a single instance built when the class loads.
 */
package com.huawei.browser.widget.lottie;

import com.huawei.browser.R;

/** Standard upgrade resource manager. */
public class StandardUpgradeAnimationRes implements LottieAnimationRes {
    private static final String TAG = "StandardUpgradeAnimationRes";
    /**
     * The private constructor below means this is the only instance, and getInstance always
     * returns it.
     */
    private static LottieAnimationRes INSTANCE = new StandardUpgradeAnimationRes();

    private StandardUpgradeAnimationRes() {}

    /**
     * Get instance of StandardUpgradeAnimationRes.
     *
     * @return instance of StandardUpgradeAnimationRes
     */
    public static LottieAnimationRes getInstance() {
        return INSTANCE;
    }

    /**
     * RTL and LTR getters return the same raw resource here, and the dark and night themes share
     * upgrade_standard_dark while light uses upgrade_standard.
     */
    @Override
    public int getDarkRTLResId() {
        return R.raw.upgrade_standard_dark;
    }

    @Override
    public int getDarkResId() {
        return R.raw.upgrade_standard_dark;
    }

    @Override
    public int getLightRTLResId() {
        return R.raw.upgrade_standard;
    }

    @Override
    public int getLightResId() {
        return R.raw.upgrade_standard;
    }

    @Override
    public int getNightRTLResId() {
        return R.raw.upgrade_standard_dark;
    }

    @Override
    public int getNightResId() {
        return R.raw.upgrade_standard_dark;
    }
}
