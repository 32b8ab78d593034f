/*
 * Picks the donation proxy on each call: the real awareness proxy when its client class is
 * loadable and the required package is installed, otherwise a pseudo proxy.
 */
package awareness;

import com.huawei.hiassistant.platform.base.module.ability.CaDonationsServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.PseudoCaDonationsServiceAbilityProxy;
import com.huawei.hiassistant.platform.base.util.PluginUtil;

/**
 * CaDonationsServiceFactory
 *
 */
public class CaDonationsServiceAbilityFactory {
    /**
     * create instance
     *
     * @return CaDonationsServiceAbilityProxy
     */
    public static CaDonationsServiceAbilityInterface create() {
        // Both checks must pass; the class test runs first.
        return PluginUtil.hasClass("com.huawei.hiai.awareness.dataaccess.AwarenessClient")
                && PluginUtil.checkAppExist("com.huawei.hiai")
                ? new AwarenessDonationsServiceProxy() : new PseudoCaDonationsServiceAbilityProxy();
    }
}
