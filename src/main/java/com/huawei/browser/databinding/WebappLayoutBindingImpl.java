/*
 * Binds a web-app screen to four view models: a main-menu model, a web-page model, a UI-change
 * model and a web-app model. The screen holds a content frame, a web view container, a snackbar
 * container, a status-bar view and three included layouts. Setters and LiveData change callbacks
 * mark bits in mDirtyFlags. executeBindings later takes a snapshot of those bits, reads only the
 * values whose bits are set, and pushes them into the views and included bindings. Bits 0–13 track
 * observed values, bits 14–17 track the four variables, and bit 18 marks a full invalidation;
 * every mask in executeBindings includes bit 18.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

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
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebappViewModel;
import com.huawei.browser.viewmodel.WebappWebPageViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Concrete binding whose state is one long bitmask. Keyboard, multi-window and bottom-margin
 * values form a dependency chain that is resolved within one binding pass.
 */
public class WebappLayoutBindingImpl extends WebappLayoutBinding {

    /**
     * Describes which slots of the binding array are filled by included layouts rather than by
     * plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Would map view ids to slots for views that are not tagged; it stays null here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the content frame, 1 is mRootView, 2 is the web view container, 3 is
        // the snackbar container, and 4 to 6 are the included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Includes sit under the view in slot 0 and fill slots 4, 5 and 6 in the given order. The
        // names, slot numbers and layout ids must line up index by index.
        sIncludes.setIncludes(0,
                new String[]{"webapp_float_navbar_layout", "webpage_share_layout", "fake_dialog_layout"},
                new int[]{4, 5, 6},
                new int[]{R.layout.webapp_float_navbar_layout, R.layout.webpage_share_layout,
                        R.layout.fake_dialog_layout});
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with bit
     * 18 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * Plain view in slot 1; it receives the status-bar height, status-bar visibility and
     * night-mode styling.
     */
    @NonNull
    private final View mRootView;

