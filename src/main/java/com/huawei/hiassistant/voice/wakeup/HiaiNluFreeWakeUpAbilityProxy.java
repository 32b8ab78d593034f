/*
 * Runs on-device NLU analysis for pre-wakeup text. initNluEngine creates and connects a
 * PermanentNlu service, marks the engine ready and calls preWakeupListener.onInit(1).
 * analyzeAssistant builds a JSON NLU request carrying session, device and user info, passes it in
 * a bundle to the engine, and forwards the returned string to preWakeupListener.onNluResult. The
 * remaining interface methods do nothing or return empty values. Calls run on the caller's thread.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiai.nlu.service.PermanentNlu;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.hiaiplugin.nlu.HiaiNluAbilityInterface;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.CountryUtil;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PackageUtil;
import com.huawei.hiassistant.platform.base.util.UuidUtils;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.HiaiNluModalParamsHelper;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;
import com.huawei.hiassistant.voice.wakeup.listener.PreWakeupListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

public class HiaiNluFreeWakeUpAbilityProxy implements HiaiNluAbilityInterface {
    private static final String TAG = "HiaiNluFreeWakeUpAbilityProxy";

    private static final String REQUEST_TYPE = "NLU";

    private static final String DEFAULT_LANGUAGE_CODE = "zh";

    private static final String NLU_FEATURE_MATCH_WAKEUP_WORD = "MATCH_WAKEUP_WORD";

    private volatile boolean initializing = false;

    /**
     * Volatile so that isInitEngineFinished sees the value written by initNluEngine or destroy
     * from another thread.
     */
    private volatile boolean initEngineFinished = false;

    /**
     * Null until initNluEngine runs; analyzeAssistant and destroy return early while it is null.
     */
    private PermanentNlu nluEngine;

    private PreWakeupListener preWakeupListener;

    public HiaiNluFreeWakeUpAbilityProxy(PreWakeupListener preWakeupListener) {
        this.preWakeupListener = preWakeupListener;
    }

    /**
     * Local time to the second with no zone, in the default time zone; a new formatter is created
     * on each call.
     */
    private static String currentTimestamp() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * Each request gets a fresh session addressed to NLU with the package name as sender, plus
     * separate UUIDs for messageId and requestId. The uid comes from the SDK's "deviceId3rd" value
     * or "", the language is fixed to "zh", and null text becomes "". The wake-word feature is set
     * only when the SDK config supports it. nluData is passed through as given; analyzeAssistant
     * passes "".
     */
    private String buildNluParams(String text, String nluData) {
        Context context = IAssistantConfig.getInstance().getAppContext();
        String packageName = context.getPackageName();
        Session session = AuthRequestHelper.createSession();
        session.setMessageName("startRecognize")
                .setReceiver("NLU")
                .setSender(packageName);
        NluRecognizeParam recognizeParams = new NluRecognizeParam();
        recognizeParams.setSession(session);
        NluRecognizeParam.NluRecognizeBody body = new NluRecognizeParam.NluRecognizeBody();
        NluRecognizeParam.DeviceInfo deviceInfo = new NluRecognizeParam.DeviceInfo();
        NluRecognizeParam.UserInfo userInfo = new NluRecognizeParam.UserInfo();
        String deviceId3rd = VoiceKitSdkContext.getInstance().get("deviceId3rd", String.class)
                .orElse("");
        deviceInfo.setSysVersion(PackageUtil.getAppVersionByCache(context))
                .setDevF(DeviceUtil.getDevF(context))
                .setDeviceType(DeviceUtil.getDeviceName())
                .setDeviceBrand(DeviceUtil.getDeviceBrand());
        userInfo.setHomeCountry(CountryUtil.getDeviceLocate())
                .setUid(deviceId3rd)
                .setPackageName(packageName)
                .setOwnerId("")
                .setRoamingCountry(CountryUtil.getRoamingCountryCode());
        body.setDeviceInfo(deviceInfo)
                .setUserInfo(userInfo)
                .setText(TextUtils.isEmpty(text) ? "" : text)
                .setTimestamp(currentTimestamp())
                .setTimeZone(CountryUtil.getTimeZone())
                .setLanguageCode(DEFAULT_LANGUAGE_CODE)
                .setMessageId(UuidUtils.getUuid())
                .setRequestId(UuidUtils.getUuid())
                .setRequestType(REQUEST_TYPE)
                .setNluResult(nluData);
        if (IAssistantConfig.getInstance().sdkConfig().isSupportMatchWakeupWord()) {
            body.setFeature(NLU_FEATURE_MATCH_WAKEUP_WORD);
        }
        recognizeParams.setBody(body);
        String nluParams = new Gson().toJson(recognizeParams);
        KitLog.debug(TAG, "nlu params is : {}", nluParams);
        return nluParams;
    }

    @Override
    public void analyzeAssistant(String text) {
        KitLog.info(TAG, "analyzeAssistant start");
        if (nluEngine == null) {
            KitLog.error(TAG, "PermanentNlu is null");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            KitLog.info(TAG, "analyzeAssistant param is empty");
        } else {
            KitLog.info(TAG, "analyzeAssistant param.length" + text.length());
        }
        KitLog.debug(TAG, "analyzeAssistant param={}", text);
        String newParam = buildNluParams(text, "");
        Bundle bundle = HiaiNluModalParamsHelper.buildParamsBundle(newParam);
        String result = nluEngine.analyzeAssistant(bundle);
        OperationReportUtils.getInstance().reportDataUpstream("1", "text");
        KitLog.debug(TAG, "analyzeAssistant result={}", result);
        preWakeupListener.onNluResult(result);
        return;
    }

    @Override
    public void importUserData(String s) {
    }

    @Override
    public Optional<Bundle> checkFeatures(Bundle bundle) {
        return Optional.empty();
    }

    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
        // The flag is cleared before the null check, so isInitEngineFinished becomes false even if
        // no engine was ever created.
        initEngineFinished = false;
        if (nluEngine == null) {
            KitLog.error(TAG, "PermanentNlu is null");
            return;
        }
        nluEngine.destroy();

    }

    @Override
    public void initNluEngine() {
        // The engine is marked ready as soon as connectService returns, and the listener is then
        // told with engine type 1.
        KitLog.info(TAG, "initEngine");
        nluEngine = PermanentNlu.createNLuService(IAssistantConfig.getInstance().getAppContext());
        nluEngine.connectService();
        initEngineFinished = true;
        preWakeupListener.onInit(1);
    }

    @Override
    public boolean isInitEngineFinished() {
        return initEngineFinished;
    }

    @Override
    public String vad(String s) {
        return "";
    }

    @Override
    public String ttp(String s, byte[] bytes) {
        return "";
    }
}
