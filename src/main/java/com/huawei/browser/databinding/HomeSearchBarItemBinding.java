/*
 * Binds one home search bar item: a text view for the hot word, a search icon and the container
 * holding them, inside a root FrameLayout. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. Changes to observed LiveData and ObservableInt values reach the same bits
 * through onFieldChange. executeBindings takes and clears the bits, then recomputes only the view
 * properties whose inputs changed. Extra high bits record which side of each bubble, pad,
 * custom-colour, empty-page and reverse-white condition applied, and later steps read those bits.
 * The icon comes either from a URL held by the UI model or from a resource supplied by the home
 * page view model.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The variables read here (mHotWord, mInBubble and the rest) belong to the parent type; they are
 * written only through the overriding setters below, so every change also marks its dirty bit.
 */
public class HomeSearchBarItemBinding extends SearchBarViewFlipperItemBinding {

    /**
     * With no included layouts and no id-only views, mapBindings fills its array with just the
     * four bound views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bound view index 1; receives end padding, end margin, minimum height, the click listener and
     * the background.
     */
    @NonNull
    private final LinearLayout mSearchContainer;

    /**
     * Bound view index 2; changed only through setImageWithTheme at the end of executeBindings.
     */
    @NonNull
    private final ImageView mSearchIcon;

    /**
     * Bits 0x1 to 0x100 belong to observed slots 0 to 8, in the same order as onFieldChange; 0x200
     * to 0x4000 belong to the plain setters; 0x8000 means rebind everything. Starts with every bit
     * set until the constructor's invalidateAll replaces it with 0x8000.
     */
    private long mDirtyFlags = -1L;

