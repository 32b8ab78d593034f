/*
 * Shows a web page in a dialog fragment docked to the bottom of the screen, sized from the display
 * width and slid up when it opens. showIntroduceDialog stores the URL and shows the fragment.
 * onCreateDialog applies a no-title transparent style, onCreateView inflates the layout, and
 * onViewCreated restores the URL from saved state, runs init and then loads the URL. init wires
 * the close button and back key to dismiss, prepares the web view, sizes the window, styles the
 * system bars and starts the slide-in animation. lastScreenWidth and lastScreenHeight hold the
 * last sized display so later configuration changes resize only when the pixel dimensions differ.
 */
package com.huawei.feedskit.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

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
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.Optional;

/**
 * Bottom sheet dialog showing an introduce page in a web view
 */
public class IntroduceBottomSheetDialog extends AppCompatDialogFragment {
    private static final String TAG = "IntroduceBottomSheetDialog";

    /**
     * Bundle key that carries the URL across fragment recreation, written in onSaveInstanceState
     * and read in onViewCreated.
     */
    private static final String KEY_URL = "introduce_url";

    private String url = "";

    /**
     * Pixel width and height last used to size the window; both start at zero, so the first real
     * measurement always triggers sizing.
     */
    private int lastScreenWidth = 0;

    private int lastScreenHeight = 0;

    private WebView webView;

    @Nullable
    private WindowManager.LayoutParams adjustWithAndHeightByScreen() {
        // getDialog can return null before the dialog exists or after dismissal, so the Optional
        // chain turns that case into a null window instead of throwing.
        Window window = Optional.ofNullable(getDialog()).map(Dialog::getWindow).orElse(null);

        if (window == null) {
            Logger.e(TAG, "window is null");
            return null;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置dialog背景弹窗区域外全透明
        WindowManager.LayoutParams lp = window.getAttributes();
        Context context = getContext();
        if (context == null) {
            Logger.e(TAG, "context is null");
            // Without a context the attributes are returned untouched, with no size or gravity
            // applied, but init still reads their height for the animation.
            return lp;
        }
        DisplayMetrics metrics = UIUtils.getPhysicalMetrics(context);
        if (metrics == null) {
            Logger.e(TAG, "metrics is null");
            return lp;
        }

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        // Unchanged dimensions skip resizing, so a configuration change that keeps the same
        // display size leaves the window as it is.
        if (lastScreenWidth == widthPixels && lastScreenHeight == heightPixels) {
            return lp;
        }

        lastScreenWidth = widthPixels;
        lastScreenHeight = heightPixels;

        // 获取屏幕物理宽度
        float physicalWidthPx = UIUtils.px2dp(context, widthPixels);
        // 根据当前屏幕宽度大小及款形分别设置不同的dialog窗口布局
        if (physicalWidthPx >= 320 && physicalWidthPx < 600) {
            // Widths from 320 dp up to but not including 600 dp take the full screen width and 84%
            // of the height; for example, 1080 x 2340 px at 360 dp gives 1080 x 1965.
            lp.width = widthPixels;
            lp.height = (int) (heightPixels * 0.84);
        } else if (physicalWidthPx >= 600) {
            // At 600 dp or wider, the window takes 66% of the width and 74% of the height; for
            // example, 1600 x 2560 px gives 1056 x 1894.
            lp.width = (int) (widthPixels * 0.66);
            lp.height = (int) (heightPixels * 0.74);
        }
        // Below 320 dp neither branch runs, so width and height keep their current values and only
        // the bottom gravity is applied.
        lp.gravity = Gravity.BOTTOM; // 设置窗口停靠于底部
        window.setAttributes(lp);
        return lp;
    }

    private void init(View view) {
        ImageButton imageButton = view.findViewById(R.id.introduceDialog_close);
        imageButton.setOnClickListener((v) -> dismiss());

        webView = view.findViewById(R.id.introduceDialog_webView);
        WebViewInit.initWebView(webView);
        WebViewInit.refreshBottomPadding(webView, getContext());

        // The measured height is the fallback slide distance when no attributes are available; it
        // is zero if the view has not been measured yet.
        int viewHeight = view.getMeasuredHeight();

        WindowManager.LayoutParams lp = adjustWithAndHeightByScreen();
        int distance = viewHeight;
        if (lp != null) {
            distance = lp.height;
        }

        initStatusBar();

        // Starts the view one window height below its final place and moves it up to rest over 600
        // ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, distance, 0);
        animation.setDuration(600);
        view.startAnimation(animation);

        // The dialog exists here because DialogFragment creates it before the view callbacks run.
        getDialog().setOnKeyListener(new KeyBackListener());
        // The dialog is not cancelable, so outside touches do nothing; the back key still closes
        // it through KeyBackListener, which calls dismiss itself.
        setCancelable(false);
        if (NightModeUtil.isShowDarkMode()) {
            imageButton.setImageDrawable(
                    ResUtils.getDrawable(getContext(), R.drawable.ic_bottomsheet_close_night));
        }
    }

    private void initStatusBar() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // lay out content behind the status and navigation bars

        int oldUI = window.getDecorView().getSystemUiVisibility();
        int newUI = oldUI;
        // Flags are ORed onto the current visibility, so any flags already set stay in place.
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
     * Recomputes the window size, which does nothing if the dimensions are unchanged, and
     * refreshes the web view padding for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustWithAndHeightByScreen();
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
        // Inflating with a null parent ignores the supplied container, so the dialog window alone
        // decides the root view's size.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.introducebottomsheet_dialog_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment loses the url field set by showIntroduceDialog, so the saved copy
        // replaces it when present.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_URL, url);
        }
        init(view);
        webView.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, url);
    }

    /**
     * show IntroduceDialog by activity
     *
     * @param url      url
     * @param activity activity
     */
    public void showIntroduceDialog(String url, @NonNull BaseActivity activity) {
        // The URL is stored before show so that onViewCreated can load it.
        this.url = url;
        FragmentManager fm = activity.getSupportFragmentManager();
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
     * back key listener that dismisses the dialog
     */
    public class KeyBackListener implements Dialog.OnKeyListener {
        /**
         * Other keys return false so the dialog handles them normally.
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
