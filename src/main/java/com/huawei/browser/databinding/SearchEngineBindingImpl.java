/*
 * Binds a custom search engine form to two view models: the search engine model supplies title and
 * URL text plus focus, blank, malformed, separator and clear-icon flags, and the UI model supplies
 * notch insets and incognito mode. Each observed LiveData, each variable and a full invalidation
 * owns one bit in dirtyFlags. Change handlers only set bits and leave the rebind to the base
 * binding. executeBindings takes the bits, reads only the affected values, works out sizes,
 * colours and visibility, and writes only to the views whose masks match. Typing flows back
 * through text watchers and inverse listeners, and focus changes and clear clicks go to the view
 * model by numeric source id.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.generated.callback.OnFocusChangeListener;
import com.huawei.browser.utils.DeviceStringUtils;
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Receives the focus and click callbacks of the four listeners made in the constructor and tells
 * them apart by the source id each was created with.
 */
public class SearchEngineBindingImpl extends CustomSearchengineActivityBinding
        implements OnClickListener.Listener, OnFocusChangeListener.Listener {
    /**
     * The layout has no included layouts, so view mapping gets null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, placed in the bindings array at indices 13
     * to 18, after the bound views at 0 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_search_engine_content, 13);
        sViewsWithIds.put(R.id.title_text_wrapper, 14);
        sViewsWithIds.put(R.id.first_step, 15);
        sViewsWithIds.put(R.id.second_step, 16);
        sViewsWithIds.put(R.id.third_step, 17);
        sViewsWithIds.put(R.id.fourth_step, 18);
    }

    /**
     * Root of the layout; its start and end padding follow the notch insets from the UI view
     * model.
     */
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final HwTextView urlErrorText;
    @NonNull
    private final HwTextView urlHelperText;
    @NonNull
    private final HwTextView privacyText;
    @NonNull
    private final HwTextView titleHintText;
    @NonNull
    private final HwTextView titleErrorText;
    @NonNull
    private final HwTextView urlHintText;
    /**
     * Each of the four listeners is created once in the constructor with a fixed source id (title
     * focus 1, title clear 2, URL focus 3, URL clear 4) and is attached only when the static
     * bindings run.
     */
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnFocusChangeListener urlFocusListener;
    @Nullable
    private final View.OnFocusChangeListener titleFocusListener;
    @Nullable
    private final View.OnClickListener urlClickListener;
    /**
     * Made lazily on the first pass that has a view model and then reused; each pass points it at
     * the current view model.
     */
    private UrlTextWatcher urlTextWatcher;
    private TitleTextWatcher titleTextWatcher;
    /**
     * Two-way path for the title: copies the edit text's current string into the view model's
     * title LiveData. That change sets bit 3 and brings the text back to the view on the next
     * pass. Nothing happens when either the view model or its title is null.
     */
    private InverseBindingListener titleInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleTextString = TextViewBindingAdapter.getTextString(titleText);
            CustomSearchEngineViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTitle = viewModel.title;
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(titleTextString);
                }
            }
        }
    };
    /**
     * Same two-way path for the URL field, writing into the view model's url LiveData, which then
     * comes back through bit 1.
     */
    private InverseBindingListener urlInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String urlTextString = TextViewBindingAdapter.getTextString(urlText);
            CustomSearchEngineViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelUrl = viewModel.url;
                if (viewModelUrl != null) {
                    viewModelUrl.setValue(urlTextString);
                }
            }
        }
    };
    /**
     * Bits 0 to 12 mark the LiveData slots, bit 13 the UI view model, bit 14 the search engine
     * view model and bit 15 a full invalidation. The starting all-ones value is replaced by
     * invalidateAll at the end of construction.
     */
    private long dirtyFlags = -1L;

    /**
     * Finds the 19 views under root, bound and id-only, and hands them to the private constructor
     * as one array.
     */
    public SearchEngineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes,
                sViewsWithIds));
    }

    private SearchEngineBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 13 passed to the superclass is the number of LiveData slots this binding observes,
        // matching the local field ids 0 to 12 handled in onFieldChange.
        super(bindingComponent, root, 13,
                (LinearLayout) bindings[13], (HwTextView) bindings[15],
                (HwTextView) bindings[18], (HwTextView) bindings[16],
                (HwTextView) bindings[17], (View) bindings[3], (HwEditText) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[14], (View) bindings[8],
                (HwEditText) bindings[6], (ImageView) bindings[7]);
        this.scrollView = (BounceScrollView) bindings[0];
        // Clearing each bound view's tag removes the marker that the mapping step used to find it,
        // so later lookups don't match it again.
        this.scrollView.setTag(null);
        this.urlErrorText = (HwTextView) bindings[10];
        this.urlErrorText.setTag(null);
        this.urlHelperText = (HwTextView) bindings[11];
        this.urlHelperText.setTag(null);
        this.privacyText = (HwTextView) bindings[12];
        this.privacyText.setTag(null);
        this.titleHintText = (HwTextView) bindings[4];
        this.titleHintText.setTag(null);
        this.titleErrorText = (HwTextView) bindings[5];
        this.titleErrorText.setTag(null);
        this.urlHintText = (HwTextView) bindings[9];
        this.urlHintText.setTag(null);
        this.titleSeparator.setTag(null);
        this.titleText.setTag(null);
        this.titleTextImg.setTag(null);
        this.urlSeparator.setTag(null);
        this.urlText.setTag(null);
        this.urlTextImg.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // These ids are the values that _internalCallbackOnClick and
        // _internalCallbackOnFocusChange switch on.
        this.titleClickListener = new OnClickListener(this, 2);
        this.urlFocusListener = new OnFocusChangeListener(this, 3);
        this.titleFocusListener = new OnFocusChangeListener(this, 1);
        this.urlClickListener = new OnClickListener(this, 4);
        // Schedules the first full pass so that every view gets its starting state before it is
        // shown.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 15 alone. Every mask tested in executeBindings contains
     * 0x8000, so this one bit is enough to refresh every view and to apply the static bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32768L;
        }
        requestRebind();
    }

    /**
     * Reports work pending while any bit, in any range, is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true only for the two variable ids this layout declares. Any other id is ignored and
     * returns false, which lets a caller try another binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((CustomSearchEngineViewModel) variable);
        }
        return true;
    }

    /**
     * Sets bit 13 (8192), which falls within the masks 0xa101, 0xa001 and 0xa100, so only the
     * notch padding and keyboard mode bindings are redone.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 14 (16384), which falls within every 0xc… and 0xd… mask, so every binding that
     * depends on the search engine view model is redone, including a re-registration of its
     * LiveData.
     */
    @Override
    public void setViewModel(@Nullable CustomSearchEngineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The local field id is the slot that updateLiveDataRegistration was given in executeBindings,
     * so slot N here is the LiveData registered under N there. A true result tells the base
     * binding to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUrl((MutableLiveData) object, fieldId);
            case 2:
                return onChangeIsTitleFocused((MutableLiveData) object, fieldId);
            case 3:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 4:
                return onChangeIsUrlBlank((MutableLiveData) object, fieldId);
            case 5:
                return onChangeIsUrlSeparatorRed((MutableLiveData) object, fieldId);
            case 6:
                return onChangeIsTitleImgVisible((MutableLiveData) object, fieldId);
            case 7:
                return onChangeIsTitleBlank((MutableLiveData) object, fieldId);
            case 8:
                return onChangeIsIncognitoMode((MutableLiveData) object, fieldId);
            case 9:
                return onChangeIsTitleSeparatorRed((MutableLiveData) object, fieldId);
            case 10:
                return onChangeIsUrlMalformed((MutableLiveData) object, fieldId);
            case 11:
                return onChangeIsUrlFocused((MutableLiveData) object, fieldId);
            case 12:
                return onChangeIsUrlImgVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The slot handlers below all follow one pattern: only a field id of 0 sets the slot's bit (1
     * << slot) and returns true, and any other field id returns false without marking anything.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsTitleFocused(MutableLiveData<Boolean> ViewModelIsTitleFocused,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 also belongs to the URL helper margin mask 0xc410, because the margin depends on
     * blankness as well as on malformed state.
     */
    private boolean onChangeIsUrlBlank(MutableLiveData<Boolean> ViewModelIsUrlBlank, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsUrlSeparatorRed(
            MutableLiveData<Boolean> ViewModelIsUrlSeparatorRed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsTitleImgVisible(
            MutableLiveData<Boolean> ViewModelIsTitleImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsTitleBlank(MutableLiveData<Boolean> ViewModelIsTitleBlank,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsIncognitoMode(
            MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsTitleSeparatorRed(
            MutableLiveData<Boolean> ViewModelIsTitleSeparatorRed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1024 shows up in two masks, 0xc400 for the error text and 0xc410 for the helper margin.
     */
    private boolean onChangeIsUrlMalformed(MutableLiveData<Boolean> ViewModelIsUrlMalformed,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2048 is part of the URL separator mask 0xc820, because a change of focus can change the
     * separator's colour even while it is not red.
     */
    private boolean onChangeIsUrlFocused(MutableLiveData<Boolean> ViewModelIsUrlFocused,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsUrlImgVisible(MutableLiveData<Boolean> ViewModelIsUrlImgVisible,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three stages: it reads the changed inputs, then works out colours and margins that
     * need more than one input, and then writes to the views. Bits 16 and up are set only on the
     * local copy, and three of them, 24, 26 and 32, trigger later reads.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing the field under the lock means a change that arrives during
        // this pass sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        CustomSearchEngineViewModel viewModel = this.mViewModel;
        int insertLeft;
        int insertRight;
        Boolean incognitoMode;
        // UI view model stage. 0xa101 is the sum of bit 15, bit 13, incognito (bit 8) and notch
        // (bit 0). For example, a notch change alone gives 0x1, which passes the 0xa001 test here
        // but not 0xa100, so incognito stays null.
        if ((0xa101L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xa001L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParamsLiveData = null;
                }
                // Registering under slot 0 moves the observer to the current LiveData, or drops it
                // when the value is null, so a replaced UI view model stops driving this binding.
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParams;
                if (notchPaddingParamsLiveData != null) {
                    notchPaddingParams = notchPaddingParamsLiveData.getValue();
                } else {
                    notchPaddingParams = null;
                }
                // With no UI view model, no LiveData or no value yet, both insets fall back to 0,
                // which removes the side padding.
                if (notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertRight = notchPaddingParams.insertRight;
                } else {
                    insertRight = 0;
                    insertLeft = 0;
                }
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            if ((dirtyFlags & 0xa100L) != 0L) {
                LiveData<Boolean> incognitoModeLiveData;
                if (uiChangeViewModel != null) {
                    incognitoModeLiveData = uiChangeViewModel.isIncognitoMode;
                } else {
                    incognitoModeLiveData = null;
                }
                // incognitoMode may end up null here and is passed on unchanged to
                // setKeyboardMode.
                updateLiveDataRegistration(8, incognitoModeLiveData);
                if (incognitoModeLiveData != null) {
                    incognitoMode = incognitoModeLiveData.getValue();
                } else {
                    incognitoMode = null;
                }
            } else {
                incognitoMode = null;
            }
        } else {
            insertRight = 0;
            insertLeft = 0;
            incognitoMode = null;
        }
        boolean isUrlSeparatorRed;
        boolean isTitleSeparatorRed;
        Boolean urlMalformedValue;
        Boolean urlFocusedValue;
        String url;
        boolean isTitleBlank;
        boolean isUrlImgVisible;
        String title;
        boolean isTitleNotBlank;
        float titleTextPaddingEnd;
        float urlSeparatorHeight;
        boolean isUrlBlank;
        float urlTextPaddingEnd;
        float titleSeparatorHeight;
        Boolean titleFocusedValue;
        boolean isTitleImgVisible;
        UrlTextWatcher urlTextChanged;
        LiveData<Boolean> titleFocusedLiveData;
        TitleTextWatcher titleTextChanged;
        LiveData<Boolean> urlMalformedLiveData;
        boolean isUrlMalformed;
        LiveData<Boolean> urlFocusedLiveData;
        // Search engine view model stage. 0xdefe covers bits 15 and 14 plus every view model slot
        // (1 to 7 and 9 to 12), leaving out the UI model's slots 0 and 8 and bit 13.
        if ((0xdefeL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc002L) != 0L) {
                LiveData<String> urlLiveData;
                if (viewModel != null) {
                    urlLiveData = viewModel.url;
                } else {
                    urlLiveData = null;
                }
                updateLiveDataRegistration(1, urlLiveData);
                if (urlLiveData != null) {
                    url = urlLiveData.getValue();
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
            // 0xc004 is bit 15, bit 14 and title focus (bit 2). safeUnbox turns a missing value
            // into false, so the separator then uses the thinner divider dimension.
            long titleFocusedDirty = dirtyFlags & 0xc004L;
            if (titleFocusedDirty != 0L) {
                if (viewModel != null) {
                    titleFocusedLiveData = viewModel.isTitleFocused;
                } else {
                    titleFocusedLiveData = null;
                }
                updateLiveDataRegistration(2, titleFocusedLiveData);
                if (titleFocusedLiveData != null) {
                    titleFocusedValue = titleFocusedLiveData.getValue();
                } else {
                    titleFocusedValue = null;
                }
                boolean titleFocused = ViewDataBinding.safeUnbox(titleFocusedValue);
                if (titleFocusedDirty != 0L) {
                    dirtyFlags |= titleFocused ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    dirtyFlags |= titleFocused ? 2147483648L : 1073741824L;
                }
                // A focused title gets the 2 px divider dimension and an unfocused one gets the 1
                // px dimension, applied later as the separator's inner height.
                titleSeparatorHeight = titleFocused
                        ? this.titleSeparator.getResources().getDimension(R.dimen.edittext_divider_2_px)
                        : this.titleSeparator.getResources().getDimension(R.dimen.edittext_divider_1_px);
            } else {
                titleSeparatorHeight = 0.0F;
                titleFocusedLiveData = null;
                titleFocusedValue = null;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                LiveData<String> titleLiveData;
                if (viewModel != null) {
                    titleLiveData = viewModel.title;
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(3, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0xc410 also contains the malformed bit 1024, so this block reruns when only
            // malformed state changes. When the URL is not blank, bit 26 (0x4000000) is set so
            // that malformed state is read again further down for the helper margin.
            long urlBlankDirty = dirtyFlags & 0xc410L;
            if (urlBlankDirty != 0L) {
                LiveData<Boolean> urlBlankLiveData;
                if (viewModel != null) {
                    urlBlankLiveData = viewModel.isUrlBlank;
                } else {
                    urlBlankLiveData = null;
                }
                updateLiveDataRegistration(4, urlBlankLiveData);
                isUrlBlank = ViewDataBinding.safeUnbox(urlBlankLiveData != null ? urlBlankLiveData.getValue() : null);
                if (urlBlankDirty != 0L) {
                    if (isUrlBlank) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                isUrlBlank = false;
            }
            // 0xc820 also contains URL focus (2048). When the separator is not red, bit 32
            // (0x100000000) is set, and that later picks a focus-based colour for it.
            long urlSeparatorRedDirty = dirtyFlags & 0xc820L;
            if (urlSeparatorRedDirty != 0L) {
                LiveData<Boolean> urlSeparatorRedLiveData;
                if (viewModel != null) {
                    urlSeparatorRedLiveData = viewModel.isUrlSeparatorRed;
                } else {
                    urlSeparatorRedLiveData = null;
                }
                updateLiveDataRegistration(5, urlSeparatorRedLiveData);
                isUrlSeparatorRed = ViewDataBinding.safeUnbox(urlSeparatorRedLiveData != null
                        ? urlSeparatorRedLiveData.getValue() : null);
                if (urlSeparatorRedDirty != 0L) {
                    if (isUrlSeparatorRed) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                isUrlSeparatorRed = false;
            }
            // 0xc040 covers the title clear icon flag. A visible icon sets the title padding end
            // to cs_0_dp and a hidden one sets it to emui_dimens_max_end, so the text doesn't run
            // under the icon.
            long titleImgVisibleDirty = 0xc040L & dirtyFlags;
            if (titleImgVisibleDirty != 0L) {
                LiveData<Boolean> titleImgVisibleLiveData;
                if (viewModel != null) {
                    titleImgVisibleLiveData = viewModel.isTitleImgVisible;
                } else {
                    titleImgVisibleLiveData = null;
                }
                updateLiveDataRegistration(6, titleImgVisibleLiveData);
                isTitleImgVisible = ViewDataBinding.safeUnbox(titleImgVisibleLiveData != null
                        ? titleImgVisibleLiveData.getValue() : null);
                if (titleImgVisibleDirty != 0L) {
                    dirtyFlags |= isTitleImgVisible ? 34359738368L : 17179869184L;
                }
                titleTextPaddingEnd = titleText.getResources()
                        .getDimension(isTitleImgVisible ? R.dimen.cs_0_dp : R.dimen.emui_dimens_max_end);
            } else {
                titleTextPaddingEnd = 0.0F;
                isTitleImgVisible = false;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                LiveData<Boolean> titleBlankLiveData;
                if (viewModel != null) {
                    titleBlankLiveData = viewModel.isTitleBlank;
                } else {
                    titleBlankLiveData = null;
                }
                updateLiveDataRegistration(7, titleBlankLiveData);
                isTitleBlank = ViewDataBinding.safeUnbox(titleBlankLiveData != null ? titleBlankLiveData.getValue() : null);
                // The hint and the error text take opposite values of one flag: a blank title
                // shows the hint, and any other title shows the error view.
                isTitleNotBlank = !isTitleBlank;
            } else {
                isTitleBlank = false;
                isTitleNotBlank = false;
            }
            // Watchers are rebound only on a full or view model change and only when a view model
            // exists. Without one, both watchers stay null and the text fields lose their view
            // model callbacks.
            if ((dirtyFlags & 0xc000L) != 0L && viewModel != null) {
                UrlTextWatcher urlWatcher = this.urlTextWatcher;
                if (urlWatcher == null) {
                    urlWatcher = new UrlTextWatcher();
                    this.urlTextWatcher = urlWatcher;
                }
                urlTextChanged = urlWatcher.bindViewModel(viewModel);
                TitleTextWatcher titleWatcher = this.titleTextWatcher;
                if (titleWatcher == null) {
                    titleWatcher = new TitleTextWatcher();
                    this.titleTextWatcher = titleWatcher;
                }
                titleTextChanged = titleWatcher.bindViewModel(viewModel);
            } else {
                titleTextChanged = null;
                urlTextChanged = null;
            }
            // 0xc204 also contains title focus (bit 2). A separator that is not red sets bit 24
            // (0x1000000), and the title separator colour is then chosen from focus in the next
            // stage.
            long titleSeparatorRedDirty = dirtyFlags & 0xc204L;
            if (titleSeparatorRedDirty != 0L) {
                LiveData<Boolean> titleSeparatorRedLiveData;
                if (viewModel != null) {
                    titleSeparatorRedLiveData = viewModel.isTitleSeparatorRed;
                } else {
                    titleSeparatorRedLiveData = null;
                }
                updateLiveDataRegistration(9, titleSeparatorRedLiveData);
                isTitleSeparatorRed = ViewDataBinding.safeUnbox(titleSeparatorRedLiveData != null
                        ? titleSeparatorRedLiveData.getValue() : null);
                if (titleSeparatorRedDirty != 0L) {
                    if (isTitleSeparatorRed) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                isTitleSeparatorRed = false;
            }
            // Also keeps the LiveData and raw value so the bit 26 path below can reuse them when
            // the view model is null.
            if ((dirtyFlags & 0xc400L) != 0L) {
                if (viewModel != null) {
                    urlMalformedLiveData = viewModel.isUrlMalformed;
                } else {
                    urlMalformedLiveData = null;
                }
                updateLiveDataRegistration(10, urlMalformedLiveData);
                if (urlMalformedLiveData != null) {
                    urlMalformedValue = urlMalformedLiveData.getValue();
                } else {
                    urlMalformedValue = null;
                }
                isUrlMalformed = ViewDataBinding.safeUnbox(urlMalformedValue);
            } else {
                urlMalformedValue = null;
                urlMalformedLiveData = null;
                isUrlMalformed = false;
            }
            // Same focus-to-height mapping as the title separator, using the 2 px or 1 px divider
            // dimension for the URL separator.
            if ((dirtyFlags & 0xc800L) != 0L) {
                if (viewModel != null) {
                    urlFocusedLiveData = viewModel.isUrlFocused;
                } else {
                    urlFocusedLiveData = null;
                }
                updateLiveDataRegistration(11, urlFocusedLiveData);
                if (urlFocusedLiveData != null) {
                    urlFocusedValue = urlFocusedLiveData.getValue();
                } else {
                    urlFocusedValue = null;
                }
                boolean urlFocused = ViewDataBinding.safeUnbox(urlFocusedValue);
                if ((dirtyFlags & 0x100000000L) != 0L) {
                    dirtyFlags |= urlFocused ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0xc800L) != 0L) {
                    dirtyFlags |= urlFocused ? 536870912L : 268435456L;
                }
                Resources resources;
                int dividerDimen;
                if (urlFocused) {
                    resources = this.urlSeparator.getResources();
                    dividerDimen = R.dimen.edittext_divider_2_px;
                } else {
                    resources = this.urlSeparator.getResources();
                    dividerDimen = R.dimen.edittext_divider_1_px;
                }
                urlSeparatorHeight = resources.getDimension(dividerDimen);
            } else {
                urlSeparatorHeight = 0.0F;
                urlFocusedLiveData = null;
                urlFocusedValue = null;
            }
            // 0xd000 is bit 15, bit 14 and the URL clear icon (bit 12). As with the title, the
            // icon's visibility sets the URL padding end to cs_0_dp or emui_dimens_max_end.
            long urlImgVisibleDirty = dirtyFlags & 0xd000L;
            if (urlImgVisibleDirty != 0L) {
                LiveData<Boolean> urlImgVisibleLiveData;
                if (viewModel != null) {
                    urlImgVisibleLiveData = viewModel.isUrlImgVisible;
                } else {
                    urlImgVisibleLiveData = null;
                }
                updateLiveDataRegistration(12, urlImgVisibleLiveData);
                isUrlImgVisible = ViewDataBinding.safeUnbox(urlImgVisibleLiveData != null
                        ? urlImgVisibleLiveData.getValue() : null);
                if (urlImgVisibleDirty != 0L) {
                    dirtyFlags |= isUrlImgVisible ? 8388608L : 4194304L;
                }
                if (isUrlImgVisible) {
                    urlTextPaddingEnd = urlText.getResources().getDimension(R.dimen.cs_0_dp);
                } else {
                    urlTextPaddingEnd = urlText.getResources().getDimension(R.dimen.emui_dimens_max_end);
                }
            } else {
                isUrlImgVisible = false;
                urlTextPaddingEnd = 0.0F;
            }
        } else {
            // When no full, variable or view model slot bit is set (for example only the notch bit
            // 0x1), every value is left at its neutral default, and all of the view writes below
            // that depend on them are skipped by their own masks.
            isTitleNotBlank = false;
            isTitleBlank = false;
            titleTextChanged = null;
            urlTextChanged = null;
            isTitleImgVisible = false;
            titleTextPaddingEnd = 0.0F;
            titleSeparatorHeight = 0.0F;
            isUrlBlank = false;
            title = null;
            titleFocusedLiveData = null;
            isUrlSeparatorRed = false;
            isUrlImgVisible = false;
            urlTextPaddingEnd = 0.0F;
            isTitleSeparatorRed = false;
            titleFocusedValue = null;
            urlSeparatorHeight = 0.0F;
            isUrlMalformed = false;
            urlMalformedValue = null;
            urlMalformedLiveData = null;
            urlFocusedValue = null;
            urlFocusedLiveData = null;
            url = null;
        }
        int titleSeparatorColor;
        // Runs only when the title separator is not red. Focus picks bookmark_separator_bg and no
        // focus picks bookmark_edit_separator_bg. If the view model is null, the value read
        // earlier (or false) is used.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (viewModel != null) {
                titleFocusedLiveData = viewModel.isTitleFocused;
            }
            updateLiveDataRegistration(2, titleFocusedLiveData);
            boolean titleFocused = ViewDataBinding.safeUnbox(titleFocusedLiveData != null
                    ? titleFocusedLiveData.getValue() : titleFocusedValue);
            if ((dirtyFlags & 0xc004L) != 0L) {
                dirtyFlags |= titleFocused ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= titleFocused ? 2147483648L : 1073741824L;
            }
            if (titleFocused) {
                titleSeparatorColor = R.color.bookmark_separator_bg;
            } else {
                titleSeparatorColor = R.color.bookmark_edit_separator_bg;
            }
        } else {
            titleSeparatorColor = 0;
        }
        // Example: only isUrlBlank changes to false, so the bits are 0x10. Malformed state was not
        // read in the first stage because 0x10 & 0xc400 is 0, and bit 26 now fetches it so the
        // helper margin below takes the real value.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (viewModel != null) {
                urlMalformedLiveData = viewModel.isUrlMalformed;
            }
            updateLiveDataRegistration(10, urlMalformedLiveData);
            isUrlMalformed = ViewDataBinding.safeUnbox(urlMalformedLiveData != null
                    ? urlMalformedLiveData.getValue() : urlMalformedValue);
        }
        long urlSeparatorNotRedDirty = dirtyFlags & 0x100000000L;
        int urlSeparatorColor;
        // Runs only when the URL separator is not red. It picks the colour from URL focus in the
        // same way as the title, and falls back to the earlier value when the view model is null.
        if (urlSeparatorNotRedDirty != 0L) {
            if (viewModel != null) {
                urlFocusedLiveData = viewModel.isUrlFocused;
            }
            updateLiveDataRegistration(11, urlFocusedLiveData);
            boolean urlFocused = ViewDataBinding.safeUnbox(urlFocusedLiveData != null
                    ? urlFocusedLiveData.getValue() : urlFocusedValue);
            if (urlSeparatorNotRedDirty != 0L) {
                dirtyFlags |= urlFocused ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                dirtyFlags |= urlFocused ? 536870912L : 268435456L;
            }
            if (urlFocused) {
                urlSeparatorColor = R.color.bookmark_separator_bg;
            } else {
                urlSeparatorColor = R.color.bookmark_edit_separator_bg;
            }
        } else {
            urlSeparatorColor = 0;
        }
        // Red (emui_functional_red) takes precedence over the focus colour. When nothing in 0xc204
        // changed, 0 is produced and left unused, because the matching write is also skipped.
        int titleSeparatorBackground = (dirtyFlags & 0xc204L) != 0L
                ? isTitleSeparatorRed ? R.color.emui_functional_red : titleSeparatorColor : 0;
        long urlHelperDirty = dirtyFlags & 0xc410L;
        float urlHelperMarginTop;
        // The helper text gets a top margin of cs_8_dp when the URL is blank or malformed and
        // cs_0_dp otherwise. For example, a non-blank and valid URL gives cs_0_dp.
        if (urlHelperDirty != 0L) {
            boolean showUrlHelperMargin;
            if (isUrlBlank) {
                showUrlHelperMargin = true;
            } else {
                showUrlHelperMargin = isUrlMalformed;
            }
            if (urlHelperDirty != 0L) {
                dirtyFlags |= showUrlHelperMargin ? 2097152L : 1048576L;
            }
            urlHelperMarginTop = urlHelperText.getResources()
                    .getDimension(showUrlHelperMargin ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
        } else {
            urlHelperMarginTop = 0.0F;
        }
        long urlSeparatorDirty = dirtyFlags & 0xc820L;
        // A red flag overrides the focus colour picked above. When 0xc820 is clear the colour is
        // reset to 0 and the separator write is skipped.
        if (urlSeparatorDirty != 0L) {
            if (isUrlSeparatorRed) {
                urlSeparatorColor = R.color.emui_functional_red;
            }
        } else {
            urlSeparatorColor = 0;
        }
        // Notch insets become the scroll view's start and end padding, so the content stays clear
        // of a display cutout.
        if ((dirtyFlags & 0xa001L) != 0L) {
            ViewBindingAdapter.setPaddingStart(scrollView, insertLeft);
            ViewBindingAdapter.setPaddingEnd(scrollView, insertRight);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            // The URL error text is visible only while the URL is malformed.
            CommonBindingAdapters.setGoneUnless(urlErrorText, isUrlMalformed);
        }
        if ((dirtyFlags & 0xc410L) != 0L) {
            CommonBindingAdapters.setLayoutMarginTop(urlHelperText, urlHelperMarginTop);
        }
        // Static bindings, applied only after invalidateAll
        if ((0x8000L & dirtyFlags) != 0L) {
            // Everything in this block runs only when bit 15 is set, through invalidateAll. The
            // privacy text comes from DeviceStringUtils rather than directly from the string
            // resource.
            TextViewBindingAdapter.setText(privacyText,
                    DeviceStringUtils.getDeviceString(R.string.custom_engine_privacy));
            // Margin ends are the sum of two dimensions: defaultPaddingEnd plus cs_12_dp for the
            // separators and defaultPaddingEnd plus cs_4_dp for the clear icons.
            CommonBindingAdapters.setLayoutMarginEnd(this.titleSeparator,
                    this.titleSeparator.getResources().getDimension(R.dimen.defaultPaddingEnd)
                    + this.titleSeparator.getResources().getDimension(R.dimen.cs_12_dp));
            // Listeners are attached only here, so a view model swap does not reattach them. They
            // look up mViewModel on each callback, so they still reach the current model.
            titleText.setOnFocusChangeListener(titleFocusListener);
            CommonBindingAdapters.setLayoutMarginEnd(this.titleTextImg,
                    this.titleTextImg.getResources().getDimension(R.dimen.defaultPaddingEnd)
                    + this.titleTextImg.getResources().getDimension(R.dimen.cs_4_dp));
            this.titleTextImg.setOnClickListener(titleClickListener);
            CommonBindingAdapters.setLayoutMarginEnd(this.urlSeparator,
                    this.urlSeparator.getResources().getDimension(R.dimen.defaultPaddingEnd)
                    + this.urlSeparator.getResources().getDimension(R.dimen.cs_12_dp));
            urlText.setOnFocusChangeListener(this.urlFocusListener);
            CommonBindingAdapters.setLayoutMarginEnd(this.urlTextImg,
                    this.urlTextImg.getResources().getDimension(R.dimen.defaultPaddingEnd)
                    + this.urlTextImg.getResources().getDimension(R.dimen.cs_4_dp));
            this.urlTextImg.setOnClickListener(urlClickListener);
        }
        // Both title texts are switched together, so exactly one of the hint and the error view is
        // visible after each update.
        if ((0xc080L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(titleHintText, isTitleBlank);
            CommonBindingAdapters.setGoneUnless(this.titleErrorText, isTitleNotBlank);
        }
        if ((0xc010L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setGoneUnless(urlHintText, isUrlBlank);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            CommonBindingAdapters.setInnerLayoutHeight(this.titleSeparator, titleSeparatorHeight);
        }
        if ((dirtyFlags & 0xc204L) != 0L) {
            // Only the colour resource is passed to the night mode adapter, and every other
            // argument is 0 or null.
            BrowserBindingAdapters.setViewNightModeLayout(this.titleSeparator, titleSeparatorBackground, 0, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((0xc040L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingEnd(titleText, titleTextPaddingEnd);
            CommonBindingAdapters.setGoneUnless(this.titleTextImg, isTitleImgVisible);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        // Both edit fields get the same incognito keyboard setting.
        if ((0xa100L & dirtyFlags) != 0L) {
            BrowserBindingAdapters.setKeyboardMode(titleText, incognitoMode);
            BrowserBindingAdapters.setKeyboardMode(urlText, incognitoMode);
        }
        // Each field gets the view model watcher, or null, as its on-change callback, and its
        // inverse listener as the after-change hook that writes the text back into the view model.
        if ((0xc000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(titleText, null, titleTextChanged, null, titleInverseListener);
            TextViewBindingAdapter.setTextWatcher(urlText, null, urlTextChanged, null, urlInverseListener);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            CommonBindingAdapters.setInnerLayoutHeight(this.urlSeparator, urlSeparatorHeight);
        }
        if (urlSeparatorDirty != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.urlSeparator, urlSeparatorColor, 0, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((0xd000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingEnd(urlText, urlTextPaddingEnd);
            CommonBindingAdapters.setGoneUnless(this.urlTextImg, isUrlImgVisible);
        }
        // The URL text is written only when the url LiveData, the view model or a full
        // invalidation changed.
        if ((dirtyFlags & 0xc002L) != 0L) {
            TextViewBindingAdapter.setText(urlText, url);
        }
    }

    /**
     * Source id 1 is the title focus listener and 3 is the URL focus listener. Any other id does
     * nothing, as does a null view model.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus) {
        if (sourceId != 1) {
            if (sourceId == 3) {
                CustomSearchEngineViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onUrlFocusChange(hasFocus);
                }
            }
        } else {
            CustomSearchEngineViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onTitleFocusChange(hasFocus);
            }
        }
    }

    /**
     * Source id 2 is the title clear icon and 4 is the URL clear icon. Both forward to the view
     * model's clear handlers, and any other id or a null view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 2) {
            if (sourceId == 4) {
                CustomSearchEngineViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onUrlClearClick();
                }
            }
        } else {
            CustomSearchEngineViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onTitleClearClick();
            }
        }
    }

    /**
     * Adapter that forwards title text changes to whichever view model it was last bound to.
     */
    public static class TitleTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private CustomSearchEngineViewModel viewModel;

        /**
         * Returns itself only for a non-null view model. For null it returns null, so the text
         * field ends up with no watcher at all rather than one holding a null model.
         */
        public TitleTextWatcher bindViewModel(CustomSearchEngineViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Forwards the arguments unchanged. Only reachable through an instance returned by
         * bindViewModel, and that happens only after a non-null view model was stored.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTitleTextChanged(s, start, before, count);
        }
    }

    /**
     * URL counterpart of TitleTextWatcher, forwarding to onUrlTextChanged and following the same
     * null-returning bind rule.
     */
    public static class UrlTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private CustomSearchEngineViewModel viewModel;

        public UrlTextWatcher bindViewModel(CustomSearchEngineViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onUrlTextChanged(s, start, before, count);
        }
    }
}
