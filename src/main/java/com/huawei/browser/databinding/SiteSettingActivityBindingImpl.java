/*
 * Binds the site-settings screen: a scroll view holding a column layout whose containers hold
 * three section subtitles and fifteen arrow-style setting rows, driven by a SiteSettingViewModel
 * and a UiChangeViewModel. Setters and LiveData callbacks only OR bits into a synchronized dirty
 * mask and ask for a rebind. executeBindings later takes a snapshot of that mask, clears it, reads
 * the current LiveData values, and pushes padding, titles, click handlers, widths, visibility and
 * divider state into the included row bindings. The permission rows' shown flags decide which rows
 * are gone, and chained "every later row is hidden" booleans decide which visible row draws no
 * divider. Each pass ends by running the included bindings so their own views pick up the new
 * values in the same pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.grs.GrsManager;
import com.huawei.browser.viewmodel.SiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

/**
 * Binding for the site-settings layout. It keeps direct references to the layout containers and to
 * the included row bindings, so executeBindings can update them without looking views up again.
 */
public class SiteSettingActivityBindingImpl extends SettingSiteSettingActivityBinding {

    /**
     * Describes which include slots sit inside which parent slot. mapBindings uses it so the
     * included layouts come back as bindings rather than plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 24 is the total number of binding slots. Every slot index used below, from the root at 0
        // to the last row at 23, must stay under it, and the same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Slot 1, the column layout, holds the three section subtitles, which land in slots 7, 16
        // and 21. The name, slot and layout arrays are read in parallel, so their lengths and
        // order must match.
        sIncludes.setIncludes(1, new String[]{"setting_subtitle_layout", "setting_subtitle_layout", "setting_subtitle_layout"},
                new int[]{7, 16, 21}, new int[]{R.layout.setting_subtitle_layout, R.layout.setting_subtitle_layout, R.layout.setting_subtitle_layout});
        // Slot 2, the card view, holds only the all-sites row, mapped to slot 6.
        sIncludes.setIncludes(2, new String[]{"setting_item_single_line_right_arrow_layout"},
                new int[]{6}, new int[]{R.layout.setting_item_single_line_right_arrow_layout});
        // Slot 3 holds eight permission rows in slots 8 to 15, in the slot order location, camera,
        // mic, calendar, midi, eme, personalization, appQuery. The divider chain in
        // executeBindings assumes this order.
        sIncludes.setIncludes(3, new String[]{"setting_item_single_line_right_arrow_layout",
                        "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout",
                        "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout",
                        "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout",
                        "setting_item_single_line_right_arrow_layout"}, new int[]{8, 9, 10, 11, 12, 13, 14, 15},
                new int[]{R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout,
                        R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout,
                        R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout});
        // Slot 4 holds the four page-element rows cookies, javaScript, adFilter and adaptiveLayout
        // in slots 17 to 20. They form their own divider group.
        sIncludes.setIncludes(4, new String[]{"setting_item_single_line_right_arrow_layout",
                        "setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout",
                        "setting_item_single_line_right_arrow_layout"}, new int[]{17, 18, 19, 20},
                new int[]{R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout,
                        R.layout.setting_item_single_line_right_arrow_layout});
        // Slot 5 holds the last two rows, alwaysRequestDesktop and neverSavePwd, in slots 22 and
        // 23.
        sIncludes.setIncludes(5, new String[]{"setting_item_single_line_right_arrow_layout", "setting_item_single_line_right_arrow_layout"},
                new int[]{22, 23}, new int[]{R.layout.setting_item_single_line_right_arrow_layout, R.layout.setting_item_single_line_right_arrow_layout});
        // Null means no view is looked up by id alone; every referenced view comes from a tagged
        // slot or an include.
        sViewsWithIds = null;
    }
    /**
     * Root view at slot 0. Its start and end padding follow the notch insets from the
     * UiChangeViewModel.
     */
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final HwColumnLinearLayout columnLayout;
    /**
     * Section subtitle bindings. executeBindings gives them only a subtitle string and the notch
     * padding params.
     */
    @Nullable
    private final SettingSubtitleLayoutBinding permissionSubtitle;
    @Nullable
    private final SettingSubtitleLayoutBinding pageElementsSubtitle;
    @Nullable
    private final SettingSubtitleLayoutBinding personalisationSubtitle;
    @NonNull
    private final HwAdvancedCardView cardView;
    /**
     * The row bindings below share one arrow-row type. Each gets a key, title, click handler, max
     * width and notch params. Some also get visibility and divider state computed from the view
     * model.
     */
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding allSiteItem;
    /**
     * The plain LinearLayout and card containers are referenced only in the constructor, where
     * their binding tags are cleared.
     */
    @NonNull
    private final LinearLayout headerLinearLayout;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding locationInfoItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding cameraItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding micItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding calendarItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding midiItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding emeItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding personalizationItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding appQueryItem;
    @NonNull
    private final LinearLayout secondLinearLayout;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding cookiesItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding javaScriptItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding adFilterItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding adaptiveLayoutItem;
    @NonNull
    private final LinearLayout thirdLinearLayout;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding alwaysRequestDesktopItem;
    @Nullable
    private final SettingItemSingleLineRightArrowLayoutBinding neverSavePwdItem;
    /**
     * Pending-work bit mask, touched only under synchronized(this). Bits 0x1 to 0x100 match
     * LiveData registrations 0 to 8 in onFieldChange order. 0x200 marks a new UiChangeViewModel,
     * 0x400 a new SiteSettingViewModel and 0x800 a full rebind. The constructor's invalidateAll
     * replaces the all-ones start value with 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated tree once, fills a 24-slot array of
     * tagged views and included bindings, and the private constructor unpacks that array.
     */
    public SiteSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SiteSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData observer slots, one per registration id 0 to 8 used in
        // executeBindings and onFieldChange. Observing another LiveData means raising this count
        // and adding a matching case.
        super(bindingComponent, root, 9);
        this.scrollView = (BounceScrollView) bindings[0];
        // Clearing the tag drops the marker mapBindings used to locate this view. Each container
        // below is treated the same way.
        this.scrollView.setTag(null);
        this.columnLayout = (HwColumnLinearLayout) bindings[1];
        this.columnLayout.setTag(null);
        this.permissionSubtitle = (SettingSubtitleLayoutBinding) bindings[7];
        // setContainedBinding links the include to this binding, so the include's rebind requests
        // go through this binding. Each included binding below is registered the same way.
        setContainedBinding(this.permissionSubtitle);
        this.pageElementsSubtitle = (SettingSubtitleLayoutBinding) bindings[16];
        setContainedBinding(this.pageElementsSubtitle);
        this.personalisationSubtitle = (SettingSubtitleLayoutBinding) bindings[21];
        setContainedBinding(this.personalisationSubtitle);
        this.cardView = (HwAdvancedCardView) bindings[2];
        this.cardView.setTag(null);
        this.allSiteItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[6];
        setContainedBinding(this.allSiteItem);
        this.headerLinearLayout = (LinearLayout) bindings[3];
        this.headerLinearLayout.setTag(null);
        this.locationInfoItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[8];
        setContainedBinding(this.locationInfoItem);
        this.cameraItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[9];
        setContainedBinding(this.cameraItem);
        this.micItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[10];
        setContainedBinding(this.micItem);
        this.calendarItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[11];
        setContainedBinding(this.calendarItem);
        this.midiItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[12];
        setContainedBinding(this.midiItem);
        this.emeItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[13];
        setContainedBinding(this.emeItem);
        this.personalizationItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[14];
        setContainedBinding(this.personalizationItem);
        this.appQueryItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[15];
        setContainedBinding(this.appQueryItem);
        this.secondLinearLayout = (LinearLayout) bindings[4];
        this.secondLinearLayout.setTag(null);
        this.cookiesItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[17];
        setContainedBinding(this.cookiesItem);
        this.javaScriptItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[18];
        setContainedBinding(this.javaScriptItem);
        this.adFilterItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[19];
        setContainedBinding(this.adFilterItem);
        this.adaptiveLayoutItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[20];
        setContainedBinding(this.adaptiveLayoutItem);
        this.thirdLinearLayout = (LinearLayout) bindings[5];
        this.thirdLinearLayout.setTag(null);
        this.alwaysRequestDesktopItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[22];
        setContainedBinding(this.alwaysRequestDesktopItem);
        this.neverSavePwdItem = (SettingItemSingleLineRightArrowLayoutBinding) bindings[23];
        setContainedBinding(this.neverSavePwdItem);
        // Attaches this binding to the root view, so it can later be fetched from that view.
        setRootTag(root);
        // Must run last: it marks a full rebind and calls into each included binding, so every
        // field has to be assigned first. The pass it schedules is the first one and writes all
        // state.
        invalidateAll();
    }

    /**
     * Marks this binding and all its included bindings as needing a complete rebind, then
     * schedules one pass. Used for the first bind and whenever state read only on full rebinds
     * must be refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough: 0x800 is part of every input-bit mask tested in
            // executeBindings, so it alone makes every section run.
            mDirtyFlags = 0x800L;
        }
        // The included rows are invalidated too, so their internal bindings redo everything even
        // if the values pushed from here are unchanged.
        allSiteItem.invalidateAll();
        permissionSubtitle.invalidateAll();
        locationInfoItem.invalidateAll();
        cameraItem.invalidateAll();
        micItem.invalidateAll();
        calendarItem.invalidateAll();
        midiItem.invalidateAll();
        emeItem.invalidateAll();
        personalizationItem.invalidateAll();
        appQueryItem.invalidateAll();
        pageElementsSubtitle.invalidateAll();
        cookiesItem.invalidateAll();
        javaScriptItem.invalidateAll();
        adFilterItem.invalidateAll();
        adaptiveLayoutItem.invalidateAll();
        personalisationSubtitle.invalidateAll();
        alwaysRequestDesktopItem.invalidateAll();
        neverSavePwdItem.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true as soon as this binding or any of its 18 included bindings has work queued. The
     * own mask is checked under the lock first, then the includes in the order they are
     * invalidated. It returns false only when all of these checks come up empty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (allSiteItem.hasPendingBindings()) {
            return true;
        }
        if (permissionSubtitle.hasPendingBindings()) {
            return true;
        }
        if (locationInfoItem.hasPendingBindings()) {
            return true;
        }
        if (cameraItem.hasPendingBindings()) {
            return true;
        }
        if (micItem.hasPendingBindings()) {
            return true;
        }
        if (calendarItem.hasPendingBindings()) {
            return true;
        }
        if (midiItem.hasPendingBindings()) {
            return true;
        }
        if (emeItem.hasPendingBindings()) {
            return true;
        }
        if (personalizationItem.hasPendingBindings()) {
            return true;
        }
        if (appQueryItem.hasPendingBindings()) {
            return true;
        }
        if (pageElementsSubtitle.hasPendingBindings()) {
            return true;
        }
        if (cookiesItem.hasPendingBindings()) {
            return true;
        }
        if (javaScriptItem.hasPendingBindings()) {
            return true;
        }
        if (adFilterItem.hasPendingBindings()) {
            return true;
        }
        if (adaptiveLayoutItem.hasPendingBindings()) {
            return true;
        }
        if (personalisationSubtitle.hasPendingBindings()) {
            return true;
        }
        if (alwaysRequestDesktopItem.hasPendingBindings()) {
            return true;
        }
        if (neverSavePwdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a generic variable id to the typed setter. It returns false for ids this layout does
     * not declare, so callers can tell the value was ignored. A wrong object type for a known id
     * fails the cast with ClassCastException; null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SiteSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new model and sets 0x200, which is in the notch mask 0xa02, so the next pass
     * re-reads and re-observes its notchPaddingParams. A null model is accepted and leads to null
     * params and zero padding.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding's own properties hear about the swap before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Sets 0x400, which is in every view-model mask, so a new model re-registers all eight of its
     * LiveData fields and re-sends the click handler. A null model makes each toggled row read as
     * hidden and the max width read as 0, since missing values unbox to false and 0.
     */
    @Override
    public void setViewModel(@Nullable SiteSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner down to each included binding, so LiveData observed inside the rows follows
     * the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        allSiteItem.setLifecycleOwner(lifecycleOwner);
        permissionSubtitle.setLifecycleOwner(lifecycleOwner);
        locationInfoItem.setLifecycleOwner(lifecycleOwner);
        cameraItem.setLifecycleOwner(lifecycleOwner);
        micItem.setLifecycleOwner(lifecycleOwner);
        calendarItem.setLifecycleOwner(lifecycleOwner);
        midiItem.setLifecycleOwner(lifecycleOwner);
        emeItem.setLifecycleOwner(lifecycleOwner);
        personalizationItem.setLifecycleOwner(lifecycleOwner);
        appQueryItem.setLifecycleOwner(lifecycleOwner);
        pageElementsSubtitle.setLifecycleOwner(lifecycleOwner);
        cookiesItem.setLifecycleOwner(lifecycleOwner);
        javaScriptItem.setLifecycleOwner(lifecycleOwner);
        adFilterItem.setLifecycleOwner(lifecycleOwner);
        adaptiveLayoutItem.setLifecycleOwner(lifecycleOwner);
        personalisationSubtitle.setLifecycleOwner(lifecycleOwner);
        alwaysRequestDesktopItem.setLifecycleOwner(lifecycleOwner);
        neverSavePwdItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered LiveData fires. localFieldId is the id given to
     * updateLiveDataRegistration in executeBindings, so these case numbers and those ids must stay
     * in step. Returning true tells the base class to schedule a rebind; unknown ids return false
     * and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked cast relies on id 0 being registered only with the eme LiveData,
                // as executeBindings does.
                return onChangeViewModelIsEmeShown((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangeViewModelSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelIsMicShown((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelIsCalendarShown((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelIsAppQueryShown((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelIsMidiShown((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelIsPersonalizationShown((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelAdaptiveLayoutShown((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below sets only its own bit, and only when fieldId is 0, the whole-value change
     * a LiveData reports; any other id returns false. Eme's 0x1 is in masks 0xcf9, 0xcf1, 0xce1,
     * 0xca1 and 0xc01, so it redoes eme visibility and the camera, mic, calendar and midi
     * dividers.
     */
    private boolean onChangeViewModelIsEmeShown(MutableLiveData<Boolean> ViewModelIsEmeShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in the notch mask 0xa02 only. It re-reads the insets without touching any
     * view-model state.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 selects the max-width read (masks 0xdfd and 0xc04) and none of the divider chains.
     */
    private boolean onChangeViewModelSummaryMaxWidth(MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in 0xcf9 and 0xc08, so a mic change redoes mic visibility and the camera divider.
     * Mic's own divider depends only on the rows after it.
     */
    private boolean onChangeViewModelIsMicShown(MutableLiveData<Boolean> ViewModelIsMicShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in 0xcf9, 0xcf1 and 0xc10, so a calendar change updates the camera and mic
     * dividers as well as calendar visibility.
     */
    private boolean onChangeViewModelIsCalendarShown(MutableLiveData<Boolean> ViewModelIsCalendarShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is in every permission divider mask and in 0xc20, since appQuery is the last row in
     * that group and ends every chain.
     */
    private boolean onChangeViewModelIsAppQueryShown(MutableLiveData<Boolean> ViewModelIsAppQueryShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in 0xcf9, 0xcf1, 0xce1 and 0xc40, covering the camera, mic and calendar dividers
     * plus midi visibility.
     */
    private boolean onChangeViewModelIsMidiShown(MutableLiveData<Boolean> ViewModelIsMidiShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is in 0xcf9, 0xcf1, 0xce1, 0xca1, 0xca0 and 0xc80, so personalization affects every
     * divider above it and its own visibility.
     */
    private boolean onChangeViewModelIsPersonalizationShown(MutableLiveData<Boolean> ViewModelIsPersonalizationShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 reaches only 0xd00 and 0xdfd: the page-elements dividers and adaptive-layout
     * visibility.
     */
    private boolean onChangeViewModelAdaptiveLayoutShown(MutableLiveData<Boolean> ViewModelAdaptiveLayoutShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass in four stages: snapshot and clear the mask, read the LiveData the
     * dirty bits touch, derive the visibility and divider booleans, then write to the views and
     * run the included bindings. Bits above 0x800 are never stored in mDirtyFlags. They are added
     * only to the local copy, to record which side of a hidden or shown test was taken, so later
     * stages know to re-read what that side depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing the field under the lock means a change arriving
            // during this pass sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The models are read once into locals, so a setter racing with this pass takes effect on
        // the following pass.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        SiteSettingViewModel viewModel = mViewModel;
        // 0xd00 covers a full rebind, a new view model or an adaptive-layout change. These are the
        // inputs of the page-elements group that the cast-screen and ad-filter checks feed.
        long adaptiveLayoutFlags = dirtyFlags & 0xd00L;
        if (adaptiveLayoutFlags != 0L) {
            if (adaptiveLayoutFlags != 0L) {
                dirtyFlags |= CastScreenUtil.isCastScreen() ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0xd00L) != 0L) {
                dirtyFlags |= !GrsManager.getInstance().isAdFilterEnabled() ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0xd00L) != 0L) {
                dirtyFlags |= !GrsManager.getInstance().isAdFilterEnabled() || CastScreenUtil.isCastScreen()
                        ? 0x200000L : 0x100000L;
            }
        }
        // Notch padding is read when 0xa02 is dirty: a full rebind, a new UiChangeViewModel or a
        // notchPaddingParams change. A missing model or value gives null params and zero insets.
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParams;
        int uiChangeViewModelNotchPaddingParamsInsertLeft;
        int uiChangeViewModelNotchPaddingParamsInsertRight;
        if ((dirtyFlags & 0xa02L) != 0L) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            // Registering under id 1 attaches the observer to whatever LiveData the current model
            // holds, replacing any earlier one. Passing null only removes the observer.
            updateLiveDataRegistration(1, notchPaddingParams);
            if (notchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParams = notchPaddingParams.getValue();
            } else {
                uiChangeViewModelNotchPaddingParams = null;
            }
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParams.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParams.insertRight;
            } else {
                uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
                uiChangeViewModelNotchPaddingParamsInsertRight = 0;
            }
        } else {
            uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            uiChangeViewModelNotchPaddingParamsInsertRight = 0;
            uiChangeViewModelNotchPaddingParams = null;
        }
        LiveData<Boolean> viewModelIsEmeShown;
        Boolean viewModelIsEmeShownValue;
        boolean micHidden;
        LiveData<Boolean> viewModelIsMidiShown;
        boolean calendarHidden;
        boolean midiHidden;
        boolean personalizationHidden;
        boolean emeHidden;
        boolean adaptiveLayoutHidden;
        boolean appQueryHidden;
        int viewModelSummaryMaxWidthViewModelGetValueInt;
        Boolean viewModelIsMidiShownValue;
        Boolean viewModelIsPersonalizationShownValue;
        LiveData<Boolean> viewModelIsPersonalizationShown;
        LiveData<Boolean> viewModelIsAppQueryShown;
        Boolean viewModelIsAppQueryShownValue;
        // 0xdfd covers every SiteSettingViewModel input: 0x400, 0x800 and all view-model LiveData
        // bits. This block is skipped only when the pass came from the notch bits 0x2 or 0x200
        // alone.
        if ((dirtyFlags & 0xdfdL) != 0L) {
            // Eme is read when eme, personalization or appQuery changed (0xca1), because midi's
            // divider, computed under the same mask, depends on all three.
            long emeFlags = dirtyFlags & 0xca1L;
            if (emeFlags != 0L) {
                if (viewModel != null) {
                    viewModelIsEmeShown = viewModel.isEmeShown;
                } else {
                    viewModelIsEmeShown = null;
                }
                updateLiveDataRegistration(0, viewModelIsEmeShown);
                if (viewModelIsEmeShown != null) {
                    viewModelIsEmeShownValue = viewModelIsEmeShown.getValue();
                } else {
                    viewModelIsEmeShownValue = null;
                }
                // safeUnbox turns a null Boolean into false. A missing model, LiveData or value
                // therefore makes the row count as hidden.
                emeHidden = !ViewDataBinding.safeUnbox(viewModelIsEmeShownValue);
                if (emeFlags != 0L) {
                    if (emeHidden) {
                        // Branch bit for emeHidden being true. It is part of 0xa2008000000, which
                        // later triggers the personalization re-read.
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                emeHidden = false;
                viewModelIsEmeShown = null;
                viewModelIsEmeShownValue = null;
            }
            // Max width is read only under 0xc04. A missing value unboxes to 0 and is passed to
            // each row unchanged.
            if ((dirtyFlags & 0xc04L) != 0L) {
                LiveData<Integer> viewModelSummaryMaxWidth;
                if (viewModel != null) {
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                } else {
                    viewModelSummaryMaxWidth = null;
                }
                updateLiveDataRegistration(2, viewModelSummaryMaxWidth);
                viewModelSummaryMaxWidthViewModelGetValueInt = ViewDataBinding.safeUnbox(
                        viewModelSummaryMaxWidth != null ? viewModelSummaryMaxWidth.getValue() : null);
            } else {
                viewModelSummaryMaxWidthViewModelGetValueInt = 0;
            }
            // Mic and calendar share mask 0xcf9 because the camera divider, which is computed
            // under that mask, needs both.
            long micFlags = dirtyFlags & 0xcf9L;
            if (micFlags != 0L) {
                LiveData<Boolean> viewModelIsMicShown;
                if (viewModel != null) {
                    viewModelIsMicShown = viewModel.isMicShown;
                } else {
                    viewModelIsMicShown = null;
                }
                updateLiveDataRegistration(3, viewModelIsMicShown);
                micHidden = !ViewDataBinding.safeUnbox(
                        viewModelIsMicShown != null ? viewModelIsMicShown.getValue() : null);
                if (micFlags != 0L) {
                    // 0x8000000000 means mic hidden. It is half of 0x8080000000, which triggers
                    // the midi re-read below.
                    dirtyFlags |= micHidden ? 0x8000000000L : 0x4000000000L;
                }
            } else {
                micHidden = false;
            }
            long calendarFlags = dirtyFlags & 0xcf9L;
            if (calendarFlags != 0L) {
                LiveData<Boolean> viewModelIsCalendarShown;
                if (viewModel != null) {
                    viewModelIsCalendarShown = viewModel.isCalendarShown;
                } else {
                    viewModelIsCalendarShown = null;
                }
                updateLiveDataRegistration(4, viewModelIsCalendarShown);
                calendarHidden = !ViewDataBinding.safeUnbox(
                        viewModelIsCalendarShown != null ? viewModelIsCalendarShown.getValue() : null);
                if (calendarFlags != 0L) {
                    // 0x80000000 means calendar hidden, the other half of the 0x8080000000 midi
                    // trigger.
                    dirtyFlags |= calendarHidden ? 0x80000000L : 0x40000000L;
                }
            } else {
                calendarHidden = false;
            }
            // AppQuery is read here only under its own mask 0xc20. Otherwise it is read at the end
            // of the chain, only if some divider branch needs it.
            if ((dirtyFlags & 0xc20L) != 0L) {
                if (viewModel != null) {
                    viewModelIsAppQueryShown = viewModel.isAppQueryShown;
                } else {
                    viewModelIsAppQueryShown = null;
                }
                updateLiveDataRegistration(5, viewModelIsAppQueryShown);
                if (viewModelIsAppQueryShown != null) {
                    viewModelIsAppQueryShownValue = viewModelIsAppQueryShown.getValue();
                } else {
                    viewModelIsAppQueryShownValue = null;
                }
                appQueryHidden = !ViewDataBinding.safeUnbox(viewModelIsAppQueryShownValue);
            } else {
                viewModelIsAppQueryShown = null;
                viewModelIsAppQueryShownValue = null;
                appQueryHidden = false;
            }
            // Midi is read for 0xce1, the set that feeds the calendar divider and everything above
            // it.
            long midiFlags = dirtyFlags & 0xce1L;
            if (midiFlags != 0L) {
                if (viewModel != null) {
                    viewModelIsMidiShown = viewModel.isMidiShown;
                } else {
                    viewModelIsMidiShown = null;
                }
                updateLiveDataRegistration(6, viewModelIsMidiShown);
                if (viewModelIsMidiShown != null) {
                    viewModelIsMidiShownValue = viewModelIsMidiShown.getValue();
                } else {
                    viewModelIsMidiShownValue = null;
                }
                midiHidden = !ViewDataBinding.safeUnbox(viewModelIsMidiShownValue);
                if (midiFlags != 0L) {
                    if (midiHidden) {
                        // 0x800000 means midi hidden. It is one of the three bits in 0x2820000
                        // that trigger the eme re-read.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                viewModelIsMidiShownValue = null;
                viewModelIsMidiShown = null;
                midiHidden = false;
            }
            // Personalization is read for 0xca0, which covers only its own bit and appQuery plus
            // model changes, since the eme divider needs no more.
            long personalizationFlags = dirtyFlags & 0xca0L;
            if (personalizationFlags != 0L) {
                if (viewModel != null) {
                    viewModelIsPersonalizationShown = viewModel.isPersonalizationShown;
                } else {
                    viewModelIsPersonalizationShown = null;
                }
                updateLiveDataRegistration(7, viewModelIsPersonalizationShown);
                if (viewModelIsPersonalizationShown != null) {
                    viewModelIsPersonalizationShownValue = viewModelIsPersonalizationShown.getValue();
                } else {
                    viewModelIsPersonalizationShownValue = null;
                }
                personalizationHidden = !ViewDataBinding.safeUnbox(viewModelIsPersonalizationShownValue);
                if (personalizationFlags != 0L) {
                    if (personalizationHidden) {
                        // 0x20000000 means personalization hidden. It is part of 0x82008a000,
                        // which triggers the late appQuery read.
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                viewModelIsPersonalizationShown = null;
                viewModelIsPersonalizationShownValue = null;
                personalizationHidden = false;
            }
            // The adaptive-layout shown flag feeds adFilter's divider and the adaptive row's
            // visibility.
            if ((dirtyFlags & 0xd00L) != 0L) {
                LiveData<Boolean> viewModelAdaptiveLayoutShown;
                if (viewModel != null) {
                    viewModelAdaptiveLayoutShown = viewModel.adaptiveLayoutShown;
                } else {
                    viewModelAdaptiveLayoutShown = null;
                }
                updateLiveDataRegistration(8, viewModelAdaptiveLayoutShown);
                adaptiveLayoutHidden = !ViewDataBinding.safeUnbox(
                        viewModelAdaptiveLayoutShown != null ? viewModelAdaptiveLayoutShown.getValue() : null);
            } else {
                adaptiveLayoutHidden = false;
            }
        } else {
            // Nothing view-model related is dirty. These defaults only give each local a value:
            // every write that would use them is gated by a mask containing 0x400 or 0x800, and
            // those bits are clean here.
            adaptiveLayoutHidden = false;
            viewModelIsPersonalizationShownValue = null;
            viewModelIsEmeShown = null;
            viewModelIsEmeShownValue = null;
            micHidden = false;
            viewModelIsAppQueryShownValue = null;
            viewModelIsMidiShown = null;
            viewModelIsMidiShownValue = null;
            viewModelSummaryMaxWidthViewModelGetValueInt = 0;
            viewModelIsPersonalizationShown = null;
            appQueryHidden = false;
            emeHidden = false;
            calendarHidden = false;
            midiHidden = false;
            viewModelIsAppQueryShown = null;
            personalizationHidden = false;
        }
        boolean javaScriptItemNoDivider;
        boolean cookiesItemNoDivider;
        // Page-elements dividers: with the adaptive row hidden, adFilter drops its divider.
        // javaScript does the same when adFilter is also gone, and cookies does when casting hides
        // both javaScript and adFilter. Example: ad filter disabled, not casting, adaptive hidden
        // gives javaScript no divider while cookies keeps one.
        if ((dirtyFlags & 0xd00L) != 0L) {
            javaScriptItemNoDivider = !GrsManager.getInstance().isAdFilterEnabled() || CastScreenUtil.isCastScreen()
                    ? adaptiveLayoutHidden : false;
            if (CastScreenUtil.isCastScreen()) {
                cookiesItemNoDivider = adaptiveLayoutHidden;
            } else {
                cookiesItemNoDivider = false;
            }
        } else {
            javaScriptItemNoDivider = false;
            cookiesItemNoDivider = false;
        }
        // Re-reads midi when the mic or calendar branch came out hidden, since the chains through
        // them then depend on midi. If the earlier block already read midi, this repeats the read
        // with the same LiveData and id 6.
        if ((dirtyFlags & 0x8080000000L) != 0L) {
            if (viewModel != null) {
                viewModelIsMidiShown = viewModel.isMidiShown;
            }
            updateLiveDataRegistration(6, viewModelIsMidiShown);
            midiHidden = !ViewDataBinding.safeUnbox(
                    viewModelIsMidiShown != null ? viewModelIsMidiShown.getValue() : viewModelIsMidiShownValue);
            if ((dirtyFlags & 0xce1L) != 0L) {
                if (midiHidden) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // Each item below drops its divider when every item after it in the group is hidden
        long calendarMidiFlags = dirtyFlags & 0xcf1L;
        // calendarMidiHidden is true only when calendar and midi are both hidden. Its true branch
        // bit 0x2000000 joins the eme re-read trigger 0x2820000.
        boolean calendarMidiHidden;
        if (calendarMidiFlags != 0L) {
            if (calendarHidden) {
                calendarMidiHidden = midiHidden;
            } else {
                calendarMidiHidden = false;
            }
            if (calendarMidiFlags != 0L) {
                dirtyFlags |= calendarMidiHidden ? 0x2000000L : 0x1000000L;
            }
        } else {
            calendarMidiHidden = false;
        }
        // micMidiHidden requires mic, calendar and midi all hidden. Its true bit 0x20000 is the
        // third member of 0x2820000.
        long micMidiFlags = dirtyFlags & 0xcf9L;
        boolean micMidiHidden;
        if (micMidiFlags != 0L) {
            if (micHidden) {
                micMidiHidden = calendarHidden ? midiHidden : false;
            } else {
                micMidiHidden = false;
            }
            if (micMidiFlags != 0L) {
                dirtyFlags |= micMidiHidden ? 0x20000L : 0x10000L;
            }
        } else {
            micMidiHidden = false;
        }
        // Eme is needed as soon as any chain ending at midi, or midi alone, came out all hidden.
        // The check reads it again with the same fallback rules as midi.
        if ((dirtyFlags & 0x2820000L) != 0L) {
            if (viewModel != null) {
                viewModelIsEmeShown = viewModel.isEmeShown;
            }
            updateLiveDataRegistration(0, viewModelIsEmeShown);
            emeHidden = !ViewDataBinding.safeUnbox(
                    viewModelIsEmeShown != null ? viewModelIsEmeShown.getValue() : viewModelIsEmeShownValue);
            if ((dirtyFlags & 0xca1L) != 0L) {
                if (emeHidden) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        }
        // Extends the mic chain through eme. Its true bit 0x8000000 is one of the personalization
        // triggers in 0xa2008000000.
        long micMidiEmeFlags = dirtyFlags & 0xcf9L;
        boolean micMidiEmeHidden;
        if (micMidiEmeFlags != 0L) {
            if (micMidiHidden) {
                micMidiEmeHidden = emeHidden;
            } else {
                micMidiEmeHidden = false;
            }
            if (micMidiEmeFlags != 0L) {
                dirtyFlags |= micMidiEmeHidden ? 0x8000000L : 0x4000000L;
            }
        } else {
            micMidiEmeHidden = false;
        }
        // Midi and eme both hidden. Its true bit 0x80000000000 is also a personalization trigger.
        long midiEmeFlags = dirtyFlags & 0xce1L;
        boolean midiEmeHidden;
        if (midiEmeFlags != 0L) {
            if (midiHidden) {
                midiEmeHidden = emeHidden;
            } else {
                midiEmeHidden = false;
            }
            if (midiEmeFlags != 0L) {
                dirtyFlags |= midiEmeHidden ? 0x80000000000L : 0x40000000000L;
            }
        } else {
            midiEmeHidden = false;
        }
        // Calendar through eme all hidden. Its true bit 0x2000000000 completes the personalization
        // trigger set.
        long calendarMidiEmeFlags = dirtyFlags & 0xcf1L;
        boolean calendarMidiEmeHidden;
        if (calendarMidiEmeFlags != 0L) {
            if (calendarMidiHidden) {
                calendarMidiEmeHidden = emeHidden;
            } else {
                calendarMidiEmeHidden = false;
            }
            if (calendarMidiEmeFlags != 0L) {
                dirtyFlags |= calendarMidiEmeHidden ? 0x2000000000L : 0x1000000000L;
            }
        } else {
            calendarMidiEmeHidden = false;
        }
        // Personalization is re-read whenever eme is hidden or a chain ending at eme is all
        // hidden, since only then does any divider depend on it.
        if ((dirtyFlags & 0xa2008000000L) != 0L) {
            if (viewModel != null) {
                viewModelIsPersonalizationShown = viewModel.isPersonalizationShown;
            }
            updateLiveDataRegistration(7, viewModelIsPersonalizationShown);
            personalizationHidden = !ViewDataBinding.safeUnbox(viewModelIsPersonalizationShown != null
                    ? viewModelIsPersonalizationShown.getValue() : viewModelIsPersonalizationShownValue);
            if ((dirtyFlags & 0xca0L) != 0L) {
                if (personalizationHidden) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        // The next four booleans each extend a chain through personalization. Their true bits
        // 0x2000, 0x80000, 0x800000000 and 0x8000 make up 0x82008a000, the appQuery trigger.
        long micMidiEmePersonalizationFlags = dirtyFlags & 0xcf9L;
        boolean micMidiEmePersonalizationHidden;
        if (micMidiEmePersonalizationFlags != 0L) {
            if (micMidiEmeHidden) {
                micMidiEmePersonalizationHidden = personalizationHidden;
            } else {
                micMidiEmePersonalizationHidden = false;
            }
            if (micMidiEmePersonalizationFlags != 0L) {
                dirtyFlags |= micMidiEmePersonalizationHidden ? 0x2000L : 0x1000L;
            }
        } else {
            micMidiEmePersonalizationHidden = false;
        }
        long calendarMidiEmePersonalizationFlags = dirtyFlags & 0xcf1L;
        boolean calendarMidiEmePersonalizationHidden;
        if (calendarMidiEmePersonalizationFlags != 0L) {
            if (calendarMidiEmeHidden) {
                calendarMidiEmePersonalizationHidden = personalizationHidden;
            } else {
                calendarMidiEmePersonalizationHidden = false;
            }
            if (calendarMidiEmePersonalizationFlags != 0L) {
                dirtyFlags |= calendarMidiEmePersonalizationHidden ? 0x80000L : 0x40000L;
            }
        } else {
            calendarMidiEmePersonalizationHidden = false;
        }
        long emePersonalizationFlags = dirtyFlags & 0xca1L;
        boolean emePersonalizationHidden;
        if (emePersonalizationFlags != 0L) {
            if (emeHidden) {
                emePersonalizationHidden = personalizationHidden;
            } else {
                emePersonalizationHidden = false;
            }
            if (emePersonalizationFlags != 0L) {
                dirtyFlags |= emePersonalizationHidden ? 0x800000000L : 0x400000000L;
            }
        } else {
            emePersonalizationHidden = false;
        }
        long midiEmePersonalizationFlags = dirtyFlags & 0xce1L;
        boolean midiEmePersonalizationHidden;
        if (midiEmePersonalizationFlags != 0L) {
            if (midiEmeHidden) {
                midiEmePersonalizationHidden = personalizationHidden;
            } else {
                midiEmePersonalizationHidden = false;
            }
            if (midiEmePersonalizationFlags != 0L) {
                dirtyFlags |= midiEmePersonalizationHidden ? 0x8000L : 0x4000L;
            }
        } else {
            midiEmePersonalizationHidden = false;
        }
        // AppQuery is read last, and only when some chain already reaches personalization with
        // every row hidden. Otherwise the appQueryHidden from the earlier block, or false, stands.
        if ((dirtyFlags & 0x82008a000L) != 0L) {
            if (viewModel != null) {
                viewModelIsAppQueryShown = viewModel.isAppQueryShown;
            }
            updateLiveDataRegistration(5, viewModelIsAppQueryShown);
            appQueryHidden = !ViewDataBinding.safeUnbox(viewModelIsAppQueryShown != null
                    ? viewModelIsAppQueryShown.getValue() : viewModelIsAppQueryShownValue);
        }
        // A row drops its divider only if every row after it, up to appQuery, is hidden; the
        // expression groups as (mask set and chain hidden) ? appQueryHidden : false. Example: midi
        // shown, with eme, personalization and appQuery hidden, makes midiItemNoDivider true.
        // Calendar keeps its divider because its chain needs midi hidden.
        long cameraDividerFlags = dirtyFlags & 0xcf9L;
        boolean cameraItemNoDivider = cameraDividerFlags != 0L && micMidiEmePersonalizationHidden ? appQueryHidden : false;
        long calendarDividerFlags = dirtyFlags & 0xce1L;
        boolean calendarItemNoDivider = calendarDividerFlags != 0L && midiEmePersonalizationHidden ? appQueryHidden : false;
        long micDividerFlags = dirtyFlags & 0xcf1L;
        boolean micItemNoDivider = micDividerFlags != 0L && calendarMidiEmePersonalizationHidden ? appQueryHidden : false;
        long emeDividerFlags = dirtyFlags & 0xca0L;
        boolean emeItemNoDivider = emeDividerFlags != 0L && personalizationHidden ? appQueryHidden : false;
        long midiDividerFlags = dirtyFlags & 0xca1L;
        boolean midiItemNoDivider = midiDividerFlags != 0L && emePersonalizationHidden ? appQueryHidden : false;
        // The scroll view gets relative start and end padding from the insets, so the notch side
        // follows layout direction. Every subtitle and row also receives the params.
        if ((dirtyFlags & 0xa02L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertRight);
            this.permissionSubtitle.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.pageElementsSubtitle.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.personalisationSubtitle.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.allSiteItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.locationInfoItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.cameraItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.micItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.calendarItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.midiItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.emeItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.personalizationItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.appQueryItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.cookiesItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.javaScriptItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.adFilterItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.adaptiveLayoutItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.alwaysRequestDesktopItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
            this.neverSavePwdItem.setNotchPaddingParams(uiChangeViewModelNotchPaddingParams);
        }
        // Fixed state is written only on a full rebind (0x800): resource titles, keys, the
        // always-off dividers on each group's last row, and javaScript and adFilter visibility. A
        // change in cast-screen or ad-filter state therefore shows only after invalidateAll.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.permissionSubtitle.setSubTitle(getRoot().getResources().getString(R.string.settings_site_permission));
            this.pageElementsSubtitle.setSubTitle(getRoot().getResources().getString(R.string.settings_web_page_elements));
            this.personalisationSubtitle.setSubTitle(getRoot().getResources().getString(R.string.settings_site_personisation));
            this.allSiteItem.setKeyVar("allSite");
            this.allSiteItem.setNoDivider(true);
            this.allSiteItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_all_site));
            this.locationInfoItem.setKeyVar("locationInfo");
            this.locationInfoItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_location_info));
            this.cameraItem.setKeyVar("camera");
            this.cameraItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_camera));
            this.micItem.setKeyVar("mic");
            this.micItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_mic));
            this.calendarItem.setKeyVar("calendar");
            this.calendarItem.setTitleVar(getRoot().getResources().getString(R.string.service_dialog_calender_permission_key));
            this.midiItem.setKeyVar("midi");
            this.midiItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_midi));
            this.emeItem.setKeyVar("eme");
            this.emeItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_eme));
            this.personalizationItem.setKeyVar("personalization");
            this.personalizationItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_personalization));
            this.appQueryItem.setKeyVar("appQuery");
            this.appQueryItem.setNoDivider(true);
            this.appQueryItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_install));
            this.cookiesItem.setKeyVar("cookies");
            this.cookiesItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_cookies));
            this.javaScriptItem.setKeyVar("javaScript");
            this.javaScriptItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_java_script));
            this.javaScriptItem.setIsGone(CastScreenUtil.isCastScreen());
            this.adFilterItem.setKeyVar("adFilter");
            this.adFilterItem.setTitleVar(getRoot().getResources().getString(R.string.ad_filter));
            // adFilter is gone when the ad filter is disabled or the screen is being cast.
            // javaScript above is gone only when casting.
            this.adFilterItem.setIsGone(!GrsManager.getInstance().isAdFilterEnabled() ? true : CastScreenUtil.isCastScreen());
            this.adaptiveLayoutItem.setKeyVar("adaptiveLayout");
            this.adaptiveLayoutItem.setNoDivider(true);
            this.adaptiveLayoutItem.setTitleVar(getRoot().getResources().getString(R.string.adaptive_layout_title));
            this.alwaysRequestDesktopItem.setKeyVar("alwaysRequestDesktop");
            this.alwaysRequestDesktopItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_always_request_desktop));
            this.neverSavePwdItem.setKeyVar("neverSavePwd");
            this.neverSavePwdItem.setNoDivider(true);
            this.neverSavePwdItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_site_setting_never_save_pwd));
        }
        // The view model doubles as each row's click handler, so it is re-sent whenever the model
        // changes. A null model passes null to each row.
        if ((dirtyFlags & 0xc00L) != 0L) {
            allSiteItem.setClickHandler(viewModel);
            locationInfoItem.setClickHandler(viewModel);
            cameraItem.setClickHandler(viewModel);
            micItem.setClickHandler(viewModel);
            calendarItem.setClickHandler(viewModel);
            midiItem.setClickHandler(viewModel);
            emeItem.setClickHandler(viewModel);
            personalizationItem.setClickHandler(viewModel);
            appQueryItem.setClickHandler(viewModel);
            cookiesItem.setClickHandler(viewModel);
            javaScriptItem.setClickHandler(viewModel);
            adFilterItem.setClickHandler(viewModel);
            adaptiveLayoutItem.setClickHandler(viewModel);
            alwaysRequestDesktopItem.setClickHandler(viewModel);
            neverSavePwdItem.setClickHandler(viewModel);
        }
        // Every row gets the same summary width, which is 0 when no value is available.
        if ((dirtyFlags & 0xc04L) != 0L) {
            this.allSiteItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.locationInfoItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.cameraItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.micItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.calendarItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.midiItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.emeItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.personalizationItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.appQueryItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.cookiesItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.javaScriptItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.adFilterItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.adaptiveLayoutItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.alwaysRequestDesktopItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
            this.neverSavePwdItem.setMaxWidth(viewModelSummaryMaxWidthViewModelGetValueInt);
        }
        // Each divider write is gated by the mask its value was computed under, so a row is left
        // alone when nothing it depends on changed.
        if (cameraDividerFlags != 0L) {
            this.cameraItem.setNoDivider(cameraItemNoDivider);
        }
        if (micDividerFlags != 0L) {
            this.micItem.setNoDivider(micItemNoDivider);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            this.micItem.setIsGone(micHidden);
        }
        if (calendarDividerFlags != 0L) {
            this.calendarItem.setNoDivider(calendarItemNoDivider);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.calendarItem.setIsGone(calendarHidden);
        }
        if (midiDividerFlags != 0L) {
            this.midiItem.setNoDivider(midiItemNoDivider);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            this.midiItem.setIsGone(midiHidden);
        }
        if (emeDividerFlags != 0L) {
            this.emeItem.setNoDivider(emeItemNoDivider);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.emeItem.setIsGone(emeHidden);
        }
        // Personalization sits just above appQuery, so its divider simply follows appQuery's
        // visibility under the same 0xc20 gate.
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.personalizationItem.setNoDivider(appQueryHidden);
            this.appQueryItem.setIsGone(appQueryHidden);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            this.personalizationItem.setIsGone(personalizationHidden);
        }
        // All four page-element updates share 0xd00, matching the inputs read for
        // adaptiveLayoutHidden and the cast and ad-filter checks.
        if ((dirtyFlags & 0xd00L) != 0L) {
            this.cookiesItem.setNoDivider(cookiesItemNoDivider);
            this.javaScriptItem.setNoDivider(javaScriptItemNoDivider);
            this.adFilterItem.setNoDivider(adaptiveLayoutHidden);
            this.adaptiveLayoutItem.setIsGone(adaptiveLayoutHidden);
        }

        // The included bindings run after all the setters above, so each row applies its own
        // pending bindings with the new values in this same pass.
        ViewDataBinding.executeBindingsOn(allSiteItem);
        ViewDataBinding.executeBindingsOn(permissionSubtitle);
        ViewDataBinding.executeBindingsOn(locationInfoItem);
        ViewDataBinding.executeBindingsOn(cameraItem);
        ViewDataBinding.executeBindingsOn(micItem);
        ViewDataBinding.executeBindingsOn(calendarItem);
        ViewDataBinding.executeBindingsOn(midiItem);
        ViewDataBinding.executeBindingsOn(emeItem);
        ViewDataBinding.executeBindingsOn(personalizationItem);
        ViewDataBinding.executeBindingsOn(appQueryItem);
        ViewDataBinding.executeBindingsOn(pageElementsSubtitle);
        ViewDataBinding.executeBindingsOn(cookiesItem);
        ViewDataBinding.executeBindingsOn(javaScriptItem);
        ViewDataBinding.executeBindingsOn(adFilterItem);
        ViewDataBinding.executeBindingsOn(adaptiveLayoutItem);
        ViewDataBinding.executeBindingsOn(personalisationSubtitle);
        ViewDataBinding.executeBindingsOn(alwaysRequestDesktopItem);
        ViewDataBinding.executeBindingsOn(neverSavePwdItem);
    }
}
