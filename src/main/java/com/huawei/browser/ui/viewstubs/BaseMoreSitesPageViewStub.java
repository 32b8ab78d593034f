/*
 * Slides a "more sites" panel in from the side and out again, choosing the direction from the
 * locale's layout direction, and reports its visibility to the shared MainViewModel.
 * displayMorePage either animates through startShowAnimation or runs the same steps at once: raise
 * moreSitesVisible, call showMoreSitesPage, then the onMoreSiteShown hook. Subclasses supply the
 * panel view and may override the hook. The animation listener is created on the first animated
 * show and reused for every later one.
 */
package com.huawei.browser.ui.viewstubs;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.SlideAnimationUtils;
import com.huawei.browser.viewmodel.MainViewModel;

/**
 * base moresitespage viewstub
 */
public class BaseMoreSitesPageViewStub {
    private static final String TAG = "BaseMoreSitesPageViewStub";

    /**
     * Shared with subclasses; receives the visibility flag and the showMoreSitesPage call on each
     * show.
     */
    protected final MainViewModel mainViewModel;

    @Nullable
    private Animation.AnimationListener animationListener;

    protected BaseMoreSitesPageViewStub(@NonNull MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    private static void scrollToTop(View view) {
        view.scrollTo(0, 0);
    }

    /**
     * Reset scroll position if it is scrolled before, used for non-first time showing it.
     *
     * @param scrollView the need to reset view
     */
    protected void resetScrollPosition(View scrollView) {
        if (scrollView != null) {
            scrollView.stopNestedScroll();
            // stopNestedScroll ends any nested scroll still in progress, and posting defers the
            // jump to (0, 0) until the view's queued work has run.
            scrollView.post(() -> scrollToTop(scrollView));
        }
    }

    /**
     * Start to run animation when show more sites page.
     *
     * @param moreSitesPage more sites page
     */
    protected void startShowAnimation(final View moreSitesPage) {
        if (moreSitesPage == null) {
            Logger.errorLog(TAG, "moreSitesPage is null");
            return;
        }
        // Built lazily and kept, so repeated shows hand the same listener to SlideAnimationUtils.
        if (animationListener == null) {
            animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The flag goes up when the slide starts, so observers see the panel as
                    // visible while it moves in; the page-shown calls wait for the end of the
                    // animation.
                    mainViewModel.moreSitesVisible.setValue(Boolean.TRUE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mainViewModel.showMoreSitesPage();
                    onMoreSiteShown(moreSitesPage);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // No-op
                }
            };
        }
        SlideAnimationUtils.startSlideAnimationFromSide(moreSitesPage.getContext(), moreSitesPage,
            LocaleDirectionUtils.isRtlLayoutDirection(), animationListener);
    }

    /**
     * Hook that runs once the panel is fully shown, on both the animated and the immediate path;
     * it does nothing by default.
     */
    protected void onMoreSiteShown(@Nullable View moreSite) {
    }

    /**
     * hide MoreSites Page.
     *
     * @param moreSitesPage more sites page
     */
    protected void hideMoreSitesPage(final View moreSitesPage) {
        if (moreSitesPage == null) {
            Logger.errorLog(TAG, "moreSitesPage is null");
            return;
        }
        Context context = moreSitesPage.getContext();
        // RTL layouts slide out to the left; all other layouts slide out to the right.
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            SlideAnimationUtils.slideOutToLeft(context, moreSitesPage);
        } else {
            SlideAnimationUtils.slideOutToRight(context, moreSitesPage);
        }
    }

    /**
     * display More Sites Page.
     *
     * @param moreSitesPage more sites page
     * @param withAnimation true when with animation
     */
    protected void displayMorePage(final View moreSitesPage, boolean withAnimation) {
        // Without animation, the three steps the listener would run are done immediately and in
        // the same order.
        if (withAnimation) {
            startShowAnimation(moreSitesPage);
        } else {
            mainViewModel.moreSitesVisible.setValue(Boolean.TRUE);
            mainViewModel.showMoreSitesPage();
            onMoreSiteShown(moreSitesPage);
        }
    }
}
