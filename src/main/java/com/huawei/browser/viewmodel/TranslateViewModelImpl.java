/*
 * Backs a browser tab's page-translation bar. It resolves the source and target languages from a
 * cached translation configuration, keeps the bar's LiveData fields (languages, focus, menus,
 * visibility) in step, and drives translation in the current tab's web view by running JavaScript.
 * Focus is the pivot: the observers registered in addObserver turn a srcLangFocus change into a
 * page rollback (true) or a translate call (false), so most click handlers act only by setting
 * that value. Per-tab state sits in two SparseArrays keyed by tab id, saved and restored in
 * switchToTab. A main-looper Handler times the bar's auto-close and its deferred reshow.
 */
package com.huawei.browser.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.R;
import com.huawei.browser.cache.TranslateCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.TranslateCfgBody;
import com.huawei.browser.configserver.model.TranslateCfgResponse;
import com.huawei.browser.configserver.model.TranslateEmuiLangInfo;
import com.huawei.browser.configserver.model.TranslateFile;
import com.huawei.browser.configserver.model.TranslateFileData;
import com.huawei.browser.configserver.model.TranslateLangDisplayInfo;
import com.huawei.browser.configserver.model.TranslateLangMapping;
import com.huawei.browser.configserver.model.TranslateLangRule;
import com.huawei.browser.configserver.model.TranslateLangShowInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.translate.TranslateMenuState;
import com.huawei.browser.translate.TranslateStatus;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TranslateViewModelImpl extends TranslateViewModel {
    private static final String TAG = "TranslateViewModelImpl";

    /**
     * Fallback display-language code. getEmuiTransLangCode uses it when no mapping matches, and
     * getShowNameEx uses it to pick the default show name.
     */
    private static final String LANG_CODE_EN = "en";
    /**
     * Subtag separator; getSubLangList cuts the tag back at each occurrence, from the right.
     */
    private static final String LANG_CONNECTOR = "-";

    /**
     * Result codes of tryToGetDstLangData, read by tryAutoReferAndTranslate. DEFAULT leaves source
     * focus and no bar. AUTO_REFER shows the bar with source focus and an auto-close countdown.
     * AUTO_TRANSLATE shows the bar and moves focus to the target, so translation starts.
     */
    private static final int TRANSLATE_TYPE_DEFAULT = 0;
    private static final int TRANSLATE_TYPE_AUTO_REFER = 1;
    private static final int TRANSLATE_TYPE_AUTO_TRANSLATE = 2;

    // 10s
    private static final long TRANSLATE_BAR_AUTO_CLOSE_DELAY = 10000L;

    /**
     * Handler message codes. Each is removed before it is posted again, so at most one of each
     * kind is pending.
     */
    private static final int TRANSLATE_BAR_AUTO_CLOSE = 0;
    private static final int TRANSLATE_BAR_DELAY_SHOW = 1;

    /**
     * Length of the button scroll animation, in milliseconds.
     */
    private static final long SCROLL_DURATION = 600;

    // 200 ms
    private static final int TRANSLATE_BAR_SHOW_DELAY = 200;

    /**
     * Wait in milliseconds before the button scroll animation starts moving.
     */
    private static final long START_POSITION_WAIT_DURATION = 600;

    /**
     * Per-tab snapshot of focus, target and more-language list. doLastStateChanged(true) writes it
     * after a successful step, and doLastStateChanged(false) restores it when translation fails.
     */
    private final SparseArray<TranslateMenuState> mLastStateMap = new SparseArray<>();
    /**
     * Per-tab TranslateStatus. saveTranslateData writes it when the user leaves a tab, switchToTab
     * reads it back, and doTabRemoved drops it.
     */
    private final SparseArray<TranslateStatus> mTranslateData = new SparseArray<>();

    /**
     * Weak references, so the view model does not keep the bar's views reachable. Each use must
     * null-check the reference and the result of get().
     */
    private WeakReference<HorizontalScrollView> mButtonScrollView;
    private WeakReference<FrameLayout> mSrcLayout;
    private WeakReference<RelativeLayout> mDstLayout;
    private WeakReference<View> mTransLayout;
    private int mCurrentTabId;

    /**
     * Source-language list built and sorted lazily from the config on first use. Once non-empty it
     * is reused and never rebuilt.
     */
    private List<LanguageItem> mSupportSrcLangDataList;

    private boolean mIsTranslateDisableForCCT;
    private MainMenuViewModel mMainMenuViewModel;
    private WebSettingsDelegate mWebSettingsDelegate;
    /**
     * Set when the user closes the bar while a translation is running, so checkAndReshowTransBar
     * may bring the bar back. It is cleared whenever the bar is shown and by
     * hideTransBarByPageChanged.
     */
    private boolean mCanReshowTransBar;
    /**
     * True when the last setTranslateLang call was told not to auto refer;
     * setTranslateForInsideJump then skips auto translation.
     */
    private boolean mInitCldLangEmpty;
    /**
     * True from the start of a hide animation until its end. setShowTransBar defers any show
     * request made during this window.
     */
    private boolean mIsBarHiding;
    /**
     * Running scroll animator, or null; its end listener resets it to null.
     */
    private ObjectAnimator mScrollToEndAnimator;

    private final Handler mTranslateHandler;
    /**
     * True while an auto-close countdown is pending and the user has not touched the bar. A close
     * in that window reports the host through addNoOperateHost.
     */
    private boolean mNotOperateInDelayTime;

    /**
     * Resolved display-language code. An empty value means not yet resolved; once set, it is not
     * resolved again for the life of the object.
     */
    private String mEmuiTransLangCode = "";
    /**
     * Cache from language code to show name. Only non-empty names are stored, and the key is the
     * code alone because the display language is fixed once resolved.
     */
    private Map<String, String> mLangShowNameMap = new HashMap<>();

    public TranslateViewModelImpl(@NonNull Application application) {
        super(application);
        // The Handler runs on the main looper, so LiveData setValue calls made in its callbacks
        // happen on the main thread. The delayed-show branch calls setShowTransBarValue directly,
        // without the limit and hiding checks in setShowTransBar.
        mTranslateHandler = new Handler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                case TRANSLATE_BAR_AUTO_CLOSE:
                    mNotOperateInDelayTime = false;
                    hideTransBar();
                    return true;
                case TRANSLATE_BAR_DELAY_SHOW:
                    setShowTransBarValue(true);
                    return true;
                default:
                    return false;
            }
        });

        // Both popup menus start closed, and the bar view gets a listener to report its
        // animations.
        this.mainPopupMenuShow.setValue(false);
        this.langPopupMenuShow.setValue(false);
        this.translateBarAnimationListener.setValue(new BarAnimationListener());
        this.mIsTranslateDisableForCCT = false;
    }

    @NonNull
    private LanguageItem getLangDataAuto() {
        // Builds a new "LANG_AUTO" placeholder on each call; callers compare it with equals, not
        // by identity.
        return new LanguageItem(
                ResUtils.getString(getApplication(), R.string.auto_detect_language),
                "LANG_AUTO");
    }

    @NonNull
    private LanguageItem getLangDataMore() {
        // Builds a new "LANG_MORE" placeholder target, meaning no usable target is chosen. Tapping
        // the target button while it is shown opens the language popup.
        return new LanguageItem(
                ResUtils.getString(getApplication(), R.string.more_language),
                "LANG_MORE");
    }

    @Override
    public void rollbackToSrcLanguage() {
        // Setting focus to true reaches the srcLangFocus observer, which rolls the page back to
        // its source text.
        this.srcLangFocus.setValue(true);
        this.isTranslating.setValue(false);
    }

    @Override
    public void setMainMenuViewModel(MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
    }

    @Override
    public void setWebSettingsDelegate(WebSettingsDelegate webSettingsDelegate) {
        this.mWebSettingsDelegate = webSettingsDelegate;
    }

    @Override
    public void addObserver(
            @NonNull LifecycleOwner owner,
            HorizontalScrollView buttonScrollView,
            FrameLayout srcLayout,
            RelativeLayout dstLayout,
            View transLayout) {
        // Focus changes reach the page only through these observers, so this must run before any
        // focus-driven translation. The srcLang and dstLang observers refresh the menu texts.
        this.srcLangFocus.observe(owner, this::onTranslateLangChanged);
        this.lastStateChanged.observe(owner, this::onLastStateChanged);
        this.srcLang.observe(owner, srcLang -> this.onTranslateLangChanged(true, srcLang));
        this.dstLang.observe(owner, dstLang -> this.onTranslateLangChanged(false, dstLang));

        this.mButtonScrollView = new WeakReference<>(buttonScrollView);
        this.mSrcLayout = new WeakReference<>(srcLayout);
        this.mDstLayout = new WeakReference<>(dstLayout);
        this.mTransLayout = new WeakReference<>(transLayout);
    }

    @Override
    public void disableTranslateBar() {
        Logger.i(TAG, "hide translate bar and disable translate.");
        hideTransBar();
        if (mWebSettingsDelegate != null) {
            mWebSettingsDelegate.disableTranslateBar();
        }
    }

    @Override
    public void hideTransBarByPageChanged() {
        // Acts only while the bar is visible. Focus goes back to the source (rolling the page back
        // through the observer), the bar is hidden, and reshow is barred because a new page is
        // loading.
        if (!SafeUnbox.unbox(this.showTransBar.getValue())) {
            return;
        }
        this.srcLangFocus.setValue(true);
        this.isTranslating.setValue(false);
        hideTransBar();
        this.mCanReshowTransBar = false;
    }

    private void onLastStateChanged(Boolean lastStateChanged) {
        doLastStateChanged(getCurrentTabId(), lastStateChanged);
    }

    private void onTranslateLangChanged(Boolean isSrcLang) {
        // srcLangFocus observer. If the tab has no recorded language code, the page was never
        // translated, so a move to source focus has nothing to roll back. The code is recorded
        // only after acting, so startTranslate sees an empty code on the first run and loads the
        // script. Example: first switch to "fr" reads "" and loads the script, then records "fr".
        int curTabId = getCurrentTabId();
        if (TextUtils.isEmpty(TranslateManager.getInstance().getCurLangCode(curTabId))
                && isSrcLang) {
            return;
        }

        // The code is read before acting, from whichever item the new focus points at.
        String curLangCode = getCurrentLangCode();
        if (SafeUnbox.unbox(isSrcLang)) {
            rollbackLanguage();
            setLastStateChanged(true);
        } else {
            startTranslate();
        }
        TranslateManager.getInstance().setCurLangCode(curTabId, curLangCode);
    }

    @Override
    public void doLastStateChanged(int tabId, boolean lastStateChanged) {
        // On success, a copy of the more-language list is stored, so later in-place edits of the
        // live list (setMoreLangItems) do not alter the snapshot. Nothing is saved while the more
        // list or the target is null.
        TranslateMenuState translateMenuState = mLastStateMap.get(tabId);
        if (lastStateChanged) {
            if (this.moreLangItems.getValue() != null && this.dstLang.getValue() != null) {
                List<LanguageItem> moreLangItems =
                        new ArrayList<>(this.moreLangItems.getValue());
                if (translateMenuState == null) {
                    translateMenuState =
                            new TranslateMenuState(
                                    SafeUnbox.unbox(this.srcLangFocus.getValue()),
                                    this.dstLang.getValue(),
                                    moreLangItems);
                } else {
                    translateMenuState.setSrcLangFocus(
                            SafeUnbox.unbox(this.srcLangFocus.getValue()));
                    translateMenuState.setDstLang(this.dstLang.getValue());
                    translateMenuState.setMoreLangItems(moreLangItems);
                }
                mLastStateMap.put(tabId, translateMenuState);
            }
            return;
        }
        // 翻译失败时，需要将界面上显示的参数恢复到上一次的值
        Logger.i(TAG, "doLastStateChanged, translate fail, reset snack bar values.");
        // With no snapshot for this tab there is nothing to restore, so the bar keeps its current
        // values.
        if (translateMenuState == null) {
            return;
        }
        this.srcLangFocus.setValue(translateMenuState.isSrcLangFocus());
        this.setMoreLang(new ArrayList<>(translateMenuState.getMoreLangItems()));
        this.dstLang.setValue(translateMenuState.getDstLang());
        this.isTranslating.setValue(false);
        // The restored language code is recorded for the tab, so the tab's stored code matches
        // what the bar now shows.
        TranslateManager.getInstance().setCurLangCode(tabId, this.getCurrentLangCode());
    }

    @Override
    public void setLastStateChanged(boolean lastStateChanged) {
        this.lastStateChanged.setValue(lastStateChanged);
    }

    @Override
    public void onNeverTranslateLangClick() {
        Logger.i(TAG, "click never translate lang menu.");
        EventReporter.getInstance()
                .reportEvent(475,
                        new MetricsDataModel.InfoBarClickData("3"));
        // The code stays "" when there is no source item. Focus moves to the source only when a
        // source item exists.
        String srcLangCode = "";
        LanguageItem srcLangItem = this.srcLang.getValue();
        if (srcLangItem != null) {
            srcLangCode = srcLangItem.getLangCode();
            this.srcLangFocus.setValue(true);
        }
        TranslateManager.getInstance()
                .neverTranslateLangAndReset(srcLangCode, getCurrentTabId());
        this.enableAlwaysTranslateLang.setValue(false);
        hidePopupMenu();
        hideTransBar();
    }

    @Override
    public void onAlwaysTranslateLangClick() {
        Logger.i(TAG, "click always translate lang menu.");
        EventReporter.getInstance()
                .reportEvent(475,
                        new MetricsDataModel.InfoBarClickData("2"));

        LanguageItem srcItem = this.srcLang.getValue();
        LanguageItem dstItem = this.dstLang.getValue();
        // An automatic source or a "more" placeholder target cannot be stored as an
        // always-translate pair, so the menu just closes.
        if (srcItem == null
                || dstItem == null
                || TextUtils.equals("LANG_AUTO", srcItem.getLangCode())
                || TextUtils.equals("LANG_MORE", dstItem.getLangCode())) {
            Logger.i(TAG, "src or dst lang code invalid!");
            hidePopupMenu();
            return;
        }

        // toggleAutoRefer returns the new selection state. Turning it on moves focus to the
        // target, which starts translation through the observer.
        boolean isSelected =
                TranslateManager.getInstance()
                        .toggleAutoRefer(srcItem.getLangCode(), dstItem.getLangCode());
        this.enableAlwaysTranslateLang.setValue(isSelected);
        if (isSelected) {
            this.srcLangFocus.setValue(false);
        }
        hidePopupMenu();
    }

    @Override
    public void onNeverTranslateSiteClick() {
        Logger.i(TAG, "click never translate site menu.");
        EventReporter.getInstance()
                .reportEvent(
                        475,
                        new MetricsDataModel.InfoBarClickData("4"));
        // Source focus rolls the page back before the site is excluded and the bar closes.
        this.srcLangFocus.setValue(true);
        TranslateManager.getInstance().neverTranslateSiteAndReset(getCurrentTabId());
        hidePopupMenu();
        hideTransBar();
    }

    @Override
    public void onCloseAutoPopupTranslateClick() {
        Logger.i(TAG, "click close auto popup translate menu.");
        EventReporter.getInstance()
                .reportEvent(
                        475,
                        new MetricsDataModel.InfoBarClickData("6"));
        // Turns auto translation off for this tab: rollback through focus, switch cleared, menu
        // and bar closed.
        this.srcLangFocus.setValue(true);
        TranslateManager.getInstance().closeAutoTranslate(getCurrentTabId());
        this.enableAlwaysTranslateLang.setValue(false);
        hidePopupMenu();
        hideTransBar();
    }

    @Override
    public void onCloseBtnClick() {
        Logger.i(TAG, "click close btn");
        // A close while the auto-close countdown is pending counts as no operation for the host.
        // The bar may come back later only if a translation is still running.
        if (mNotOperateInDelayTime) {
            TranslateManager.getInstance().addNoOperateHost(getCurrentTabId());
        }
        hideTransBar();

        if (SafeUnbox.unbox(this.isTranslating.getValue())) {
            mCanReshowTransBar = true;
        }
    }

    @Override
    public void onMoreBtnClick() {
        Logger.i(TAG, "click more btn");
        // Any user interaction cancels the auto-close, so the bar stays open while the user works
        // with it.
        cancelTranslateBarAutoClose();
        showMainPopupMenu();
    }

    @Override
    public void onSrcLangBtnClick() {
        Logger.i(TAG, "click src lang btn");
        cancelTranslateBarAutoClose();
        // Clears the tab's auto refer first. If focus is already on the source, there is nothing
        // to roll back.
        TranslateManager.getInstance().clearAutoReferForTab(getCurrentTabId());
        if (SafeUnbox.unbox(srcLangFocus.getValue())) {
            Logger.i(TAG, "onSrcLangBtnClick has focused src btn");
            return;
        }

        this.rollbackToSrcLanguage();
    }

    @Override
    public void onDstLangBtnClick() {
        Logger.i(TAG, "click dst lang btn");
        cancelTranslateBarAutoClose();
        // A placeholder target has no language to translate into, so the tap opens the language
        // list instead. Otherwise focus moves to the target and the observer starts translation.
        if (dstIsMoreLang()) {
            showLangPopupMenu();
            return;
        }

        if (!SafeUnbox.unbox(srcLangFocus.getValue())) {
            Logger.i(TAG, "onDstLangBtnClick has focused dst btn");
            return;
        }
        srcLangFocus.setValue(false);
    }

    private void translateLanguage(@NonNull BaseWebViewWrapper webView,
            @NonNull String selectedLangCode) {
        // The language code goes through filterJsParam before it is placed inside the single
        // quotes of the script call.
        webView.evaluateJavascript(
                "javascript:com_huawei_browser_translateLanguage('"
                        + StringUtils.filterJsParam(selectedLangCode)
                        + "')",
                null);

        // Placeholder codes are reported as empty strings, so only real language codes reach the
        // event.
        String srcLang = getSrcLangCode();
        if (srcLang == null || StringUtils.equals("LANG_AUTO", srcLang)) {
            srcLang = "";
        }
        String dstLang = getDstLangCode();
        if (dstLang == null || StringUtils.equals("LANG_MORE", dstLang)) {
            dstLang = "";
        }
        EventReporter.getInstance().reportEvent(474,
                new MetricsDataModel.TranslateLangData(
                        TranslateManager.getInstance().getCurHost(getCurrentTabId()),
                        srcLang, dstLang));
    }

    /**
     * Rebuilds the bar for a tab from its saved status. It follows the same steps as
     * setTranslateLang, but the languages come from the saved codes and no auto refer runs. It
     * returns false when there is no status or config, or when the source has no targets.
     */
    boolean setTranslateForTabSwitch(TranslateStatus translateData) {
        if (translateData == null) {
            Logger.i(TAG, "switch tab, translateData is null.");
            return false;
        }

        // Walks the cached config chain; any null link yields null.
        TranslateFileData data =
                Optional.ofNullable((TranslateCfgResponse) TranslateCfgCache.getInstance().getCache())
                        .map(TranslateCfgResponse::getBody)
                        .map(TranslateCfgBody::getFileData)
                        .map(TranslateFile::getBody)
                        .orElse(null);
        if (data == null) {
            Logger.i(TAG, "setTranslateLang, TranslateFileData is null.");
            return false;
        }

        String srcLangCode = translateData.getSrcLangCode();
        String srcLang = getShowName(data.getEmuiLangInfo(), srcLangCode);
        // A source code with no show name (unknown, empty or null) falls back to the
        // automatic-detection item.
        LanguageItem srcItem = TextUtils.isEmpty(srcLang) ?
                getLangDataAuto() : new LanguageItem(srcLang, srcLangCode);
        setSrcLang(srcItem);
        setSourceLangDataList(srcItem);
        List<LanguageItem> moreLangItems = getMoreLangDataList(data, srcLangCode);
        LanguageItem dstAutoItem = getLangDataMore();
        if (ListUtil.isEmpty(moreLangItems)) {
            Logger.i(TAG, "switch tab, lang code: " + srcLangCode
                    + " has no support translate languages.");
            setDstLang(dstAutoItem);
            return false;
        }

        String dstLangCode = translateData.getDstLangCode();
        LanguageItem dstLangItem = getDstLangData(data, moreLangItems, srcItem, dstLangCode);
        setDstLang(dstLangItem);
        // The chosen target leaves the more list unless it is the placeholder. Example: target
        // "fr" with more list [de, fr, en] leaves [de, en].
        if (!dstAutoItem.equals(dstLangItem)) {
            moreLangItems.removeIf(dstLangItem::equals);
        }
        setMoreLang(moreLangItems);
        // A mismatch means a saved code could not be restored. Example: saved target "de" is
        // missing from the new more list and becomes "LANG_MORE". Going over the enable limit also
        // suppresses the bar.
        if (!TextUtils.equals(srcLangCode, getSrcLangCode())
                || !TextUtils.equals(dstLangCode, getDstLangCode())
                || TranslateManager.getInstance().isOverEnableLimit()) {
            // 语种变化了或者超过翻译限制，不再弹出弹窗
            srcLangFocus.setValue(true);
            hideTransBar();
        } else {
            srcLangFocus.setValue(translateData.isSrcLangFocus());
            if (translateData.isBarShowing()) {
                // isBarShowing is true here, so this counts as a manual show: no auto-close is
                // scheduled and addNeverTranslateSite runs.
                showTransBar(translateData.isBarShowing());
            } else {
                hideTransBar();
            }
        }

        // Snapshots the rebuilt state, so a later failure restores to it.
        setLastStateChanged(true);
        return true;
    }

    @Override
    public boolean switchToTab(int tabId, boolean isWebPage) {
        // Order matters. saveTranslateData reads the LiveData fields, which still hold the
        // previous tab's values, so it must run before the tab id changes and before any rebuild.
        // Non-web pages only save and clear the translating flag.
        int lastTabId = getCurrentTabId();
        Logger.i(TAG, "switch to tab: " + tabId + ", lastTabId: " + lastTabId +
                ", isWebPage: " + isWebPage);
        saveTranslateData(lastTabId);
        setCurrentTabId(tabId);
        this.isTranslating.setValue(false);
        if (!isWebPage) {
            return false;
        }

        TranslateStatus translateData = getTranslateData(tabId);
        return setTranslateForTabSwitch(translateData);
    }

    @Override
    public void doTabRemoved(int tabId) {
        Logger.i(TAG, "removed tab: " + tabId);
        removeLastState(tabId);
        removeTranslateData(tabId);
    }

    @Override
    public boolean setTranslateLang(
            @Nullable String engineLang, String urlString, boolean shouldAutoRefer) {
        // Returns false without changing any state when the config holds no file data.
        TranslateFileData data =
                Optional.ofNullable((TranslateCfgResponse) TranslateCfgCache.getInstance().getCache())
                        .map(TranslateCfgResponse::getBody)
                        .map(TranslateCfgBody::getFileData)
                        .map(TranslateFile::getBody)
                        .orElse(null);
        if (data == null) {
            Logger.i(TAG, "setTranslateLang, TranslateFileData is null.");
            return false;
        }

        // Kept for setTranslateForInsideJump: a load without auto refer also blocks auto
        // translation on later in-site jumps.
        mInitCldLangEmpty = !shouldAutoRefer;
        int tabId = getCurrentTabId();
        // The host stays "" for an empty URL. onHostChanged runs only when the host differs from
        // the one recorded for this tab.
        String curHost = "";
        if (!TextUtils.isEmpty(urlString)) {
            Uri uri = Uri.parse(urlString);
            curHost = UriUtils.getHost(uri);
        }
        if (!TextUtils.equals(curHost, TranslateManager.getInstance().getCurHost(tabId))) {
            TranslateManager.getInstance().onHostChanged(curHost, tabId);
        }

        // Maps the engine-detected language to a translation code; unknown values give the
        // automatic-detection item.
        LanguageItem srcLangItem = getEngineLangData(data, engineLang);
        String srcLangCode = srcLangItem.getLangCode();

        // 判断是否需要自动翻译
        boolean isAutoRefer =
                (!mIsTranslateDisableForCCT) && shouldAutoRefer
                        && TranslateManager.getInstance()
                        .shouldAutoTranslate(curHost, srcLangCode, tabId);

        setSrcLang(srcLangItem);
        setSourceLangDataList(srcLangItem);
        List<LanguageItem> moreLangItems = getMoreLangDataList(data, srcLangCode);
        // With no targets, only a placeholder target is set and false is returned; the bar and
        // focus logic in tryAutoReferAndTranslate is skipped.
        if (ListUtil.isEmpty(moreLangItems)) {
            Logger.i(TAG, "lang code: " + srcLangCode + " has no support translate languages.");
            setDstLang(getLangDataMore());
            return false;
        }

        LanguageItem dstAutoItem = getLangDataMore();
        Pair<LanguageItem, Integer> result =
                tryToGetDstLangData(data, moreLangItems, srcLangItem, curHost, isAutoRefer);
        LanguageItem dstLangItem = result.first;
        setDstLang(dstLangItem);
        if (!dstAutoItem.equals(dstLangItem)) {
            moreLangItems.removeIf(dstLangItem::equals);
        }
        setMoreLang(moreLangItems);
        // Shows or skips the bar and sets focus according to the chosen type.
        tryAutoReferAndTranslate(result.second);

        setLastStateChanged(true);
        return true;
    }

    /**
     * Tries target candidates in order: the saved always-translate language (only when
     * isAutoRefer, and always typed AUTO_TRANSLATE), then the auto-refer language, then the
     * display language. getDstLangData turns an unusable candidate into the "LANG_MORE"
     * placeholder. The last candidate is returned even when it is the placeholder. Example: source
     * "en", no saved pairs, display language "zh" in the more list gives (zh, type).
     */
    @NonNull
    private Pair<LanguageItem, Integer> tryToGetDstLangData(@NonNull TranslateFileData data,
            List<LanguageItem> moreLangItems, LanguageItem srcLangItem, String curHost,
            boolean isAutoRefer) {
        LanguageItem dstLangItem;
        LanguageItem dstAutoItem = getLangDataMore();
        String srcLangCode = srcLangItem.getLangCode();
        String targetLangCode;
        if (isAutoRefer) {
            // 尝试获取"始终翻译为"的目标语言
            String alwaysTransLangCode = TranslateManager.getInstance()
                    .getSavedAutoReferLang(srcLangCode);
            dstLangItem =
                    getDstLangData(data, moreLangItems, srcLangItem, alwaysTransLangCode);
            if (!dstAutoItem.equals(dstLangItem)) {
                Logger.i(TAG, "dst lang from always translate lang, dst: "
                        + dstLangItem.getLangCode());
                return new Pair<>(dstLangItem, TRANSLATE_TYPE_AUTO_TRANSLATE);
            }
        }

        // 尝试获取"自动翻译为"的目标语言
        String autoReferTransLangCode = TranslateManager.getInstance()
                .getAutoReferLang(srcLangCode);
        dstLangItem = getDstLangData(data, moreLangItems, srcLangItem,
                autoReferTransLangCode);
        if (!dstAutoItem.equals(dstLangItem)) {
            targetLangCode = dstLangItem.getLangCode();
            Logger.i(TAG, "dst lang from auto refer, dst: " + targetLangCode);
            int type = getTranslateType(isAutoRefer, curHost, srcLangCode,
                    targetLangCode);
            return new Pair<>(dstLangItem, type);
        }

        // 尝试从emui获取目标语言
        dstLangItem = getDstLangData(data, moreLangItems, srcLangItem,
                getEmuiTransLangCode(data.getEmuiLangInfo()));
        targetLangCode = dstLangItem.getLangCode();
        Logger.i(TAG, "dst lang from emui, dst: " + targetLangCode);
        int type = getTranslateType(isAutoRefer, curHost, srcLangCode,
                targetLangCode);
        return new Pair<>(dstLangItem, type);
    }

    /**
     * Not auto refer gives DEFAULT. Otherwise the result is AUTO_TRANSLATE when the target equals
     * the language auto-used before on the same host, else AUTO_REFER. Example: the host used "fr"
     * before and the target is "fr", so AUTO_TRANSLATE.
     */
    private int getTranslateType(boolean isAutoRefer, String curHost, @Nullable String srcLangCode,
            @Nullable String targetLangCode) {
        if (!isAutoRefer) {
            return TRANSLATE_TYPE_DEFAULT;
        }

        String autoLangInSameHost = TranslateManager.getInstance()
                .getSameHostAutoLang(curHost, srcLangCode, getCurrentTabId());
        return TextUtils.equals(autoLangInSameHost, targetLangCode)
                ? TRANSLATE_TYPE_AUTO_TRANSLATE : TRANSLATE_TYPE_AUTO_REFER;
    }

    @Nullable
    private BaseWebViewWrapper getWebViewFromTab() {
        // Returns null when no delegate or tab exists, and callers then skip the JavaScript work.
        if (mWebSettingsDelegate == null) {
            Logger.e(TAG, "getWebViewFromTab, mWebSettingsDelegate == null");
            return null;
        }
        Tab curTab = mWebSettingsDelegate.getCurrentTab();
        if (curTab == null) {
            Logger.w(TAG, "getCurrentTab is null!");
            return null;
        }

        return curTab.getWebViewWrapper();
    }

    @Override
    public void rollbackLanguage() {
        BaseWebViewWrapper webView = getWebViewFromTab();
        if (webView == null) {
            return;
        }
        webView.evaluateJavascript(
                "javascript:com_huawei_browser_rollbackLanguage()", null);
    }

    /**
     * Returns false only for null input, and then leaves the target unchanged.
     */
    private boolean setDstLang(LanguageItem langData) {
        if (langData == null) {
            return false;
        }
        this.dstLang.setValue(langData);
        return true;
    }

    private void setEnableAlwaysTranslateLang(@Nullable String srcLang,
            @Nullable String dstLang) {
        // The switch shows as on when the saved always-translate target for this source equals the
        // given target; null codes compare through TextUtils.equals.
        boolean isSelected =
                TextUtils.equals(
                        TranslateManager.getInstance().getSavedAutoReferLang(srcLang), dstLang);
        this.enableAlwaysTranslateLang.setValue(isSelected);
    }

    private void setMoreLang(List<LanguageItem> moreLangItems) {
        // An empty or null list is not published, so the LiveData keeps its previous list.
        if (ListUtil.isEmpty(moreLangItems)) {
            return;
        }

        LanguageItem curSrcLang = this.srcLang.getValue();
        // Sorts in place: nulls first, the current source language last, the rest by locale-aware
        // Collator on names. Example: source English with [French, English, Arabic] gives [Arabic,
        // French, English]. The caller's list object becomes the published value.
        Collections.sort(moreLangItems, (lhs, rhs) -> {
            if (lhs == null) {
                return (rhs == null ? 0 : -1);
            }
            if (rhs == null) {
                return 1;
            }
            if (lhs.equals(curSrcLang)) {
                // 当前语种位于最后
                return 1;
            }
            if (rhs.equals(curSrcLang)) {
                return -1;
            }
            return Collator.getInstance().compare(lhs.getLangName(), rhs.getLangName());
        });

        this.moreLangItems.setValue(moreLangItems);
    }

    private void setShowTransBarValue(boolean isShow) {
        // Showing the bar uses up any pending reshow permission.
        if (isShow) {
            mCanReshowTransBar = false;
        }
        this.showTransBar.setValue(isShow);
    }

    private void setSourceLangDataList(LanguageItem curLang) {
        // Built once. If the config or its lists are missing, the field stays empty and the next
        // call tries again.
        if (ListUtil.isEmpty(mSupportSrcLangDataList)) {
            Optional.ofNullable((TranslateCfgResponse) TranslateCfgCache.getInstance().getCache())
                    .map(TranslateCfgResponse::getBody)
                    .map(TranslateCfgBody::getFileData)
                    .map(TranslateFile::getBody)
                    .ifPresent(fileData -> {
                        if (fileData.getTransRuleList() == null ||
                                fileData.getEmuiLangInfo() == null) {
                            return;
                        }
                        mSupportSrcLangDataList = getAutoMoreLangList(
                                fileData.getTransRuleList(), fileData.getEmuiLangInfo());
                        Collections.sort(mSupportSrcLangDataList, (lhs, rhs) -> {
                            if (lhs == null) {
                                return (rhs == null ? 0 : -1);
                            }
                            if (rhs == null) {
                                return 1;
                            }
                            return Collator.getInstance()
                                    .compare(lhs.getLangName(), rhs.getLangName());
                        });
                    });
        }
        if (ListUtil.isEmpty(mSupportSrcLangDataList)) {
            return;
        }

        String curSrcLangCode = curLang.getLangCode();
        // An automatic or empty source gets the full list. Otherwise a copy without the current
        // source is published, so the cached list stays whole.
        if (TextUtils.isEmpty(curSrcLangCode)
                || TextUtils.equals("LANG_AUTO", curSrcLangCode)) {
            this.sourceLangItems.setValue(mSupportSrcLangDataList);
            return;
        }
        List<LanguageItem> languageItemList = new ArrayList<>(mSupportSrcLangDataList);
        languageItemList.removeIf(curSrcLang -> curLang.equals(curSrcLang));
        this.sourceLangItems.setValue(languageItemList);
    }

    private void setSrcLang(LanguageItem srcLangData) {
        if (srcLangData == null) {
            return;
        }
        this.srcLang.setValue(srcLangData);
    }

    @Override
    public boolean isLastItem(LanguageItem itemVm) {
        if (itemVm == null) {
            return false;
        }
        List<LanguageItem> items;
        if (SafeUnbox.unbox(isClickMoreLang.getValue())) {
            items = moreLangItems.getValue();
        } else {
            items = sourceLangItems.getValue();
        }
        if (ListUtil.isEmpty(items)) {
            return false;
        }
        return TextUtils.equals(itemVm.getLangName(), items.get(items.size() - 1).getLangName());
    }

    @Override
    public boolean isShowAutoReferMenu() {
        return TranslateManager.getInstance().isAutoReferEnabled();
    }

    @Override
    public boolean dstIsMoreLang() {
        // A null target code compares unequal, so this returns false.
        return TextUtils.equals(getDstLangCode(), "LANG_MORE");
    }

    @Override
    public void startTranslate() {
        // Needs a target code and a web view. Without either it returns before marking the bar as
        // translating.
        LanguageItem curLang = this.dstLang.getValue();
        if (curLang == null) {
            return;
        }
        String langCode = curLang.getLangCode();
        if (TextUtils.isEmpty(langCode)) {
            return;
        }

        BaseWebViewWrapper webView = getWebViewFromTab();
        if (webView == null) {
            return;
        }
        // The page's requests through the tab's translate interface report back to this view model.
        mWebSettingsDelegate.getCurrentTab().setTranslateDelegate(this, mMainMenuViewModel);

        isTranslating.setValue(true);
        // 第一次翻译时，先加载翻译JS代码
        if (StringUtils.isEmpty(TranslateManager.getInstance().getCurLangCode(getCurrentTabId()))) {
            Logger.i(TAG, "this page first run translate, evaluate first.");
            AppExecutors.getInstance().getDiskIo().submit(() -> {
                String translateScript = TranslateManager.getInstance()
                        .loadTranslateScript(AppContextHolder.getAppContext());
                ThreadUtils.runOnUiThread(() -> webView.evaluateJavascript(
                        translateScript, r -> translateLanguage(webView, langCode)));
            });
        } else {
            translateLanguage(webView, langCode);
        }
    }

    @Override
    public void saveTranslateData(int tabId) {
        // Captures the current LiveData values and replaces any earlier entry, so it must run
        // before those values change for another tab.
        mTranslateData.put(tabId,
                new TranslateStatus(
                        this.getSrcLangCode(),
                        this.getDstLangCode(),
                        SafeUnbox.unbox(this.srcLangFocus.getValue()),
                        SafeUnbox.unbox(this.showTransBar.getValue())));
    }

    void removeLastState(int tabId) {
        mLastStateMap.remove(tabId);
    }

    @Override
    public void removeTranslateData(int tabId) {
        mTranslateData.remove(tabId);
    }

    @Override
    public void showMainPopupMenu() {
        this.mainPopupMenuShow.setValue(true);
    }

    @Override
    public void showLangPopupMenu() {
        EventReporter.getInstance()
                .reportEvent(
                        475,
                        new MetricsDataModel.InfoBarClickData("1"));
        // isClickMoreLang selects which list the popup and isLastItem use.
        this.isClickMoreLang.setValue(true);
        this.langPopupMenuShow.setValue(true);
    }

    @Override
    public void showSourceLangPopupMenu() {
        EventReporter.getInstance().reportEvent(475,
                new MetricsDataModel.InfoBarClickData("5"));
        this.isClickMoreLang.setValue(false);
        this.langPopupMenuShow.setValue(true);
    }

    @Override
    public boolean hidePopupMenu() {
        // Returns whether any menu was open. Both flags are cleared together.
        if (!SafeUnbox.unbox(this.mainPopupMenuShow.getValue())
                && !SafeUnbox.unbox(this.langPopupMenuShow.getValue())) {
            return false;
        }
        Logger.i(TAG, "hide translate menu");
        this.mainPopupMenuShow.setValue(false);
        this.langPopupMenuShow.setValue(false);
        return true;
    }

    @Override
    public void setTranslateForInsideJump(@Nullable String url) {
        // Handles navigation inside a page whose language is already set. Only when the initial
        // load allowed auto refer, CCT translation is not disabled and the manager agrees: a
        // target matching a saved or same-host language translates at once; otherwise the bar
        // shows with source focus.
        String srcLang = getSrcLangCode();
        String dstLang = getDstLangCode();
        String urlHost = "";
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "inside jump set translate, url is null!");
        } else {
            Uri uri = Uri.parse(url);
            urlHost = UriUtils.getHost(uri);
        }
        if (!mInitCldLangEmpty
                && !mIsTranslateDisableForCCT
                && TranslateManager.getInstance()
                .shouldAutoTranslate(urlHost, srcLang, getCurrentTabId())) {
            if (canAutoTranslate(srcLang, dstLang, urlHost)) {
                Logger.i(TAG, "auto translate by inside jump.");
                tryAutoReferAndTranslate(TRANSLATE_TYPE_AUTO_TRANSLATE);
                return;
            }
            Logger.i(TAG, "auto refer by inside jump.");
            tryAutoReferAndTranslate(TRANSLATE_TYPE_AUTO_REFER);
            // After an auto refer the page is rolled back, so it shows its source text while the
            // bar offers translation.
            rollbackLanguage();
        }
    }

    @Override
    public void finishTranslate(int curTabId) {
        // A finish report from another tab is ignored, because the LiveData fields describe the
        // current tab only.
        if (curTabId != mCurrentTabId) {
            return;
        }
        this.isTranslating.setValue(false);
    }

    @Override
    public int getCurrentTabId() {
        return mCurrentTabId;
    }

    @Override
    public void setCurrentTabId(int curTabId) {
        this.mCurrentTabId = curTabId;
    }

    @Override
    public void setIsTranslateDisableForCCT(boolean isDisable) {
        this.mIsTranslateDisableForCCT = isDisable;
    }

    private void startScrollingJudging() {
        // The references stay null until addObserver runs.
        if (this.mButtonScrollView == null
                || this.mSrcLayout == null
                || this.mDstLayout == null) {
            Logger.i(TAG, "Scroll translate button, view reference is null.");
            return;
        }

        HorizontalScrollView hsv = mButtonScrollView.get();
        FrameLayout srcLayout = this.mSrcLayout.get();
        RelativeLayout dstLayout = this.mDstLayout.get();
        if (hsv == null || srcLayout == null || dstLayout == null) {
            Logger.i(TAG, "Scroll translate button, view is null.");
            return;
        }

        // Uses the widths from the last measure pass. Example: visible 300, source 120 plus target
        // 250 gives 370, so it scrolls 70. If everything fits, no animation starts.
        int visibleWidth = hsv.getMeasuredWidth();
        int allLangWidth = dstLayout.getMeasuredWidth() + srcLayout.getMeasuredWidth();
        // 当前HorizontalScrollView的可见宽度小于totalWidth的长度时，开始滚动
        if (visibleWidth < allLangWidth) {
            // 计算需要滚动的距离
            int scrollDistance = allLangWidth - visibleWidth;

            startScrollingAnimation(hsv, scrollDistance);
        }
    }

    private void cancelTranslateBarAutoClose() {
        // Clearing the flag means a later close no longer counts as no operation.
        mNotOperateInDelayTime = false;
        mTranslateHandler.removeMessages(TRANSLATE_BAR_AUTO_CLOSE);
    }

    private void startScrollingAnimation(HorizontalScrollView hsv, int scrollDistance) {
        // Animates the scroll view's scrollX property to the computed distance, after the start
        // wait, with a decelerating interpolator.
        mScrollToEndAnimator = ObjectAnimator.ofInt(hsv, "scrollX", scrollDistance);
        // 设置开始滑动动画的延迟时间
        mScrollToEndAnimator.setStartDelay(START_POSITION_WAIT_DURATION);
        // 设置动画持续时间
        mScrollToEndAnimator.setDuration(SCROLL_DURATION);
        // 设置插值器，使动画更加平滑
        mScrollToEndAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        mScrollToEndAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset so stopScrollingAnimation does not act on a finished animator.
                mScrollToEndAnimator = null;
            }
        });
        // 启动动画
        mScrollToEndAnimator.start();
    }

    private void stopScrollingAnimation() {
        // Calls scrollTo(0, 0) on the scroll view if it still exists, then ends any animator still
        // held; ending fires the listener that clears the field.
        Optional.ofNullable(mButtonScrollView).map(Reference::get)
                .ifPresent(view -> view.scrollTo(0, 0));
        if (mScrollToEndAnimator != null) {
            mScrollToEndAnimator.end();
        }
    }

    @Override
    public TranslateStatus getTranslateData(int curTabId) {
        // Null when no status was saved for the tab.
        return mTranslateData.get(curTabId);
    }

    @Override
    @Nullable
    public String getCurrentLangCode() {
        // Focus decides which item's code is returned; a missing item gives null.
        LanguageItem langItem;
        if (SafeUnbox.unbox(this.srcLangFocus.getValue())) {
            langItem = this.srcLang.getValue();
        } else {
            langItem = this.dstLang.getValue();
        }
        return langItem == null ? null : langItem.getLangCode();
    }

    @Override
    @Nullable
    public String getSrcLangCode() {
        LanguageItem langItem = this.srcLang.getValue();
        return langItem == null ? null : langItem.getLangCode();
    }

    @Override
    @Nullable
    public String getDstLangCode() {
        LanguageItem langItem = this.dstLang.getValue();
        return langItem == null ? null : langItem.getLangCode();
    }

    private void doScrollTranslateButton() {
        // Runs when a bar animation ends: a visible bar may start the scroll, a hidden bar stops
        // it.
        if (SafeUnbox.unbox(showTransBar.getValue())) {
            startScrollingJudging();
            return;
        }

        stopScrollingAnimation();
    }

    @Override
    public void setShowTransBar(boolean show) {
        // The enable limit blocks only showing; hiding always goes through.
        if (show && TranslateManager.getInstance().isOverEnableLimit()) {
            Logger.i(TAG, "translated characters out of enable limit, not show bar.");
            return;
        }

        // A show request made while the bar is hiding is deferred by the show delay. Any earlier
        // pending deferred show is dropped, so only the latest request counts.
        if (show && mIsBarHiding) {
            Logger.i(TAG, "show translate bar when hiding, delay show.");
            mTranslateHandler.removeMessages(TRANSLATE_BAR_DELAY_SHOW);
            mTranslateHandler.sendMessageDelayed(
                    Message.obtain(mTranslateHandler, TRANSLATE_BAR_DELAY_SHOW),
                    TRANSLATE_BAR_SHOW_DELAY);
            return;
        }

        View translateLayout = mTransLayout == null ? null : mTransLayout.get();
        // A layout that is off screen (isShown false) but not yet GONE is set to GONE directly
        // before the LiveData change.
        if (!show && translateLayout != null
                && !translateLayout.isShown() && translateLayout.getVisibility() != View.GONE) {
            Logger.i(TAG, "hide bar, layout isShown is false and getVisibility is not gone.");
            translateLayout.setVisibility(View.GONE);
        }
        Logger.i(TAG, "setShowTransBarValue: " + show);
        this.setShowTransBarValue(show);
    }

    @Override
    public void showTransBar(boolean showByManual) {
        // setShowTransBar may decline to show the bar, but the branch below still runs. A manual
        // show calls addNeverTranslateSite; an automatic show starts the auto-close countdown.
        setShowTransBar(true);
        if (showByManual) {
            LanguageItem srcLangItem = this.srcLang.getValue();
            String curSrcLang = srcLangItem != null ? srcLangItem.getLangCode() : "";
            TranslateManager.getInstance()
                    .addNeverTranslateSite(getCurrentTabId());
        } else {
            scheduleTranslateBarAutoClose();
        }
    }

    private void scheduleTranslateBarAutoClose() {
        // Replaces any pending close, so the countdown starts from the latest call. The flag marks
        // the no-operation window.
        mTranslateHandler.removeMessages(TRANSLATE_BAR_AUTO_CLOSE);
        mTranslateHandler.sendMessageDelayed(
                Message.obtain(mTranslateHandler, TRANSLATE_BAR_AUTO_CLOSE),
                TRANSLATE_BAR_AUTO_CLOSE_DELAY);
        mNotOperateInDelayTime = true;
    }

    @Override
    public void hideTransBar() {
        // The pending auto-close is removed first, so it cannot act after the bar is already
        // hidden.
        cancelTranslateBarAutoClose();
        this.setShowTransBar(false);
    }

    @Override
    public void checkAndReshowTransBar(int tabId) {
        // Reshows only for the current tab, only when permission was granted, and only while the
        // bar is hidden.
        if (tabId == mCurrentTabId
                && mCanReshowTransBar
                && !SafeUnbox.unbox(this.showTransBar.getValue())) {
            setShowTransBar(true);
        }
    }

    /**
     * Adds one item for each rule whose source code has a show name, in rule order, without
     * removing duplicates. The result serves as the source list and as the target list when the
     * source is automatic.
     */
    private List<LanguageItem> getAutoMoreLangList(
            @NonNull List<TranslateLangRule> transRuleList,
            @NonNull TranslateEmuiLangInfo emuiLangInfo) {
        List<LanguageItem> supportedDstLangs = new ArrayList<>();
        for (TranslateLangRule translateLangRule : transRuleList) {
            if (translateLangRule == null) {
                continue;
            }
            String transLangCode = translateLangRule.getSourceLangCode();
            String transLangShowName = getShowName(emuiLangInfo, transLangCode);
            if (TextUtils.isEmpty(transLangCode) || TextUtils.isEmpty(transLangShowName)) {
                continue;
            }
            supportedDstLangs.add(new LanguageItem(transLangShowName, transLangCode));
        }

        return supportedDstLangs;
    }

    @NonNull
    private List<LanguageItem> getMoreLangDataList(@NonNull TranslateFileData data,
            @Nullable String srcLangCode) {
        // Missing input gives an empty list, which leads callers to use the placeholder target.
        if (srcLangCode == null || TextUtils.isEmpty(srcLangCode) || data.getTransRuleList() == null
                || data.getEmuiLangInfo() == null) {
            return new ArrayList<>();
        }
        List<LanguageItem> moreLangDataList = new ArrayList<>();
        List<TranslateLangRule> transRuleList = data.getTransRuleList();
        TranslateEmuiLangInfo emuiLangInfo = data.getEmuiLangInfo();
        if (TextUtils.equals(srcLangCode, "LANG_AUTO")) {
            moreLangDataList.addAll(getAutoMoreLangList(transRuleList, emuiLangInfo));
        } else {
            moreLangDataList.addAll(getNormalMoreLangList(transRuleList, emuiLangInfo, srcLangCode));
        }
        return moreLangDataList;
    }

    /**
     * Uses only the first rule whose source matches. Its comma-separated targets are added,
     * skipping the source and codes without a show name, and the source itself is appended last.
     * Example: source "en", targets "fr,de,en" gives [fr, de, en]. No matching rule gives an empty
     * list.
     */
    private List<LanguageItem> getNormalMoreLangList(
            @NonNull List<TranslateLangRule> transRuleList,
            @NonNull TranslateEmuiLangInfo emuiLangInfo,
            @NonNull String srcLangCode) {
        List<LanguageItem> supportedDstLangs = new ArrayList<>();
        for (TranslateLangRule translateLangRule : transRuleList) {
            if (translateLangRule == null) {
                continue;
            }
            String transLangCode = translateLangRule.getSourceLangCode();
            if (!TextUtils.equals(srcLangCode, transLangCode)) {
                continue;
            }

            String supportTransLangCodeList = translateLangRule.getDestLangCode();
            if (!TextUtils.isEmpty(supportTransLangCodeList)) {
                String[] transLangCodeArray = supportTransLangCodeList.split(",");
                for (String supportCode : transLangCodeArray) {
                    // 原语种，不在更多列表中
                    if (TextUtils.equals(supportCode, srcLangCode)) {
                        continue;
                    }
                    String transLangShowName = getShowName(emuiLangInfo, supportCode);
                    if (TextUtils.isEmpty(transLangShowName)) {
                        continue;
                    }
                    supportedDstLangs.add(new LanguageItem(transLangShowName, supportCode));
                }
            }

            String transLangShowName = getShowName(emuiLangInfo, srcLangCode);
            if (!TextUtils.isEmpty(transLangShowName)) {
                supportedDstLangs.add(new LanguageItem(transLangShowName, srcLangCode));
            }
            break;
        }

        return supportedDstLangs;
    }

    private void tryAutoReferAndTranslate(final int referOrTranslate) {
        // DEFAULT, or a placeholder on either side, ends with source focus and no bar.
        if (referOrTranslate == TRANSLATE_TYPE_DEFAULT
                || TextUtils.equals(getSrcLangCode(), "LANG_AUTO")
                || TextUtils.equals(getDstLangCode(), "LANG_MORE")) {
            this.srcLangFocus.setValue(true);
            return;
        }

        // An automatic show schedules the auto-close. AUTO_TRANSLATE then cancels it, so the bar
        // stays while the page translates; AUTO_REFER keeps the countdown running.
        showTransBar(false);
        if (referOrTranslate == TRANSLATE_TYPE_AUTO_TRANSLATE) {
            this.srcLangFocus.setValue(false);
            cancelTranslateBarAutoClose();
        } else {
            this.srcLangFocus.setValue(true);
        }
    }

    /**
     * True when the target equals the saved always-translate language for the source, or the
     * language used before on this host.
     */
    private boolean canAutoTranslate(@Nullable String srcLang, @Nullable String dstLang,
            String curHost) {
        // judge first scenario of auto refer
        String autoReferLang = TranslateManager.getInstance().getSavedAutoReferLang(srcLang);

        // judge second scenario of auto refer
        String autoLang = TranslateManager.getInstance()
                .getSameHostAutoLang(curHost, srcLang, getCurrentTabId());
        return (TextUtils.equals(dstLang, autoReferLang)
                || TextUtils.equals(autoLang, dstLang));
    }

    @Override
    public ItemBinder<LanguageItem> langItemViewBinder() {
        // Binds each language row to this layout, with this view model and the main menu view
        // model as extra variables.
        return new ItemBinderBase<LanguageItem>(169, R.layout.translate_language_item)
                .bindExtra(311, this)
                .bindExtra(181, mMainMenuViewModel);
    }

    @Override
    public DiffContentsHandler<LanguageItem> langDiffContentsHandler() {
        // Both diff handlers use equals, so identity and content match on the same fields.
        return LanguageItem::equals;
    }

    @Override
    public DiffItemsHandler<LanguageItem> langDiffItemsHandler() {
        return LanguageItem::equals;
    }

    @Override
    public ClickHandler<LanguageItem> langClickHandler() {
        // A non-null item always makes setDstLang return true, so focus moves to the target and
        // translation starts through the observer. The previous target is kept so setMoreLangItems
        // can return it to the list.
        return (item, view) -> {
            Logger.i(TAG, "langClickHandler");
            if (item == null) {
                Logger.e(TAG, "langClickHandler: item is null!");
                return;
            }

            hidePopupMenu();
            LanguageItem curMoreLangItem = this.dstLang.getValue();
            boolean isSetDstLang = setDstLang(item);
            this.srcLangFocus.setValue(!isSetDstLang);
            if (isSetDstLang) {
                String srcLang = getSrcLangCode();
                String dstLang = item.getLangCode();
                TranslateManager.getInstance().saveAutoReferLang(srcLang, dstLang);
                TranslateManager.getInstance().removeAutoReferLang(srcLang, dstLang);
            }
            setMoreLangItems(curMoreLangItem, item);
        };
    }

    private void setMoreLangItems(LanguageItem lastLanguageItem,
            @NonNull LanguageItem curLanguageItem) {
        // Edits the list held by the LiveData in place. The new target is removed unless it is the
        // placeholder, and the previous target is added back unless it was. Example: target fr
        // becomes de, so [de, en] turns into [en, fr], then sorted.
        List<LanguageItem> languageItemList = this.moreLangItems.getValue();
        if (languageItemList == null) {
            return;
        }
        if (!dstIsMoreLang()) {
            languageItemList.removeIf(item -> curLanguageItem.equals(item));
        }
        // 将之前的目标语种放回更多列表
        if (lastLanguageItem != null && !lastLanguageItem.equals(getLangDataMore())) {
            languageItemList.add(lastLanguageItem);
        }
        setMoreLang(languageItemList);
    }

    @Override
    public ClickHandler<LanguageItem> sourceLangClickHandler() {
        // Order matters: set the source, rebuild the source list without it, revalidate the target
        // and more list, then move focus to the target if both sides are real.
        return (item, view) -> {
            if (item == null) {
                Logger.e(TAG, "select source lang, item is null!");
                return;
            }

            hidePopupMenu();
            setSrcLang(item);
            setSourceLangDataList(item);
            updateTranslateLangBySrcChanged();
            tryTranslateBySrcChanged();
        };
    }

    @Override
    public void doTranslateLangChanged(boolean isSrcLang, LanguageItem info) {
        // Null is ignored. An automatic source sets only its flag and leaves the menu texts as
        // they were. Otherwise the menu strings are built from the names and the switch state is
        // refreshed.
        if (info == null) {
            return;
        }

        Context context = AppContextHolder.getAppContext();
        if (isSrcLang) {
            if (TextUtils.equals("LANG_AUTO", info.getLangCode())) {
                this.srcIsLangAuto.setValue(true);
                return;
            }
            this.srcIsLangAuto.setValue(false);

            String srcName = info.getLangName();
            this.neverTranslateLang.setValue(
                    context.getString(R.string.never_translate_lang, srcName));
            this.websiteIsNotLang.setValue(
                    context.getString(R.string.website_is_not_lang, srcName));

            LanguageItem dstItem = this.dstLang.getValue();
            if (dstItem == null) {
                return;
            }
            String dstName = dstItem.getLangName();
            this.alwaysTranslateLang.setValue(
                    context.getString(R.string.always_translate_lang, srcName, dstName));

            setEnableAlwaysTranslateLang(info.getLangCode(), dstItem.getLangCode());
            return;
        }

        // A placeholder target sets only its flag; the always-translate text keeps its old value.
        if (TextUtils.equals("LANG_MORE", info.getLangCode())) {
            this.dstIsLangMore.setValue(true);
            return;
        }
        this.dstIsLangMore.setValue(false);
        String dstName = info.getLangName();
        LanguageItem srcItem = this.srcLang.getValue();
        if (srcItem == null) {
            return;
        }
        String srcName = srcItem.getLangName();
        this.alwaysTranslateLang.setValue(
                context.getString(R.string.always_translate_lang, srcName, dstName));

        setEnableAlwaysTranslateLang(srcItem.getLangCode(), info.getLangCode());
    }

    private void updateTranslateLangBySrcChanged() {
        // When the new source equals the old target, the target becomes the placeholder. Otherwise
        // the target is checked against the new source's more list, and an unsupported one becomes
        // the placeholder. srcLang is passed as null because the equality case was handled here.
        String srcLangCode = getSrcLangCode();
        LanguageItem lastDstLangItem = this.dstLang.getValue();
        if (lastDstLangItem == null || TextUtils.equals(srcLangCode,
                lastDstLangItem.getLangCode())) {
            Logger.i(TAG, "src lang changed same as dst lang, set dst to more lang.");
            lastDstLangItem = getLangDataMore();
        }
        final LanguageItem dstLangItem = lastDstLangItem;
        Optional.ofNullable((TranslateCfgResponse) TranslateCfgCache.getInstance().getCache())
                .map(TranslateCfgResponse::getBody)
                .map(TranslateCfgBody::getFileData)
                .map(TranslateFile::getBody)
                .ifPresent(fileData -> {
                    List<LanguageItem> moreLangItems = getMoreLangDataList(fileData, srcLangCode);
                    String curDstLangCode = dstLangItem.getLangCode();
                    LanguageItem newDstLangItem = TextUtils.equals(
                            "LANG_MORE", curDstLangCode) ? dstLangItem :
                            getDstLangData(fileData, moreLangItems, null, curDstLangCode);
                    if (!TextUtils.equals(newDstLangItem.getLangCode(), dstLangItem.getLangCode())) {
                        Logger.i(TAG, "src lang changed and dst lang not support, "
                                + "set dst to more lang.");
                    }
                    if (!TextUtils.equals("LANG_MORE",
                            newDstLangItem.getLangCode())) {
                        moreLangItems.removeIf(newDstLangItem::equals);
                    }
                    setDstLang(newDstLangItem);
                    setMoreLang(moreLangItems);
                });
    }

    private void tryTranslateBySrcChanged() {
        // Focus moves to the target only when both sides are real, and this starts translation
        // through the observer.
        if (!TextUtils.equals(getSrcLangCode(), "LANG_AUTO")
                && !TextUtils.equals(getDstLangCode(), "LANG_MORE")) {
            srcLangFocus.setValue(false);
        }
    }

    /**
     * Returns the "LANG_MORE" placeholder when display info is missing, the list is empty, the
     * code is empty, the code equals the source, the code is not in the list, or it has no show
     * name. Example: "de" with list [fr, en] gives the placeholder.
     */
    private LanguageItem getDstLangData(@NonNull TranslateFileData data,
            List<LanguageItem> moreLangData, @Nullable LanguageItem srcLang,
            @Nullable String dstLangCode) {
        if (data.getEmuiLangInfo() == null || ListUtil.isEmpty(moreLangData)
                || dstLangCode == null || TextUtils.isEmpty(dstLangCode)) {
            return getLangDataMore();
        }

        if (srcLang != null && TextUtils.equals(dstLangCode, srcLang.getLangCode())) {
            return getLangDataMore();
        }

        boolean needAddTarget = false;
        for (LanguageItem langData : moreLangData) {
            if (langData == null) {
                continue;
            }
            if (TextUtils.equals(dstLangCode, langData.getLangCode())) {
                needAddTarget = true;
                break;
            }
        }

        if (!needAddTarget) {
            return getLangDataMore();
        }

        String moreLang = getShowName(data.getEmuiLangInfo(), dstLangCode);
        return TextUtils.isEmpty(moreLang) ? getLangDataMore()
                : new LanguageItem(moreLang, dstLangCode);
    }

    private LanguageItem getEngineLangData(@NonNull TranslateFileData data,
            @Nullable String engineLang) {
        // Tries the engine tag and each shorter subtag. Example: "pt-BR" tries "pt-BR", then "pt".
        // The first tag with a non-empty mapped code wins.
        if (TextUtils.isEmpty(engineLang) || data.getEngineLangMappings() == null
                || data.getEmuiLangInfo() == null) {
            return getLangDataAuto();
        }

        // 判断是否在列表中
        List<TranslateLangMapping> languageMapping = data.getEngineLangMappings();
        String transLangCode = null;
        List<String> engineLangList = getSubLangList(engineLang);
        for (String lang : engineLangList) {
            // Stops at the first mapping with an equal code. If that mapping's code is empty, the
            // next, shorter subtag is tried.
            for (TranslateLangMapping item : languageMapping) {
                if (item == null) {
                    continue;
                }
                String langCode = item.getLangCode();
                if (TextUtils.equals(lang, langCode)) {
                    transLangCode = item.getTransLangCode();
                    break;
                }
            }
            if (!TextUtils.isEmpty(transLangCode)) {
                break;
            }
        }

        if (TextUtils.isEmpty(transLangCode)) {
            return getLangDataAuto();
        }

        // 列表中有该语种，根据转码翻译code查找emui中对应语种的language string
        String transLangShowName = getShowName(data.getEmuiLangInfo(), transLangCode);
        if (TextUtils.isEmpty(transLangShowName)) {
            return getLangDataAuto();
        }
        return new LanguageItem(transLangShowName, transLangCode);
    }

    @NonNull
    private List<String> getSubLangList(String lang) {
        List<String> subTagList = new ArrayList<>();
        if (TextUtils.isEmpty(lang)) {
            return subTagList;
        }

        subTagList.add(lang);
        String localeTag = lang;
        while (localeTag.contains(LANG_CONNECTOR)) {
            localeTag = localeTag.substring(0, localeTag.lastIndexOf(LANG_CONNECTOR));
            subTagList.add(localeTag);
        }
        return subTagList;
    }

    @Nullable
    private String getEmuiTransLangCode(@Nullable TranslateEmuiLangInfo emuiLangInfo) {
        if (emuiLangInfo == null) {
            return mEmuiTransLangCode;
        }
        if (TextUtils.isEmpty(mEmuiTransLangCode)) {
            // Matches the locale from getPersistLocale and its shorter subtags against the
            // mappings. The first match wins; if none matches, or there are no mappings, "en" is
            // used.
            String emuiLang = EmuiBuildVersion.getPersistLocale();
            // 获取对应的emui转码翻译语种
            List<TranslateLangMapping> emuiLangMappings = emuiLangInfo.getEmuiLangMappings();
            List<String> langList = getSubLangList(emuiLang);
            if (!ListUtil.isEmpty(langList) && emuiLangMappings != null
                    && !ListUtil.isEmpty(emuiLangMappings)) {
                for (String lang : langList) {
                    // 判断是否在列表中
                    for (TranslateLangMapping item : emuiLangMappings) {
                        if (item == null) {
                            continue;
                        }
                        String langCode = item.getLangCode();
                        if (TextUtils.equals(lang, langCode)) {
                            mEmuiTransLangCode = item.getTransLangCode();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(mEmuiTransLangCode)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty(mEmuiTransLangCode)) {
                    // 如果遍历找不到，就获取默认值
                    mEmuiTransLangCode = LANG_CODE_EN;
                }
                Logger.i(TAG, "getEmuiTransLangCode, emuiLang = " + emuiLang
                        + ", EmuiTransLangCode = " + mEmuiTransLangCode);
            } else {
                Logger.i(TAG, "emuiLangList is empty, set en default.");
                mEmuiTransLangCode = LANG_CODE_EN;
            }
        }
        return mEmuiTransLangCode;
    }

    @Nullable
    private String getShowName(@Nullable TranslateEmuiLangInfo emuiLangInfo,
            @Nullable String langCode) {
        // A cache hit returns at once. Otherwise the show info for the code is found and its name
        // is picked in the display language. Only found names are cached, so misses are looked up
        // again.
        if (emuiLangInfo == null || langCode == null || TextUtils.isEmpty(langCode)) {
            return null;
        }

        if (mLangShowNameMap.containsKey(langCode)) {
            return mLangShowNameMap.get(langCode);
        }

        String showName = null;
        String emuiTransLangCode = getEmuiTransLangCode(emuiLangInfo);
        List<TranslateLangShowInfo> showInfoList = emuiLangInfo.getTransLangShowInfos();
        if (showInfoList == null) {
            return showName;
        }
        for (TranslateLangShowInfo item : showInfoList) {
            if (item == null) {
                continue;
            }
            String transLangCode = item.getTransLangCode();
            if (TextUtils.equals(langCode, transLangCode)) {
                showName = getShowNameEx(item.getDisplayInfos(), emuiTransLangCode);
                break;
            }
        }

        if (!TextUtils.isEmpty(showName)) {
            mLangShowNameMap.put(langCode, showName);
        }

        return showName;
    }

    @Nullable
    private String getShowNameEx(@Nullable List<TranslateLangDisplayInfo> displayInfoList,
            @Nullable String emuiTransLangCode) {
        // Prefers the entry in the display language and falls back to an "en" entry seen before
        // it. Example: [en: English, fr: anglais] with display "fr" gives "anglais"; with "de" it
        // gives "English".
        if (displayInfoList == null || TextUtils.isEmpty(emuiTransLangCode)) {
            return null;
        }

        String defaultRet = null;
        String targetRet = null;
        for (TranslateLangDisplayInfo item : displayInfoList) {
            if (item == null) {
                continue;
            }
            String languageCode = item.getLangCode();
            if (TextUtils.equals(emuiTransLangCode, languageCode)) {
                targetRet = item.getShowName();
                break;
            }
            if (TextUtils.equals(LANG_CODE_EN, languageCode)) {
                defaultRet = item.getShowName();
            }
        }
        return !TextUtils.isEmpty(targetRet) ? targetRet : defaultRet;
    }

    /**
     * Observer target for srcLang and dstLang changes.
     */
    private void onTranslateLangChanged(boolean srcLangChange, LanguageItem langData) {
        doTranslateLangChanged(srcLangChange, langData);
    }

    /**
     * Reports the bar view's animations to this view model.
     */
    class BarAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // A start while showTransBar is false is a hide animation, so later show requests are
            // deferred until it ends.
            if (!SafeUnbox.unbox(showTransBar.getValue())) {
                mIsBarHiding = true;
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The hiding flag clears before the scroll decision, so a show request after this
            // point takes effect at once.
            mIsBarHiding = false;
            doScrollTranslateButton();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
