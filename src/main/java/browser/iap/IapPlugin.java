package browser.iap;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;

/**
 * IAP plugin.
 */
public class IapPlugin extends HwbrPlugin {
    /**
     * Plugin name.
     */
    public static final String IAP_PLUGIN_NAME = "iap";
}
