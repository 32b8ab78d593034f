/*
 * Shows a dialog asking whether the page's host may receive the OAID, and answers the caller
 * through the callback with the OAID or a failure code. On allow or refuse, applyPermission looks
 * up any stored SiteSetting for the host, fills it in, and adds or updates it asynchronously. Once
 * saved, hosts on the configured PPS JS bridge domain list trigger dispatcher event 444. Showing
 * the dialog, pressing either button and opening the website declaration each send a report to
 * WebOaidManager.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.CustomActivityUtils;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.utils.TextMeasureUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.weboaid.WebOaidManager;
import com.huawei.browser.widget.ppsjs.PpsJsExtension;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.secure.android.common.util.UrlUtil;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Locale;

/**
 * PersonalizationPromptDialog asks the user whether a website may receive the OAID for personalization.
 */
public class PersonalizationPromptDialog extends BrowserDialog implements PpsJsExtension {
    public static final String PERSONALIZATION_ACTION = "com.huawei.browser.PERSONALIZATION_PERMISSION";

    private static final String TAG = "PersonalizationPromptDialog";

    @Nullable
    private final String url;

    /**
     * Receives either the OAID through onSuccess or a code through onFailed: 8 for no host, 5 for
     * no OAID or personalization disabled, 6 for refused and 7 for dismissed.
     */
    private final WebOaidManager.GetOaidCallback callback;

