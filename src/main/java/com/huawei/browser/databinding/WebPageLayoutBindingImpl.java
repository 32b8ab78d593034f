/*
 * Drives the phone web page from five view models: each setter or observed LiveData change sets a
 * bit in a dirty mask, requestRebind schedules executeBindings, and that pass re-reads only the
 * values whose groups are dirty and pushes them into the views. A value that feeds a view together
 * with other values is re-read whenever any of its partners is dirty, because the pass's locals
 * start at defaults each time. The three included layout bindings receive night mode, incognito
 * mode and view models from this pass, then run their own bindings after it, followed by any
 * inflated stub bindings. Clicks on four views come back through _internalCallbackOnClick and go
 * to the current page view model.
 */
package com.huawei.browser.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.ui.WebPageUrlBar;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.LocationBarProgressBar;
import com.huawei.browser.widget.TintedImageButton;
import com.huawei.browser.widget.UrlBarBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Binds the phone web page: the location bar (URL bar, security icon, refresh, voice search and
 * load progress) above the web view container, with the included find-in-page bar, translate
 * snack bar and bottom nav bar, and the stubs for the pad/chrome nav bars and the pad find bar.
 * Bits 0-22 of mDirtyFlags mark a change of the LiveData under local field ids 0-22, bits 23-27
 * a newly set variable, bit 28 a full invalidation.
 */
public class WebPageLayoutBindingImpl extends WebPageLayoutBinding implements OnClickListener.Listener {

