package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A fragment that displays a WebView.
 * <p>The WebView is automatically paused or resumed when the Fragment is paused or resumed.</p>
 */
@Api
public class WebViewFragment extends Fragment {
    private WebView webView;
    /**
     * False between onDestroyView and the next onCreateView, so getWebView returns null while the
     * WebView object still lives until onDestroy.
     */
    private boolean webViewAvailable;

    /**
     * Get the underlying WebView.
     *
     * @return the underlying WebView or {@code null} if there isn't one
     */
    public WebView getWebView() {
        return webViewAvailable ? webView : null;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view may be created again for the same fragment; the earlier WebView is destroyed
        // first so only one exists.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(getContext());
        webViewAvailable = true;
        return webView;
    }

    /**
     * Called when the view previously created by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has been detached from the fragment.
     */
    @Override
    public void onDestroyView() {
        webViewAvailable = false;
        super.onDestroyView();
    }

    /**
     * Called when the fragment is no longer in use.
     */
    @Override
    public void onDestroy() {
        // Destroyed here rather than in onDestroyView so a recreated view can replace it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Called when the fragment is no longer resumed.
     */
    @Override
    public void onPause() {
        // Pause runs after super and resume before super, mirroring each other.
        super.onPause();
        webView.onPause();
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }
}
