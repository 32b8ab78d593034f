/*
 * Backs a country or region picker. Service locations are loaded on the disk IO executor, filtered
 * by the typed keyword, and published to the list, or the empty view is shown when nothing
 * matches. Only one query runs at a time. A keyword typed meanwhile is recorded, and the latest
 * one is queried once the running query returns, with results applied on the UI thread. Clicking
 * an item stores the chosen country code, then starts the user agreement flow when no service
 * country was set before, or otherwise shows the service switch dialog.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.servicelocationchoose.ServiceLocationDataDelegate;
import com.huawei.browser.servicelocationchoose.ServiceLocationDataImpl;
import com.huawei.browser.servicelocationchoose.ServiceLocationInfo;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 终端国家或者地区选择页面视图
 *
 */
public class ServiceLocationChooseViewModel extends AndroidViewModel {
    private static final String TAG = "LocationServiceChooseViewModel";

    /**
     * service location type list, MutableLiveData
     */
    public MutableLiveData<List<ServiceLocationInfo>> serviceLocationTypes = new MutableLiveData<>();

    /**
     * hideKeyboard, SingleLiveEvent
     */
    public SingleLiveEvent<Boolean> hideKeyboard = new SingleLiveEvent<>();

    /**
     * lastItemKey, MutableLiveData
     */
    public MutableLiveData<String> lastItemKey = new MutableLiveData<>();

    /**
     * 是否显示空VIEW
     */
    public final MutableLiveData<Boolean> emptyViewVisible = new MutableLiveData<>();

    /**
     * at present ui, current search keyword
     */
    private String currentSearchKeyword = "";

    /**
     * searching 正在查询中
     */
    private boolean searching = false;

    /**
     * Held weakly so the view model does not keep the activity alive; the click handler falls back
     * to the current activity when it has been collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Source of both location lists; its queries run on the disk IO executor.
     */
    private final ServiceLocationDataDelegate mServiceLocationDataDelegate = new ServiceLocationDataImpl();
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * ServiceLocationChooseViewModel constructor
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     * @param activity activity
     */
    public ServiceLocationChooseViewModel(
        @NonNull Application application, UiChangeViewModel uiChangeViewModel, BaseActivity activity) {
        super(application);
        mActivity = new WeakReference<>(activity);
        mUiChangeViewModel = uiChangeViewModel;
        // A null keyword loads the full list.
        updateView(null);
    }

    private void loadData(List<ServiceLocationInfo> items) {
        // A null or empty result only shows the empty view; the previous list and lastItemKey are
        // left as they were.
        if (items == null || items.size() == 0) {
            emptyViewVisible.setValue(true);
            return;
        }

        emptyViewVisible.setValue(false);
        Logger.infoLog(TAG, "list size:   " + items.size());

        // The country code of the last item is published separately from the list.
        ServiceLocationInfo serviceLocationInfo = items.get(items.size() - 1);
        lastItemKey.setValue(serviceLocationInfo.getCountryCode());
        serviceLocationTypes.setValue(items);
    }

    private void updateView(@Nullable final String currentKeyword) {
        Logger.debugLog(TAG, "updateView");
        // Guards against overlapping queries: a call made while one is running returns at once,
        // and the completion callback below then queries the latest keyword.
        if (searching) {
            Logger.errorLog(TAG, "searching, can not search new keyword");
            return;
        }
        searching = true;
        // A null or empty keyword fetches all locations; any other keyword fetches the filtered
        // list, off the UI thread.
        AppExecutors.getInstance()
            .getDiskIo()
            .<List<ServiceLocationInfo>>promise(
                () -> TextUtils.isEmpty(currentKeyword)
                    ? mServiceLocationDataDelegate.getServiceLocationListInfoAll()
                    : mServiceLocationDataDelegate.getServiceLocationListInfoByKeyword(currentKeyword))
            .thenAccept(
                (Promise.Result<List<ServiceLocationInfo>> result) ->
                    ThreadUtils.runOnUiThread(
                        () -> {
                            // Cleared on the UI thread before any follow-up query, so the
                            // updateView call below is not blocked by the guard.
                            searching = false;
                            // A result is stale when the user typed after its query started.
                            // Example: "ch" is being queried when the user types "chi", whose call
                            // returns at the guard. When the "ch" result arrives it no longer
                            // matches "chi", so it is dropped and "chi" is queried.
                            if (TextUtils.equals(currentKeyword, currentSearchKeyword)) {
                                loadData(result.getResult());
                            } else {
                                Logger.infoLog(TAG, "keyword changes, no need to show");
                                updateView(currentSearchKeyword);
                            }
                        }));
    }

