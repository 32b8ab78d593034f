/*
 * Stands in for a web view with a lightweight NativeWebViewWrapper that records navigations and
 * queues actions, then swaps in a real engine view the first time one is needed. Init is triggered
 * by a web URL load, an extension load, a restore of a web page, a peer's notification, or a
 * delayed timer started by a non-web load. doInitWebView builds the real wrapper, replays the
 * recorded history and queued actions onto it, repoints the extension proxy and destroys the
 * placeholder. An instance that initialises through initWebView tells every other registered
 * instance to initialise too, then empties the list. Getters that read the current delegate lock
 * on the instance, because the swap happens under the same lock.
 */
package com.huawei.browser.webview.wrapper.mixed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.EmptyWebViewExtension;
import com.huawei.browser.webview.wrapper.EmptyWebViewWrapper;
import com.huawei.browser.webview.wrapper.SafeWebSettings;
import com.huawei.browser.webview.wrapper.adapter.WebBackForwardListAdapter;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

public class MixedHwWebViewWrapper extends BaseWebViewWrapperDelegate implements RealWebViewInitObserver {
    /**
     * Set to true when any instance begins creating its real view.
     */
    public static boolean anyInitStarted = false;
    /**
     * Delay in milliseconds between a non-web load and the timed init of the real view.
     */
    private static final long initDelayMs = 7000;
    private static final String logTag = "MixedHwWebViewWrapper";
    /**
     * Every instance registers here on construction and leaves on destroy. The first one to create
     * its real view tells the others to do the same, then empties the list.
     */
    private static final ArrayList<RealWebViewInitObserver> observers = new ArrayList<>();
    @NonNull
    private final Context context;
    @NonNull
    private final Delegate delegate2;
    @NonNull
    private final HiSurfWebViewExtensionWrapper extensionProxy;
    /**
     * Wraps scheduleInit. The non-web branch of loadUrl runs it to start the delayed init timer.
     */
    @NonNull
    private final Runnable initRunner;
    private final boolean privateMode;
    @NonNull
    private final SafeWebSettings.SafeType safeType;
    private final boolean forceSafe;
    /**
     * Supplies the bundle for history merging and the URL that restoreState checks. Its fields are
     * public and mutable, so they are read at the moment of use.
     */
    @NonNull
    private final PendingLoad pendingLoad;
    /**
     * Holds the placeholder's recorded entries and queued actions. It is passed to the placeholder
     * so this class can later replay both onto the real view.
     */
    @NonNull
    private final NativeWebViewWrapper.NativeState nativeState = new NativeWebViewWrapper.NativeState();
    /**
     * True once doInitWebView has begun or the instance is destroyed. It decides whether loads go
     * to the current delegate or are recorded and trigger init.
     */
    private boolean initStarted = false;
    /**
     * Starts as the placeholder and is replaced once, under the instance lock, by the real
     * wrapper.
     */
    @NonNull
    private BaseWebViewWrapper webViewWrapper;

    public MixedHwWebViewWrapper(
            @NonNull Context context,
            @NonNull Delegate delegate,
            @NonNull SafeWebSettings.SafeType safeType,
            boolean privateMode,
            boolean forceSafe,
            @NonNull PendingLoad pendingLoad) {
        // The base class needs a delegate before any field initialiser runs, and the placeholder
        // needs nativeState, so an empty wrapper fills the gap until setDelegate below.
        super(new EmptyWebViewWrapper());
        this.initRunner = new OneShotRunner(this::scheduleInit);
        this.context = context;
        this.delegate2 = delegate;
        this.pendingLoad = pendingLoad;
        this.webViewWrapper = new NativeWebViewWrapper(nativeState);
        // Registers for peer notifications. It leaves the list on destroy or when a notifying peer
        // clears it.
        observers.add(this);
        IHiSurfWebViewExtension mixedWebViewExtension = webViewWrapper.getHiSurfWebViewExtension();
        // Falls back to an empty extension so the proxy does not wrap null.
        if (mixedWebViewExtension == null) {
            Logger.e(logTag, "mixedWebViewExtension is empty");
            mixedWebViewExtension = new EmptyWebViewExtension();
        }
        // The proxy wraps a LoadUrlExtension, so extension loads made before init are recorded and
        // start init. After init the proxy is repointed to the real extension.
        extensionProxy = new HiSurfWebViewExtensionWrapper(new LoadUrlExtension(mixedWebViewExtension));
        setDelegate(webViewWrapper);
        this.safeType = safeType;
        this.privateMode = privateMode;
        this.forceSafe = forceSafe;
    }

