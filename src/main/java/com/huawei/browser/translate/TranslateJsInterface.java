/*
 * Bridges page JavaScript to the translation service. The page calls translateLanguage with a
 * request id, texts and a callback name. The request is checked, then translated on the network
 * executor through TranslateManager, and the answer comes back through TranslateCallback. On
 * success the translated array is sent to the page's named function 300 ms later on the UI thread.
 * On failure the view model is finished, and when over the limit it is rolled back. The web view,
 * view model and menu delegate are held weakly, and bindViewModels must supply the latter two
 * before any request can be served.
 */
package com.huawei.browser.translate;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 翻译 js interface,用于翻译接口的编排
 *
 */
public class TranslateJsInterface {
    /**
     * 翻译注入对象名称
     */
    public static final String JS_OBJECT_NAME = "com_huawei_browser_translate_obj";

    private static final String LOG_TAG = "TranslateJsInterface";

    /**
     * Weak references let the web view and view models be collected while the page still holds
     * this object, so every use checks the result of get() for null.
     */
    private WeakReference<BaseWebViewWrapper> webViewRef;
    @Nullable
    private WeakReference<TranslateViewModel> viewModelRef;
    @Nullable
    private WeakReference<MainMenuDelegate> mainMenuDelegateRef;
    /**
     * Passed to the view model and TranslateManager so that finishing, bar reshow and rollback act
     * on this tab's state.
     */
    private int tabId;

    public TranslateJsInterface(@NonNull BaseWebViewWrapper webView, int tabId) {
        this.webViewRef = new WeakReference<>(webView);
        this.tabId = tabId;
    }

    // 转到主线程恢复UI
    private void rollbackOnUiThread(@NonNull TranslateViewModel viewModel) {
        // The over-limit result arrives on the path started from the network executor, while
        // resetTranslation changes UI state, so it is moved to the UI thread.
        ThreadUtils.runOnUiThread(() -> resetTranslation(viewModel));
    }

    private void onTranslationFinished(long requestId, boolean success, @Nullable String[] texts,
            String callbackName, String dstLang,
            final boolean isNodeChangeAutoTrans, @NonNull final TranslateViewModel viewModel) {
        Logger.infoLog(LOG_TAG, "finishTranslate, success = " + success);
        // On success the results go to postCallback. On failure the translation is finished after
        // 300 ms, and only requests the user started get the translation bar rechecked after the
        // same delay.
        if (success) {
            postCallback(requestId, texts, callbackName, isNodeChangeAutoTrans, viewModel, dstLang);
        } else {
            postFinishTranslate(viewModel);
            if (!isNodeChangeAutoTrans) {
                ThreadUtils.postOnUiThreadDelayed(() -> viewModel.checkAndReshowTransBar(tabId), 300);
            }
        }

        // 非节点更新引起的翻译，才记录本次翻译是否成功
        if (!isNodeChangeAutoTrans) {
            // The success flag is stored on the view model from the UI thread.
            ThreadUtils.runOnUiThread(() -> updateLastState(viewModel, success));
        }
    }

    private void postFinishTranslate(@Nullable TranslateViewModel viewModel) {
        if (viewModel == null) {
            Logger.warnLog(LOG_TAG, "TranslateViewModel is null.");
            return;
        }
        ThreadUtils.postOnUiThreadDelayed(() -> finishTranslate(viewModel), 300);
    }

    @Nullable
    private MainMenuDelegate getMainMenuDelegate() {
        return mainMenuDelegateRef == null ? null : mainMenuDelegateRef.get();
    }

    @Nullable
    private TranslateViewModel getViewModel() {
        return viewModelRef == null ? null : viewModelRef.get();
    }

    /**
     * The name is pasted into a javascript: URL, so only ASCII letters, digits and underscores are
     * accepted. For example, "onDone_1" passes, while "a.b" or "x()" fails and no script is run.
     */
    private boolean isValidCallbackName(@Nullable String callbackName) {
        return callbackName != null
                && !StringUtils.isEmpty(callbackName)
                && callbackName.matches("[0-9a-zA-Z_]+");
    }

