/*
 * Inflates the main menu layout on demand and routes share requests either straight to a target
 * app or into a share panel. The constructor builds a ShareMenuController, registers a callback
 * that hides the menu after an app share, and observes MainViewModel.shareCaller and
 * MainMenuViewModel.mainMenuShow. The menu is inflated once: when it is first shown, when
 * showShareView runs, or when a share needs the panel and no external container was given. The
 * binding created on inflation receives the view models and mouse listeners.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.MainMenuLayoutBinding;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.share.ShareParams;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.MouseButtonListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareToType;

public class MainMenuViewStub {
    private static final String TAG = "MainMenuViewStub";

    /**
     * Single-use stub; after inflation it is detached from its parent, which inflateBinding uses
     * to tell that inflation already happened.
     */
    private final ViewStub viewStub;

    private final LifecycleOwner lifecycleOwner;

    /**
     * Optional external host for the share panel; when present, panel shares go here instead of
     * into the inflated menu.
     */
    @Nullable
    private final ViewGroup shareContainer;

    private final ShareMenuController shareMenuController;

    private final MainMenuViewModel mainMenuViewModel;

    private final MainViewModel mainViewModel;

    private final UiChangeViewModel uiChangeViewModel;

    @Nullable
    private MainMenuLayoutBinding binding;

    /**
     * Constructor
     *
     * @param stub viewStub
     *
     * @param lifecycleOwner lifecycleOwner
     * @param shareContainer shareContainer
     * @param mainMenuViewModel menu view model
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiViewModel
     */
    public MainMenuViewStub(ViewStub stub, FragmentActivity lifecycleOwner,
            @Nullable ViewGroup shareContainer, MainMenuViewModel mainMenuViewModel,
            MainViewModel mainViewModel, UiChangeViewModel uiChangeViewModel) {
        this.viewStub = stub;
        this.lifecycleOwner = lifecycleOwner;
        this.shareContainer = shareContainer;
        this.mainMenuViewModel = mainMenuViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        // Order matters: the controller must exist before its callback is registered, and
        // observeViewModels dereferences both view models, so they must be non-null here.
        shareMenuController = new ShareMenuController(lifecycleOwner);
        registerShareListener();
        observeViewModels(lifecycleOwner);
    }

    /**
     * 显示分享面板
     *
     * @param shareMenu shareMenu
     */
    public void showShareView(View shareMenu) {
        Logger.infoLog(TAG, "showShareView");
        if (mainMenuViewModel == null) {
            Logger.errorLog(TAG, "showShareView mainMenuViewModel is null!");
            return;
        }
        // This path always uses the container inside the menu layout, even when an external
        // shareContainer was supplied.
        inflateBinding();
        if (binding == null) {
            return;
        }
        mainMenuViewModel.showShareMenu(false);
        // Old content is cleared so the container holds exactly the given share view.
        binding.mainMenuShare.browserShareContainer.removeAllViews();
        binding.mainMenuShare.browserShareContainer.addView(shareMenu);
    }

    @Nullable
    private ViewGroup getShareContainer() {
        // The external container wins, which avoids inflating the menu when one is present.
        if (this.shareContainer != null) {
            return shareContainer;
        }
        MainMenuLayoutBinding inflatedBinding = inflateBinding();
        return inflatedBinding == null ? null : inflatedBinding.mainMenuShare.browserShareContainer;
    }

    @Nullable
    private MainMenuLayoutBinding inflateBinding() {
        // Returns the current binding, possibly null, when it is already inflated or when the stub
        // has no parent; inflating a parentless ViewStub would throw IllegalStateException.
        if (binding != null || viewStub.getParent() == null) {
            return binding;
        }
        // The start and end marks bracket the synchronous inflate, whose listener fills binding
        // before inflate returns.
        StartupMetrics.getInstance().measureBegin("inflateMainMenuViewStub");
        viewStub.setOnInflateListener((inflateStub, view) -> onInflated(inflateStub, view));
        viewStub.inflate();
        StartupMetrics.getInstance().measureEnd("inflateMainMenuViewStub");
        return binding;
    }

    /**
     * 监听viewModel数据的变化, 并更新UI
     *
     * @param lifecycleOwner lifecycleOwner
     */
    private void observeViewModels(LifecycleOwner lifecycleOwner) {
        mainViewModel.shareCaller.observe(lifecycleOwner,
                (this::onShareEntityChanged));
        mainMenuViewModel.mainMenuShow.observe(lifecycleOwner,
                (this::onShowMainMenuChanged));
    }

    private void onInflated(ViewStub stub, View view) {
        binding = DataBindingUtil.bind(view);
        if (binding == null) {
            Logger.warnLog(TAG, "mainMenuBinding binding is null!");
            return;
        }
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(mainMenuViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        bindMotionListeners(binding);
    }

    /**
     * Callback registered on ShareMenuController for an app share; the argument is unused and the
     * menu is simply hidden.
     */
    private void onAppShared(ShareEntity.AppShared shared) {
        mainMenuViewModel.hideMainMenu();
    }

    private void onShareEntityChanged(@Nullable ShareParams info) {
        if (info == null) {
            Logger.errorLog(TAG, "shareEntity info is null!");
            return;
        }
        // When data cleaning is required the share is dropped and logged as serverless mode.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "onShareEntityChanged, serverless mode");
            return;
        }
        ShareEntity entity = info.getEntity();

        // 设置已注册监听的数据
        entity.setInNightMode(SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
        entity.setIncognito(SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue()));

        // True if either flag is set, for example isPadFacade false with isFoldScreenExpand true
        // gives true; both layout flags are used only by shareInternal.
        boolean isPadOrFold = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                || SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        boolean isLandscape = SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        // 使用ShareToType精准分享到某个应用
        ShareToType appType = info.getShareToType();
        // A concrete target app skips the panel entirely, so no container is needed and the menu
        // is not inflated for it.
        if (appType != null) {
            shareMenuController.shareDirectly(entity, appType, info.getCallBack());
            return;
        }

        ViewGroup container = this.getShareContainer();
        if (container == null) {
            Logger.warnLog(TAG, "onShareEntityChanged container view is null!");
            return;
        }
        container.removeAllViews();
        mainMenuViewModel.showShareMenu(false);
        View shareMenu = shareMenuController.shareInternal(entity, info.getCallBack(), isPadOrFold, isLandscape);
        // A null menu leaves the container empty after removeAllViews.
        if (shareMenu != null) {
            container.addView(shareMenu);
        }
    }

    private void bindMotionListeners(@NonNull MainMenuLayoutBinding binding) {
        // One listener instance is shared by all four views.
        MouseButtonListener mouseListener = new MouseButtonListener();
        binding.mainMenuContainer.setOnGenericMotionListener(mouseListener);
        binding.mainMenuShare.browserShareContainer.setOnGenericMotionListener(mouseListener);
        binding.actionsMenuBackground.setOnGenericMotionListener(mouseListener);
        binding.mainMenuToolsBox.toolsBoxContainer.setOnGenericMotionListener(mouseListener);
    }

    private void registerShareListener() {
        shareMenuController.setCallBack(this::onAppShared);
    }

    private void onShowMainMenuChanged(Boolean showMainMenu) {
        Logger.infoLog(TAG, "showMainMenu: " + showMainMenu);
        // Only a true value matters here: the first show inflates the menu, and later ones find
        // the binding already set and return at once.
        if (!SafeUnbox.unbox(showMainMenu)) {
            return;
        }
        inflateBinding();
    }
}
