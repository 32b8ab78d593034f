/*
 * Connects the search copy bar's fifteen mapped views to a MainViewModel and several flags. Each
 * setter call or LiveData change becomes a bit in mDirtyFlags, and executeBindings applies only
 * the view updates those bits select. Setters store their value, set a bit under the object lock
 * and request a rebind, while the URL and title LiveData report changes through onFieldChange.
 * executeBindings takes and clears the bits, then works out pad-layout gravity and padding, notch
 * margins, night-mode styling and text, applying each group only when its mask matches. Clicks on
 * four rows come back through _internalCallbackOnClick, keyed by source id, and are forwarded to
 * the view model.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Data binding for the search copy bar layout.
 */
public class SearchCopyBarBinding extends SearchCopyBarLayoutBinding implements OnClickListener.Listener {

    /**
     * The static block sets both this and VIEW_IDS to null, and both are passed to mapBindings, so
     * no included layouts or id-only views are added to the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Built in the constructor with source ids 3 for copy, 4 for edit, 1 for exit and 2 for share;
     * each calls back into _internalCallbackOnClick with its id.
     */
    @Nullable
    private final View.OnClickListener copyClickListener;
    @Nullable
    private final View.OnClickListener editClickListener;
    @Nullable
    private final View.OnClickListener exitClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    /**
     * Bits are 1 for the URL LiveData, 2 for the title LiveData, 4 for isPadFacade, 16 for
     * mainViewModel, 32 for isVisible, 64 for inNightMode, 128 for notchPaddingParams and 256 for
     * a full rebind. Every read and write of this field happens under synchronized(this), and the
     * constructor's invalidateAll replaces the initial value with 256.
     */
    private long mDirtyFlags = -1L;