    public WebappLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree and fills a seven-slot array that the private
        // constructor then unpacks.
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private WebappLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 14 is the number of local field ids that onFieldChange handles (0 to 13). Each cast
        // depends on the slot order set up in the static block.
        super(dataBindingComponent, view, 14, (FakeDialogLayoutBinding) bindings[6],
                (WebappFloatNavbarLayoutBinding) bindings[4], (WebpageShareLayoutBinding) bindings[5],
                (BrowserSnackBarContainer) bindings[3], (WebViewContainer) bindings[2],
                (FrameLayout) bindings[0]);
        // Links each included binding to this parent so the two bindings stay connected.
        setContainedBinding(this.fakeDialogLayout);
        this.mRootView = (View) bindings[1];
        // Clears the tag that was used to find this view during mapping, so no binding marker
        // stays on it.
        this.mRootView.setTag(null);
        setContainedBinding(this.webAppFloatNav);
        setContainedBinding(this.webAppShare);
        this.webAppSnackbarContainer.setTag(null);
        this.webViewContainer.setTag(null);
        this.webappContent.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(view);
        // Ensures the first pass sets every view, including the status-bar height that only a full
        // invalidation applies.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock. A change that arrives while bindings run sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so one pass sees a consistent set of models.
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        WebappWebPageViewModel webappWebPageViewModel = this.mWebappWebPageViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        WebappViewModel webappViewModel = this.mViewModel;
        boolean isNightMode;
        // Mask 0x44010 covers bit 4 (night-mode LiveData), bit 14 (main-menu variable) and bit 18
        // (full pass).
        if ((dirtyFlags & 0x44010L) != 0L) {
            LiveData<Boolean> inNightMode = mainMenuViewModel != null ? mainMenuViewModel.inNightMode : null;
            // Registers an observer under local id 4. A change then reaches onFieldChange case 4,
            // which ORs in value 16, the bit this mask tests.
            updateLiveDataRegistration(4, inNightMode);
            // safeUnbox turns a null LiveData value into false, so a missing model or unset value
            // means day mode.
            isNightMode = ViewDataBinding.safeUnbox(inNightMode != null ? inNightMode.getValue() : null);
        } else {
            isNightMode = false;
        }
        TabGestureListener tabGestureListener;
        int errorType;
        boolean delayHideErrorMaskView;
        BaseWebViewWrapper webView;
        // Union of the four inner masks below, so the web-page model's values are skipped together
        // when none of them changed.
        if ((dirtyFlags & 0x48049L) != 0L) {
            if ((dirtyFlags & 0x48001L) != 0L) {
                LiveData<Boolean> delayHideLiveData = webappWebPageViewModel != null
                        ? webappWebPageViewModel.delayHideErrorMaskView : null;
                updateLiveDataRegistration(0, delayHideLiveData);
                delayHideErrorMaskView = ViewDataBinding.safeUnbox(
                        delayHideLiveData != null ? delayHideLiveData.getValue() : null);
            } else {
                delayHideErrorMaskView = false;
            }
            if ((dirtyFlags & 0x48000L) != 0L && webappWebPageViewModel != null) {
                // Read by a plain getter, not observed. It is refreshed only when the web-page
                // model is replaced or on a full pass.
                tabGestureListener = webappWebPageViewModel.getTabGestureListener();
            } else {
                tabGestureListener = null;
            }
            if ((dirtyFlags & 0x48008L) != 0L) {
                LiveData<Integer> errorTypeLiveData = webappWebPageViewModel != null
                        ? webappWebPageViewModel.errorType : null;
                updateLiveDataRegistration(3, errorTypeLiveData);
                // A null error type unboxes to 0.
                errorType = ViewDataBinding.safeUnbox(errorTypeLiveData != null ? errorTypeLiveData.getValue() : null);
            } else {
                errorType = 0;
            }
            if ((dirtyFlags & 0x48040L) != 0L) {
                LiveData<BaseWebViewWrapper> webViewLiveData = webappWebPageViewModel != null
                        ? webappWebPageViewModel.webView : null;
                updateLiveDataRegistration(6, webViewLiveData);
                if (webViewLiveData != null) {
                    webView = webViewLiveData.getValue();
                } else {
                    webView = null;
                }
            } else {
                webView = null;
            }
        } else {
            errorType = 0;
            webView = null;
            tabGestureListener = null;
            delayHideErrorMaskView = false;
        }
        boolean isLandscape;
        boolean isKeyBoardShown;
        boolean isShowStatusBar;
        int insertRight;
        NotchManager.NotchPaddingParams notchPaddingParams;
        int insertLeft;
        // Outer mask joins every UI-change value with the web-page variable and bottom-margin
        // bits, because the margin chain below depends on the keyboard.
        if ((dirtyFlags & 0x5a686L) != 0L) {
            if ((dirtyFlags & 0x50002L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchLiveData = uiChangeViewModel != null
                        ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(1, notchLiveData);
                // With no notch params, both insets fall back to 0 and the padding later becomes
                // 0.
                notchPaddingParams = notchLiveData != null ? notchLiveData.getValue() : null;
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
                notchPaddingParams = null;
            }
            if ((dirtyFlags & 0x50004L) != 0L) {
                LiveData<Boolean> landscapeLiveData = uiChangeViewModel != null ? uiChangeViewModel.isLandscape : null;
                updateLiveDataRegistration(2, landscapeLiveData);
                isLandscape = ViewDataBinding.safeUnbox(landscapeLiveData != null ? landscapeLiveData.getValue() : null);
            } else {
                isLandscape = false;
            }
            // Keyboard mask 0x58680 covers the keyboard, bottom margin, multi-window, both related
            // variables and a full pass. Any of them forces the chain to re-run.
            long keyBoardFlags = dirtyFlags & 0x58680L;
            if (keyBoardFlags != 0L) {
                LiveData<Boolean> keyBoardLiveData = uiChangeViewModel != null
                        ? uiChangeViewModel.isKeyBoardShown : null;
                updateLiveDataRegistration(7, keyBoardLiveData);
                isKeyBoardShown = ViewDataBinding.safeUnbox(
                        keyBoardLiveData != null ? keyBoardLiveData.getValue() : null);
                if (keyBoardFlags != 0L) {
                    if (isKeyBoardShown) {
                        // Bit 20 records that the keyboard is shown and gates the multi-window
                        // read below. Bit 19 marks the hidden case.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                isKeyBoardShown = false;
            }
            if ((dirtyFlags & 0x52000L) != 0L) {
                LiveData<Boolean> statusBarLiveData = uiChangeViewModel != null
                        ? uiChangeViewModel.isShowStatusBar : null;
                updateLiveDataRegistration(13, statusBarLiveData);
                isShowStatusBar = ViewDataBinding.safeUnbox(
                        statusBarLiveData != null ? statusBarLiveData.getValue() : null);
            } else {
                isShowStatusBar = false;
            }
        } else {
            isKeyBoardShown = false;
            insertRight = 0;
            isShowStatusBar = false;
            insertLeft = 0;
            notchPaddingParams = null;
            isLandscape = false;
        }
        // Mask 0x60800 covers the showPage event (bit 11), the web-app variable (bit 17) and a
        // full pass.
        long showPageFlags = dirtyFlags & 0x60800L;
        int contentVisibility;
        if (showPageFlags != 0L) {
            LiveData<Boolean> showPage = webappViewModel != null ? webappViewModel.showPage : null;
            updateLiveDataRegistration(11, showPage);
            boolean isShowPage = ViewDataBinding.safeUnbox(showPage != null ? showPage.getValue() : null);
            if (showPageFlags != 0L) {
                dirtyFlags |= isShowPage ? 16777216L : 8388608L;
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. A hidden page keeps its layout space
            // rather than collapsing.
            contentVisibility = isShowPage ? 0 : 4;
        } else {
            contentVisibility = 0;
        }
        // bottom margin is taken from the view model only when the keyboard is shown outside multi-window mode
        boolean useWebViewBottomMargin;
        // Multi-window is observed only on passes where the keyboard is shown. If that LiveData is
        // null, the value unboxes to false and the margin is allowed.
        if ((dirtyFlags & 0x100000L) != 0L) {
            LiveData<Boolean> multiWindowLiveData = uiChangeViewModel != null
                    ? uiChangeViewModel.isMultiWindowMode : null;
            updateLiveDataRegistration(10, multiWindowLiveData);
            useWebViewBottomMargin = !ViewDataBinding.safeUnbox(
                    multiWindowLiveData != null ? multiWindowLiveData.getValue() : null);
        } else {
            useWebViewBottomMargin = false;
        }
        long keyBoardMarginFlags = dirtyFlags & 0x58680L;
        if (keyBoardMarginFlags != 0L) {
            // A hidden keyboard overrides the multi-window result, so the margin is used only when
            // the keyboard is shown and multi-window is off.
            if (!isKeyBoardShown) {
                useWebViewBottomMargin = false;
            }
            if (keyBoardMarginFlags != 0L) {
                if (useWebViewBottomMargin) {
                    // Bit 22 gates reading the web-page model's margin. Bit 21 selects the fixed
                    // fallback.
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            useWebViewBottomMargin = false;
        }
        float bottomMargin;
        if ((dirtyFlags & 0x400000L) != 0L) {
            LiveData<Float> bottomMarginLiveData = webappWebPageViewModel != null
                    ? webappWebPageViewModel.webViewBottomMargin : null;
            updateLiveDataRegistration(9, bottomMarginLiveData);
            // Example: keyboard shown, multi-window false, and webViewBottomMargin holding 48f
            // gives a bottom margin of 48f. A null value gives 0f.
            bottomMargin = ViewDataBinding.safeUnbox(
                    bottomMarginLiveData != null ? bottomMarginLiveData.getValue() : null);
        } else {
            bottomMargin = 0.0F;
        }
        long bottomMarginFlags = dirtyFlags & 0x58680L;
        if (bottomMarginFlags != 0L) {
            if (!useWebViewBottomMargin) {
                // Without the keyboard-and-single-window case, the margin comes from the cs_0_dp
                // dimension resource.
                bottomMargin = this.webViewContainer.getResources().getDimension(R.dimen.cs_0_dp);
            }
        } else {
            bottomMargin = 0.0F;
        }
        // Runs only on a full invalidation, since no setter or callback sets bit 18. The PWA flag
        // and status-bar height are applied once per invalidateAll.
        if ((dirtyFlags & 0x40000L) != 0L) {
            this.fakeDialogLayout.setInPwaPage(Boolean.TRUE);
            CommonBindingAdapters.setLayoutHeight(this.mRootView, StatusBarUtil.getStatusBarSize());
        }
        // A new web-app model is handed to all three included layouts.
        if ((dirtyFlags & 0x60000L) != 0L) {
            this.fakeDialogLayout.setMainViewModel(webappViewModel);
            this.webAppFloatNav.setViewModel(webappViewModel);
            this.webAppShare.setViewModel(webappViewModel);
        }
        // The UI-change model goes to the fake dialog and share layouts; the float nav layout does
        // not receive it.
        if ((dirtyFlags & 0x50000L) != 0L) {
            this.fakeDialogLayout.setUiChangeViewModel(uiChangeViewModel);
            this.webAppShare.setUiChangeViewModel(uiChangeViewModel);
        }
        // Replacing the web-page model re-attaches the gesture listener read above, which may be
        // null.
        if ((dirtyFlags & 0x48000L) != 0L) {
            this.fakeDialogLayout.setViewModel(webappWebPageViewModel);
            this.webViewContainer.setGestureListener(tabGestureListener);
        }
        if ((dirtyFlags & 0x52000L) != 0L) {
            BrowserBindingAdapters.setStatusBarVisible(this.mRootView, isShowStatusBar);
        }
        if ((dirtyFlags & 0x44010L) != 0L) {
            // Applies night-mode styling to mRootView with no resource ids, and to the content
            // frame with the drawable_white resource. Both use the same isNightMode value.
            BrowserBindingAdapters.setViewNightModeLayout(this.mRootView, 0, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            this.webViewContainer.setMaskNightMode(isNightMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.webappContent, R.drawable.drawable_white, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x50004L) != 0L) {
            this.webAppShare.setIsLandscape(isLandscape);
        }
        if ((dirtyFlags & 0x44000L) != 0L) {
            this.webAppShare.setMainMenuViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 0x50002L) != 0L) {
            this.webAppShare.setNotchPaddingParams(notchPaddingParams);
            // Notch insets become start and end padding on both the snackbar and web view
            // containers. For example, insertLeft 80 and insertRight 0 pad only the start side by
            // 80.
            ViewBindingAdapter.setPaddingStart(this.webAppSnackbarContainer, (float) insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.webAppSnackbarContainer, (float) insertRight);
            ViewBindingAdapter.setPaddingStart(this.webViewContainer, (float) insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.webViewContainer, (float) insertRight);
        }
        if (bottomMarginFlags != 0L) {
            // Reuses the keyboard mask, so the margin is re-applied whenever any link of the chain
            // changed, including the fallback case.
            CommonBindingAdapters.setLayoutMarginBottom(this.webViewContainer, bottomMargin);
        }
        if ((dirtyFlags & 0x48040L) != 0L) {
            // A null web view is passed through when the LiveData or model is missing.
            this.webViewContainer.setContainerWebView(webView);
        }
        if ((dirtyFlags & 0x48001L) != 0L) {
            this.webViewContainer.setDelayHideErrorMaskView(delayHideErrorMaskView);
        }
        if ((dirtyFlags & 0x48008L) != 0L) {
            this.webViewContainer.setErrorType(errorType);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            // Applies VISIBLE or INVISIBLE from the showPage event. With neither a model nor an
            // event, it is VISIBLE.
            this.webappContent.setVisibility(contentVisibility);
        }
        // Runs the included bindings after their view models were set above, so they bind against
        // the new models in this same pass.
        ViewDataBinding.executeBindingsOn(this.webAppFloatNav);
        ViewDataBinding.executeBindingsOn(this.webAppShare);
        ViewDataBinding.executeBindingsOn(this.fakeDialogLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock that executeBindings uses. Then any included
        // binding with pending work also counts.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.webAppFloatNav.hasPendingBindings() || this.webAppShare.hasPendingBindings() || this.fakeDialogLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 18, which every mask contains, so the next pass re-evaluates
            // everything. It also clears any bits that were already pending.
            this.mDirtyFlags = 262144L;
        }
        this.webAppFloatNav.invalidateAll();
        this.webAppShare.invalidateAll();
        this.fakeDialogLayout.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one passed to updateLiveDataRegistration. Each handler ORs in
        // the bit 1 shifted left by that id; for example, id 9 sets 512.
        switch (localFieldId) {
            case 0:
                return onChangeWebappWebPageViewModelDelayHideErrorMaskView((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData) object, fieldId);
            case 3:
                return onChangeWebappWebPageViewModelErrorType((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData) object, fieldId);
            case 5:
                return onChangeWebpageShareLayout((WebpageShareLayoutBinding) object, fieldId);
            case 6:
                return onChangeWebappWebPageViewModelWebView((MutableLiveData) object, fieldId);
            case 7:
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData) object, fieldId);
            case 8:
                return onChangeFakeDialogLayout((FakeDialogLayoutBinding) object, fieldId);
            case 9:
                return onChangeWebappWebPageViewModelWebViewBottomMargin((MutableLiveData) object, fieldId);
            case 10:
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelShowPage((SingleLiveEvent) object, fieldId);
            case 12:
                return onChangeWebappFloatNavbarLayout((WebappFloatNavbarLayoutBinding) object, fieldId);
            case 13:
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observed object changed. Returning true tells the base class the
     * binding is now dirty and should rebind.
     */
    private boolean onChangeWebappWebPageViewModelDelayHideErrorMaskView(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebappWebPageViewModelErrorType(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks value 32 when the included share binding reports a change to its whole object.
     */
    private boolean onChangeWebpageShareLayout(WebpageShareLayoutBinding webpageShareLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebappWebPageViewModelWebView(MutableLiveData<BaseWebViewWrapper> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks value 256 for a whole-object change in the included fake dialog binding.
     */
    private boolean onChangeFakeDialogLayout(FakeDialogLayoutBinding fakeDialogLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebappWebPageViewModelWebViewBottomMargin(MutableLiveData<Float> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowPage(SingleLiveEvent<Boolean> singleLiveEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks value 4096 for a whole-object change in the included float nav binding.
     */
    private boolean onChangeWebappFloatNavbarLayout(WebappFloatNavbarLayoutBinding webappFloatNavbarLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included bindings so their LiveData observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.webAppFloatNav.setLifecycleOwner(lifecycleOwner);
        this.webAppShare.setLifecycleOwner(lifecycleOwner);
        this.fakeDialogLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.huawei.browser.databinding.WebappLayoutBinding
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        // Each setter stores the model, ORs in its variable bit (here 16384), notifies observers
        // of this property and schedules a rebind.
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.WebappLayoutBinding
    public void setWebappWebPageViewModel(@Nullable WebappWebPageViewModel webappWebPageViewModel) {
        this.mWebappWebPageViewModel = webappWebPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(BR.webappWebPageViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.WebappLayoutBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.WebappLayoutBinding
    public void setViewModel(@Nullable WebappViewModel webappViewModel) {
        // Value 131072 is bit 17, which masks 0x60800 and 0x60000 match. A new web-app model
        // re-reads showPage and is handed to all three includes.
        this.mViewModel = webappViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id to the typed setters. Unknown ids return false and change nothing; a
        // variable of the wrong type fails at the cast.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.webappWebPageViewModel == variableId) {
            setWebappWebPageViewModel((WebappWebPageViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((WebappViewModel) variable);
        }
        return true;
    }
}
