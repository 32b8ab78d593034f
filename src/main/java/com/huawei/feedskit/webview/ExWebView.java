/*
 * Extends the HiSurf-based web view so that several registered clients can sit behind the single
 * client slot of each callback kind. Every constructor path ends in setWebClients, which installs
 * one wrapper per kind and gives each wrapper one of four shared ThreadSafeLinkedList fields. The
 * add and remove methods only change those lists, so clients can be registered or dropped at any
 * time after construction without installing a new wrapper. destroy detaches the four wrappers
 * after the parent's teardown.
 */
package com.huawei.feedskit.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.webview.internal.ExWebChromeClient;
import com.huawei.feedskit.webview.internal.ExWebChromeClientExtension;
import com.huawei.feedskit.webview.internal.ExWebViewClient;
import com.huawei.feedskit.webview.internal.ExWebViewClientExtension;
import com.huawei.feedskit.webview.util.ThreadSafeLinkedList;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;

public class ExWebView extends ExtHwbrHisurfWebView {

    /**
     * The lists are final and initialised right after the super constructor returns, before
     * setWebClients runs. The wrappers therefore always receive non-null lists, and these same
     * instances stay shared with them for the view's lifetime.
     */
    @NonNull
    private final ThreadSafeLinkedList<WebChromeClient> mWebChromeClients =
            new ThreadSafeLinkedList<>();

    @NonNull
    private final ThreadSafeLinkedList<WebChromeClientExtension> mWebChromeClientExtensions =
            new ThreadSafeLinkedList<>();

    @NonNull
    private final ThreadSafeLinkedList<WebViewClient> mWebViewClients =
            new ThreadSafeLinkedList<>();

    @NonNull
    private final ThreadSafeLinkedList<WebViewClientExtension> mWebViewClientExtensions =
            new ThreadSafeLinkedList<>();

    public ExWebView(Context context) {
        this(context, null);
    }

    public ExWebView(Context context, @Nullable AttributeSet attrs) {
        // -1 is passed on for defStyleAttr and then defStyleRes, so every attribute-based
        // constructor ends in the four-argument one and installs the wrappers exactly once.
        this(context, attrs, -1);
    }

    public ExWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public ExWebView(Context context, boolean isAttachMode, int initCount) {
        // This path does not go through the attribute constructors, so it must call setWebClients
        // itself.
        super(context, isAttachMode, initCount);

        setWebClients();
    }

    public ExWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWebClients();
    }

    private void setWebClients() {
        // Each wrapper is given the list field itself, so later add and remove calls reach the
        // installed wrapper without setWebViewClient being called again.
        setWebViewClient(new ExWebViewClient(mWebViewClients));
        setWebViewClientExtension(new ExWebViewClientExtension(mWebViewClientExtensions));
        setWebChromeClient(new ExWebChromeClient(mWebChromeClients));
        setWebChromeClientExtension(new ExWebChromeClientExtension(mWebChromeClientExtensions));
    }

    /**
     * Add an {@link WebChromeClient} to the WebView
     *
     * @param client the {@link WebChromeClient}
     */
    public void addWebChromeClient(@NonNull WebChromeClient client) {
        // Only the shared list changes; the wrapper installed by setWebClients already holds this
        // list.
        mWebChromeClients.add(client);
    }

    /**
     * Add an {@link WebChromeClientExtension} to the WebView
     *
     * @param client the {@link WebChromeClientExtension}
     */
    public void addWebChromeClientExtension(@NonNull WebChromeClientExtension client) {
        mWebChromeClientExtensions.add(client);
    }

    /**
     * Add an {@link WebViewClient} to the WebView
     *
     * @param client the {@link WebViewClient}
     */
    public void addWebViewClient(@NonNull WebViewClient client) {
        mWebViewClients.add(client);
    }

    /**
     * Add an {@link WebViewClientExtension} to the WebView
     *
     * @param client the {@link WebViewClientExtension}
     */
    public void addWebViewClientExtension(@NonNull WebViewClientExtension client) {
        mWebViewClientExtensions.add(client);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The wrappers are cleared only after super.destroy() returns. The client lists themselves
        // are not emptied here, so they keep their entries.
        setWebViewClient(null);
        setWebViewClientExtension(null);
        setWebChromeClient(null);
        setWebChromeClientExtension(null);
    }

    public Optional<IHiSurfWebSettingsExtension> optHiSurfWebSettingsExtension() {
        // Wraps a settings extension that may be null, so callers check for presence instead of
        // testing for null.
        return Optional.ofNullable(getHiSurfWebSettingsExtension());
    }

    public void onConfigurationChanged(Action1<Configuration> config) {

    }

    /**
     * Only the two plain client lists are emptied; the extension lists keep their entries, and the
     * installed wrappers stay in place.
     */
    public void removeClients() {
        mWebChromeClients.clear();
        mWebViewClients.clear();
    }

    public void removeClientsAndExtensions() {
        // Clients are cleared first, then extensions; after this call all four lists are empty.
        removeClients();
        removeExtensions();
    }

    public void removeExtensions() {
        mWebChromeClientExtensions.clear();
        mWebViewClientExtensions.clear();
    }

    /**
     * remove an {@link WebChromeClient} from the WebView
     *
     * @param client the {@link WebChromeClient}
     */
    public void removeWebChromeClient(@NonNull WebChromeClient client) {
        mWebChromeClients.remove(client);
    }

    /**
     * remove an {@link WebChromeClientExtension} from the WebView
     *
     * @param client the {@link WebChromeClientExtension}
     */
    public void removeWebChromeClientExtensions(@NonNull WebChromeClientExtension client) {
        mWebChromeClientExtensions.remove(client);
    }

    /**
     * remove an {@link WebViewClient} from the WebView
     *
     * @param client the {@link WebViewClient}
     */
    public void removeWebViewClient(@NonNull WebViewClient client) {
        mWebViewClients.remove(client);
    }

    /**
     * remove an {@link WebViewClientExtension} from the WebView
     *
     * @param client the {@link WebViewClientExtension}
     */
    public void removeWebViewClient(@NonNull WebViewClientExtension client) {
        // This method shares the name removeWebViewClient with the WebViewClient overload. Java
        // chooses between them by the argument's static type, so the extension list changes only
        // when the argument is typed as WebViewClientExtension.
        mWebViewClientExtensions.remove(client);
    }
}
