/*
 * Shows a confirmation dialog for downloading an app advertised in the feed. `show` inflates the
 * layout, caches its views in fields, wires the cancel and submit buttons, and fills the views
 * from an `AppInfo` through `bindData`. The dialog is displayed only when binding succeeds.
 * Callers register callbacks beforehand with the chained setters: exposure runs when the dialog is
 * shown and on `onResume`, download runs on submit, and dismiss receives whether submit was
 * pressed.
 */
package com.huawei.feedskit.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.Locale;

public class DownloadAdgDialog extends SimpleDialog {

    private static final String TAG = "DownloadAdgDialog";

    /**
     * Receives `isSubmit` after each `dismiss`, so the caller can tell a submit from a cancel.
     */
    @Nullable
    private Action1<Boolean> actionDismiss;

    /**
     * Runs when the submit button is tapped, before the dialog dismisses.
     */
    @Nullable
    private Action0 actionDownload;

    /**
     * This class calls it only with 0L, from `show` and from `onResume`.
     */
    @Nullable
    private Action1<Long> actionExposure;

    /**
     * Set by `show` and read by `bindData` for strings and drawables; null until `show` is called.
     */
    @Nullable
    private Context context;

    /**
     * The view fields are looked up in `show` and stay null if the layout lacks the id; `bindData`
     * refuses to bind when any of them is null.
     */
    @Nullable
    private ImageView appIcon;

    @Nullable
    private TextView appTitle;

    @Nullable
    private TextView appDeveloper;

    @Nullable
    private TextView appVersion;

    @Nullable
    private HwButton submitButton;

    /**
     * Set to true by the submit click handler and not cleared in this class; it is what `dismiss`
     * passes to `actionDismiss`.
     */
    private boolean isSubmit;

    public DownloadAdgDialog() {
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Fills the cached views from `appInfo`. Returns false, so `show` displays nothing, when the
     * context or any view is missing or the app name is empty. Empty developer or version values
     * hide their rows instead of failing.
     */
    private boolean bindData(AppInfo appInfo) {
        if (context == null) {
            Logger.e(TAG, "bindData: context is null.");
            return false;
        }

        if (appIcon == null || appTitle == null || appDeveloper == null) {
            Logger.e(TAG, "bindData: find view error ");
            return false;
        }

        if (appVersion == null || submitButton == null) {
            Logger.e(TAG, "appVersion or submitButton is null ");
            return false;
        }

        submitButton.setText(NewsAdUtils.getDownloadBtnText(appInfo));

        //显示应用名称
        String appName = appInfo.getName();
        if (StringUtils.isEmpty(appName)) {
            Logger.e(TAG, "App Name is empty");
            return false;
        }
        appTitle.setText(appName);
        //显示应用开发者
        String developerName = appInfo.getDeveloperName();
        // An empty developer name hides the row with GONE, so it takes no space in the layout.
        if (StringUtils.isNotEmpty(developerName)) {
            appDeveloper.setText(developerName);
            appDeveloper.setVisibility(View.VISIBLE);
        } else {
            Logger.i(TAG, "App developerName is empty");
            appDeveloper.setVisibility(View.GONE);
        }

        //显示应用版本
        String versionName = appInfo.getVersionName();
        if (StringUtils.isNotEmpty(versionName)) {
            @SuppressWarnings("all")
            String versionInfoStr =  String.format(Locale.ROOT, context.getString(R.string.feedskit_pps_ad_version), versionName);
            appVersion.setText(versionInfoStr);
            appVersion.setVisibility(View.VISIBLE);
        } else {
            Logger.i(TAG, "App versionName is empty");
            appVersion.setVisibility(View.GONE);
        }

        //显示应用图标
        String iconUrl = appInfo.getIcon();
        // Only logs; the image load below still runs with this `iconUrl`.
        if (iconUrl == null || StringUtils.isEmpty(iconUrl)) {
            Logger.i(TAG, "App iconUrl is empty");
        }

        //加载默认图
        Drawable placeholderDrawable = SmartImageLoadingManager.instance().isNoImageEnable()
                ? ResourcesUtil.getDrawable(context, R.drawable.feedskit_ic_news_ad_placeholder_logo)
                : ResourcesUtil.getDrawable(context, R.drawable.feedskit_pps_ad_logo_placeholder);
        //加载应用图片
        int placeholderRadius = 8;
        // The placeholder is the no-image logo when `SmartImageLoadingManager` reports no-image
        // mode enabled, and the regular ad placeholder otherwise. It is passed for both drawable
        // arguments, with a radius of 8.
        ImageLoaderFacade.loadDefaultDrawableImage(context, iconUrl, R.id.app_icon, appIcon, placeholderDrawable,
                placeholderDrawable, placeholderRadius, 0, null, 1);
        return true;
    }

    /**
     * Calls `SimpleDialog.show` inside a `StrictModeContext` obtained from `allowDiskReads`;
     * try-with-resources closes that context as soon as `show` returns or throws.
     */
    private BaseDialog createDialog(Context context) {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return super.show(context);
        }
    }