    private void resetTranslation(TranslateViewModel viewModel) {
        // Returns the page to the source language and hides the bar. The menu delegate's translate
        // entry is cleared only if a delegate is still bound.
        viewModel.rollbackToSrcLanguage();
        viewModel.hideTransBar();

        MainMenuDelegate mainMenuDelegate = getMainMenuDelegate();
        if (mainMenuDelegate == null) {
            return;
        }

        mainMenuDelegate.setTranslateShow(false);
    }

    private static void updateLastState(TranslateViewModel viewModel, boolean lastStateChanged) {
        viewModel.setLastStateChanged(lastStateChanged);
    }

    /**
     * Finish current language translation process
     *
     *@param translateViewModel translateViewModel
     */
    private void finishTranslate(TranslateViewModel translateViewModel) {
        translateViewModel.finishTranslate(tabId);
    }

    private void onTranslateResult(TranslateViewModel viewModel, String[] contents, long requestId,
            String callbackName, String dstLang,
            final boolean isNodeChangeAutoTrans, String[] values, boolean success, boolean isOverLimit) {
        // An over-limit result skips the length check, finishTranslate and the last-state update,
        // and only rolls the UI back.
        if (isOverLimit) {
            Logger.infoLog(LOG_TAG, "Out of limit in translating, hide menu immediately.");
            rollbackOnUiThread(viewModel);
            return;
        }

        // 结果数组为空或与内容数组长度不相等时视为翻译失败
        if (values == null || values.length != contents.length) {
            Logger.warnLog(LOG_TAG, "startTranslate, results is null or length error!");
            success = false;
        }

        onTranslationFinished(requestId, success, values, callbackName, dstLang, isNodeChangeAutoTrans, viewModel);
    }

    private void requestTranslate(TranslateViewModel viewModel, String[] contents, long requestId,
            String callbackName, String dstLang,
            final boolean isNodeChangeAutoTrans, String srcLang) {
        // The lambda captures the whole request context so that the asynchronous answer is routed
        // back with its own request id, callback name and destination language.
        TranslateCallback callback = (values, success, isOutOfLimit) ->
                onTranslateResult(viewModel, contents, requestId, callbackName, dstLang,
                        isNodeChangeAutoTrans, values, success, isOutOfLimit);
        TranslateManager.getInstance().translate(contents, srcLang, dstLang, tabId, callback);
    }

    private void callbackToJs(String dstLang, TranslateViewModel viewModel, String callbackName, long requestId,
            String[] results, final boolean isNodeChangeAutoTrans) {
        // A result for a destination language the user has since changed is dropped without
        // calling finishTranslate or reshowing the bar.
        String curDstLangCode = viewModel.getDstLangCode();
        if (!StringUtils.equal(dstLang, curDstLangCode)) {
            Logger.infoLog(LOG_TAG, "finish translate but dst lang has changed.");
            return;
        }

        // 源语言有焦点时不返回结果
        boolean srcLangFocus = SafeUnbox.unbox(viewModel.srcLangFocus.getValue());

        // 将翻译返回结果传到JS端
        if (!srcLangFocus && isValidCallbackName(callbackName)) {
            // 拼装javascript语句
            String javascriptFormatter = "javascript:%s(%d, %s)";
            // Produces, for example, javascript:cb(7, ["Hola","Mundo"]) with the results as a JSON
            // array. Locale.ENGLISH keeps %d in ASCII digits.
            String script = String.format(Locale.ENGLISH, javascriptFormatter, callbackName, requestId,
                    GsonUtils.instance().toJson(results));
            BaseWebViewWrapper webView = webViewRef.get();
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
        }
        // Runs even when no script was sent because the source language had focus or the callback
        // name was rejected.
        viewModel.finishTranslate(tabId);

        // 节点更新引起的翻译不重新显示翻译栏
        if (!isNodeChangeAutoTrans) {
            viewModel.checkAndReshowTransBar(tabId);
        }
    }

