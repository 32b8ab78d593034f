/*
 * Backs the settings screen where the user picks a home page mode and edits a custom home page
 * URL. The constructor builds the selectable mode list from preferences, loads the stored custom
 * URL into the edit state, and registers for child-mode changes, which onCleared undoes. Item
 * clicks go through changeStatus. For modes 1 and 2 it writes the mode directly; for 0, 3 or any
 * other value it first requests a service-mode sign and writes the mode only from that callback.
 * Text and focus callbacks keep mEditUrlContent, urlPrompt, isUrlIllegal and isUrlActived in step
 * through checkEditUrl.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CustomHomePageViewModel extends AndroidViewModel implements ChildModeStatusChangeListener {
    /**
     * Length limit applied by checkEditUrl to the untrimmed input: 1024 characters pass, 1025 fail
     * with the "maximum length" prompt.
     */
    public static final int CUSTOM_HOME_PAGE_URL_MAX_LENGTH = 1024;

    /**
     * String resources chosen by getTextByHomePageMode: mode 0 and unknown modes map to DEFAULT, 2
     * to BLANK, 1 to CUSTOM, 3 to OPERATOR.
     */
    static final int DEFAULT = R.string.default_home_page;

    static final int BLANK = R.string.blank_home_page;

    static final int CUSTOM = R.string.custom_page_site;

    static final int OPERATOR = R.string.operator_home_page;

    public static final int NO_FOCUS_HEIGHT = 1;

    public static final int FOCUS_HEIGHT = 2;

    private static final String TAG = "CustomHomePageViewModel";

    private static final int INVALID_MODE = -1;

    /**
     * Set only in the constructor, with the new-tab URL shown as empty.
     */
    public MutableLiveData<String> urlAddress = new MutableLiveData<>();

    public MutableLiveData<String> urlActionTitle = new MutableLiveData<>();

    /**
     * True only when the stored custom URL, after the new-tab mapping, was non-empty at
     * construction.
     */
    public MutableLiveData<Boolean> isShowEditUrlButton = new MutableLiveData<>();

    /**
     * Error text from the URL checks; empty string means no error.
     */
    public MutableLiveData<String> urlPrompt = new MutableLiveData<>();

    /**
     * Rebuilt by getCustomHomePageInfoList on construction, after a mode change completes and on
     * every child-mode change.
     */
    public MutableLiveData<List<HomePageItem>> customHomePageData = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlActived = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlIllegal = new MutableLiveData<>();

    public MutableLiveData<Integer> urlSeparatorHeight = new MutableLiveData<>();

    /**
     * 通知界面显示添加自定义首页url的入口。
     */
    public final SingleLiveEvent<Boolean> addCustomItemView = new SingleLiveEvent<>();

    /**
     * 首页模式切换后通知界面，值表示是否切换为默认首页。
     */
    public final SingleLiveEvent<Boolean> activityResult = new SingleLiveEvent<>();

    /**
     * Latest text from the URL field, validated on each text or focus change.
     */
    String mEditUrlContent = "";

    boolean mHasFocus = false;

    private UiChangeViewModel mUiChangeViewModel;

    public CustomHomePageViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // Runs after super so getApplication is available for loading item texts.
        customHomePageData.setValue(getCustomHomePageInfoList());
        String customUrl = BrowserPreferenceManager.getInstance().getCustomHomePageUrl();
        // The new-tab URL counts as no custom URL, so the field starts empty and the edit button
        // is hidden.
        if ("hwwebview://newtab/".equalsIgnoreCase(customUrl)) {
            customUrl = "";
        }
        urlAddress.setValue(customUrl);
        isShowEditUrlButton.setValue(!TextUtils.isEmpty(customUrl));
        updateEditUrlContent();

        // Matched by the removal in onCleared.
        ChildModeManager.getInstance().addChildModeStatusListener(this);
    }

    private void checkServiceModeSign(@NonNull final Action1<Boolean> action) {
        ServiceModeManager.getInstance().requestServiceModeSign(1, action, mUiChangeViewModel);
    }

    /**
     * If the preference manager is null this returns without invoking call, so callers get no
     * completion. The operator flag is set only for status 3 outside trial mode and cleared for
     * every other status.
     */
    private void doChangeHomePage(int status, @Nullable Action0 call) {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        if (preferenceManager == null) {
            return;
        }
        HomePageUtils.setHomePageMode(status);
        preferenceManager.setOperatorHomePageEnabled(status == 3 && !ServiceModeManager.getInstance().isTrialMode());
        if (call != null) {
            call.call();
        }
    }

    public static String getCustomHomePageUrl() {
        return BrowserPreferenceManager.getInstance().getCustomHomePageUrl();
    }

    /**
     * 重置自定义首页设置项
     */
    public static void resetCustomHomePageSetting() {
        // Writes -1 and then re-applies the stored custom mode, so both values pass through
        // HomePageUtils.setHomePageMode.
        Logger.infoLog(TAG, "resetCustomHomePageSetting");
        HomePageUtils.setHomePageMode(-1);
        HomePageUtils.setHomePageMode(BrowserPreferenceManager.getInstance().getCustomHomePageMode());
    }

    /**
     * If the user declines the sign in trial mode, a fallback is written instead: stored mode 1
     * keeps 1, and any other stored mode, such as 0, becomes 2. Outside trial mode a decline
     * changes nothing and call never runs.
     */
    public void changeStatus(int type, @Nullable final Action0 call) {
        Logger.infoLog(TAG, "changeStatus " + type);
        switch (type) {
            case 1:
            case 2:
                doChangeHomePage(type, call);
                break;
            case 0:
            case 3:
            default:
                checkServiceModeSign(agreed -> {
                    if (!SafeUnbox.unbox(agreed)) {
                        Logger.infoLog(TAG, "not agree full mode, can't change home page mode except blank mode.");
                        if (ServiceModeManager.getInstance().isTrialMode()) {
                            doChangeHomePage(
                                BrowserPreferenceManager.getInstance().getCustomHomePageMode() != 1 ? 2 : 1,
                                call);
                        }
                        return;
                    }
                    doChangeHomePage(type, call);
                });
                break;
        }
    }

    /**
     * 检查自定义页面url是否合法。空串为合法。
     *
     * @param url 输入的url
     * @return 合法返回true，其它返回false
     */
    public boolean checkEditUrl(String url) {
        if (url == null) {
            Logger.infoLog(TAG, "url is null!");
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        } else if ("".equals(url)) {
            Logger.infoLog(TAG, "url is empty");
            urlPrompt.setValue("");
            isUrlIllegal.setValue(false);
            isUrlActived.setValue(false);
            return true;
        }
        // Length is checked before trimming, so 1025 spaces report "too long" rather than "all
        // space".
        boolean isLenLegal = url.length() <= CUSTOM_HOME_PAGE_URL_MAX_LENGTH;
        if (!isLenLegal) {
            Logger.infoLog(TAG, "url is too long!");
            urlPrompt.setValue(AppContextHolder.getAppContext().getString(R.string.rename_maximun_length_reached));
            isUrlIllegal.setValue(true);
            return false;
        }

        if (url.trim().length() == 0) {
            Logger.infoLog(TAG, "all space!");
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }

        // Validity is judged on the trimmed, formatted form, not on the raw input.
        String compatibleUrl = BookmarkUtils.formatUrl(url.trim());
        if (!(URLUtil.isValidUrl(compatibleUrl))) {
            Logger.infoLog(TAG, "url is illegal web url!");
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }

        Logger.infoLog(TAG, "url is legal!");
        urlPrompt.setValue("");
        isUrlIllegal.setValue(false);
        return true;
    }

    /**
     * Re-runs validation on the stored edit text only for its LiveData side effects; the result is
     * discarded.
     */
    public void checkEditUrlContent() {
        checkEditUrl(mEditUrlContent);
    }


    public DiffContentsHandler<HomePageItem> customHomePageDiffContentsHandler() {
        // Two rows show the same content when both their checked state and their text match.
        return (original, second) -> original.isChecked() == second.isChecked()
                && StringUtils.equals(original.getText(), second.getText());
    }

    public DiffItemsHandler<HomePageItem> customHomePageDiffItemsHandler() {
        // Reports every pair as the same item, leaving change detection to the contents handler.
        return (original, second) -> true;
    }

    /**
     * 自定义首页点击操作：点击未选中的选项时切换到该首页模式
     */
    public ClickHandler<HomePageItem> customHomePageItemHandler() {
        Logger.infoLog(TAG, "customHomePageItemHandler");
        return (item, view) -> {
            if (!item.isChecked()) {
                // Picking the default mode while the home page is enabled also resets the browser
                // style to normal.
                if (item.getType() == 0 && HomePageUtils.isHomePageEnabled()) {
                    Logger.infoLog(TAG, "Change home page style to classific, automatically");
                    BrowserPreferenceManager.getInstance().setBrowserStyle("browser_style_normal");
                    BrowserPreferenceManager.getInstance().setBrowserStyleFlag(false);
                }

                if (item.getType() == 1) {
                    Logger.infoLog(TAG, "CUSTOM_MODE");
                    // Custom mode with no stored URL only asks the UI to show the add-URL entry;
                    // the mode stays unchanged.
                    if (TextUtils.isEmpty(BrowserPreferenceManager.getInstance().getCustomHomePageUrl())) {
                        addCustomItemView.setValue(true);
                        return;
                    }
                }

                // Runs only when the mode write completes. activityResult is true when the stored
                // mode is now 0, the list is rebuilt so the check mark moves, and accessibility is
                // refreshed only when the stored mode equals the clicked type.
                changeStatus(item.getType(), () -> {
                    int storedMode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
                    activityResult.setValue(storedMode == 0);
                    customHomePageData.setValue(getCustomHomePageInfoList());
                    EventReporter.getInstance().reportEvent(447,
                            new MetricsDataModel.CustomHomePageData(storedMode));
                    if (BrowserPreferenceManager.getInstance().getCustomHomePageMode() == item.getType()) {
                        ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.radio_button);
                    }
                });
            }
        };
    }

    public ItemBinder<HomePageItem> customHomePageItemViewBinder() {
        // Binds each row to the item layout and passes this view model as an extra binding
        // variable.
        return new ItemBinderBase<HomePageItem>(
                59, R.layout.setting_custom_home_page_item).bindExtra(325, this);
    }

    private int getTextByHomePageMode(int mode) {
        switch (mode) {
            case 3:
                return OPERATOR;
            case 2:
                return BLANK;
            case 1:
                return CUSTOM;
            case 0:
            default:
                return DEFAULT;
        }
    }

    /**
     * Returns modes in display order: 0, 2, then 3 only if a carrier URL exists, then 1. For
     * example, [0, 2, 3, 1] with a carrier URL and [0, 2, 1] without.
     */
    private List<Integer> getSelfSetHomePageValueList() {
        List<Integer> homePageValueList = new ArrayList<>();
        homePageValueList.add(0);
        homePageValueList.add(2);
        String carrierHomePageUrl = ThirdPartyHomePageUrlManager.getInstance()
                .getCarrierHomePageUrl(AppContextHolder.getAppContext());
        if (!TextUtils.isEmpty(carrierHomePageUrl)) {
            homePageValueList.add(3);
        }
        homePageValueList.add(1);
        return homePageValueList;
    }

    /**
     * Returns the type of the last row, or -1 for an empty or missing list. With the current order
     * this is 1.
     */
    private int getLastCustomHomePageMode() {
        List<HomePageItem> homePageData = customHomePageData.getValue();
        if (ArrayUtils.isEmpty(homePageData)) {
            Logger.infoLog(TAG, "selfSetHomePageValueList is null");
            return -1;
        }

        HomePageItem lastItem = ArrayUtils.get(homePageData, ArrayUtils.size(homePageData) - 1, null);
        return Optional.ofNullable(lastItem).map(item -> item.getType()).orElse(-1);
    }

    public boolean isLastItem(int mode) {
        return mode == getLastCustomHomePageMode();
    }

    /**
     * A row is checked when its mode equals the stored mode. If the stored mode is not listed, for
     * example 3 with no carrier URL, no row is checked.
     */
    public final List<HomePageItem> getCustomHomePageInfoList() {
        List<Integer> homePageValueList = getSelfSetHomePageValueList();
        List<HomePageItem> customHomePageInfoList = new ArrayList<>();
        int homePageMode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        for (Integer mode : homePageValueList) {
            HomePageItem item = new HomePageItem();
            item.setType(mode);
            String homePageText =  ResUtils.getString(getApplication(), getTextByHomePageMode(mode));
            item.setText(homePageText);
            item.setChecked(homePageMode == item.getType());
            customHomePageInfoList.add(item);
        }
        return customHomePageInfoList;
    }

    @Override
    public void onChildModeStatusChanged(boolean isChildModeOpen) {
        Logger.debugLog(TAG, "onChildModeStatusChanged open: " + isChildModeOpen);
        // Rebuilds the list whatever the new child-mode state is.
        customHomePageData.setValue(getCustomHomePageInfoList());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ChildModeManager.getInstance().removeChildModeStatusListener(this);
    }

    public void onUrlFocusChange(boolean hasFocus) {
        Logger.infoLog(TAG, "onUrlFocusChange hasFocus " + hasFocus);
        mHasFocus = hasFocus;
        // Validation runs first. For empty text it sets isUrlActived false, and the next line then
        // sets it again.
        checkEditUrl(mEditUrlContent);
        // The field is active only when it has focus and holds non-empty text.
        isUrlActived.setValue(hasFocus && !StringUtils.isEmpty(mEditUrlContent));
    }

    public void onUrlTextChanged(CharSequence textString, int start, int before, int count) {
        Logger.debugLog(TAG, "onUrlTextChanged count " + count);
        // Positive count means characters were inserted; activity then follows focus. Deletions
        // leave it unchanged unless the text becomes empty, in which case checkEditUrl clears it.
        if (count > 0) {
            isUrlActived.setValue(mHasFocus);
        }
        mEditUrlContent = String.valueOf(textString);
        checkEditUrl(mEditUrlContent);
    }

    public void showAddCustomUrlDialog() {
        // Sends true only while the stored mode is custom (1); any other mode sends false.
        addCustomItemView.setValue(BrowserPreferenceManager.getInstance().getCustomHomePageMode() == 1);
    }

    public boolean strictCheckUrl(String url) {
        // Passes when the fixed-up URL is a URL type or the raw URL is the home blank URL. A pass
        // does not clear an earlier prompt or illegal flag.
        if (!UrlUtils.isUrlType(UrlUtils.fixupUrl(url))
            && !UrlUtils.isHomeBlankUrl(url)) {
            Logger.infoLog(TAG, "strictCheckUrl is not url or blank!");
            urlPrompt.setValue(AppContextHolder.getAppContext().getString(R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }
        return true;
    }

    /**
     * 自定义首页页面中需要显示自定义首页url内容。
     */
    public final void updateEditUrlContent() {
        String customUrl = getCustomHomePageUrl();
        // Applies the same new-tab-to-empty mapping as the constructor but leaves urlAddress
        // untouched.
        mEditUrlContent = "hwwebview://newtab/".equalsIgnoreCase(customUrl) ? "" : customUrl;
    }

    /**
     * One row of the mode list: its mode number, display text and checked state, built fresh by
     * getCustomHomePageInfoList.
     */
    public static class HomePageItem {
        private int type;

        @Nullable
        private String text;

        private boolean checked;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Nullable
        public String getText() {
            return text;
        }

        public void setText(@Nullable String text) {
            this.text = text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
