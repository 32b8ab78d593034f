/*
 * Builds the password manager screen's rows from two sources: saved credentials read from
 * WebStorage once WebView initialisation finishes, and site settings whose savePassword value is
 * 2. loadData starts both loads on a background executor. Each load replaces its own list field
 * and then calls updatePassWordManagerItem, which rebuilds the whole row list and posts it to
 * passWordManagerItems. The composite binder picks a layout for each row from whichever field that
 * row has set. The click handler opens a viewer or a per-site settings page through
 * UiChangeViewModel, and the switch handler writes the save-password choice to preferences.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.PasswordViewerActivity;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.PasswordManagerItem;
import com.huawei.browser.password.PasswordItem;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.webview.wrapper.WebViewInit;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebStorage;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 *  显示保存的密码、从不保存网站、设置密码保存开关
 */
public class PasswordViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "PasswordViewModel";

    /**
     * Switch key that onToggleSwitch acts on; a toggle with any other key is ignored.
     */
    private static final String SAVE_PWD = "save_pwd";

    /**
     * the data of saved password
     */
    private List<PasswordItem> savedPwdSites = new ArrayList<>();

    /**
     * the data of never save password
     */
    private List<SiteSetting> neverSavePwdSites = new ArrayList<>();

    /**
     * Holds the complete rebuilt row list each time, never a partial update; it is written with
     * postValue so background threads can publish it.
     */
    public MutableLiveData<List<PasswordManagerItem>> passWordManagerItems = new MutableLiveData<>();

    public MutableLiveData<Boolean> isPwdManagerItemsEmpty = new MutableLiveData<>();

    public MutableLiveData<Boolean> savePasswordEnabled = new MutableLiveData<>();

    /**
     * Pixel width limit for row summary text: two thirds of the screen width minus the cs_16_dp
     * dimension, set here and in setAccountAndPwdDescViewMaxWidth.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    private final UiChangeViewModel mUiChangeViewModel;

    /**
     * Last screen width in pixels seen by setAccountAndPwdDescViewMaxWidth; it starts at 0 and the
     * constructor does not set it, so the first nonzero width always recomputes the limit.
     */
    private int mCurrenScreenWidth = 0;

    public PasswordViewModel(Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.mUiChangeViewModel = uiChangeViewModel;
        // Seeds the switch from the stored preference; isManual is false, so the preference is not
        // written back.
        setSavePwdEnabled(BrowserPreferenceManager.getInstance().isSavePasswordEnabled(), false);

        int maxWidth = DensityUtil.dpToPx(application.getResources().getConfiguration().screenWidthDp);
        // Example: a 360 dp wide screen at density 3 gives 1080 px, two thirds is 720, and with a
        // 48 px dimension the limit is 672 px.
        summaryMaxWidth.setValue(maxWidth * 2 / 3 - ResUtils.getDimensionPixelSize(
                application.getApplicationContext(), R.dimen.cs_16_dp));
    }

    /**
     * add saved password data to list
     *
     * @param dataList saved url and user name pairs
     * @return return data for ui show
     */
    private List<PasswordItem> addDataAndSort(@NonNull Vector<Pair<String, String>> dataList) {
        // Pairs that are null or throw while being parsed are skipped by addDataToList, so the
        // result can be shorter than dataList.
        List<PasswordItem> list = new ArrayList<>();
        for (Pair<String, String> data : dataList) {
            addDataToList(data, list);
        }
        try {
            Logger.infoLog(TAG, "begin sort data");
            // If the comparator throws, the error is logged and the list is returned in whatever
            // order it is in at that point.
            list.sort(new PasswordComparator());
        } catch (Exception exception) {
            Logger.errorLog(TAG, "sort exception: " + exception.getMessage());
        }
        return list;
    }

    private void addDataToList(Pair<String, String> data, @NonNull List<PasswordItem> list) {
        if (data == null) {
            Logger.warnLog(TAG, "data is null");
            return;
        }
        try {
            // The pair's first value is the URL and its second is the user name; the host and
            // second-level domain both come from that URL.
            String host = UriUtil.getHostByURI(data.first);
            String secondLevelDomain = UrlUtils.getSecondLevelDomain(data.first);

            // When no second-level domain can be derived, the host takes its place, so such
            // entries still have a sort key that PasswordComparator can use.
            if (TextUtils.isEmpty(secondLevelDomain)) {
                secondLevelDomain = host;
            }
            PasswordItem passwordItem = new PasswordItem.Builder()
                    .withUrl(data.first)
                    .withHost(host)
                    .withSecondLevelDomain(secondLevelDomain)
                    .withUserName(data.second)
                    .build();
            list.add(passwordItem);
        } catch (Exception exception) {
            // The catch covers only this one entry, so one bad URL does not stop the other entries
            // from being added.
            Logger.errorLog(TAG, "add data exception: " + exception.getMessage());
        }
    }

    /**
     * Two entries count as the same when both URL and user name match, whatever their host or
     * icon. Icon matching and the last-item check use this identity.
     */
    private boolean isSameItem(@NonNull PasswordItem first, @NonNull PasswordItem other) {
        return TextUtils.equals(first.getUrl(), other.getUrl())
                && TextUtils.equals(first.getUserName(), other.getUserName());
    }

    /**
     * Returns true when the range is unusable: either end is out of bounds, or start is past end.
     * Example: with 5 rows, start 2 and end 5 gives true because 5 > 4.
     */
    private boolean isValidData(int start, int end, List<PasswordManagerItem> passwordManagerItems) {
        return start < 0 || start > passwordManagerItems.size() - 1 || end < 0
                || end > passwordManagerItems.size() - 1 || start > end;
    }

    /**
     * Runs on the database executor and looks up the closest 24-size favicon for each entry that
     * has a host. Entries with no host or no favicon are skipped.
     */
    private void loadIconAsync(List<PasswordItem> list) {
        AppExecutors.getInstance().getDb().submit(() -> {
            for (PasswordItem item : list) {
                if (TextUtils.isEmpty(item.getHost())) {
                    continue;
                }
                Favicon favicon =
                        FaviconProvider.getInstance().getClosestFavicon(item.getHost(), 24);
                if (favicon == null) {
                    continue;
                }
                String iconUrl = favicon.getIconUrl();

                // Reads the field again on every iteration. If a newer load has replaced the list,
                // the icon URL goes onto the matching entry in the newer list, if there is one.
                List<PasswordItem> sites = savedPwdSites;
                if (sites == null) {
                    return;
                }

                for (PasswordItem passwordItem : sites) {
                    if (isSameItem(passwordItem, item)) {
                        passwordItem.setIconUrl(iconUrl);
                        // Stops at the first match; identical URL and user name pairs beyond that
                        // one get no icon.
                        break;
                    }
                }
            }
        });
    }

    /**
     * load never save password website
     */
    private void loadNeverSavePwdSites() {
        Logger.infoLog(TAG, "loadNeverSavePwdSites");
        // Completes asynchronously. A null result leaves the previous neverSavePwdSites and the
        // posted rows as they were.
        SiteSettingRepository.getInstance().getAllWebSiteListAsync()
                .thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.infoLog(TAG, "getAllWebSite result is null");
                        return;
                    }
                    List<SiteSetting> list = new ArrayList<>();
                    for (SiteSetting siteSetting : result.getResult()) {
                        if (siteSetting == null) {
                            continue;
                        }
                        // Keeps only settings whose savePassword field equals 2; null entries are
                        // skipped.
                        if (siteSetting.getSavePassword() == 2) {
                            list.add(siteSetting);
                        }
                    }
                    // The list is fully built before the field is assigned, so readers see either
                    // the old list or the new one.
                    neverSavePwdSites = list;
                    updatePassWordManagerItem();
                });
    }

    private void loadSavedPwdSites() {
        Logger.infoLog(TAG, "loadSavedPwdSites");
        // 如果初始化尚在进行中 等待完成再获取密码数据
        Promise.Result<Boolean> result = WebViewInit.getInitPromise().result(10000L);
        Logger.infoLog(TAG, "init finish, load data");
        // The blocking wait above holds the executor thread for up to 10000 ms. If the wait yields
        // no result or a nonzero code, the callback runs with null on the UI thread, which clears
        // the saved list and rebuilds the rows.
        if (result == null || result.getCode() != 0) {
            ThreadUtils.runOnUiThread(() -> new SavedPasswordsCallback().onReceiveValue(null));
            return;
        }
        WebStorage.getInstance().getSavedPasswords(new SavedPasswordsCallback());
    }

    /**
     * set password switch compoent state
     *
     * @param enabled  switch input value
     * @param isManual manul change password switch state
     */
    private void setSavePwdEnabled(boolean enabled, boolean isManual) {
        Logger.infoLog(TAG, "setSavePwdEnable, enabled: " + enabled);
        // The early return on an unchanged value avoids a redundant preference write and a
        // duplicate dispatcher event.
        if (SafeUnbox.unbox(savePasswordEnabled.getValue()) == enabled) {
            return;
        }

        savePasswordEnabled.setValue(enabled);
        if (isManual) {
            BrowserPreferenceManager.getInstance().setSavePasswordEnabled(enabled);
        }

        // Event 13 is sent only after a real change, whether that change came from the user or
        // from the constructor.
        BrowserDispatcher.getInstance().send(13, null);
    }

    /**
     * set item bg by position
     *
     * @param start start position
     * @param end   end position
     * @param list  the list to handle
     */
    private void updateItemBg(int start, int end, List<PasswordManagerItem> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // A true result here means the range is unusable, so the rows keep their item types.
        if (isValidData(start, end, list)) {
            return;
        }

        // Example: a one-row section with start 2 and end 2 becomes SINGLE_ITEM. With start 2 and
        // end 4, row 2 is FIRST, row 3 is MIDDLE and row 4 is LAST.
        if (start == end) {
            list.get(start).itemType = ItemType.SINGLE_ITEM;
            return;
        }

        list.get(start).itemType = ItemType.FIRST_ITEM;
        list.get(end).itemType = ItemType.LAST_ITEM;

        for (int i = start + 1; i < end; i++) {
            list.get(i).itemType = ItemType.MIDDLE_ITEM;
        }
    }

    /**
     * Row layout: index 0 is the OTHER_ITEM row. If any passwords are saved, a subtitle follows
     * and then the saved rows from index 2 to n+1. After that comes the never-save subtitle with
     * its rows, and an EMPTY_ITEM row always closes the list.
     */
    private void updatePassWordManagerItem() {
        List<PasswordManagerItem> list = new ArrayList<>();
        list.add(new PasswordManagerItem(PasswordManagerItem.SettingType.OTHER_ITEM));

        int lastIndex = 1;
        if (!ListUtil.isEmpty(savedPwdSites)) {
            list.add(new PasswordManagerItem(AppContextHolder.getAppContext()
                    .getString(R.string.saved_password_sites)));
            savedPwdSites.forEach(item -> list.add(new PasswordManagerItem(item)));
            // lastIndex ends up as the index of the last saved row. It stays 1 when there are
            // none, which is the index where the never-save subtitle will go.
            lastIndex = savedPwdSites.size() + 1;
            updateItemBg(2, lastIndex, list);
        }

        if (!ListUtil.isEmpty(neverSavePwdSites)) {
            list.add(new PasswordManagerItem(AppContextHolder.getAppContext()
                    .getString(R.string.prefs_site_setting_never_save_pwd_website_list_tips)));
            neverSavePwdSites.forEach(item -> list.add(new PasswordManagerItem(item)));

            // Example: 3 saved and 2 never-save sites put the saved rows at 2 to 4 and the
            // subtitle at 5, so itemLastIndex is 6 and the range is 6 to 7. With no saved sites,
            // the subtitle sits at 1 and the rows start at 2.
            int itemLastIndex = lastIndex == 1 ? lastIndex + 1 : lastIndex + 2;
            updateItemBg(itemLastIndex,
                    itemLastIndex + neverSavePwdSites.size() - 1, list);
        }

        list.add(new PasswordManagerItem(PasswordManagerItem.SettingType.EMPTY_ITEM));
        // postValue lets both the UI-thread callback and executor threads publish; posts made
        // close together may collapse into only the latest list.
        passWordManagerItems.postValue(list);
    }

    /**
     * check whether both saved password list and never save password list are empty
     *
     * @return true is data is empty, other not empty
     */
    public boolean isBothListEmpty() {
        return ListUtil.isEmpty(savedPwdSites) && ListUtil.isEmpty(neverSavePwdSites);
    }

    /**
     * Compares by URL and user name against the last entry of the current sorted list; a null item
     * or an empty list gives false.
     */
    public boolean isLastPassowrdItem(PasswordItem passwordItem) {
        if (passwordItem == null) {
            return false;
        }
        if (ListUtil.isEmpty(savedPwdSites)) {
            return false;
        }

        PasswordItem item = savedPwdSites.get(savedPwdSites.size() - 1);
        return isSameItem(passwordItem, item);
    }

    /**
     * A site is last when both its domain and its protocol match the final never-save entry.
     */
    public boolean isLastSiteItem(SiteSetting siteSetting) {
        if (siteSetting == null) {
            return false;
        }
        if (ListUtil.isEmpty(neverSavePwdSites)) {
            return false;
        }

        return TextUtils.equals(siteSetting.getDomain(),
                neverSavePwdSites.get(neverSavePwdSites.size() - 1).getDomain())
                && siteSetting.getProtocol() == neverSavePwdSites
                .get(neverSavePwdSites.size() - 1)
                .getProtocol();
    }

    /**
     * never save password list is empty
     *
     * @return true is data is empty, other not empty
     */
    public boolean isNeverSavedPwdSitesEmpty() {
        return ListUtil.isEmpty(neverSavePwdSites);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        Logger.infoLog(TAG, "prepare load data");
        // The two loads run one after the other on one network IO thread, so the never-save
        // request starts only after the WebView wait in loadSavedPwdSites returns.
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            loadSavedPwdSites();
            loadNeverSavePwdSites();
        });
    }

    @Override
    public void onToggleSwitch(View switchView, @Nullable String key) {
        // Only a CompoundButton carrying the SAVE_PWD key is handled; its checked state becomes a
        // manual change that is also saved to preferences.
        if (switchView instanceof CompoundButton && !TextUtils.isEmpty(key)) {
            if (SAVE_PWD.equals(key)) {
                boolean enabled = ((CompoundButton) switchView).isChecked();
                setSavePwdEnabled(enabled, true);
                // Reports event 453 with "0" when the switch is enabled and "2" when it is
                // disabled.
                EventReporter.getInstance().reportEvent(453,
                        new MetricsDataModel.StatusSimpleData(enabled ? "0" : "2"));
            }
        }
    }

    @Override
    public void onItemClicked(@Nullable String key) {
    }

    /**
     * Every binder binds the row to variable 218, and all except the subtitle binder also receive
     * this view model and mUiChangeViewModel as extras 220 and 313. Each binder's canHandle
     * decides which rows it takes.
     */
    public ItemBinder<PasswordManagerItem> passWordManagerItemItemBinder() {
        return new CompositeItemBinder<>(
                new SubtitleItemBinder(218,
                        R.layout.password_manager_subtitle_item),
                new PasswordItemBinder(218,
                        R.layout.password_manager_password_item)
                        .bindExtra(220, this)
                        .bindExtra(313, mUiChangeViewModel),
                new NeverSavedItemBinder(218,
                        R.layout.password_manager_never_saved_item)
                        .bindExtra(220, this)
                        .bindExtra(313, mUiChangeViewModel),
                new OtherItemBinder(218,
                        R.layout.password_manager_other_layout)
                        .bindExtra(220, this)
                        .bindExtra(313, mUiChangeViewModel),
                new EmptyItemBinder(218,
                        R.layout.password_manager_empty_layout)
                        .bindExtra(220, this)
                        .bindExtra(313, mUiChangeViewModel)
        );
    }

    /**
     * Row contents are compared with PasswordManagerItem.equals.
     */
    public DiffContentsHandler<PasswordManagerItem> passwordManagerDiffContentsHandler() {
        return Object::equals;
    }

    public DiffItemsHandler<PasswordManagerItem> passwordManagerDiffItemsHandler() {
        // Every old and new pair is reported as the same item, so change detection rests on the
        // contents check alone.
        return (oldItem, newItem) -> true;
    }

    /**
     * A row with a saved password takes precedence over a site setting. Rows with neither, such as
     * subtitles, OTHER_ITEM or EMPTY_ITEM, are logged and ignored.
     */
    public ClickHandler<PasswordManagerItem> passwordManagerItemClickHandler() {
        return (item, view) -> {
            if (item == null) {
                Logger.infoLog(TAG, "passwordManagerItem is null");
                return;
            }

            if (item.passwordItem == null && item.siteSetting == null) {
                Logger.infoLog(TAG, "passwordManagerItem can not handle click.");
                return;
            }

            if (item.passwordItem != null) {
                Logger.infoLog(TAG, "click password item, enter PasswordViewerActivity.");
                Intent intent = new Intent();
                // The viewer receives URL, host and user name as extras, not the password itself.
                intent.putExtra("url", item.passwordItem.getUrl());
                intent.putExtra("host", item.passwordItem.getHost());
                intent.putExtra("userName", item.passwordItem.getUserName());
                mUiChangeViewModel.startActivity(PasswordViewerActivity.class, intent);
                return;
            }

            if (item.siteSetting != null) {
                Logger.infoLog(TAG, "click never saved password item, enter SingleSiteSettingActivity.");
                // Reports event 433 with type "1". The site URL built from the setting is passed
                // under key_url, with the intent wrapped in SafeIntent.
                EventReporter.getInstance().reportEvent(433,
                        new MetricsDataModel.TypeReportData("1"));
                Intent intent = new Intent();
                intent.putExtra("key_url",
                        SettingConstants.buildSiteUrl(item.siteSetting));
                SafeIntent safeIntent = new SafeIntent(intent);
                mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, safeIntent);
            }
        };
    }

    /**
     * Recomputes the summary width limit only when the pixel width changes, which avoids redundant
     * LiveData updates on repeated configuration calls.
     */
    public void setAccountAndPwdDescViewMaxWidth(Context context, int screenWidthDp) {
        int width = DensityUtil.dpToPx(screenWidthDp);
        if (mCurrenScreenWidth != width) {
            mCurrenScreenWidth = width;
            summaryMaxWidth.setValue(width * 2 / 3 - ResUtils.getDimensionPixelSize(
                    context, R.dimen.cs_16_dp));
        }
    }

    /**
     * Matches header rows, which are the ones with a non-null subTitle.
     */
    static class SubtitleItemBinder extends ConditionalDataBinder<PasswordManagerItem> {
        SubtitleItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(PasswordManagerItem passWordManagerItem) {
            return passWordManagerItem != null && passWordManagerItem.subTitle != null;
        }
    }

    /**
     * Matches rows that wrap a saved PasswordItem.
     */
    static class PasswordItemBinder extends ConditionalDataBinder<PasswordManagerItem> {
        PasswordItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(PasswordManagerItem passWordManagerItem) {
            return passWordManagerItem != null && passWordManagerItem.passwordItem != null;
        }
    }

    /**
     * Matches rows that wrap a never-save SiteSetting; null rows are logged and rejected.
     */
    static class NeverSavedItemBinder extends ConditionalDataBinder<PasswordManagerItem> {
        NeverSavedItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(PasswordManagerItem passWordManagerItem) {
            if (passWordManagerItem == null) {
                Logger.infoLog(TAG, "passWordManagerItem is null");
                return false;
            }

            return passWordManagerItem.siteSetting != null;
        }
    }

    /**
     * Matches the leading row whose settingType is OTHER_ITEM.
     */
    static class OtherItemBinder extends ConditionalDataBinder<PasswordManagerItem> {
        OtherItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(PasswordManagerItem passWordManagerItem) {
            if (passWordManagerItem == null) {
                Logger.infoLog(TAG, "passWordManagerItem is null");
                return false;
            }

            return passWordManagerItem.settingType == PasswordManagerItem.SettingType.OTHER_ITEM;
        }
    }

    /**
     * Matches the trailing row whose settingType is EMPTY_ITEM.
     */
    static class EmptyItemBinder extends ConditionalDataBinder<PasswordManagerItem> {
        EmptyItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(PasswordManagerItem passWordManagerItem) {
            if (passWordManagerItem == null) {
                Logger.infoLog(TAG, "passWordManagerItem is null");
                return false;
            }

            return passWordManagerItem.settingType == PasswordManagerItem.SettingType.EMPTY_ITEM;
        }
    }

    /**
     * Receives saved (URL, user name) pairs from WebStorage, or null when initialisation failed or
     * timed out.
     */
    private class SavedPasswordsCallback implements ValueCallback<Vector<Pair<String, String>>> {
        @Override
        public void onReceiveValue(@Nullable Vector<Pair<String, String>> data) {
            if (savedPwdSites == null) {
                Logger.errorLog(TAG, "savedPwdSites is null");
                return;
            }

            if (data == null) {
                // Null data still publishes a list with no saved section, so the screen does not
                // keep showing stale entries.
                savedPwdSites = new ArrayList<>();
                updatePassWordManagerItem();
                Logger.infoLog(TAG, "load empty data");
                return;
            }
            Logger.infoLog(TAG, "onReceiveValue size: " + data.size());

            // The parsed list is published before icons load, so rows appear first and icon URLs
            // are filled in afterwards by loadIconAsync.
            List<PasswordItem> list = addDataAndSort(data);
            savedPwdSites = list;
            updatePassWordManagerItem();
            Logger.infoLog(TAG, "load data finish");
            loadIconAsync(list);
        }
    }

    /**
     * 自定义比较器：优先按域名排序，然后是url，最后是用户名
     *
     */
    private static class PasswordComparator implements Comparator<PasswordItem>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(PasswordItem t0, PasswordItem t1) {
            // Sorts by second-level domain first, then URL, then user name, all with
            // case-sensitive String.compareTo. Example: "a.com" entries come before "b.com", and
            // entries sharing both domain and URL are ordered by user name.
            int domain = t0.getSecondLevelDomain().compareTo(t1.getSecondLevelDomain());
            if (domain != 0) {
                return domain;
            }
            int url = t0.getUrl().compareTo(t1.getUrl());
            if (url != 0) {
                return url;
            }
            return t0.getUserName().compareTo(t1.getUserName());
        }
    }
}
