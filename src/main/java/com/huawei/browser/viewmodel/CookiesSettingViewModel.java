/*
 * Backs the cookie settings screen: it holds the global cookie switch, the two third-party cookie
 * switches and the list of per-site cookie exceptions, and exposes them as LiveData for data
 * binding. The constructor seeds the switches from stored preferences and, through
 * setCookiesEnabled, may start loadData. loadData fetches all site settings asynchronously, keeps
 * those whose cookie permission matches the global switch, and generateDataFromSiteList turns them
 * into rows: one OTHER_ITEM header, then one COOKIE_ITEM per site or a single EMPTY_ITEM. Three
 * conditional binders pick a layout per row by SettingType, and every switch change dispatches
 * event 14.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdCookiesIncognitoManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.SwitchReport;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.IntervalClickUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CookiesSettingViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * Matched against settingItemKey in onToggleSwitch; the two keys below are matched in
     * onItemClicked.
     */
    private static final String COOKIES_KEY = "cookies_enable";

    private static final String THREAD_COOKIES_KEY = "third_cookies_enable";

    private static final String THREAD_COOKIES_INCOGNITO_KEY = "third_cookies_incognito_enable";

    private static final String TAG = "CookiesSettingViewModel";

    /**
     * Used to open the per-site screen and bound as an extra into every row layout.
     */
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * summary textView is max width
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * Changed only through setCookiesEnabled; its value at callback time selects which sites
     * loadData keeps.
     */
    public MutableLiveData<Boolean> cookiesEnabled = new MutableLiveData<>();

    /**
     * Holds the inverse of the stored preference: true means third-party cookies are disabled.
     */
    public MutableLiveData<Boolean> thirdCookiesChecked = new MutableLiveData<>();

    /**
     * Also inverted: true means the incognito third-party cookie option is disabled.
     */
    public MutableLiveData<Boolean> thirdCookiesIncognitoChecked = new MutableLiveData<>();

    /**
     * Filled with postValue from the async callback in loadData, so it can be set off the main
     * thread.
     */
    public MutableLiveData<List<SiteSetting>> cookiesExceptionSites = new MutableLiveData<>();

    /**
     * Rows in display order: the header row first, then site rows or one empty row.
     */
    public MutableLiveData<List<SingleCookieSettingData>> singleCookieSettingDataList = new MutableLiveData<>();

    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    public CookiesSettingViewModel(Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.mUiChangeViewModel = uiChangeViewModel;
        // isManualToggle is false, so the stored value is not written back. The early return in
        // setCookiesEnabled compares against the unboxed value of the still-unset LiveData, so
        // whether loadData and the dispatch run here depends on that unboxing.
        setCookiesEnabled(BrowserPreferenceManager.getInstance().isCookiesEnabled(), false);
        thirdCookiesChecked.setValue(!BrowserPreferenceManager.getInstance().isThirdCookiesEnabled());
        thirdCookiesIncognitoChecked.setValue(
                !ThirdCookiesIncognitoManager.getInstance().isThirdCookiesIncognitoEnabled());
        // The width is read once here; setSummaryMaxWidth is public so callers can recompute it
        // with a new width.
        int screenWidthDp = application.getResources().getConfiguration().screenWidthDp;
        setSummaryMaxWidth(application.getApplicationContext(), screenWidthDp);
    }

    /**
     * 元素的比较方式
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<SingleCookieSettingData> cookiesDiffContentsHandler() {
        // Content equality uses SingleCookieSettingData.equals, which compares setting type, site
        // and item type.
        return (oldItem, newItem) -> oldItem.equals(newItem);
    }

    /**
     * 元素是否相同的比较方式
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<SingleCookieSettingData> cookiesDiffItemsHandler() {
        // Rows with the same SettingType and the same ItemType count as the same item even when
        // their sites differ, so a different site in that slot is handled as a content change of
        // that row.
        return (oldItem, newItem) ->
                oldItem.getSettingType() == newItem.getSettingType()
                        && oldItem.getItemType() == newItem.getItemType();
    }

    /**
     * setting site item clickHandler
     *
     * @return ClickHandler<SingleCookieSettingData>
     */
    public ClickHandler<SingleCookieSettingData> cookiesItemHandler() {
        return IntervalClickUtils.wrapWithDefaultInterval(
                (data, view) -> {
                    // Header and empty rows carry no SiteSetting, so clicks on them do nothing.
                    SiteSetting siteSetting = data.getSiteSetting();
                    if (siteSetting == null) {
                        return;
                    }
                    EventReporter.getInstance()
                            .reportEvent(
                                    433,
                                    new MetricsDataModel.TypeReportData("1"));
                    // The intent carries only the key_url extra built from the site; the target
                    // activity class is passed separately to mUiChangeViewModel.
                    Intent intent = new SafeIntent(null);
                    intent.putExtra("key_url", SettingConstants.buildSiteUrl(siteSetting));
                    mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, intent);
                });
    }

    /**
     * whether the item is the last exception site
     *
     * @param item SiteSetting
     * @return yes or no
     */
    public boolean isLastSiteItem(SiteSetting item) {
        // Compares by domain and protocol, not by reference, so an equal copy of the last site
        // also matches; a null item or an unset or empty list gives false.
        if (item == null) {
            return false;
        }
        List<SiteSetting> cookiesExceptionSitesValue = cookiesExceptionSites.getValue();
        if (ListUtil.isEmpty(cookiesExceptionSitesValue)) {
            return false;
        }
        SiteSetting lastSiteSetting = cookiesExceptionSitesValue.get(cookiesExceptionSitesValue.size() - 1);
        // Example: if the list ends with a site for one domain under one protocol, an item with
        // that domain under a different protocol returns false.
        return TextUtils.equals(item.getDomain(), lastSiteSetting.getDomain())
                && item.getProtocol() == lastSiteSetting.getProtocol();
    }

    /**
     * load data
     */
    public void loadData() {
        Logger.infoLog(TAG, "loadData");
        // The callback reads cookiesEnabled when the result arrives, not when loadData is called,
        // so the filter follows the switch's latest value.
        SiteSettingRepository.getInstance()
                .getAllWebSiteListAsync()
                .thenAccept(
                        result -> {
                            // A missing result leaves the existing list, isEmpty and rows
                            // unchanged.
                            if (result == null || result.getResult() == null) {
                                Logger.infoLog(TAG, "getAllWebSite result is null");
                                return;
                            }

                            ArrayList<SiteSetting> siteSettingList = new ArrayList<>();
                            Boolean cookiesEnableState = cookiesEnabled.getValue();
                            // the filter value depends on the global cookie switch
                            int filterId =
                                    SafeUnbox.unbox(cookiesEnableState) ? 2 : 1;
                            for (SiteSetting siteSetting : result.getResult()) {
                                // Null entries are dropped here, so generateDataFromSiteList never
                                // sees gaps in its index sequence.
                                if (siteSetting != null && siteSetting.getCookiesPermission() == filterId) {
                                    siteSettingList.add(siteSetting);
                                }
                            }
                            cookiesExceptionSites.postValue(siteSettingList);
                            // Posted before the rows are built; both are posted values, so
                            // observers may see them in separate frames.
                            isEmpty.postValue(ListUtil.isEmpty(siteSettingList));
                            generateDataFromSiteList(siteSettingList);
                        });
    }

    /**
     * Single path for changing the global switch; isManualToggle separates user actions from
     * initial seeding.
     */
    private void setCookiesEnabled(boolean enabled, boolean isManualToggle) {
        Logger.infoLog(TAG, "setCookiesEnabled, enabled: " + enabled);
        // Setting the same value again is a no-op, so a switch re-bound with an unchanged state
        // triggers no reload, write or dispatch.
        if (SafeUnbox.unbox(cookiesEnabled.getValue()) == enabled) {
            return;
        }
        cookiesEnabled.setValue(enabled);

        // Runs after setValue so the async callback filters with the new switch state.
        loadData();

        // Only user toggles persist; the constructor path only mirrors the value already stored.
        if (isManualToggle) {
            BrowserPreferenceManager.getInstance().setCookiesEnabled(enabled);
        }
        // Same event the third-party setters send after their changes.
        BrowserDispatcher.getInstance().send(14, null);
    }

    /**
     * onCheckedChanged method
     *
     * @param view view
     */
    public void onCheckedChanged(View view) {
        Logger.infoLog(TAG, "enter onCheckedChanged");
        // Non-CheckBox views are ignored; a checked box means third-party cookies are disabled.
        if (!(view instanceof CheckBox)) {
            return;
        }
        CheckBox checkBox = (CheckBox) view;
        boolean checked = checkBox.isChecked();
        Logger.infoLog(TAG, "enter onCheckedChanged checked  = " + checked);
        setThirdCookiesDisable(checked);
    }

    @Override
    public void onItemClicked(@Nullable String settingItemKey) {
        if (settingItemKey == null) {
            return;
        }

        switch (settingItemKey) {
            case THREAD_COOKIES_KEY:
                // The unset case goes through SafeUnbox before negation, then the negated value is
                // saved.
                setThirdCookiesDisable(!SafeUnbox.unbox(thirdCookiesChecked.getValue()));
                break;
            case THREAD_COOKIES_INCOGNITO_KEY:
                boolean disable = !SafeUnbox.unbox(thirdCookiesIncognitoChecked.getValue());
                // The report below carries the new disable value, not the previous one.
                setThirdCookiesIncognitoDisable(disable);
                EventReporter.getInstance()
                        .reportEvent(
                                716,
                                SwitchReport.toSwitchData(disable));
                break;
            default:
                break;
        }
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String settingItemKey) {
        // Only the global cookie switch is handled here, and its new state is persisted because
        // isManualToggle is true.
        if (view instanceof CompoundButton
                && !TextUtils.isEmpty(settingItemKey)
                && COOKIES_KEY.equals(settingItemKey)) {
            setCookiesEnabled(((CompoundButton) view).isChecked(), true);
        }
    }

    public final void setSummaryMaxWidth(Context context, int screenWidthDp) {
        // Multiplying before dividing keeps precision under integer division. Example: 1080 px
        // gives 1080 * 2 / 3 = 720, minus a 48 px dimension gives a maximum width of 672 px.
        int screenWidthPx = DensityUtil.dpToPx(screenWidthDp);
        summaryMaxWidth.setValue(screenWidthPx * 2 / 3
                - ResUtils.getDimensionPixelSize(context, R.dimen.cs_16_dp));
    }

    /**
     * setThirdCookiesDisable
     *
     * @param disable boolean
     */
    public void setThirdCookiesDisable(boolean disable) {
        // The LiveData stores the disable flag while the preference stores the enable flag, hence
        // the negation; the value is written even when unchanged.
        Logger.infoLog(TAG, "disable = " + disable);
        thirdCookiesChecked.setValue(disable);
        BrowserPreferenceManager.getInstance().setThirdCookiesEnabled(!disable);
        BrowserDispatcher.getInstance().send(14, null);
    }

    /**
     * setThirdCookiesIncognitoDisable
     * @param disable true: 关闭第三方Cookie无痕浏览
     *                false: 打开第三方Cookie无痕浏览
     */
    public void setThirdCookiesIncognitoDisable(boolean disable) {
        // Same inverted mapping as setThirdCookiesDisable, but stored through
        // ThirdCookiesIncognitoManager.
        Logger.infoLog(TAG, "ThirdCookiesIncognitoDisable disable = " + disable);
        thirdCookiesIncognitoChecked.setValue(disable);
        ThirdCookiesIncognitoManager.getInstance().setThirdCookiesIncognitoEnable(
                !disable
        );
        BrowserDispatcher.getInstance().send(14, null);
    }

    /**
     * cookie 设置列表使用
     *
     * @return ItemBinder<SingleCookieSettingData>
     */
    public ItemBinder<SingleCookieSettingData> singleCookieItemViewBinder() {
        // Each row goes to the binder whose canHandle accepts its SettingType. All three bind the
        // row to variable 52 and add this view model and mUiChangeViewModel as extras 53 and 313,
        // so layouts can call back into both.
        return new CompositeItemBinder<>(
                new OtherItemBinder(
                        52, R.layout.cookies_setting_other)
                        .bindExtra(53, this)
                        .bindExtra(313, mUiChangeViewModel),
                new CookieItemBinder(
                        52, R.layout.cookies_site_item)
                        .bindExtra(53, this)
                        .bindExtra(313, mUiChangeViewModel),
                new EmptyItemBinder(
                        52, R.layout.cookies_setting_empty)
                        .bindExtra(53, this)
                        .bindExtra(313, mUiChangeViewModel));
    }

    /**
     * Example: three kept sites give four rows, the header then three site rows with ItemType from
     * index 0, 1, 2 out of 3; no sites give the header and one empty row.
     */
    private void generateDataFromSiteList(@NonNull ArrayList<SiteSetting> siteSettingList) {
        // 全局数据中加入上方的item
        List<SingleCookieSettingData> dataList = new ArrayList<>();
        int perDataSize = siteSettingList.size();
        SingleCookieSettingData otherItem =
                new SingleCookieSettingData(
                        SingleCookieSettingData.SettingType.OTHER_ITEM, null);
        // The header is always first, so the list is never empty and diffing by type keeps it
        // stable.
        dataList.add(otherItem);

        if (perDataSize > 0) {
            for (int i = 0; i < perDataSize; i++) {
                SiteSetting siteSetting = siteSettingList.get(i);
                if (siteSetting != null) {
                    SingleCookieSettingData singleCookieSettingData =
                            new SingleCookieSettingData(
                                    SingleCookieSettingData.SettingType.COOKIE_ITEM,
                                    siteSetting);
                    // ItemType depends on the row's index and the list size, so removing a site
                    // can change ItemType for the remaining rows.
                    singleCookieSettingData.setItemType(
                            FakeCardViewUtil.getItemType(i, perDataSize));
                    dataList.add(singleCookieSettingData);
                }
            }
        } else {
            SingleCookieSettingData emptyItem =
                    new SingleCookieSettingData(
                            SingleCookieSettingData.SettingType.EMPTY_ITEM, null);
            dataList.add(emptyItem);
        }

        // Posted because this runs inside the async callback of loadData.
        singleCookieSettingDataList.postValue(dataList);
    }

    /**
     * Accepts only the header row; null rows are logged and rejected by all three binders.
     */
    private static class OtherItemBinder extends ConditionalDataBinder<SingleCookieSettingData> {
        OtherItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(SingleCookieSettingData singleCookieSettingData) {
            if (singleCookieSettingData == null) {
                Logger.infoLog(TAG, "setting is null");
                return false;
            }
            return singleCookieSettingData.getSettingType()
                    == SingleCookieSettingData.SettingType.OTHER_ITEM;
        }
    }

    /**
     * Accepts only per-site rows, which use the cookies_site_item layout.
     */
    private static class CookieItemBinder extends ConditionalDataBinder<SingleCookieSettingData> {
        CookieItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(SingleCookieSettingData singleCookieSettingData) {
            if (singleCookieSettingData == null) {
                Logger.infoLog(TAG, "setting is null");
                return false;
            }
            return singleCookieSettingData.getSettingType()
                    == SingleCookieSettingData.SettingType.COOKIE_ITEM;
        }
    }

    /**
     * Accepts only the placeholder row added when no site passes the filter.
     */
    private static class EmptyItemBinder extends ConditionalDataBinder<SingleCookieSettingData> {
        EmptyItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(SingleCookieSettingData singleCookieSettingData) {
            if (singleCookieSettingData == null) {
                Logger.infoLog(TAG, "setting is null");
                return false;
            }
            return singleCookieSettingData.getSettingType()
                    == SingleCookieSettingData.SettingType.EMPTY_ITEM;
        }
    }

    /**
     * cookie 设置列表项数据
     */
    public static class SingleCookieSettingData {
        /**
         * Decides which binder renders the row and is part of both the item and content
         * comparisons.
         */
        SettingType settingType;

        /**
         * Set only for site rows via setItemType; header and empty rows leave it null.
         */
        @Nullable
        ItemType itemType;

        /**
         * Null for header and empty rows; the click handler relies on that to ignore them.
         */
        @Nullable
        SiteSetting siteSetting;

        /**
         * SingleCookieSettingData 构造方法
         *
         * @param settingType SettingType
         * @param siteSetting SiteSetting
         */
        public SingleCookieSettingData(SettingType settingType, @Nullable SiteSetting siteSetting) {
            // itemType stays null until setItemType is called.
            this.settingType = settingType;
            this.siteSetting = siteSetting;
        }

        /**
         * getItemType
         *
         * @return ItemType
         */
        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        /**
         * 获取SiteSetting
         *
         * @return SiteSetting
         */
        @Nullable
        public SiteSetting getSiteSetting() {
            return siteSetting;
        }

        /**
         * 获取SettingType
         *
         * @return SettingType
         */
        public SettingType getSettingType() {
            return settingType;
        }

        /**
         * setItemType
         *
         * @param itemType ItemType
         */
        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        /**
         * setSiteSetting
         *
         * @param siteSetting SiteSetting
         */
        public void setSiteSetting(@Nullable SiteSetting siteSetting) {
            this.siteSetting = siteSetting;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SingleCookieSettingData otherData = (SingleCookieSettingData) obj;
            return this.settingType == otherData.settingType
                    && Objects.equals(this.siteSetting, otherData.siteSetting)
                    && this.itemType == otherData.itemType;
        }

        /**
         * SettingType
         */
        public enum SettingType {
            /**
             * COOKIE_ITEM marks a site row, OTHER_ITEM the header, and EMPTY_ITEM the no-sites
             * placeholder.
             */
            COOKIE_ITEM,
            OTHER_ITEM,
            EMPTY_ITEM
        }

        /**
         * setSettingType
         *
         * @param settingType SettingType
         */
        public void setSettingType(SettingType settingType) {
            this.settingType = settingType;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields equals compares, so equal rows hash alike.
            return Objects.hash(settingType, siteSetting, itemType);
        }
    }
}