    /**
     * Lays out which slots of the 42-slot bindings array hold each included layout, so mapBindings
     * can place each include's binding in its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the same array for views that are found by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 42 slots. Slot 0 is the root; slots 1 to 3 host the includes, whose bindings land in
        // slots 4 to 6. Slots 7 to 41 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // The find-in-page include lives in the view at slot 1, and its binding goes to slot 4,
        // which is later passed to the superclass as a FindInPageLayoutBinding.
        sIncludes.setIncludes(1,
            new String[] {"find_in_page_layout"},
            new int[] {4},
            new int[] {R.layout.find_in_page_layout});
        // The translate snack bar include lives in the view at slot 2, with its binding at slot 5.
        sIncludes.setIncludes(2,
            new String[] {"translate_snack_bar_layout"},
            new int[] {5},
            new int[] {R.layout.translate_snack_bar_layout});
        // The main nav bar include lives in the view at slot 3, with its binding at slot 6;
        // executeBindings shows or hides it through setIsVisible.
        sIncludes.setIncludes(3,
            new String[] {"main_nav_bar_layout"},
            new int[] {6},
            new int[] {R.layout.main_nav_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the bindings[] indexes cast in the private
        // constructor; moving an entry without changing the cast there hands the superclass the
        // wrong view or fails the cast.
        sViewsWithIds.put(R.id.ad_filter_cardView, 7);
        sViewsWithIds.put(R.id.ad_filter_tips_container, 8);
        sViewsWithIds.put(R.id.ad_filter_triangle, 9);
        sViewsWithIds.put(R.id.ag_bar_container, 10);
        sViewsWithIds.put(R.id.bottom_bar_container, 11);
        sViewsWithIds.put(R.id.engine_bar_container, 12);
        sViewsWithIds.put(R.id.fake_web_view_container, 13);
        // The ViewStub slots (14 and 21 to 24) are wrapped in ViewStubProxy by the constructor, so
        // their layouts get bound only once inflated.
        sViewsWithIds.put(R.id.find_in_page_layout_pad_stub, 14);
        sViewsWithIds.put(R.id.location_bar_controller, 15);
        sViewsWithIds.put(R.id.location_bar_controller_left, 16);
        sViewsWithIds.put(R.id.location_bar_icon, 17);
        sViewsWithIds.put(R.id.location_bar_progress_bar, 18);
        sViewsWithIds.put(R.id.location_bar_progress_bar_container, 19);
        sViewsWithIds.put(R.id.location_bar_right, 20);
        sViewsWithIds.put(R.id.main_nav_bar_layout_chrome_left_stub, 21);
        sViewsWithIds.put(R.id.main_nav_bar_layout_chrome_stub, 22);
        sViewsWithIds.put(R.id.main_nav_bar_pad_layout_left_landscape_stub, 23);
        sViewsWithIds.put(R.id.main_nav_bar_pad_layout_right_landscape_stub, 24);
        sViewsWithIds.put(R.id.refresh_button, 25);
        sViewsWithIds.put(R.id.refresh_button_container, 26);
        sViewsWithIds.put(R.id.search_bar, 27);
        sViewsWithIds.put(R.id.search_bar_desktop_icon, 28);
        sViewsWithIds.put(R.id.security_button, 29);
        sViewsWithIds.put(R.id.speech_recognize_container, 30);
        sViewsWithIds.put(R.id.status_bar, 31);
        sViewsWithIds.put(R.id.strip_tab_container, 32);
        sViewsWithIds.put(R.id.switch_ua_tip, 33);
        sViewsWithIds.put(R.id.switch_ua_tip_container, 34);
        sViewsWithIds.put(R.id.tip_triangle, 35);
        sViewsWithIds.put(R.id.url_bar, 36);
        sViewsWithIds.put(R.id.url_bar_background, 37);
        sViewsWithIds.put(R.id.url_bar_container, 38);
        sViewsWithIds.put(R.id.voice_search_button, 39);
        sViewsWithIds.put(R.id.web_page_location_bar_container, 40);
        sViewsWithIds.put(R.id.web_view_container, 41);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Four click callbacks are built once in the constructor, each an OnClickListener that carries
     * its source id 1 to 4 and routes clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    /**
     * Starts with every bit set; the constructor's closing invalidateAll replaces it with the
     * full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view tree and fills a 42-slot array from
     * sIncludes and sViewsWithIds, which the private constructor then unpacks.
     */
    public WebPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the superclass constructor takes them; a slot
     * index that points at a view of another type throws ClassCastException here.
     */
    private WebPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 observed LiveData, matching ids 0 to 22 of onFieldChange.
        super(bindingComponent, root, 23
            , (CardView) bindings[7]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[13]
            , (FindInPageLayoutBinding) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[14])
            , (LinearLayout) bindings[15]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[17]
            , (LocationBarProgressBar) bindings[18]
            , (FrameLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , new ViewStubProxy((ViewStub) bindings[21])
            , new ViewStubProxy((ViewStub) bindings[22])
            , new ViewStubProxy((ViewStub) bindings[23])
            , new ViewStubProxy((ViewStub) bindings[24])
            , (ImageView) bindings[25]
            , (FrameLayout) bindings[26]
            , (RelativeLayout) bindings[27]
            , (ImageView) bindings[28]
            , (TintedImageButton) bindings[29]
            , (FrameLayout) bindings[30]
            , (View) bindings[31]
            , (FrameLayout) bindings[32]
            , (TextView) bindings[33]
            , (FrameLayout) bindings[34]
            , (ImageView) bindings[35]
            , (TranslateSnackBarLayoutBinding) bindings[5]
            , (FrameLayout) bindings[2]
            , (WebPageUrlBar) bindings[36]
            , (LinearLayout) bindings[37]
            , (FrameLayout) bindings[38]
            , (ImageView) bindings[39]
            , (FrameLayout) bindings[3]
            , (MainNavBarLayoutBinding) bindings[6]
            , (LinearLayout) bindings[40]
            , (RelativeLayout) bindings[1]
            , (WebViewContainer) bindings[41]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tags that mapBindings read, once the views have been mapped.
        this.translateLayout.setTag(null);
        this.webNavBarContainer.setTag(null);
        this.webPageMainViewContainer.setTag(null);
        this.webViewRootContainer.setTag(null);
        // Marks the three include bindings as contained in this one; hasPendingBindings,
        // invalidateAll, setLifecycleOwner and executeBindings below also forward to them
        // explicitly.
        setContainedBinding(this.findInPageLayout);
        setContainedBinding(this.translateContainer);
        setContainedBinding(this.webNavBarLayout);
        // Each stub proxy is told its containing binding, so a layout inflated from it later can
        // be bound; executeBindings runs those bindings once they exist.
        this.findInPageLayoutPadStub.setContainingBinding(this);
        this.mainNavBarLayoutChromeLeftStub.setContainingBinding(this);
        this.mainNavBarLayoutChromeStub.setContainingBinding(this);
        this.mainNavBarPadLayoutLeftLandscapeStub.setContainingBinding(this);
        this.mainNavBarPadLayoutRightLandscapeStub.setContainingBinding(this);
        // Tags the root view with this binding so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Marks everything dirty and schedules the first pass, so every view receives its initial
        // values, listeners and status bar height.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 28 is part of every mask tested in executeBindings, so any
        // earlier bits are covered by it anyway.
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // The includes keep their own dirty state, separate from this mask, so each is invalidated
        // on its own.
        findInPageLayout.invalidateAll();
        translateContainer.invalidateAll();
        webNavBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is checked under the lock; the include checks run
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include makes this binding report pending even when its own mask is zero.
        return findInPageLayout.hasPendingBindings() || translateContainer.hasPendingBindings()
            || webNavBarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // Each branch casts the object to its setter's type, so a value of the wrong type for a
        // known id throws ClassCastException.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.navBarViewModel == variableId) {
            setNavBarViewModel((MainNavBarViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AbstractWebPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new object. Bit 23 makes that pass re-read inNightMode and re-apply
        // every night-mode output.
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 24 re-reads findInPageVisible, needRefreshWebView and showChromeStyle from the new
        // object and passes it on to the find-in-page and nav bar includes.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setNavBarViewModel(@Nullable MainNavBarViewModel NavBarViewModel) {
        // Bit 25 is tested only by the block that hands this view model to the nav bar include.
        this.mNavBarViewModel = NavBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 26 re-reads isIncognitoMode and isPadFacade, so the night-mode outputs and the nav
        // bar visibility are recomputed, and the object is passed to the translate and nav bar
        // includes.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AbstractWebPageViewModel ViewModel) {
        // Bit 27 re-reads every LiveData owned by the page view model, including the translate
        // view model's showTransBar, and refreshes the gesture listener and the include view
        // models.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The included layouts get the same owner, so their LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        findInPageLayout.setLifecycleOwner(lifecycleOwner);
        translateContainer.setLifecycleOwner(lifecycleOwner);
        webNavBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every observed LiveData sets dirty bit 1L << localFieldId on a whole-value change. Other ids
     * are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change of viewModel.securityIconId arrives as id 9 and sets 0x200, which
        // reruns the security button block; an id of 23 or above, or a fieldId other than BR._all,
        // leaves the mask untouched and reports no change.
        if (localFieldId < 0 || localFieldId > 22 || fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so the whole pass works on one set of view models even if a
        // setter runs meanwhile.
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        MainNavBarViewModel navBarViewModel = mNavBarViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        AbstractWebPageViewModel viewModel = mViewModel;

        // Locals start at null, false or zero on each pass, and a block that does not run leaves
        // its default; each output block's mask is equal to or narrower than the masks of the
        // blocks that read its inputs, so no default reaches a view by mistake.
        Boolean inNightMode = null;
        Boolean isIncognitoMode = null;
        boolean isLoading = false;
        float loadProgress = 0f;
        BaseWebViewWrapper webView = null;
        int errorType = 0;
        boolean delayHideErrorMask = false;
        float searchBarOffsetY = 0f;
        boolean showSecurityIcon = false;
        int securityIconId = 0;
        boolean switchUaTipVisible = false;
        boolean switchUaIconVisible = false;
        boolean adFilterShow = false;
        Boolean showTransBar = null;
        CharSequence urlBarText = null;
        boolean findInPageVisible = false;
        boolean needRefreshWebView = false;
        float webViewBottomMargin = 0f;
        boolean progressVisible = false;
        boolean navBarVisible = false;
        // Looked up on every pass, outside any mask, because both the showTransBar read and the
        // hand-off to the translate include need it.
        TranslateViewModel translateViewModel = viewModel != null ? viewModel.getTranslateViewModel() : null;

        // 0x1c800307 covers bits 0, 1, 2, 8, 9, 23, 26, 27 and 28, so night and incognito state
        // are re-read whenever the refresh or security button outputs, which tint by them, must
        // run. Example: a loadingState change sets only 0x4, and this block still runs, so the
        // refresh icon keeps its tint.
        if ((dirtyFlags & 0x1c800307L) != 0) {
            LiveData<Boolean> inNightModeData = mainMenuViewModel != null ? mainMenuViewModel.inNightMode : null;
            // Registering under id 0 ties later changes of this LiveData to onFieldChange with
            // that id, and passing null drops the observer for that id.
            updateLiveDataRegistration(0, inNightModeData);
            inNightMode = inNightModeData != null ? inNightModeData.getValue() : null;
            LiveData<Boolean> isIncognitoModeData = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
            updateLiveDataRegistration(1, isIncognitoModeData);
            isIncognitoMode = isIncognitoModeData != null ? isIncognitoModeData.getValue() : null;
        }
        // Loading means state 1. A null state unboxes to 0 and counts as not loading.
        if ((dirtyFlags & 0x1c800007L) != 0) {
            // The mask includes the night and incognito bits because the refresh button block uses
            // all three values together.
            LiveData<Integer> loadingStateData = viewModel != null ? viewModel.loadingState : null;
            updateLiveDataRegistration(2, loadingStateData);
            isLoading = ViewDataBinding.safeUnbox(loadingStateData != null ? loadingStateData.getValue() : null) == 1;
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            // A null progress unboxes to 0f, which the progress bar then receives.
            LiveData<Float> loadProgressData = viewModel != null ? viewModel.loadProgress : null;
            updateLiveDataRegistration(3, loadProgressData);
            loadProgress = ViewDataBinding.safeUnbox(loadProgressData != null ? loadProgressData.getValue() : null);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            // The wrapper is passed on as it is, so null reaches setContainerWebView when there is
            // no view model or no value.
            LiveData<BaseWebViewWrapper> webViewData = viewModel != null ? viewModel.webView : null;
            updateLiveDataRegistration(4, webViewData);
            webView = webViewData != null ? webViewData.getValue() : null;
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            // A null error type unboxes to 0 before it reaches the web view container.
            LiveData<Integer> errorTypeData = viewModel != null ? viewModel.errorType : null;
            updateLiveDataRegistration(5, errorTypeData);
            errorType = ViewDataBinding.safeUnbox(errorTypeData != null ? errorTypeData.getValue() : null);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            LiveData<Boolean> delayHideData = viewModel != null ? viewModel.delayHideErrorMaskView : null;
            updateLiveDataRegistration(6, delayHideData);
            delayHideErrorMask = ViewDataBinding.safeUnbox(delayHideData != null ? delayHideData.getValue() : null);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            // The offset is applied as translationY of the location bar container; a null value
            // unboxes to 0f, which leaves the bar at its laid-out place.
            LiveData<Float> offsetYData = viewModel != null ? viewModel.searchBarOffsetY : null;
            updateLiveDataRegistration(7, offsetYData);
            searchBarOffsetY = ViewDataBinding.safeUnbox(offsetYData != null ? offsetYData.getValue() : null);
        }
        if ((dirtyFlags & 0x1c800303L) != 0) {
            // Icon visibility and icon id are read together because one block applies both to the
            // security button, along with the night and incognito tint.
            LiveData<Boolean> needShowSecurityIconData = viewModel != null ? viewModel.needShowSecurityIcon : null;
            updateLiveDataRegistration(8, needShowSecurityIconData);
            showSecurityIcon = ViewDataBinding.safeUnbox(needShowSecurityIconData != null ? needShowSecurityIconData.getValue() : null);
            LiveData<Integer> securityIconIdData = viewModel != null ? viewModel.securityIconId : null;
            updateLiveDataRegistration(9, securityIconIdData);
            securityIconId = ViewDataBinding.safeUnbox(securityIconIdData != null ? securityIconIdData.getValue() : null);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            LiveData<Boolean> switchUaTipData = viewModel != null ? viewModel.switchUATipVisible : null;
            updateLiveDataRegistration(10, switchUaTipData);
            switchUaTipVisible = ViewDataBinding.safeUnbox(switchUaTipData != null ? switchUaTipData.getValue() : null);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            LiveData<Boolean> switchUaIconData = viewModel != null ? viewModel.switchUAIconVisible : null;
            updateLiveDataRegistration(11, switchUaIconData);
            switchUaIconVisible = ViewDataBinding.safeUnbox(switchUaIconData != null ? switchUaIconData.getValue() : null);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            LiveData<Boolean> adFilterShowData = viewModel != null ? viewModel.adFilterShow : null;
            updateLiveDataRegistration(12, adFilterShowData);
            adFilterShow = ViewDataBinding.safeUnbox(adFilterShowData != null ? adFilterShowData.getValue() : null);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            // Depends on the translate view model looked up above; with no page view model it is
            // null and nothing is observed under id 13.
            LiveData<Boolean> showTransBarData = translateViewModel != null ? translateViewModel.showTransBar : null;
            updateLiveDataRegistration(13, showTransBarData);
            // Left as a nullable Boolean; it goes to setGoneUnless and setIsShowAnimation without
            // unboxing.
            showTransBar = showTransBarData != null ? showTransBarData.getValue() : null;
        }
        // The bar shows the page title while isDisplayWord is set, the display URL otherwise.
        if ((dirtyFlags & 0x1801c000L) != 0) {
            // All three LiveData are registered on each run, so a title change still reruns this
            // block while the URL is shown. Example: isDisplayWord true shows the title; a null
            // isDisplayWord unboxes to false and the display URL is shown.
            LiveData<Boolean> isDisplayWordData = viewModel != null ? viewModel.isDisplayWord : null;
            updateLiveDataRegistration(14, isDisplayWordData);
            LiveData<String> titleData = viewModel != null ? viewModel.title : null;
            updateLiveDataRegistration(15, titleData);
            LiveData<SpannableStringBuilder> displayUrlData = viewModel != null ? viewModel.displayUrl : null;
            updateLiveDataRegistration(16, displayUrlData);
            boolean isDisplayWord = ViewDataBinding.safeUnbox(isDisplayWordData != null ? isDisplayWordData.getValue() : null);
            urlBarText = isDisplayWord
                ? (titleData != null ? titleData.getValue() : null)
                : (displayUrlData != null ? displayUrlData.getValue() : null);
        }
        if ((dirtyFlags & 0x11020000L) != 0) {
            // A null mainViewModel leaves find-in-page hidden, which below shows the location bar
            // and turns off find mode in the web view container.
            LiveData<Boolean> findInPageVisibleData = mainViewModel != null ? mainViewModel.findInPageVisible : null;
            updateLiveDataRegistration(17, findInPageVisibleData);
            findInPageVisible = ViewDataBinding.safeUnbox(findInPageVisibleData != null ? findInPageVisibleData.getValue() : null);
        }
        if ((dirtyFlags & 0x11040000L) != 0) {
            // The same flag drives both the web view container and the URL bar further down.
            LiveData<Boolean> needRefreshData = mainViewModel != null ? mainViewModel.needRefreshWebView : null;
            updateLiveDataRegistration(18, needRefreshData);
            needRefreshWebView = ViewDataBinding.safeUnbox(needRefreshData != null ? needRefreshData.getValue() : null);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            LiveData<Float> bottomMarginData = viewModel != null ? viewModel.webViewBottomMargin : null;
            updateLiveDataRegistration(19, bottomMarginData);
            webViewBottomMargin = ViewDataBinding.safeUnbox(bottomMarginData != null ? bottomMarginData.getValue() : null);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            LiveData<Boolean> progressVisibleData = viewModel != null ? viewModel.progressVisible : null;
            updateLiveDataRegistration(20, progressVisibleData);
            progressVisible = ViewDataBinding.safeUnbox(progressVisibleData != null ? progressVisibleData.getValue() : null);
        }
        // The bottom nav bar is the phone one: hidden on the pad facade and in chrome style,
        // where the stubs' nav bars take over.
        if ((dirtyFlags & 0x15600000L) != 0) {
            // Example: isPadFacade false and showChromeStyle false give a visible bar, and either
            // one true hides it; a missing value unboxes to false and does not hide it.
            LiveData<Boolean> isPadFacadeData = uiChangeViewModel != null ? uiChangeViewModel.isPadFacade : null;
            updateLiveDataRegistration(21, isPadFacadeData);
            LiveData<Boolean> showChromeStyleData = mainViewModel != null ? mainViewModel.showChromeStyle : null;
            updateLiveDataRegistration(22, showChromeStyleData);
            navBarVisible = !ViewDataBinding.safeUnbox(isPadFacadeData != null ? isPadFacadeData.getValue() : null)
                && !ViewDataBinding.safeUnbox(showChromeStyleData != null ? showChromeStyleData.getValue() : null);
        }

        // batch finished
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Listeners are set once; the callbacks read mViewModel at click time.
            CommonBindingAdapters.setOnClickListener(this.refreshButtonContainer, mCallback1, 2, 300L);
            // The URL bar and voice container get plain listeners, while the refresh and security
            // buttons go through CommonBindingAdapters with extra arguments.
            this.urlBar.setOnClickListener(mCallback2);
            this.speechRecognizeContainer.setOnClickListener(mCallback3);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.securityButton, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.securityButton, mCallback4, 1);
            // The status bar view's height is set only on full invalidation, so a later size
            // change reaches it only after invalidateAll.
            CommonBindingAdapters.setLayoutHeight(this.statusBar, StatusBarUtil.getStatusBarSize());
        }
        // Bits 0, 1, 23, 26 and 28: these outputs depend only on night and incognito state, not on
        // the page view model.
        if ((dirtyFlags & 0x14800003L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.locationBarProgressBar, 0, 0, 0, 0, 0, 0, 0,
                    R.color.progress_bar_foreground, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.urlBar, R.color.urlbar_text_color, R.color.search_hint_color,
                    0, 0, 0, 0, 0, 0, 0, 0, inNightMode, isIncognitoMode);
            NightModeBindingAdapters.setViewNightMode(this.voiceSearchButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_logo_search_microphone, 0, 0, R.color.microphone_icon, 0, inNightMode, isIncognitoMode);
            BrowserBindingAdapters.setViewNightModeLayout(this.webPageLocationBarContainer, R.color.search_drawable_location_bar_bg, 0,
                    null, null, isIncognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            // Find-in-page receives both flags; the translate and nav bar includes receive only
            // the night flag.
            this.findInPageLayout.setInNightMode(inNightMode);
            this.findInPageLayout.setIncognitoMode(isIncognitoMode);
            this.translateContainer.setInNightMode(inNightMode);
            this.webNavBarLayout.setInNightMode(inNightMode);
        }
        if ((dirtyFlags & 0x1c800007L) != 0) {
            // Example: loadingState 1 gives the cancel icon and the stop_loading description; any
            // other value, null included, gives the refresh icon and the refresh description.
            NightModeBindingAdapters.setViewNightMode(this.refreshButton, 0, 0, 0, 0, R.drawable.search_history_item_bg,
                    isLoading ? R.drawable.ic_searchbar_cancel : R.drawable.ic_searchbar_refresh,
                    0, 0, 0, 0, inNightMode, isIncognitoMode);
            this.refreshButton.setContentDescription(this.refreshButton.getResources().getString(
                    isLoading ? R.string.stop_loading : R.string.refresh));
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            // Narrower than the refresh block's mask: only a loading change, a new view model or a
            // full invalidation reaches the progress bar here, not a night-mode change.
            this.locationBarProgressBar.setLocationStartLoading(isLoading);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            this.locationBarProgressBar.setLocationProgress(loadProgress);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            // The container is gone unless progressVisible is set; a null value unboxes to false
            // and hides it.
            CommonBindingAdapters.setGoneUnless(this.locationBarProgressBarContainer, progressVisible);
        }
        if ((dirtyFlags & 0x1c800303L) != 0) {
            // One icon id drives the drawable, the description the view model gives for it and the
            // clickability.
            CommonBindingAdapters.setGoneUnless(this.securityButton, showSecurityIcon);
            NightModeBindingAdapters.setViewNightMode(this.securityButton, 0, 0, 0, 0, 0, securityIconId, 0, 0, 0, 0,
                    inNightMode, isIncognitoMode);
            AccessibilityBindingAdapters.setViewContentDescription(this.securityButton, false, null,
                    viewModel != null ? viewModel.getSecurityIconDescription(securityIconId) : null, false, false);
            // Clickability is passed as false when the icon is ic_public_notice and true for any
            // other id.
            AccessibilityBindingAdapters.setAccessibilityClickable(this.securityButton,
                    securityIconId != R.drawable.ic_public_notice, 0);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            this.webViewContainer.setContainerWebView(webView);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            this.webViewContainer.setErrorType(errorType);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            this.webViewContainer.setDelayHideErrorMaskView(delayHideErrorMask);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            this.webPageLocationBarContainer.setTranslationY(searchBarOffsetY);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.switchUaTipContainer, switchUaTipVisible);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchBarDesktopIcon, switchUaIconVisible);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.adFilterTipsContainer, adFilterShow);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.translateLayout, showTransBar);
            this.translateContainer.setIsShowAnimation(showTransBar);
        }
        if ((dirtyFlags & 0x1801c000L) != 0) {
            // Sets whichever text the isDisplayWord choice produced, null included.
            TextViewBindingAdapter.setText(this.urlBar, urlBarText);
        }
        if ((dirtyFlags & 0x11020000L) != 0) {
            // One flag swaps the two bars: when find-in-page is shown the location bar is gone and
            // the web view container is in find mode.
            this.findInPageLayout.setVisible(findInPageVisible);
            CommonBindingAdapters.setGoneUnless(this.webPageLocationBarContainer, !findInPageVisible);
            this.webViewContainer.setFindInPageMode(findInPageVisible);
        }
        if ((dirtyFlags & 0x11040000L) != 0) {
            // The refresh flag reaches both the container and the URL bar in the same pass.
            this.webViewContainer.setIsRefresh(needRefreshWebView);
            UrlBarBindingAdapters.refreshUrl(this.urlBar, needRefreshWebView);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            // The float from the view model is used as the bottom margin as given; a null value
            // unboxes to 0f.
            CommonBindingAdapters.setLayoutMarginBottom(this.webViewContainer, webViewBottomMargin);
        }
        if ((dirtyFlags & 0x15600000L) != 0) {
            this.webNavBarLayout.setIsVisible(navBarVisible);
        }
        if ((dirtyFlags & 0x18000000L) != 0) {
            // The gesture listener is fetched only when the page view model is set or on full
            // invalidation, not on any LiveData change.
            TabGestureListener tabGestureListener = viewModel != null ? viewModel.getTabGestureListener() : null;
            this.webViewContainer.setGestureListener(tabGestureListener);
            this.findInPageLayout.setViewModel(viewModel);
            // translateViewModel comes from the lookup at the top of the pass, so it follows
            // whichever page view model was set here.
            this.translateContainer.setTranslateViewModel(translateViewModel);
        }
        if ((dirtyFlags & 0x11000000L) != 0) {
            this.findInPageLayout.setMainViewModel(mainViewModel);
            this.webNavBarLayout.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x12000000L) != 0) {
            this.webNavBarLayout.setViewModel(navBarViewModel);
        }
        if ((dirtyFlags & 0x14000000L) != 0) {
            this.translateContainer.setUiChangeViewModel(uiChangeViewModel);
            this.webNavBarLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        // The included layouts run after this pass so they see the values just pushed into them.
        executeBindingsOn(findInPageLayout);
        executeBindingsOn(translateContainer);
        executeBindingsOn(webNavBarLayout);
        // Stubs that have been inflated are bound with this pass as well.
        ViewStubProxy[] stubs = {findInPageLayoutPadStub, mainNavBarLayoutChromeLeftStub, mainNavBarLayoutChromeStub,
            mainNavBarPadLayoutLeftLandscapeStub, mainNavBarPadLayoutRightLandscapeStub};
        // A stub that has not been inflated has no binding yet and is skipped.
        for (ViewStubProxy stub : stubs) {
            if (stub.getBinding() != null) {
                executeBindingsOn(stub.getBinding());
            }
        }
    }

    /**
     * Source id 1 is the refresh button (reload or stop by state), 2 the URL bar (opens search),
     * 3 the voice search container (opens voice search), 4 the security button (shows or hides the
     * site-info panel).
     * A null view model makes a click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AbstractWebPageViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source ids match those given to the four OnClickListener callbacks in the constructor;
        // any id outside 1 to 4 leads to no action.
        switch(sourceId) {
            case 1: {
                viewModel.reloadByState();
                break;
            }
            case 2: {
                viewModel.onSearch();
                break;
            }
            case 3: {
                viewModel.onOpenSpeechRecognize("1");
                break;
            }
            case 4: {
                // The night flag is read at click time from mMainMenuViewModel, not taken from the
                // last pass; a missing menu view model or a null value unboxes to false.
                MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
                viewModel.showOrHideWisdomTipsPage(ViewDataBinding.safeUnbox(
                        mainMenuViewModel != null ? mainMenuViewModel.inNightMode.getValue() : null));
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): mainMenuViewModel.inNightMode
        flag 1 (0x2L): uiChangeViewModel.isIncognitoMode
        flag 2 (0x4L): viewModel.loadingState
        flag 3 (0x8L): viewModel.loadProgress
        flag 4 (0x10L): viewModel.webView
        flag 5 (0x20L): viewModel.errorType
        flag 6 (0x40L): viewModel.delayHideErrorMaskView
        flag 7 (0x80L): viewModel.searchBarOffsetY
        flag 8 (0x100L): viewModel.needShowSecurityIcon
        flag 9 (0x200L): viewModel.securityIconId
        flag 10 (0x400L): viewModel.switchUATipVisible
        flag 11 (0x800L): viewModel.switchUAIconVisible
        flag 12 (0x1000L): viewModel.adFilterShow
        flag 13 (0x2000L): viewModel.translateViewModel.showTransBar
        flag 14 (0x4000L): viewModel.isDisplayWord
        flag 15 (0x8000L): viewModel.title
        flag 16 (0x10000L): viewModel.displayUrl
        flag 17 (0x20000L): mainViewModel.findInPageVisible
        flag 18 (0x40000L): mainViewModel.needRefreshWebView
        flag 19 (0x80000L): viewModel.webViewBottomMargin
        flag 20 (0x100000L): viewModel.progressVisible
        flag 21 (0x200000L): uiChangeViewModel.isPadFacade
        flag 22 (0x400000L): mainViewModel.showChromeStyle
        flag 23 (0x800000L): mainMenuViewModel
        flag 24 (0x1000000L): mainViewModel
        flag 25 (0x2000000L): navBarViewModel
        flag 26 (0x4000000L): uiChangeViewModel
        flag 27 (0x8000000L): viewModel
        flag 28 (0x10000000L): null
    flag mapping end*/
}
