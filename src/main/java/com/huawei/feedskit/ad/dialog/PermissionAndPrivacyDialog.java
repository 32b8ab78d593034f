/*
 * Shows a permission or privacy web page in a full-screen dialog fragment, with a title bar placed
 * below the status bar and a progress bar for page loading. showPermissionPage and showPrivacyPage
 * run the same steps: check for a BaseActivity, store the URL and show the fragment. onViewCreated
 * runs init first, then restores the URL from saved state and loads it. The progress field records
 * the highest load progress shown, so the bar only moves forward. The progress bar's
 * visual-progress listener hides the bar and resets that field once it reaches full.
 */
package com.huawei.feedskit.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.feedskit.ad.R;
import com.huawei.feedskit.ad.utils.NightModeUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * Full screen dialog showing a permission or privacy page in a web view
 */
public class PermissionAndPrivacyDialog extends AppCompatDialogFragment {
    private static final String TAG = "PermissionAndPrivacyDialog";

    private static final String KEY_URL = "permission_privacy_url";

    /**
     * URL to load, set by a show method or restored from the saved-state bundle under KEY_URL.
     */
    private String url = "";

    /**
     * Highest progress reported during the current load, kept between 0 and 100; it is reset to 0
     * when the bar visually completes, so the next load starts fresh.
     */
    private int progress = 0;

    private WebView webView;

    private void init(View view) {
        ImageView imageView = view.findViewById(R.id.permission_privacy_close);
        imageView.setOnClickListener((v) -> dismiss());

        webView = view.findViewById(R.id.permission_privacy_webView);
        WebViewInit.initWebView(webView);
        WebViewInit.refreshBottomPadding(webView, getContext());

        HwProgressBar loadProgressBar = view.findViewById(R.id.page_load_progress);
        // The lambda parameter progress hides the field, which is why the reset below writes to
        // this.progress.
        loadProgressBar.setOnVisualProgressChangedListener((progressBar, progress) -> {
            // The bar hides only when its drawn progress reaches exactly 1.0f, so it stays visible
            // until the fill animation finishes.
            if (progress == 1.0f) {
                loadProgressBar.setVisibility(View.GONE);
                this.progress = 0;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only increasing values update the bar; after 70, a report of 50 is ignored,
                // while after a reset to 0 a new load reporting 10 shows the bar again.
                if (progress < newProgress) {
                    progress = newProgress;
                    loadProgressBar.setVisibility(View.VISIBLE);
                    loadProgressBar.setProgress(newProgress, true);
                }
            }
        });

        Window window = getDialog().getWindow(); // 该方法将会返回该dialog所在的window界面
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = window.getAttributes();
            // Unlike the bottom-sheet dialog, this window always fills the whole screen in both
            // directions.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            initStatusBar(window);
        }

        // Outside touches are disabled; the back key still dismisses through KeyBackListener.
        setCancelable(false);
        getDialog().setOnKeyListener(new KeyBackListener());

        View statusBar = view.findViewById(R.id.permission_privacy_status_bar);
        // Content is laid out behind the status bar, so this spacer view is given the status bar
        // height to push the title bar below it.
        if (statusBar != null && statusBar.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeightPx(getContext());
        }