    private void submitTranslation(final long requestId, @NonNull final String[] contents, @Nullable final String srcLang,
            final String dstLang, final String callbackName, final boolean isNodeChangeAutoTrans,
            @NonNull final TranslateViewModel viewModel) {
        // The translation request runs on the network I/O executor rather than the JavaScript
        // bridge thread.
        AppExecutors.getInstance()
                .getNetworkIo()
                .submit(() -> requestTranslate(viewModel, contents, requestId, callbackName, dstLang,
                        isNodeChangeAutoTrans, srcLang));
    }

    private void postCallback(final long requestId, @Nullable final String[] results, final String callbackName,
            final boolean isNodeChangeAutoTrans, @NonNull final TranslateViewModel viewModel, String dstLang) {
        // Waits 300 ms, the same delay the failure path uses, then delivers on the UI thread.
        ThreadUtils.postOnUiThreadDelayed(() -> callbackToJs(dstLang,
                viewModel, callbackName, requestId, results, isNodeChangeAutoTrans), 300);
    }

    /**
     * Log output from JavaScript
     *
     *@param content content
     */
    @JavascriptInterface
    public void log(final String content) {
        Logger.debugLog(LOG_TAG, content);
    }

    /**
     * Notify current tab changed
     */
    public void notifyTabChanged(int tabId) {
        // The view model passed here can be null if it was never bound or has been collected.
        TranslateManager.getInstance().rollbackLanguage(getViewModel(), tabId);
    }

    /**
     * Bind view models to the object
     */
    public void bindViewModels(@Nullable TranslateViewModel translateViewModel,
            @Nullable MainMenuDelegate mainMenuDelegate) {
        // Only fills an empty slot: a view model or delegate that is already bound and still alive
        // is never replaced.
        if (getViewModel() == null && translateViewModel != null) {
            this.viewModelRef = new WeakReference<>(translateViewModel);
        }

        if (getMainMenuDelegate() == null && mainMenuDelegate != null) {
            this.mainMenuDelegateRef = new WeakReference<>(mainMenuDelegate);
        }
    }

    /**
     * Handle JavaScript translate request
     *
     * @param requestId request id
     * @param contents Text content to translate
     * @param dstLang 本次目的语言（可选)
     * @param callbackName callback name
     */
    @JavascriptInterface
    public void translateLanguage(final long requestId, final String[] contents, String dstLang,
            final String callbackName) {
        TranslateViewModel viewModel = getViewModel();
        // Even on early rejection the translation is still finished after 300 ms when a view model
        // exists. With a null view model, postFinishTranslate only logs.
        if (ArrayUtils.isEmpty(contents) || viewModel == null) {
            Logger.warnLog(LOG_TAG, "content or ViewModel is null.");
            postFinishTranslate(viewModel);
            return;
        }

        boolean isNodeChangeAutoTrans = false;
        // An empty destination falls back to the view model's current one and marks the request as
        // a node-change auto translation. That skips the bar reshow and the last-state update.
        if (TextUtils.isEmpty(dstLang)) {
            dstLang = viewModel.getDstLangCode();
            isNodeChangeAutoTrans = true; // 无目的语言，则由节点更新引起的翻译请求
        }
        // Requests whose destination is "LANG_MORE" are not translated and are only finished.
        if (TextUtils.equals("LANG_MORE", dstLang)) {
            Logger.warnLog(LOG_TAG, "translateLanguage, dst is LANG_MORE.");
            postFinishTranslate(viewModel);
            return;
        }

        String srcLang = viewModel.getSrcLangCode();
        // The fallback destination from the view model can itself be empty, so it is checked again
        // here.
        if (TextUtils.isEmpty(dstLang)) {
            Logger.warnLog(LOG_TAG, "translateLanguage, dst is null");
            postFinishTranslate(viewModel);
            return;
        }

        // 提交翻译任务
        submitTranslation(requestId, contents, srcLang, dstLang, callbackName, isNodeChangeAutoTrans, viewModel);
    }
}
