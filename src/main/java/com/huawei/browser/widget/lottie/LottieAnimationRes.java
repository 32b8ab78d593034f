package com.huawei.browser.widget.lottie;

/**
 * Animation resource switch interface.
 *
 */
public interface LottieAnimationRes {
    /**
     * Get dark LTR animation resource ID.
     *
     * @return resource ID.
     */
    int getDarkResId();

    /**
     * Get light LTR animation resource ID.
     *
     * @return resource ID.
     */
    int getLightResId();

    /**
     * Get night LTR animation resource ID.
     *
     * @return resource ID
     */
    int getNightResId();

    /**
     * Get dark RTL animation resource ID.
     *
     * @return resource ID
     */
    int getDarkRTLResId();

    /**
     * Get light RTL animation resource ID.
     *
     * @return resource ID
     */
    int getLightRTLResId();

    /**
     * Get night RTL animation resource ID.
     *
     * @return resource ID
     */
    int getNightRTLResId();
}
