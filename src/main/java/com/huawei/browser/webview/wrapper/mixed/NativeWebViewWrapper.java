/*
 * Acts as a placeholder web view that keeps navigation in a NavigationEntryList and queues other
 * work as actions for a real view. Loads, back and forward only move the list and fire the
 * registered WebViewClient's start and finish callbacks with a null view, so pages appear to
 * navigate without rendering. Settings, extension and restoreState calls go to delayed objects
 * built over the action list held in NativeState, which the owner later replays onto the real
 * wrapper. destroy clears that shared state.
 */
package com.huawei.browser.webview.wrapper.mixed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.DelayWebSettings;
import com.huawei.browser.webview.wrapper.DelayedWebSettingsExtension;
import com.huawei.browser.webview.wrapper.adapter.WebBackForwardListAdapter;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebViewClient;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class NativeWebViewWrapper extends DelayedWebViewWrapper {
    private static final String TAG = "NativeWebViewWrapper";
    @NonNull
    private final NavigationExtension viewExtension;
    /**
     * Kept here because this class fires the navigation callbacks itself. It is null until set and
     * after destroy.
     */
    @Nullable
    private WebViewClient webViewClient = null;
    @NonNull
    private final NativeState state;
    @NonNull
    private final WebSettings settings;
    @NonNull
    private final IHiSurfWebSettingsExtension settingsExtension;

    public NativeWebViewWrapper(@NonNull NativeState state) {
        // The base class and all three delayed objects share the state's action list, so their
        // queued work lands in one ordered list.
        super(state.getActions());
        this.state = state;
        viewExtension = new NavigationExtension(state.getActions());
        settingsExtension = new DelayedWebSettingsExtension(state.getActions());
        settings = new DelayWebSettings(state.getActions());
    }

    @Override
    @Nullable
    public String getUrl() {
        // Reads the current recorded entry. With no entries it falls back to the base class URL.
        NavigationEntry entry = state.entries.current();
        if (entry == null) {
            Logger.i(TAG, "navigationEntry is null, return super url");
            return super.getUrl();
        }
        return entry.getUrl();
    }

    /**
     * A null client clears the local reference, which stops the callbacks, but it is not passed on
     * to the base class.
     */
    @Override
    public void setWebViewClient(@Nullable WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        if (webViewClient != null) {
            super.setWebViewClient(webViewClient);
        }
    }

    @Override
    public boolean canGoBack() {
        return state.entries.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return state.entries.canGoForward();
    }

    /**
     * Queues the action instead of running it. It runs when the owner replays the actions onto a
     * real wrapper.
     */
    @Override
    public void doWithWebView(@NonNull Action1<BaseWebViewWrapper> action) {
        state.getActions().add(action);
    }

    @Override
    @NonNull
    public Optional<IHiSurfWebViewExtension> optHiSurfWebViewExtension() {
        return Optional.of(viewExtension);
    }

    @Override
    @Nullable
    public WebSettings getSettings() {
        return settings;
    }

    @Override
    @NonNull
    public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
        return settingsExtension;
    }

    @Override
    public boolean restoreState(@Nullable Bundle inState) {
        // Defers the restore to the real wrapper and reports success at once.
        state.actions.add(wrapper -> wrapper.restoreState(inState));
        return true;
    }

    private void postPageFinished(String url) {
        notifyPageFinished(url);
    }

    @Override
    @Nullable
    public WebBackForwardList copyBackForwardList() {
        // A live view of the entries, not a snapshot, so later navigations show through it.
        return new WebBackForwardListAdapter(state.getEntries());
    }

    @Override
    @NonNull
    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        return viewExtension;
    }

    @Override
    @Nullable
    public String getBackwardUrl() {
        NavigationEntryList entryList = state.entries;
        if (!entryList.canGoBack()) {
            return null;
        }
        NavigationEntry previous = entryList.peekPrevious();
        if (previous == null) {
            return null;
        }
        return previous.getUrl();
    }

    @Override
    @Nullable
    public String getForwardUrl() {
        NavigationEntryList entryList = state.entries;
        if (!entryList.canGoForward()) {
            return null;
        }
        NavigationEntry next = entryList.peekNext();
        if (next == null) {
            return null;
        }
        return next.getUrl();
    }

    /**
     * Fires page-started with the target URL before moving the index, then page-finished with the
     * new current URL. Nothing fires when there is no previous entry.
     */
    @Override
    public void goBack() {
        NavigationEntryList entries = state.entries;
        if (!entries.canGoBack()) {
            return;
        }
        NavigationEntry backEntry = entries.peekPrevious();
        if (backEntry == null) {
            return;
        }
        notifyPageStarted(backEntry.getUrl());
        entries.goBack();
        NavigationEntry currentEntry = entries.current();
        if (currentEntry == null) {
            return;
        }
        if (!Objects.equals(backEntry.getUrl(), currentEntry.getUrl())) {
            Logger.e(TAG, "bad, very bad!!!!");
        }
        notifyPageFinished(currentEntry.getUrl());
    }

    /**
     * Mirrors goBack toward the next entry.
     */
    @Override
    public void goForward() {
        NavigationEntryList entries = state.entries;
        if (!entries.canGoForward()) {
            return;
        }
        NavigationEntry forwardEntry = entries.peekNext();
        if (forwardEntry == null) {
            return;
        }
        notifyPageStarted(forwardEntry.getUrl());
        entries.goForward();
        NavigationEntry currentEntry = entries.current();
        if (currentEntry == null) {
            return;
        }
        if (!Objects.equals(forwardEntry.getUrl(), currentEntry.getUrl())) {
            Logger.e(TAG, "bad, very bad!!!!");
        }
        notifyPageFinished(currentEntry.getUrl());
    }

    /**
     * Clears the shared NativeState, so the owner must replay entries and actions before calling
     * this.
     */
    @Override
    public void destroy() {
        webViewClient = null;
        state.clear();
    }

    @Override
    public boolean isEmptyWrapper() {
        return false;
    }

    private void notifyPageFinished(@Nullable String url) {
        // Reads the field once, so the client that was checked is the one that gets called.
        WebViewClient webViewClient = this.webViewClient;
        if (webViewClient != null) {
            webViewClient.onPageFinished(null, url);
        }
    }

    private void notifyPageStarted(@Nullable String url) {
        WebViewClient webViewClient = this.webViewClient;
        if (webViewClient != null) {
            webViewClient.onPageStarted(null, url, null);
        }
    }

    @Override
    public void loadUrl(@Nullable String url) {
        loadUrl(url, null);
    }

    /**
     * Records the URL as the new last and current entry, fires page-started, and posts
     * page-finished to the UI thread. A null URL is logged and ignored, with no callbacks.
     */
    @Override
    public void loadUrl(@Nullable String url, @Nullable Map<String, String> additionalHttpHeaders) {
        if (url == null) {
            Logger.e(TAG, "url is null");
            return;
        }
        notifyPageStarted(url);
        state.entries.add(url, additionalHttpHeaders);
        ThreadUtils.postOnUiThread(() -> postPageFinished(url));
    }

    @Override
    public int getProgress() {
        // Always reports a complete load, since nothing is actually fetched.
        return 100;
    }

    /**
     * Edits the recorded history directly instead of queuing. Extension calls not overridden here
     * go to DelayedWebViewExtension.
     */
    public class NavigationExtension extends DelayedWebViewExtension {
        public NavigationExtension(List<Action1<BaseWebViewWrapper>> actions) {
            super(actions);
        }

        @Override
        public void insertNavigationEntryAtFront(String url) {
            state.entries.insertAtFront(url, null);
        }

        @Override
        public void appendNavigationEntry(String url) {
            state.entries.append(url, null);
        }

        /**
         * Replaces the entry and drops its headers. An out-of-range index is ignored, and 0 is
         * returned either way.
         */
        @Override
        public int updateNavigationEntryUrl(int index, String url) {
            state.entries.set(index, url, null);
            return 0;
        }
    }

    /**
     * Shared between the placeholder and MixedHwWebViewWrapper, which replays both parts onto the
     * real wrapper. The getters hand out the live collections, not copies.
     */
    public static class NativeState {
        @NonNull
        private final NavigationEntryListImpl entries = new NavigationEntryListImpl();
        @NonNull
        private final List<Action1<BaseWebViewWrapper>> actions = new LinkedList<>();

        public void clear() {
            actions.clear();
            entries.clear();
        }

        @NonNull
        public List<Action1<BaseWebViewWrapper>> getActions() {
            return actions;
        }

        @NonNull
        public NavigationEntryList getEntries() {
            return entries;
        }
    }
}
