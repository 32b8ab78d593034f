/*
 * Shows a bound RoundedWebView inside a dialog and sizes its container from whether the device is
 * a tablet, the orientation and which page the URL names. bindWebView must run before the dialog
 * is created, because onCreate calls initWebView, which attaches that view and reads pagePath.
 * loadPage records the URL, tells the page the night-mode state through a JavaScript call, then
 * resizes the container 100 ms later. onLayoutChange re-places the container when the tablet check
 * flips and replays the last URL through loadPage. The back key walks the web history instead of
 * closing the dialog.
 */
package com.huawei.hms.ads.tcf.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.tcf.CmpLocalStore;
import com.huawei.hms.ads.tcf.R;
import com.huawei.hms.ads.tcf.util.DensityUtil;

/**
 * Both listener roles belong to this dialog: onClick is registered only on finishView, and the
 * layout listener only on webContainer.
 */
public class CustomCmpDialog extends Dialog implements View.OnClickListener, View.OnLayoutChangeListener {

    private RoundedWebView webView;

    private RelativeLayout webContainer;

    private RelativeLayout errorView;

    private TextView finishView;

    /**
     * Tablet result seen at the last check; onLayoutChange compares it with the current result to
     * detect a flip.
     */
    private boolean wasTablet;

    /**
     * Last URL passed to loadPage; onLayoutChange replays it, falling back to the WebView's own
     * URL when empty.
     */
    private String currentUrl;

    /**
     * Set by bindWebView and read only in initWebView's landscape branch, to choose the short
     * height for the reminder and notice pages.
     */
    private String pagePath;

    public CustomCmpDialog(@NonNull Context context) {
        super(context, R.style.hiad_cmp_dialog);
    }

