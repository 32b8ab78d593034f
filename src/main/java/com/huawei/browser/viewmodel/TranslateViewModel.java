/*
 * Declares the contract for a page translation bar as an abstract AndroidViewModel. Its public
 * MutableLiveData fields carry UI state for views to observe: bar and popup visibility, language
 * lists, the chosen source and target languages, and the translating flag. Abstract methods leave
 * all behaviour to a subclass, including per-tab save, restore and removal of translation data,
 * language selection, starting and finishing a translation, and the bar and menu click handlers.
 * Most per-tab methods take an explicit tab id, while getCurrentTabId and setCurrentTabId track
 * the active one.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.translate.TranslateStatus;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;

import java.util.List;

/**
 * This class defines a TranslateViewModel.
 */
public abstract class TranslateViewModel extends AndroidViewModel {
    /**
     * Public constant codes for other code to compare against. This class never reads them itself.
     */
    public static final String CODE_LANG_AUTO = "LANG_AUTO";
    public static final String CODE_LANG_MORE = "LANG_MORE";

    /**
     * Every state field is a final MutableLiveData created with no initial value, so each holds
     * null until a subclass or binding sets it, and observers must handle null.
     */
    public final MutableLiveData<Boolean> mainPopupMenuShow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> langPopupMenuShow = new MutableLiveData<>();
    public final MutableLiveData<List<LanguageItem>> moreLangItems = new MutableLiveData<>();
    public final MutableLiveData<List<LanguageItem>> sourceLangItems = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isClickMoreLang = new MutableLiveData<>();
    public final MutableLiveData<LanguageItem> srcLang = new MutableLiveData<>();
    public final MutableLiveData<LanguageItem> dstLang = new MutableLiveData<>();
    public final MutableLiveData<Boolean> srcLangFocus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isTranslating = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showTransBar = new MutableLiveData<>();
    public final MutableLiveData<Boolean> srcIsLangAuto = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dstIsLangMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableAlwaysTranslateLang = new MutableLiveData<>();
    public final MutableLiveData<String> alwaysTranslateLang = new MutableLiveData<>();
    public final MutableLiveData<String> neverTranslateLang = new MutableLiveData<>();
    public final MutableLiveData<String> websiteIsNotLang = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lastStateChanged = new MutableLiveData<>();
    /**
     * Lets a subclass hand an animation listener to the bar's view through observation instead of
     * a direct reference.
     */
    public final MutableLiveData<Animation.AnimationListener> translateBarAnimationListener = new MutableLiveData<>();

    /**
     * Passes only the application up; all state fields are built by their declarations.
     */
    public TranslateViewModel(Application application) {
        super(application);
    }

    /**
     * LifecycleOwner is the type LiveData observers are bound to, so observers added here follow
     * that owner's lifecycle. The views are passed for the subclass to use.
     */
    public abstract void addObserver(@NonNull LifecycleOwner tabFrameIml,
                                     HorizontalScrollView tabScrollView, FrameLayout tabWrapView,
                                     RelativeLayout webLayout, View titleBar);

    /**
     * Click handlers, diff handlers and the item binder are supplied by the subclass for the
     * language list items. There are separate click handlers for the target list and the source
     * list.
     */
    public abstract ClickHandler<LanguageItem> langClickHandler();

    public abstract ClickHandler<LanguageItem> sourceLangClickHandler();

    public abstract DiffItemsHandler<LanguageItem> langDiffItemsHandler();

    public abstract DiffContentsHandler<LanguageItem> langDiffContentsHandler();

    public abstract ItemBinder<LanguageItem> langItemViewBinder();

    public abstract boolean isLastItem(LanguageItem item);

    public abstract boolean isShowAutoReferMenu();

    public abstract int getCurrentTabId();

    public abstract void setCurrentTabId(int currentTabId);

    /**
     * Save, remove and doTabRemoved take the tab id explicitly rather than using the current tab
     * id.
     */
    public abstract void saveTranslateData(int tabId);

    public abstract void removeTranslateData(int tabId);

    public abstract void doTabRemoved(int tabId);

    public abstract void doLastStateChanged(int tabId, boolean bIsLastPage);

    public abstract boolean switchToTab(int tabId, boolean bSwitchForHomepage);

    /**
     * srcLangCode may be null, while dstLangCode carries no nullability annotation.
     */
    public abstract boolean setTranslateLang(@Nullable String srcLangCode, String dstLangCode, boolean add2Menu);

    public abstract void startTranslate();

    public abstract boolean dstIsMoreLang();

    /**
     * These three getters may return null, so callers must check before using the code.
     */
    @Nullable
    public abstract String getDstLangCode();

    @Nullable
    public abstract String getSrcLangCode();

    @Nullable
    public abstract String getCurrentLangCode();

    public abstract void finishTranslate(int translateState);

    public abstract void disableTranslateBar();

    public abstract boolean hidePopupMenu();

    /**
     * Returns per-tab state as a TranslateStatus; no nullability is declared here.
     */
    public abstract TranslateStatus getTranslateData(int tabId);

    public abstract void checkAndReshowTransBar(int tabId);

    public abstract void setTranslateForInsideJump(@Nullable String url);

    public abstract void setShowTransBar(boolean isVisible);

    public abstract void hideTransBar();

    public abstract void hideTransBarByPageChanged();

    public abstract void showTransBar(boolean bJustInWhiteList);

    public abstract void showMainPopupMenu();

    public abstract void showSourceLangPopupMenu();

    public abstract void showLangPopupMenu();

    public abstract void onCloseBtnClick();

    public abstract void onDstLangBtnClick();

    public abstract void onMoreBtnClick();

    public abstract void onAlwaysTranslateLangClick();

    public abstract void onNeverTranslateLangClick();

    public abstract void onSrcLangBtnClick();

    public abstract void onCloseAutoPopupTranslateClick();

    public abstract void onNeverTranslateSiteClick();

    public abstract void setLastStateChanged(boolean bIsLastPage);

    public abstract void setIsTranslateDisableForCCT(boolean isCCTTranslateDisable);

    public abstract void doTranslateLangChanged(boolean isSourceLang, LanguageItem languagesBean);

    public abstract void rollbackLanguage();

    public abstract void rollbackToSrcLanguage();

    /**
     * Both setters inject collaborators after construction, since the constructor takes only the
     * application.
     */
    public abstract void setWebSettingsDelegate(WebSettingsDelegate webSettingsDelegate);

    public abstract void setMainMenuViewModel(MainMenuViewModel mainMenuViewModel);
}
