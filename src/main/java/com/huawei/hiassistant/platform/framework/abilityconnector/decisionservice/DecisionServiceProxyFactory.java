/*
 * Chooses which decision service implementation to return, based on which decision SDK classes are
 * present at run time and whether the RecSys app is installed.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice;

import com.huawei.hiassistant.platform.base.module.ability.DecisionServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.PseudoDecisionServiceAbilityProxy;
import com.huawei.hiassistant.platform.base.util.PluginUtil;

/**
 * 策略服务代理类 decisionservice proxy
 */
public class DecisionServiceProxyFactory {
    private static final String RECSYS_PKG_NAME = "com.huawei.recsys";

    /**
     * 决策回调类存在且RecSys APK存在，或意图决策回调类存在时，创建DecisionServiceAbilityProxy，否则创建伪代理
     *
     * @return 决策服务代理
     */
    @SuppressWarnings("ReturnCount")
    public static DecisionServiceAbilityInterface createDecisionService() {
        // The real proxy is used when DecisionCallback exists together with the com.huawei.recsys
        // app, or when OnAiDecisionIntentCallback exists on its own. For example, with the
        // callback class present but no RecSys app, the pseudo proxy is returned.
        if ((PluginUtil.hasClass("com.huawei.decision.DecisionCallback")
            && PluginUtil.checkAppExist(RECSYS_PKG_NAME))
            || PluginUtil.hasClass("com.huawei.decision.event.OnAiDecisionIntentCallback")) {
            return new DecisionServiceAbilityProxy();
        }
        return new PseudoDecisionServiceAbilityProxy();
    }
}
