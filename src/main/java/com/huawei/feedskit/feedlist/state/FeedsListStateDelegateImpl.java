/*
 * Tracks registered feeds-list states through weak references, so registering a state does not
 * keep it alive. Both public methods synchronize on this instance to guard the shared set. A
 * lookup first purges cleared references, then returns the first live active state, or a new empty
 * state if none is active.
 */
package com.huawei.feedskit.feedlist.state;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

class FeedsListStateDelegateImpl implements FeedsListStateDelegate {

    /**
     * HashSet order is unspecified, so when several states report active, which one is returned is
     * not defined. WeakReference uses identity equality, so registering one state twice stores two
     * entries.
     */
    private final Set<WeakReference<IFeedslistState>> stateSet = new HashSet<>();

    @NonNull
    @Override
    public synchronized IFeedslistState getActiveInstance() {
        // Collected references are dropped first; a state collected after that is skipped by the filter.
        clearEmptyStateReference();
        return stateSet.stream().map(Reference::get).filter(state -> state != null && state.isActive())
                .findFirst().orElse(new EmptyFeedsListState());
    }

    @Override
    public synchronized void register(@NonNull IFeedslistState iFeedsListState) {
        stateSet.add(new WeakReference<>(iFeedsListState));
    }

    /**
     * Cleared references are gathered into a separate set before removal, so stateSet is never
     * modified while its own stream is running.
     */
    private void clearEmptyStateReference() {
        final Set<WeakReference<IFeedslistState>> emptyStateSet = stateSet.stream()
                .filter(reference -> reference.get() == null).collect(Collectors.toSet());
        emptyStateSet.forEach(stateSet::remove);
    }
}
