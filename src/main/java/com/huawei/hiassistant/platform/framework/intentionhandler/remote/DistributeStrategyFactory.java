/*
 * Maps an execution-type string to a distribution strategy. "trans" gets DistributeWithTrans,
 * "deeplink" and "messenger" share MessengerDistributeStrategy, and any other value gets a lambda
 * that only logs. Callers therefore always receive a non-null strategy, but that fallback never
 * invokes its callback.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler.remote;

import com.huawei.hiassistant.platform.base.bean.recognize.RemoteRequest;
import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * 分布式策略工厂类
 *
 */
class DistributeStrategyFactory {
    /**
     * DistributeStrategy工厂方法
     *
     * @param type 指令执行方式
     * @return DistributeStrategy实例
     */
    public static DistributeStrategy createStrategy(String type) {
        // Switching on a String throws NullPointerException for a null type, so callers must pass
        // a non-null value; processDirectives checks execType before calling.
        switch (type) {
            case "trans":
                return new DistributeWithTrans();
            case "deeplink":
            case "messenger":
                return new MessengerDistributeStrategy();
            default:
                KitLog.error("DistributeStrategyFactory", "unknown type:" + type);
                return (request, callback) -> noOpDistribute(request, callback);
        }
    }

    private static void noOpDistribute(RemoteRequest request, DistributeStrategy.Callback callback) {
        KitLog.error("DistributeStrategyFactory", "pseudo DistributeStrategy class");
    }
}
