/*
 * Drives the search engine settings screen. It marks which cooperative engine or stored custom
 * engine is current and publishes them through LiveData for the list and the custom row. It writes
 * the user's choice back through SearchEngineManager. Selection is recomputed from
 * SearchEngineManager.getCurrentSearchEngine() in the constructor and in onResume, and after a
 * click that changes the engine, updateCooperativeEngineList re-marks the list against the chosen
 * id. The baidu box switch is also handled here: its visibility and state are read once at
 * construction and written back from onToggleSwitch.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.baidubox.BaiduBoxConfigChangeManager;
import com.huawei.browser.baidubox.BaiduBoxCloudParaManager;
import com.huawei.browser.baidubox.BaiduBoxReporter;
import com.huawei.browser.configserver.model.BaseServiceConfig;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineType;
import com.huawei.browser.ui.CustomSearchEngineActivity;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;

/**
 * View model of the search engine settings: cooperative search engines,
 * the custom search engine and the baidu box switch.
 *
 */
public class SearchEngineViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * Switch key matched in onToggleSwitch; no other key triggers any work there.
     */
    public static final String KEY_BAIDU_BOX_SWITCH = "baidu_box_switch";

    private static final String TAG = "SearchEngineViewModel";

    /**
     * All search engine list.
     */
    public MutableLiveData<List<SearchEngine>> searchEngineItems = new MutableLiveData<>();

    /**
     * Displays the maximum width of the title.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * livedata of baidu box switch status.
     */
    public MutableLiveData<Boolean> baiduBoxEnabled = new MutableLiveData<>();

    /**
     * livedata of baidu box setting visible.
     */
    public MutableLiveData<Boolean> isBaiduBoxSettingVisible = new MutableLiveData<>();

    /**
     * The current width.
     */
    private int mCurrentWidth = 0;

    /**
     * Stored custom engine, or null when none is stored; its selected flag drives the custom row
     * and is kept in step by the click handlers.
     */
    public MutableLiveData<SearchEngine> customSearchEngine = new MutableLiveData<>();

    /**
     * Id of the engine that was current when last read from SearchEngineManager; it is re-read
     * before every comparison rather than trusted across calls.
     */
    @Nullable
    private String mLastSearchEngineId;

    private UiChangeViewModel mUiChangeViewModel;

    /**
     * SearchEngineViewModel
     *
     * @param application Application
     * @param uiChangeViewModel UiChangeViewModel
     */
    public SearchEngineViewModel(
        @NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        // Runs before the null check below, so the baidu box LiveData are set even when no current
        // engine exists and the rest of the constructor is skipped.
        initBaiduBox();
        mUiChangeViewModel = uiChangeViewModel;
        BaseServiceConfig searchEngineUse = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngineUse == null) {
            Logger.warnLog(TAG, "searchEngineUse is null!");
            // With no current engine, customSearchEngine and searchEngineItems stay unset, so both
            // stay empty until onResume finds an engine.
            return;
        }
        mLastSearchEngineId = searchEngineUse.getId();
        SearchEngine custom = SearchEngineManager.getCustomEngineFromSp();
        if (custom != null) {
            // The custom engine is marked selected only when its id equals the current engine id;
            // TextUtils.equals also treats two null ids as equal.
            custom.setSelected(TextUtils.equals(custom.getId(), mLastSearchEngineId));
            customSearchEngine.setValue(custom);
        } else {
            customSearchEngine.setValue(null);
        }
        updateCooperativeEngineList(mLastSearchEngineId);
    }

    private void initBaiduBox() {
        // The cloud parameter decides whether the switch row is shown, while the user's own
        // preference decides its checked state.
        boolean baiduBoxEnable = BaiduBoxCloudParaManager.getInstance().isBaiduBoxEnabled();
        Logger.infoLog(TAG, "baiduBoxEnable " + baiduBoxEnable);
        isBaiduBoxSettingVisible.setValue(baiduBoxEnable);
        boolean isTurnOn = BaiduBoxPreferenceManager.getInstance().isPersonalSwitchOn();
        baiduBoxEnabled.setValue(isTurnOn);
    }

    private void searchEngineItemClick(@NonNull SearchEngine selectSearchEngine) {
        BaseServiceConfig searchEngineUse = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngineUse == null) {
            Logger.warnLog(TAG, "searchEngineUse is null!");
            return;
        }
        if (selectSearchEngine.isCustomEngine()) {
            Logger.infoLog(TAG, "searchEngineItemClick: change to custom search engine");
        } else {
            Logger.infoLog(
                TAG,
                "searchEngineItemClick: Configuration change, search engine change to "
                    + selectSearchEngine.getName());
        }
        // Re-read here because the current engine may have changed since construction or the last
        // resume.
        mLastSearchEngineId = searchEngineUse.getId();
        // Only a different id is stored and re-marked. Clicking the engine that is already
        // current, or having a null current id, skips both calls but still refreshes the widget
        // and reports the event below. Example: with "a" current, clicking "b" stores b and
        // re-marks the list with b selected, while clicking "a" stores nothing.
        if (mLastSearchEngineId != null && !mLastSearchEngineId.equals(selectSearchEngine.getId())) {
            SearchEngineManager.setUserChooseEngine(selectSearchEngine);
            // Passing the custom engine's id leaves every cooperative item unselected, unless a
            // cooperative item shares that id.
            updateCooperativeEngineList(selectSearchEngine.getId());
        }
        Logger.infoLog(TAG, "searchEngineItemClick refreshWidget");
        // Runs on every click, even when the engine did not change.
        SearchWidgetProvider.refreshWidgetInBackground();
        EventReporter.getInstance().reportEvent(147,
            new SearchReportKeys.IdNameMetrics(selectSearchEngine.getId(), selectSearchEngine.getName()));
    }

    private void setBaiduBoxEnabled(boolean isEnabled) {
        Logger.infoLog(TAG, "setBaiduBoxEnabled " + isEnabled);
        BaiduBoxPreferenceManager.getInstance().setPersonalSwitch(isEnabled);
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        // Setting rows other than switches need no action here; the key is only logged.
        Logger.infoLog(TAG, "onItemClicked  key " + key);
    }

    /**
     * Refresh the selection state of the search engines.
     */
    public void onResume() {
        BaseServiceConfig searchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngine == null) {
            Logger.warnLog(TAG, "searchEngineUse is null!");
            return;
        }
        mLastSearchEngineId = searchEngine.getId();
        SearchEngine custom = SearchEngineManager.getCustomEngineFromSp();
        if (custom != null) {
            custom.setSelected(TextUtils.equals(custom.getId(), mLastSearchEngineId));
        }
        // Publishes null too, which clears the custom row when no custom engine is stored any
        // more.
        customSearchEngine.setValue(custom);
        updateCooperativeEngineList(mLastSearchEngineId);
    }

    /**
     * Set the listener to determine the status of the toggle button.
     *
     * @param view View
     * @param key String
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // The checked state is read from the button, so views that are not a CompoundButton are
        // ignored, as are empty keys.
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(key)) {
            return;
        }
        boolean isChecked = ((CompoundButton) view).isChecked();
        if (KEY_BAIDU_BOX_SWITCH.equals(key)) {
            // The preference is written first, then the new state is reported and the baidu box
            // config refreshed, in that order.
            setBaiduBoxEnabled(isChecked);
            BaiduBoxReporter.reportOpenState(isChecked);
            BaiduBoxConfigChangeManager.getInstance().refreshConfig();
        }
    }

    /**
     * Search engine diff contents handler
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<SearchEngine> searchEngineDiffContentsHandler() {
        // Reports contents as different for every pair, so no matched row is ever treated as
        // unchanged.
        return (oldItem, newItem) -> false;
    }

    /**
     * SearchEngineDiffItemsHandler
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<SearchEngine> searchEngineDiffItemsHandler() {
        // Every old and new item pair counts as the same item; together with the contents handler
        // above, each row is matched and then rebound.
        return (oldItem, newItem) -> true;
    }

    /**
     * Click-on item handling
     *
     * @return ClickHandler
     */
    public ClickHandler<SearchEngine> searchItemHandler() {
        return (SearchEngine item, View view) -> {
            // The radio button's accessibility state is updated before the selection is applied.
            ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.radio_button);
            searchEngineItemClick(item);
            // A cooperative engine was clicked, so the custom row is deselected and republished;
            // setValue on the same object is what lets observers see the changed flag.
            SearchEngine customSearch = customSearchEngine.getValue();
            if (customSearch != null) {
                customSearch.setSelected(false);
                customSearchEngine.setValue(customSearch);
            }
        };
    }

    /**
     * Set the search engine list rendering parameters.
     *
     * @return ItemBinder
     */
    public ItemBinder<SearchEngine> searchItemViewBinder() {
        return new ItemBinderBase<>(235, R.layout.setting_searchengine_item_layout);
    }

    /**
     * Set the maximum display width of the title based on the parent widget width.
     *
     * @param screenWidth int
     */
    public void setSummaryMaxWidth(int screenWidth) {
        // Work happens only when the converted width differs from the cached one, so repeated
        // calls with the same width post nothing. The cache starts at 0, so a converted width of 0
        // never posts.
        int dpToPx = DensityUtil.dpToPx(screenWidth);
        if (mCurrentWidth != dpToPx) {
            mCurrentWidth = dpToPx;
            // Two thirds of the width minus the cs_16_dp dimension. With 1080 px and a 48 px
            // dimension, 1080 * 2 / 3 = 720 and 720 - 48 = 672. Multiplying before dividing keeps
            // integer precision: 1001 gives 667, not 666.
            summaryMaxWidth.setValue(
                mCurrentWidth * 2 / 3
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    private void updateCooperativeEngineList(@Nullable String currentId) {
        // Only cooperative engines are listed here; the custom engine has its own LiveData.
        List<SearchEngine> searchEngines =
            SearchEngineManager.getSearchEngines(SearchEngineType.COOPERATIVE_SEARCH_ENGINE);
        for (int searchEngineIndex = 0; searchEngineIndex < searchEngines.size(); searchEngineIndex++) {
            SearchEngine searchEngine = searchEngines.get(searchEngineIndex);
            // The item whose id equals currentId is selected and all others are cleared. A null
            // currentId matches only items whose id is also null.
            searchEngine.setSelected(TextUtils.equals(searchEngine.getId(), currentId));
        }
        // setValue must run on the main thread, so this method and the constructor and onResume
        // that call it are expected to run there.
        searchEngineItems.setValue(searchEngines);
    }

    /**
     * startCustomSearchEngineActivity.
     */
    public void startCustomSearchEngineActivity() {
        // The launch goes through UiChangeViewModel, as this view model holds no Activity.
        mUiChangeViewModel.startActivity(CustomSearchEngineActivity.class);
    }

    /**
     * customSearchEngineClick.
     */
    public void customSearchEngineClick() {
        // Without a stored custom engine, the click is logged and ignored.
        SearchEngine customSearch = customSearchEngine.getValue();
        if (customSearch == null) {
            Logger.errorLog(TAG, "customSearchEngine is null!");
            return;
        }
        // Marked and republished before searchEngineItemClick, so the custom row shows as selected
        // even when it was already current and the cooperative list is therefore not re-marked.
        customSearch.setSelected(true);
        customSearchEngine.setValue(customSearch);
        searchEngineItemClick(customSearch);
    }
}
