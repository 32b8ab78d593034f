/*
 * Holds the observable UI state of the browser screen and passes requests that need an Activity
 * (start an activity, ask for permissions, show or hide dialogs, finish) as one-shot events in
 * UiChangeLiveData, so callers never hold an Activity. Request methods wrap their arguments in
 * ActivityRequest, PermissionRequest2 or DialogInfo and post them. Where a result is expected,
 * they return a Promise that completes only when the request's callback is invoked by whoever
 * consumes the event. Message-center visibility is recomputed whenever the info-flow, child-mode
 * or message-center switch listeners fire; those listeners are registered in the constructor and
 * removed in onCleared. updateHeadStyle records the location-bar style that
 * updateHeadStyleAfterChangeChannel later falls back to, and updateLocationBarStyle spreads a
 * style across the style LiveData fields.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.DiversionConfigManager;
import com.huawei.browser.R;
import com.huawei.browser.cache.HomePageTabPreloadManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.configserver.model.LocationBarStyle;
import com.huawei.browser.headimage.impl.HeadImageCacheManager;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.webclient.FileChooserUtil;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakedialog.FakeDialogInfo;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A ViewModel that is responsible for the UI change.
 */
public class UiChangeViewModel extends AndroidViewModel implements ChildModeStatusChangeListener {
    public final MutableLiveData<Integer> navBarGravity = new MutableLiveData<>();
    /**
     * Starts as false, unlike most fields here, which hold null until something writes them.
     */
    public final MutableLiveData<Boolean> isLandscape = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isInMultiWindowFreeform = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isMultiWindowMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowStatusBar = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reverseWhiteStyle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isKeyBoardShown = new MutableLiveData<>();
    /**
     * Written only by setPadding, which replaces a null argument with zero padding, so observers
     * get a non-null value once it has been set.
     */
    public final MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isIncognitoMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowMessageCenter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fakeDialogShow = new MutableLiveData<>();
    /**
     * Set to 0 in the constructor so observers start from a count instead of null.
     */
    public final MutableLiveData<Integer> unreadMessageCenterNumber = new MutableLiveData<>();
    /**
     * Receives the style color from updateLocationBarStyle, together with styleCustomize and the
     * two reverse-white flags.
     */
    public final MutableLiveData<Integer> customLocationBarBgColor = new MutableLiveData<>();
    /**
     * Also read by getGovSitesPaddingTopPx to choose between the custom-style and default-style
     * padding.
     */
    public final MutableLiveData<Boolean> styleCustomize = new MutableLiveData<>();
    public final MutableLiveData<Boolean> systemDarkMode = new MutableLiveData<>();
    public final MutableLiveData<Float> fontScale = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSupperFontScale = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSupperFontScaleMax = new MutableLiveData<>();
    @NonNull
    public final FakeDialogInfo fakeDialogInfo = new FakeDialogInfo();
    public final MutableLiveData<Boolean> inNightMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reverseWhiteStyleInEmptyPage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isHeadImageMode = new MutableLiveData<>();
    /**
     * Copied from LocationBarStyle.isForceUpdateColorStyle in updateLocationBarStyle.
     */
    public final MutableLiveData<Boolean> isForceUpdateColorStyle = new MutableLiveData<>(); //是否强制更新样式
    /**
     * Set by updateHeadStyle and cleared by the preload callback through compareAndSet(true,
     * false), so at most one callback reverts the head-image mode for each time it is enabled.
     */
    public AtomicBoolean isHeadImageEnable = new AtomicBoolean();
    public final MutableLiveData<Integer> screenWidthDp = new MutableLiveData<>();
    public final MutableLiveData<Integer> screenHeightDp = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPadFacade = new MutableLiveData<>(); // 平板外观：true：平板 false：手机
    public final MutableLiveData<Boolean> isFoldScreenExpand = new MutableLiveData<>(false); // 折叠屏外观：true：展开外观  false：折叠外观
    public final MutableLiveData<Boolean> isLargeFoldScreenExpand = new MutableLiveData<>(false);  // 大折叠屏是否展开
    public final MutableLiveData<Boolean> showLeftNavigationView = new MutableLiveData<>(false); // 侧边导航栏是否显示
    /**
     * Unlike the other LiveData fields this one is not final, so the reference itself can be
     * replaced.
     */
    public MutableLiveData<Boolean> useCustomChannelColor = new MutableLiveData<>(); //是否使用自定义频道的样式
    /**
     * searchIcon and searchVoiceIcon are filled only when the head image is enabled in
     * updateHeadStyle; otherwise they keep their previous values.
     */
    public final MutableLiveData<String> searchIcon = new MutableLiveData<>();
    public final MutableLiveData<String> searchVoiceIcon = new MutableLiveData<>();