    /**
     * Adds the WebView to fill the container, wires the listeners, then sets the first position
     * and size. In landscape the container is centred, with width narrow or wide (tablet); height
     * is a quarter of the display width for the two short pages, e.g. 2000 px wide gives 500, and
     * calculateDefaultHeight otherwise. In portrait it is centred on tablets and bottom-aligned on
     * phones, and the height is left to a posted adjustLayoutForPage call. Any exception is logged
     * and the container keeps whatever was set before it.
     */
    private void initWebView(View view) {
        try {
            webContainer = view.findViewById(R.id.rl_add_webview);
            webContainer.addView(webView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT));
            webContainer.addOnLayoutChangeListener(this);
            errorView = view.findViewById(R.id.rl_error_view);
            finishView = view.findViewById(R.id.tv_error_finish);
            finishView.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webContainer.getLayoutParams();
            Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
            if (CmpLocalStore.isLandscape(getContext())) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.height = pagePath.equals("expire/reminder") || pagePath.equals("changes/notice") ?
                        defaultDisplay.getWidth() * 1 / 4 : calculateDefaultHeight();
                layoutParams.width = calculateNarrowWidth();
                if (CmpLocalStore.isTablet(getContext())) {
                    layoutParams.width = calculateWideWidth();
                }
            } else {
                if (CmpLocalStore.isTablet(getContext())) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                layoutParams.width = CmpLocalStore.isTablet(getContext()) ? calculateNarrowWidth() : defaultDisplay.getWidth();
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            adjustLayoutForPage(webView.getUrl());
                        }
                    });
                }
            }
            webContainer.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            Log.i("CustomCMPDialog", "initWebView fail");
        }
    }

    /**
     * True only when an earlier history entry exists and is not about:blank. For example, a list
     * of size 3 at index 2 checks the entry at index 1.
     */
    private boolean hasPreviousPage(WebView webView) {
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getSize() >= 2 &&
                    webBackForwardList.getCurrentIndex() >= 1) {
                WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(
                        webBackForwardList.getCurrentIndex() - 1);
                if (webHistoryItem != null && !"about:blank".equals(webHistoryItem.getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Portrait sizing for the summary pages. Side margins are 12 dp, or 0 when a side navigation
     * bar is detected; the bottom margin is always 12 dp. The substrings are tested in order, so a
     * URL containing "home" wins. With a 2400 px display height: home gives 1440, expire/reminder
     * gives 24000/33 = 727 after integer division, changes/notice gives 600, and anything else
     * gets calculateDefaultHeight.
     */
    private void adjustLayoutForPage(String url) {
        if (webContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webContainer.getLayoutParams();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        layoutParams.leftMargin = DensityUtil.dp2px(getContext(), hasSideNavigationBar() ? 0.0F : 12.0F);
        layoutParams.rightMargin = DensityUtil.dp2px(getContext(), !hasSideNavigationBar() ? 12.0F : 0.0F);
        layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 12.0F);
        if (url.contains("home")) {
            layoutParams.height = defaultDisplay.getHeight() * 3 / 5;
        } else if (url.contains("expire/reminder")) {
            layoutParams.height = defaultDisplay.getHeight() * 10 / 33;
        } else if (url.contains("changes/notice")) {
            layoutParams.height = defaultDisplay.getHeight() * 1 / 4;
        } else {
            layoutParams.height = calculateDefaultHeight();
        }
        webContainer.setLayoutParams(layoutParams);
    }

    /**
     * Only on Android 10 or later with night mode on, the area behind the dialog is dimmed to 0.6;
     * otherwise the window's existing dim amount is left unchanged.
     */
    private void applyDarkBackground() {
        try {
            Resources resources = getContext().getResources();
            Configuration configuration = resources.getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && configuration != null &&
                    (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                getWindow().setDimAmount(0.6f);
            }
        } catch (Throwable throwable) {
            Log.w("CustomCMPDialog", "set dark bg fail");
        }
    }

    /**
     * Landscape sizing used by loadPage. The short pages get a quarter of the display width. Other
     * pages get 90% of the display height below the visible frame's top, e.g. (1080 - 60) * 0.9 =
     * 918. Width is narrow, or wide on tablets.
     */
    private void resizeForPage(String url) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webContainer.getLayoutParams();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        if (url.contains("expire/reminder") || url.contains("changes/notice")) {
            layoutParams.height = defaultDisplay.getWidth() * 1 / 4;
        } else {
            Rect visibleFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            int topOffset = visibleFrame.top;
            layoutParams.height = (int) ((defaultDisplay.getHeight() - topOffset) * 0.9F);
        }
        layoutParams.width = calculateNarrowWidth();
        if (CmpLocalStore.isTablet(getContext())) {
            layoutParams.width = calculateWideWidth();
        }
        webContainer.setLayoutParams(layoutParams);
    }

    /**
     * Removes decor padding so the MATCH_PARENT width really spans the screen. The window sits
     * centred in landscape or on tablets and at the bottom on phones in portrait.
     */
    private void initWindow() {
        try {
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (CmpLocalStore.isLandscape(getContext()) || CmpLocalStore.isTablet(getContext())) {
                window.setGravity(Gravity.CENTER);
            } else {
                window.setGravity(Gravity.BOTTOM);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        } catch (Throwable throwable) {
            Log.i("CustomCMPDialog", "Dialog init fail");
        }
    }

    /**
     * Portrait layout for detail and setting pages: default height plus the same margins that
     * adjustLayoutForPage applies.
     */
    private void applyDefaultLayout() {
        if (webContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webContainer.getLayoutParams();
        layoutParams.height = calculateDefaultHeight();
        layoutParams.leftMargin = DensityUtil.dp2px(getContext(), hasSideNavigationBar() ? 0.0F : 12.0F);
        layoutParams.rightMargin = DensityUtil.dp2px(getContext(), !hasSideNavigationBar() ? 12.0F : 0.0F);
        layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 12.0F);
        webContainer.setLayoutParams(layoutParams);
    }

    /**
     * Takes 80% of the available height. On tablets, or when the store reports not full screen,
     * the visible frame's top is subtracted first, e.g. (2400 - 100) * 0.8 = 1840. On a
     * full-screen phone the whole display height is used. Returns 0 if any step throws.
     */
    private int calculateDefaultHeight() {
        int height = 0;
        try {
            float maxAvailableHeight;
            if (CmpLocalStore.isTablet(getContext()) ||
                    !CmpLocalStore.getInstance(getContext()).isFullScreen(getContext())) {
                Rect visibleFrame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                int topOffset = visibleFrame.top;
                maxAvailableHeight = (getWindow().getWindowManager().getDefaultDisplay().getHeight() - topOffset);
            } else {
                maxAvailableHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            }
            height = (int) (maxAvailableHeight * 0.8F);
        } catch (Throwable throwable) {
            // height stays 0 when the window metrics are unavailable
        }
        return height;
    }

    /**
     * Any difference between the display width and the decor view width counts as a side bar. A
     * decor view not yet laid out reports width 0, so it also counts. Errors give false.
     */
    private boolean hasSideNavigationBar() {
        boolean hasNavBar;
        try {
            View contentView = getWindow().getDecorView();
            Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
            Point displaySize = new Point();
            defaultDisplay.getSize(displaySize);
            hasNavBar = (displaySize.x - contentView.getWidth()) != 0;
        } catch (Throwable throwable) {
            hasNavBar = false;
        }
        return hasNavBar;
    }

    // Width of four columns in an eight-column grid
    private int calculateNarrowWidth() {
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        int margin = DensityUtil.dp2px(getContext(), 12.0F);
        // The display width minus nine 12 dp gutters is split into eight columns; four columns
        // plus three gutters are returned. Example with W = 1080 and m = 36: 756 / 8 = 94, times 4
        // is 376, plus 108 gives 484.
        return (defaultDisplay.getWidth() - margin * 9) / 8 * 4 + margin * 3;
    }

    // Width of four columns in a twelve-column grid
    private int calculateWideWidth() {
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        int margin = DensityUtil.dp2px(getContext(), 12.0F);
        // Same scheme with thirteen gutters and twelve columns. Example with W = 2560 and m = 36:
        // 2092 / 12 = 174, times 4 is 696, plus 108 gives 804.
        return (defaultDisplay.getWidth() - margin * 13) / 12 * 4 + margin * 3;
    }

    /**
     * Only acts after initWebView has found the error view; the container is hidden entirely, and
     * the finish button in the error view dismisses the dialog.
     */
    public void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the dialog is shown, because onCreate attaches this view and reads
     * pagePath.
     */
    public void bindWebView(RoundedWebView webView, String pagePath) {
        this.webView = webView;
        this.pagePath = pagePath;
    }

    /**
     * Does not itself load the URL into the WebView; it records the URL and adjusts the layout for
     * it. Without a bound WebView only currentUrl changes.
     */
    public void loadPage(String url) {
        currentUrl = url;
        if (webView != null) {
            notifyUiModeChanged();
            // The resize runs on the WebView's queue 100 ms later, so the window metrics are read
            // at that moment rather than now.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Portrait detail and setting pages get the default height, other portrait
                    // pages are sized per URL, and every landscape page goes through
                    // resizeForPage.
                    if (!CmpLocalStore.isLandscape(getContext())) {
                        if (url.contains("privacy-notice-detail") || url.contains("purpose/setting") || url.contains("vendor/setting") || url.contains("vendor/detail") || url.contains("purpose/detail")) {
                            applyDefaultLayout();
                        } else {
                            adjustLayoutForPage(url);
                        }
                    } else {
                        resizeForPage(url);
                    }
                }
            }, 100);
        }
    }

    public void notifyUiModeChanged() {
        Log.i("CustomCMPDialog", "onUiModeChange");
        Resources resources = getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && configuration != null) {
            // The page's deviceUiModeChanged function receives 1 for night mode and 0 otherwise.
            webView.loadUrl((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "javascript:deviceUiModeChanged(1)" : "javascript:deviceUiModeChanged(0)");
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Baseline for onLayoutChange's tablet-flip check.
        wasTablet = CmpLocalStore.isTablet(getContext());
        View rootView = getLayoutInflater().inflate(R.layout.cmp_dialog, null);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        initWebView(rootView);
        applyDarkBackground();
        super.setContentView(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is always consumed: it goes to the previous non-blank page if there is one and
        // otherwise does nothing, so back never closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasPreviousPage(webView)) {
                webView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs only while showing and only when the tablet check differs from wasTablet, so
        // ordinary relayouts pass through.
        if (isShowing() && wasTablet != CmpLocalStore.isTablet(getContext()) && webContainer != null) {
            if (CmpLocalStore.isTablet(getContext()) || CmpLocalStore.isLandscape(getContext())) {
                getWindow().setGravity(Gravity.CENTER);
            } else {
                getWindow().setGravity(Gravity.BOTTOM);
            }
            wasTablet = CmpLocalStore.isTablet(getContext());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webContainer.getLayoutParams();
            Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
            if (CmpLocalStore.isLandscape(getContext())) {
                if (CmpLocalStore.isTablet(getContext())) {
                    layoutParams.width = calculateWideWidth();
                } else {
                    layoutParams.width = calculateNarrowWidth();
                }
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (CmpLocalStore.isTablet(getContext())) {
                layoutParams.width = calculateNarrowWidth();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.width = defaultDisplay.getWidth();
            }
            webContainer.setLayoutParams(layoutParams);
            // If loadPage was never called, the WebView's current URL is used; loadPage then
            // reapplies the height and resends the night-mode state.
            if (TextUtils.isEmpty(currentUrl) && webView != null) {
                currentUrl = webView.getUrl();
            }
            loadPage(currentUrl);
        }
    }
}
