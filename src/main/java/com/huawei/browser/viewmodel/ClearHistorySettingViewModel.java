/*
 * Drives a clear-browsing-data screen. It builds six or seven ClearItem rows, restores each row's
 * selection from a boolean preference keyed by the row name, and publishes the list through
 * clearHistoryLiveData. Tapping a row flips its stored preference, rebuilds the list and
 * recomputes menuEnable. clearData shows a confirmation dialog, and its positive action runs
 * clearSelectedItemData. That method maps the selected names to clear type codes and report codes,
 * reports event 151, and runs clearUserData on the database executor before showing a toast.
 * Child-mode changes also recompute the menu state.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.browser.ClearCacheManager;
import com.huawei.browser.R;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyReportDetailProvider;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.report.DomainReportRecordProvider;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import clearitem.ClearItem;

import java.util.ArrayList;
import java.util.List;

public class ClearHistorySettingViewModel extends AndroidViewModel
        implements ChildModeStatusChangeListener {

    private static final String TAG = "ClearHistorySettingViewModel";

    /**
     * Clear type codes of the most recent clear, read by the public clearUserData(); null until
     * the first clear runs.
     */
    @Nullable
    private ArrayList<Integer> mDataTypesList;

    /**
     * The confirmation dialog from the latest clearData call; null before the first call.
     */
    @Nullable
    public BrowserDialog dialog;

    public MutableLiveData<List<ClearItem>> clearHistoryLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> menuEnable = new MutableLiveData<>();

    /**
     * Type of the last row: 6 when the news feed row is hidden, 7 when it is shown.
     */
    public MutableLiveData<Integer> lastHistoryItemType = new MutableLiveData<>();

    private UiChangeViewModel mUiChangeViewModel;

    public ClearHistorySettingViewModel(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // Selection is restored before publishing, so the first observers see the stored state.
        // getClearItemList always adds at least six rows, so the size check passes here.
        List<ClearItem> items = getClearItemList();
        initCheckStatus(items);
        clearHistoryLiveData.setValue(items);
        if (items.size() > 0) {
            lastHistoryItemType.setValue(items.get(items.size() - 1).getType());
        }
    }

    /**
     * Report codes differ from clear type codes, and cached_newsfeed has no report code. Example:
     * with input history and cookies selected, dataTypes becomes [4, 2], the report values are [0,
     * 3], and the log shows "input history|cookies|". Dispatch 253, markCacheCleared and the
     * provider deletions run immediately on the calling thread, before the executor task.
     */
    private void clearSelectedItemData() {
        // mDataTypesList holds the clear type codes, historyEventJsonArray the report codes
        JsonArray historyEventJsonArray = new JsonArray();
        StringBuffer reportStr = new StringBuffer();
        // A new list is built for every clear, so codes from an earlier clear are not repeated
        // and a clear still running keeps its own list.
        final ArrayList<Integer> dataTypes = new ArrayList<>();
        mDataTypesList = dataTypes;
        // The order of these checks fixes the order of codes in the list, and so the order of the
        // ClearCacheManager calls.
        if (isItemSelected("input_history")) {
            mDataTypesList.add(4);
            reportStr.append("input history|");
            historyEventJsonArray.add(0);
            BrowserDispatcher.getInstance()
                    .send(253, null);
        }
        if (isItemSelected("browsing_history")) {
            reportStr.append("browsing history|");
            mDataTypesList.add(0);
            historyEventJsonArray.add(1);
        }
        if (isItemSelected("cached_pages")) {
            mDataTypesList.add(1);
            reportStr.append("cached pages|");
            BrowserPreferenceManager.getInstance().markCacheCleared();
            historyEventJsonArray.add(2);
        }
        if (isItemSelected("cookies")) {
            reportStr.append("cookies|");
            mDataTypesList.add(2);
            historyEventJsonArray.add(3);
        }
        if (isItemSelected("passwords")) {
            reportStr.append("passwords|");
            mDataTypesList.add(3);
            historyEventJsonArray.add(4);
        }
        // Location authorization also clears the domain report records and both privacy report
        // providers here, apart from the clear-type-5 call made later on the executor.
        if (isItemSelected("location_authorization_history")) {
            reportStr.append("location authorization history|");
            mDataTypesList.add(5);
            historyEventJsonArray.add(5);
            DomainReportRecordProvider.getInstance().clearAllRecordsAsync();
            PrivacyReportProvider.getInstance().deleteAll();
            PrivacyReportDetailProvider.getInstance().deleteAll();
        }
        if (isItemSelected("cached_newsfeed")) {
            reportStr.append("cached newsfeed|");
            mDataTypesList.add(11);
        }
        // The reported status is a JSON object of the form {"values":[...]} holding the report
        // codes.
        JsonObject historyEventJson = new JsonObject();
        historyEventJson.add("values", historyEventJsonArray);
        Logger.infoLog(TAG,
                "Configuration change : clear history , clear items is : " + reportStr.toString());
        EventReporter.getInstance()
                .reportEvent(151,
                        new MetricsDataModel.StatusSimpleData(historyEventJson.toString()));

        // clearUserData runs on the database executor with the list built for this clear. The
        // toast is posted back to the UI thread.
        AppExecutors.getInstance().getDb().promise(() -> clearUserData(dataTypes)).thenAccept((Void) -> {
            ThreadUtils.postOnUiThread(
                    () -> ToastUtils.toastShortMsg(getApplication(), R.string.already_clear));
        });

    }

    /**
     * Builds new ClearItem objects on every call, so callers must run initCheckStatus to apply the
     * stored selection. Types 1 to 6 are always present, type 7 only when the info flow configure
     * check passes, and only the location row has a description.
     */
    private List<ClearItem> getClearItemList() {
        List<ClearItem> items = new ArrayList<>();
        items.add(new ClearItem(1, "input_history",
                ResUtils.getString(getApplication(), R.string.prefs_clear_data_input_history), "", false,
                true));
        items.add(new ClearItem(2, "browsing_history",
                ResUtils.getString(getApplication(), R.string.settings_browsing_history), "", false, true));
        items.add(
                new ClearItem(3, "cached_pages",
                        ResUtils.getString(getApplication(), R.string.prefs_clear_data_cached_pages), "",
                        false, true));
        items.add(
                new ClearItem(4, "cookies",
                        ResUtils.getString(getApplication(), R.string.prefs_clear_data_cookies), "", false, false));
        items.add(
                new ClearItem(5, "passwords",
                        ResUtils.getString(getApplication(), R.string.prefs_clear_data_passwords_cache), "",
                        false, false));
        items.add(new ClearItem(6, "location_authorization_history",
                ResUtils.getString(getApplication(), R.string.prefs_clear_data_site_setting),
                getApplication().getResources()
                        .getString(R.string.prefs_clear_data_site_setting_description), true,
                false));
        if (InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure()) {
            items.add(new ClearItem(7, "cached_newsfeed",
                    ResUtils.getString(getApplication(), R.string.prefs_clear_data_cached_newsfeed), "",
                    false, false));
        }
        return items;
    }

    /**
     * Row names double as preference keys. If the manager instance is null, the rows keep the
     * selection they were built with.
     */
    private void initCheckStatus(List<ClearItem> items) {
        BrowserPreferenceManager spUtils = BrowserPreferenceManager.getInstance();
        if (spUtils == null) {
            return;
        }
        boolean isSelected;
        for (int i = 0; i < items.size(); i++) {
            ClearItem item = items.get(i);
            isSelected = spUtils.getBooleanPreference(item.getName());
            item.setSelected(isSelected);
        }
    }

    /**
     * Selection comes from the published LiveData list, not from preferences, through
     * getCurrentSelectedByName.
     */
    private boolean isItemSelected(String item) {
        if (item == null) {
            return false;
        }
        return getCurrentSelectedByName(item);
    }

    private boolean isMenuDisable() {
        // In child mode while casting, the menu is disabled whatever is selected; otherwise it is
        // disabled only when none of the seven names is selected. A name absent from the list,
        // such as a hidden news feed row, counts as unselected.
        if (ChildModeManager.getInstance().isChildMode() && CastScreenUtil.isCastScreen()) {
            return true;
        }
        return !isItemSelected("input_history")
                && !isItemSelected("browsing_history") &&
                !isItemSelected("cached_pages")
                && !isItemSelected("cookies") &&
                !isItemSelected("passwords")
                && !isItemSelected("location_authorization_history") &&
                !isItemSelected("cached_newsfeed");
    }

    public void changeClearMenuStatus() {
        if (isMenuDisable()) {
            menuEnable.setValue(false);
        } else {
            menuEnable.setValue(true);
        }
    }

    public void clearData() {
        // A new dialog is built on each call; clearing happens only from the positive action, and
        // that action returns super.call()'s result.
        dialog = new BrowserDialog(true);
        dialog.setMessage(ResourcesUtil.getString(R.string.is_confirm_clear_data))
                .setPositive(ResourcesUtil.getString(R.string.confirm_clear_data))
                .setNegative(ResourcesUtil.getString(R.string.location_dialog_cancel))
                .setCancelable(true);

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                clearSelectedItemData();
                return super.call();
            }
        });
        mUiChangeViewModel.showDialog(dialog);
    }

    public DiffContentsHandler<ClearItem> clearHistoryItemDiffContentsHandler() {
        // Contents compare by isChecked alone, while the items handler below reports every pair as
        // the same item.
        return (clearItem, t1) -> clearItem.isChecked() == t1.isChecked();
    }

    public DiffItemsHandler<ClearItem> clearHistoryItemDiffItemsHandler() {
        return (clearItem, t1) -> true;
    }

    public ClickHandler<ClearItem> clearHistoryItemHandler() {
        // Writes the negation of the tapped row's isChecked to its preference, then rebuilds the
        // whole list and re-reads every preference. That publishes a new list object that carries
        // the change, and the menu state is then recomputed from it.
        return (item, extra) -> {
            ViewLayoutUtils.updateRecyclerAccessibility(extra, R.id.cb_status);

            List<ClearItem> items = getClearItemList();
            BrowserPreferenceManager spUtils = BrowserPreferenceManager.getInstance();
            spUtils.setBooleanPreference(item.getName(), !item.isChecked());
            initCheckStatus(items);
            clearHistoryLiveData.setValue(items);
            changeClearMenuStatus();
        };
    }

    public ItemBinder<ClearItem> clearHistoryItemViewBinder() {
        // Each row layout gets this view model and the shared UiChangeViewModel as extras under
        // binding ids 33 and 313.
        return new ItemBinderBase<ClearItem>(34, R.layout.setting_clearhistory_item_layout)
                .bindExtra(33, this)
                .bindExtra(313, mUiChangeViewModel);
    }

    /**
     * Reuses the codes recorded by the most recent clearSelectedItemData; with none recorded,
     * nothing is cleared and the result is true.
     */
    public boolean clearUserData() {
        return clearUserData(mDataTypesList);
    }

    private boolean clearUserData(@Nullable ArrayList<Integer> dataTypes) {
        // Always returns true. A null or empty list clears nothing, and codes without a case are
        // skipped.
        if (dataTypes == null || ListUtil.isEmpty(dataTypes)) {
            return true;
        }
        ClearCacheManager manager = ClearCacheManager.getInstance();
        for (int i = 0; i < dataTypes.size(); i++) {
            final int type = dataTypes.get(i);
            // type codes: 0 browsing history, 1 cached pages, 2 cookies, 3 passwords,
            // 4 input history, 5 site settings, 11 news feed cache
            switch (type) {
                case 4:
                    manager.clearFormData();
                    break;
                case 0:
                    manager.clearHistory();
                    break;
                case 1:
                    manager.clearWebStorageAsync();
                    break;
                case 2:
                    manager.clearCookies();
                    break;
                case 3:
                    manager.clearPasswords();
                    break;
                case 5:
                    manager.clearGeolocation();
                    break;
                case 11:
                    manager.clearNewsFeedData();
                    break;
                default:
                    break;

            }
        }
        return true;
    }

    public void dismissDialog() {
        mUiChangeViewModel.dismissDialog();
    }

    /**
     * Returns the selection of the first row with this name, or false when no row matches.
     * clearHistoryLiveData must already hold a list, which the constructor guarantees.
     */
    public boolean getCurrentSelectedByName(String name) {
        if (name == null) {
            return false;
        }
        List<ClearItem> allItems = clearHistoryLiveData.getValue();
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).getName().equals(name)) {
                return allItems.get(i).isSelected();
            }
        }
        return false;
    }

    @Override
    public void onChildModeStatusChanged(boolean isChildMode) {
        changeClearMenuStatus();
    }
}
