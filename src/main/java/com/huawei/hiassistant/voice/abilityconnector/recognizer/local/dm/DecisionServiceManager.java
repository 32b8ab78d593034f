/*
 * Sends requests to the platform decision service in one of two ways: a general event built from a
 * DecisionServiceParams, or a learning-log event that wraps a single DecisionLearnParam. The
 * lazily created singleton keeps no state of its own. Both entry points check their input, log it
 * as JSON and then call executeEvent on the object returned by
 * ModuleInstanceFactory.Ability.decisionService(). Bad input is dropped with a log line, not
 * thrown.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.DecisionServiceParams;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.DecisionCallbackAdapter;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecisionServiceManager {
    private static final String TAG = "DecisionServiceManager";

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile DecisionServiceManager instance;

    private static final Object lock = new Object();

    private DecisionServiceManager() {

    }

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public static DecisionServiceManager getInstance() {
        // The outer check avoids the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DecisionServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * call Decision Service
     *
     * @param dsInfo DS相关入参信息
     */
    public void callDecisionService(DecisionServiceParams dsInfo) {
        KitLog.debug(TAG, "callDecisionService");
        if (dsInfo == null) {
            KitLog.warn(TAG, "callDecisionService dsInfo is null");
            return;
        }

        // A null or empty event name ends the call with only a warning. The data id, extras,
        // callback and timeout are passed on without checks.
        String eventName = dsInfo.getEventName();
        if (TextUtils.isEmpty(eventName)) {
            KitLog.warn(TAG, "callDecisionService eventName is null");
            return;
        }

        String dataId = dsInfo.getDataId();
        Map<String, Object> input = dsInfo.getExtras();
        DecisionCallbackAdapter callback = dsInfo.getCallback();
        long timeOut = dsInfo.getTimeout();
        KitLog.debug(TAG, "callDsData:{}", GsonUtils.toJson(dsInfo));
        ModuleInstanceFactory.Ability.decisionService().executeEvent(eventName, dataId, input, callback, timeOut);
    }

    /**
     * 调用dsLog能力
     *
     * @param param log参数
     */
    public void sendLearnLog(DecisionLearnParam param) {
        KitLog.debug(TAG, "DecisionService log");
        if (param == null) {
            return;
        }
        // When PropertyUtil.isGreaterThanEmuiEleven() returns false, the log is skipped and
        // nothing is sent.
        if (!PropertyUtil.isGreaterThanEmuiEleven()) {
            KitLog.info(TAG, "10.x not support dsLog");
            return;
        }
        // packageName stays null when the config or its app context is unavailable, and the event
        // is still sent with that null value.
        String packageName = null;
        if (IAssistantConfig.getInstance() != null && IAssistantConfig.getInstance().getAppContext() != null) {
            packageName = IAssistantConfig.getInstance().getAppContext().getPackageName();
        }
        // The single param is wrapped in a one-element list, so "logData" carries a JSON array
        // string such as [{...}] rather than a bare object.
        List<DecisionLearnParam> learnParam = new ArrayList<>(1);
        learnParam.add(param);
        String logDataStr = GsonUtils.toJson(learnParam);
        Map<String, Object> input = new HashMap<>(1);
        input.put("logData", logDataStr);
        KitLog.debug(TAG, "logData:{}", logDataStr);
        // Unlike callDecisionService, this call passes no callback or timeout, so no result comes
        // back to the caller.
        ModuleInstanceFactory.Ability.decisionService().executeEvent("com.huawei.intent.dis.log", packageName, input, false);
    }
}
