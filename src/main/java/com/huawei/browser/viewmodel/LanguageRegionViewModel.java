/*
 * Drives a language and region settings page by loading the language list from
 * SwitchLangListManager and exposing the list and four page-visibility flags as LiveData. The
 * constructor starts loadLanguageList. With no network that method shows the no-network page.
 * Otherwise it schedules the loading view after WAIT_TIME and loads asynchronously. A successful
 * load is handled on the UI thread: items are built and ordered, the default, checked and last
 * markers are set, card item types are assigned, and the list is published. mHasLoadFinished is
 * shared by the load paths and the delayed loading view, so the spinner stays hidden once a result
 * is shown. Clicking an unchecked item re-checks the list, reports the change and stores the
 * chosen language code.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.setting.SwitchLangListManager;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for the language and region settings page.
 *
 */
public class LanguageRegionViewModel extends AndroidViewModel {
    public static final String TAG = "LanguageRegionViewModel";

    /**
     * If loading finishes within this delay (ms), the loading view is not displayed.
     */
    private static final int WAIT_TIME = 500;

    /**
     * Language list visible.
     */
    public MutableLiveData<Boolean> languageListVisible = new MutableLiveData<>();

    /**
     * loading view visible.
     */
    public MutableLiveData<Boolean> loadingViewVisible = new MutableLiveData<>();

    /**
     * ErrorPage visible.
     */
    public MutableLiveData<Boolean> errorPageVisible = new MutableLiveData<>();

    /**
     * NoNetWorkPage visible.
     */
    public MutableLiveData<Boolean> noNetWorkPageVisible = new MutableLiveData<>();

    /**
     * Language region list.
     */
    public MutableLiveData<List<LanguageItem>> languageRegionList = new MutableLiveData<>();
    /**
     * Used only to launch the system network settings screen.
     */
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Reset to false when each load starts and set to true by the success path, by showErrorPage
     * and by the refresh no-network branch; tryShowLoadingView does nothing once it is true.
     */
    private boolean mHasLoadFinished;

    public LanguageRegionViewModel(@NonNull Application application,
            @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // Loading starts as soon as the view model is created, before any page observes the
        // LiveData fields.
        loadLanguageList();
    }

    /**
     * The language list is empty, build a list with only the default item.
     *
     * @return LanguageList
     */
    private List<LanguageItem> addDefaultItem() {
        LanguageItem languageItem =
                new LanguageItem(getApplication().getString(R.string.default_language));
        languageItem.setDefault(true);
        // The default item is checked only when no language and region preference is stored, the
        // same rule setSelectedLanguage uses.
        languageItem.setChecked(StringUtils.isEmpty(BrowserPreferenceManager.getInstance()
                .getLanguageAndRegion()));
        List<LanguageItem> languageList = new ArrayList<>();
        languageList.add(0, languageItem);
        return languageList;
    }

    /**
     * The click handler calls this before the new preference is written, so lang is read before
     * that write; choosing the default item is reported as "default" rather than as a language
     * code.
     */
    private void doReport(@NonNull LanguageItem selectedItem) {
        String lang = SwitchLangListManager.getInstance().getSelectedLanguage();
        String newLang =
                selectedItem.isDefault()
                        ? "default"
                        : SwitchLangListManager.getInstance()
                                .getLangFromDisplayName(selectedItem.getText());
        MetricsDataModel.LanguageChangeData metricsLanguageChangeData =
                new MetricsDataModel.LanguageChangeData(lang, newLang);
        EventReporter.getInstance()
                .reportEvent(521, metricsLanguageChangeData);
    }

    @NonNull
    private List<LanguageItem> handleLangListResult(@Nullable List<String> pLangResult) {
        // A null or empty result yields a list holding only the default item, whose checked state
        // comes from addDefaultItem instead of setSelectedLanguage.
        if (pLangResult == null || ListUtil.isEmpty(pLangResult)) {
            Logger.infoLog(TAG, "lang list is empty. add default.");
            return addDefaultItem();
        }

        List<LanguageItem> languageResultList = new ArrayList<>();
        // Blank entries are dropped, so the item list can be shorter than the input.
        for (String result : pLangResult) {
            if (!StringUtils.isEmpty(result)) {
                LanguageItem item = new LanguageItem(result);
                languageResultList.add(item);
            }
        }

        // Reorders languageResultList in place and inserts the default item.
        setSelectedLanguage(languageResultList);

        return languageResultList;
    }

