package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.CustomActivity;
import com.huawei.browser.R;
import com.huawei.browser.SearchEngineManager;
import com.huawei.browser.about.CopyRightManager;
import com.huawei.browser.cache.MiscellaneousInfoCache;
import com.huawei.browser.configserver.model.AboutInfo;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hicloud.report.utils.AccountUtils;

/**
 * 关于页面的ViewModel
 */
public class AboutViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "AboutViewModel";

    /**
     * Prefix put in front of the persistent UUID in initUuId, so the shown text is this label
     * followed by the id.
     */
    private static final String UUID = "UUID:";

    /**
     * URI scheme joined to the contact number to build the dial target in onCallTelClick.
     */
    private static final String TEL = "tel:";

    /**
     * 专门存放about页面LiveData数据
     */
    public static final class AboutLiveData {
        /**
         * 联系方式
         */
        public MutableLiveData<String> contactNo = new MutableLiveData<>();

        /**
         * 咨询地址
         */
        public MutableLiveData<String> techUrl = new MutableLiveData<>();

        /**
         * 当前版本号
         */
        public MutableLiveData<String> appVersion = new MutableLiveData<>();

        /**
         * 版权Content
         */
        public MutableLiveData<String> copyright = new MutableLiveData<>();

        /**
         * uuid
         */
        public MutableLiveData<String> uuidText = new MutableLiveData<>();

        /**
         * filing text
         */
        public MutableLiveData<String> filingText = new MutableLiveData<>();

        /**
         * filing url
         */
        public MutableLiveData<String> filingUrl = new MutableLiveData<>();

        /**
         * 左边标题宽度
         */
        public MutableLiveData<Integer> titleWidth = new MutableLiveData<>();

        /**
         * fans webLink
         */
        public MutableLiveData<String> hwFansWebUrl = new MutableLiveData<>();

        public MutableLiveData<SpannableStringBuilder> displayText = new MutableLiveData<>();

        /**
         * 是否显示fans入口
         */
        public MutableLiveData<Boolean> hwFansVisible = new MutableLiveData<>();
    }

    /**
     * Summary最大宽度
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * 区分about页面和调用cct显示的about页面
     */
    public final MutableLiveData<Boolean> isLaunchFromCct = new MutableLiveData<>();

    /**
     * about页面需要观察的业务数据。
     */
    @NonNull
    public AboutLiveData aboutInfoData;

    /**
     * Last pixel width seen by setSummaryOrTitleMaxWidth. It starts at 0, so the first call with a
     * nonzero width always publishes. A first call that converts to 0 px publishes nothing.
     */
    private int mCurrentWidth = 0;

    /**
     * Each click handler starts its activity through this object without checking it first, so the
     * constructor needs a non-null instance for clicks to work.
     */
    private final UiChangeViewModel mUiChangeViewModel;

    /**
     * 构造函数
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     * @param isLaunchFromCct whether launch from cct
     */
    public AboutViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel,
            Boolean isLaunchFromCct) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        aboutInfoData = new AboutLiveData();
        this.isLaunchFromCct.setValue(isLaunchFromCct);
        // The cache may return null. In that case contactNo and techUrl stay unset, so the call
        // and support clicks do nothing. The fans entry is also hidden, and the filing URL falls
        // back to SearchEngineManager.
        AboutInfo aboutInfo = MiscellaneousInfoCache.getInstance().getAboutInfo();
        if (aboutInfo != null) {
            aboutInfoData.contactNo.setValue(aboutInfo.getContactNo());
            aboutInfoData.techUrl.setValue(aboutInfo.getTechUrl());
        }
        // Visibility depends only on the web link, because isShowHwFans ignores the app link.
        aboutInfoData.hwFansVisible.setValue(isShowHwFans(aboutInfo));
        setTitleWidth(aboutInfoData.titleWidth);
        initAppVersion();
        initUuId();
        initCopyright();
        // Filing uses the same AboutInfo snapshot as the fields above, so one cache read drives
        // the whole initial state.
        initFilingContent(aboutInfo);
    }

    /**
     * 初始化当前版本号。
     */
    private void initAppVersion() {
        String buildTypeString = "release";
        if (TextUtils.equals("release", "codedex")) {
            buildTypeString = "codedex";
        } else if (TextUtils.equals("release", "debug")) {
            buildTypeString = "debug";
        }

        String suffix = "15.0.9.300";
        if (!StringUtils.isEmpty(null)) {
            suffix = "15.0.9.300 (" + (String) null + ", " + (String) null + ", " + buildTypeString + ")";
        }
        // The suffix is passed as the format argument of setting_title_for_about_name, and the
        // formatted text becomes appVersion.
        String versionInfo = ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.setting_title_for_about_name, suffix);
        aboutInfoData.appVersion.setValue(versionInfo);
    }

    /**
     * 初始化版权信息。
     */
    private void initCopyright() {
        int copyrightYear = CopyRightManager.getInstance().getCopyRightYear();
        String copyright = ResourcesUtil.getFormattedString(R.string.browser_copyright, 2015,
                copyrightYear);
        aboutInfoData.copyright.setValue(copyright);
    }

    private void initFilingContent(@Nullable AboutInfo aboutInfo) {
        // The filing line is shown only when ServiceLocationManager allows it. Otherwise
        // filingText and filingUrl stay unset, and onClickFiling has no URL to open.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        // Cloud config can hide filing only when AboutInfo exists. With a null AboutInfo, the
        // filing line is still shown and uses the default URL.
        if (aboutInfo != null && !aboutInfo.isServiceRecordalDisplay()) {
            Logger.infoLog(TAG, "cloud control closure filing no.");
            return;
        }
        initFilingText();
        initFilingUrl(aboutInfo);
    }

    private void initFilingText() {
        String filingText = ResUtils.getString(getApplication(), R.string.about_page_filing);
        aboutInfoData.filingText.setValue(filingText);
    }

    /**
     * Chooses the configured recordal URL when it is non-empty, and otherwise the default from
     * SearchEngineManager. For example, an empty getServiceRecordalUrl() gives the same URL as a
     * null AboutInfo.
     */
    private void initFilingUrl(@Nullable AboutInfo aboutInfo) {
        String filingUrl;
        if (aboutInfo == null) {
            filingUrl = SearchEngineManager.getFilingUrl();
            aboutInfoData.filingUrl.setValue(filingUrl);
        } else {
            String serviceRecordalWebLink = aboutInfo.getServiceRecordalUrl();
            filingUrl = StringUtils.isEmpty(serviceRecordalWebLink) ? SearchEngineManager.getFilingUrl()
                    : serviceRecordalWebLink;
            aboutInfoData.filingUrl.setValue(filingUrl);
        }
    }

    private void initUuId() {
        Application app = getApplication();
        // The UUID line appears only when ProductDataUtils reports a cross-package product.
        // Otherwise an empty string is published.
        String text = ProductDataUtils.isCrossPackage(app) ? UUID + AccountUtils.getPersistentUUID(app) : "";
        aboutInfoData.uuidText.setValue(text);
    }

    private boolean isShowHwFans(@Nullable AboutInfo aboutInfo) {
        // True only when AboutInfo exists and has a non-empty fans web link.
        return aboutInfo != null && !StringUtils.isEmpty(aboutInfo.getHwFansWebLink());
    }

    /**
     * Reports the click event first, then reads AboutInfo again from the cache, so a config
     * refreshed after construction takes effect here. The installed fans app is preferred. When
     * there is no app link, no context, or the app is not installed, it falls back to the web
     * link.
     */
    private void openHwFansClick() {
        EventReporter.getInstance().reportEvent(10011, null);
        final AboutInfo aboutInfo = MiscellaneousInfoCache.getInstance().getAboutInfo();
        if (aboutInfo == null) {
            Logger.errorLog(TAG, "AboutInfo is null");
            return;
        }
        String appLink = aboutInfo.getHwFansAppLink();
        String webLink = aboutInfo.getHwFansWebLink();
        Context context = AppContextHolder.getAppContext();
        if (appLink != null && !StringUtils.isEmpty(appLink) && context != null) {
            Intent intent = SafeParseUri.parseUri(appLink, 1);
            // A parse failure ends the click here and skips the web-link fallback below.
            if (intent == null) {
                Logger.warnLog(TAG, "Parse uri failed.");
                return;
            }
            boolean apkInstalled = PackageUtils.isApkInstalledByIntent(context, intent);
            if (apkInstalled) {
                // 拉起fans应用
                mUiChangeViewModel.startActivityIfNeeded(intent);
                return;
            }
        }
        if (webLink != null && webLink.length() != 0) {
            aboutInfoData.hwFansWebUrl.setValue(webLink);
        } else {
            Logger.errorLog(TAG, "Can not start HwFans app, but no webLink config!");
        }
    }

    private void setTitleWidth(MutableLiveData<Integer> textWidth) {
        int screenWidth = getApplication().getResources().getConfiguration().screenWidthDp;
        // Computes two thirds of the screen width in pixels, minus the cs_16_dp dimension.
        // Multiplying before dividing keeps integer precision. For example, if dpToPx gives 1080
        // and the dimension is 48 px, then 2160 / 3 = 720 and 720 - 48 = 672.
        int width = 2 * DensityUtil.dpToPx(screenWidth) / 3
                - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
        textWidth.setValue(width);
    }

    /**
     * 拨打联系电话
     */
    public void onCallTelClick() {
        String contactNo = aboutInfoData.contactNo.getValue();
        // Returns without dialing when StringUtils judges the contact number empty, including when
        // the cache had no AboutInfo.
        if (StringUtils.isEmpty(contactNo, true)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // NEW_TASK is set because the intent may start outside an activity task.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(TEL + contactNo));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mUiChangeViewModel.startActivityIfNeeded(intent);
    }

    /**
     * 打开备案链接
     */
    public void onClickFiling() {
        Logger.infoLog(TAG, "onClickFiling");
        String url = aboutInfoData.filingUrl.getValue();
        // Any value rejected by CommonUrlUtils.isHttpUrl stops here with a warning, so only links
        // it accepts reach CustomActivity.
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.warnLog(TAG, "onClickFiling: protocol is invalid!");
            return;
        }
        final Intent intent = new Intent(getApplication(), CustomActivity.class);
        // When the page was not opened from CCT, CustomActivity starts in a new task and clears
        // activities above an existing instance. When it was opened from CCT, no flags are added.
        // The same rule is repeated in the other CustomActivity launches.
        if (!SafeUnbox.unbox(isLaunchFromCct.getValue())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("page_type", 19);
        // 打开备案链接
        intent.putExtra("page_url", url);
        mUiChangeViewModel.startActivityIfNeeded(intent);
    }

    /**
     * 配置信息改变时，更新AboutLiveData的titleWidth
     */
    public void onConfigurationChanged() {
        // Recomputes titleWidth from the new configuration's screenWidthDp so the title column
        // follows rotation or resize.
        setTitleWidth(aboutInfoData.titleWidth);
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        // A null key is logged and ignored. Unknown keys fall through the switch without any
        // action.
        if (key == null) {
            Logger.errorLog(TAG, "onItemClicked, key is null");
            return;
        }
        switch (key) {
            case "phone_layout":
                onCallTelClick();
                break;
            case "support_layout":
                openTechnicalSupportUrl();
                break;
            case "fans_layout":
                openHwFansClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onToggleSwitch(View v, @Nullable String key) {
        // empty method
    }

    /**
     * 跳转开源协议界面
     */
    public void openSourceLicenseClick() {
        final Intent intent = new Intent(getApplication(), CustomActivity.class);
        if (!SafeUnbox.unbox(isLaunchFromCct.getValue())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("page_type", 1);
        mUiChangeViewModel.startActivityIfNeeded(intent);
        // The usage event is reported after the launch request.
        EventReporter.getInstance().reportEvent(367, null);
    }

    /**
     * 打开技术支持链接
     */
    public void openTechnicalSupportUrl() {
        String techUrl = aboutInfoData.techUrl.getValue();
        // Both a null and an empty support URL end the click. This is the case when the cache had
        // no AboutInfo.
        if (techUrl == null || techUrl.length() == 0) {
            return;
        }
        final Intent intent = new Intent(getApplication(), CustomActivity.class);
        if (!SafeUnbox.unbox(isLaunchFromCct.getValue())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("page_type", 17);
        // 打开技术支持链接
        intent.putExtra("page_url", aboutInfoData.techUrl.getValue());
        mUiChangeViewModel.startActivityIfNeeded(intent);
        EventReporter.getInstance().reportEvent(366, null);
    }

    /**
     * 设置Summary或标题的最大宽度
     *
     * @param screenWidthDp 屏幕宽度
     * @param arrayWidth dropDown图标宽度
     */
    public void setSummaryOrTitleMaxWidth(int screenWidthDp, int arrayWidth) {
        // Publishes a new summaryMaxWidth only when the pixel width changes. The value is the
        // width minus cs_56_dp minus arrayWidth. For example, with 1080 px, a 168 px dimension and
        // arrayWidth 72, the result is 1080 - 168 - 72 = 840. Repeated calls with the same width
        // leave observers untouched.
        int currentWidth = DensityUtil.dpToPx(screenWidthDp);
        if (mCurrentWidth != currentWidth) {
            mCurrentWidth = currentWidth;
            summaryMaxWidth.setValue(currentWidth - ResUtils.getDimensionPixelSize(getApplication(),
                    R.dimen.cs_56_dp)
                    - arrayWidth);
        }
    }
}
