/*
 * Binds a left-side landscape navigation bar of back, forward, refresh and home image buttons to
 * LiveData held by a main view model and a web page view model, and sends clicks back into the
 * view models. Setters and LiveData observers set bits in dirtyFlags. executeBindings later takes
 * those bits under the object lock, clears them, and recomputes only the view properties whose
 * input bits are set. Two button states are OR-ed from two sources each, and the second source is
 * read and observed only when the first is false. Clicks arrive through generated OnClickListener
 * instances that carry a numeric source id, which _internalCallbackOnClick maps to a view-model
 * call.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Implements OnClickListener.Listener so that all four button listeners route into one dispatch
 * method, keyed by the id each listener was built with.
 */
public class NavBarLeftLandscapeBindingImpl extends MainNavBarPadLayoutLeftLandscapeBinding implements OnClickListener.Listener {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Null means no views are looked up by id alone; every bound view comes from its binding tag.
     */
    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    @NonNull
    private final ImageView backButton;

    @NonNull
    private final ImageView forwardButton;

    @NonNull
    private final ImageView homeButton;

    /**
     * One bit per input: 0x1 canGoForward, 0x2 hasNewsFeedContent, 0x4 loadingState, 0x8
     * isContainsTopicNode, 0x10 canGoBack, 0x20 webPageVisible, 0x40 mainViewModel, 0x80
     * isVisible, 0x100 webPageViewModel, 0x200 inNightMode, 0x800 viewModel, 0x1000 everything.
     * Bits from 0x2000 upward only record which side of a condition executeBindings took. The
     * constructor's invalidateAll replaces the initial -1 with 0x1000 before any binding runs.
     */
    private long dirtyFlags = -1;

    /**
     * Built once in the constructor, each with its own source id (home 4, forward 2, back 1,
     * refresh 3), and attached only when the 0x1000 bit is set.
     */
    @Nullable
    private final View.OnClickListener homeClickListener;

    @Nullable
    private final View.OnClickListener forwardClickListener;

    @Nullable
    private final View.OnClickListener backClickListener;

    @Nullable
    private final View.OnClickListener refreshClickListener;

