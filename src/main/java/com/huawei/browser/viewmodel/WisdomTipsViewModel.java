/*
 * Abstract view model that holds the observable state for the smart tips container and the website
 * info and settings card, and declares the operations a subclass must supply. Views read the
 * public LiveData fields, while the abstract methods carry the logic: showing and hiding tips,
 * handling the ad filter and adaptive relayout switches, permission and settings labels, and the
 * privacy report. Every LiveData here is built with no initial value, so getValue returns null
 * until a subclass sets one. The search bar tip state is kept both in a public field and behind
 * abstract accessors.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.smarttips.SmartTipContainerBaseView;
import com.huawei.browser.smarttips.SearchBarSmartTipState;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.smarttips.WebSiteInfoManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * View model for the wisdom tips view and the website info card.
 *
 */
public abstract class WisdomTipsViewModel extends AndroidViewModel {
    /**
     * Holds no value until set, like every field below; a reader that unboxes one of the Boolean
     * fields must treat null as unset.
     */
    public MutableLiveData<String> host = new MutableLiveData<>();

    /**
     * Most LiveData fields are public and not final, so any code can swap the instance; observers
     * attached to the old instance would then never see later updates.
     */
    public MutableLiveData<Boolean> showWisdomTipsView = new MutableLiveData<>();

    public MutableLiveData<Boolean> searchBarSmartTipShow = new MutableLiveData<>();

    public MutableLiveData<Boolean> withAnimation = new MutableLiveData<>();

    /**
     * The list's element type matches the diff handlers and item binder that the abstract
     * smartTipItem methods return, so all of them must agree on SmartTipItem.
     */
    public MutableLiveData<List<SmartTipItem>> smartTipList = new MutableLiveData<>();

    public MutableLiveData<Boolean> isWebsiteSettingCardVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> adFilterSwitchAndNumVisible = new MutableLiveData<>();

    /**
     * Held as a plain String, unlike privacyAdFilterNum below, which is a SpannableStringBuilder.
     */
    public MutableLiveData<String> domainAdFilterNum = new MutableLiveData<>();

    /**
     * setDomainAdFilterEnable takes a nullable tab, so a subclass has to choose a value for this
     * flag when no tab is given.
     */
    public MutableLiveData<Boolean> domainAdFilterEnable = new MutableLiveData<>();

    /**
     * Final and NonNull, unlike most fields here, so this reference can't be replaced. Per its
     * documentation, setDomainAdaptiveRelayoutSwitch sets this value.
     */
    @NonNull
    public final MutableLiveData<Boolean> adaptiveRelayoutSwitchVisible = new MutableLiveData<>();

    /**
     * Also final; per its documentation, setDomainAdaptiveRelayoutEnable sets it, and that method
     * takes a nullable tab.
     */
    @NonNull
    public final MutableLiveData<Boolean> adaptiveRelayoutEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> webPermissionVisible = new MutableLiveData<>();

    /**
     * The permission fields carry text, not Booleans, so each holds a label rather than a granted
     * or denied flag.
     */
    public MutableLiveData<String> locationPermission = new MutableLiveData<>();

    public MutableLiveData<String> cameraPermission = new MutableLiveData<>();

    public MutableLiveData<String> microPhonePermission = new MutableLiveData<>();

    /**
     * Site setting labels are plain strings, set like the permission fields above.
     */
    public MutableLiveData<String> deskTopSetting = new MutableLiveData<>();

    public MutableLiveData<String> passwordsSetting = new MutableLiveData<>();

    public MutableLiveData<String> cookiesSetting = new MutableLiveData<>();

    public MutableLiveData<String> javascriptSetting = new MutableLiveData<>();

    public MutableLiveData<Boolean> isOfflineMode = new MutableLiveData<>();

    public MutableLiveData<String> personalizationSetting = new MutableLiveData<>();

    public MutableLiveData<String> securityInfoTitle = new MutableLiveData<>();

    /**
     * Spannable fields hold a mutable builder. Editing the held object in place does not notify
     * observers; setValue or postValue must be called again.
     */
    public MutableLiveData<SpannableStringBuilder> webInfoUrl = new MutableLiveData<>();