    private void loadLanguageList() {
        mHasLoadFinished = false;
        // This early return schedules no loading view and leaves mHasLoadFinished false.
        if (!NetworkUtils.isNetWorkConnected(getApplication().getApplicationContext())) {
            // The network is not connected, show the NoNetwork interface
            showNoNetworkPage();
            return;
        }

        // Delay to display the loading view
        ThreadUtils.postOnUiThreadDelayed(this::tryShowLoadingView, WAIT_TIME);

        SwitchLangListManager.getInstance()
                .loadSwitchLangListAsync()
                .thenAccept(
                        pResult -> {
                            // The list is shown only when the wrapper and its list are non-null
                            // and the manager also reports a valid list; in every other case the
                            // error page is posted to the UI thread, because setValue must run on
                            // the main thread.
                            if (pResult != null
                                    && pResult.getResult() != null
                                    && SwitchLangListManager.getInstance()
                                            .hasValidLangList()) {
                                onLoadLangSucceed(pResult.getResult());
                            } else {
                                Logger.errorLog(TAG, "result is null or request failed. show "
                                        + "error page.");
                                ThreadUtils.postOnUiThread(this::showErrorPage);
                            }
                        });
    }

    /**
     * The callback thread only posts; all list building and LiveData updates happen inside the
     * UI-thread runnable.
     */
    @WorkerThread
    private void onLoadLangSucceed(@Nullable List<String> pLangResult) {
        // Called on a worker thread; update the UI on the main thread
        ThreadUtils.postOnUiThread(
                () -> {
                    Logger.infoLog(TAG, "onLoadLangSucceed.");

                    List<LanguageItem> languageList = handleLangListResult(pLangResult);
                    // Must follow handleLangListResult, because setSelectedLanguage may append the
                    // default item, and that item must be the one marked last.
                    setLastItem(languageList);
                    setLanguageRegionList(languageList);

                    // Display the language list
                    showLanguageRegion();
                    // Set only after the list is shown, so a delayed tryShowLoadingView that runs
                    // later cannot hide it.
                    mHasLoadFinished = true;
                });
    }

    /**
     * Unlike loadLanguageList, this method shows the loading view at once and checks the network
     * only after the asynchronous load returns.
     */
    private void refreshLanguageList() {
        mHasLoadFinished = false;

        tryShowLoadingView();

        SwitchLangListManager.getInstance()
                .loadSwitchLangListAsync()
                .thenAccept(
                        pResult -> {
                            if (!NetworkUtils.isNetWorkConnected(
                                    getApplication().getApplicationContext())) {
                                Logger.errorLog(TAG, "network is not connected, show "
                                        + "no network page.");
                                ThreadUtils.postOnUiThread(this::showNoNetworkPage);
                                // Set on the callback thread, before the posted showNoNetworkPage
                                // has run.
                                mHasLoadFinished = true;
                                return;
                            }

                            if (pResult != null
                                    && pResult.getResult() != null
                                    && SwitchLangListManager.getInstance()
                                            .hasValidLangList()) {
                                onLoadLangSucceed(pResult.getResult());
                            } else {
                                Logger.errorLog(TAG, "result is null or request failed. show "
                                        + "error page.");
                                ThreadUtils.postOnUiThread(this::showErrorPage);
                            }
                        });
    }

    /**
     * An empty list is ignored, so the previously published list stays in place.
     */
    private void setLanguageRegionList(List<LanguageItem> pList) {
        if (ListUtil.isEmpty(pList)) {
            Logger.infoLog(TAG, "new list is empty");
            return;
        }
        int total = pList.size();
        // Card type depends on position and total size; for a three-item list, indices 0, 1 and 2
        // are each passed with total 3. Null entries are skipped but still count toward total.
        for (int index = 0; index < total; index++) {
            LanguageItem item = pList.get(index);
            if (item == null) {
                continue;
            }
            item.setItemType(FakeCardViewUtil.getItemType(index, total));
        }
        languageRegionList.setValue(pList);
    }