    @Override
    public void dismiss() {
        // Closes the dialog, then tells the listener whether it closed after a submit (true) or
        // otherwise (false).
        super.dismiss();
        if (actionDismiss != null) {
            actionDismiss.call(isSubmit);
        }
    }

    /**
     * Closes without notifying `actionDismiss`, unlike `dismiss`.
     */
    public void dismissDirectly() {
        super.dismiss();
    }

    /**
     * Reports exposure again; nothing in this class calls it.
     */
    public void onResume() {
        if (actionExposure != null) {
            actionExposure.call(0L);
        }
    }

    /**
     * Setters return `this` so they can be chained before `show`. The fields are read at call
     * time, so a callback set after `show` still applies to later clicks and dismisses.
     */
    public DownloadAdgDialog setActionDismiss(Action1<Boolean> actionDismiss) {
        this.actionDismiss = actionDismiss;
        return this;
    }

    public DownloadAdgDialog setActionDownload(Action0 actionDownload) {
        this.actionDownload = actionDownload;
        return this;
    }

    public DownloadAdgDialog setActionExposure(Action1<Long> actionExposure) {
        this.actionExposure = actionExposure;
        return this;
    }

    /**
     * Sets the context first because `bindData` reads it. Returns `this` even when binding fails,
     * in which case nothing is displayed and no exposure is reported.
     */
    public DownloadAdgDialog show(@NonNull Context context, @NonNull AppInfo appInfo) {
        this.context = context;
        // Inflated with a null parent because the view is handed to the dialog through `setView`.
        View view = LayoutInflater.from(context).inflate(R.layout.feedskit_dialog_download_agd, null);
        setView(view);

        View cancelButton = view.findViewById(R.id.cancel_button);
        submitButton = view.findViewById(R.id.submit_button);

        if (cancelButton != null) {
            // Cancel goes through the overriding `dismiss`, so `actionDismiss` still fires, with
            // false unless submit was pressed earlier.
            cancelButton.setOnClickListener(v -> DownloadAdgDialog.this.dismiss());
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(view1 -> {
                // Set before `dismiss` so the dismiss callback sees true; the download callback
                // runs in between.
                isSubmit = true;
                if (actionDownload != null) {
                    actionDownload.call();
                }
                DownloadAdgDialog.this.dismiss();
            });
        }

        // These lookups must come before `bindData`, which rejects the binding when any of them is
        // null.
        appIcon = view.findViewById(R.id.app_icon);
        appTitle = view.findViewById(R.id.app_title);
        appDeveloper = view.findViewById(R.id.app_developer);
        appVersion = view.findViewById(R.id.app_version);

        boolean bindResult = bindData(appInfo);

        // The dialog is shown and exposure is reported only after every check in `bindData` has
        // passed.
        if (bindResult) {
            // 创建Dialog
            createDialog(context);

            // 执行曝光上报
            if (actionExposure != null) {
                actionExposure.call(0L);
            }
        } else {
            Logger.e(TAG, "show: Failed to create the dialog!");
        }

        return this;
    }
}
