/*
 * Wraps a ContainerViewDelegate and forwards every call unchanged, except that showSwipeToLoadAnim
 * reaches the wrapped delegate only on its first call on this instance.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic;

import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.ContainerViewDelegate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shell design pattern.
 *
 */
public class ContainerViewDelegateShell implements ContainerViewDelegate {
    private final ContainerViewDelegate delegate;
    /**
     * compareAndSet lets exactly one caller flip this from false to true, even across threads. It
     * is never reset, so showing the animation again needs a new shell.
     */
    private final AtomicBoolean hasShown = new AtomicBoolean(false);

    public ContainerViewDelegateShell(ContainerViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void showLandingPage(int showPageType) {
        delegate.showLandingPage(showPageType);
    }

    @Override
    public void showSwipeToLoadAnim() {
        if (hasShown.compareAndSet(false, true)) {
            delegate.showSwipeToLoadAnim();
        }
    }

    @Override
    public void disableParentPaging() {
        delegate.disableParentPaging();
    }

    @Override
    public void resumeParentPaging() {
        delegate.resumeParentPaging();
    }

    @Override
    public void onPressed() {
        delegate.onPressed();
    }

    @Override
    public void onPressFinished() {
        delegate.onPressFinished();
    }
}
