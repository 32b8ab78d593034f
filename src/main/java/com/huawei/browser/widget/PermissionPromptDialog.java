/*
 * Base for website permission prompts: it builds the message and checkbox view, checks permission
 * lists, shows a deny-confirmation follow-up, and stores a site's decision. applyPermissions turns
 * the url into a protocol and host and looks up the stored SiteSetting asynchronously.
 * savePermission then fills either a new record or the one found, inserts or updates it, and
 * notifies the web engine after the write when asked. createView keeps the persist checkbox so
 * isPersistChecked can read it later.
 */
package com.huawei.browser.widget;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.List;

/**
 * Base dialog for website permission prompts.
 */
class PermissionPromptDialog extends BrowserDialog {
    private static final String TAG = "PermissionPromptDialog";

    /**
     * Assigned by createView; while it is null, isPersistChecked returns false.
     */
    @Nullable
    private CheckBox persistCheckBox;

    PermissionPromptDialog() {
    }

    /**
     * Runs in the lookup's continuation. A null result is logged and nothing is saved.
     */
    private void savePermission(int protocol, String[] buildOperations, String domain, boolean allow,
        boolean isPersist, boolean notifyHiSurferPermission, Promise.Result<SiteSetting> result) {
        if (result == null) {
            Logger.warnLog(TAG, "return result is null");
            return;
        }
        // A null inner result means no stored row was found for this protocol and domain.
        if (result.getResult() == null) {
            // It isn't found in database, so insert and apply the permissions.
            SiteSetting siteSetting = new SiteSetting();
            fillSiteSetting(siteSetting, protocol, buildOperations, domain, allow, isPersist);
            SiteSettingRepository.getInstance().addSiteSettingAsync(siteSetting)
                    .thenAccept(aBoolean -> {
                        // The notification waits for the insert to finish but does not look at its
                        // outcome.
                        notifyInserted(notifyHiSurferPermission, siteSetting, buildOperations, aBoolean);
                    });
        } else {
            // It is found in database, so update and apply the permissions.
            SiteSetting siteSetting = result.getResult();
            // The same fill is used for updates, so a stored record ends up with the same fields
            // as a newly inserted one.
            fillSiteSetting(siteSetting, protocol, buildOperations, domain, allow, isPersist);
            SiteSettingRepository.getInstance().updateSiteSettingAsync(siteSetting).thenAccept(
                    b -> { notifyUpdated(notifyHiSurferPermission, siteSetting, buildOperations, b); });
        }
    }

    /**
     * Overwrites protocol, domain and the second-level domain derived from that domain, then
     * applies the permission flags for each listed operation.
     */
    private void fillSiteSetting(SiteSetting siteSetting, final int protocol,
        @NonNull String[] operations, @NonNull String domain, boolean allow, boolean isPersist) {
        siteSetting.setProtocol(protocol);
        siteSetting.setDomain(domain);
        siteSetting.setSld(UrlUtils.findSld(domain));
        SiteSettingUtils.applyPermissionSettings(siteSetting, operations, allow, isPersist);
    }

    private static void notifyInserted(boolean notifyHiSurferPermission, SiteSetting siteSetting,
            String[] operations, Promise.Result<Long> result) {
        if (notifyHiSurferPermission) {
            // The site url is rebuilt from the stored record, not taken from the page url that
            // started the request.
            SiteSettingUtils.notifyPermissionChanged(SettingConstants.buildSiteUrl(siteSetting), operations);
        }
    }

    /**
     * As with inserts, the update's outcome (the updated row count) does not gate the notification.
     */
    private static void notifyUpdated(boolean notifyHiSurferPermission, SiteSetting siteSetting,
            String[] operations, Promise.Result<Integer> result) {
        if (notifyHiSurferPermission) {
            SiteSettingUtils.notifyPermissionChanged(SettingConstants.buildSiteUrl(siteSetting), operations);
        }
    }