    private void setLastItem(List<LanguageItem> languageList) {
        if (ListUtil.isEmpty(languageList)) {
            return;
        }
        LanguageItem lastItem = languageList.get(languageList.size() - 1);
        if (lastItem != null) {
            lastItem.setLast(true);
        }
    }

    /**
     * There are three outcomes. If the current display name matches an item, that item is checked
     * and moved to the front, and the default item is appended unchecked. If nothing matches and
     * no preference is stored, the default item is checked and put first. Otherwise the default
     * item is appended unchecked. Example: [A, B, C] with current name B becomes [B, A, C,
     * Default], with B checked.
     */
    private void setSelectedLanguage(List<LanguageItem> languageList) {
        Logger.infoLog(TAG, "setSelectedLanguage");

        LanguageItem defaultItem =
                new LanguageItem(getApplication().getString(R.string.default_language));
        defaultItem.setDefault(true);

        LanguageItem selectedLanguage = tryGetSelectedItem(languageList);
        if (selectedLanguage != null) {
            languageList.remove(selectedLanguage);
            languageList.add(0, selectedLanguage);
            languageList.add(defaultItem);
            return;
        }

        if (TextUtils.isEmpty(
                BrowserPreferenceManager.getInstance().getLanguageAndRegion())) {
            // No language is set, so "Default" is checked
            Logger.infoLog(TAG, "set default checked.");
            defaultItem.setChecked(true);
            languageList.add(0, defaultItem);
        } else {
            // A language is set but not found in the list, "Default" is not checked here
            Logger.infoLog(TAG, "no select language.");
            languageList.add(defaultItem);
        }
    }

    /**
     * Each show method sets exactly one of the four flags to true; only this one also marks
     * loading finished, which stops a pending delayed loading view from covering the error page.
     */
    private void showErrorPage() {
        Logger.infoLog(TAG, "showErrorPage");
        errorPageVisible.setValue(true);
        languageListVisible.setValue(false);
        noNetWorkPageVisible.setValue(false);
        loadingViewVisible.setValue(false);
        mHasLoadFinished = true;
    }

    /**
     * Does not set mHasLoadFinished; onLoadLangSucceed sets it right after calling this.
     */
    private void showLanguageRegion() {
        Logger.infoLog(TAG, "showLanguageRegion");
        languageListVisible.setValue(true);
        noNetWorkPageVisible.setValue(false);
        errorPageVisible.setValue(false);
        loadingViewVisible.setValue(false);
    }

    private void showNoNetworkPage() {
        Logger.infoLog(TAG, "showNoNetworkPage");
        noNetWorkPageVisible.setValue(true);
        languageListVisible.setValue(false);
        errorPageVisible.setValue(false);
        loadingViewVisible.setValue(false);
    }

