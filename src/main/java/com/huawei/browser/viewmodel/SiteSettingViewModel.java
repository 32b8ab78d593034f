/*
 * Drives a site settings screen. The constructor reads the JavaScript preference, asks
 * SiteSettingRepository which of five permissions have site entries, and sets the app-query and
 * adaptive-layout flags from ServiceLocationManager and FoldScreenUtil; update repeats the
 * JavaScript and permission reads and also fills the cookies summary. Permission visibility
 * arrives later through promise callbacks, while the other fields change at once through setValue,
 * so construction, update and setSummaryOrTitleMaxWidth belong on the main thread. onItemClicked
 * turns an item key into an activity launch through the shared UiChangeViewModel and passes the
 * key in a "key_permission" extra to the per-permission and all-site screens.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.AdFilterSettingActivity;
import com.huawei.browser.AdaptiveLayoutSettingActivity;
import com.huawei.browser.CookiesActivity;
import com.huawei.browser.JavaScriptSettingActivity;
import com.huawei.browser.R;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.AllSiteActivity;
import com.huawei.browser.setting.SinglePermissionSettingActivity;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.CookieSettingUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

/**
 * SiteSettingViewModel
 *
 */
public class SiteSettingViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "SiteSettingViewModel";
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<String> allSite = new MutableLiveData<>();
    public MutableLiveData<String> locationInfo = new MutableLiveData<>();

    public MutableLiveData<String> mic = new MutableLiveData<>();
    /**
     * Like the other Shown flags for calendar, midi, eme and personalization, this is set only
     * from setOptionShow callbacks and holds no value until the first result arrives.
     */
    public MutableLiveData<Boolean> isMicShown = new MutableLiveData<>();

    public MutableLiveData<Boolean> isCalendarShown = new MutableLiveData<>();

    public MutableLiveData<String> camera = new MutableLiveData<>();

    public MutableLiveData<String> midi = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMidiShown = new MutableLiveData<>();

    public MutableLiveData<String> eme = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEmeShown = new MutableLiveData<>();
    public MutableLiveData<String> personalization = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPersonalizationShown = new MutableLiveData<>();
    public MutableLiveData<String> media = new MutableLiveData<>();

    public MutableLiveData<String> alwaysRequestDesktop = new MutableLiveData<>();

    public MutableLiveData<String> neverSavePwd = new MutableLiveData<>();

    /**
     * Only update fills this, so after construction alone it has no value.
     */
    public MutableLiveData<String> cookies = new MutableLiveData<>();

    public MutableLiveData<Boolean> javaScript = new MutableLiveData<>();

    // screen width of the Activity which uses this ViewModel
    private int mCurrentWidth;
    public final MutableLiveData<Boolean> isAppQueryShown = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adaptiveLayoutShown = new MutableLiveData<>();

    /**
     * Not null-checked here; onItemClicked uses it for every recognised item key.
     */
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * SiteSettingViewModel
     * @param application
     * @param uiChangeViewModel
     */
    public SiteSettingViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        // Read here and again in update, so a change to the preference shows only after update is
        // called.
        javaScript.setValue(BrowserPreferenceManager.getInstance().isJavaScriptEnabled());
        mUiChangeViewModel = uiChangeViewModel;
        // Starts the asynchronous permission lookups; the constructor returns before any of their
        // flags are posted.
        setPermissionShow();
        isAppQueryShown.setValue(ServiceLocationManager.getInstance().isNotificationPushAllowed());
        adaptiveLayoutShown.setValue(FoldScreenUtil.isFoldable());
    }

    /**
     * set the max width for summary and title
     *
     * @param screenWidthDp app screen width, in density-independent pixel
     */
    public void setSummaryOrTitleMaxWidth(int screenWidthDp) {
        int currentScreenWidth = DensityUtil.dpToPx(screenWidthDp);
        // Works in pixels. mCurrentWidth starts at 0, so a first call whose width converts to 0 px
        // returns here without setting summaryMaxWidth.
        if (mCurrentWidth == currentScreenWidth) {
            return;
        }
        mCurrentWidth = currentScreenWidth;
        // Two thirds of the width minus a 16dp dimension resource, multiplying before the integer
        // division. Example: 1080 px and a 48 px dimension give 1080*2/3 = 720, then 720 - 48 =
        // 672.
        summaryMaxWidth.setValue(
                mCurrentWidth * 2 / 3 - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
    }

    private void restoreCookiesOption() {
        int cookiesStatus = CookieSettingUtil.getCookieSettingStatus();
        String[] cookieSettingItems =
                ResUtils.getStringArray(getApplication(), R.array.prefs_browser_ad_cookies_outer);
        // Falls back to the first entry when the stored status is out of range, so the array needs
        // at least one item. Example: with three entries, a status of 3 or -1 becomes 0, and a
        // status of 2 is kept.
        if (cookiesStatus > cookieSettingItems.length - 1 || cookiesStatus < 0) {
            cookiesStatus = 0;
        }
        cookies.setValue(cookieSettingItems[cookiesStatus]);
    }

    // Shows a permission option only when some site has that permission set
    private void setOptionShow(String permission) {
        // An empty name is logged and the method returns, leaving every flag unchanged.
        if (permission == null || TextUtils.isEmpty(permission)) {
            Logger.e(TAG, "setOptionShow, permission is null");
            return;
        }
        Promise promise =
                SiteSettingRepository.getInstance().getUrlListByPermission(permission);
        // A null promise is logged and ends the lookup, so the permission's flag keeps its
        // previous value.
        if (promise == null) {
            Logger.e(TAG, "setOptionShow, SiteSettingProvider.getInstance"
                    + "().getUrlListByPermission(permission) == null");
            return;
        }
        promise.thenAccept(
                (Consumer<Promise.Result>) result -> {
                    if (result == null) {
                        Logger.warn(TAG, "return result is null");
                        return;
                    }
                    // A null result body is ignored without logging; otherwise the result is cast
                    // to List and its size decides visibility, so a list of size 1 gives true and
                    // size 0 gives false.
                    if (result.getResult() != null) {
                        List<?> resultPermissionList = (List<?>) result.getResult();
                        boolean isShown = resultPermissionList.size() != 0;
                        switch (permission) {
                            case "mic":
                                // Uses postValue because this code does not choose the callback's
                                // thread; LiveData accepts postValue from any thread and delivers
                                // the value on the main thread.
                                isMicShown.postValue(isShown);
                                break;
                            case "calendar":
                                isCalendarShown.postValue(isShown);
                                break;
                            case "midi":
                                isMidiShown.postValue(isShown);
                                break;
                            case "eme":
                                isEmeShown.postValue(isShown);
                                break;
                            case "personalization":
                                isPersonalizationShown.postValue(isShown);
                                break;
                            // Only the five names that setPermissionShow passes have a flag, so
                            // the result for any other name is dropped here.
                            default:
                                break;
                        }
                    }
                });
    }

    // The permission option for setting is visible only when it is set, otherwise it is hidden
    private void setPermissionShow() {
        setOptionShow("mic");
        setOptionShow("calendar");
        setOptionShow("eme");
        setOptionShow("midi");
        setOptionShow("personalization");
    }

    @Override
    public void onItemClicked(@Nullable String itemName) {
        if (itemName == null) {
            Logger.e(TAG, "onItemClicked, key == null");
            return;
        }
        switch (itemName) {
            // These keys and the mic-to-personalization group below open the same
            // SinglePermissionSettingActivity; the launches differ only in the key placed in the
            // "key_permission" extra.
            case "popUpAndRedirect":
            case "ads":
            case "media":
            case "appQuery":
            case "autoDownload":
                Intent jumpIntent = new Intent();
                jumpIntent.putExtra("key_permission", itemName);
                SafeIntent intentJump = new SafeIntent(jumpIntent);
                mUiChangeViewModel.startActivity(SinglePermissionSettingActivity.class, intentJump);
                break;
            // These keys open AllSiteActivity instead, with the key passed in the same extra.
            case "allSite":
            case "alwaysRequestDesktop":
            case "neverSavePwd":
                Intent allSiteJumpIntent = new Intent();
                allSiteJumpIntent.putExtra("key_permission", itemName);
                SafeIntent allSiteIntent = new SafeIntent(allSiteJumpIntent);
                mUiChangeViewModel.startActivity(AllSiteActivity.class, allSiteIntent);
                break;
            case "mic":
            case "camera":
            case "locationInfo":
            case "calendar":
            case "midi":
            case "eme":
            case "personalization":
                Intent intent = new Intent();
                intent.putExtra("key_permission", itemName);
                SafeIntent safeIntent = new SafeIntent(intent);
                mUiChangeViewModel.startActivity(SinglePermissionSettingActivity.class, safeIntent);
                break;
            // The remaining keys open their own activity with no extra; an unknown key falls
            // through to default and launches nothing.
            case "adFilter":
                mUiChangeViewModel.startActivity(AdFilterSettingActivity.class);
                break;
            case "cookies":
                mUiChangeViewModel.startActivity(CookiesActivity.class);
                break;
            case "javaScript":
                mUiChangeViewModel.startActivity(JavaScriptSettingActivity.class);
                break;
            case "adaptiveLayout":
                mUiChangeViewModel.startActivity(AdaptiveLayoutSettingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * javaScript and cookies change at once, and the permission flags follow later through
     * postValue.
     */
    public void update() {
        javaScript.setValue(BrowserPreferenceManager.getInstance().isJavaScriptEnabled());
        restoreCookiesOption();
        setPermissionShow();
    }

    /**
     * Empty, so a switch toggle reported here changes nothing.
     */
    @Override
    public void onToggleSwitch(View switchButton, @Nullable String name) {
    }
}
