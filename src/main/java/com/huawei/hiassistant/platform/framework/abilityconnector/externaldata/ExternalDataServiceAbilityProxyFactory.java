/*
 * Chooses the data-service implementation. It returns the real ExternalDataServiceAbilityProxy
 * only when the awareness client class is on the classpath and the package named by HIAI_PKG_NAME
 * is installed, and a pseudo proxy otherwise. Both checks run, and a new instance is returned, on
 * every call.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.PseudoExternalDataServiceAbilityProxy;
import com.huawei.hiassistant.platform.base.util.PluginUtil;

/**
 * ai取数代理工厂类
 */
public class ExternalDataServiceAbilityProxyFactory {
    private static final String HIAI_PKG_NAME = "com.huawei.hiai";

    private ExternalDataServiceAbilityProxyFactory() {
    }

    public static ExternalDataServiceAbilityInterface createDataService() {
        boolean isSupport = PluginUtil.hasClass("com.huawei.hiai.awareness.client.AwarenessManager");
        boolean awarenessInstalled = PluginUtil.checkAppExist(HIAI_PKG_NAME);
        if (!isSupport || !awarenessInstalled) {
            return new PseudoExternalDataServiceAbilityProxy();
        }

        return new ExternalDataServiceAbilityProxy();
    }
}
