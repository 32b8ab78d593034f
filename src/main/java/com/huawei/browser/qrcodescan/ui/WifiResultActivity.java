/*
 * Shows a Wi-Fi network decoded from a QR code and lets the user connect to it. onCreate copies
 * the SSID, password and encryption type from the launching intent into fields, then fills the
 * title, network name and security type rows. The connect menu item runs a chain of checks before
 * connectToWifi runs on the network I/O executor. That task decrypts the password, builds a
 * WifiConfiguration, attempts the connection and opens the system Wi-Fi settings. The fields are
 * written once in onCreate and only read afterwards, including from that background task.
 */
package com.huawei.browser.qrcodescan.ui;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.databinding.QrcodeWifiResultActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.qrcodescan.parse.parser.WifiResultParser;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.Map;

import browser.scanwifi.WifiUtils;

/**
 * The type Wifi result activity.
 */
public class WifiResultActivity extends BaseBrowserActivity {
    private static final String TAG = "WifiResultActivity";

    /**
     * The Extra ssid.
     */
    public static final String EXTRA_SSID = "ssid";

    /**
     * The Extra pwd.
     */
    public static final String EXTRA_PWD = "pwd";

    /**
     * The Extra type.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * Maps encryption type codes to the label shown in the type row. Any other code, including the
     * -1 used when the type extra is missing, has no label, so showWifiType hides the row.
     */
    private static final Map<Integer, String> WIFI_TYPE_NAMES = new HashMap<>();

    static {
        WIFI_TYPE_NAMES.put(HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE, "WEP");
        WIFI_TYPE_NAMES.put(HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE, "WPA");
    }

    private String ssid;
    /**
     * Kept exactly as received in the intent; it is only passed through
     * KeyStoreEncryptUtils.decrypt when connectToWifi builds the configuration.
     */
    private String password;
    private int encryptionType;

    /**
     * Instantiates a new Wifi result activity.
     */
    public WifiResultActivity() {
        super(true);
    }