    private static final String TAG = "UiChangeViewModel";
    /**
     * Created once in the constructor; it holds every one-shot event that the request methods
     * below post into.
     */
    private final UiChangeLiveData mUiChangeLiveData;
    /**
     * Defaults to true until setShowIncognitoMode changes it.
     */
    private boolean isShowIncognitoMode = true;
    /**
     * Lock used by updateMessageCenterInternal so that reading the current visibility and posting
     * a new one happen as one step for concurrent callers.
     */
    private final Object messageCenterSyncObj = new Object();
    /**
     * Kept in a field so the same listener instance passed to addConfigureChangeListener can later
     * be passed to removeConfigureChangeListener; a fresh method reference is not guaranteed to be
     * equal to the first one.
     */
    private final InfoFlowDisplayManager.InfoFlowConfigureChangeListener infoFlowConfigureChangeListener =
            this::onInfoFlowConfigChanged;
    /**
     * Stored for the same reason as the info-flow listener: registration and removal must use the
     * same object.
     */
    private final ConfigService.ConfigChangeListener configChangeListener = this::onCloudConfigChanged;
    @Nullable
    private LocationBarStyle initialLocationBarStyle;

    /**
     * the constructor.
     *
     * @param application application
     */
    public UiChangeViewModel(@NonNull Application application) {
        super(application);
        // Must be created before anything below posts events through it.
        mUiChangeLiveData = new UiChangeLiveData();

        // Computes the first message-center visibility; it uses postValue, so the new value
        // reaches isShowMessageCenter asynchronously.
        updateMessageCenterInternal();
        unreadMessageCenterNumber.setValue(0);
        // Registered last so listener callbacks, which call updateMessageCenterInternal, run only
        // on a fully built object.
        registerConfigureChangeListener();
    }

    /**
     * Cancels the dialog if it is showing.
     *
     * @param dialog the dialog
     */
    public void cancelDialog(@NonNull DialogInfo dialog) {
        // Cancels only a dialog that is still showing; an already closed dialog is left alone.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Makes the fake dialog dismiss.
     */
    public void dismissDialog() {
        // Reads the most recent DialogInfo held by the show-dialog event. It is null if nothing
        // has been posted yet, and a dialog posted moments ago may not be visible here until the
        // main thread applies the post.
        DialogInfo dialog = mUiChangeLiveData.getShowDialog().getValue();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        // Dismiss is used here rather than cancel, unlike cancelDialog.
        dialog.dismiss();
    }

    /**
     * Calls event to  find-in-page bar hide keyboard.
     */
    public void findInPageHideKeyboard() {
        // Fires an event that carries no payload; observers act only on the event itself.
        mUiChangeLiveData.getFindInPageHideKeyboard().call();
    }

    /**
     * Calls event to  find-in-page bar request focus.
     */
    public void findInPageRequestFocus() {
        mUiChangeLiveData.getFindInPageRequestFocus().call();
    }

    /**
     * Finishes the current activity.
     */
    public void finishActivity() {
        // Delegates with a null result Intent.
        finishActivity(null);
    }

    /**
     * Finishes the current activity.
     *
     * @param resultData the result data
     */
    public void finishActivity(@Nullable Intent resultData) {
        // postValue lets this run from any thread. If it is called several times before the main
        // thread processes the post, LiveData delivers only the last Intent.
        mUiChangeLiveData.getFinishActivity().postValue(resultData);
    }

    /**
     * Finishes the current activity and exits the application.
     */
    public void finishAndExitApplication() {
        mUiChangeLiveData.getFinishAndExitApplication().call();
    }

    /**
     * Gets the top padding for gov sites.
     *
     * @return top padding for gov sites
     */
    public int getGovSitesPaddingTopPx() {
        int dimenId;
        // Four padding resources are possible. For example, custom style on and diversion channels
        // available gives gov_sites_cus_style_with_channels_padding_top, while default style
        // without channels gives gov_sites_def_style_without_channels_padding_top.
        boolean isShowDiversionChannels = DiversionConfigManager.getInstance().isConfigAvailable();
        // styleCustomize may still be null before updateLocationBarStyle has run; SafeUnbox turns
        // it into a plain boolean.
        if (SafeUnbox.unbox(styleCustomize.getValue())) {
            dimenId =
                    isShowDiversionChannels
                            ? R.dimen.gov_sites_cus_style_with_channels_padding_top
                            : R.dimen.gov_sites_cus_style_without_channels_padding_top;
        } else {
            dimenId =
                    isShowDiversionChannels
                            ? R.dimen.gov_sites_def_style_with_channels_padding_top
                            : R.dimen.gov_sites_def_style_without_channels_padding_top;
        }

        // Converts the chosen dimension resource to whole pixels using the application context, so
        // no Activity is needed.
        return ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(), dimenId);
    }