    /**
     * Saves the permission decision for the site of the given url.
     *
     * @param url           url
     * @param permissions   permissions that were decided
     * @param allow         Whether permission authorization was granted
     * @param isPersist     whether the decision is persisted
     * @param notifyHiSurferPermission whether to notify the web engine of the change
     */
    void applyPermissions(@NonNull String url, @NonNull String[] permissions, boolean allow, boolean isPersist,
            boolean notifyHiSurferPermission) {
        // With an empty host nothing is looked up or stored, and the web engine is not notified.
        String domain = SiteSettingUtils.getHostFromUrl(url);
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        int protocol = SiteSettingUtils.getUrlProtocol(url);
        // Both protocol and domain are passed to the lookup. The method returns before anything
        // has been saved.
        SiteSettingRepository.getInstance().getPermissionAsync(protocol, domain)
            .thenAccept(result -> savePermission(protocol, permissions, domain, allow, isPersist,
                notifyHiSurferPermission, result));
    }

    /**
     * Returns true when every entry of operations is in list, so an empty operations array gives
     * true. For example, list [FINE] with operations [FINE, COARSE] fails at COARSE. A null
     * argument gives false.
     */
    boolean containAll(List<String> list, String[] operations) {
        if (list == null) {
            Logger.infoLog(TAG, "containAll list is null");
            return false;
        }

        if (operations == null) {
            Logger.infoLog(TAG, "containAll permissions is null");
            return false;
        }

        for (String permission : operations) {
            if (!list.contains(permission)) {
                Logger.debugLog(TAG, "containAll  list doesn't contain: " + permission);
                return false;
            }
        }

        return true;
    }

    void showConfirmDialog(@NonNull BaseActivity baseActivity,
            final BaseActivity.PermissionCallback permissionCallback, String[] operations) {
        BrowserDialog browserDialog = new BrowserDialog(false);
        browserDialog.setMessage(baseActivity.getString(R.string.confirm_deny_permission))
                .setPositive(ResUtils.getString(AppContextHolder.getAppContext(), R.string.prefs_site_setting_confirm))
                .setNegative(ResUtils.getString(AppContextHolder.getAppContext(), R.string.prefs_site_setting_cancel))
                .setCancelable(true);
        // Confirm only shows the denial toast. Cancel requests the permissions again, and that
        // result goes to permissionCallback.
        browserDialog.onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                ToastUtils.toastLongMsg(baseActivity, baseActivity.getString(R.string.permission_deny_toast));
                return super.call();
            }
        });
        browserDialog.onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                BrowserPermissionUtils.requestPermissionIfNecessary(
                    baseActivity, permissionCallback, operations);
                return super.call();
            }
        });

        browserDialog.customShow(baseActivity);
    }

    View createView(boolean isNeedCheckBox, CharSequence message, CharSequence describe) {
        // Inflated from the application context with no parent; the caller attaches the view with
        // setView.
        View view = LayoutInflater.from(AppContextHolder.getAppContext())
                .inflate(R.layout.permission_dialog, null);

        TextView textView = view.findViewById(R.id.text);
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
        // LinkMovementMethod makes any links in the message tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView descView = view.findViewById(R.id.permission_dialog_desc);
        // An empty description hides its view entirely instead of leaving a blank line.
        descView.setVisibility(TextUtils.isEmpty(describe) ? View.GONE : View.VISIBLE);
        descView.setText(describe);

        persistCheckBox = view.findViewById(R.id.permission_dialog_persist_check);
        // The checkbox starts checked even when hidden, so isPersistChecked returns true for
        // prompts built without it.
        persistCheckBox.setChecked(true);
        if (isNeedCheckBox) {
            persistCheckBox.setVisibility(View.VISIBLE);
            persistCheckBox.setText(
                AppContextHolder.getAppContext().getString(R.string.website_permission_never_ask));
        } else {
            persistCheckBox.setVisibility(View.GONE);
        }

        return view;
    }

    boolean isPersistChecked() {
        return persistCheckBox != null && persistCheckBox.isChecked();
    }
}