    /**
     * onTextChanged
     *
     * @param charSequence charSequence
     */
    public void onTextChanged(String charSequence) {
        // Recorded before updateView, so a running query can tell on completion that its keyword
        // is out of date.
        currentSearchKeyword = charSequence;
        updateView(charSequence);
    }

    /**
     * serviceLocationType DiffContentsHandler, 不需要刷新，直接返回false
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<ServiceLocationInfo> serviceLocationTypeDiffContentsHandler() {
        // Every pair counts as changed, so matched rows are never skipped as unchanged.
        return (item0, item1) -> false;
    }

    /**
     * serviceLocationType DiffItemsHandler
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<ServiceLocationInfo> serviceLocationTypeDiffItemsHandler() {
        // Rows are matched by country code.
        return (item0, item1) -> TextUtils.equals(item0.getCountryCode(), item1.getCountryCode());
    }

    /**
     * serviceLocationType onclick
     *
     * @return ClickHandler
     */
    public ClickHandler<ServiceLocationInfo> serviceLocationTypeItemHandler() {
        return (ServiceLocationInfo serviceLocationInfo, View view) -> {
            Logger.debugLog(TAG, "getLocation " + serviceLocationInfo.getDisplayName());
            Logger.debugLog(TAG, "getLocation " + serviceLocationInfo.getCountryCode());
            String letterCode = serviceLocationInfo.getCountryCode();
            // Items without a country code are ignored before any preference or GRS state is
            // touched.
            if (TextUtils.isEmpty(letterCode)) {
                Logger.errorLog(TAG, "service location letterCode is null!");
                return;
            }
            // The user-chosen flag, keyboard hiding and GRS reset are applied before the branch
            // below, so they stay in effect even if no activity is found.
            GrsPreferenceManager.setServiceCountryByUserChosen(true);
            hideKeyboard.setValue(true);
            ServiceLocationManager.getInstance().resetGrsByServiceLocation(letterCode);
            // Read before this handler stores the new code, so an empty value means no service
            // country had been set before this choice.
            String currentServiceCountry = GrsPreferenceManager.getCurrentServiceCountry();
            // 尚未设置服务国家或者地区时的切换
            if (TextUtils.isEmpty(currentServiceCountry)) {
                Activity activity = mActivity.get();
                if (activity == null) {
                    Logger.errorLog(TAG, "mActivity is null!");
                    // Fallback for when the weakly held activity has been collected.
                    activity = BrowserActivityManager.getInstance().getCurrentActivity();
                }
                if (activity == null) {
                    Logger.errorLog(TAG, "getCurrentActivity is null!");
                    // Returns without storing the code, although the user-chosen flag and the GRS
                    // reset have already been applied.
                    return;
                }
                // The code is stored before the agreement screen starts.
                GrsPreferenceManager.setCurrentServiceCountry(letterCode);
                GrsInitHelper.getInstance().startUserAgreementActivity(activity);
                return;
            }
            // 已设置服务国家或者地区时的切换
            GrsPreferenceManager.setCurrentServiceCountry(letterCode);
            // A service country was already set, so the switch dialog is shown instead of the
            // agreement screen.
            GrsInitHelper.getInstance().showServiceSwitchDialog(true);
        };
    }

    /**
     * serviceLocationType ItemBinder
     *
     * @return ItemBinder
     */
    public ItemBinder<ServiceLocationInfo> serviceLocationTypeItemViewBinder() {
        // Each row gets this view model and mUiChangeViewModel as extras alongside its item.
        return new ItemBinderBase<ServiceLocationInfo>(243, R.layout.service_location_item)
            .bindExtra(180, this)
            .bindExtra(313, mUiChangeViewModel);
    }
}
