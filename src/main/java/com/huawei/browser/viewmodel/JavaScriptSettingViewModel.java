/*
 * Drives the JavaScript settings screen. It keeps the global JavaScript switch state in LiveData
 * and loads site settings asynchronously from SiteSettingRepository, keeping only those whose
 * jsPermission matches a value chosen from that state. The kept sites become a flat row list: one
 * header row, then one row per site or a single empty row. A composite binder maps these rows to
 * three layouts. Toggling the switch through onToggleSwitch updates the LiveData, reloads the
 * list, persists the preference and notifies BrowserDispatcher, while tapping a site row opens
 * SingleSiteSettingActivity for that site's URL.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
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

/**
 * ViewModel for JavaScript setting
 */
public class JavaScriptSettingViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String TAG = "JavaScriptSettingViewModel";

    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    private UiChangeViewModel mUiChangeViewModel;

    public MutableLiveData<Boolean> javaScriptEnabled = new MutableLiveData<>();
    /**
     * Filtered sites from the last completed loadData; isLastSiteItem compares rows against its
     * final element.
     */
    public MutableLiveData<List<SiteSetting>> jsExceptionSites = new MutableLiveData<>();
    public MutableLiveData<List<SingleJavaScriptSettingData>> singleJsSettingDataList
                    = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    public JavaScriptSettingViewModel(Application application,
        UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // Passes false for saving because the value was just read from the preferences; loadData
        // runs here only if setJavaScriptEnabled's equality check does not return early.
        setJavaScriptEnabled(BrowserPreferenceManager.getInstance().isJavaScriptEnabled(), false);
        // setSummaryMaxWidth is final, so this constructor call cannot dispatch to a subclass
        // override.
        setSummaryMaxWidth(application.getApplicationContext(),
                        application.getResources().getConfiguration().screenWidthDp);
    }

    /**
     * Each of the three binders accepts exactly one SettingType and rejects null rows, so
     * CompositeItemBinder routes each row to a single layout.
     */
    private static class JsItemBinder extends ConditionalDataBinder<SingleJavaScriptSettingData> {
        JsItemBinder(int variableId, int layoutRes) {
            super(variableId, layoutRes);
        }

        @Override
        public boolean canHandle(SingleJavaScriptSettingData data) {
            if (data == null) {
                Logger.infoLog(TAG, "setting is null");
                return false;
            }

            return data.getSettingType() == SingleJavaScriptSettingData.SettingType.JS_ITEM;
        }
    }

    private static class OtherItemBinder extends ConditionalDataBinder<SingleJavaScriptSettingData> {
        OtherItemBinder(int variableId, int layoutRes) {
            super(variableId, layoutRes);
        }

        @Override
        public boolean canHandle(SingleJavaScriptSettingData data) {
            if (data == null) {
                Logger.infoLog(TAG, "setting is null");
                return false;
            }

            return data.getSettingType() == SingleJavaScriptSettingData.SettingType.OTHER_ITEM;
        }
    }

    private static class EmptyItemBinder extends ConditionalDataBinder<SingleJavaScriptSettingData> {
        EmptyItemBinder(int variableId, int layoutRes) {
            super(variableId, layoutRes);
        }

        @Override
        public boolean canHandle(SingleJavaScriptSettingData data) {
            if (data == null) {
                Logger.infoLog(TAG, "setting is null");
                return false;
            }
            return data.getSettingType() == SingleJavaScriptSettingData.SettingType.EMPTY_ITEM;
        }
    }

    /**
     * Always emits an OTHER_ITEM header first, then either one JS_ITEM per non-null site or a
     * single EMPTY_ITEM; for example 3 sites give 4 rows and 0 sites give 2. The card position
     * comes from FakeCardViewUtil.getItemType with the site's index and the full list size.
     * postValue is used because this runs inside the asynchronous load callback.
     */
    private void generateDataFromSiteList(List<SiteSetting> list) {
        List<SingleJavaScriptSettingData> viewData = new ArrayList<>();
        int listSize = list.size();
        viewData.add(new SingleJavaScriptSettingData(SingleJavaScriptSettingData.SettingType.OTHER_ITEM, null));
        if (listSize > 0) {
            for (int i = 0; i < listSize; i++) {
                SiteSetting site = list.get(i);
                if (site != null) {
                    SingleJavaScriptSettingData itemData = new SingleJavaScriptSettingData(
                              SingleJavaScriptSettingData.SettingType.JS_ITEM, site);
                    itemData.setItemType(FakeCardViewUtil.getItemType(i, listSize));
                    viewData.add(itemData);
                }
            }
        } else {
            viewData.add(new SingleJavaScriptSettingData(SingleJavaScriptSettingData.SettingType.EMPTY_ITEM, null));
        }
        singleJsSettingDataList.postValue(viewData);
    }

    /**
     * Rows without a SiteSetting, such as the header and empty rows, are ignored. For a site row
     * it reports an event, stores the URL from SettingConstants.buildSiteUrl under key_url, wraps
     * the intent in SafeIntent and asks UiChangeViewModel to start SingleSiteSettingActivity.
     */
    private ClickHandler<SingleJavaScriptSettingData> getHandler() {
        return (data, view) -> {
            if (data.getSiteSetting() == null) {
                Logger.infoLog(TAG, "SiteSetting is null");
                return;
            }
            EventReporter.getInstance()
                            .reportEvent(433, new MetricsDataModel.TypeReportData("1"));
            Intent intent = new Intent();
            intent.putExtra("key_url", SettingConstants.buildSiteUrl(data.getSiteSetting()));
            SafeIntent safeIntent = new SafeIntent(intent);
            mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, safeIntent);
        };
    }

    /**
     * Returns early when the LiveData already holds isEnabled, so repeating the same state does
     * not reload, save or dispatch. The value is set before loadData because the load callback
     * reads it to pick which permission to keep. setValue must run on the main thread. The
     * dispatcher message is sent whether or not the value is saved.
     */
    private void setJavaScriptEnabled(boolean isEnabled, boolean isNeedSave) {
        Logger.infoLog(TAG, "setJavaScriptEnabled, enabled: " + isEnabled);
        if (SafeUnbox.unbox(javaScriptEnabled.getValue()) == isEnabled) {
            return;
        }
        javaScriptEnabled.setValue(isEnabled);
        loadData();
        if (isNeedSave) {
            BrowserPreferenceManager.getInstance().setJavaScriptEnabled(isEnabled);
        }
        BrowserDispatcher.getInstance().send(19, null);
    }

    /**
     * Matches by domain and protocol against the last element of jsExceptionSites rather than by
     * identity; a null row, a row without a site or an empty site list gives false.
     */
    public boolean isLastSiteItem(SingleJavaScriptSettingData data) {
        if (data == null) {
            return false;
        }
        List<SiteSetting> sites = jsExceptionSites.getValue();
        if (ListUtil.isEmpty(sites)) {
            return false;
        }
        SiteSetting site = data.getSiteSetting();
        if (site == null) {
            return false;
        }
        return TextUtils.equals(site.getDomain(), sites.get(sites.size() - 1).getDomain())
                        && site.getProtocol() == sites.get(sites.size() - 1).getProtocol();
    }

    public DiffContentsHandler<SingleJavaScriptSettingData> javaScriptDiffContentsHandler() {
        return (lhs, rhs) -> lhs.equals(rhs);
    }

    /**
     * Rows count as the same item when settingType and card position match, without looking at the
     * site, so a different site in the same slot shows up as a content change.
     */
    public DiffItemsHandler<SingleJavaScriptSettingData> javaScriptDiffItemsHandler() {
        return (lhs, rhs) -> lhs.getSettingType() == rhs.getSettingType()
                        && lhs.getItemType() == rhs.getItemType();
    }

    /**
     * All three binders bind the row to the same variable id and attach this ViewModel and
     * mUiChangeViewModel as extras; the layout comes from whichever binder accepts the row's
     * SettingType.
     */
    public ItemBinder<SingleJavaScriptSettingData> javaScriptItemBinder() {
        return new CompositeItemBinder<>(
                        new OtherItemBinder(165, R.layout.java_script_other_layout)
                                        .bindExtra(164, this)
                                        .bindExtra(313, mUiChangeViewModel),
                        new JsItemBinder(165, R.layout.java_script_site_item)
                                        .bindExtra(164, this)
                                        .bindExtra(313, mUiChangeViewModel),
                        new EmptyItemBinder(165, R.layout.java_script_empty_layout)
                                        .bindExtra(164, this)
                                        .bindExtra(313, mUiChangeViewModel));
    }

    /**
     * The raw handler is wrapped with IntervalClickUtils' default interval before the list
     * receives it.
     */
    public ClickHandler<SingleJavaScriptSettingData> javaScriptItemHandler() {
        return IntervalClickUtils.wrapWithDefaultInterval(getHandler());
    }

    /**
     * Loads the site settings and keeps those that are exceptions to the current JavaScript state.
     */
    public void loadData() {
        Logger.infoLog(TAG, "loadData");
        SiteSettingRepository.getInstance().getAllWebSiteListAsync()
                        .thenAccept(result -> {
                            if (result == null || result.getResult() == null) {
                                Logger.infoLog(TAG, "getAllWebSite result is null");
                                return;
                            }
                            ArrayList<SiteSetting> specialSite = new ArrayList<>();
                            // With the switch on, sites whose jsPermission is 2 are kept; with it
                            // off, those whose jsPermission is 1.
                            int currentPermission = SafeUnbox.unbox(javaScriptEnabled.getValue())
                                            ? 2 : 1;
                            for (SiteSetting item : (List<SiteSetting>) result.getResult()) {
                                if (item == null) {
                                    continue;
                                }
                                if (item.getJsPermission() == currentPermission) {
                                    specialSite.add(item);
                                }
                            }
                            // All three outputs come from the same filtered list, so the rows,
                            // isEmpty and isLastSiteItem's reference list agree once dispatched.
                            jsExceptionSites.postValue(specialSite);
                            isEmpty.postValue(ListUtil.isEmpty(specialSite));
                            generateDataFromSiteList(specialSite);
                        });
    }

    @Override
    public void onItemClicked(@Nullable String id) {
        // dummy implement
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String id) {
        // Ignores views that are not CompoundButton and empty ids. Only the id javaScript changes
        // state; the button's checked state becomes the new value and is saved to preferences.
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(id)) {
            return;
        }
        if ("javaScript".equals(id)) {
            setJavaScriptEnabled(((CompoundButton)view).isChecked(), true);
        }
    }

    public final void setSummaryMaxWidth(Context context, int screenWidthDp) {
        // Integer arithmetic: a width converting to 1080 px gives 1080 * 2 / 3 = 720, and the
        // cs_16_dp pixel size is then subtracted.
        int maxWidth = DensityUtil.dpToPx(screenWidthDp) * 2 / 3;
        maxWidth -= ResUtils.getDimensionPixelSize(context, R.dimen.cs_16_dp);
        summaryMaxWidth.setValue(maxWidth);
    }

    /**
     * One list row, which is the header, a site or the empty placeholder; only JS_ITEM rows carry
     * a SiteSetting and an itemType, and the others leave both null.
     */
    public static class SingleJavaScriptSettingData {
        public enum SettingType {
            JS_ITEM, OTHER_ITEM, EMPTY_ITEM;
        }

        @Nullable
        ItemType itemType;

        @Nullable
        SiteSetting siteSetting;

        SettingType settingType;

        public SingleJavaScriptSettingData(SettingType settingType, @Nullable SiteSetting siteSetting) {
            this.siteSetting = siteSetting;
            this.settingType = settingType;
        }

        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        public SettingType getSettingType() {
            return settingType;
        }

        @Nullable
        public SiteSetting getSiteSetting() {
            return siteSetting;
        }

        public void setItemType(@Nullable ItemType itemType) {
            this.itemType = itemType;
        }

        public void setSettingType(SettingType settingType) {
            this.settingType = settingType;
        }

        public void setSiteSetting(@Nullable SiteSetting siteSetting) {
            this.siteSetting = siteSetting;
        }

        /**
         * Compares all three fields, and hashCode uses the same fields; a row mutated through its
         * setters after being hashed no longer matches its old hash.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SingleJavaScriptSettingData that = (SingleJavaScriptSettingData)o;
            return this.settingType == that.settingType
                            && Objects.equals(this.siteSetting, that.siteSetting)
                            && this.itemType == that.itemType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(settingType, siteSetting, itemType);
        }
    }
}
