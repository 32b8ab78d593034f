/*
 * Forwards each FeedsListDialogDelegate call unchanged to the delegate given at construction,
 * returning its results as they are. The wrapper keeps no state beyond that reference, so removal
 * positions, inner positions and the remove behavior always come from the wrapped delegate.
 */
package com.huawei.feedskit.viewmodel.delegate;

import androidx.annotation.NonNull;

/**
 * DialogDelegate wrapper.
 */
public class FeedsListDialogDelegateWrapper implements FeedsListDialogDelegate {
    /**
     * Fixed at construction and used by every method.
     */
    @NonNull
    private final FeedsListDialogDelegate feedsListDialogDelegate;

    /**
     * FeedsListDialogDelegateWrapper.
     *
     * @param feedsListDialogDelegate feedsListDialogDelegate.
     */
    public FeedsListDialogDelegateWrapper(@NonNull FeedsListDialogDelegate feedsListDialogDelegate) {
        this.feedsListDialogDelegate = feedsListDialogDelegate;
    }

    @Override
    public int getInnerPos() {
        return feedsListDialogDelegate.getInnerPos();
    }

    @Override
    public int getPosInAdapter() {
        return feedsListDialogDelegate.getPosInAdapter();
    }

    @Override
    public int getRemoveBehavior() {
        return feedsListDialogDelegate.getRemoveBehavior();
    }

    @Override
    public void removeInnerCard(int position) {
        feedsListDialogDelegate.removeInnerCard(position);
    }

    @Override
    public void removeWholeCard(int position) {
        feedsListDialogDelegate.removeWholeCard(position);
    }
}