    public UiChangeLiveData getUiChangeLiveData() {
        return mUiChangeLiveData;
    }

    /**
     * 是否展示无痕模式相关的UI。
     *
     * @return 是否展示无痕模式相关的UI
     */
    public boolean isShowIncognitoMode() {
        return isShowIncognitoMode;
    }

    /**
     * This method will be invoked when childMode state is changed.
     *
     * @param isChildMode current child mode state(true: child mode;false: normal mode)
     */
    @Override
    public void onChildModeStatusChanged(boolean isChildMode) {
        Logger.i(TAG, "onChildModeStatusChanged: isChildMode " + isChildMode);
        // Youth mode comes from the signed-in account's age range; the chain ends in
        // orElse(Boolean.FALSE), so false is used when no value comes through.
        boolean isYouthMode = Optional.ofNullable(HwAccountManager.getInstance().getAccountUserInfo())
                .map(HwAccountUserInfo::getAgeRange)
                .map(AgeRangeUtils::isYouthMode)
                .orElse(Boolean.FALSE);

        // Head images are allowed only when both modes are off: child false and youth false gives
        // true, while child false and youth true gives false.
        UserConfigSwitches.setCanShowHeadImage(!isChildMode && !isYouthMode);
        // Message-center visibility is recomputed after a child-mode change.
        updateMessageCenterInternal();
    }

    @Override
    protected void onCleared() {
        // Removes every listener added in the constructor so the singletons stop calling into a
        // view model whose owner is gone.
        unRegisterConfigureChangeListener();
    }

    /**
     * Calls event to request permission for result.
     *
     * @param permission the permission list to be requested
     * @return {@link Promise} for result
     */
    @NonNull
    public Promise<Boolean> requestPermissionForResult(@NonNull String[] permission) {
        // The promise is returned still pending; it completes only when the callback carried by
        // PermissionRequest2 is invoked with a result.
        Promise<Boolean> promise = new Promise<>();
        Action1<Promise.Result<Boolean>> callback =
                result -> {
                    promise.complete(result);
                };

        // Posted rather than set, so callers on any thread can request permissions.
        mUiChangeLiveData
                .getRequestPermission()
                .postValue(new PermissionRequest2(callback, permission));

        return promise;
    }

