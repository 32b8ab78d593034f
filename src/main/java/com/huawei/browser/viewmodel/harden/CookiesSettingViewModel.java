/*
 * Backs the cookie settings screen: it holds the global cookie switch and the third-party cookie
 * check state in LiveData, and narrows a loaded site list down to the sites whose cookie
 * permission matches the current mode. onSiteListLoaded receives the site data and posts three
 * values: the filtered list, an empty flag and the row list. generateDataFromSiteList builds the
 * row list as one header row followed by either the site rows or a single empty row. The binding
 * methods supply the row binders, the diff rules and a click handler that opens the per-site
 * settings screen through the shared UiChangeViewModel.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ob.ObReporter;
import com.huawei.browser.ob.event.setting.SiteSettingClickEvent;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.widget.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffItemsHandler;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

public class CookiesSettingViewModel extends AndroidViewModel
        implements SettingItemListener {

    private static final String COOKIES_KEY = "cookies_enable";
    private static final String THREAD_COOKIES_KEY = "third_cookies_enable";
    private static final String TAG = "CookiesSettingViewModel";
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    public MutableLiveData<Boolean> cookiesEnabled = new MutableLiveData<>();

    public MutableLiveData<Boolean> thirdCookiesChecked = new MutableLiveData<>();

    // Sites whose cookie status matches the current cookie mode
    public MutableLiveData<List<SiteSetting>> cookiesExceptionSites =
            new MutableLiveData<>();

    // cookie setting data list to show item in UI
    public MutableLiveData<List<CookieSettingItem>> singleCookieSettingDataList =
            new MutableLiveData<>();

    /**
     * Posted in onSiteListLoaded together with cookiesExceptionSites, as true when the filtered
     * site list has no entries.
     */
    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    /**
     * Shared UI view model passed in at construction; openSiteSetting uses it to start the
     * per-site activity, and every row layout receives it as a binding extra.
     */
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * 类的构造函数
     *
     * @param application    应用实例
     * @param uiChangeViewModel   UI变更视图模型
     */
    public CookiesSettingViewModel(Application application,
        UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // cookiesEnabled is seeded from stored preferences here, before any site list arrives,
        // because onSiteListLoaded reads it to choose which permission status to keep.
        setCookiesEnabled(BrowserPreferenceManager.getInstance().isCookiesEnabled());

        // The checkbox is checked when the stored flag says third-party cookies are not disabled,
        // so the UI value is the inverse of the preference.
        thirdCookiesChecked.setValue(!BrowserPreferenceManager.getInstance().isThirdCookiesDisabled());
        setSummaryMaxWidth(application.getApplicationContext(),
                application.getResources().getConfiguration().screenWidthDp);
    }

    @Override
    public native void onItemClicked(String tag);

    public native void loadData();

    private native void setCookiesEnabled(boolean enabled);

    public native boolean isLastSiteItem(SiteSetting site);

    public native void setThirdCookiesDisable(boolean onDisable);

    public native void onCheckedChanged(View v);

    @Override
    public native void onToggleSwitch(View view, String switchKey);

    /**
     * Builds the row list as a header row (OTHER_ITEM, no site) first, then either one COOKIE_ITEM
     * per non-null site or, for an empty input, a single EMPTY_ITEM. For three sites the result
     * has four rows, and the site rows take positions from FakeCardViewUtil.getItemType(0, 3), (1,
     * 3) and (2, 3). Positions use the index and size of the input list, so a skipped null entry
     * still counts toward them. postValue delivers the list, which lets this run off the main
     * thread.
     */
    private void generateDataFromSiteList(@NonNull ArrayList<SiteSetting> sites) {
        List<CookieSettingItem> list = new ArrayList<>();
        int size = sites.size();
        CookieSettingItem remindMeText = new CookieSettingItem(CookieSettingItem.ItemType.OTHER_ITEM, null);
        list.add(remindMeText);

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                SiteSetting site = sites.get(i);
                if (site != null) {
                    CookieSettingItem item =
                            new CookieSettingItem(CookieSettingItem.ItemType.COOKIE_ITEM, site);
                    item.setItemPosition(FakeCardViewUtil.getItemType(i, size));
                    list.add(item);
                }
            }
        } else {
            CookieSettingItem empty = new CookieSettingItem(CookieSettingItem.ItemType.EMPTY_ITEM, null);
            list.add(empty);
        }
        singleCookieSettingDataList.postValue(list);
    }

    /**
     * cookiesItemHandler attaches this to every row, so header and empty rows, which carry no
     * site, are ignored here. For a site row it reports a click event, then starts
     * SingleSiteSettingActivity with the URL from SettingConstants.buildSiteUrl under the extra
     * "key_url".
     */
    public void openSiteSetting(CookieSettingItem item, View view) {
        SiteSetting site = item.getSite();
        if(site == null){
            return;
        }

        ObReporter.getInstance().report(433,
                new SiteSettingClickEvent("1"));

        SafeIntent intent = new com.huawei.hicloud.base.secure.SafeIntent(null);
        intent.putExtra("key_url", SettingConstants.buildSiteUrl(site));
        mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class,
                intent);
    }

    // 以下为Binding相关
    public DiffContentsHandler<CookieSettingItem> cookiesDiffContentsHandler(){
        // Two rows count as having the same content when their type and card position match. The
        // site itself is not compared, so a different site at the same type and position does not
        // count as changed content.
        return (cookiesItem, newItem) -> cookiesItem.getItemType() == newItem.getItemType()
                && cookiesItem.getItemPosition() == newItem.getItemPosition();
    }
    public DiffItemsHandler<CookieSettingItem> cookiesDiffItemsHandler(){
        // Row identity is left to CookieSettingItem.equals.
        return (cookiesItem, newItem) -> cookiesItem.equals(newItem);
    }
    public ClickHandler<CookieSettingItem> cookiesItemHandler(){
        return this::openSiteSetting;
    }

    /**
     * Combines three conditional binders (header, site and empty), each with its own layout, and
     * each child's canHandle decides which rows it binds. All three receive the same two extras,
     * this view model and the UI change view model, so every layout can call back into either.
     */
    public ItemBinder<CookieSettingItem> singleCookieItemViewBinder(){
        return new CompositeItemBinder<>(
            new CookiesOtherItemBinder(164,
                com.huawei.browser.R.layout.cookies_setting_other)
                .bindExtra(114, this)
                .bindExtra(2, mUiChangeViewModel),
            new CookiesSiteItemBinder(
                164, com.huawei.browser.R.layout.cookies_site_item)
                .bindExtra(114, this)
                .bindExtra(2, mUiChangeViewModel),
            new CookiesEmptyItemBinder(164,
                R.layout.cookies_setting_empty)
                .bindExtra(114, this)
                .bindExtra(2, mUiChangeViewModel)
        );
    }

    /**
     * Receives the result of the site-list load and keeps each non-null site whose cookie
     * permission equals the status picked below. Example: with cookies enabled and permissions 2,
     * 1, 2, the first and third sites are kept, isEmpty is posted as false, and the row list
     * becomes a header plus two site rows. A null result or a null payload only logs, so the three
     * LiveData values keep whatever they last held.
     */
    public void onSiteListLoaded(final Promise.Result result) {
        ArrayList<SiteSetting> filteredSites = new ArrayList<>();
        // status 2 is kept while cookies are enabled, status 1 otherwise
        int filteredStatus =
                SafeUnbox.unbox(cookiesEnabled.getValue())
                        ? 2
                        : 1;
        if (result != null && result.getResult() != null) {
            for (SiteSetting site : (List<SiteSetting>) result.getResult()) {
                if (site != null && site.getCookiesPermission() == filteredStatus) {
                    filteredSites.add(site);
                }
            }
            cookiesExceptionSites.postValue(filteredSites);
            isEmpty.postValue(ListUtil.isEmpty(filteredSites));
            generateDataFromSiteList(filteredSites);
        } else {
            Logger.i(TAG, "getAllWebSite result is null");
        }
    }

    public final native void setSummaryMaxWidth(Context context, int mScreenWidthDp);

    /**
     * Binder for site rows, using the cookies_site_item layout.
     */
    private static class CookiesSiteItemBinder extends ConditionalDataBinder<CookieSettingItem> {

        CookiesSiteItemBinder(int itemBindingViewModelId,
            int itemBindingLayoutId) {
            super(itemBindingViewModelId, itemBindingLayoutId);
        }

        @Override
        public native boolean canHandle(CookieSettingItem cookieSettingItem);
    }

    /**
     * Binder for the header row, using the cookies_setting_other layout.
     */
    private static class CookiesOtherItemBinder extends
            ConditionalDataBinder<CookieSettingItem> {

        CookiesOtherItemBinder(int itemBindingViewModelId,
            int itemBindingLayoutId) {
            super(itemBindingViewModelId, itemBindingLayoutId);
        }

        @Override
        public native boolean canHandle(CookieSettingItem cookieSettingItem);
    }

    /**
     * Binder for the single row shown when no site matches, using the cookies_setting_empty
     * layout.
     */
    private static class CookiesEmptyItemBinder
            extends ConditionalDataBinder<CookieSettingItem> {

        CookiesEmptyItemBinder(int itemBindingViewModelId,
            int itemBindingLayoutId) {
            super(itemBindingViewModelId, itemBindingLayoutId);
        }

        @Override
        public native boolean canHandle(CookieSettingItem cookieSettingItem);
    }

    /**
     * cookie设置项目
     */
    public static class CookieSettingItem {
        /**
         * Row model holding the row kind, the site it shows (null for header and empty rows) and
         * its card position. generateDataFromSiteList sets the position only on site rows, so it
         * stays null on the others.
         */
        ItemType itemType;

        SiteSetting site;

        ItemType itemPosition;

        /**
         * 类的构造函数
         * @param itemType  项目类型
         * @param site    站点
         */
        public CookieSettingItem(ItemType itemType, SiteSetting site) {
            this.itemType = itemType;
            this.site = site;
        }

        public native ItemType getItemType();

        public native void setItemType(ItemType itemType);

        public native SiteSetting getSite();

        public native void setSite(SiteSetting site);

        public native ItemType getItemPosition();

        public native void setItemPosition(ItemType itemPosition);

        @Override
        public native boolean equals(Object obj);

        @Override
        public native int hashCode();

        /**
         * COOKIE_ITEM carries a site, OTHER_ITEM is the header row at the top, and EMPTY_ITEM
         * takes the place of site rows when the filtered list is empty.
         */
        public enum ItemType {
            COOKIE_ITEM, OTHER_ITEM, EMPTY_ITEM
        }
    }
}
