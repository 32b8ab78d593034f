/*
 * Binds the header of a hot-list section: a title or a source icon, a show/hide button with an eye
 * icon, and night-mode styling. Plain variables arrive through setters that set dirty bits and
 * request a rebind. Two LiveData values, the ranking switch and night mode, are watched through
 * updateLiveDataRegistration and report changes through onFieldChange. executeBindings takes the
 * dirty bits, derives the icon, description and visibility values from one snapshot, and applies
 * only the blocks whose masks match. Tapping the show/hide button calls clickShowHideButton on the
 * current SearchRankingViewModel; any later change of its isRankingSwitchOn value reaches the eye
 * icon and description through the LiveData observer.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.hotlist.utils.HotListUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class HotListOldHeaderBindingImpl extends HotListOldHeaderBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // title_left has no binding tag, so it is located by id and placed in slot 5.
        sViewsWithIds.put(R.id.title_left, 5);
    }

    /**
     * Created with id 1. The click callback ignores the id because this is the only listener.
     */
    private final View.OnClickListener showHideClickListener;

    /**
     * Bit map: 0x1 ranking-switch LiveData fired, 0x2 night-mode LiveData fired, 0x4
     * searchRankingViewModel, 0x8 source, 0x10 title, 0x20 visible, 0x40 uiChangeViewModel, 0x80
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public HotListOldHeaderBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HotListOldHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed-field count, matching local ids 0 and 1 used with
        // updateLiveDataRegistration. Slot 3 is the show/hide button and slot 5 the id-mapped left
        // title.
        super(bindingComponent, root, 2, (LinearLayout) bindings[3], (LinearLayout) bindings[5]);
        // Slot 5 is not cleared because it was found by id, not by a binding tag.
        imageRight.setTag(null);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        titleView = (HwTextView) bindings[1];
        titleView.setTag(null);
        subHeaderIcon = (ImageView) bindings[2];
        subHeaderIcon.setTag(null);
        eyeIcon = (ImageView) bindings[4];
        eyeIcon.setTag(null);
        setRootTag(root);
        showHideClickListener = new OnClickListener(this, 1);
        // Starts with only 0x80, so the first pass runs every block and registers both LiveData
        // observers.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean javaLangObjectNull = false;

        // localize variables for thread safety
        // searchRankingViewModel
        SearchRankingViewModel searchRankingViewModel = mSearchRankingViewModel;
        // searchRankingViewModel != null
        javaLangObjectNull = (searchRankingViewModel) != (null);
        // With no view model set, the tap is ignored.
        if (javaLangObjectNull) {
            searchRankingViewModel.clickShowHideButton();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchRankingViewModel searchRankingViewModel = mSearchRankingViewModel;
        java.lang.Integer source = mSource;
        java.lang.String title = mTitle;
        java.lang.Boolean visible = mVisible;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int eyeIconRes;
        java.lang.String showHideDescription;

        // Mask 0xc7 means a full rebind, either view model changed, or either LiveData fired. The
        // night-mode bits are included because the eye icon block below also passes the night-mode
        // value.
        if ((dirtyFlags & 0xc7L) != 0) {
            LiveData<Boolean> searchRankingViewModelIsRankingSwitchOn = null;
            if (searchRankingViewModel != null) {
                // read searchRankingViewModel.isRankingSwitchOn
                searchRankingViewModelIsRankingSwitchOn = searchRankingViewModel.isRankingSwitchOn;
            }
            // Observes the current LiveData under local id 0, replacing any earlier registration
            // for that id; null leaves nothing observed. LiveData updates arrive only once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, searchRankingViewModelIsRankingSwitchOn);

            // read ViewDataBinding.safeUnbox(searchRankingViewModel.isRankingSwitchOn.getValue())
            boolean rankingSwitchOn = ViewDataBinding.safeUnbox(searchRankingViewModelIsRankingSwitchOn != null
                    ? searchRankingViewModelIsRankingSwitchOn.getValue() : null);
            if ((dirtyFlags & 0x85L) != 0) {
                if (rankingSwitchOn) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xc7L) != 0) {
                if (rankingSwitchOn) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The string is looked up only when 0x85 is set, the only mask that applies it. For
            // example, switch on gives hide_ranking_list and the eye-on drawable.
            showHideDescription = (dirtyFlags & 0x85L) != 0
                    ? imageRight.getResources()
                    .getString(rankingSwitchOn ? R.string.hide_ranking_list : R.string.show_ranking_list) : null;
            eyeIconRes = rankingSwitchOn ? R.drawable.feedskit_ic_subheader_eye_on : R.drawable.feedskit_ic_subheader_eye_off;
        } else {
            showHideDescription = null;
            eyeIconRes = 0;
        }

        boolean titleVisible;
        int subHeaderIconRes;
        boolean thirdPartySource;
        // Mask 0xca covers source, night mode, uiChangeViewModel or a full rebind, since the
        // subheader icon needs both the source and the night-mode value.
        if ((dirtyFlags & 0xcaL) != 0) {
            // read ViewDataBinding.safeUnbox(source)
            int sourceValue = ViewDataBinding.safeUnbox(source);
            // Title and icon visibility depend only on source, so they are computed only under
            // 0x88. titleVisible is the inverse of thirdPartySource, so one of the two views gets
            // true and the other false.
            if ((dirtyFlags & 0x88L) != 0) {
                thirdPartySource = HotListUtils.isThirdPartySource(sourceValue);
                titleVisible = !thirdPartySource;
            } else {
                thirdPartySource = false;
                titleVisible = false;
            }
            subHeaderIconRes = HotListUtils.getHotListSubHeaderIcon(sourceValue);
        } else {
            thirdPartySource = false;
            titleVisible = false;
            subHeaderIconRes = 0;
        }

        boolean visibleValue = false;
        if ((dirtyFlags & 0xa0L) != 0) {
            // read ViewDataBinding.safeUnbox(visible)
            visibleValue = ViewDataBinding.safeUnbox(visible);
        }

        java.lang.Boolean inNightModeValue = null;
        // Mask 0xcf contains every mask below that passes inNightModeValue (0xc2, 0xca, 0xc7), so
        // whenever one of those blocks runs the value has just been read. It stays null when there
        // is no view model or LiveData, or when the LiveData holds null.
        if ((dirtyFlags & 0xcfL) != 0) {
            LiveData<Boolean> uiChangeViewModelInNightMode = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            // Local id 1: its changes arrive in onFieldChange case 1 and set 0x2.
            updateLiveDataRegistration(1, uiChangeViewModelInNightMode);

            if (uiChangeViewModelInNightMode != null) {
                // read uiChangeViewModel.inNightMode.getValue()
                inNightModeValue = uiChangeViewModelInNightMode.getValue();
            }
        }

        // The click listener and the button accessibility class never change, so they are set only
        // on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.imageRight.setOnClickListener(this.showHideClickListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.imageRight, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.imageRight, R.drawable.feedskit_subheader_imag_selector, 0, null, null, null, inNightModeValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeValue, null);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.imageRight, false, null, showHideDescription, false, false);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.contentLayout, visibleValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The same title string also becomes the subheader icon's content description. That
            // icon is the view that receives true for third-party sources, so it still carries the
            // title as its spoken label.
            TextViewBindingAdapter.setText(this.titleView, title);
            AccessibilityBindingAdapters.setViewContentDescription(this.subHeaderIcon, false, null, title, false, false);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.titleView, titleVisible);
            CommonBindingAdapters.setGoneUnless(this.subHeaderIcon, thirdPartySource);
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.subHeaderIcon, 0, 0, 0, 0, 0, subHeaderIconRes, 0, 0, 0, 0, inNightModeValue, null);
        }
        if ((dirtyFlags & 0xc7L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.eyeIcon, 0, 0, 0, 0, 0, eyeIconRes, 0, 0, 0, 0, inNightModeValue, null);
        }
    }

    /**
     * Returns true while any dirty bit is set, including bits raised by a LiveData change that has
     * not yet been bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces rather than ORs the bits. 0x80 alone selects every block, since each mask includes
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns false for an unknown id so the caller can tell this layout does not declare that
     * variable. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.searchRankingViewModel == variableId) {
            setSearchRankingViewModel((SearchRankingViewModel) variable);
        } else if (BR.source == variableId) {
            setSource((java.lang.Integer) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchRankingViewModel(@Nullable SearchRankingViewModel SearchRankingViewModel) {
        // Each setter below stores the field, ORs in its bit under the lock, notifies property
        // observers and requests a deferred rebind. A new view model also makes the next pass
        // re-register the matching LiveData observer.
        mSearchRankingViewModel = SearchRankingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchRankingViewModel);
        super.requestRebind();
    }

    @Override
    public void setSource(@Nullable java.lang.Integer Source) {
        mSource = Source;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.source);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateLiveDataRegistration: 0 is the ranking switch and 1 is night mode.
        // Returning true marks the binding dirty, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchRankingViewModelIsRankingSwitchOn((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchRankingViewModelIsRankingSwitchOn(MutableLiveData<Boolean> SearchRankingViewModelIsRankingSwitchOn, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * View references taken from slots 0, 1, 2 and 4 in the constructor and read only by
     * executeBindings.
     */
    private final LinearLayout contentLayout;
    private final HwTextView titleView;
    private final ImageView subHeaderIcon;
    private final ImageView eyeIcon;
}
