/*
 * Process-wide access point for registering feeds-list states and fetching the active one; get()
 * returns the single instance held by Holder.
 */
package com.huawei.feedskit.feedlist.state;

import androidx.annotation.NonNull;

public interface FeedsListStateDelegate {
    @NonNull
    static FeedsListStateDelegate get() {
        return Holder.INST;
    }

    void register(@NonNull IFeedslistState iFeedsListState);

    @NonNull
    IFeedslistState getActiveInstance();

    /**
     * The instance is built when Holder is first initialized, which happens on the first get()
     * call.
     */
    class Holder {
        private static final FeedsListStateDelegate INST = new FeedsListStateDelegateImpl();
    }
}