    /**
     * Each mboundView field holds the view at the same index of the mapBindings array, and the
     * constructor clears its tag once the view has been collected.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final HwTextView mboundView11;

    @NonNull
    private final LinearLayout mboundView12;

    @NonNull
    private final HwTextView mboundView14;

    @NonNull
    private final LinearLayout mboundView2;

    @NonNull
    private final View mboundView5;

    @NonNull
    private final LinearLayout mboundView6;

    @NonNull
    private final HwTextView mboundView8;

    @NonNull
    private final LinearLayout mboundView9;

    public SearchCopyBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 15 tagged views under root into an array indexed by their binding position,
        // then hands the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDED_LAYOUTS,
                VIEW_IDS));
    }

    private SearchCopyBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed local fields, the URL and title LiveData, and
        // the views at indices 10, 13, 7, 3 and 4 fill the parent's named view fields.
        super(bindingComponent, root, 2, (ImageView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.imgSearchCopy.setTag(null);
        this.imgSearchEdit.setTag(null);
        this.imgSearchShare.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (HwTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (HwTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (HwTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSearchWebTitle.setTag(null);
        this.tvSearchWebUrl.setTag(null);
        // Registers this binding on the root view so the binding can later be found from that
        // view.
        setRootTag(root);
        this.shareClickListener = new OnClickListener(this, 2);
        this.copyClickListener = new OnClickListener(this, 3);
        this.editClickListener = new OnClickListener(this, 4);
        this.exitClickListener = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 256 replaces any pending bits rather than adding to them. Because every
            // mask in executeBindings includes 256, every group runs on the next pass.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set by a LiveData change, means a rebind is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored. isPadFacade, dividerVisible and isVisible are unboxed into primitive
        // parameters, so passing null for any of them throws NullPointerException, while
        // inNightMode accepts a null Boolean.
        if (BR.isPadFacade == variableId) {
            setIsPadFacade((Boolean) variable);
        } else if (BR.dividerVisible == variableId) {
            setDividerVisible((Boolean) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.notchPaddingParams != variableId) {
            return false;
        } else {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        return true;
    }

    @Override
    public void setIsPadFacade(boolean isPadFacade) {
        // The field is written before its bit is set, and executeBindings reads the fields only
        // after taking the bits, so the rebind requested here sees the new value.
        this.mIsPadFacade = isPadFacade;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.isPadFacade);
        super.requestRebind();
    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the URL LiveData and 1 is the title LiveData, matching the ids passed
        // to updateLiveDataRegistration in executeBindings. Any other id reports no change.
        if (localFieldId == 0) {
            return onSearchUrlChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onSearchTitleChanged((MutableLiveData) object, fieldId);
    }

    private boolean onSearchUrlChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Only field id 0 marks the URL dirty; returning true tells the framework that a rebind is
        // needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSearchTitleChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Mirrors onSearchUrlChanged, but sets bit 2 so that only the title text is refreshed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means any bit a setter or LiveData sets
        // during this pass stays pending for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean mIsPadFacade = this.mIsPadFacade;
        MainViewModel mainViewModel = this.mMainViewModel;
        boolean mIsVisible = this.mIsVisible;
        Boolean mInNightMode = this.mInNightMode;
        NotchManager.NotchPaddingParams notchPaddingParams = this.mNotchPaddingParams;
        int editGravity;
        float sharePaddingStart;
        int shareGravity;
        float editPaddingEnd;
        // Mask 260 is isPadFacade (4) or a full rebind (256). In pad layout both the edit and
        // share rows are centered with Gravity.CENTER (17) and get cs_0_dp padding. Otherwise the
        // edit row aligns with Gravity.END (8388613) and gets cs_12_dp end padding, and the share
        // row aligns with Gravity.START (8388611) and gets cs_12_dp start padding.
        if ((dirtyFlags & 260) != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(Boolean.valueOf(mIsPadFacade));
            if ((dirtyFlags & 260) != 0) {
                long extraFlag;
                if (safeUnbox) {
                    dirtyFlags |= 1024 | 4096 | 16384;
                    extraFlag = 65536;
                } else {
                    dirtyFlags |= 512 | 2048 | 8192;
                    extraFlag = 32768;
                }
                dirtyFlags |= extraFlag;
            }
            shareGravity = safeUnbox ? 17 : 8388611;
            Resources resources = this.mboundView12.getResources();
            editPaddingEnd = safeUnbox ? resources.getDimension(R.dimen.cs_0_dp)
                    : resources.getDimension(R.dimen.cs_12_dp);
            sharePaddingStart = safeUnbox ? this.mboundView6.getResources().getDimension(R.dimen.cs_0_dp)
                    : this.mboundView6.getResources().getDimension(R.dimen.cs_12_dp);
            editGravity = safeUnbox ? 17 : 8388613;
        } else {
            // These zero defaults are never applied, because the block that uses them checks the
            // same 260 mask.
            editGravity = 0;
            shareGravity = 0;
            sharePaddingStart = 0.0f;
            editPaddingEnd = 0.0f;
        }
        String searchCopyBarTitle = null;
        String searchCopyBarUrl;
        // Mask 275 covers the URL (1), the title (2), the view model (16) and a full rebind. The
        // URL is re-read on 273 and the title on 274. For a title-only change (bit 2), the URL
        // local stays null, but its setText below is skipped by its own 273 mask.
        if ((dirtyFlags & 275) != 0) {
            if ((dirtyFlags & 273) != 0) {
                LiveData<String> urlLiveData = null;
                if (mainViewModel != null) {
                    urlLiveData = mainViewModel.searchCopyBarUrl;
                }
                // Registering on each pass moves the observer to the current view model's
                // LiveData. When the view model is null, passing null drops the observer, so later
                // changes to the old LiveData stop marking this binding dirty.
                updateLiveDataRegistration(0, urlLiveData);
                searchCopyBarUrl = urlLiveData != null ? urlLiveData.getValue() : null;
            } else {
                searchCopyBarUrl = null;
            }
            if ((dirtyFlags & 274) != 0) {
                LiveData<String> titleLiveData = null;
                if (mainViewModel != null) {
                    titleLiveData = mainViewModel.searchCopyBarTitle;
                }
                updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    searchCopyBarTitle = titleLiveData.getValue();
                }
            }
        } else {
            searchCopyBarTitle = null;
            searchCopyBarUrl = null;
        }
        float marginStart;
        float marginEnd;
        // Mask 384 is notchPaddingParams (128) or a full rebind. Each margin is the card start
        // dimension plus the notch inset on that side, and null params add 0. For example, a 16 px
        // dimension with insertLeft 80 and insertRight 0 gives a start margin of 96 and an end
        // margin of 16.
        if ((dirtyFlags & 384) != 0) {
            int insertLeft = 0;
            int insertRight = 0;
            if (notchPaddingParams != null) {
                insertLeft = notchPaddingParams.insertLeft;
                insertRight = notchPaddingParams.insertRight;
            }
            marginStart = this.mboundView1.getResources().getDimension(R.dimen.emui_dimens_card_start) + insertLeft;
            marginEnd = this.mboundView1.getResources().getDimension(R.dimen.emui_dimens_card_start) + insertRight;
        } else {
            marginStart = 0.0f;
            marginEnd = 0.0f;
        }
        // Mask 320 is inNightMode (64) or a full rebind. This restyles the three icons, the card
        // backgrounds, the texts and the divider for the current mode, which may be null.
        if ((dirtyFlags & 320) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.imgSearchCopy, 0, 0, 0, 0, 0, R.drawable.ic_searchpage_copy,
                    0, 0, 0, 0, mInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.imgSearchEdit, 0, 0, 0, 0, 0, R.drawable.ic_searchpage_edit,
                    0, 0, 0, 0, mInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.imgSearchShare, 0, 0, 0, 0, 0,
                    R.drawable.ic_searchpage_share, 0, 0, 0, 0, mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, 0, 0, null, null, null, mInNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.search_page_card_bg, 0, null,
                    null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView11, R.color.emui_color_text_primary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView12, R.drawable.search_sug_card_bg, 0, null,
                    null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView14, R.color.emui_color_text_primary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, R.drawable.search_sug_card_bg, 0, null,
                    null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView5, R.color.hwdivider_horizontal_color_emui, 0,
                    null, null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView6, R.drawable.search_sug_card_bg, 0, null,
                    null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView8, R.color.emui_color_text_primary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, mInNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView9, R.drawable.search_sug_card_bg, 0, null,
                    null, null, mInNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.tvSearchWebTitle, R.color.emui_color_text_primary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, mInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.tvSearchWebUrl, R.color.emui_color_text_secondary, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, mInNightMode, null);
        }
        // Runs only on a full rebind, because content descriptions, fixed labels and the four
        // click listeners never change afterwards. The listeners go to mboundView1 for exit,
        // mboundView12 for edit, mboundView6 for share and mboundView9 for copy.
        if ((256 & dirtyFlags) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.imgSearchCopy, false, null, this.imgSearchCopy.getResources().getString(R.string.omnibox_website_path_copy), false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.imgSearchEdit, false, null, this.imgSearchEdit.getResources().getString(R.string.omnibox_website_path_edit), false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.imgSearchShare, false, null, this.imgSearchShare.getResources().getString(R.string.omnibox_website_path_share), false, false);
            CommonBindingAdapters.setOnClickListener(this.mboundView1, this.exitClickListener, 2, 300L);
            TextViewBindingAdapter.setText(this.mboundView11, this.mboundView11.getResources().getString(R.string.contextmenu_copy));
            CommonBindingAdapters.setOnClickListener(this.mboundView12, this.editClickListener, 2, 300L);
            TextViewBindingAdapter.setText(this.mboundView14, this.mboundView14.getResources().getString(R.string.omnibox_website_path_edit));
            CommonBindingAdapters.setOnClickListener(this.mboundView6, this.shareClickListener, 2, 300L);
            TextViewBindingAdapter.setText(this.mboundView8, this.mboundView8.getResources().getString(R.string.omnibox_website_path_share));
            CommonBindingAdapters.setOnClickListener(this.mboundView9, this.copyClickListener, 2, 300L);
        }
        if ((dirtyFlags & 288) != 0) {
            // Mask 288 is isVisible (32) or a full rebind; the root's visibility is set from
            // isVisible.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, mIsVisible);
        }
        if ((dirtyFlags & 384) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.mboundView1, marginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.mboundView1, marginEnd);
        }
        if ((dirtyFlags & 260) != 0) {
            // Applies the gravity and padding computed under the same 260 mask at the top of this
            // method.
            this.mboundView12.setGravity(editGravity);
            ViewBindingAdapter.setPaddingEnd(this.mboundView12, editPaddingEnd);
            this.mboundView6.setGravity(shareGravity);
            ViewBindingAdapter.setPaddingStart(this.mboundView6, sharePaddingStart);
        }
        if ((dirtyFlags & 274) != 0) {
            // Title and URL are set only under their own masks, so a change to one never
            // overwrites the other with null.
            TextViewBindingAdapter.setText(this.tvSearchWebTitle, searchCopyBarTitle);
        }
        if ((dirtyFlags & 273) != 0) {
            TextViewBindingAdapter.setText(this.tvSearchWebUrl, searchCopyBarUrl);
        }
    }

    @Override // com.huawei.browser.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasViewModel = false;
        if (sourceId == 1) {
            MainViewModel mainViewModel = this.mMainViewModel;
            if (mainViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                mainViewModel.exitSearch();
            }
        } else if (sourceId == 2) {
            MainViewModel mainViewModel = this.mMainViewModel;
            if (mainViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                ShareDelegateImpl shareDelegate = mainViewModel.getShareDelegate();
                if (shareDelegate != null) {
                    shareDelegate.onSearchUrlShareClick();
                }
            }
        } else if (sourceId == 3) {
            MainViewModel mainViewModel = this.mMainViewModel;
            if (mainViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                mainViewModel.copyCurrentUrlLink();
            }
        } else if (sourceId == 4) {
            MainViewModel mainViewModel = this.mMainViewModel;
            if (mainViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                mainViewModel.editCurrentUrlOrKeyWord();
            }
        }
    }

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }
}
