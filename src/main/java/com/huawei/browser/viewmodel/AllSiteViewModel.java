/*
 * Loads site settings asynchronously and shows either every site or only the sites that match one
 * permission, chosen by the permission string passed at construction. "alwaysRequestDesktop" and
 * "neverSavePwd" filter the list and show matching tips; "allSite" keeps the full list with tips
 * hidden. Each load tags items by position for card-style rows before posting the list. onResume
 * reloads, so changes made on the single-site page appear on return. Item taps are throttled and
 * open SingleSiteSettingActivity with the site URL.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IntervalClickUtils;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有网站，始终请求桌面版视图、不保存密码网站数据源
 *
 */
public class AllSiteViewModel extends AndroidViewModel {
    private static final String TAG = "AllSiteViewModel";
    public MutableLiveData<List<SiteSetting>> settingList = new MutableLiveData<List<SiteSetting>>();
    public MutableLiveData<String> permissionTips = new MutableLiveData<>();
    public MutableLiveData<String> permissionWebSiteTips = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTipsVisible = new MutableLiveData<>();
    private UiChangeViewModel mUiChangeViewModel;
    /**
     * Selects both the tip texts and the list filter; it is fixed for the view model's lifetime.
     */
    private final String permission;

    public AllSiteViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel, String permission) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        this.permission = permission;
        // Starts the first asynchronous load; the list LiveData stays unset until the repository
        // completes.
        getWebSiteInfoList();
    }

    /**
     * 网站对应权限，跳转到对应网站详情页面
     *
     * @return ClickHandler<SiteSetting>
     */
    private ClickHandler<SiteSetting> getHandler() {
        // Reports event 433, then passes the URL built from the tapped setting as the "key_url"
        // extra wrapped in a SafeIntent.
        return (setting, view) -> {
            EventReporter.getInstance().reportEvent(433,
                    new MetricsDataModel.TypeReportData("1"));
            Intent intent = new Intent();
            intent.putExtra("key_url", SettingConstants.buildSiteUrl(setting));
            SafeIntent safeIntent = new SafeIntent(intent);
            mUiChangeViewModel.startActivity(SingleSiteSettingActivity.class, safeIntent);
        };
    }

    /**
     * Filters on the permission: "alwaysRequestDesktop" keeps entries whose user agent is 4, and
     * "neverSavePwd" keeps entries whose save-password value is 2. Null entries are skipped. Any
     * other permission logs an error and returns an empty list.
     */
    private ArrayList<SiteSetting> getSiteList(@NonNull List<SiteSetting> settingList) {
        ArrayList<SiteSetting> siteList = new ArrayList<>();
        if ("alwaysRequestDesktop".equals(permission)) {
            for (SiteSetting siteSetting : settingList) {
                if (siteSetting != null && siteSetting.getUserAgent() == 4) {
                    siteList.add(siteSetting);
                }
            }
        } else if ("neverSavePwd".equals(permission)) {
            for (SiteSetting siteSetting : settingList) {
                if (siteSetting != null && siteSetting.getSavePassword() == 2) {
                    siteList.add(siteSetting);
                }
            }
        } else {
            Logger.errorLog(TAG, "error permission");
        }
        return siteList;
    }

    private void getWebSiteInfoList() {
        // An empty permission stops here, so neither tips nor list are ever published.
        if (TextUtils.isEmpty(permission)) {
            Logger.errorLog(TAG, "permission is null");
            return;
        }
        if ("alwaysRequestDesktop".equals(permission)) {
            isTipsVisible.setValue(true);
            permissionTips.setValue(
                    ResUtils.getString(getApplication(), R.string.prefs_site_setting_always_request_desktop_tips));
            permissionWebSiteTips.setValue(ResUtils.getString(getApplication(),
                    R.string.prefs_site_setting_always_request_desktop_website_list_tips));
        } else if ("neverSavePwd".equals(permission)) {
            isTipsVisible.setValue(true);
            permissionTips.setValue(ResUtils.getString(getApplication(), R.string.prefs_site_setting_never_save_pwd_tips));
            permissionWebSiteTips.setValue(ResUtils.getString(getApplication(), R.string.prefs_site_setting_never_save_pwd_website_list_tips));
        } else {
            isTipsVisible.setValue(false);
        }
        // postValue is used because it can be called from any thread. Item types are set before
        // posting so the adapter never sees untagged rows. A null response or null result leaves
        // the previous list in place.
        SiteSettingRepository.getInstance().getAllWebSiteListAsync().thenAccept(siteSettingList -> {
            if (siteSettingList != null && siteSettingList.getResult() != null) {
                List<SiteSetting> sourceList;
                if ("allSite".equals(permission)) {
                    sourceList = siteSettingList.getResult();
                } else {
                    sourceList = getSiteList(siteSettingList.getResult());
                }
                updateItemType(sourceList);
                settingList.postValue(sourceList);
            } else {
                Logger.infoLog(TAG, "add result is null");
            }
        });
    }

    /**
     * Gives each row its position role: for size 3 the roles are FIRST, MIDDLE, LAST, and a single
     * row is SINGLE_ITEM.
     */
    private void setItemType(SiteSetting item, int index, int size) {
        if (size == 1) {
            item.setItemType(ItemType.SINGLE_ITEM);
        } else if (index == 0) {
            item.setItemType(ItemType.FIRST_ITEM);
        } else if (index == size - 1) {
            item.setItemType(ItemType.LAST_ITEM);
        } else {
            item.setItemType(ItemType.MIDDLE_ITEM);
        }
    }

    private void updateItemType(List<SiteSetting> searchGroup) {
        if (ListUtil.isEmpty(searchGroup)) {
            return;
        }
        for (int i = 0; i < searchGroup.size(); i++) {
            setItemType(searchGroup.get(i), i, searchGroup.size());
        }
    }

    /**
     * Picks the empty-list text by permission; "allSite" and any other value fall back to the
     * generic no-website text.
     */
    public String getEmptyTextFromPermission() {
        if ("alwaysRequestDesktop".equals(permission)) {
            return ResUtils.getString(AppContextHolder.getAppContext(), R.string.prefs_no_always_request_desktop_sites);
        }
        if ("neverSavePwd".equals(permission)) {
            return ResUtils.getString(AppContextHolder.getAppContext(), R.string.prefs_no_never_save_pwd_sites);
        }
        return ResUtils.getString(AppContextHolder.getAppContext(), R.string.prefs_site_setting_no_website);
    }

    /**
     * True for the row that closes a card, either LAST_ITEM or SINGLE_ITEM; null gives false.
     */
    public boolean isLastItem(SiteSetting siteSetting) {
        if (siteSetting == null) {
            return false;
        }
        return ItemType.LAST_ITEM.equals(siteSetting.getItemType())
                || ItemType.SINGLE_ITEM.equals(siteSetting.getItemType());
    }

    public void onResume() {
        getWebSiteInfoList();
    }

    public DiffContentsHandler<SiteSetting> webSiteDiffContentsHandler() {
        // Also compares item type, so a row whose position role changes is rebound. For example, a
        // former last row becomes a middle row after a site is appended.
        return (siteSetting, update) -> siteSetting.equals(update) && siteSetting.getItemType() == (update.getItemType());
    }

    public DiffItemsHandler<SiteSetting> webSiteDiffItemsHandler() {
        // Treats every old and new pair as the same item, so the diff is driven only by the
        // contents handler.
        return (oldItem, newItem) -> true;
    }

    /**
     * 点击事件监听处理
     *
     * @return ClickHandler<SiteSetting> 网站信息项
     */
    public ClickHandler<SiteSetting> webSiteItemHandler() {
        // Wraps the tap handler with the default interval so rapid repeated taps do not open the
        // detail page more than once.
        return IntervalClickUtils.wrapWithDefaultInterval(getHandler());
    }

    public ItemBinder<SiteSetting> webSiteItemViewBinder() {
        // Binds the item layout and passes this view model and the UI change model as extra
        // binding variables, so rows can call isLastItem and open pages.
        return new ItemBinderBase<SiteSetting>(267, R.layout.setting_site_setting_item_layout).bindExtra(8,
                this).bindExtra(313, mUiChangeViewModel);
    }
}
