/*
 * Extends a hybrid layout view so that a status-bar click scrolls its web view back to the top,
 * with scrollToTop passed to StatusBarClickManager as the callback. loadUrl turns click handling
 * on, while releaseWebView and pausing turn it off. On resume it is turned back on only if a page
 * was loaded through loadUrl or a preloaded web view is present. A configuration change also
 * dismisses any popup menu held by the client extension.
 */
package com.huawei.litefeedskit;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.detailpage.statusbar.StatusBarClickManager;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.hybrid.HybridLayoutView;
import com.huawei.litefeedskit.webview.WebViewClientExtension2;

import java.util.Map;

public class NewsfeedHybridLayoutView extends HybridLayoutView {
  private static final String TAG = "NewsfeedHybridLayoutView";

  @NonNull
  private final StatusBarClickManager statusBarClickManager;

  @Nullable
  private WebViewClientExtension2 mClientExtension;

  /**
   * True between loadUrl and releaseWebView. It lets setWebViewPaused(false) re-enable status-bar
   * clicks after a page was loaded here.
   */
  private boolean mPageLoaded;

  public NewsfeedHybridLayoutView(@NonNull Context context) {
    this(context, null);
  }

  public NewsfeedHybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NewsfeedHybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public NewsfeedHybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes, 5);

    statusBarClickManager = new StatusBarClickManager(this::scrollToTop);
  }

  /**
   * Does nothing unless both a client extension and a web view are present.
   */
  private void clearContextMenu() {
    if (mClientExtension == null || getWebView() == null) {
      return;
    }

    Logger.i(TAG, "clearContextMenu");
    mClientExtension.dismissPopupMenu();
  }

  private void scrollToTop() {
    WebView webView = getWebView();
    if (webView == null) {
      return;
    }

    // A system web view jumps straight to the origin with super_scrollTo. Otherwise the
    // extension's smoothScroll moves there, and nothing happens if that extension is null.
    if (UiUtils.isSystemWebView()) {
      webView.super_scrollTo(0, 0);
    } else if (webView.getHiSurfWebViewExtension() != null) {
      webView.getHiSurfWebViewExtension().smoothScroll(0, 0, 800L);
    }
  }

  @Override
  public void loadUrl(String url, @Nullable Map<String, String> additionalHttpHeaders) {
    super.loadUrl(url, additionalHttpHeaders);
    mPageLoaded = true;
    statusBarClickManager.enableStatusBarClick();
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    clearContextMenu();
  }

  @Override
  public void releaseWebView() {
    super.releaseWebView();
    mPageLoaded = false;
    statusBarClickManager.disableStatusBarClick();
  }

  public void setClientExtension(@Nullable WebViewClientExtension2 clientExtension) {
    this.mClientExtension = clientExtension;
  }

  @Override
  public void setWebViewPaused(boolean paused) {
    super.setWebViewPaused(paused);

    if (paused) {
      statusBarClickManager.disableStatusBarClick();
    } else if (mPageLoaded || (getPreloadWebViewEntry() != null && getWebView() != null)) {
      // A preloaded web view holds its page without a loadUrl call here.
      statusBarClickManager.enableStatusBarClick();
    }
  }
}
