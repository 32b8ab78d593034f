/*
 * Binds a seven-button tools menu, laid out in three rows, to a MainMenuViewModel, a MainViewModel
 * and several layout values (strip tab, landscape, notch insets, bottom margin, show flag), using
 * the androidx ViewDataBinding dirty-bit scheme. Most setters and every LiveData change callback
 * only OR a bit into dirtyFlags under the object lock and request a rebind. executeBindings then
 * takes a snapshot of both flag words, clears them, and derives each view value only when its mask
 * meets the snapshot. While it runs it sets more bits to record which strip, landscape and
 * page-visible branch was taken, and later blocks read those bits, so the order of its blocks
 * matters. Clicks pass through numbered listeners into _internalCallbackOnClick, which forwards
 * each one to a single view model method.
 */
package com.huawei.browser.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements OnClickListener.Listener so that each numbered OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its own id.
 */
public class MainMenuToolsBoxLayoutBindingImpl extends MainMenuToolsBoxLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts. Together with a null sViewsWithIds,
     * this means every view reached by the binding comes from the positional bindings array filled
     * by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The three row containers are held privately, unlike the buttons exposed by the superclass.
     * Only executeBindings touches them, for margins, paddings and resources.
     */
    private final LinearLayout firstLayout2820;

    private final LinearLayout secondLayout2821;

    private final LinearLayout thirdLayout2822;

    /**
     * Each of these is built once in the constructor and attached to its button only during a full
     * rebind (bit 0x10000). Replacing one later has no effect until invalidateAll runs again.
     */
    private final View.OnClickListener findInPageListener;

    private final View.OnClickListener changeUaListener;

    private final View.OnClickListener printListener;

    private final View.OnClickListener copyLinkListener;

    private final View.OnClickListener saveOfflinePageListener;

    private final View.OnClickListener noImageListener;

    private final View.OnClickListener translatePageListener;

    /**
     * Low bits 0x1 to 0x80 mark the LiveData fields by their local id, so 0x80 is webPageVisible
     * (id 7). Bits 0x100 to 0x8000 mark the setters, and 0x10000 marks a full rebind. Higher bits
     * are set only inside executeBindings to record which branch a value took. The initial -1 is
     * replaced by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1;

    /**
     * Second flag word. Nothing outside executeBindings writes to it; invalidateAll only clears
     * it. Inside a pass it holds only branch bits, such as 0x8000000 (not a strip tab), 0x400
     * (read translate enable) and 0x100 (read canSaveWebArchive).
     */
    private long dirtyFlags2 = -1;

    /**
     * Public entry point: mapBindings walks the inflated root and gathers 12 views into an array
     * by their binding index, which the private constructor then casts into place.
     */
    public MainMenuToolsBoxLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }

    private MainMenuToolsBoxLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // The 8 passed to the superclass is the number of observable local fields, matching ids 0
        // to 7 in onFieldChange and updateLiveDataRegistration. The bindings indices fix which
        // view each button field receives; changing the layout order without changing these
        // indices would cast the wrong view.
        super(bindingComponent, root, 8
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[5]
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[11]
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[6]
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[4]
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[10]
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.huawei.browser.widget.BoundedLinearLayout) bindings[2]
                , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[9]
                );
        // Clearing the tags removes the markers that mapBindings used to locate each view, so
        // these views no longer carry binding tags.
        this.changeUa.setTag(null);
        this.copyLink.setTag(null);
        this.findInPage.setTag(null);
        // The rows sit at indices 1, 3 and 8 of the bindings array. The container is at 2 and the
        // root RelativeLayout at 0.
        this.firstLayout2820 = (android.widget.LinearLayout) bindings[1];
        this.firstLayout2820.setTag(null);
        this.secondLayout2821 = (android.widget.LinearLayout) bindings[3];
        this.secondLayout2821.setTag(null);
        this.thirdLayout2822 = (android.widget.LinearLayout) bindings[8];
        this.thirdLayout2822.setTag(null);
        this.noImage.setTag(null);
        this.print.setTag(null);
        this.saveOfflinePage.setTag(null);
        this.toolsBox.setTag(null);
        this.toolsBoxContainer.setTag(null);
        this.translatePage.setTag(null);
        // Attaches this binding to the root view, so the library can later find an existing
        // binding for the same view.
        setRootTag(root);
        // listeners
        findInPageListener = new OnClickListener(this, 3);
        // Each id given here is the sourceId that _internalCallbackOnClick switches on: 1 no
        // image, 2 desktop site, 3 find in page, 4 save offline, 5 translate, 6 print, 7 copy
        // link.
        changeUaListener = new OnClickListener(this, 2);
        printListener = new OnClickListener(this, 6);
        copyLinkListener = new OnClickListener(this, 7);
        saveOfflinePageListener = new OnClickListener(this, 4);
        noImageListener = new OnClickListener(this, 1);
        translatePageListener = new OnClickListener(this, 5);
        // Called last so that the first executeBindings pass sees bit 0x10000. That bit is part of
        // every mask in executeBindings, so the first pass computes and applies every value,
        // including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
            dirtyFlags2 = 0;
        }
        // The rebind is requested outside the lock so that scheduling a frame never happens while
        // holding this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.isStripTab == variableId) {
            setIsStripTab((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else if (BR.showToolBox == variableId) {
            setShowToolBox((java.lang.Boolean) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.marginBottom == variableId) {
            setMarginBottom((java.lang.Float) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else {
            // Reached for any id this layout does not use; nothing is stored and no rebind is
            // requested.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // Observers of this binding's own properties are told first. The rebind is then scheduled,
        // and it reads the stored field, not the argument.
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }
    @Override
    public void setIsStripTab(@Nullable java.lang.Boolean IsStripTab) {
        this.mIsStripTab = IsStripTab;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isStripTab);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setIsLandscape(@Nullable java.lang.Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }
    @Override
    public void setShowToolBox(@Nullable java.lang.Boolean ShowToolBox) {
        this.mShowToolBox = ShowToolBox;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.showToolBox);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setMarginBottom(@Nullable java.lang.Float MarginBottom) {
        this.mMarginBottom = MarginBottom;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.marginBottom);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmartNoPicture((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCopyLinkClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUseDesktopUserAgent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePrintClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeIsTranslateEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeTranslateShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeWebPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets the bit whose position equals its local field id (here id 0 gives
     * 0x1, id 7 gives 0x80). It returns true so the caller schedules a rebind.
     */
    private boolean onChangeSmartNoPicture(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmartNoPicture, int fieldId) {
        // LiveData reports changes only as a whole-object change (BR._all). Any other field id is
        // ignored and returns false.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInNightMode, int fieldId) {
        // Night mode is id 1, bit 0x2. The mask 0x18a0b in executeBindings re-reads it for every
        // button and the container background.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCopyLinkClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCopyLinkClickable, int fieldId) {
        // Id 2, bit 0x4. executeBindings reads this LiveData only while the web page is visible,
        // through dirtyFlags2 bit 1.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUseDesktopUserAgent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseDesktopUserAgent, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrintClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrintClickable, int fieldId) {
        // Id 4, bit 0x10. Like copy link, its value is read only on the page-visible branch.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsTranslateEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsTranslateEnable, int fieldId) {
        // Id 5, bit 0x20, on the MainViewModel. It is read only when dirtyFlags2 0x400 is set,
        // which happens only on the page-visible branch.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTranslateShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTranslateShow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelWebPageVisible, int fieldId) {
        // Id 7, bit 0x80. It is part of the find, print, copy link, translate and save offline
        // masks, because each of those buttons is disabled while no web page is visible.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Taking and clearing both words under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags = 0;
            this.dirtyFlags2 = 0;
        }
        // Each variable is read once into a local, so all steps of this pass see one consistent
        // value even if a setter replaces the field meanwhile.
        NotchManager.NotchPaddingParams notchPaddingParams = this.mNotchPaddingParams;
        Boolean isStripTab = this.mIsStripTab;
        Boolean isLandscape = this.mIsLandscape;
        Boolean showToolBox = this.mShowToolBox;
        MainViewModel mainViewModel = this.mMainViewModel;
        Float marginBottom = this.mMarginBottom;
        MainMenuViewModel viewModel = this.mViewModel;
        // Stays null unless the animation mask 0x11a00 is hit near the end, where it is set to the
        // strip or toolbox show animation.
        Animation showAnimation = null;
        boolean isStripTabValue;
        float firstLayoutMarginTop;
        float secondLayoutMarginTop;
        Animation hideAnimation;
        float thirdLayoutMarginBottom;
        // 0x19a02 is the union of full rebind, view model, showToolBox, isLandscape, isStripTab
        // and night mode. Any of these needs the unboxed strip flag. A null isStripTab unboxes to
        // false.
        if ((0x19a02L & dirtyFlags) != 0L) {
            isStripTabValue = ViewDataBinding.safeUnbox(isStripTab);
            if ((dirtyFlags & 0x18a02L) != 0L) {
                if (isStripTabValue) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x11a00L) != 0L) {
                long newFlags;
                long extraFlags;
                if (isStripTabValue) {
                    newFlags = dirtyFlags | 0x4000000000L;
                    extraFlags = 72057594037927936L;
                } else {
                    newFlags = dirtyFlags | 0x2000000000L;
                    extraFlags = 36028797018963968L;
                }
                dirtyFlags = newFlags | extraFlags;
            }
            if ((dirtyFlags & 0x10200L) != 0L) {
                long newFlags2;
                long extraFlags2;
                if (isStripTabValue) {
                    dirtyFlags |= 0x10000000000000L;
                    newFlags2 = dirtyFlags2 | 0x40000L;
                    extraFlags2 = 4294967296L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                    newFlags2 = dirtyFlags2 | 0x20000L;
                    extraFlags2 = 2147483648L;
                }
                dirtyFlags2 = newFlags2 | extraFlags2;
            }
            if ((dirtyFlags & 0x10a00L) != 0L) {
                if (isStripTabValue) {
                    dirtyFlags |= 0x4000000000000000L;
                    dirtyFlags2 |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                    dirtyFlags2 |= 0x8000000L;
                }
            }
            // Strip tab example: with the pc margin dimension resolving to 8 px and a 24 px status
            // bar, the first row's top margin becomes 32 px, and the second row's top and third
            // row's bottom margins take the 16 dp dimension. Non-strip tabs use the zero-dp
            // dimension for all three.
            if ((dirtyFlags & 0x10200L) != 0L) {
                Resources firstLayoutResources = firstLayout2820.getResources();
                firstLayoutMarginTop = isStripTabValue
                        ? firstLayoutResources.getDimension(R.dimen.actions_menu_margin_pc) + StatusBarUtil.getStatusBarSize()
                        : firstLayoutResources.getDimension(R.dimen.cs_0_dp);
                Resources secondLayoutResources = secondLayout2821.getResources();
                secondLayoutMarginTop = isStripTabValue ? secondLayoutResources.getDimension(R.dimen.cs_16_dp)
                        : secondLayoutResources.getDimension(R.dimen.cs_0_dp);
                thirdLayoutMarginBottom = thirdLayout2822.getResources()
                        .getDimension(isStripTabValue ? R.dimen.cs_16_dp : R.dimen.cs_0_dp);
            } else {
                secondLayoutMarginTop = 0.0F;
                thirdLayoutMarginBottom = 0.0F;
                firstLayoutMarginTop = 0.0F;
            }
            if ((dirtyFlags & 0x11a00L) != 0L) {
                if (isStripTabValue) {
                    hideAnimation = AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.strip_pop_menu_dismiss);
                } else {
                    hideAnimation = AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.toolbox_menu_stop_anim);
                }
            } else {
                hideAnimation = null;
            }
        } else {
            // Default when no strip-related bit changed: the strip flag reads as false and no
            // margins or animations are applied, since their setters are guarded by the same
            // masks.
            secondLayoutMarginTop = 0.0F;
            thirdLayoutMarginBottom = 0.0F;
            firstLayoutMarginTop = 0.0F;
            hideAnimation = null;
            isStripTabValue = false;
        }
        float containerPaddingEnd;
        float containerPaddingStart;
        float firstLayoutPaddingEnd;
        float firstLayoutPaddingStart;
        float firstLayoutPaddingBottom;
        boolean isLandscapeValue;
        float containerPaddingVertical;
        // 0x10900 covers full rebind, isLandscape and notch params. A null isLandscape unboxes to
        // false, which selects portrait values.
        if ((dirtyFlags & 0x10900L) != 0L) {
            isLandscapeValue = ViewDataBinding.safeUnbox(isLandscape);
            // This only fires if the strip block above already marked the non-strip background
            // bit, so landscape and strip choices combine in the derived bits.
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (isLandscapeValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x10800L) != 0L) {
                long newFlags2;
                long extraFlags2;
                if (isLandscapeValue) {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x10000000L | 0x40000000000L;
                    newFlags2 = dirtyFlags2 | 0x1000000L;
                    extraFlags2 = 17179869184L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L | 0x20000000000L;
                    newFlags2 = dirtyFlags2 | 0x800000L;
                    extraFlags2 = 8589934592L;
                }
                dirtyFlags2 = newFlags2 | extraFlags2;
            }
            if ((dirtyFlags & 0x10900L) != 0L) {
                if (isLandscapeValue) {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L | 0x1000000000000L | 0x4000000000000L | 0x1000000000000000L;
                    dirtyFlags2 |= 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000L | 0x800000000000L | 0x2000000000000L | 0x800000000000000L;
                    dirtyFlags2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                dirtyFlags |= isLandscapeValue ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x2000000000000000L) != 0L) {
                dirtyFlags2 |= isLandscapeValue ? 4L : 2L;
            }
            // The dirtyFlags2 test lets a non-strip change alone refresh bottom-padding state even
            // if orientation did not change.
            long landscapePaddingFlags = dirtyFlags & 0x10800L;
            if (landscapePaddingFlags != 0L || (dirtyFlags2 & 0x8000000L) != 0L) {
                dirtyFlags2 |= isLandscapeValue ? 16384L : 8192L;
            }
            // Landscape example: the container gets 12 dp start and end padding and the padding_l
            // dimension at top and bottom, and the first row gets its start, end and bottom menu
            // paddings. Portrait uses the menu max start/end dimensions, 32 dp vertically, and
            // zero first-row padding.
            if (landscapePaddingFlags != 0L) {
                containerPaddingEnd = toolsBoxContainer.getResources()
                        .getDimension(isLandscapeValue ? R.dimen.cs_12_dp : R.dimen.menu_max_end);
                if (isLandscapeValue) {
                    containerPaddingVertical = toolsBoxContainer.getResources().getDimension(R.dimen.padding_l);
                } else {
                    containerPaddingVertical = toolsBoxContainer.getResources().getDimension(R.dimen.cs_32_dp);
                }
                if (isLandscapeValue) {
                    firstLayoutPaddingStart = firstLayout2820.getResources().getDimension(R.dimen.menu_layout_padding_start);
                } else {
                    firstLayoutPaddingStart = firstLayout2820.getResources().getDimension(R.dimen.cs_0_dp);
                }
                if (isLandscapeValue) {
                    firstLayoutPaddingBottom = firstLayout2820.getResources().getDimension(R.dimen.padding_l);
                } else {
                    firstLayoutPaddingBottom = firstLayout2820.getResources().getDimension(R.dimen.cs_0_dp);
                }
                if (isLandscapeValue) {
                    firstLayoutPaddingEnd = firstLayout2820.getResources().getDimension(R.dimen.menu_layout_padding_end);
                } else {
                    firstLayoutPaddingEnd = firstLayout2820.getResources().getDimension(R.dimen.cs_0_dp);
                }
                if (isLandscapeValue) {
                    containerPaddingStart = toolsBoxContainer.getResources().getDimension(R.dimen.cs_12_dp);
                } else {
                    containerPaddingStart = toolsBoxContainer.getResources().getDimension(R.dimen.menu_max_start);
                }
            } else {
                containerPaddingStart = 0.0F;
                firstLayoutPaddingEnd = 0.0F;
                firstLayoutPaddingStart = 0.0F;
                firstLayoutPaddingBottom = 0.0F;
                containerPaddingEnd = 0.0F;
                containerPaddingVertical = 0.0F;
            }
        } else {
            // Nothing orientation-related changed, so these paddings are not applied.
            // isLandscapeValue may still be unboxed again in the second block below if strip bits
            // require it.
            containerPaddingStart = 0.0F;
            firstLayoutPaddingEnd = 0.0F;
            firstLayoutPaddingStart = 0.0F;
            containerPaddingEnd = 0.0F;
            containerPaddingVertical = 0.0F;
            firstLayoutPaddingBottom = 0.0F;
            isLandscapeValue = false;
        }
        boolean showToolBoxValue;
        if ((dirtyFlags & 0x19a01L) != 0L) {
            showToolBoxValue = ViewDataBinding.safeUnbox(showToolBox);
        } else {
            showToolBoxValue = false;
        }
        boolean webPageVisibleValue;
        float findInPageAlpha;
        // 0x1b0b4 groups every input of the page-dependent buttons: full rebind, both view models,
        // showToolBox, webPageVisible, translate enable, print and copy link. A null MainViewModel
        // or null value is treated as no visible page.
        if ((dirtyFlags & 0x1b0b4L) != 0L) {
            LiveData webPageVisible;
            if (mainViewModel != null) {
                webPageVisible = mainViewModel.webPageVisible;
            } else {
                webPageVisible = null;
            }
            // Subscribes this binding to the current webPageVisible LiveData under local id 7. A
            // new MainViewModel therefore swaps the observed object, and a null one drops the
            // observation.
            updateLiveDataRegistration(7, webPageVisible);
            webPageVisibleValue = ViewDataBinding.safeUnbox(webPageVisible != null ? (Boolean) webPageVisible.getValue() : null);
            if ((dirtyFlags & 0x1a090L) != 0L) {
                dirtyFlags |= webPageVisibleValue ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlags & 0x1a084L) != 0L) {
                if (webPageVisibleValue) {
                    dirtyFlags2 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            long findInPageFlags = dirtyFlags & 0x12080L;
            if (findInPageFlags != 0L) {
                dirtyFlags2 |= webPageVisibleValue ? 16L : 8L;
            }
            if ((dirtyFlags & 0x120a0L) != 0L) {
                dirtyFlags2 |= webPageVisibleValue ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x13080L) != 0L) {
                if (webPageVisibleValue) {
                    dirtyFlags2 |= 0x100000L;
                } else {
                    dirtyFlags2 |= 0x80000L;
                }
            }
            // Find in page depends only on page visibility: enabled alpha and enabled state when
            // visible, disabled alpha otherwise. The fraction is read with base 1, so the raw
            // fraction value is returned.
            if (findInPageFlags != 0L) {
                if (webPageVisibleValue) {
                    findInPageAlpha = findInPage.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    findInPageAlpha = findInPage.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                findInPageAlpha = 0.0F;
            }
        } else {
            findInPageAlpha = 0.0F;
            webPageVisibleValue = false;
        }
        float marginBottomValue;
        // Only the toolsBox bottom margin uses this. A null Float becomes 0.
        if ((dirtyFlags & 0x14000L) != 0L) {
            marginBottomValue = ViewDataBinding.safeUnbox(marginBottom);
        } else {
            marginBottomValue = 0.0F;
        }
        String noImageDescription;
        int noImageIcon;
        String changeUaDescription;
        int changeUaTextColor;
        int changeUaIconTint;
        int changeUaIcon;
        Boolean translateShowValue;
        int noImageIconTint;
        int noImageTextColor;
        Boolean inNightMode;
        // 0x19a4b groups the view-model LiveData that style buttons: smart no picture, night mode,
        // desktop user agent and translate show, plus the strip, landscape and showToolBox bits
        // that also need night mode.
        if ((dirtyFlags & 0x19a4bL) != 0L) {
            if ((dirtyFlags & 0x19003L) != 0L) {
                LiveData smartNoPicture;
                if (viewModel != null) {
                    smartNoPicture = viewModel.smartNoPicture;
                } else {
                    smartNoPicture = null;
                }
                // Local id 0. A null view model unregisters it and makes the value false, so
                // noImage shows its off state.
                updateLiveDataRegistration(0, smartNoPicture);
                boolean smartNoPictureValue = ViewDataBinding.safeUnbox(smartNoPicture != null
                        ? (Boolean) smartNoPicture.getValue() : null);
                if ((dirtyFlags & 0x19001L) != 0L) {
                    dirtyFlags |= smartNoPictureValue ? 18014398509481984L : 9007199254740992L;
                }
                // 0x18003 also contains the night-mode bit 0x2, so the icon and colors are
                // recomputed whenever night mode changes, even when smart no picture did not.
                long smartNoPictureStyleFlags = dirtyFlags & 0x18003L;
                if (smartNoPictureStyleFlags != 0L) {
                    long newFlags2;
                    long extraFlags2;
                    if (smartNoPictureValue) {
                        newFlags2 = dirtyFlags2 | 0x40L | 0x1000L;
                        extraFlags2 = 4194304L;
                    } else {
                        newFlags2 = dirtyFlags2 | 0x20L | 0x800L;
                        extraFlags2 = 2097152L;
                    }
                    dirtyFlags2 = newFlags2 | extraFlags2;
                }
                if ((dirtyFlags & 0x19001L) != 0L) {
                    noImageDescription = this.noImage.getResources()
                            .getString(smartNoPictureValue ? R.string.block_images_is_on : R.string.tool_no_pic);
                } else {
                    noImageDescription = null;
                }
                // When images are blocked the button shows the on icon with activated tint and
                // text color; otherwise it shows the off icon with primary tint and the normal
                // menu text color.
                if (smartNoPictureStyleFlags != 0L) {
                    noImageIconTint = smartNoPictureValue ? R.color.emui_activated : R.color.emui_color_primary;
                    if (smartNoPictureValue) {
                        noImageIcon = R.drawable.ic_public_pic_on;
                    } else {
                        noImageIcon = R.drawable.ic_public_pic_off;
                    }
                    noImageTextColor = smartNoPictureValue ? R.color.tool_bar_text_actived : R.color.main_menu_text_color;
                } else {
                    noImageIcon = 0;
                    noImageTextColor = 0;
                    noImageIconTint = 0;
                }
            } else {
                noImageDescription = null;
                noImageIcon = 0;
                noImageTextColor = 0;
                noImageIconTint = 0;
            }
            // Night mode is read for any user of it (changeUa, noImage, the other buttons and the
            // container background). It is kept as a nullable Boolean and handed unchanged to the
            // night mode adapters.
            if ((dirtyFlags & 0x18a0bL) != 0L) {
                LiveData inNightModeData;
                if (viewModel != null) {
                    inNightModeData = viewModel.inNightMode;
                } else {
                    inNightModeData = null;
                }
                updateLiveDataRegistration(1, inNightModeData);
                if (inNightModeData != null) {
                    inNightMode = (Boolean) inNightModeData.getValue();
                } else {
                    inNightMode = null;
                }
            } else {
                inNightMode = null;
            }
            // 0x1800a pairs the user-agent bit with night mode, because the changeUa style depends
            // on both.
            long userAgentFlags = dirtyFlags & 0x1800aL;
            if (userAgentFlags != 0L) {
                LiveData useDesktopUserAgent;
                if (viewModel != null) {
                    useDesktopUserAgent = viewModel.useDesktopUserAgent;
                } else {
                    useDesktopUserAgent = null;
                }
                // Local id 3. When desktop mode is on, changeUa shows the filled pc icon with
                // activated tint and text color and the desktop-site-on description; otherwise it
                // shows the plain icon and the tool_pc_ua text.
                updateLiveDataRegistration(3, useDesktopUserAgent);
                boolean useDesktopUserAgentValue = ViewDataBinding.safeUnbox(useDesktopUserAgent != null
                        ? (Boolean) useDesktopUserAgent.getValue() : null);
                if (userAgentFlags != 0L) {
                    long newFlags;
                    long extraFlags;
                    if (useDesktopUserAgentValue) {
                        newFlags = dirtyFlags | 0x400000L | 0x1000000L;
                        extraFlags = 4294967296L;
                    } else {
                        newFlags = dirtyFlags | 0x200000L | 0x800000L;
                        extraFlags = 2147483648L;
                    }
                    dirtyFlags = newFlags | extraFlags;
                }
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= useDesktopUserAgentValue ? 17179869184L : 8589934592L;
                }
                if (useDesktopUserAgentValue) {
                    changeUaTextColor = R.color.tool_bar_text_actived;
                } else {
                    changeUaTextColor = R.color.main_menu_text_color;
                }
                if (useDesktopUserAgentValue) {
                    changeUaIconTint = R.color.emui_activated;
                } else {
                    changeUaIconTint = R.color.emui_color_primary;
                }
                if (useDesktopUserAgentValue) {
                    changeUaIcon = R.drawable.ic_public_pc_filled;
                } else {
                    changeUaIcon = R.drawable.ic_public_pc;
                }
                // The description depends only on the user-agent value, so it is recomputed under
                // 0x18008 and not on night-mode changes.
                if ((dirtyFlags & 0x18008L) != 0L) {
                    if (useDesktopUserAgentValue) {
                        changeUaDescription = changeUa.getResources().getString(R.string.desktop_site_is_on);
                    } else {
                        changeUaDescription = changeUa.getResources().getString(R.string.tool_pc_ua);
                    }
                } else {
                    changeUaDescription = null;
                }
            } else {
                changeUaDescription = null;
                changeUaTextColor = 0;
                changeUaIconTint = 0;
                changeUaIcon = 0;
            }
            // Local id 6. The raw Boolean (possibly null) goes straight to setGoneUnless for
            // translatePage at the end.
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData translateShow;
                if (viewModel != null) {
                    translateShow = viewModel.translateShow;
                } else {
                    translateShow = null;
                }
                updateLiveDataRegistration(6, translateShow);
                if (translateShow != null) {
                    translateShowValue = (Boolean) translateShow.getValue();
                } else {
                    translateShowValue = null;
                }
            } else {
                translateShowValue = null;
            }
        } else {
            // Nothing in this group changed; all styling values stay empty and their setters are
            // skipped by the same masks.
            translateShowValue = null;
            noImageDescription = null;
            inNightMode = null;
            changeUaDescription = null;
            noImageTextColor = 0;
            noImageIconTint = 0;
            noImageIcon = 0;
            changeUaTextColor = 0;
            changeUaIcon = 0;
            changeUaIconTint = 0;
        }
        Animation toolboxStartAnimation;
        int containerBackground;
        int toolsBoxGravity;
        // Runs only when the strip block marked a non-strip background, start animation or
        // gravity, or the bottom-padding bit in dirtyFlags2. For example, setIsStripTab(false)
        // alone sets 0x200, which misses 0x10900, so isLandscape was not unboxed above; this block
        // unboxes it so the background, animation and gravity still follow orientation.
        if ((dirtyFlags & 0x2000002800000000L) == 0L && (dirtyFlags2 & 0x8000000L) == 0L) {
            toolboxStartAnimation = null;
            containerBackground = 0;
            toolsBoxGravity = 0;
        } else {
            // Repeats the orientation branch bits from the first landscape block, so all later
            // mask tests see them even when only strip-related bits started this block.
            isLandscapeValue = ViewDataBinding.safeUnbox(isLandscape);
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (isLandscapeValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x10800L) != 0L) {
                long newFlags2;
                long extraFlags2;
                if (isLandscapeValue) {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x10000000L | 0x40000000000L;
                    newFlags2 = dirtyFlags2 | 0x1000000L;
                    extraFlags2 = 17179869184L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L | 0x20000000000L;
                    newFlags2 = dirtyFlags2 | 0x800000L;
                    extraFlags2 = 8589934592L;
                }
                dirtyFlags2 = newFlags2 | extraFlags2;
            }
            if ((dirtyFlags & 0x10900L) != 0L) {
                if (isLandscapeValue) {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L | 0x1000000000000L | 0x4000000000000L | 0x1000000000000000L;
                    dirtyFlags2 |= 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000L | 0x800000000000L | 0x2000000000000L | 0x800000000000000L;
                    dirtyFlags2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                dirtyFlags |= isLandscapeValue ? 1099511627776L : 549755813888L;
            }
            long gravityFlags = dirtyFlags & 0x2000000000000000L;
            if (gravityFlags != 0L) {
                dirtyFlags2 |= isLandscapeValue ? 4L : 2L;
            }
            if ((dirtyFlags & 0x10800L) != 0L || (dirtyFlags2 & 0x8000000L) != 0L) {
                dirtyFlags2 |= isLandscapeValue ? 16384L : 8192L;
            }
            containerBackground = (dirtyFlags & 0x800000000L) != 0L
                    ? isLandscapeValue ? R.drawable.actions_bg_landspace : R.drawable.actions_bg : 0;
            // Landscape loads the toolbox start animation and portrait the pull start animation.
            // It is used as showAnimation only for non-strip tabs.
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                Context context;
                int animationId;
                if (isLandscapeValue) {
                    context = getRoot().getContext();
                    animationId = R.anim.toolbox_menu_start_anim;
                } else {
                    context = getRoot().getContext();
                    animationId = R.anim.toolbox_menu_pull_start_anim;
                }
                toolboxStartAnimation = AnimationUtils.loadAnimation(context, animationId);
            } else {
                toolboxStartAnimation = null;
            }
            // 17 = center, 81 = bottom | center horizontal
            toolsBoxGravity = gravityFlags != 0L ? isLandscapeValue ? 17 : 81 : 0;
            if ((dirtyFlags2 & 0x8000000L) != 0L) {
                if (isLandscapeValue) {
                    firstLayoutPaddingBottom = firstLayout2820.getResources().getDimension(R.dimen.padding_l);
                } else {
                    firstLayoutPaddingBottom = firstLayout2820.getResources().getDimension(R.dimen.cs_0_dp);
                }
            }
        }
        // Takes the fresh showToolBox value for the save-offline check whenever the page-visible
        // branch asked for it.
        if ((dirtyFlags2 & 0x100000L) != 0L) {
            showToolBoxValue = ViewDataBinding.safeUnbox(showToolBox);
        }
        boolean translateEnabled;
        // Local id 5, read only for a visible page. A null MainViewModel or value leaves translate
        // disabled.
        if ((dirtyFlags2 & 0x400L) != 0L) {
            LiveData isTranslateEnable;
            if (mainViewModel != null) {
                isTranslateEnable = mainViewModel.isTranslateEnable;
            } else {
                isTranslateEnable = null;
            }
            updateLiveDataRegistration(5, isTranslateEnable);
            translateEnabled = ViewDataBinding.safeUnbox(isTranslateEnable != null
                    ? (Boolean) isTranslateEnable.getValue() : null);
        } else {
            translateEnabled = false;
        }
        long printClickableFlags = dirtyFlags & 0x100000000000L;
        boolean printClickable;
        boolean copyLinkClickable;
        if (printClickableFlags == 0L && (dirtyFlags2 & 1L) == 0L) {
            copyLinkClickable = false;
            printClickable = false;
        } else {
            if ((dirtyFlags2 & 1L) != 0L) {
                LiveData copyLinkClickableData;
                if (viewModel != null) {
                    copyLinkClickableData = viewModel.copyLinkClickable;
                } else {
                    copyLinkClickableData = null;
                }
                // Local id 2. Copy link is enabled only when this is true and the page is visible.
                updateLiveDataRegistration(2, copyLinkClickableData);
                copyLinkClickable = ViewDataBinding.safeUnbox(copyLinkClickableData != null
                        ? (Boolean) copyLinkClickableData.getValue() : null);
            } else {
                copyLinkClickable = false;
            }
            if (printClickableFlags != 0L) {
                LiveData printClickableData;
                if (viewModel != null) {
                    printClickableData = viewModel.printClickable;
                } else {
                    printClickableData = null;
                }
                // Local id 4, handled the same way for print.
                updateLiveDataRegistration(4, printClickableData);
                printClickable = ViewDataBinding.safeUnbox(printClickableData != null
                        ? (Boolean) printClickableData.getValue() : null);
            } else {
                printClickable = false;
            }
        }
        if ((dirtyFlags & 0x18a02L) != 0L) {
            if (isStripTabValue) {
                containerBackground = R.drawable.strip_menu_bg;
            }
        } else {
            containerBackground = 0;
        }
        if ((dirtyFlags & 0x11a00L) != 0L) {
            showAnimation = isStripTabValue
                    ? AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.strip_pop_menu_show)
                    : toolboxStartAnimation;
        }
        long printFlags = dirtyFlags & 0x1a090L;
        float printAlpha;
        if (printFlags != 0L) {
            // Print is enabled only when both the page is visible and printClickable is true.
            // Example: visible page with printClickable false gives disabled alpha and
            // setEnabled(false).
            if (!webPageVisibleValue) {
                printClickable = false;
            }
            if (printFlags != 0L) {
                dirtyFlags2 |= printClickable ? 67108864L : 33554432L;
            }
            Resources alphaResources;
            int alphaId;
            if (printClickable) {
                alphaResources = print.getResources();
                alphaId = R.fraction.emui_enabled_alpha;
            } else {
                alphaResources = print.getResources();
                alphaId = R.fraction.emui_disabled_alpha;
            }
            printAlpha = alphaResources.getFraction(alphaId, 1, 1);
        } else {
            printAlpha = 0.0F;
            printClickable = false;
        }
        float firstLayoutPaddingTop;
        if ((dirtyFlags & 0x10a00L) != 0L) {
            // Strip tabs override the orientation gravity with top-end alignment and remove the
            // first row's top padding. Otherwise the top padding mirrors the bottom padding:
            // padding_l in landscape, zero dp in portrait.
            if (isStripTabValue) {
                // top | end
                toolsBoxGravity = 8388661;
            }
            if (isStripTabValue) {
                firstLayoutPaddingTop = firstLayout2820.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                firstLayoutPaddingTop = firstLayoutPaddingBottom;
            }
        } else {
            firstLayoutPaddingTop = 0.0F;
            toolsBoxGravity = 0;
        }
        long copyLinkFlags = dirtyFlags & 0x1a084L;
        float copyLinkAlpha;
        if (copyLinkFlags != 0L) {
            // Same rule as print: copy link is disabled whenever no page is visible, whatever the
            // view model says.
            if (!webPageVisibleValue) {
                copyLinkClickable = false;
            }
            if (copyLinkFlags != 0L) {
                dirtyFlags2 |= copyLinkClickable ? 1073741824L : 536870912L;
            }
            Resources alphaResources;
            int alphaId;
            if (copyLinkClickable) {
                alphaResources = copyLink.getResources();
                alphaId = R.fraction.emui_enabled_alpha;
            } else {
                alphaResources = copyLink.getResources();
                alphaId = R.fraction.emui_disabled_alpha;
            }
            copyLinkAlpha = alphaResources.getFraction(alphaId, 1, 1);
        } else {
            copyLinkAlpha = 0.0F;
            copyLinkClickable = false;
        }
        long translatePageFlags = dirtyFlags & 0x120a0L;
        float translatePageAlpha;
        if (translatePageFlags != 0L) {
            // Translate is enabled only for a visible page with translate enabled. Its visibility
            // is handled separately by translateShow.
            if (!webPageVisibleValue) {
                translateEnabled = false;
            }
            if (translatePageFlags != 0L) {
                dirtyFlags |= translateEnabled ? 288230376151711744L : 144115188075855872L;
            }
            if (translateEnabled) {
                translatePageAlpha = translatePage.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                translatePageAlpha = translatePage.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            translatePageAlpha = 0.0F;
            translateEnabled = false;
        }
        long saveOfflinePageFlags = dirtyFlags & 0x13080L;
        boolean saveOfflineVisible;
        if (saveOfflinePageFlags != 0L) {
            if (webPageVisibleValue) {
                saveOfflineVisible = showToolBoxValue;
            } else {
                saveOfflineVisible = false;
            }
            if (saveOfflinePageFlags != 0L) {
                dirtyFlags2 |= saveOfflineVisible ? 256L : 128L;
            }
        } else {
            saveOfflineVisible = false;
        }
        int insetRight;
        int insetLeft;
        // Notch insets are read only when an orientation branch bit that uses them was set in the
        // landscape blocks. Otherwise both insets stay 0 and no padding that uses them is applied.
        if ((dirtyFlags & 0x1003000022000000L) == 0L && (dirtyFlags2 & 0x8000L) == 0L) {
            insetRight = 0;
            insetLeft = 0;
        } else {
            // A null NotchPaddingParams gives zero insets on both sides.
            if ((dirtyFlags & 0x1000000022000000L) != 0L && notchPaddingParams != null) {
                insetLeft = notchPaddingParams.insertLeft;
            } else {
                insetLeft = 0;
            }
            // The right inset is used in both orientations: landscape through 0x1000000000000L,
            // portrait through 0x2000000000000L or dirtyFlags2 0x8000.
            if ((dirtyFlags & 0x3000000000000L) == 0L && (dirtyFlags2 & 0x8000L) == 0L || notchPaddingParams == null) {
                insetRight = 0;
            } else {
                insetRight = notchPaddingParams.insertRight;
            }
        }
        boolean canSaveWebArchive;
        // Asked only when the page is visible and the tool box shown. With no MainViewModel the
        // button stays disabled.
        if ((dirtyFlags2 & 0x100L) != 0L && mainViewModel != null) {
            canSaveWebArchive = mainViewModel.canSaveWebArchive();
        } else {
            canSaveWebArchive = false;
        }
        int toolsBoxPaddingEnd;
        float secondLayoutPaddingStart;
        float thirdLayoutPaddingEnd;
        float thirdLayoutPaddingStart;
        float secondLayoutPaddingEnd;
        // Decides where the notch insets go. Example with insertLeft 40 and insertRight 0:
        // portrait gives the second and third rows start padding 40 and toolsBox start padding 0;
        // landscape gives toolsBox start padding 40 and both rows zero dp.
        if ((dirtyFlags & 0x10900L) != 0L) {
            if (isLandscapeValue) {
                thirdLayoutPaddingStart = thirdLayout2822.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                thirdLayoutPaddingStart = insetLeft;
            }
            if (isLandscapeValue) {
                secondLayoutPaddingStart = secondLayout2821.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                secondLayoutPaddingStart = insetLeft;
            }
            // In portrait the toolsBox end padding is 0, because the insets have already gone to
            // the rows.
            toolsBoxPaddingEnd = isLandscapeValue ? insetRight : ViewDataBinding.safeUnbox(Integer.valueOf(0));
            if (isLandscapeValue) {
                secondLayoutPaddingEnd = secondLayout2821.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                secondLayoutPaddingEnd = insetRight;
            }
            // Zeroed only after the rows used it, so in portrait the toolsBox start padding is 0
            // while the rows keep the inset.
            if (!isLandscapeValue) {
                insetLeft = ViewDataBinding.safeUnbox(Integer.valueOf(0));
            }
            if (isLandscapeValue) {
                thirdLayoutPaddingEnd = thirdLayout2822.getResources().getDimension(R.dimen.cs_0_dp);
            } else {
                thirdLayoutPaddingEnd = insetRight;
            }
        } else {
            thirdLayoutPaddingEnd = 0.0F;
            secondLayoutPaddingEnd = 0.0F;
            secondLayoutPaddingStart = 0.0F;
            thirdLayoutPaddingStart = 0.0F;
            insetLeft = 0;
            toolsBoxPaddingEnd = 0;
        }
        float saveOfflinePageAlpha;
        if (saveOfflinePageFlags != 0L) {
            // Final save-offline rule: enabled only if the page is visible, the tool box is shown,
            // and the MainViewModel reports it can save a web archive.
            if (!saveOfflineVisible) {
                canSaveWebArchive = false;
            }
            if (saveOfflinePageFlags != 0L) {
                dirtyFlags |= canSaveWebArchive ? 70368744177664L : 35184372088832L;
            }
            Resources alphaResources;
            int alphaId;
            if (canSaveWebArchive) {
                alphaResources = saveOfflinePage.getResources();
                alphaId = R.fraction.emui_enabled_alpha;
            } else {
                alphaResources = saveOfflinePage.getResources();
                alphaId = R.fraction.emui_disabled_alpha;
            }
            saveOfflinePageAlpha = alphaResources.getFraction(alphaId, 1, 1);
        } else {
            saveOfflinePageAlpha = 0.0F;
            canSaveWebArchive = false;
        }
        // Done once per full rebind: click listeners, button accessibility class names, and copy
        // link visibility. Copy link visibility depends on the service location setting read here,
        // so a later change to that setting is applied only after another invalidateAll.
        if ((dirtyFlags & 0x10000L) != 0L) {
            changeUa.setOnClickListener(changeUaListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(changeUa, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setGoneUnless(copyLink, ServiceLocationManager.getInstance().isCopyLinkSupported());
            AccessibilityBindingAdapters.setAccessibilityClassName(copyLink, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(copyLink, copyLinkListener, 1);
            findInPage.setOnClickListener(findInPageListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(findInPage, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityClassName(this.noImage, AccessibilityClassName.buttonClass());
            // The extra numeric arguments go to the shared setOnClickListener adapter together
            // with the listener; the no-image button passes two of them.
            CommonBindingAdapters.setOnClickListener(this.noImage, noImageListener, 2, 300L);
            AccessibilityBindingAdapters.setAccessibilityClassName(print, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(print, printListener, 1);
            saveOfflinePage.setOnClickListener(saveOfflinePageListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(saveOfflinePage,
                    AccessibilityClassName.buttonClass());
            translatePage.setOnClickListener(translatePageListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(translatePage, AccessibilityClassName.buttonClass());
        }
        // Applies the changeUa icon, tint, text color and selector background under the same mask
        // that computed them, so stale zero values are never applied.
        if ((0x1800aL & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(changeUa, changeUaTextColor, 0, changeUaIcon, 0,
                    R.drawable.actions_menu_selector, 0, 0, 0, changeUaIconTint, 0, inNightMode, null);
        }
        if ((0x18008L & dirtyFlags) != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(changeUa, false, null, changeUaDescription, false,
                    false);
        }
        if ((0x1a084L & dirtyFlags) != 0L) {
            // View.setAlpha exists only from API 11, so the alpha is skipped on older builds while
            // the enabled state is still set.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                copyLink.setAlpha(copyLinkAlpha);
            }
            copyLink.setEnabled(copyLinkClickable);
        }
        // The four static-icon buttons change only with night mode; their icons and colors are
        // fixed and only the mode argument varies.
        if ((0x18002L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(copyLink, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_connection, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(findInPage, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_find, 0, R.drawable.actions_menu_selector, 0, 0, 0, R.color.emui_color_primary,
                    0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(print, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_printer, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(saveOfflinePage, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_save, 0, R.drawable.actions_menu_selector, 0, 0, 0, R.color.emui_color_primary,
                    0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(translatePage, R.color.main_menu_text_color, 0,
                    R.drawable.ic_public_translation, 0, R.drawable.actions_menu_selector, 0, 0, 0,
                    R.color.emui_color_primary, 0, inNightMode, null);
        }
        if ((0x12080L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                findInPage.setAlpha(findInPageAlpha);
            }
            findInPage.setEnabled(webPageVisibleValue);
        }
        if ((dirtyFlags & 0x10200L) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(firstLayout2820, firstLayoutMarginTop);
            CommonBindingAdapters.setLayoutMarginTop(secondLayout2821, secondLayoutMarginTop);
            CommonBindingAdapters.setLayoutMarginBottom(thirdLayout2822, thirdLayoutMarginBottom);
        }
        // Orientation paddings for the first row and the container, plus the landscape-or-pad
        // layout switch for the first row. A notch-only change (0x100) does not reach this block.
        if ((dirtyFlags & 0x10800L) != 0L) {
            ViewBindingAdapter.setPaddingStart(firstLayout2820, firstLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(firstLayout2820, firstLayoutPaddingEnd);
            ViewBindingAdapter.setPaddingBottom(firstLayout2820, firstLayoutPaddingBottom);
            BrowserBindingAdapters.setLayoutForLandscapeOrPad(firstLayout2820, isLandscapeValue);
            ViewBindingAdapter.setPaddingStart(toolsBoxContainer, containerPaddingStart);
            ViewBindingAdapter.setPaddingTop(toolsBoxContainer, containerPaddingVertical);
            ViewBindingAdapter.setPaddingEnd(toolsBoxContainer, containerPaddingEnd);
            ViewBindingAdapter.setPaddingBottom(toolsBoxContainer, containerPaddingVertical);
        }
        // Applies the top padding and gravity that depend on both strip and orientation.
        if ((0x10a00L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingTop(firstLayout2820, firstLayoutPaddingTop);
            toolsBox.setGravity(toolsBoxGravity);
        }
        // Applies the notch-dependent row and toolsBox paddings, so a notch change alone updates
        // them.
        if ((dirtyFlags & 0x10900L) != 0L) {
            ViewBindingAdapter.setPaddingStart(secondLayout2821, secondLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(secondLayout2821, secondLayoutPaddingEnd);
            ViewBindingAdapter.setPaddingStart(thirdLayout2822, thirdLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(thirdLayout2822, thirdLayoutPaddingEnd);
            ViewBindingAdapter.setPaddingStart(toolsBox, insetLeft);
            ViewBindingAdapter.setPaddingEnd(toolsBox, toolsBoxPaddingEnd);
        }
        if ((0x18003L & dirtyFlags) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.noImage, noImageTextColor, 0, noImageIcon, 0,
                    R.drawable.actions_menu_selector, 0, 0, 0, noImageIconTint, 0, inNightMode, null);
        }
        // The noImage description takes both the shown state and the pop-up window text, so it is
        // refreshed when showToolBox or smart no picture changes.
        if ((0x19001L & dirtyFlags) != 0L) {
            TextView noImage = this.noImage;
            AccessibilityBindingAdapters.setViewContentDescription(noImage, showToolBoxValue,
                    noImage.getResources().getString(R.string.pop_up_window), noImageDescription, true, false);
        }
        if ((0x1a090L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                print.setAlpha(printAlpha);
            }
            print.setEnabled(printClickable);
        }
        if ((0x13080L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                saveOfflinePage.setAlpha(saveOfflinePageAlpha);
            }
            saveOfflinePage.setEnabled(canSaveWebArchive);
        }
        if ((0x14000L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setLayoutMarginBottom(toolsBox, marginBottomValue);
        }
        // Shows or hides the tool box with the chosen show and hide animations whenever
        // visibility, strip or orientation changes; a null showAnimation is passed through as is.
        if ((dirtyFlags & 0x11a00L) != 0L) {
            AnimatorBindingAdapters.doVisibleAnimation(toolsBox, showToolBoxValue, Boolean.TRUE, showAnimation,
                    hideAnimation, null);
        }
        // Applies the container background (strip, landscape or portrait) together with night
        // mode.
        if ((dirtyFlags & 0x18a02L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(toolsBoxContainer, containerBackground, 0, null, null, null,
                    inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((0x120a0L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                translatePage.setAlpha(translatePageAlpha);
            }
            translatePage.setEnabled(translateEnabled);
        }
        // translatePage visibility follows translateShow directly, independent of the alpha and
        // enabled state set above.
        if ((dirtyFlags & 0x18040L) != 0L) {
            CommonBindingAdapters.setGoneUnless(translatePage, translateShowValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // Desktop site and no image clicks only ask the view model to update its setting.
                // The new state reaches the buttons through the observed LiveData and a later
                // rebind.
                MainMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.updateSmartNoPictureSetting();
                }
                break;
            }
            case 2: {
                MainMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.updateUserAgentSetting();
                }
                break;
            }
            case 3: {
                MainViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.enterFindInPage();
                }
                break;
            }
            case 4: {
                MainMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveOfflinePage();
                }
                break;
            }
            case 5: {
                MainMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showTranslateBar();
                }
                break;
            }
            case 6: {
                MainMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.printWebPage();
                }
                break;
            }
            case 7: {
                MainMenuViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.copyWebLink();
                }
                break;
            }
            default:
                break;
        }
    }
}
