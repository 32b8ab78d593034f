/*
 * Builds the clear-history item list, publishes it through LiveData, and supplies the binder, diff
 * and click handlers for the list view. A toggle writes the flipped value to preferences, then
 * rebuilds and republishes a new list. Clearing the chosen data, the menu state and the dialog are
 * native methods, and onClearCompleted moves the clear step onto the UI thread.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import clearitem.ClearItem;
import com.huawei.browser.feature.FeatureConfig;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ClearHistoryDialog;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffItemsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of the clear-history screen. Each item's checked state is stored in
 * BrowserPreferenceManager under the item's key, and the list shown is always rebuilt from those stored
 * values.
 */
public class ClearHistorySettingViewModel extends AndroidViewModel implements ChildModeStatusChangeListener {
    private static final String TAG = "ClearHistorySettingViewModel";
    public MutableLiveData<List<ClearItem>> clearHistoryLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> menuEnable = new MutableLiveData<>();
    public MutableLiveData<Integer> lastHistoryItemType = new MutableLiveData<Integer>();
    private ArrayList<Integer> mDataTypesList;
    private UiChangeViewModel mUiChangeViewModel;
    public ClearHistoryDialog dialog;

    public ClearHistorySettingViewModel(@NonNull final Application mApplication, UiChangeViewModel data) {
        super(mApplication);
        mUiChangeViewModel = data;
        List<ClearItem> list = getClearItemList();
        initCheckStatus(list);
        clearHistoryLiveData.setValue(list);
        // The list always has at least six entries, so the last type is 6 without the news feed
        // and 7 with it.
        if (list.size() > 0) {
            lastHistoryItemType.setValue(list.get(list.size() - 1).getType());
        }
    }

    /**
     * Each call creates new ClearItem objects with titles read from resources in the current
     * locale. Each item's name is also its preference key in initCheckStatus and
     * onItemCheckToggled.
     */
    private List<ClearItem> getClearItemList() {
        List<ClearItem> clearHistoryItemList = new ArrayList<>();
        clearHistoryItemList.add(new ClearItem(1, "input_history",
            ResUtils.getString(getApplication(), R.string.prefs_clear_data_input_history), "",
            false, true));

        clearHistoryItemList.add(new ClearItem(2, "browsing_history",
            ResUtils.getString(getApplication(), R.string.settings_browsing_history), "",
            false, true));
        clearHistoryItemList.add(new ClearItem(3, "cached_pages",
            ResUtils.getString(getApplication(), R.string.prefs_clear_data_cached_pages), "",
            false, true));
        clearHistoryItemList.add(new ClearItem(4, "cookies",
            ResUtils.getString(getApplication(), R.string.prefs_clear_data_cookies), "",
            false, false));
        clearHistoryItemList.add(new ClearItem(5, "passwords",
            ResUtils.getString(getApplication(), R.string.prefs_clear_data_passwords_cache), "",
            false, false));
        // This entry alone has description text and true as its fifth argument.
        clearHistoryItemList.add(new ClearItem(6, "location_authorization_history",
            ResUtils.getString(getApplication(), R.string.prefs_clear_data_site_setting), getApplication()
            .getResources()
            .getString(R.string.prefs_clear_data_site_setting_description), true, false));
        // The news feed entry is added only when FeatureConfig reports the feature on, so type 7
        // may be absent.
        if (FeatureConfig.getInstance()
            .isNewsFeedEnabled()) {
            clearHistoryItemList.add(new ClearItem(7, "cached_newsfeed",
                ResUtils.getString(getApplication(), R.string.prefs_clear_data_cached_newsfeed), "",
                false, false));
        }
        return clearHistoryItemList;
    }

    private void initCheckStatus(List<ClearItem> list) {
        BrowserPreferenceManager mBrowserPreferences = BrowserPreferenceManager.getInstance();

        if (mBrowserPreferences == null) {
            // With no preference manager, the items keep the selected state they were constructed
            // with.
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ClearItem item = list.get(i);
            item.setSelected(mBrowserPreferences.getBooleanPreference(item.getName()));
        }
    }

    public void onItemCheckToggled(ClearItem data, View view) {
        // A new list is built instead of editing the shown one, so each toggle publishes new
        // objects.
        List<ClearItem> list = getClearItemList();
        boolean state = data.isSelected();
        // The write must come before initCheckStatus below, which reads it back. For example, a
        // checked "cookies" item writes false, and the rebuilt list shows it unchecked.
        BrowserPreferenceManager.getInstance()
            .setBooleanPreference(data.getName(), !state);
        initCheckStatus(list);
        clearHistoryLiveData.setValue(list);
        // The menu state is refreshed on every toggle, after the new list has been published.
        changeClearMenuStatus();
    }

    public native void changeClearMenuStatus();

    public void showAlreadyClearedToast() {
        ToastUtils.toastShortMsg(getApplication(), R.string.already_clear);
    }

    public DiffItemsHandler<ClearItem> clearHistoryItemDiffItemsHandler() {
        // Every old/new pair counts as the same item, so whether a row changed is left to the
        // contents handler below.
        return (oldItem, newItem) -> true;
    }

    public DiffContentsHandler<ClearItem> clearHistoryItemDiffContentsHandler() {
        // Only the selected flag is compared; a change in title or description alone is not
        // reported.
        return (oldItem, newItem) -> oldItem.isSelected() == newItem.isSelected();
    }

    public ItemBinder<ClearItem> clearHistoryItemViewBinder() {
        // Passes this view model and the shared UiChangeViewModel as extras with each item, so the
        // item layout can reach both.
        return new ItemBinderBase<ClearItem>(63, R.layout.setting_clearhistory_item_layout)
            .bindExtra(91, this).bindExtra(2, mUiChangeViewModel);
    }

    public ClickHandler<ClearItem> clearHistoryItemHandler() {
        // Each call returns a new handler that holds this view model.
        return new ClearHistoryItemClickHandler(this);
    }

    private native void clearSelectedItemData();

    private native boolean isItemSelected(String dataType);

    public void onClearCompleted(Promise.Result data) {
        // The result is not inspected; clearSelectedItemData is posted to the UI thread whatever
        // it holds.
        ThreadUtils.postOnUiThread(() -> clearSelectedItemData());
    }

    public native boolean getCurrentSelectedByName(String name);

    public native void clearData();

    public native boolean clearUserData();

    public native void dismissDialog();

    @Override
    public native void onChildModeStatusChanged(boolean enabled);
}