    /**
     * Posts initWebView to the UI thread after initDelayMs. If init has already begun by then,
     * doInitWebView returns early, but peers are still notified.
     */
    private void scheduleInit() {
        ThreadUtils.postOnUiThreadDelayed(this::initWebView, initDelayMs);
    }

    /**
     * Runs the swap at most once per instance. The flag is set before any work, so every later
     * call returns at once.
     */
    @UiThread
    private void doInitWebView() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        anyInitStarted = true;
        Logger.i(logTag, "initWebView");
        // The finally block closes the trace section even if creation or replay throws.
        Trace.beginSection("mixed.initWebView");
        try {
            // The lock spans the whole swap, so the synchronised getters never see the new
            // delegate before history, actions and the extension proxy are in place.
            synchronized (this) {
                BaseWebViewWrapper lastWebViewWrapper = webViewWrapper;
                webViewWrapper = BaseWebViewWrapper.createWebViewWrapper(context, privateMode, safeType, forceSafe);
                setDelegate(webViewWrapper);
                // Replay must happen before the placeholder is destroyed, because its destroy
                // clears nativeState and would drop the recorded entries and actions.
                restoreAndNotify(nativeState, webViewWrapper);
                IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
                if (extension == null) {
                    extension = new EmptyWebViewExtension();
                }
                extensionProxy.setDelegate(extension);
                lastWebViewWrapper.destroy();
                // The owner hears of the change last, once the new wrapper is fully set up.
                delegate2.onWebViewChanged(this.webViewWrapper);
            }
        } finally {
            Trace.endSection();
        }
    }

    private static void logEntry(NavigationEntry entry) {
        Logger.d(logTag, "item " + entry.getUrl());
    }

    /**
     * Hands the recorded entries to the real extension's restoreState, together with the pending
     * bundle and the prune flags that say whether entries were added at the end or inserted at the
     * front. With no extension or an empty list it returns without merging.
     */
    private void mergeHistory(
            @NonNull NativeWebViewWrapper.NativeState nativeState,
            @NonNull BaseWebViewWrapper webViewWrapper,
            @NonNull PendingLoad pendingLoad) {
        Bundle bundle = pendingLoad.bundle;
        IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.w(logTag, "extension is null when mergeHistory");
            return;
        }
        NavigationEntryList entryList = nativeState.getEntries();
        if (entryList.size() == 0) {
            Logger.i(logTag, "navigationEntryList size 0, do not need restore");
            return;
        }
        WebBackForwardList oldHistory = new WebBackForwardListAdapter(entryList);
        WebBackForwardList newHistory =
                extension.restoreState(bundle, oldHistory, entryList.isPruneBackward(), entryList.isPruneForward());
        // Everything below only logs in debuggable builds. The returned history is not kept.
        if (Logger.isDebuggable()) {
            Logger.d(logTag, "size is " + (newHistory != null ? newHistory.getSize() : 0));
            entryList.forEach(MixedHwWebViewWrapper::logEntry);
            Logger.d(logTag, "isPruneBackward " + entryList.isPruneBackward());
            Logger.d(logTag, "isPruneForward " + entryList.isPruneForward());
            Logger.d(logTag, "getCurrentIndex " + oldHistory.getCurrentIndex());
            Logger.d(logTag, "after merge ================ ");
            if (newHistory == null) {
                return;
            }
            for (int i = 0; i < newHistory.getSize(); i++) {
                Logger.d(logTag, "after merge: " + newHistory.getItemAtIndex(i).getUrl());
            }
        }
    }

    /**
     * Merges the history first, then runs each queued action against the new wrapper in the order
     * it was queued.
     */
    private void restoreAndNotify(
            @NonNull NativeWebViewWrapper.NativeState nativeState, @NonNull BaseWebViewWrapper webViewWrapper) {
        mergeHistory(nativeState, webViewWrapper, pendingLoad);
        for (Action1<BaseWebViewWrapper> action : nativeState.getActions()) {
            action.call(webViewWrapper);
        }
    }

    @Override
    @NonNull
    public Context getContext() {
        return context;
    }

    @Nullable
    @Override
    public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
        synchronized (this) {
            return super.getHiSurfWebSettingsExtension();
        }
    }

    @Nullable
    @Override
    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        // Returns the proxy rather than the current delegate's extension, so a caller holding it
        // keeps working across the swap.
        synchronized (this) {
            return extensionProxy;
        }
    }

    @Nullable
    @Override
    public WebSettings getSettings() {
        synchronized (this) {
            return super.getSettings();
        }
    }

    @Nullable
    @Override
    public WebView getWebView() {
        synchronized (this) {
            return super.getWebView();
        }
    }

    /**
     * Used for user-driven and timed init. It notifies peers after its own init attempt, even when
     * init had already begun.
     */
    @UiThread
    @Override
    public void initWebView() {
        Logger.i(logTag, "init webView by user behavior");
        doInitWebView();
        notifyObservers();
    }

    /**
     * Peers initialise through onRealWebViewInitialized, which does not notify again, so one pass
     * covers every registered instance. The notifying instance skips itself. Clearing the list
     * afterwards means only instances constructed later are notified by a later call.
     */
    public void notifyObservers() {
        for (RealWebViewInitObserver observer : observers) {
            if (observer == this) {
                continue;
            }
            observer.onRealWebViewInitialized();
        }
        observers.clear();
    }

    /**
     * Once init has started, loads go straight to the current delegate. Before that, a web URL is
     * recorded in nativeState and starts init, so it reaches the real view through mergeHistory.
     * Any other URL goes to the placeholder and starts the delay timer. A null URL always takes
     * that second branch because of the null check.
     */
    @Override
    public void loadUrl(@Nullable String url, @Nullable Map<String, String> additionalHttpHeaders) {
        if (initStarted) {
            super.loadUrl(url, additionalHttpHeaders);
            return;
        }
        if (delegate2.isWebUrl(url) && url != null) {
            nativeState.getEntries().add(url, additionalHttpHeaders);
            initWebView();
        } else {
            initRunner.run();
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * A destroyed placeholder leaves the list and counts as started, so neither another instance's
     * init nor its own delayed timer creates a real view that nothing destroys.
     */
    @Override
    public void destroy() {
        observers.remove(this);
        initStarted = true;
        super.destroy();
    }

    /**
     * Called from a peer's notifyObservers. It initialises this instance without notifying anyone
     * further.
     */
    @Override
    public void onRealWebViewInitialized() {
        doInitWebView();
    }

    @NonNull
    @Override
    public Optional<IHiSurfWebViewExtension> optHiSurfWebViewExtension() {
        synchronized (this) {
            return Optional.of(extensionProxy);
        }
    }

    /**
     * Before init, the pending URL picks the path. A web URL starts init first, so inState is
     * restored into the real view. Otherwise the pending URL goes through loadUrl, which sends it
     * to the placeholder and starts the delay timer, and true is returned without restoring
     * inState.
     */
    @Override
    public boolean restoreState(@Nullable Bundle inState) {
        if (initStarted) {
            return super.restoreState(inState);
        }
        if (delegate2.isWebUrl(pendingLoad.url)) {
            initWebView();
            return super.restoreState(inState);
        } else {
            loadUrl(pendingLoad.url);
            return true;
        }
    }

    @Override
    public void loadUrl(@Nullable String url) {
        loadUrl(url, null);
    }

    /**
     * isWebUrl chooses between recording-plus-init and placeholder loading. onWebViewChanged
     * receives the real wrapper after the swap.
     */
    public interface Delegate {
        boolean isWebUrl(@Nullable String url);

        void onWebViewChanged(@Nullable BaseWebViewWrapper webViewWrapper);
    }

    /**
     * Mutable holder whose fields are read at use time: mergeHistory reads bundle and restoreState
     * reads url. Setters called before init therefore change what is used.
     */
    public static class PendingLoad {
        @Nullable
        public String url;
        @Nullable
        public Bundle bundle;

        public PendingLoad(@Nullable String url, @Nullable Bundle bundle) {
            this.url = url;
            this.bundle = bundle;
        }

        public void setBundle(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

    /**
     * An inner class, so it reads the outer instance's initStarted, nativeState and
     * webViewWrapper. Before init it records the load and starts init instead of calling the
     * wrapped extension. After init it forwards to whatever extension the current wrapper exposes,
     * and does nothing if there is none.
     */
    public class LoadUrlExtension extends HiSurfWebViewExtensionWrapper {
        public LoadUrlExtension(@NonNull IHiSurfWebViewExtension delegate) {
            super(delegate);
        }

        @Override
        public void loadUrl(HiSurfLoadParams params) {
            if (!initStarted) {
                // A null params still starts init, only without recording an entry.
                if (params != null) {
                    nativeState.getEntries().add(params.getUrl(), params.getExtraHeaders());
                }
                initWebView();
            } else {
                webViewWrapper
                        .optHiSurfWebViewExtension()
                        .ifPresent(extension -> extension.loadUrl(params));
            }
        }

        @Override
        public void loadUrlInCurAwContents(String url, Map<String, String> headers) {
            if (!initStarted) {
                nativeState.getEntries().add(url, headers);
                initWebView();
            } else {
                webViewWrapper
                        .optHiSurfWebViewExtension()
                        .ifPresent(extension -> extension.loadUrlInCurAwContents(url, headers));
            }
        }
    }
}