    public HomeSearchBarItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array is indexed 0 root frame, 1 container, 2 icon, 3 text, and the private
        // constructor casts each slot to that view type.
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeSearchBarItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 9 is the number of observable slots, ids 0 to 8, handled in onFieldChange. A layout
        // whose view order differs from the casts fails here with a ClassCastException.
        super(component, root, 9, (HwTextView) bindings[3], (FrameLayout) bindings[0]);
        // Clears the tags that mapBindings used to locate the bound views.
        this.homepageSearchBarText.setTag(null);
        this.hotItemView.setTag(null);
        this.mSearchContainer = (LinearLayout) bindings[1];
        this.mSearchContainer.setTag(null);
        this.mSearchIcon = (ImageView) bindings[2];
        this.mSearchIcon.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces one full bind of every property before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x8000 is part of every mask that
            // executeBindings tests and so alone reruns every group.
            mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it now, so a burst of changes collapses
        // into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // executeBindings works on a local copy, so the high branch bits never reach this
            // field; any stored bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true makes the framework schedule a rebind, and unknown slots return false.
        // Each cast relies on the slot only ever holding that type.
        switch (localFieldId) {
            case 0:
                return onChangeReverseWhiteStyleInEmptyPage((MutableLiveData<Boolean>) object,
                        fieldId);
            case 1:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object,
                        fieldId);
            case 2:
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 3:
                return onChangeInIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeIsHeadImageMode((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeSystemDarkMode((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeSearchIcon((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeReverseWhiteStyle((MutableLiveData<Boolean>) object, fieldId);
            default:
                break;
        }
        return false;
    }

    private boolean onChangeReverseWhiteStyleInEmptyPage(MutableLiveData<Boolean> mUiChangeViewModelReverseWhiteStyleInEmptyPage,
            int fieldId) {
        // Only fieldId 0, the whole-object change that LiveData and ObservableInt report, marks
        // the binding dirty; other property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 lies in the 0xF3FB icon group, so this change only touches the icon's tint
            // and source.
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> mUiChangeViewModelIsPadFacade,
            int fieldId) {
        // Bit 0x2 is in 0xA002 (container minimum height), 0xB002 (text top and bottom margins)
        // and the icon group.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTextColor(ObservableInt mTextColor, int fieldId) {
        // Bit 0x4 is the same bit setTextColor sets. It lies in 0x904C, the text colour group, but
        // not in 0xF3FB, so a colour change never rebinds the icon.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeInIncognitoMode(MutableLiveData<Boolean> mInIncognitoMode, int fieldId) {
        // Bit 0x8 reaches the text night-mode call and the icon call.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeIsHeadImageMode(MutableLiveData<Boolean> mUiChangeViewModelIsHeadImageMode,
            int fieldId) {
        // Bit 0x10 only enters through the icon group, where head image mode decides between the
        // default icon and the URL.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onChangeSystemDarkMode(MutableLiveData<Boolean> mUiChangeViewModelSystemDarkMode,
            int fieldId) {
        // Bit 0x20; the system dark mode value is passed only to the icon call.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onChangeInNightMode(MutableLiveData<Boolean> mInNightMode, int fieldId) {
        // Bit 0x40 is in 0x904C and 0x9040, so night mode rebinds the text colour, the container
        // background and the icon.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        return true;
    }

    private boolean onChangeSearchIcon(MutableLiveData<String> mUiChangeViewModelSearchIcon,
            int fieldId) {
        // Bit 0x80; the icon URL is read only when the default icon is not chosen.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        return true;
    }

    private boolean onChangeReverseWhiteStyle(MutableLiveData<Boolean> mUiChangeViewModelReverseWhiteStyle,
            int fieldId) {
        // Bit 0x100; reverse-white style decides the icon tint when the item is outside bubble
        // mode and off the empty home page.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        return true;
    }

    @Override
    public void setIsInEmptyHomePage(@Nullable Boolean isInEmptyHomePage) {
        this.mIsInEmptyHomePage = isInEmptyHomePage;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BR.isInEmptyHomePage);
        super.requestRebind();
    }

    @Override
    public void setHotWord(@Nullable String hotWord) {
        this.mHotWord = hotWord;
        synchronized (this) {
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(BR.hotWord);
        super.requestRebind();
    }

    @Override
    public void setTextColor(@Nullable ObservableInt textColor) {
        // Moves slot 2's observer from the previous ObservableInt to this one, so later set()
        // calls on it arrive as field 2. Passing null simply stops observing.
        updateRegistration(2, textColor);
        this.mTextColor = textColor;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    public void setClickBtn(@Nullable View.OnClickListener clickBtn) {
        this.mClickBtn = clickBtn;
        synchronized (this) {
            mDirtyFlags |= 0x800;
        }
        notifyPropertyChanged(BR.clickBtn);
        super.requestRebind();
    }

    @Override
    public void setInIncognitoMode(@Nullable MutableLiveData<Boolean> inIncognitoMode) {
        // LiveData in slot 3 delivers changes through the binding's lifecycle owner, like every
        // other LiveData slot here.
        updateLiveDataRegistration(3, inIncognitoMode);
        this.mInIncognitoMode = inIncognitoMode;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.inIncognitoMode);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable MutableLiveData<Boolean> inNightMode) {
        updateLiveDataRegistration(6, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setInBubble(@Nullable Boolean inBubble) {
        // Bit 0x1000 lies in almost every mask, because bubble mode changes text size, margins,
        // ellipsizing, background and every colour.
        this.mInBubble = inBubble;
        synchronized (this) {
            mDirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(BR.inBubble);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.isInEmptyHomePage == variableId) {
            setIsInEmptyHomePage((Boolean) variable);
            return true;
        } else if (BR.hotWord == variableId) {
            setHotWord((String) variable);
            return true;
        } else if (BR.textColor == variableId) {
            setTextColor((ObservableInt) variable);
            return true;
        } else if (BR.clickBtn == variableId) {
            setClickBtn((View.OnClickListener) variable);
            return true;
        } else if (BR.inIncognitoMode == variableId) {
            setInIncognitoMode((MutableLiveData<Boolean>) variable);
            return true;
        } else if (BR.inNightMode == variableId) {
            setInNightMode((MutableLiveData<Boolean>) variable);
            return true;
        } else if (BR.inBubble == variableId) {
            setInBubble((Boolean) variable);
            return true;
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((HomePageViewModel) variable);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear happen under one lock, so a setter that runs during the pass sets its bit
        // again and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass uses one consistent set of inputs.
        Boolean isInEmptyHomePage = mIsInEmptyHomePage;
        String hotWord = mHotWord;
        ObservableInt textColor = mTextColor;
        View.OnClickListener clickBtn = mClickBtn;
        MutableLiveData<Boolean> inIncognitoMode =
                mInIncognitoMode;
        MutableLiveData<Boolean> inNightMode = mInNightMode;
        Boolean inBubble = mInBubble;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        HomePageViewModel viewModel = mViewModel;
        float textMarginTopBottom = 0;
        boolean safeUnboxInBubble = false;
        float textSize = 0;
        TextUtils.TruncateAt textEllipsize = null;
        float containerPaddingEnd = 0;
        float textMarginStart = 0;
        int containerBackground = 0;
        float containerMarginEnd = 0;
        boolean safeUnboxInIncognitoMode = false;
        boolean safeUnboxInNightMode = false;
        // 0xF3FF covers every input except hotWord and clickBtn. For example, a lone setHotWord
        // leaves only 0x400 set, skips this block and reaches only setText.
        if ((dirtyFlags & 0xF3FFL) != 0) {
            Boolean inIncognitoModeValue = inIncognitoMode != null ? inIncognitoMode.getValue() : null;
            Boolean inNightModeValue = inNightMode != null ? inNightMode.getValue() : null;
            safeUnboxInBubble = ViewDataBinding.safeUnbox(inBubble);
            // Each condition sets one of a pair of high bits, for example 0x200000000 in bubble
            // and 0x100000000 outside it. Later steps test these bits instead of testing inBubble
            // again.
            if ((dirtyFlags & 0x9000L) != 0) {
                if (safeUnboxInBubble) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x400000000L;
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x9040L) != 0) {
                if (safeUnboxInBubble) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            // 0x100000000 (outside bubble) later enables the empty-page, reverse-white and tint
            // steps; in bubble those stay at their defaults.
            if ((dirtyFlags & 0xF3FBL) != 0) {
                if (safeUnboxInBubble) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            // 0x1000000000 (outside bubble) enables the pad-based text margin step further down.
            if ((dirtyFlags & 0xB002L) != 0) {
                if (safeUnboxInBubble) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // 0x40000000000 (outside bubble) is the only case in which the observed textColor is
            // read.
            if ((dirtyFlags & 0x904CL) != 0) {
                if (safeUnboxInBubble) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            safeUnboxInIncognitoMode = ViewDataBinding.safeUnbox(inIncognitoModeValue);
            safeUnboxInNightMode = ViewDataBinding.safeUnbox(inNightModeValue);
            // In bubble the text uses intern_push_subtitle_size, cs_4_dp start margin and END
            // ellipsis, and the container gets cs_48_dp end margin and cs_10_dp end padding.
            // Outside bubble these become location_bar_text_size, cs_8_dp, no ellipsis, and zero
            // margin and padding.
            if ((dirtyFlags & 0x9000L) != 0) {
                textSize = homepageSearchBarText.getResources().getDimension(safeUnboxInBubble
                        ? R.dimen.intern_push_subtitle_size : R.dimen.location_bar_text_size);
                containerMarginEnd = safeUnboxInBubble ? mSearchContainer.getResources().getDimension(R.dimen.cs_48_dp) : mSearchContainer.getResources().getDimension(R.dimen.cs_0_dp);
                textMarginStart = homepageSearchBarText.getResources().getDimension(safeUnboxInBubble
                        ? R.dimen.cs_4_dp : R.dimen.cs_8_dp);
                textEllipsize = safeUnboxInBubble ? TextUtils.TruncateAt.END : null;
                containerPaddingEnd = safeUnboxInBubble ? mSearchContainer.getResources().getDimension(R.dimen.cs_10_dp) : mSearchContainer.getResources().getDimension(R.dimen.cs_0_dp);
            }

            // Stays 0 when 0x9040 is clear, but the same mask also gates the layout call, so that
            // 0 is never applied.
            containerBackground = (dirtyFlags & 0x9040L) != 0 ? safeUnboxInBubble ? R.drawable.search_bar_bubble_bg : R.color.transparent : 0;
        }

        Boolean reverseWhiteStyleInEmptyPageValue = null;
        boolean safeUnboxReverseWhiteStyleInEmptyPage = false;
        boolean safeUnboxIsCurrentChannelUseCustomColor = false;
        Boolean systemDarkModeValue = null;
        float containerMinHeight = 0;
        Boolean isPadFacadeValue = null;
        LiveData<Boolean> reverseWhiteStyleInEmptyPage = null;
        LiveData<Boolean> isPadFacade = null;
        // 0xF3FB leaves out textColor, hotWord and clickBtn, which never affect the icon.
        if ((dirtyFlags & 0xF3FBL) != 0) {
            LiveData<Boolean> systemDarkMode = null;
            if (uiChangeViewModel != null) {
                reverseWhiteStyleInEmptyPage = uiChangeViewModel.reverseWhiteStyleInEmptyPage;
                systemDarkMode = uiChangeViewModel.systemDarkMode;
            }
            // Registering even a null LiveData replaces the slot's previous observer, so swapping
            // or clearing the UI model stops updates from the old model.
            updateLiveDataRegistration(0, reverseWhiteStyleInEmptyPage);
            updateLiveDataRegistration(5, systemDarkMode);
            boolean useCustomColor = viewModel != null ? viewModel.isCurrentChannelUseCustomColor() : false;
            reverseWhiteStyleInEmptyPageValue = reverseWhiteStyleInEmptyPage != null
                    ? reverseWhiteStyleInEmptyPage.getValue() : null;
            systemDarkModeValue = systemDarkMode != null ? systemDarkMode.getValue() : null;
            safeUnboxIsCurrentChannelUseCustomColor = ViewDataBinding.safeUnbox(useCustomColor);
            if ((dirtyFlags & 0xF3FBL) != 0) {
                // 0x400000000000 (no custom colour) is what makes head image mode matter further
                // down.
                if (safeUnboxIsCurrentChannelUseCustomColor) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            safeUnboxReverseWhiteStyleInEmptyPage = ViewDataBinding.safeUnbox(reverseWhiteStyleInEmptyPageValue);
            // Exactly one of these two bits is always set here, which later lets the default icon
            // resource be fetched whenever the icon group is dirty.
            if ((dirtyFlags & 0xF3FBL) != 0) {
                if (safeUnboxReverseWhiteStyleInEmptyPage) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            // The container minimum height is cs_34_dp for the pad layout and cs_40_dp otherwise.
            if ((dirtyFlags & 0xA002L) != 0) {
                if (uiChangeViewModel != null) {
                    isPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(1, isPadFacade);
                isPadFacadeValue = isPadFacade != null ? isPadFacade.getValue() : null;
                boolean safeUnboxIsPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    if (safeUnboxIsPadFacade) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xA002L) != 0) {
                    if (safeUnboxIsPadFacade) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                containerMinHeight = safeUnboxIsPadFacade ? mSearchContainer.getResources().getDimension(R.dimen.cs_34_dp) : mSearchContainer.getResources().getDimension(R.dimen.cs_40_dp);
            }
        }

        boolean safeUnboxIsInEmptyHomePage = false;
        if ((dirtyFlags & 0x100000000L) != 0) {
            safeUnboxIsInEmptyHomePage = ViewDataBinding.safeUnbox(isInEmptyHomePage);
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (safeUnboxIsInEmptyHomePage) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        }
        int colorTextColor = 0;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if (textColor != null) {
                colorTextColor = textColor.get();
            }
        }
        float padFacadeMargin = 0;
        boolean customColorOrNoHeadImage = false;
        // Runs when the item is outside bubble, when the channel has no custom colour, or both.
        if ((dirtyFlags & 0x401000000000L) != 0) {
            if ((dirtyFlags & 0x1000000000L) != 0) {
                // isPadFacade is read again because the 0xA002 block above may have been skipped
                // when only inBubble changed.
                if (uiChangeViewModel != null) {
                    isPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(1, isPadFacade);
                if (isPadFacade != null) {
                    isPadFacadeValue = isPadFacade.getValue();
                }
                boolean safeUnboxIsPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    if (safeUnboxIsPadFacade) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xA002L) != 0) {
                    if (safeUnboxIsPadFacade) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                // Outside bubble the text's vertical margin is cs_6_dp on the pad layout and
                // cs_8_dp otherwise.
                if (safeUnboxIsPadFacade) {
                    padFacadeMargin = homepageSearchBarText.getResources().getDimension(R.dimen.cs_6_dp);
                } else {
                    padFacadeMargin = homepageSearchBarText.getResources().getDimension(R.dimen.cs_8_dp);
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                LiveData<Boolean> isHeadImageMode = null;
                if (uiChangeViewModel != null) {
                    isHeadImageMode = uiChangeViewModel.isHeadImageMode;
                }
                updateLiveDataRegistration(4, isHeadImageMode);
                // A null or missing head image value unboxes to false, which makes the result
                // true.
                customColorOrNoHeadImage = !ViewDataBinding.safeUnbox(isHeadImageMode != null
                        ? isHeadImageMode.getValue() : null);
            }
        }

        // Bubble overrides the margin with cs_6_dp. For example, with pad false the margin is
        // cs_8_dp outside bubble and cs_6_dp inside it.
        if ((dirtyFlags & 0xB002L) != 0) {
            if (safeUnboxInBubble) {
                padFacadeMargin = homepageSearchBarText.getResources().getDimension(R.dimen.cs_6_dp);
            }
            textMarginTopBottom = padFacadeMargin;
        }
        // Bubble uses tool_bar_text_actived. Otherwise the value of textColor is used, or 0 when
        // textColor is null.
        int textNightColor = (dirtyFlags & 0x904CL) != 0 ? safeUnboxInBubble ? R.color.tool_bar_text_actived : colorTextColor : 0;
        if ((dirtyFlags & 0xF3FBL) != 0) {
            // A custom-colour channel forces true; otherwise the value keeps the head-image
            // result. For example, custom colour false and head image false gives true.
            if (safeUnboxIsCurrentChannelUseCustomColor) {
                customColorOrNoHeadImage = true;
            }
            if ((dirtyFlags & 0xF3FBL) != 0) {
                if (customColorOrNoHeadImage) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            // Reset so this flag cannot leak into a pass where the icon group is clean.
            customColorOrNoHeadImage = false;
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
            // The empty-page flag is needed only when the previous flag is false. It is unboxed
            // again because the earlier unboxing ran only outside bubble.
            safeUnboxIsInEmptyHomePage = ViewDataBinding.safeUnbox(isInEmptyHomePage);
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (safeUnboxIsInEmptyHomePage) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        }
        // The UI model's search icon is only used when none of these conditions holds.
        boolean useDefaultSearchIcon = false;
        if ((dirtyFlags & 0xF3FBL) != 0) {
            // For example, with custom colour false, head image true and empty page false, the
            // result is false, so the URL from the UI model is shown.
            useDefaultSearchIcon = customColorOrNoHeadImage ? true : safeUnboxIsInEmptyHomePage;
            if ((dirtyFlags & 0xF3FBL) != 0) {
                if (useDefaultSearchIcon) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        String searchIconValue = null;
        boolean safeUnboxReverseWhiteStyle = false;
        // The mask covers three cases: on the empty page, off it, or showing the URL.
        if ((dirtyFlags & 0x3004000000000L) != 0) {
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                // On the empty home page the empty-page variant of reverse-white is the one that
                // counts, so it is read and registered again here.
                if (uiChangeViewModel != null) {
                    reverseWhiteStyleInEmptyPage = uiChangeViewModel.reverseWhiteStyleInEmptyPage;
                }
                updateLiveDataRegistration(0, reverseWhiteStyleInEmptyPage);
                safeUnboxReverseWhiteStyleInEmptyPage = ViewDataBinding.safeUnbox(reverseWhiteStyleInEmptyPage != null
                        ? reverseWhiteStyleInEmptyPage.getValue() : reverseWhiteStyleInEmptyPageValue);
                if ((dirtyFlags & 0xF3FBL) != 0) {
                    if (safeUnboxReverseWhiteStyleInEmptyPage) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                // The URL LiveData is read and registered only when it will actually be displayed.
                LiveData<String> searchIcon = null;
                if (uiChangeViewModel != null) {
                    searchIcon = uiChangeViewModel.searchIcon;
                }
                updateLiveDataRegistration(7, searchIcon);
                searchIconValue = searchIcon != null ? searchIcon.getValue() : null;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                // Off the empty page the general reverse-white value applies instead.
                LiveData<Boolean> reverseWhiteStyle = null;
                if (uiChangeViewModel != null) {
                    reverseWhiteStyle = uiChangeViewModel.reverseWhiteStyle;
                }
                updateLiveDataRegistration(8, reverseWhiteStyle);
                safeUnboxReverseWhiteStyle = ViewDataBinding.safeUnbox(reverseWhiteStyle != null
                        ? reverseWhiteStyle.getValue() : null);
            }
        }
        // The URL is null whenever the default icon is chosen.
        String searchIconUrl = (dirtyFlags & 0xF3FBL) != 0 && !useDefaultSearchIcon ? searchIconValue : null;

        boolean reverseWhite = false;
        if ((dirtyFlags & 0x100000000L) != 0) {
            // The result depends on the page: the empty-page variant on the empty home page, the
            // general value elsewhere; it is computed only outside bubble.
            reverseWhite = safeUnboxIsInEmptyHomePage ? safeUnboxReverseWhiteStyleInEmptyPage : safeUnboxReverseWhiteStyle;
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (reverseWhite) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // The resource id comes from the home page view model, or is 0 when that model is null.
        int defaultSearchIconRes = (dirtyFlags & 0x30000000000L) != 0 && viewModel != null
                ? viewModel.showBaiduOrDefaultSearchIcon() : 0;
        boolean whiteIcon = false;
        // Only a true reverse-white reaches this step, and it gives a white icon unless the layout
        // is the pad layout.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (uiChangeViewModel != null) {
                isPadFacade = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(1, isPadFacade);
            boolean safeUnboxIsPadFacade = ViewDataBinding.safeUnbox(isPadFacade != null
                    ? isPadFacade.getValue() : isPadFacadeValue);
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (safeUnboxIsPadFacade) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xA002L) != 0) {
                if (safeUnboxIsPadFacade) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
            whiteIcon = !safeUnboxIsPadFacade;
        }
        int iconTintColor = 0;
        if ((dirtyFlags & 0x100000000L) != 0) {
            // Together with the step above, the result is reverseWhite and not pad. For example,
            // off bubble on the empty page, with the empty-page reverse-white true and pad false,
            // the tint is navbar_frame_white; with pad true it is microphone_icon.
            if (!reverseWhite) {
                whiteIcon = false;
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (whiteIcon) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            iconTintColor = whiteIcon ? R.color.navbar_frame_white : R.color.microphone_icon;
        }
        // The icon is rebound only when an input in 0xF3FB changed, so textColor, hotWord and
        // clickBtn never trigger it.
        long searchIconFlags = dirtyFlags & 0xF3FBL;
        int searchIconRes = searchIconFlags != 0 ? defaultSearchIconRes : 0;
        // In bubble, tool_bar_text_actived replaces the tint, which was never computed there.
        int searchIconColor = searchIconFlags != 0 ? safeUnboxInBubble ? R.color.tool_bar_text_actived : iconTintColor : 0;

        // Every value computed under a mask stays 0 or null when its mask is clear. Applying each
        // value under the same mask keeps those defaults off the views.
        if ((dirtyFlags & 0x9000L) != 0) {
            this.homepageSearchBarText.setEllipsize(textEllipsize);
            CommonBindingAdapters.setLayoutMarginStart(this.homepageSearchBarText, textMarginStart);
            TextViewBindingAdapter.setTextSize(this.homepageSearchBarText, textSize);
            ViewBindingAdapter.setPaddingEnd(this.mSearchContainer, containerPaddingEnd);
            CommonBindingAdapters.setLayoutMarginEnd(this.mSearchContainer, containerMarginEnd);
        }
        if ((dirtyFlags & 0xB002L) != 0) {
            // The same value is used for the top and bottom margins, so the text stays vertically
            // centred.
            CommonBindingAdapters.setLayoutMarginTop(this.homepageSearchBarText, textMarginTopBottom);
            CommonBindingAdapters.setLayoutMarginBottom(this.homepageSearchBarText, textMarginTopBottom);
        }
        if ((0x8400L & dirtyFlags) != 0) {
            // A null hot word is passed through as is.
            TextViewBindingAdapter.setText(this.homepageSearchBarText, hotWord);
        }
        if ((0x904CL & dirtyFlags) != 0) {
            // Only the text colour and the night and incognito flags are set; the other colour
            // slots are 0.
            NightModeBindingAdapters.setViewNightMode(this.homepageSearchBarText,
                    textNightColor, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(safeUnboxInNightMode),
                    Boolean.valueOf(safeUnboxInIncognitoMode));
        }
        if ((dirtyFlags & 0xA002L) != 0) {
            CommonBindingAdapters.setMinHeight(this.mSearchContainer, containerMinHeight);
        }
        if ((0x8800L & dirtyFlags) != 0) {
            // A null listener removes any listener set before.
            this.mSearchContainer.setOnClickListener(clickBtn);
        }
        if ((0x9040L & dirtyFlags) != 0) {
            // Only the background and the night-mode flag are set; the other slots are left null.
            BrowserBindingAdapters.setViewNightModeLayout(this.mSearchContainer,
                    containerBackground,
                    0,
                    null,
                    null,
                    null,
                    safeUnboxInNightMode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        }
        if (searchIconFlags != 0) {
            // Passes the URL, the fallback resource, the tint and the three theme flags together,
            // so the icon is always drawn from one consistent set of values.
            BrowserBindingAdapters.setImageWithTheme(this.mSearchIcon,
                    searchIconUrl,
                    searchIconRes,
                    searchIconColor,
                    safeUnboxInNightMode,
                    safeUnboxInIncognitoMode,
                    systemDarkModeValue);
        }
    }
}