    /**
     * Calls event to request storage permission.
     */
    public void requestStoragePermissionForResult(Action0 callback) {
        // Above API level 28 (Android 9, also known as P) this storage permission is not requested
        // at all: the callback, if given, runs at once and no event is posted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (null != callback) {
                callback.call();
            }
            return;
        }
        // On API 28 and below only WRITE_EXTERNAL_STORAGE is requested.
        String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionForResult(permission)
                .thenAccept(
                        result -> {
                            // A missing result or missing inner value is only logged; the callback
                            // is not run and no dialog is shown.
                            if (result != null && result.getResult() != null) {
                                // Granted: the callback runs (if non-null) inside the promise
                                // continuation.
                                if (result.getResult()) {
                                    if (null != callback) {
                                        callback.call();
                                    }
                                } else {
                                    // Denied: a BrowserDialog is filled with positive, cancel and
                                    // storage-explanation texts and sent through showDialog, which
                                    // posts it as a show-dialog event.
                                    BrowserDialog dialog = new BrowserDialog();
                                    PermissionUtil.makeIntoPermissionDialog(dialog,
                                            getApplication(), R.string.browser_permission_pos,
                                            R.string.cancel, R.string.browser_permission_store);
                                    showDialog(dialog);
                                }
                            } else {
                                Logger.e(TAG, "result or getResult is null");
                            }
                        });
    }

    /**
     * Sets the notch padding params.
     *
     * @param params notch padding params
     */
    public void setPadding(@Nullable NotchManager.NotchPaddingParams params) {
        if (params == null) {
            // A null argument becomes all-zero padding, so a null never reaches observers from
            // this setter.
            params = new NotchManager.NotchPaddingParams(0, 0, 0, 0);
        }

        notchPaddingParams.setValue(params);
    }

    public void setShowIncognitoMode(boolean showIncognitoMode) {
        // Only stores the flag; no LiveData is updated, so observers are not notified.
        isShowIncognitoMode = showIncognitoMode;
    }

    /**
     * Calls event to show the dialog.
     *
     * @param dialog the dialog
     */
    public void showDialog(BrowserDialog dialog) {
        // Wraps the dialog and goes through the DialogInfo overload, which posts the show-dialog
        // event.
        DialogInfo dialogInfo2 = new DialogInfo(dialog, 0);
        showDialog(dialogInfo2);
    }

    /**
     * Calls event to start new activity.
     *
     * @param activityClass the activity to start
     */
    public void startActivity(Class<? extends Activity> activityClass) {
        // Delegates with a null Intent; the class alone identifies the target.
        startActivity(activityClass, null);
    }

    /**
     * Calls event to start new activity.
     *
     * @param activityClass the activity to start
     * @return {@link Promise} for result
     */
    public Promise<SafeIntent> startActivityForResult(Class<? extends Activity> activityClass) {
        // Delegates with a null Intent; the returned promise completes when the request's callback
        // is invoked.
        return startActivityForResult(activityClass, null);
    }

    /**
     * Calls event to start new activity,if needed.
     *
     * @param intent the intent
     */
    public void startActivityIfNeeded(Intent intent) {
        // The Intent is posted as is, with no ActivityRequest wrapper and no callback.
        mUiChangeLiveData.getStartActivityIfNeeded().postValue(intent);
    }

    @NonNull
    public Promise<SafeIntent> startFileChooserForResult(
            @NonNull FileChooserUtil.ChooseIntentInfo fileChooserInfo) {
        // The chooser Intent, the default Intent and the permission list travel together in one
        // ActivityRequest whose class stays null. fileChooserInfo.permissions must be non-null,
        // because toArray is called on it.
        Promise<SafeIntent> promise = new Promise<>();
        Action1<Promise.Result<SafeIntent>> callback =
                result -> {
                    promise.complete(result);
                };

        mUiChangeLiveData
                .getStartFileChooser()
                .postValue(
                        new ActivityRequest(
                                fileChooserInfo.chooserIntent,
                                fileChooserInfo.defaultIntent,
                                callback,
                                fileChooserInfo.permissions.toArray(new String[0])));

        return promise;
    }

    /**
     * update head image.
     *
     * @param needUseNewestConfig whether to use the latest configuration
     */
    public void updateHeadStyle(@NonNull LocationBarStyle locationBarStyle,
                                boolean isFoldableDevice, boolean needUseNewestConfig) {
        Logger.i(TAG, "updateHeadStyle, needUseNewestConfig:" + needUseNewestConfig);
        // Stores the same object the caller passed. The setShowReverseWhiteStyle calls below
        // therefore change the caller's LocationBarStyle too, and later calls to
        // updateHeadStyleAfterChangeChannel reuse it.
        initialLocationBarStyle = locationBarStyle;
        // When the latest config is requested, the update provider is reloaded and the cached
        // settings are applied before head-image availability is read, so the check below sees the
        // refreshed state.
        if (needUseNewestConfig) {
            HeadImageManager.getUpdateProvider().reload();
            HeadImageCacheManager.getInstance().applySpConfig();
        }
        boolean isHeadImageAvailable = HeadImageManager.getConfigProvider().isHeadImageEnable();
        // The atomic flag is what the preload callback checks later, while isHeadImageMode is what
        // views observe; both start from the same value.
        isHeadImageEnable.set(isHeadImageAvailable);
        isHeadImageMode.setValue(isHeadImageAvailable);

        // With a head image, the search icons and the white-icon choice come from the head-image
        // config rather than from the bar color.
        if (isHeadImageAvailable) {
            // 获取头图更新云控图标配置
            searchIcon.setValue(HeadImageManager.getConfigProvider().getSearchIcon());
            searchVoiceIcon.setValue(HeadImageManager.getConfigProvider().getSearchVoiceIcon());
            initialLocationBarStyle.setShowReverseWhiteStyle(HeadImageManager.getConfigProvider()
                    .isWhiteIconStyle());
        } else {
            // Without a head image, white icons are used only for a customized style whose color
            // is not light: customized with a dark color gives true, and any non-customized style
            // gives false whatever its color.
            boolean inverseStyle1 = locationBarStyle.isStyleCustomize() && !ColorUtil
                    .isLightColor(locationBarStyle.getColor());
            initialLocationBarStyle.setShowReverseWhiteStyle(inverseStyle1);
        }

        // Pushes the stored style, now carrying the reverse-white flag, into the observable
        // fields.
        updateLocationBarStyle(initialLocationBarStyle);
        // When the preload finishes, the callback can turn head-image mode off. compareAndSet lets
        // only the first callback after enabling do so.
        HomePageTabPreloadManager.getInstance().checkAndPreload(isFoldableDevice, () -> {
            Logger.i(TAG, "updateHeadStyle callback isHeadImageEnable:" + isHeadImageEnable.get());
            if (isHeadImageEnable.compareAndSet(true, false)) {
                // Hops to the UI thread because setValue and updateLocationBarStyle, which calls
                // setValue, need the main thread.
                ThreadUtils.postOnUiThread(() -> {
                    isHeadImageMode.setValue(false);
                    // locationBarStyle is the same object as initialLocationBarStyle was at the
                    // time of this call, so its reverse-white flag is the one set above.
                    updateLocationBarStyle(locationBarStyle);
                });
            }
        });
    }

    /**
     * 切换频道以后更新头图样式
     *
     * @param locationBarStyle
     */
    public void updateHeadStyleAfterChangeChannel(@NonNull LocationBarStyle locationBarStyle) {
        Logger.i(TAG, "updateHeadStyleAfterChangeChannel");
        // A style that forces a color update is applied as given. Any other style is ignored, and
        // the style saved by updateHeadStyle is applied again.
        if (locationBarStyle.isForceUpdateColorStyle()) {
            Logger.i(TAG, "isForceUpdateColorStyle");
            updateLocationBarStyle(locationBarStyle);
        } else {
            // updateHeadStyle has not run yet, so there is nothing to return to; only a warning is
            // logged.
            if (initialLocationBarStyle == null) {
                Logger.w(TAG, "locationBarStyle is null");
                return;
            }

            updateLocationBarStyle(initialLocationBarStyle);
        }
    }

    /**
     * Update Locationbar style.
     */
    public void updateLocationBarStyle(LocationBarStyle locationBarStyle) {
        // All writes here use setValue, so this must run on the main thread.
        Logger.i(TAG, "updateLocationBarStyle isHeadImageEnable=" + isHeadImageEnable.get());
        // The three fields below are copied straight from the style.
        customLocationBarBgColor.setValue(locationBarStyle.getColor());
        styleCustomize.setValue(locationBarStyle.isStyleCustomize());
        isForceUpdateColorStyle.setValue(locationBarStyle.isForceUpdateColorStyle());
        // 用户自定义非浅色主题选中白色图标
        reverseWhiteStyleInEmptyPage.setValue(locationBarStyle.isStyleCustomize()
                && !ColorUtil.isLightColor(locationBarStyle.getColor()));
        // Takes the flag already decided by updateHeadStyle, or whatever the caller put on the
        // style.
        reverseWhiteStyle.setValue(locationBarStyle.isShowReverseWhiteStyle());
    }

    /**
     * Calls event to show or hide message center entry.
     */
    public void updateMessageCenter() {
        Logger.i(TAG, "updateMessageCenter");
        // Public entry point for the same recomputation the listeners trigger.
        updateMessageCenterInternal();
    }

    /**
     * Calls event to request focus for url bar.
     *
     * @param showKeyboardDelay show keyboard delay value in ms
     */
    public void urlBarRequestFocus(int showKeyboardDelay) {
        // Uses setValue, unlike most requests here, so the caller must be on the main thread; the
        // payload is the keyboard delay in milliseconds.
        mUiChangeLiveData
                .getUrlBarRequestFocus()
                .setValue(showKeyboardDelay);
    }

    /**
     * Calls event to hide navigation bar.
     *
     * @param dialog the dialog.
     */
    public void hideNavigationBar(@NonNull BrowserDialog dialog) {
        // Wraps the dialog the same way as showDialog(BrowserDialog), then posts it to the
        // hide-navigation-bar event instead.
        hideNavigationBar(new DialogInfo(dialog, 0));
    }

    /**
     * Calls event to show the dialog.
     *
     * @param dialog the dialog
     */
    public void showDialog(DialogInfo dialog) {
        // Posting allows any thread and delivers the DialogInfo later on the main thread;
        // dismissDialog reads the value back from this same event.
        mUiChangeLiveData.getShowDialog().postValue(dialog);
    }

    /**
     * Starts new activity.
     *
     * @param intent the intent
     */
    public void startActivity(Intent intent) {
        // Delegates with a null class so only the Intent describes the target.
        startActivity(null, intent);
    }

    /**
     * Calls event to start new activity.
     *
     * @param activityClass the activity to start
     * @param intent        the intent
     * @return {@link Promise} for result
     */
    public Promise<SafeIntent> startActivityForResult(
            Class<? extends Activity> activityClass, @Nullable Intent intent) {
        // The promise stays pending until the consumer of the start-for-result event invokes the
        // callback inside the ActivityRequest.
        Promise<SafeIntent> promise = new Promise<>();
        Action1<Promise.Result<SafeIntent>> callback =
                result -> {
                    promise.complete(result);
                };

        mUiChangeLiveData
                .getStartActivityForResult()
                .postValue(new ActivityRequest(activityClass, intent, callback));

        return promise;
    }

    private void hideNavigationBar(@NonNull DialogInfo dialog) {
        mUiChangeLiveData.getHideNavigationBar().postValue(dialog);
    }

    /**
     * The changed key is not inspected; any message-center config change triggers a full
     * recomputation.
     */
    private void onCloudConfigChanged(String key) {
        Logger.i(TAG, "onCloudConfigChanged");
        updateMessageCenterInternal();
    }

    /**
     * The switch state is ignored; shouldShowInfoFlow is queried again inside
     * updateMessageCenterInternal.
     */
    private void onInfoFlowConfigChanged(boolean isSwitchOn) {
        Logger.i(TAG, "onInfoFlowConfigChanged");
        updateMessageCenterInternal();
    }

    /**
     * Starts new activity.
     *
     * @param activityClass the activity to start
     * @param intent        the intent
     */
    public void startActivity(@Nullable Class<? extends Activity> activityClass,
            @Nullable Intent intent) {
        // Either argument may be null; the two-argument ActivityRequest leaves the callback,
        // default Intent and permission list unset.
        ActivityRequest req = new ActivityRequest(activityClass, intent);
        mUiChangeLiveData.getStartActivity().postValue(req);
    }

    /**
     * Calls event to start new activity.
     *
     * @param intent the intent
     * @return {@link Promise} for result
     */
    public Promise<SafeIntent> startActivityForResult(@Nullable Intent intent) {
        Promise<SafeIntent> promise = new Promise<>();
        Action1<Promise.Result<SafeIntent>> callback =
                result -> {
                    promise.complete(result);
                };

        // Intent-only requests go to their own event, separate from the class-based
        // start-for-result event, so observers can tell the two kinds apart.
        ActivityRequest req = new ActivityRequest(intent, callback);
        mUiChangeLiveData.getStartActivityForResultWithIntent().postValue(req);

        return promise;
    }

    private void registerConfigureChangeListener() {
        Logger.i(TAG, "registerConfigureChangeListener");
        // Three listeners are added here; unRegisterConfigureChangeListener removes the same three
        // instances.
        InfoFlowDisplayManager.getInstance().addConfigureChangeListener(
                infoFlowConfigureChangeListener);
        // Passes this view model itself, which receives onChildModeStatusChanged.
        ChildModeManager.getInstance().addChildModeStatusListener(this);
        UserConfigSwitches.addMessageCenterConfigListener(configChangeListener);
    }

    private void unRegisterConfigureChangeListener() {
        Logger.i(TAG, "unRegisterConfigureChangeListener");
        InfoFlowDisplayManager.getInstance().removeConfigureChangeListener(
                infoFlowConfigureChangeListener);
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
        // Removes the same configChangeListener instance that was added for message-center config
        // changes.
        UserConfigSwitches.removeConfigListener(configChangeListener);
    }

    private void updateMessageCenterInternal() {
        // Both conditions must hold: the user switch is on and the info flow is shown. Either one
        // being false hides the message center.
        boolean isShowMessageCenterTemp = UserConfigSwitches.isMessageCenterShown()
                && InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
        synchronized (messageCenterSyncObj) {
            // Posts only when the value differs from the current one, so repeated listener calls
            // with no real change do not notify observers again.
            if (isShowMessageCenterTemp != SafeUnbox.unbox(isShowMessageCenter.getValue())) {
                isShowMessageCenter.postValue(isShowMessageCenterTemp);
            }
        }
    }

    /**
     * Request permission.
     */
    public static class PermissionRequest2 {
        // 权限申请的结果消息反馈的callback
        private Action1<Promise.Result<Boolean>> callback;

        // 申请的权限列表
        private String[] permissions;

        /**
         * Package-private, so only code in this package creates requests; the array is stored
         * without copying.
         */
        PermissionRequest2(Action1<Promise.Result<Boolean>> callback, String[] permissions) {
            this.callback = callback;
            this.permissions = permissions;
        }

        /**
         * get request promise callback.
         */
        public Action1<Promise.Result<Boolean>> getCallback() {
            // The consumer invokes this callback to complete the promise returned by
            // requestPermissionForResult.
            return callback;
        }

        /**
         * Gets the permission list to be requested with the permission list passed to {@link
         * PermissionRequest2(Action1, String[])}
         *
         * @return the permission list passed to the constructor
         */
        @NonNull
        public String[] getPermissions() {
            // Never returns null: a missing list becomes an empty array, and a stored list comes
            // back as a clone so callers cannot change the request's own array.
            if (permissions == null) {
                return new String[0];
            }

            return permissions.clone();
        }
    }

    /**
     * Activity request.
     */
    public static class ActivityRequest {
        /**
         * Which fields are filled depends on the constructor: class-based starts set
         * activityClass, while file-chooser requests set defaultIntent and permissionList and
         * leave activityClass null.
         */
        private @Nullable
        Class<? extends Activity> activityClass;

        private @Nullable
        Intent intent;

        private @Nullable
        Intent defaultIntent;

        /**
         * Null for plain startActivity requests; set when a result promise is waiting.
         */
        private @Nullable
        Action1<Promise.Result<SafeIntent>> callback;

        private @Nullable
        String[] permissionList;

        /**
         * The base constructor the callback-carrying variants chain to; callback, default Intent
         * and permission list stay null.
         */
        ActivityRequest(@Nullable Class<? extends Activity> activityClass, @Nullable Intent intent) {
            this.activityClass = activityClass;
            this.intent = intent;
        }

        ActivityRequest(
                @Nullable Class<? extends Activity> activityClass,
                @Nullable Intent intent,
                @Nullable Action1<Promise.Result<SafeIntent>> callback) {
            this(activityClass, intent);
            this.callback = callback;
        }

        /**
         * Leaves activityClass null so the Intent alone describes what to launch.
         */
        ActivityRequest(@Nullable Intent intent, @Nullable Action1<Promise.Result<SafeIntent>> callback) {
            this(null, intent);
            this.callback = callback;
        }

        /**
         * File-chooser form: does not chain to the others and leaves activityClass null; the
         * permission array is stored without copying.
         */
        ActivityRequest(
                @Nullable Intent intent,
                @Nullable Intent defaultIntent,
                @Nullable Action1<Promise.Result<SafeIntent>> callback,
                @Nullable String[] permission) {
            this.intent = intent;
            this.defaultIntent = defaultIntent;
            this.callback = callback;
            this.permissionList = permission;
        }

        /**
         * callback.
         */
        public @Nullable
        Action1<Promise.Result<SafeIntent>> getCallback() {
            return callback;
        }

        /**
         * activityClass.
         */
        public @Nullable
        Class<? extends Activity> getActivityClass() {
            return activityClass;
        }

        /**
         * defaultIntent.
         */
        public @Nullable
        Intent getDefaultIntent() {
            return defaultIntent;
        }

        /**
         * intent.
         */
        public @Nullable
        Intent getIntent() {
            return intent;
        }

        /**
         * permission list.
         */
        public String[] getPermissionList() {
            // Same rule as PermissionRequest2.getPermissions: null becomes an empty array,
            // otherwise a clone is returned.
            if (permissionList == null) {
                return new String[0];
            }

            return permissionList.clone();
        }
    }

    /**
     * Live events for UI changes.
     */
    public static class UiChangeLiveData {
        /**
         * Every event starts null and is created on the first call to its getter, so events nobody
         * asks for are never allocated.
         */
        @Nullable
        private SingleLiveEvent<Intent> finishActivityEvent;

        @Nullable
        private SingleLiveEvent<DialogInfo> showDialogEvent;

        // 隐藏导航控件
        @Nullable
        private SingleLiveEvent<DialogInfo> hideNavigationBarEvent;

        @Nullable
        private SingleLiveEvent<PermissionRequest2> requestPermissionEvent;

        @Nullable
        private SingleLiveEvent<ActivityRequest> startActivityEvent;

        @Nullable
        private SingleLiveEvent<ActivityRequest> startActivityForResultEvent;

        @Nullable
        private SingleLiveEvent<ActivityRequest> startActivityForResultIntentEvent;

        @Nullable
        private SingleLiveEvent<ActivityRequest> startFileChooserEvent;

        @Nullable
        private SingleLiveEvent<Intent> startActivityIfNeededEvent;

        @Nullable
        private SingleLiveEvent<Boolean> finishAndExitEvent;

        @Nullable
        private SingleLiveEvent<Boolean> auxiliaryEvent;

        @Nullable
        private SingleLiveEvent<Boolean> auxiliaryBooleanEvent;

        @Nullable
        private SingleLiveEvent<Integer> urlBarRequestFocusEvent;

        @Nullable
        private SingleLiveEvent<Boolean> findInPageRequestFocusEvent;

        @Nullable
        private SingleLiveEvent<Boolean> findInPageHideKeyboardEvent;

        @Nullable
        private SingleLiveEvent<Boolean> hideKeyboardEvent;

        /**
         * Has no work of its own; all events are created lazily by their getters.
         */
        public UiChangeLiveData() {
        }

        /**
         * Hide the soft keyboard of the activity.
         */
        public SingleLiveEvent<Boolean> getHideKeyboardEvent() {
            // Each getter below follows the same pattern: create the event on first access, then
            // always return that same instance.
            if (hideKeyboardEvent == null) {
                hideKeyboardEvent = new SingleLiveEvent<>();
            }
            return hideKeyboardEvent;
        }

        /**
         * Find-in-page bar hide keyboard.
         */
        public SingleLiveEvent<Boolean> getFindInPageHideKeyboard() {
            if (findInPageHideKeyboardEvent == null) {
                findInPageHideKeyboardEvent = new SingleLiveEvent<>();
            }
            return findInPageHideKeyboardEvent;
        }

        /**
         * Find-in-page bar request focus.
         */
        public SingleLiveEvent<Boolean> getFindInPageRequestFocus() {
            if (findInPageRequestFocusEvent == null) {
                findInPageRequestFocusEvent = new SingleLiveEvent<>();
            }
            return findInPageRequestFocusEvent;
        }

        /**
         * get finish activity event.
         */
        public SingleLiveEvent<Intent> getFinishActivity() {
            if (finishActivityEvent == null) {
                finishActivityEvent = new SingleLiveEvent<>();
            }
            return finishActivityEvent;
        }

        /**
         * get finish and exit application event.
         */
        public SingleLiveEvent<Boolean> getFinishAndExitApplication() {
            if (finishAndExitEvent == null) {
                finishAndExitEvent = new SingleLiveEvent<>();
            }
            return finishAndExitEvent;
        }

        /**
         * get auxiliary boolean event.
         */
        public SingleLiveEvent<Boolean> getAuxiliaryEvent() {
            // Nothing in this view model posts to this event or to the auxiliary Boolean event
            // below; only code that holds this UiChangeLiveData can use them.
            if (auxiliaryEvent == null) {
                auxiliaryEvent = new SingleLiveEvent<>();
            }
            return auxiliaryEvent;
        }

        /**
         * get hideNavigationBar event.
         */
        public SingleLiveEvent<DialogInfo> getHideNavigationBar() {
            if (hideNavigationBarEvent == null) {
                hideNavigationBarEvent = new SingleLiveEvent<>();
            }
            return hideNavigationBarEvent;
        }

        /**
         * get another auxiliary boolean event.
         */
        public SingleLiveEvent<Boolean> getAuxiliaryBooleanEvent() {
            if (auxiliaryBooleanEvent == null) {
                auxiliaryBooleanEvent = new SingleLiveEvent<>();
            }
            return auxiliaryBooleanEvent;
        }

        /**
         * get request permission event.
         */
        public SingleLiveEvent<PermissionRequest2> getRequestPermission() {
            // The event carries PermissionRequest2 objects posted by requestPermissionForResult.
            if (requestPermissionEvent == null) {
                requestPermissionEvent = new SingleLiveEvent<>();
            }
            return requestPermissionEvent;
        }

        /**
         * get show dialog event.
         */
        public SingleLiveEvent<DialogInfo> getShowDialog() {
            // Also read back by dismissDialog through getValue, not only observed.
            if (showDialogEvent == null) {
                showDialogEvent = new SingleLiveEvent<>();
            }

            return showDialogEvent;
        }

        /**
         * called events for starting new activity.
         */
        public SingleLiveEvent<ActivityRequest> getStartActivity() {
            if (startActivityEvent == null) {
                startActivityEvent = new SingleLiveEvent<>();
            }

            return startActivityEvent;
        }

        /**
         * called events for start activity for result.
         */
        public SingleLiveEvent<ActivityRequest> getStartActivityForResult() {
            // Carries class-based requests with a callback; intent-only requests use
            // getStartActivityForResultWithIntent instead.
            if (startActivityForResultEvent == null) {
                startActivityForResultEvent = new SingleLiveEvent<>();
            }

            return startActivityForResultEvent;
        }

        /**
         * called events for start activity for result with an intent.
         */
        public SingleLiveEvent<ActivityRequest> getStartActivityForResultWithIntent() {
            if (startActivityForResultIntentEvent == null) {
                startActivityForResultIntentEvent = new SingleLiveEvent<>();
            }

            return startActivityForResultIntentEvent;
        }

        /**
         * called events for start activity ， if needed.
         */
        public SingleLiveEvent<Intent> getStartActivityIfNeeded() {
            // Carries a bare Intent, not an ActivityRequest, so no result callback is attached.
            if (startActivityIfNeededEvent == null) {
                startActivityIfNeededEvent = new SingleLiveEvent<>();
            }

            return startActivityIfNeededEvent;
        }

        /**
         * get start file chooser event.
         */
        public SingleLiveEvent<ActivityRequest> getStartFileChooser() {
            // Carries the file-chooser ActivityRequest, whose activityClass is always null.
            if (startFileChooserEvent == null) {
                startFileChooserEvent = new SingleLiveEvent<>();
            }

            return startFileChooserEvent;
        }

        /**
         * Show url bar keyboard.
         */
        public SingleLiveEvent<Integer> getUrlBarRequestFocus() {
            // Its Integer payload is the keyboard delay in milliseconds set by urlBarRequestFocus.
            if (urlBarRequestFocusEvent == null) {
                urlBarRequestFocusEvent = new SingleLiveEvent<>();
            }
            return urlBarRequestFocusEvent;
        }
    }
}