    /**
     *  PersonalizationPromptDialog
     *
     * @param url url
     * @param callback callback
     */
    public PersonalizationPromptDialog(@Nullable String url, @NonNull WebOaidManager.GetOaidCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Nullable
    private View createView(Context context, CharSequence message, String site) {
        // A null context yields no view, and customShow still passes that null to setView.
        if (context == null) {
            Logger.c(TAG, "context is null");
            return null;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.personalization_permission_dialog, null);
        TextView textView = rootView.findViewById(R.id.text);
        TextView websiteDeclarationView = rootView.findViewById(R.id.website_declaration);
        // The declaration link reports result 5 for the host and opens custom activity page 8.
        websiteDeclarationView.setOnClickListener(v -> {
            onWebsiteDeclarationClick(site, context, v);
        });
        TextMeasureUtils.setTextAutoAlign(textView, message);
        textView.setVisibility(View.VISIBLE);
        // LinkMovementMethod makes link spans in the formatted message respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    /**
     * Only fills the entity in memory; the caller persists it. Each call stamps the query time and
     * adds one to the popup count.
     */
    private void saveSiteSetting(SiteSetting siteSetting, final int protocol,
        @NonNull String site, boolean agree) {
        siteSetting.setProtocol(protocol);
        siteSetting.setDomain(site);
        siteSetting.setSld(UrlUtils.findSld(site));
        siteSetting.setOaidQueryTime(System.currentTimeMillis());
        siteSetting.incrementOaidDialogPopupTimes();
        // 1: allowed, 3: refused
        if (agree) {
            siteSetting.setPersonalizationPermission(1);
        } else {
            siteSetting.setPersonalizationPermission(3);
        }
    }

    private void onWebsiteDeclarationClick(String site, Context context, View v) {
        reportOaidEvent("5", site);
        // A custom tab activity needs the launcher made for that context; every other context uses
        // the normal start.
        if (context instanceof BrowserCustomTabActivity) {
            CustomActivityUtils.startCustomActivityFromCct(context, 8);
        } else {
            CustomActivityUtils.start(context, 8);
        }
    }

    private void onDialogCancel() {
        callback.onFailed("7");
    }

    /**
     * The save result is ignored; finishing the save only leads on to the bridge notification.
     */
    private void onSaveSettingDone(String showingSite, Promise.Result value) {
        notifyPpsJsBridge(showingSite);
    }

    private void onUpdateSettingDone(String showingSite, Promise.Result value) {
        notifyPpsJsBridge(showingSite);
    }

    /**
     * A null wrapper stops the save; a null inner result means no record exists, so a new one is
     * added instead of updated.
     */
    private void saveSettingWithResult(int protocol, String site, boolean agree, Promise.Result<SiteSetting> result) {
        if (result == null) {
            Logger.u(TAG, "return result is null");
            return;
        }
        if (result.getResult() == null) {
            SiteSetting siteSetting = new SiteSetting();
            saveSiteSetting(siteSetting, protocol, site, agree);
            SiteSettingRepository.getInstance().addSiteSettingAsync(siteSetting).thenAccept(value -> {
                onSaveSettingDone(site, value);
            });
        } else {
            SiteSetting siteSetting = result.getResult();
            saveSiteSetting(siteSetting, protocol, site, agree);
            SiteSettingRepository.getInstance().updateSiteSettingAsync(siteSetting).thenAccept(value -> {
                onUpdateSettingDone(site, value);
            });
        }
    }

    /**
     * Every call reports under category 3 with an empty final field; only the result code and host
     * change.
     */
    private void reportOaidEvent(String result, String site) {
        WebOaidManager.getInstance().reportResult("3",
            result, site, "");
    }

    private void applyPermission(boolean agree) {
        // Choices are stored only for https pages; the callback has already been answered, so a
        // non-https page just goes unrecorded.
        if (!UrlUtil.isHttpsUrl(url)) {
            Logger.p(TAG, "scheme is not https");
            return;
        }
        String site = SiteSettingUtils.getHostFromUrl(url);
        if (TextUtils.isEmpty(site)) {
            return;
        }
        // The chain runs lookup, then add or update, then notifyPpsJsBridge, each step on the
        // completion of the previous promise.
        SiteSettingRepository.getInstance().getPermissionAsync(1, site)
            .thenAccept(result -> {
                saveSettingWithResult(1, site, agree, result);
            });
    }

    private void notifyPpsJsBridge(@Nullable String site) {
        if (site == null) {
            return;
        }
        // Event 444 is sent only for hosts found on the bridge list, so other hosts get no
        // notification.
        if (isUrlHostHitPpsJsBridgeDomain(site)) {
            Logger.p(TAG, "positive send pps js bridge enable");
            BrowserDispatcher.getInstance().send(444, null);
        }
    }

    @Override
    public boolean isUrlHostHitPpsJsBridgeDomain(@NonNull String site) {
        // Uses the collection's contains, so the host must equal a configured entry exactly.
        return ClientDiversionUiConfigCache.getInstance().getPpsJsBridgeDomains().contains(site);
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        Logger.p(TAG, "customShow");
        // Without a host there is nothing to name in the message, so the caller gets code 8 and
        // the dialog is not shown.
        final String site = UriUtil.getHostByURI(url);
        if (site == null || StringUtils.isEmpty(site)) {
            callback.onFailed("8");
            Logger.p(TAG, "url host is null");
            return this;
        } else {
            String messageFormat;
            // Two flags choose one of four message strings: whether the host is a bridge domain
            // and whether notification push is allowed.
            boolean isNotifyEnable = ServiceLocationManager.getInstance().isNotificationPushAllowed();
            if (isUrlHostHitPpsJsBridgeDomain(site)) {
                if (isNotifyEnable) {
                    messageFormat = activity.getString(R.string.personalization_app_permission_message_with_pps_js);
                } else {
                    messageFormat = activity.getString(R.string.personalization_permission_message_with_pps_js);
                }
            } else {
                if (isNotifyEnable) {
                    messageFormat = activity.getString(R.string.personalization_app_permission_message);
                } else {
                    messageFormat = activity.getString(R.string.personalization_permission_message);
                }
            }
            // The host string is placed into the chosen format; Locale.ENGLISH fixes how the
            // format is applied whatever the device locale.
            String message = String.format(Locale.ENGLISH,messageFormat, site);
            View rootView = createView(activity, message, site);
            setPositive(activity.getString(R.string.website_permission_allow_in_use));
            setNegative(activity.getString(R.string.website_permission_refuse));
            onPositiveClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    // Allowing stores the permission only when an OAID exists and personalization
                    // is on; otherwise the caller gets code 5 and nothing is saved.
                    String oaid = AdsIdManage.getInstance().getOaid();
                    if (StringUtils.isEmpty(oaid) || BrowserPreferenceManager.getInstance()
                            .isPersonalizationDisabled()) {
                        callback.onFailed("5");
                    } else {
                        callback.onSuccess(oaid);
                        applyPermission(true);
                    }
                    // Result 2 is reported in both branches, whether or not the OAID was
                    // delivered.
                    reportOaidEvent("2", site);
                    return super.call();
                }
            });
            onNegativeClick(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    callback.onFailed("6");
                    // Refusal is stored as permission 3, so the refusal is recorded along with the
                    // choice.
                    applyPermission(false);
                    reportOaidEvent("4", site);
                    return super.call();
                }
            });
            // Dismissing reports code 7 but stores no setting, unlike either button.
            onCancel(() -> onDialogCancel());
            setView(rootView);
            setCancelable(false);
            setCanceledOnTouchOutside(true);
            // The display report uses category 2 with an empty result, apart from the category 3
            // reports sent for clicks.
            WebOaidManager.getInstance().reportResult("2",
                "", site, "");
            return super.customShow(activity);
        }
    }
}
