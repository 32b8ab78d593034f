/*
 * Supplies the classic upgrade Lottie animation as raw resource ids for each theme and text
 * direction, through one shared instance created up front.
 */
package com.huawei.browser.widget.lottie;

import com.huawei.browser.R;

/** Classic upgrade resource manager. */
public class ClassicUpgradeAnimationRes implements LottieAnimationRes {
    private static final String TAG = "ClassicUpgradeAnimationRes";
    /**
     * Created when the class loads; the private constructor keeps it the only instance that
     * getInstance hands out.
     */
    private static LottieAnimationRes INSTANCE = new ClassicUpgradeAnimationRes();

    private ClassicUpgradeAnimationRes() {}

    /**
     * Get instance of ClassicUpgradeAnimationRes.
     *
     * @return instance of ClassicUpgradeAnimationRes
     */
    public static LottieAnimationRes getInstance() {
        return INSTANCE;
    }

    /**
     * Text direction never changes the choice: each RTL getter returns the same raw resource as
     * its LTR partner, and dark and night both use the dark variant.
     */
    @Override
    public int getDarkRTLResId() {
        return R.raw.upgrade_classic_dark;
    }

    @Override
    public int getDarkResId() {
        return R.raw.upgrade_classic_dark;
    }

    @Override
    public int getLightRTLResId() {
        return R.raw.upgrade_classic;
    }

    @Override
    public int getLightResId() {
        return R.raw.upgrade_classic;
    }

    @Override
    public int getNightRTLResId() {
        return R.raw.upgrade_classic_dark;
    }

    @Override
    public int getNightResId() {
        return R.raw.upgrade_classic_dark;
    }
}
