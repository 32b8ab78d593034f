/*
 * Slides and fades the home page's top part (taken from the nested scroll parent) and a separate
 * bottom view in or out, and reports each part's size and shown/hidden state as HwbrComponentInfo.
 * Requests arrive by component name at dealHomePageHeadOrBottomViewAnimation, which routes to one
 * of two private animators. Each animator keeps its own AnimatorSet and hide flag, cancels the
 * running set before building a new one, and flips the flag when the animation starts rather than
 * when it ends. Animation is refused unless the top part exists, full WebView is supported, a main
 * view model is present and the page is in news feed mode. resetTranslation restores both parts at
 * once, and updateViews swaps the target views.
 */
package com.huawei.browser.ui.viewstubs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

public class HomePageAnimationController {
    private static final String TAG = "HomePageAnimationController";

    private static final String COMPONENT_NAME_HOME_PAGE_HEAD = "homePageHeadComponent";

    private static final String COMPONENT_NAME_HOME_PAGE_BOTTOM = "homePageBottomComponent";

    /**
     * Easing shared by both sets: a cubic Bezier with control points (0.2, 0) and (0.2, 1), so
     * motion starts fast and settles slowly.
     */
    private final Interpolator interpolator = PathInterpolatorCompat.create(0.2f, 0f, 0.2f, 1f);

    /**
     * Running bottom set. It is cancelled and replaced on each new bottom request, so at most one
     * bottom animation runs.
     */
    private AnimatorSet bottomAnimatorSet;

    /**
     * Running head set, handled the same way as bottomAnimatorSet.
     */
    private AnimatorSet headAnimatorSet;

    @Nullable
    private NtpNestedScrollParent scrollParent;

    @Nullable
    private View bottomView;

    /**
     * True from the moment a hide animation starts until a show starts or resetHeadView runs. It
     * drives the same-state guard, the visibility value (0 hidden, 1 shown) in component info, and
     * isAnyViewHidden.
     */
    private boolean isHeadViewHide;

    /**
     * Bottom counterpart of isHeadViewHide, with the same meaning and update points.
     */
    private boolean isBottomViewHide;

    @NonNull
    private final BrowserMainActivity mainActivity;

    @Nullable
    private final MainViewModel mainViewModel;

    @Nullable
    private final UiChangeViewModel uiChangeViewModel;

    public HomePageAnimationController(@NonNull BrowserMainActivity mainActivity,
        @Nullable MainViewModel mainViewModel, @Nullable UiChangeViewModel uiChangeViewModel,
        @Nullable NtpNestedScrollParent scrollParent, @Nullable View bottomView) {
        this.mainActivity = mainActivity;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.scrollParent = scrollParent;
        this.bottomView = bottomView;
    }