    /**
     * Lets mapBindings collect the five tagged views under root into an array, which the private
     * constructor then unpacks by index.
     */
    public NavBarLeftLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }

    /**
     * In this and the next five handlers, fieldId 0 is the change signal for the whole LiveData
     * value. It marks that input's dirty bit and returns true so the base class schedules a
     * rebind; any other fieldId is ignored.
     */
    private boolean onCanGoBackChanged(MutableLiveData<Boolean> LivedataObject, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onCanGoForwardChanged(MutableLiveData<Boolean> LivedataObject, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onHasNewsFeedContentChanged(MutableLiveData<Boolean> LivedataObject,
            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onIsContainsTopicNodeChanged(MutableLiveData<Boolean> LivedataObject,
            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onWebPageVisibleChanged(MutableLiveData<Boolean> LivedataObject, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onLoadingStateChanged(MutableLiveData<Integer> LivedataObject, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The sourceId is the number given to each OnClickListener in the constructor. A null view
     * model makes the click a no-op instead of a crash.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                MainNavBarViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.goBack();
                }
                break;
            }
            case 2: {
                MainNavBarViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.goForward();
                }
                break;
            }
            // Refresh uses the main view model, not the nav bar view model. A null homePageVisible
            // LiveData also does nothing.
            case 3: {
                MainViewModel viewModel = mMainViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    LiveData<Boolean> liveDataValue = viewModel.homePageVisible;
                    boolean liveDataNotNull = (liveDataValue != null);
                    if (liveDataNotNull) {
                        // safeUnbox turns a null value into false, so an unset homePageVisible
                        // falls through to reloadByState.
                        if (safeUnbox(liveDataValue.getValue())) {
                            viewModel.refresh();
                        } else {
                            viewModel.reloadByState();
                        }
                    }
                }
                break;
            }
            case 4: {
                MainNavBarViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.goHome();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one synchronized block means a change that arrives
        // during this pass sets fresh bits, and a later pass picks it up.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reading each variable into a local once gives the whole pass one consistent set of
        // objects, even if a setter runs meanwhile.
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isVisible = mIsVisible;
        AbstractWebPageViewModel webPageViewModel = mWebPageViewModel;
        Boolean inNightMode = mInNightMode;

        boolean canGoForwardLiveDataValue = false;
        boolean isContainsTopicNodeLiveDataValue = false;
        boolean webPageVisibleLiveDataValue = false;
        boolean hasNewsFeedContentLiveDataValue = false;
        boolean canGoBackLiveDataValue = false;
        float forwardButtonAlpha = 0;
        float refreshButtonAlpha = 0;
        float backButtonAlpha = 0;
        String refreshButtonAndroidStringRefresh = null;
        int refreshButtonRefreshTrueRefreshFalseAndroidDrawableIcLogoChromeRefresh =
            0;
        boolean refreshButtonEnabledFalseRefreshButtonEnabledTrue = false;

        // 0x107b joins the mainViewModel, invalidate-all and five LiveData bits, so this block is
        // skipped when only night mode, visibility or the web page view model changed.
        if ((dirtyFlags & 0x107bL) != 0) {
            if ((dirtyFlags & 0x1041L) != 0) {
                LiveData<Boolean> canGoForwardLiveData = null;
                if (mainViewModel != null) {
                    canGoForwardLiveData = mainViewModel.canGoForward;
                }
                // Registering slot 0 makes the base class observe this LiveData and report changes
                // as localFieldId 0. Passing null drops the earlier observer when the view model
                // is gone.
                updateLiveDataRegistration(0, canGoForwardLiveData);
                canGoForwardLiveDataValue = safeUnbox(
                        canGoForwardLiveData != null ? canGoForwardLiveData.getValue() : null);

                // This repeat of the outer test always holds here; it only records which branch
                // the value took in the high bits.
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (canGoForwardLiveDataValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // getFraction with base and pbase of 1 returns the fraction resource unscaled. A
                // true canGoForward picks the enabled alpha and false picks the disabled alpha.
                forwardButtonAlpha =
                        forwardButton.getResources().getFraction(
                                canGoForwardLiveDataValue
                                        ? R.fraction.emui_enabled_alpha
                                        : R.fraction.emui_disabled_alpha,
                                1,
                                1);
            }
            // The topic-node value is read here so that the back-button step further down can
            // decide whether canGoBack needs reading at all.
            if ((dirtyFlags & 0x1058L) != 0) {
                LiveData<Boolean> isContainsTopicNodeLiveData = null;
                if (mainViewModel != null) {
                    isContainsTopicNodeLiveData = mainViewModel.isContainsTopicNode;
                }
                updateLiveDataRegistration(3, isContainsTopicNodeLiveData);
                isContainsTopicNodeLiveDataValue = safeUnbox(
                        isContainsTopicNodeLiveData != null
                                ? isContainsTopicNodeLiveData.getValue() : null);

                if ((dirtyFlags & 0x1058L) != 0) {
                    if (isContainsTopicNodeLiveDataValue) {
                        // 0x2000000 (false) is what later triggers reading canGoBack. When a topic
                        // node is present, canGoBack is not read or registered.
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1062L) != 0) {
                LiveData<Boolean> webPageVisibleLiveData = null;
                if (mainViewModel != null) {
                    webPageVisibleLiveData = mainViewModel.webPageVisible;
                }
                // When webPageVisible is false, 0x80000 is set below, and that bit alone controls
                // whether hasNewsFeedContent is read.
                updateLiveDataRegistration(5, webPageVisibleLiveData);
                webPageVisibleLiveDataValue = safeUnbox(
                        webPageVisibleLiveData != null ? webPageVisibleLiveData.getValue() : null);

                if ((dirtyFlags & 0x1062L) != 0) {
                    if (webPageVisibleLiveDataValue) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        }

        // 0x1304 covers loadingState, webPageViewModel, inNightMode and invalidate-all. Night mode
        // is included because the refresh icon chosen here is passed to the night-mode adapter.
        if ((dirtyFlags & 0x1304L) != 0) {
            LiveData<Integer> loadingStateLiveData = null;
            if (webPageViewModel != null) {
                loadingStateLiveData = webPageViewModel.loadingState;
            }
            updateLiveDataRegistration(2, loadingStateLiveData);
            int loadingStateLiveDataValue = safeUnbox(
                    loadingStateLiveData != null ? loadingStateLiveData.getValue() : null);
            // Only a loading state of exactly 1 counts as loading. A null LiveData or null value
            // unboxes to 0, which means not loading.
            refreshButtonEnabledFalseRefreshButtonEnabledTrue =
                    (loadingStateLiveDataValue == 1);

            if ((dirtyFlags & 0x1304L) != 0) {
                if (refreshButtonEnabledFalseRefreshButtonEnabledTrue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // 0x1104 leaves out the night-mode bit, so the content-description string is fetched
            // only when loading state or the web page view model changes.
            if ((dirtyFlags & 0x1104L) != 0) {
                if (refreshButtonEnabledFalseRefreshButtonEnabledTrue) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }

            // For example, loadingState 1 gives the close icon and the stop_loading description; 0
            // or null gives the refresh icon and the refresh description.
            if (refreshButtonEnabledFalseRefreshButtonEnabledTrue) {
                refreshButtonRefreshTrueRefreshFalseAndroidDrawableIcLogoChromeRefresh =
                        R.drawable.ic_chr_close;
            } else {
                refreshButtonRefreshTrueRefreshFalseAndroidDrawableIcLogoChromeRefresh =
                        R.drawable.ic_logo_chrome_refresh;
            }
            if ((dirtyFlags & 0x1104L) != 0) {
                refreshButtonAndroidStringRefresh =
                        refreshButtonEnabledFalseRefreshButtonEnabledTrue
                                ? refreshButton.getResources().getString(R.string.stop_loading)
                                : refreshButton.getResources().getString(R.string.refresh);
            }
        }

        // This runs only when webPageVisible came out false in this pass. A true page visibility
        // already enables refresh, so the news feed LiveData stays unread and unobserved.
        if ((dirtyFlags & 0x80000L) != 0) {
            LiveData<Boolean> hasNewsFeedContentLiveData = null;
            if (mainViewModel != null) {
                hasNewsFeedContentLiveData = mainViewModel.hasNewsFeedContent;
            }
            updateLiveDataRegistration(1, hasNewsFeedContentLiveData);
            hasNewsFeedContentLiveDataValue = safeUnbox(
                    hasNewsFeedContentLiveData != null
                            ? hasNewsFeedContentLiveData.getValue() : null);
        }
        // Likewise, canGoBack is read and observed only when there is no topic node. For example,
        // topic node false and canGoBack true still enables back.
        if ((dirtyFlags & 0x2000000L) != 0) {
            LiveData<Boolean> canGoBackLiveData = null;
            if (mainViewModel != null) {
                canGoBackLiveData = mainViewModel.canGoBack;
            }
            updateLiveDataRegistration(4, canGoBackLiveData);
            canGoBackLiveDataValue = safeUnbox(
                    canGoBackLiveData != null ? canGoBackLiveData.getValue() : null);
        }

        // Refresh is enabled while a web page is visible or news feed content exists.
        if ((dirtyFlags & 0x1062L) != 0) {
            // For example, webPageVisible false with hasNewsFeedContent true keeps true through
            // the 0x80000 read above and gives the enabled alpha; both false disable refresh.
            if (webPageVisibleLiveDataValue) {
                hasNewsFeedContentLiveDataValue = true;
            }
            if ((dirtyFlags & 0x1062L) != 0) {
                if (hasNewsFeedContentLiveDataValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            refreshButtonAlpha =
                    refreshButton.getResources().getFraction(
                            hasNewsFeedContentLiveDataValue
                                    ? R.fraction.emui_enabled_alpha
                                    : R.fraction.emui_disabled_alpha,
                            1,
                            1);
        }
        // Back is enabled when a topic node is present or the page can go back.
        if ((dirtyFlags & 0x1058L) != 0) {
            // The local canGoBack value is overwritten with the OR result, and the alpha and
            // setEnabled below use it.
            if (isContainsTopicNodeLiveDataValue) {
                canGoBackLiveDataValue = true;
            }
            if ((dirtyFlags & 0x1058L) != 0) {
                if (canGoBackLiveDataValue) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }

            backButtonAlpha =
                    backButton.getResources().getFraction(
                            canGoBackLiveDataValue
                                    ? R.fraction.emui_enabled_alpha
                                    : R.fraction.emui_disabled_alpha,
                            1,
                            1);
        }

        if ((dirtyFlags & 0x1058L) != 0) {
            // View.setAlpha exists only from API level 11, so older builds get just the enabled
            // state.
            if (getBuildSdkInt() >= 11) {
                backButton.setAlpha(backButtonAlpha);
            }
            backButton.setEnabled(canGoBackLiveDataValue);
        }
        // Listeners, the forward description and the home click adapter are set only on a full
        // invalidate, because none of them depends on a bound variable.
        if ((dirtyFlags & 0x1000L) != 0) {
            backButton.setOnClickListener(backClickListener);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters
                    .setOnClickListener(forwardButton, forwardClickListener, 1);
            AccessibilityBindingAdapters.setViewContentDescription(
                    forwardButton,
                    false,
                    null,
                    forwardButton.getResources().getString(R.string.forward),
                    false,
                    false);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters
                    .setOnClickListener(homeButton, homeClickListener, 2, 300L);
            refreshButton.setOnClickListener(refreshClickListener);
        }
        // 0x1200 reapplies the fixed back, forward and home icons with the primary tint whenever
        // inNightMode changes. A null inNightMode is passed through unchanged.
        if ((dirtyFlags & 0x1200L) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                backButton,
                0,
                0,
                0,
                0,
                0,
                R.drawable.ic_chr_back,
                0,
                0,
                R.color.emui_color_primary,
                0,
                inNightMode,
                null);

            NightModeBindingAdapters.setViewNightMode(
                forwardButton,
                    0,
                    0,
                    0,
                    0,
                    0,
                    R.drawable.ic_chr_forward,
                    0,
                    0,
                    R.color.emui_color_primary,
                    0,
                    inNightMode,
                    null);

            NightModeBindingAdapters.setViewNightMode(
                homeButton,
                0,
                0,
                0,
                0,
                0,
                R.drawable.ic_logo_chrome_home,
                0,
                0,
                R.color.emui_color_primary,
                0,
                inNightMode,
                null);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            if (getBuildSdkInt() >= 11) {
                forwardButton.setAlpha(forwardButtonAlpha);
            }
            forwardButton.setEnabled(canGoForwardLiveDataValue);
        }
        // setGoneUnless takes the nullable isVisible as it stands, and runs when isVisible is set
        // or on a full invalidate.
        if ((dirtyFlags & 0x1080L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters
                    .setGoneUnless(navBarLeftLayout, isVisible);
        }
        if ((dirtyFlags & 0x1062L) != 0) {
            if (getBuildSdkInt() >= 11) {
                refreshButton.setAlpha(refreshButtonAlpha);
            }
            refreshButton.setEnabled(hasNewsFeedContentLiveDataValue);
        }
        // The refresh icon goes through the night-mode adapter with whichever drawable the loading
        // state chose, so a change of theme or of loading state redraws it.
        if ((dirtyFlags & 0x1304L) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                refreshButton,
                0,
                0,
                0,
                0,
                0,
                refreshButtonRefreshTrueRefreshFalseAndroidDrawableIcLogoChromeRefresh,
                0,
                0,
                R.color.emui_color_primary,
                0,
                inNightMode,
                null);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(
                    refreshButton,
                    false,
                    null,
                    refreshButtonAndroidStringRefresh,
                    false,
                    false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing clears any earlier bits. Each block in executeBindings
            // includes 0x1000 in its mask, so this one bit is enough to recompute every view.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCanGoForwardChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onHasNewsFeedContentChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onLoadingStateChanged((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onIsContainsTopicNodeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onCanGoBackChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onWebPageVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainNavBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainNavBarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel) {
        this.mWebPageViewModel = webPageViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    /**
     * Indexes follow the tag order from mapBindings: 0 is the layout, 1 back, 2 forward, 3
     * refresh, 4 home. The 6 is the number of LiveData observer slots used by
     * updateLiveDataRegistration.
     */
    private NavBarLeftLandscapeBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                6,
                bindings[0] == null ? null : (LinearLayout) bindings[0],
                bindings[3] == null ? null : (ImageView) bindings[3]);
        this.backButton = bindings[1] == null ? null : (ImageView) bindings[1];
        // Clearing the tags that mapBindings used to find the views leaves the view tags free for
        // other uses.
        this.backButton.setTag(null);
        this.forwardButton = bindings[2] == null ? null : (ImageView) bindings[2];
        this.forwardButton.setTag(null);
        this.homeButton = bindings[4] == null ? null : (ImageView) bindings[4];
        this.homeButton.setTag(null);
        this.navBarLeftLayout.setTag(null);
        this.refreshButton.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first binding pass attaches
        // them under the 0x1000 bit.
        this.homeClickListener = new OnClickListener(this, 4);
        this.forwardClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        this.refreshClickListener = new OnClickListener(this, 3);

        // Schedules the first full binding, so views show the initial state even before any setter
        // is called.
        invalidateAll();
    }
}
