/*
 * Backs a settings page for one website permission, chosen by the "key_permission" intent extra,
 * and publishes its title, tips, global switch and per-site allow and block lists as LiveData for
 * data binding. setPermissionInfo maps the page key to a global preference key, reads the switch
 * state from BrowserPreferenceManager and starts an async SiteSettingRepository fetch. That
 * fetch's result flows through setPermissionValue and setValue into the grant and forbade lists on
 * the UI thread. generateData then flattens the switch row, list titles and site rows into
 * singlePermissionSettingList, and the four nested binders pick a layout per row type.
 * checkPermission separately checks the Android runtime permission behind the page, which
 * updateShowEmpty combines with the switch and list state.
 */
package com.huawei.browser.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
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
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.CheckedEvents;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.IntervalClickUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SinglePermissionSettingViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "SinglePermissionSettingViewModel";

    /**
     * Page key taken from the intent; every switch in setPermissionInfo, checkPermission and
     * sendBrowserReport branches on it, and it stays null when the constructor gets no intent,
     * making all three log and return early.
     */
    private String permissionDesc;

    /**
     * Used by the row click handler to open the single-site page, and handed to each row binder as
     * an extra.
     */
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Preference key chosen by setPermissionInfo; it stays null for a page key that no branch
     * matches, in which case setPermissionValue publishes nothing and getPermission returns an
     * empty array.
     */
    @Nullable
    private String globalPermission;

    /**
     * key权限初始值
     */
    public MutableLiveData<Boolean> permission = new MutableLiveData<>();

    /**
     * Set to true after each toggle that actually changes the switch state; nothing in this class
     * sets it back.
     */
    public MutableLiveData<Boolean> focusOnSwitch = new MutableLiveData<>();

    /**
     * key 授予权限项list
     */
    public MutableLiveData<List<SiteSetting>> grantSettingList = new MutableLiveData<>();

    /**
     * key 禁止权限项list
     */
    public MutableLiveData<List<SiteSetting>> forbadeSettingList = new MutableLiveData<>();

    /**
     * 生成展示的数据集list
     */
    public MutableLiveData<List<SinglePermissionSettingData>> singlePermissionSettingList = new MutableLiveData<>();

    /**
     * key 权限描述
     */
    public MutableLiveData<String> permissionType = new MutableLiveData<>();

    /**
     * key 权限提示
     */
    public MutableLiveData<String> permissionTips = new MutableLiveData<>();

    /**
     * key 权限显示最大宽度
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * key 是否具备相机权限等
     */
    public MutableLiveData<Boolean> hasPermission = new MutableLiveData<>();

    /**
     * Only filled by checkPermission for the camera, mic, calendar and location pages.
     */
    public MutableLiveData<String> desc = new MutableLiveData<>();

    /**
     * key 具备下的权限图片
     */
    public MutableLiveData<Integer> permissionPic = new MutableLiveData<>();

    /**
     * key 名单为空时展示此view
     */
    public MutableLiveData<Boolean> isShowEmpty = new MutableLiveData<>();

    /**
     * key 开关显示数据
     */
    public MutableLiveData<SinglePermissionSettingData> switchData = new MutableLiveData<>();

    /**
     * Set to true only for the "appQuery" page and left unset otherwise; it changes how rows are
     * grouped in setValue, which blocks generateData shows and how updateShowEmpty decides.
     */
    public MutableLiveData<Boolean> isAppQueryPage = new MutableLiveData<>();

    /**
     * Last pixel width seen by setSummaryOrTitleMaxWidth, starting at 0, so summaryMaxWidth is
     * only recomputed when the converted width changes.
     */
    private int mCurrentWidth = 0;

    /**
     * setPermissionInfo runs before checkPermission so the title, tips and switch state are
     * published first; without an intent permissionDesc stays null, both steps log and return, and
     * hasPermission remains unset.
     */
    public SinglePermissionSettingViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel,
                                            SafeIntent safeIntent) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        if (safeIntent != null) {
            permissionDesc = safeIntent.getStringExtra("key_permission");
            setPermissionInfo();
        }
        // 校验系统权限
        checkPermission();
    }

    /**
     * Maps the page key to the Android runtime permission it relies on, checks it against the app
     * context, and sets the matching description text and picture for the camera, mic, calendar
     * and location pages.
     */
    private void checkPermission() {
        if (permissionDesc == null) {
            Logger.errorLog(TAG, "permissionDesc is null");
            return;
        }
        // Starts as true so page keys without a matching system permission, such as eme, midi,
        // personalization or appQuery, are published as granted.
        boolean hasPermission = true;
        switch (permissionDesc) {
            case "camera":
                hasPermission = hasPermissionGrant(Manifest.permission.CAMERA);
                desc.setValue(getApplication().getString(R.string.settings_camera_desc));
                permissionPic.setValue(R.drawable.ic_empty_camera);
                break;
            case "mic":
                hasPermission = hasPermissionGrant(Manifest.permission.RECORD_AUDIO);
                desc.setValue(getApplication().getString(R.string.settings_mic_desc));
                permissionPic.setValue(R.drawable.ic_empty_microphone);
                break;
            case "calendar":
                hasPermission = hasPermissionGrant(Manifest.permission.WRITE_CALENDAR);
                desc.setValue(getApplication().getString(R.string.settings_calendar_desc));
                permissionPic.setValue(R.drawable.ic_empty_calendar);
                break;
            case "locationInfo":
                // Both location permissions are passed together in one check, so the result
                // depends on how PermissionUtil.checkSelfPermission treats several permissions at
                // once.
                hasPermission = hasPermissionGrant(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                desc.setValue(getApplication().getString(R.string.settings_location_desc));
                permissionPic.setValue(R.drawable.ic_empty_location);
                break;
            default:
                break;
        }
        // Published for every non-null page key, and on each onResume, so a permission granted in
        // system settings is picked up when the page returns.
        this.hasPermission.setValue(hasPermission);
    }

    /**
     * Builds the flat row list: the switch row first, then the grant block, then the forbade
     * block. On a normal page the grant block always shows and the forbade block only while the
     * switch is on; on the app query page the grant block shows only while off and the forbade
     * block only while on. Example: normal page, switch on, two grants and one block gives SWITCH,
     * GRANT_SETTING_TITLE, two GRANT_SETTING rows, FORBADE_SETTING_TITLE and one FORBADE_SETTING
     * row, six rows in all.
     */
    private void generateData(List<SiteSetting> grantList, List<SiteSetting> forbadeList) {
        List<SinglePermissionSettingData> singlePermissionSettingList = new ArrayList<>();
        // switchData is only set once the first async load has finished, so a toggle before then
        // leaves the row list untouched.
        if (switchData.getValue() == null) {
            Logger.infoLog(TAG, "generateData: switchData is null!");
            return;
        }
        singlePermissionSettingList.add(switchData.getValue());
        if (SafeUnbox.unbox(isAppQueryPage.getValue())) {
            if (!SafeUnbox.unbox(permission.getValue())) {
                singlePermissionSettingList.addAll(generateGrantDataFromSiteList(grantList));
            }
        } else {
            singlePermissionSettingList.addAll(generateGrantDataFromSiteList(grantList));
        }

        if (SafeUnbox.unbox(permission.getValue())) {
            singlePermissionSettingList.addAll(generateForbadeDataFromSiteList(forbadeList));
        }
        this.singlePermissionSettingList.setValue(singlePermissionSettingList);
    }

    /**
     * Emits one title row, then one row per non-null entry, each tagged with its card position
     * from FakeCardViewUtil.getItemType. The index and total count cover the whole list, so a list
     * of three gives positions (0,3), (1,3) and (2,3), and a null entry is skipped while its index
     * is still counted.
     */
    private List<SinglePermissionSettingData> generateDataFromSiteList(List<SiteSetting> list,
            SinglePermissionSettingData.SettingType settingTitleType, SinglePermissionSettingData.SettingType settingType) {
        List<SinglePermissionSettingData> dataList = new ArrayList<>();
        dataList.add(new SinglePermissionSettingData(settingTitleType, null));
        int permissionNum = list.size();
        for (int i = 0; i < permissionNum; i++) {
            SiteSetting siteSetting = list.get(i);
            if (siteSetting != null) {
                SinglePermissionSettingData singlePermissionSettingData =
                        new SinglePermissionSettingData(settingType, siteSetting);
                singlePermissionSettingData.setItemType(FakeCardViewUtil.getItemType(i, permissionNum));
                dataList.add(singlePermissionSettingData);
            }
        }
        return dataList;
    }

    /**
     * A null or empty list yields no rows at all, so no forbade title appears above an empty
     * block.
     */
    private List<SinglePermissionSettingData> generateForbadeDataFromSiteList(List<SiteSetting> list) {
        if (list == null || list.isEmpty()) {
            Logger.infoLog(TAG, "forbadeList is null or empty");
            return new ArrayList<>();
        }
        return generateDataFromSiteList(list, SinglePermissionSettingData.SettingType.FORBADE_SETTING_TITLE,
                SinglePermissionSettingData.SettingType.FORBADE_SETTING);
    }

    /**
     * Same as the forbade variant: a null or empty list yields no grant title and no rows.
     */
    private List<SinglePermissionSettingData> generateGrantDataFromSiteList(List<SiteSetting> list) {
        if (list == null || list.isEmpty()) {
            Logger.infoLog(TAG, "grantList is null or empty");
            return new ArrayList<>();
        }
        return generateDataFromSiteList(list, SinglePermissionSettingData.SettingType.GRANT_SETTING_TITLE,
                SinglePermissionSettingData.SettingType.GRANT_SETTING);
    }

    /**
     * Click handler for site rows: title and switch rows carry a null SiteSetting or a non-site
     * type and are ignored. For a grant or forbade row it reports the click event first, then
     * opens SingleSiteSettingActivity with the URL built from that SiteSetting under "key_url".
     */
    private ClickHandler<SinglePermissionSettingData> getHandler() {
        return (singlePermissionSettingData, view) -> {
            Logger.infoLog(TAG, "webSiteItemHandler");
            if (singlePermissionSettingData == null) {
                Logger.infoLog(TAG, "singlePermissionSettingData = null");
                return;
            }
            SiteSetting siteSetting = singlePermissionSettingData.getSiteSetting();
            if (siteSetting == null) {
                Logger.infoLog(TAG, "singlePermissionSettingData.getSiteSetting() = null");
                return;
            }
            SinglePermissionSettingData.SettingType singleSettingType = singlePermissionSettingData.getSettingType();
            if (singleSettingType != SinglePermissionSettingData.SettingType.GRANT_SETTING
                    && singleSettingType != SinglePermissionSettingData.SettingType.FORBADE_SETTING) {
                Logger.infoLog(TAG, "SettingType = " + singleSettingType);
                return;
            }
            EventReporter.getInstance().reportEvent(433, new MetricsDataModel.TypeReportData("1"));
            Intent intent = new Intent();
            intent.putExtra("key_url", SettingConstants.buildSiteUrl(siteSetting));
            SafeIntent safeIntent = new SafeIntent(intent);
            mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, safeIntent);
        };
    }

    /**
     * Translates the global preference key through SiteSettingUtils.getPermissionNameMap into a
     * one-element array for notifyPermissionChanged; an unset key or one with no non-empty mapping
     * gives an empty array.
     */
    @NonNull
    private String[] getPermission() {
        if (TextUtils.isEmpty(globalPermission)) {
            Logger.warnLog(TAG, "globalPermission is empty");
            return new String[0];
        }
        String permission = (String) SiteSettingUtils.getPermissionNameMap().get(globalPermission);
        if (TextUtils.isEmpty(permission)) {
            return new String[0];
        }
        return new String[]{permission};
    }

    /**
     * Returns false only for a null array; otherwise the answer comes from
     * PermissionUtil.checkSelfPermission using the application context.
     */
    private boolean hasPermissionGrant(String... permissions) {
        if (permissions == null) {
            Logger.errorLog(TAG, "hasPermissionGrant, permissions is null");
            return false;
        }
        return PermissionUtil.checkSelfPermission(AppContextHolder.getAppContext(), permissions);
    }

    /**
     * Sends one report event per page key with the new switch state, as "1"/"0" or a CheckedEvent
     * for the app query page; page keys not listed here, including the location alias key, send
     * nothing.
     */
    private void sendBrowserReport(boolean isChecked) {
        if (TextUtils.isEmpty(permissionDesc)) {
            Logger.errorLog(TAG, "sendBrowserReport, permission is null");
            return;
        }
        switch (permissionDesc) {
            case "personalization":
                EventReporter.getInstance().reportEvent(529,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            case "appQuery":
                EventReporter.getInstance().reportEvent(621,
                        new CheckedEvents.CheckedEvent(isChecked));
                break;
            case "locationInfo":
                EventReporter.getInstance().reportEvent(448,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            case "mic":
                EventReporter.getInstance().reportEvent(449,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            case "eme":
                EventReporter.getInstance().reportEvent(452,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            case "midi":
                EventReporter.getInstance().reportEvent(451,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            case "camera":
                EventReporter.getInstance().reportEvent(450,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            case "calendar":
                EventReporter.getInstance().reportEvent(709,
                        new MetricsDataModel.StatusSimpleData(isChecked ? "1" : "0"));
                break;
            default:
                break;
        }
    }

    /**
     * Sorts one site on the app query page by its state for the given key: 1 goes to grant, 2 to
     * forbade, and any other value is dropped. Example with isWhiteForApp true and states 1, 0, 2:
     * the first two go to grant and the third to forbade.
     */
    private void setAppList(String permission, List<SiteSetting> grantList, List<SiteSetting> forbadeList,
                            SiteSetting singleSiteSetting, boolean isWhiteForApp) {
        int permissionType = singleSiteSetting.getPermissionState(permission);
        switch (permissionType) {
            case 1: {
                grantList.add(singleSiteSetting);
                break;
            }
            case 2: {
                forbadeList.add(singleSiteSetting);
                break;
            }
            case 0: {
                // 未设置时按应用查询默认开关归类
                if (isWhiteForApp) {
                    grantList.add(singleSiteSetting);
                } else {
                    forbadeList.add(singleSiteSetting);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Publishes the title and tips for the page key, records the global preference key and starts
     * the matching async fetch, whose result arrives later in setPermissionValue. It runs again on
     * every onResume, so the lists are refetched each time while the old rows stay visible until
     * the new result is posted.
     */
    private void setPermissionInfo() {
        if (TextUtils.isEmpty(permissionDesc)) {
            Logger.errorLog(TAG, "permission is null");
            return;
        }
        Application application = getApplication();
        switch (permissionDesc) {
            case "camera": {
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_camera));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_camera_tips));
                globalPermission = "website_global_permission_camera";
                SiteSettingRepository.getInstance()
                        .getCameraUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            case "calendar": {
                permissionType.setValue(ResUtils.getString(application, R.string.service_dialog_calender_permission_key));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_calendar_tips));
                globalPermission = "website_global_permission_calendar";
                SiteSettingRepository.getInstance()
                        .getCalendarUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            case "eme": {
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_eme));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_eme_tips));
                globalPermission = "website_global_permission_eme";
                SiteSettingRepository.getInstance()
                        .getEmeUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            // Both location keys share one branch, so either key gives the same title, preference
            // key and fetch.
            case "website_location_information":
            case "locationInfo": {
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_location_info));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_location_info_tips));
                globalPermission = "website_global_permission_location";
                SiteSettingRepository.getInstance()
                        .getLocationUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            case "mic": {
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_mic));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_mic_tips));
                globalPermission = "website_global_permission_mic";
                SiteSettingRepository.getInstance()
                        .getMicrophoneUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            case "midi": {
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_midi));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_midi_tips));
                globalPermission = "website_global_permission_midi";
                SiteSettingRepository.getInstance()
                        .getMidiUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            case "personalization": {
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_personalization));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_permission_personalization_tips));
                globalPermission = "website_global_permission_personalization";
                SiteSettingRepository.getInstance()
                        .getPersonalizationUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            case "appQuery": {
                isAppQueryPage.setValue(true);
                permissionType.setValue(ResUtils.getString(application, R.string.prefs_site_setting_install));
                permissionTips.setValue(ResUtils.getString(application, R.string.prefs_site_setting_install_tips));
                globalPermission = "website_global_permission_app";
                SiteSettingRepository.getInstance()
                        .getAppQueryUrlsAsync()
                        .thenAccept(this::setPermissionValue);
                break;
            }
            default:
                break;
        }
        // Read right away rather than in the async callback, so the switch state is already set
        // when generateData and updateShowEmpty run after the fetch; for an unmatched page key the
        // current globalPermission, possibly null, is passed as is.
        permission.setValue(BrowserPreferenceManager.getInstance().isPermissionEnabled(globalPermission));
    }

    /**
     * Callback for every repository fetch; a missing result or unset key publishes nothing. Each
     * case passes its own key, which always equals globalPermission, so a key without a case also
     * publishes nothing.
     */
    private void setPermissionValue(Promise.Result<List<SiteSetting>> result) {
        if (result == null || result.getResult() == null) {
            Logger.warnLog(TAG, "result is null");
            return;
        }
        List<SiteSetting> siteSettingList = result.getResult();
        if (globalPermission == null) {
            Logger.errorLog(TAG, "setPermissionValue, globalPermission == null");
            return;
        }
        switch (globalPermission) {
            case "website_global_permission_location": {
                setValue(siteSettingList, "website_global_permission_location");
                break;
            }
            case "website_global_permission_camera": {
                setValue(siteSettingList, "website_global_permission_camera");
                break;
            }
            case "website_global_permission_mic": {
                setValue(siteSettingList, "website_global_permission_mic");
                break;
            }
            case "website_global_permission_midi": {
                setValue(siteSettingList, "website_global_permission_midi");
                break;
            }
            case "website_global_permission_calendar": {
                setValue(siteSettingList, "website_global_permission_calendar");
                break;
            }
            case "website_global_permission_personalization": {
                setValue(siteSettingList, "website_global_permission_personalization");
                break;
            }
            case "website_global_permission_eme": {
                setValue(siteSettingList, "website_global_permission_eme");
                break;
            }
            case "website_global_permission_app":
                setValue(siteSettingList, "website_global_permission_app");
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Splits the fetched sites into grant and forbade lists for the given key, then posts the
     * results to the UI thread. On a normal page state 1 goes to grant, states in
     * SiteSetting.PERMISSION_SUBSET go to forbade, and any other state is dropped; the app query
     * page uses setAppList instead.
     */
    private void setValue(List<SiteSetting> settingList, String permission) {
        if (settingList == null || TextUtils.isEmpty(permission)) {
            Logger.errorLog(TAG, "setMidiValue, settingList or permission is null");
            return;
        }
        List<SiteSetting> grantList = new ArrayList<>();
        List<SiteSetting> forbadeList = new ArrayList<>();
        // Both flags are read once before the loop, so every site in one load is sorted under the
        // same page mode and app query default.
        boolean isAppQuery = SafeUnbox.unbox(isAppQueryPage.getValue());
        boolean isWhiteForApp = SafeUnbox.unbox(BrowserPreferenceManager.getInstance().isAppQueryDefaultAllowed());
        for (SiteSetting siteSetting : settingList) {
            if (isAppQuery) {
                setAppList(permission, grantList, forbadeList, siteSetting, isWhiteForApp);
                continue;
            }
            // State 1 is checked first, so a site in state 1 always lands in grant even if
            // PERMISSION_SUBSET also contains 1.
            if (siteSetting.getPermissionState(permission) == 1) {
                grantList.add(siteSetting);
                continue;
            }
            int permissionState = siteSetting.getPermissionState(permission);
            if (SiteSetting.PERMISSION_SUBSET.contains(permissionState)) {
                forbadeList.add(siteSetting);

            }
        }
        // Order matters here: switchData must be set before generateData, which returns early
        // without it, and both lists must be published before updateShowEmpty reads them.
        ThreadUtils.runOnUiThread(() -> {
            switchData.setValue(new SinglePermissionSettingData(SinglePermissionSettingData.SettingType.SWITCH, null));
            grantSettingList.setValue(grantList);
            forbadeSettingList.setValue(forbadeList);
            generateData(grantList, forbadeList);
            updateShowEmpty();
        });
    }

    /**
     * 获取SiteSetting
     */
    @Nullable
    public SiteSetting getSiteSetting(SinglePermissionSettingData singlePermissionSettingData) {
        // Null-safe accessor for data binding; title and switch rows also return null here because
        // they carry no site.
        if (singlePermissionSettingData == null) {
            return null;
        }
        return singlePermissionSettingData.getSiteSetting();
    }

    /**
     * 判断item是否是禁止权限列表的最后一个元素
     */
    public boolean isForbadeLastItem(SiteSetting siteSetting) {
        // Matches by domain and protocol against the last entry of the published forbade list, not
        // by identity, so another entry with the same domain and protocol also counts as last; a
        // null site or an empty or unpublished list gives false.
        if (siteSetting == null) {
            return false;
        }
        List<SiteSetting> siteSettings = forbadeSettingList.getValue();
        if (ListUtil.isEmpty(siteSettings)) {
            return false;
        }
        return TextUtils.equals(siteSetting.getDomain(), siteSettings.get(siteSettings.size() - 1).getDomain())
                && siteSetting.getProtocol() == siteSettings.get(siteSettings.size() - 1).getProtocol();
    }

    /**
     * 判断item是否是授权权限列表的最后一个元素
     */
    public boolean isGrantLastItem(SiteSetting siteSetting) {
        // Same domain-and-protocol match as isForbadeLastItem, but against the last entry of the
        // published grant list.
        if (siteSetting == null) {
            return false;
        }
        List<SiteSetting> siteSettings = grantSettingList.getValue();
        if (ListUtil.isEmpty(siteSettings)) {
            return false;
        }
        return TextUtils.equals(siteSetting.getDomain(), siteSettings.get(siteSettings.size() - 1).getDomain())
                && siteSetting.getProtocol() == siteSettings.get(siteSettings.size() - 1).getProtocol();
    }

    /**
     * Re-runs the full load and the system permission check, so changes made while the page was
     * hidden are picked up, such as a permission granted on the screen opened by
     * sendManageAppPermission.
     */
    public void onResume() {
        setPermissionInfo();
        checkPermission();
    }

    @Override
    public void onItemClicked(@Nullable String type) {
    }

    /**
     * Ignores views that are not a CompoundButton and an empty type; the type is not used
     * otherwise. A callback whose checked state equals the current value returns early, so the
     * same state is never saved, broadcast or reported twice. Otherwise it saves the state,
     * notifies all sites through "*", sends dispatcher event 444 for the personalization page,
     * reports, and rebuilds the rows.
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String type) {
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(type)) {
            return;
        }
        CompoundButton compoundButton = (CompoundButton) view;
        boolean isChecked = compoundButton.isChecked();
        if (SafeUnbox.unbox(permission.getValue()) == isChecked) {
            return;
        }
        permission.setValue(isChecked);
        BrowserPreferenceManager.getInstance()
                .setPermissionEnabled(globalPermission, isChecked);
        SiteSettingUtils.notifyPermissionChanged("*", getPermission());
        if (StringUtils.equals(globalPermission, "website_global_permission_personalization")) {
            Logger.infoLog(TAG, "personalization permission changed, send pps js bridge enable");
            BrowserDispatcher.getInstance()
                    .send(444, null);
        }
        sendBrowserReport(isChecked);
        // Rebuilds from the lists already loaded, without a new fetch, because only the block
        // visibility depends on the new switch state.
        generateData(grantSettingList.getValue(), forbadeSettingList.getValue());
        updateShowEmpty();
        focusOnSwitch.setValue(true);
    }

    /**
     * Opens the system app details screen for this package. FLAG_ACTIVITY_NEW_TASK is required
     * because the start uses the application context rather than an activity, and a missing
     * settings activity is caught and only logged.
     */
    public void sendManageAppPermission() {
        Logger.infoLog(TAG, "start open manage app permissions");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppContextHolder.getAppContext().getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            IntentUtils.safeStartActivity(AppContextHolder.getAppContext(), intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorLog(TAG, "sendManageAppPermission Exception");
        }
    }

    /**
     * Publishes two thirds of the width in pixels minus the cs_16_dp margin, using integer math
     * with the multiply before the divide. Example: if dpToPx gives 1080 px and the margin
     * resolves to 48 px, 1080 * 2 / 3 = 720 and the result is 672; a repeat call giving the same
     * pixel width publishes nothing.
     */
    public void setSummaryOrTitleMaxWidth(int dpWidth) {
        int newWidth = DensityUtil.dpToPx(dpWidth);
        if (mCurrentWidth != newWidth) {
            mCurrentWidth = newWidth;
            summaryMaxWidth.setValue(newWidth * 2 / 3 - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * Each row goes to the binder whose canHandle accepts its type; the four accept disjoint
     * types, so each row matches exactly one. Grant and forbade rows share the item layout, while
     * titles and the switch have their own layouts. Every binder gets this view model and
     * mUiChangeViewModel as extra binding variables.
     */
    public ItemBinder<SinglePermissionSettingData> singlePermissionItemViewBinder() {
        return new CompositeItemBinder<>(
                new ForbadeSettingBinder(266, R.layout.setting_single_permisson_item_layout)
                        .bindExtra(265, this)
                        .bindExtra(313, mUiChangeViewModel),
                new GrantSettingBinder(266, R.layout.setting_single_permisson_item_layout)
                        .bindExtra(265, this)
                        .bindExtra(313, mUiChangeViewModel),
                new SettingTitleBinder(266, R.layout.setting_single_permisson_subtitle_layout)
                        .bindExtra(265, this)
                        .bindExtra(313, mUiChangeViewModel),
                new SwitchBinder(266, R.layout.setting_single_permisson_switch_layout)
                        .bindExtra(265, this)
                        .bindExtra(313, mUiChangeViewModel));
    }

    /**
     * Without the system permission the empty view never shows. With it and the switch on, only a
     * normal page with both lists empty shows it; with the switch off, an empty grant list is
     * enough. Example: camera page, switch off, no grants and three blocked sites shows the empty
     * view, matching generateData, which hides the forbade block while off.
     */
    public void updateShowEmpty() {
        if (!SafeUnbox.unbox(hasPermission.getValue())) {
            isShowEmpty.setValue(false);
            return;
        }
        boolean showEmptyStatus;
        if (SafeUnbox.unbox(permission.getValue())) {
            showEmptyStatus = !SafeUnbox.unbox(isAppQueryPage.getValue())
                    && ListUtil.isEmpty(grantSettingList.getValue())
                    && ListUtil.isEmpty(forbadeSettingList.getValue());
        } else {
            showEmptyStatus = ListUtil.isEmpty(grantSettingList.getValue());
        }
        isShowEmpty.setValue(showEmptyStatus);
    }

    /**
     * Rows have the same content when type, site and card position type are all equal, as defined
     * in SinglePermissionSettingData.equals.
     */
    public DiffContentsHandler<SinglePermissionSettingData> webSiteDiffContentsHandler() {
        return SinglePermissionSettingData::equals;
    }

    /**
     * Rows count as the same item when their type and card position type match; the site is not
     * compared, so two grant rows at the same position are then told apart only by the content
     * check.
     */
    public DiffItemsHandler<SinglePermissionSettingData> webSiteDiffItemsHandler() {
        return ((oldValue, newValue) -> oldValue.getSettingType() == newValue.getSettingType()
                && oldValue.getItemType() == newValue.getItemType());
    }

    /**
     * Wraps the site click handler with the default interval from IntervalClickUtils so repeated
     * taps are throttled.
     */
    public ClickHandler<SinglePermissionSettingData> webSiteItemHandler() {
        return IntervalClickUtils.wrapWithDefaultInterval(getHandler());
    }

    /**
     * SinglePermissionSettingList中的实体数据
     */
    public static class SinglePermissionSettingData {

        /**
         * 设置类型
         */
        SinglePermissionSettingData.SettingType type;

        /**
         * 站点信息类
         */
        @Nullable
        SiteSetting siteSetting;

        /**
         * item的位置类型
         */
        @Nullable
        ItemType itemType;

        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        @Nullable
        public SiteSetting getSiteSetting() {
            return siteSetting;
        }

        public SinglePermissionSettingData.SettingType getSettingType() {
            return type;
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        /**
         * 设置站点信息类
         *
         * @param siteSetting  站点信息类
         */
        public void setSiteSetting(@Nullable SiteSetting siteSetting) {
            this.siteSetting = siteSetting;
        }

        public void setSettingType(SinglePermissionSettingData.SettingType type) {
            this.type = type;
        }

        /**
         * Title and switch rows are built with a null site; the card position type is only set
         * later through setItemType for site rows.
         */
        public SinglePermissionSettingData(SinglePermissionSettingData.SettingType type,
                                           @Nullable SiteSetting siteSetting) {
            this.type = type;
            this.siteSetting = siteSetting;
        }

        /**
         * 设置类型
         */
        public enum SettingType {
            /**
             * 开关
             */
            SWITCH,
            /**
             * 禁止权限
             */
            FORBADE_SETTING,
            /**
             * 授权权限
             */
            GRANT_SETTING,
            /**
             * 禁止权限title
             */
            FORBADE_SETTING_TITLE,
            /**
             * 授权权限title
             */
            GRANT_SETTING_TITLE
        }

        /**
         * Requires the exact same class and compares type, site and card position type, which the
         * list diff relies on to detect changed rows.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SinglePermissionSettingViewModel.SinglePermissionSettingData singlePermissionSettingData =
                    (SinglePermissionSettingViewModel.SinglePermissionSettingData) o;

            return this.type == singlePermissionSettingData.type
                    && Objects.equals(this.siteSetting, singlePermissionSettingData.siteSetting)
                    && this.itemType == singlePermissionSettingData.itemType;
        }

        /**
         * Hashes the same three fields equals compares, so equal rows always get equal hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(type, siteSetting, itemType);
        }
    }

    static class SwitchBinder extends ConditionalDataBinder<SinglePermissionSettingData> {
        SwitchBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts only the single switch row that setValue creates.
         */
        @Override
        public boolean canHandle(SinglePermissionSettingData singlePermissionSettingData) {
            if (singlePermissionSettingData == null) {
                Logger.infoLog(TAG, "SwitchBinder setting = null");
                return false;
            }
            return singlePermissionSettingData.getSettingType() == SinglePermissionSettingData.SettingType.SWITCH;
        }
    }

    static class ForbadeSettingBinder extends ConditionalDataBinder<SinglePermissionSettingData> {
        ForbadeSettingBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts only forbade site rows; titles go to SettingTitleBinder.
         */
        @Override
        public boolean canHandle(SinglePermissionSettingData singlePermissionSettingData) {
            if (singlePermissionSettingData == null) {
                Logger.infoLog(TAG, "ForbadeSettingBinder setting = null");
                return false;
            }
            return singlePermissionSettingData.getSettingType()
                    == SinglePermissionSettingData.SettingType.FORBADE_SETTING;
        }
    }

    static class GrantSettingBinder extends ConditionalDataBinder<SinglePermissionSettingData> {

        GrantSettingBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts only grant site rows; titles go to SettingTitleBinder.
         */
        @Override
        public boolean canHandle(SinglePermissionSettingData singlePermissionSettingData) {
            if (singlePermissionSettingData == null) {
                Logger.infoLog(TAG, "GrantSettingBinder setting = null");
                return false;
            }
            return singlePermissionSettingData.getSettingType()
                    == SinglePermissionSettingData.SettingType.GRANT_SETTING;
        }
    }

    static class SettingTitleBinder extends ConditionalDataBinder<SinglePermissionSettingData> {

        SettingTitleBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts both the grant and the forbade title rows, so both titles share the subtitle
         * layout.
         */
        @Override
        public boolean canHandle(SinglePermissionSettingData singlePermissionSettingData) {
            if (singlePermissionSettingData == null) {
                Logger.infoLog(TAG, "SettingTitleBinder setting = null");
                return false;
            }
            SinglePermissionSettingData.SettingType settingPageType = singlePermissionSettingData.getSettingType();
            return settingPageType == SinglePermissionSettingData.SettingType.FORBADE_SETTING_TITLE
                    || settingPageType == SinglePermissionSettingData.SettingType.GRANT_SETTING_TITLE;
        }
    }
}
