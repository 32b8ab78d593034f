/*
 * Joins the music pendant loading tab to its included progress-bar binding and passes its own
 * dark-mode flag down. invalidateAll, hasPendingBindings and setLifecycleOwner each act on the
 * child as well, so the two bindings stay in step. executeBindings ends with executeBindingsOn, so
 * the child's pending work runs inside the parent's pass. The child is registered as local field
 * 0, and changes it reports set bit 0x1.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;

public class FeedskitMusicPendantLoadingTabBindingImpl extends FeedskitMusicPendantLoadingTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized for the 3 bound views. The entry at index 1, the LinearLayout, places the included
        // progress-bar layout at binding index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"feedskit_loading_progressbar"},
            new int[] {2},
            new int[] {R.layout.feedskit_loading_progressbar});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found only by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Bit 0x1 marks a change reported by the child, 0x2 a dark-mode change and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FeedskitMusicPendantLoadingTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound entries: 0 is the RelativeLayout root, 1 the LinearLayout and 2 the included
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeedskitMusicPendantLoadingTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the child binding.
        super(bindingComponent, root, 1
            , (com.huawei.feedskit.databinding.FeedskitLoadingProgressbarBinding) bindings[2]
            );
        // Links the child to this binding, so the child's rebind requests go through this binding.
        setContainedBinding(this.feedskitLoadingMusicPendantActionBar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within the 0x6 mask, so the next pass pushes the dark-mode flag to the
                // child again.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so all of its views are rebound as well.
        feedskitLoadingMusicPendantActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here.
        if (feedskitLoadingMusicPendantActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            // Unboxing the Object means a null value throws NullPointerException.
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner, so any observers it registers follow the same
        // lifecycle.
        feedskitLoadingMusicPendantActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedskitLoadingMusicPendantActionBar((com.huawei.feedskit.databinding.FeedskitLoadingProgressbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedskitLoadingMusicPendantActionBar(com.huawei.feedskit.databinding.FeedskitLoadingProgressbarBinding FeedskitLoadingMusicPendantActionBar, int fieldId) {
        // A change reported by the child sets 0x1. That bit is outside 0x6, so the dark-mode flag
        // is not pushed again; only executeBindingsOn runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x6 matches a dark-mode change or a full rebind. For example, after setDarkMode(true)
        // the mask is 0x2, so the child receives setDarkMode(true) and schedules its own rebind.
        boolean darkMode = mDarkMode;
        if ((dirtyFlags & 0x6L) != 0) {
            this.feedskitLoadingMusicPendantActionBar.setDarkMode(darkMode);
        }
        // Runs the child's pending bindings now, within this pass, after it has received the flag.
        executeBindingsOn(feedskitLoadingMusicPendantActionBar);
    }
}
