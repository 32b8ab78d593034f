/*
 * Base for home page layouts that keeps the owning activity and parent view group and gives no-op
 * or neutral answers for part of HomePageLayoutBase and PreloadStrategy, so subclasses override
 * only what they support. The preload hooks and unregisterBeforeReCreate do nothing,
 * isVideoAvatarShowing reports false and getAnimatorHelper returns null, while backFromTab runs
 * the given action at once with no animation.
 */
package com.huawei.browser.ui;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preload.PreloadStrategy;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * default homepagelayout
 *
 */
public abstract  class AbstractHomePageWrapper implements HomePageLayoutBase, PreloadStrategy {
    private static final String TAG = "AbstractHomePageWrapper";
    @NonNull
    protected final BrowserMainActivity mActivity;
    @NonNull
    protected final ViewGroup mParent;

    /**
     * Not assigned by this class; it stays null unless a subclass sets it.
     */
    @Nullable
    protected HeadImageChangeController mHeadImageChangeController;
    @Nullable
    protected HomePageAnimationController mHomePageAnimationController;

    public AbstractHomePageWrapper(@NonNull BrowserMainActivity pActivity, @NonNull ViewGroup pParent) {
        mActivity = pActivity;
        mParent = pParent;
    }

    @Override
    public void backFromTab(@Nullable Action0 backAction) {
        Logger.infoLog(TAG, "backFromTab: default impl");
        // A null action is skipped, so callers may pass null when nothing should run after
        // returning from the tab.
        Optional.ofNullable(backAction).ifPresent(Action0::call);
    }

    @NonNull
    @Override
    public Activity getActivity() {
        // The stored BrowserMainActivity is returned as the plain Activity type that the interface
        // requires.
        return mActivity;
    }

    @Override
    public void unregisterBeforeReCreate() {

    }

    @Override
    public void preloadHomepage() {

    }

    @Override
    public void preloadNewsfeedPage() {

    }

    @Override
    public void preloadTabPage(@NonNull String pPageName, @NonNull PreloadPolicy pPreloadPolicy) {

    }

    @Override
    public boolean isVideoAvatarShowing() {
        return false;
    }

    /**
     * @return the helper that animates the navigation bar with the page, or null for a wrapper
     *         without one
     */
    @Nullable
    public HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
        return null;
    }
}