    public MutableLiveData<Boolean> webInfoVisible = new MutableLiveData<>();

    public MutableLiveData<SpannableStringBuilder> privacyAdFilterNum = new MutableLiveData<>();

    /**
     * Tracking cookie count as styled text; trackingCookieEnabled below holds its separate on or
     * off state.
     */
    public MutableLiveData<SpannableStringBuilder> trackingCookieNum = new MutableLiveData<>();

    public MutableLiveData<SpannableStringBuilder> autoDownloadAppNum = new MutableLiveData<>();

    public MutableLiveData<SpannableStringBuilder> autoLaunchAppNum = new MutableLiveData<>();

    /**
     * The blocking switch states are Booleans that sit beside the spannable counts above, so a
     * count and its switch update independently.
     */
    public MutableLiveData<Boolean> autoDownloadBlockingEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> autoLaunchAppBlockingEnable = new MutableLiveData<>();

    public MutableLiveData<Boolean> privacyReportVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> privacySiteSettingVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> trackingCookieEnabled = new MutableLiveData<>();

    /**
     * Visibility flags for parts of the card; they start with no value, like every field in this
     * class.
     */
    public MutableLiveData<Boolean> showReportUrl = new MutableLiveData<>();

    public MutableLiveData<Boolean> siteSettingVisible = new MutableLiveData<>();

    /**
     * A public field beside the abstract getter and setter, so code that writes it directly skips
     * whatever the subclass setter does.
     */
    @Nullable
    public SearchBarSmartTipState searchBarSmartTipInfo;

    /**
     * The Application is handed to AndroidViewModel, which makes it available through
     * getApplication for subclasses.
     */
    public WisdomTipsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * setTab
     *
     */
    public abstract void setTab(@NonNull Tab tab);

    /**
     * Set SearchBarSmartTipState
     *
     */
    public abstract void setSearchBarSmartTipInfo(@Nullable SearchBarSmartTipState searchBarSmartTipInfo);

    /**
     * Get SearchBarSmartTipState
     *
     */
    @Nullable
    public abstract SearchBarSmartTipState getSearchBarSmartTipInfo();

    /**
     * setSearchBarSmartTipShowing.
     *
     */
    public abstract void setSearchBarSmartTipShowing(boolean searchBarSmartTipShowing);

    /**
     * isSearchBarSmartTipShow.
     *
     */
    public abstract boolean isSearchBarSmartTipShowing();

    /**
     * Declared without documentation; a concrete subclass must implement it together with
     * isWithAnimation, and the base class ties neither of them to the withAnimation field.
     */
    public abstract void setWithAnimation(boolean shouldAnimate);

    /**
     * setWebSecurityInfoContent.
     *
     */
    public abstract void setWebSecurityInfoContent(BaseActivity mainActivity, HwTextView url, boolean withAnimation);

    /**
     * setWebUrlInfoContent.
     *
     */
    public abstract void setWebUrlInfoContent(HwTextView urlView, ImageView icon);

    /**
     * onUrlLongClick.
     *
     */
    public abstract boolean onUrlLongClick();

    /**
     * getSmartTipGestureListener.
     *
     */
    public abstract SmartTipGestureListener getSmartTipGestureListener();

    /**
     * getSmartTipContainerContentDescription
     *
     */
    public abstract String getSmartTipContainerContentDescription(boolean isShow, String wisdomTipsContent);

    /**
     * smartTipItemDiffItemsHandler.
     *
     */
    public abstract DiffItemsHandler<SmartTipItem> smartTipItemDiffItemsHandler();

    /**
     * smartTipItemDiffContentsHandler.
     *
     */
    public abstract DiffContentsHandler<SmartTipItem> smartTipItemDiffContentsHandler();

    /**
     * smartTipItemBinder.
     *
     */
    public abstract ItemBinder<SmartTipItem> smartTipItemBinder();

    /**
     * hideWisdomTipsView.
     *
     */
    public abstract void hideWisdomTipsView();