        // Dark mode recolors the title line and layout and swaps the back icon and the progress
        // bar drawable.
        if (NightModeUtil.isShowDarkMode()) {
            View lineLayout = view.findViewById(R.id.permission_privacy_Line_layout);
            if (lineLayout != null) {
                lineLayout.setBackgroundColor(
                        ResUtils.getColor(getContext(), R.color.emui_white_bg_night));
            }
            View layout = view.findViewById(R.id.permission_privacy_layout);
            if (layout != null) {
                layout.setBackgroundColor(
                        ResUtils.getColor(getContext(), R.color.emui_white_bg_night));
            }

            imageView.setImageDrawable(
                    ResUtils.getDrawable(getContext(), R.drawable.ic_public_backward_night));
            loadProgressBar.setProgressDrawable(
                    ResUtils.getDrawable(getContext(), R.drawable.load_progressbar_background_night));
        }
    }

    /**
     * Same system-bar setup as the bottom-sheet dialog, but it receives a window the caller has
     * already checked for null.
     */
    private void initStatusBar(Window window) {
        // lay out content behind the status and navigation bars

        int oldUI = window.getDecorView().getSystemUiVisibility();
        int newUI = oldUI;
        // New flags are ORed onto the current visibility, so flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUI |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUI |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        window.getDecorView().setSystemUiVisibility(newUI);
        StatusBarUtil.setStatusBarTextBlack(window, !NightModeUtil.isShowDarkMode());
        StatusBarUtil.setNavigationBarLight(window, !NightModeUtil.isShowDarkMode());

        // bottom nav bar
        if (NightModeUtil.isShowDarkMode()) {
            window.setNavigationBarColor(getContext().getColor(R.color.emui_white_bg_night));
        } else {
            window.setNavigationBarColor(getContext().getColor(R.color.emui_white_bg));
        }

        // On Android P and later, the window may draw into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    /**
     * Reapplies the title bar height from its dimension resource, which can differ per
     * configuration; it relies on getView returning a view.
     */
    private void refreshView() {
        View layout = getView().findViewById(R.id.permission_privacy_layout);
        if (layout != null) {
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.height = getResources().getDimensionPixelSize(R.dimen.dialog_titlebar_height);
            layout.setLayoutParams(lp);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or a resize can change both the title bar dimension and the bottom padding, so
        // both are recomputed here.
        refreshView();
        WebViewInit.refreshBottomPadding(webView, getContext());
    }

    /**
     * DialogBackground transparent
     *
     * @param savedInstanceState savedInstanceState
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or the theme will
        // not apply.
        setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.Theme_AppCompat_Dialog_FullScreen_Transparent); // 去掉appcompat的标题

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the supplied container; the window is sized in init
        // instead.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.permissionandprivacy_dialog_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the URL is restored; both steps finish before loadUrl, so the order
        // does not change what is loaded.
        init(view);
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_URL, url);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the URL so a recreated fragment reloads the same page.
        outState.putString(KEY_URL, url);
    }

    /**
     * show PermissionDialog by activity
     *
     * @param url url
     */
    public void showPermissionPage(String url, @Nullable Activity activity) {
        // A null activity, or one that is not a BaseActivity, is logged and returned from before
        // the URL is stored.
        if (activity == null) {
            Logger.e(TAG, "activity is null!");
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            Logger.e(TAG, "activity is not BaseActivity!");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        this.url = url;
        FragmentManager fm = baseActivity.getSupportFragmentManager();
        // Nothing is shown once the fragment manager is destroyed; an IllegalStateException from
        // show is logged and the dialog stays hidden.
        if (!fm.isDestroyed()) {
            try {
                super.show(fm, TAG);
            } catch (IllegalStateException e) {
                Logger.e(TAG, "IllegalStateException happening " + e.getMessage());
            }
        }
    }

    /**
     * show PrivacyDialog by activity
     *
     * @param url      url
     */
    public void showPrivacyPage(String url, @Nullable Activity activity) {
        // Runs the same steps as showPermissionPage and shows the fragment under the same tag;
        // only the URL decides which page appears.
        if (activity == null) {
            Logger.e(TAG, "activity is null!");
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            Logger.e(TAG, "activity is not BaseActivity!");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        this.url = url;
        FragmentManager fm = baseActivity.getSupportFragmentManager();
        if (!fm.isDestroyed()) {
            try {
                super.show(fm, TAG);
            } catch (IllegalStateException e) {
                Logger.e(TAG, "IllegalStateException happening " + e.getMessage());
            }
        }
    }

    /**
     * back key listener that dismisses the dialog
     */
    public class KeyBackListener implements Dialog.OnKeyListener {
        /**
         * Back consumes the event and dismisses the dialog; other keys return false so the dialog
         * handles them normally.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // dismiss on back key, regardless of whether it is down or up
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }
        }
    }
}