    /**
     * Only the first item whose text equals the current display name is returned, and it is marked
     * checked as a side effect; null or empty input returns null.
     */
    @Nullable
    private LanguageItem tryGetSelectedItem(
            @Nullable List<LanguageItem> languageRegionList) {
        if (languageRegionList == null || ListUtil.isEmpty(languageRegionList)) {
            Logger.infoLog(TAG, "languageList is empty. can't get selected language");
            return null;
        }
        String searchName = SwitchLangListManager.getInstance().getCurrentDisplayName();
        for (LanguageItem item : languageRegionList) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(searchName, item.getText())) {
                Logger.infoLog(TAG, "get selected language success.");
                item.setChecked(true);
                return item;
            }
        }
        Logger.infoLog(TAG, "no selected language");
        return null;
    }

    private void tryShowLoadingView() {
        if (!mHasLoadFinished) {
            Logger.infoLog(TAG, "showLoadingView");
            loadingViewVisible.setValue(true);
            languageListVisible.setValue(false);
            noNetWorkPageVisible.setValue(false);
            errorPageVisible.setValue(false);
        }
    }

    /**
     * Copies the list so LiveData receives a new list instance, but the items are the same objects
     * and are updated in place. Each item is checked exactly when its text equals the given
     * display name.
     */
    private void updateLanguageRegionList(String selectedLanguageDisplayName) {
        if (ListUtil.isEmpty(languageRegionList.getValue())) {
            return;
        }
        List<LanguageItem> languageList = new ArrayList<>(languageRegionList.getValue());
        for (LanguageItem item : languageList) {
            if (item == null) {
                continue;
            }
            item.setChecked(TextUtils.equals(item.getText(), selectedLanguageDisplayName));
        }
        setLanguageRegionList(languageList);
    }

    /**
     * LanguageRegionDiffContentsHandler.
     *
     * @return LanguageRegionDiffContentsHandler
     */
    public DiffContentsHandler<LanguageItem> languageRegionDiffContentsHandler() {
        // Returns false for every pair. Because checked state is changed on shared item objects,
        // old and new items would otherwise compare as identical.
        return (oldItem, newItem) -> false;
    }

    /**
     * DiffItemsHandler.
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<LanguageItem> languageRegionDiffItemsHandler() {
        // Returns true for every pair, so any two items are treated as the same item.
        return (item1, item2) -> true;
    }

    /**
     * ItemHandler.
     *
     * @return ItemHandler
     */
    public ClickHandler<LanguageItem> languageRegionItemHandler() {
        // Already-checked items are ignored. The list is updated first, then the change is
        // reported, then the new value is stored. The default item stores an empty string, which
        // the list builders read as "default checked", and the auto-selected flag is cleared.
        return (languageItem, view) -> {
            Logger.infoLog(TAG, "on language item clicked");
            if (languageItem.isChecked()) {
                Logger.infoLog(TAG, "select item is already checked.");
                return;
            }
            updateLanguageRegionList(languageItem.getText());
            doReport(languageItem);

            String lang =
                    languageItem.isDefault()
                            ? ""
                            : SwitchLangListManager.getInstance()
                                    .getLangFromDisplayName(languageItem.getText());
            FeedsKitServerConfigManager.getInstance().setInfoFlowLang(lang);
            BrowserPreferenceManager.getInstance().setLanguageAndRegion(lang);
            BrowserPreferenceManager.getInstance().setLanguageAndRegionAutoSelected(false);
        };
    }

    /**
     * Language Region Item ViewBinder.
     *
     * @return Language Region Item ViewBinder
     */
    public ItemBinder<LanguageItem> languageRegionItemViewBinder() {
        return new ItemBinderBase<>(170, R.layout.language_region_item);
    }

    /**
     * LoadErrorPage item clicked listener.
     *
     */
    public void onLoadErrorPageClicked() {
        // Reruns the full load, including the early network check and the delayed loading view.
        loadLanguageList();
    }

    /**
     * NetworkErrorPage item clicked listener.
     *
     */
    public void onNetWorkErrorPageClicked() {
        // Uses the refresh path, which shows the loading view at once and checks the network after
        // loading.
        refreshLanguageList();
    }

    /**
     * Clicked network setting item.
     *
     */
    public void onNetworkSettingClicked() {
        mUiChangeViewModel.startActivityIfNeeded(ActivityUtils.getNetworkSettingIntent(true));
    }

    /**
     * A mutable row model: checked, last and defaultItem start false, and itemType stays null
     * until setLanguageRegionList assigns it.
     */
    public static class LanguageItem {
        /**
         * Language displays the name of the item.
         */
        private String text;

        /**
         * Whether the language item is a selected state.
         */
        private boolean checked;

        /**
         * Whether it is the last item in the list.
         */
        private boolean last;

        /**
         * Whether it is a build-in default.
         */
        private boolean defaultItem;

        /**
         * item type.
         */
        @Nullable
        private ItemType itemType;

        LanguageItem(String text) {
            this.text = text;
        }

        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isDefault() {
            return defaultItem;
        }

        public boolean isLast() {
            return last;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setDefault(boolean aDefault) {
            defaultItem = aDefault;
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