    /**
     * Animates the bottom view by its own height and fades it together. A duration of 0 picks the
     * default length; any other value is passed to the set as milliseconds.
     */
    private void dealBottomViewAnimation(final boolean show, int duration) {
        // A show request while already shown, or a hide while hidden, returns here, so repeated
        // requests start nothing.
        if (show == !isBottomViewHide) {
            Logger.warnLog(TAG, "dealBottomViewAnimation, same state.");
            return;
        }
        if (bottomView == null) {
            return;
        }
        // shouldSkipAnimation checks the top part and news feed mode, so the bottom animation also
        // needs a top part to be present.
        if (shouldSkipAnimation()) {
            Logger.warnLog(TAG, "dealBottomViewAnimation, NotSupportFullWebView.");
            return;
        }
        // Android's cancel also delivers onAnimationEnd to the old listener, which acts on its own
        // captured show value. For example, a hide cut short by a show first sets the view GONE,
        // then the new set's onAnimationStart makes it VISIBLE.
        if (bottomAnimatorSet != null) {
            bottomAnimatorSet.cancel();
            bottomAnimatorSet = null;
        }
        bottomAnimatorSet = new AnimatorSet();
        Logger.infoLog(TAG, "dealBottomViewAnimation isBottomViewHide is "
            + isBottomViewHide);
        ObjectAnimator translationY;
        ObjectAnimator alpha;
        if (show) {
            StatusBarUtil.showStatusBar(mainActivity);
            // Show slides up from a distance equal to the view's height down to 0. A 144 px bar
            // starts 144 px below its place and fully transparent.
            translationY = ObjectAnimator.ofFloat(bottomView, "translationY",
                bottomView.getHeight(), 0.0f);
            alpha = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f);
            bottomAnimatorSet.setDuration(duration == 0 ? 400 : duration);
            // The flag changes before the animation runs, so guards and component info already see
            // the target state while the animation plays.
            isBottomViewHide = false;
            ImmersiveManager.getInstance().setOneShotStatus(false);
        } else {
            translationY = ObjectAnimator.ofFloat(bottomView, "translationY",
                0.0f, bottomView.getHeight());
            alpha = ObjectAnimator.ofFloat(bottomView, "alpha", 1f, 0f);
            bottomAnimatorSet.setDuration(duration == 0 ? 450 : duration);
            isBottomViewHide = true;
            ImmersiveManager.getInstance().setOneShotStatus(true);
        }
        bottomAnimatorSet.setInterpolator(interpolator);
        bottomAnimatorSet.playTogether(translationY, alpha);
        // Show makes the view VISIBLE at start so the fade-in can be seen. Hide sets it GONE only
        // at the end, after the fade-out.
        bottomAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                if (show) {
                    setComponentVisibility(COMPONENT_NAME_HOME_PAGE_BOTTOM, true);
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (!show) {
                    // If animation is no longer allowed when the hide finishes (for example, news
                    // feed mode was left), the bottom view is restored fully shown instead of
                    // being removed.
                    if (shouldSkipAnimation()) {
                        resetBottomView();
                    } else {
                        setComponentVisibility(COMPONENT_NAME_HOME_PAGE_BOTTOM, false);
                    }
                } else {
                    // After a bottom show, the top part is also pinned at
                    // -getLocationBarBgMaxScrollY, the same resting offset a head show ends at.
                    if (scrollParent != null && scrollParent.getTopPart() != null) {
                        int scrollY = scrollParent.getLocationBarBgMaxScrollY();
                        scrollParent.getTopPart().setTranslationY(-scrollY);
                    }
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                Logger.infoLog(TAG, "dealBottomViewAnimation cancel");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                // no need to implement.
            }
        });
        bottomAnimatorSet.start();
    }

    /**
     * Head version of the bottom flow. Translation starts from the top part's current offset, not
     * from a fixed edge. Show ends at -getLocationBarBgMaxScrollY; hide ends at -height, which
     * moves the whole part above its own top. With a height of 600, a max scroll of 120 and a
     * current offset of -120, a hide moves from -120 to -600.
     */
    private void dealHomePageHeadViewAnimation(final boolean show,
        int duration) {
        if (show == !isHeadViewHide) {
            Logger.warnLog(TAG, "dealHomePageHeadViewAnimation, same state.");
            return;
        }
        if (scrollParent == null || scrollParent.getTopPart() == null) {
            Logger.warnLog(TAG, "dealHomePageHeadViewAnimation, top part is null");
            return;
        }
        if (shouldSkipAnimation()) {
            Logger.warnLog(TAG, "dealHomePageHeadViewAnimation, not support full WebView");
            return;
        }
        if (headAnimatorSet != null) {
            headAnimatorSet.cancel();
            headAnimatorSet = null;
        }
        headAnimatorSet = new AnimatorSet();
        Logger.infoLog(TAG, "dealHomePageHeadViewAnimation isHeadViewHide is "
            + isHeadViewHide);
        ObjectAnimator translationY;
        ObjectAnimator alpha;
        if (show) {
            StatusBarUtil.showStatusBar(mainActivity);
            // Starting from the current offset lets a part that is already scrolled partway
            // continue without a jump. Alpha still restarts from 0.
            float startY = scrollParent.getTopPart().getTranslationY();
            int endY = -scrollParent.getLocationBarBgMaxScrollY();
            translationY = ObjectAnimator.ofFloat(scrollParent.getTopPart(),
                "translationY", startY, endY);
            alpha = ObjectAnimator.ofFloat(scrollParent.getTopPart(), "alpha", 0f, 1f);
            headAnimatorSet.setDuration(duration == 0 ? 400 : duration);
            isHeadViewHide = false;
            ImmersiveManager.getInstance().setOneShotStatus(false);
        } else {
            float startY = scrollParent.getTopPart().getTranslationY();
            int endY = -scrollParent.getTopPart().getHeight();
            translationY = ObjectAnimator.ofFloat(scrollParent.getTopPart(), "translationY",
                startY, endY);
            alpha = ObjectAnimator.ofFloat(scrollParent.getTopPart(), "alpha", 1f, 0f);
            headAnimatorSet.setDuration(duration == 0 ? 450 : duration);
            isHeadViewHide = true;
            ImmersiveManager.getInstance().setOneShotStatus(true);
        }
        headAnimatorSet.setInterpolator(interpolator);
        headAnimatorSet.playTogether(translationY, alpha);
        headAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                if (show) {
                    setComponentVisibility(COMPONENT_NAME_HOME_PAGE_HEAD, true);
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (!show) {
                    if (shouldSkipAnimation()) {
                        resetHeadView();
                    } else {
                        setComponentVisibility(COMPONENT_NAME_HOME_PAGE_HEAD, false);
                    }
                } else {
                    // Reads the max scroll again at the end, so the final offset uses the value
                    // current at that moment rather than the one taken at start.
                    if (scrollParent != null && scrollParent.getTopPart() != null) {
                        int scrollY = scrollParent.getLocationBarBgMaxScrollY();
                        scrollParent.getTopPart().setTranslationY(-scrollY);
                    }
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                Logger.infoLog(TAG, "dealHomePageHeadViewAnimation cancel");
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                // no need to implement.
            }
        });
        headAnimatorSet.start();
    }

    /**
     * Returns true (skip) when the top part is missing, full WebView is unsupported, there is no
     * main view model, or the page is not in news feed mode. Animation is allowed only when all
     * four checks pass.
     */
    private boolean shouldSkipAnimation() {
        if (scrollParent == null || scrollParent.getTopPart() == null) {
            Logger.warnLog(TAG, "top part is null");
            return true;
        }
        if (!scrollParent.isSupportFullWebView()) {
            Logger.warnLog(TAG, "dealHomePageHeadViewAnimation, not SupportFullWebView");
            return true;
        }
        if (mainViewModel == null) {
            return true;
        }
        boolean newsFeedMode = mainViewModel.getPageModeManager().isNewsFeedMode();
        Logger.infoLog(TAG, "newsFeedMode is " + newsFeedMode);
        return !newsFeedMode;
    }

    /**
     * Restores the bottom view at once, without animation, and does nothing unless it is marked
     * hidden. The running set is cancelled first so it cannot overwrite the restored values
     * afterwards.
     */
    private void resetBottomView() {
        Logger.infoLog(TAG, "resetBottomView " + isBottomViewHide);
        if (bottomView == null) {
            return;
        }
        if (!isBottomViewHide) {
            return;
        }
        if (bottomAnimatorSet != null) {
            bottomAnimatorSet.cancel();
            bottomAnimatorSet = null;
        }
        Logger.infoLog(TAG, "resetBottomView");
        ImmersiveManager.getInstance().setOneShotStatus(false);
        bottomView.setTranslationY(0.0f);
        bottomView.setVisibility(View.VISIBLE);
        bottomView.setAlpha(1f);
        isBottomViewHide = false;
    }

    /**
     * Restores the top part at once. It returns to -getLocationBarBgMaxScrollY, not 0, matching
     * where a head show ends, and shows the status bar again.
     */
    private void resetHeadView() {
        Logger.infoLog(TAG, "resetHeadView is " + isHeadViewHide);
        if (scrollParent == null || scrollParent.getTopPart() == null) {
            return;
        }
        if (!isHeadViewHide) {
            return;
        }
        if (headAnimatorSet != null) {
            headAnimatorSet.cancel();
            headAnimatorSet = null;
        }
        Logger.infoLog(TAG, "resetHeadView");
        StatusBarUtil.showStatusBar(mainActivity);
        ImmersiveManager.getInstance().setOneShotStatus(false);
        int scrollY = scrollParent.getLocationBarBgMaxScrollY();
        scrollParent.getTopPart().setTranslationY(-scrollY);
        scrollParent.getTopPart().setVisibility(View.VISIBLE);
        scrollParent.getTopPart().setAlpha(1f);
        isHeadViewHide = false;
    }

    /**
     * Matches the name exactly against the two component names. Any other name is only logged. The
     * duration is in milliseconds, and 0 selects the 400/450 ms defaults.
     */
    public void dealHomePageHeadOrBottomViewAnimation(@NonNull String componentName,
        final boolean show, int duration) {
        Logger.infoLog(TAG,
            "dealHomePageHeadOrBottomViewAnimation, componentName is " + componentName
                + ", show is " + show + ",duration is "
                + duration);
        if (StringUtils.equal(componentName, COMPONENT_NAME_HOME_PAGE_HEAD)) {
            dealHomePageHeadViewAnimation(show, duration);
        } else if (StringUtils.equal(componentName, COMPONENT_NAME_HOME_PAGE_BOTTOM)) {
            dealBottomViewAnimation(show, duration);
        }
    }

    /**
     * Reports a part's height in dp, the app window width as returned by UIUtils, and 1 for shown
     * or 0 for hidden from the hide flags. Returns null for an unknown name or when the needed
     * dependencies are missing. The head branch needs scrollParent but not its top part.
     */
    @Nullable
    public HwbrComponentInfo getComponentInfo(@NonNull String componentName) {
        int screenWidth = UIUtils.getAppWindowWidth(mainActivity);
        if (StringUtils.equal(componentName, COMPONENT_NAME_HOME_PAGE_HEAD)) {
            if (scrollParent == null) {
                Logger.warnLog(TAG, "top part is null");
                return null;
            }
            // Head height is the status, search and channel bar height from scrollParent,
            // truncated to whole dp.
            int height = (int) DensityUtil.pxToDp(scrollParent.getStatusAndSearchAndChannelBarHeight());
            return new HwbrComponentInfo(
                COMPONENT_NAME_HOME_PAGE_HEAD,
                height,
                screenWidth,
                isHeadViewHide ? 0 : 1);
        } else if (StringUtils.equal(componentName, COMPONENT_NAME_HOME_PAGE_BOTTOM)) {
            if (uiChangeViewModel == null || mainViewModel == null) {
                return null;
            }
            // The current values of these four LiveData fields are passed to getBottomBarHeight.
            // The float result is truncated to an int in px, then converted to dp and truncated
            // again.
            boolean padFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
            boolean showChromeStyle = SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue());
            float bottomBarHeight = SafeUnbox.unbox(mainViewModel.bottomBarHeight.getValue());
            boolean tabHomePage = SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue());
            int height =
                (int) mainViewModel.getBottomBarHeight(padFacade, showChromeStyle,
                    bottomBarHeight, tabHomePage);
            return new HwbrComponentInfo(
                COMPONENT_NAME_HOME_PAGE_BOTTOM,
                (int) DensityUtil.pxToDp(height),
                screenWidth, isBottomViewHide ? 0 : 1);
        }
        return null;
    }

    /**
     * Same as getComponentInfo except for the head height. Here it is the top height without
     * recommend minus the max scroll, which is the part still on screen when pinned at
     * -maxScrollY. For example, 700 − 120 = 580 px, which is then converted to dp. The bottom
     * branch differs from getComponentInfo only by its log line.
     */
    @Nullable
    public HwbrComponentInfo getNativeDefaultComponentInfo(@NonNull String componentName) {
        int screenWidth = UIUtils.getAppWindowWidth(mainActivity);
        if (StringUtils.equal(componentName, COMPONENT_NAME_HOME_PAGE_HEAD)) {
            if (scrollParent == null) {
                Logger.warnLog(TAG, "top part is null");
                return null;
            }
            int height = (int) DensityUtil.pxToDp(scrollParent.getTopHeightWithoutRecommend()
                - scrollParent.getLocationBarBgMaxScrollY());
            HwbrComponentInfo hwbrComponentInfo = new HwbrComponentInfo(COMPONENT_NAME_HOME_PAGE_HEAD,
                height, screenWidth, isHeadViewHide ? 0 : 1);
            Logger.infoLog(TAG, "getNativeDefaultComponentInfo head, height is " + height);
            return hwbrComponentInfo;
        } else if (StringUtils.equal(componentName, COMPONENT_NAME_HOME_PAGE_BOTTOM)) {
            if (uiChangeViewModel == null || mainViewModel == null) {
                return null;
            }
            boolean padFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
            boolean showChromeStyle = SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue());
            float bottomBarHeight = SafeUnbox.unbox(mainViewModel.bottomBarHeight.getValue());
            boolean tabHomePage = SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue());
            int height =
                (int) mainViewModel.getBottomBarHeight(padFacade, showChromeStyle,
                    bottomBarHeight, tabHomePage);
            Logger.infoLog(TAG, "getNativeDefaultComponentInfo bottom, height is " + height);
            return new HwbrComponentInfo(
                COMPONENT_NAME_HOME_PAGE_BOTTOM,
                (int) DensityUtil.pxToDp(height),
                screenWidth, isBottomViewHide ? 0 : 1);
        }
        return null;
    }

    /**
     * Also true while a hide animation is still playing, because the flags flip when the animation
     * starts.
     */
    public boolean isAnyViewHidden() {
        return isHeadViewHide || isBottomViewHide;
    }

    public void reset() {
        resetTranslation();
    }

    public void resetTranslation() {
        Logger.infoLog(TAG, "resetTranslation,"
            + "isHeadViewHide is " + isHeadViewHide + ",isBottomViewHide is " + isBottomViewHide);
        // Head first, then bottom. Each reset does nothing for a part that is not marked hidden.
        resetHeadView();
        resetBottomView();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden part gives up its layout space. Unknown or null
     * names are ignored, because equals is called on the constants.
     */
    public void setComponentVisibility(String componentName, boolean show) {
        if (COMPONENT_NAME_HOME_PAGE_HEAD.equals(componentName)) {
            if (scrollParent == null || scrollParent.getTopPart() == null) {
                Logger.warnLog(TAG, "top part is null");
                return;
            }
            scrollParent.getTopPart().setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (COMPONENT_NAME_HOME_PAGE_BOTTOM.equals(componentName)) {
            if (bottomView == null) {
                Logger.warnLog(TAG, "bottom is null");
                return;
            }
            bottomView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only the target references change. Running sets keep animating the views they were built
     * with, and the hide flags are kept.
     */
    public void updateViews(@Nullable NtpNestedScrollParent scrollParent,
        @Nullable View bottomView) {
        this.scrollParent = scrollParent;
        this.bottomView = bottomView;
    }
}
