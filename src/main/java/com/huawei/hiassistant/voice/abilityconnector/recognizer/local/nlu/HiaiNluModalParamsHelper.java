/*
 * Rewrites an NLU request JSON so that its body carries the "System" client-context payload from
 * the SDK-wide "client_context" value, and can wrap the result in an Android Bundle.
 * injectClientContext parses the request and the stored context with GsonUtils, copies the
 * payload's JsonObject into the request body and serializes the request again. buildParamsBundle
 * runs it and stores the string under "nlu_param". An empty input, an unparsable or body-less
 * request, or an empty stored context returns the original string unchanged.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Optional;

public class HiaiNluModalParamsHelper {
    /**
     * 插入client context到nlu请求参数
     *
     * @param nluParam nlu请求参数
     * @return 插入client context后的请求参数
     */
    public static String injectClientContext(String nluParam) {
        if (TextUtils.isEmpty(nluParam)) {
            KitLog.warn(TAG, "nluParam empty");
            return nluParam;
        }
        KitLog.debug(TAG, "nluParam:{}", nluParam);
        NluRecognizeParam nluRecognizeParam = GsonUtils.toBean(nluParam, NluRecognizeParam.class);
        // A request that Gson cannot map, or one without a body, has nowhere to put the context,
        // so it is passed through as given.
        if (nluRecognizeParam == null || nluRecognizeParam.getBody() == null) {
            return nluParam;
        }

        Optional<String> voiceContext = VoiceKitSdkContext.getInstance().get("client_context", String.class);
        if (TextUtils.isEmpty(voiceContext.orElse(""))) {
            KitLog.warn(TAG, "voice context empty");
            return nluParam;
        }

        // parseRecognizeContext may yield null for malformed JSON; map then gives an empty
        // Optional, and the fallback empty RecognizeContext keeps the lookup below from failing.
        RecognizeContext recognizeContext = Optional.of(voiceContext.orElse(""))
                .map(HiaiNluModalParamsHelper::parseRecognizeContext)
                .orElse(new RecognizeContext());
        HeaderPayload systemContext = recognizeContext.getContextsPayload("ClientContext", "System");
        // Without a ClientContext/System entry the body is left alone, but the request is still
        // serialized again below rather than returned as the input string.
        if (systemContext != null) {
            JsonObject context = systemContext.getPayload().getJsonObject();
            nluRecognizeParam.getBody().setClientContext(context);
        }
        String finalParam = GsonUtils.toJson(nluRecognizeParam);
        KitLog.debug(TAG, "finalParam:{}", finalParam);
        return finalParam;
    }

    /**
     * Puts the NLU parameter, with the client context injected, into a bundle for the engine.
     *
     * @param nluParam NLU parameter in JSON
     * @return bundle holding the parameter under "nlu_param"
     */
    public static Bundle buildParamsBundle(String nluParam) {
        Bundle bundle = new Bundle();
        bundle.putString("nlu_param", injectClientContext(nluParam));
        return bundle;
    }

    private static RecognizeContext parseRecognizeContext(String context) {
        return GsonUtils.toBean(context, RecognizeContext.class);
    }

    private static final String TAG = "HiaiNluModalParamsHelper";
}