    private void connectWifiInBackground() {

        // Decryption, connecting and the settings jump all happen off the main thread;
        // onConnectButtonClick reaches this on both of its connect paths.
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            connectToWifi();
        });
    }

    private void connectToWifi() {
        // The configuration is built from the current fields, so onCreate must have run first;
        // encryptionType selects how WifiResultParser sets up security.
        WifiConfiguration config = WifiResultParser.createConfiguration(ssid,
                KeyStoreEncryptUtils.decrypt("huawei_browser_aes_alias", password),
                encryptionType);
        WifiManager wifiManager = WifiUtils.getWifiManager(this);
        // With no manager there is only a toast, and the Wi-Fi settings screen is not opened.
        if (wifiManager == null) {
            Logger.errorLog(TAG, "connectToWifi, wifiManager is null");
            ToastUtils.toastShortMsg(this, R.string.no_app_open);
            return;
        }

        // The result of connect is only logged. the Wi-Fi settings open whether or not it succeeded.
        Logger.infoLog(TAG, "connectToWifi " + WifiUtils.connectToWifi(wifiManager, config));
        WifiUtils.jumpToWifiSettings(this);
    }

    private void showWifiName() {

        // An empty or missing SSID leaves the name view with whatever the layout sets.
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        TextView wlanName = findViewById(R.id.wifi_name);
        SpannableString wifiName = new SpannableString(getString(R.string.wlan_name, ssid));
        // The colour span runs from the first occurrence of the SSID in the formatted text to its
        // end. For a format "Name: %s" and SSID "Home", start is 6 and only "Home" is coloured.
        int start = wifiName.toString().indexOf(ssid);
        wifiName.setSpan(
                new ForegroundColorSpan(
                        ResUtils.getColor(this, R.color.emui_color_text_primary)),
                start,
                wifiName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wlanName.setText(wifiName);
    }

    private void showTitle() {

        int titleId;

        // The same WLAN-versus-Wi-Fi wording choice is made again for the toast and the dialog in
        // onConnectButtonClick.
        if (LocaleUtils.shouldUseWlanName()) {
            titleId = R.string.qrcode_wlan_title;
        } else {
            titleId = R.string.qrcode_wifi_title;
        }

        TextView wlanTitle = findViewById(R.id.wlan_title);
        wlanTitle.setText(getString(titleId));
    }

    private void showWifiType() {

        String wifiTypeName = WIFI_TYPE_NAMES.get(encryptionType);

        TextView wifiType = findViewById(R.id.wifi_type);
        // Unknown types hide the row rather than showing an empty label.
        if (TextUtils.isEmpty(wifiTypeName)) {
            wifiType.setVisibility(View.GONE);
            return;
        }

        SpannableString securityType = new SpannableString(
                getString(R.string.wlan_type, wifiTypeName));
        // As in showWifiName, the primary colour covers the label from its first occurrence to the
        // end of the text.
        int start = securityType.toString().indexOf(wifiTypeName);
        securityType.setSpan(
                new ForegroundColorSpan(
                        ResUtils.getColor(this,  R.color.emui_color_text_primary)),
                start,
                securityType.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wifiType.setText(securityType);
    }

    private void onConnectButtonClick() {

        // The checks run in a fixed order: user restriction, manager available, hotspot tip, Wi-Fi
        // enabled. The first failure shows a toast and stops, so no connection is attempted.
        if (WifiUtils.isUserRestriction(this)) {
            Logger.warnLog(TAG, "User is restricted");
            ToastUtils.toastShortMsg(this,
                    LocaleUtils.shouldUseWlanName() ? R.string.change_wlan_no_permission
                            : R.string.change_wifi_no_permission);
            return;
        }

        final WifiManager wifiManager = WifiUtils.getWifiManager(this);
        if (wifiManager == null) {
            Logger.errorLog(TAG, "wifiManager is null");
            ToastUtils.toastShortMsg(this, R.string.no_app_open);
            return;
        }

        if (WifiUtils.isNeedShowCloseApTips(wifiManager)) {
            ToastUtils.toastShortMsg(this, R.string.disable_hotspot_tips);
            return;
        }

        // When Wi-Fi is off, a non-cancelable dialog asks before turning it on. The negative
        // button has no handler here, so declining simply closes it without connecting.
        if (!WifiUtils.isWifiEnable(wifiManager)) {
            int confirmActionId;

            if (LocaleUtils.shouldUseWlanName()) {
                confirmActionId = R.string.dialog_open_wlan_title;
            } else {
                confirmActionId = R.string.dialog_open_wifi_title;
            }

            BrowserDialog dialog = new BrowserDialog(false);
            dialog.setMessage(getString(confirmActionId))
                    .setPositive(getString(R.string.dialog_open_allow))
                    .setNegative(getString(R.string.dialog_open_deny))
                    .setCancelable(false);
            dialog.onPositiveClick(new BaseDialog.OnAction() {

                /**
                 * Call
                 *
                 * @return boolean boolean
                 */
                @Override
                public boolean call() {
                    // The connection is started only if turning Wi-Fi on succeeds; a failure does
                    // nothing beyond closing the dialog.
                    if (WifiUtils.openWifi(wifiManager)) {
                        connectWifiInBackground();
                    }
                    return true;
                }
            });
            dialog.customShow(this);
        } else {
            connectWifiInBackground();
        }
    }

    private void initActionBar() {

        ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QrcodeWifiResultActivityBinding webBinding;
        // Disk reads are allowed only for the duration of this block, which covers layout
        // inflation and binding.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            webBinding = DataBindingUtil.setContentView(this,
                    R.layout.qrcode_wifi_result_activity);
            webBinding.setLifecycleOwner(this);
        }

        // uiChangeViewModel is supplied by the base activity.
        webBinding.setUiChangeViewModel(uiChangeViewModel);

        SafeIntent safeIntent = new SafeIntent(getIntent());
        password = safeIntent.getStringExtra(EXTRA_PWD);
        ssid = safeIntent.getStringExtra(EXTRA_SSID);
        // The -1 default marks a missing type, which WIFI_TYPE_NAMES has no label for.
        encryptionType = safeIntent.getIntExtra(EXTRA_TYPE, -1);

        // These run after the extras are read because each one reads the fields set just above.
        showTitle();
        showWifiName();
        showWifiType();
        initActionBar();
        initNotchManagerWithActionbar(webBinding.getRoot(), false);
    }

    /**
     * onCreateOptionsMenu
     *
     * @param menu menu
     * @return boolean boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // A null menu returns false, so no options menu is shown.
        if (menu == null) {
            Logger.errorLog(TAG, "menu is null.");
            return false;
        }
        inflater.inflate(R.menu.wifi_result_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * onOptionsItemSelected
     *
     * @param item item
     * @return boolean boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Both branches fall through to the superclass, whose return value is the result.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.btn_connect_to_wlan) {
            onConnectButtonClick();
        }

        return super.onOptionsItemSelected(item);
    }

}