    /**
     * onActionClicked.
     *
     */
    public abstract void onActionClicked(SmartTipItem item);

    /**
     * enterWebSettingOrOnlinePage.
     *
     */
    public abstract void enterWebSettingOrOnlinePage();

    /**
     * Set web settings delegate
     *
     * @param webSettingsDelegate Web settings delegate
     */
    public abstract void setWebSettingsDelegate(WebSettingsDelegate webSettingsDelegate);

    /**
     * onEnterWebSettingClick.
     *
     */
    public abstract void onEnterWebSettingClick();

    /**
     * handleToggleSwitchChange.
     *
     */
    public abstract void handleToggleSwitchChange(View view, @Nullable String url);

    /**
     * set host ad filter enable state
     *
     * @param curTab current tab
     */
    public abstract void setDomainAdFilterEnable(@Nullable Tab curTab);

    /**
     * get ad filter content description
     *
     * @param host complete host
     * @return String
     */
    public abstract String getAdFilterContentDescription(String host);

    /**
     * AdFilterSwitch listener
     *
     * @param isChecked state for adFilterSwitch
     */
    public abstract void adFilterSwitchChanged(boolean isChecked);

    /**
     * Adaptive relayout switch changed, save to db and hide the wisdom view.
     *
     * @param isChecked if checked
     */
    public abstract void saveAdaptiveRelayoutSwitchToDbAndHideWisdomView(boolean isChecked);

    /**
     * Set adaptiveRelayoutSwitchVisible value
     *
     * @param curTab currentTab
     */
    public abstract void setDomainAdaptiveRelayoutSwitch(@Nullable Tab curTab, String host);

    /**
     * Check if adaptive relayout happened for the current page.
     *
     * @return if adaptive relayout happened
     */
    public abstract boolean isAdaptiveRelayoutHappenForCurPage(@NonNull Tab tab);

    /**
     * Set adaptiveRelayoutEnable value
     *
     * @param curTab currentTab
     */
    public abstract void setDomainAdaptiveRelayoutEnable(@Nullable Tab curTab);

    /**
     * saveAdFilterEnable
     *
     * @param isChecked if checked
     */
    public abstract void saveAdFilterEnableToDb(boolean isChecked);

    /**
     * adBlockingNum
     *
     */
    public abstract void setDomainAdFilterNum();

    /**
     * showWebInfo.
     *
     */
    public abstract void showWebInfo();

    /**
     * getWebSiteInfoManager
     *
     */
    public abstract WebSiteInfoManager getWebSiteInfoManager();

    /**
     * onReportUrlClick
     *
     */
    public abstract void onReportUrlClick();

    /**
     * enterPrivacyReportDetailPage
     *
     */
    public abstract void enterPrivacyReportDetailPage();

    /**
     * isWithAnimation.
     *
     */
    public abstract boolean isWithAnimation();

    /**
     * showWisdomTipsView.
     *
     */
    public abstract void showWisdomTipsView(boolean isShow);

    /**
     * ignoreAnimatorCallback
     *
     * @return SmartTipAnimatorListener
     */
    public abstract SmartTipContainerBaseView.SmartTipAnimatorListener ignoreAnimatorCallback();

    /**
     * get current WebsiteType
     *
     * @return website type
     */
    @Nullable
    public abstract String getWebsiteType();

    /**
     * getWisdomTipsMarginStart.
     *
     */
    public abstract int getWisdomTipsMarginStart();

    /**
     * getWisdomTipsMarginEnd.
     *
     */
    public abstract int getWisdomTipsMarginEnd();

    /**
     * getWisdomTipsMarginTop.
     *
     */
    public abstract int getWisdomTipsMarginTop();

    /**
     * isWisdomTipsViewShow.
     *
     */
    public abstract boolean isWisdomTipsViewShow();

    /**
     * gesture listener for web search bar smart tip.
     *
     */
    public interface SmartTipGestureListener {
        /**
         * callback for remove reference.
         *
         */
        void onItemRemove(@Nullable SmartTipItem item);
    }
}
