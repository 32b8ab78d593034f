/*
 * Decides whether a recognition result must be blocked because its skill token and intent name are
 * not on an allow list. The list is read once, when the class is first initialized, from the asset
 * hiai_support_domain_list.json. Each SupportDomain entry pairs one skill token with the intent
 * names it accepts. shouldIntercept reads both values from the message's IdsContext key-value data
 * and returns true only when no entry matches both. A missing message, context, token or intent is
 * never intercepted.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.interceptor;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.FileUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 仅语聆垂直域拦截器
 *
 */
public class CloudOnlyDomainInterceptor {
    private static final String TAG = "CloudOnlyDomainInterceptor";
    /**
     * Filled once by the static block and then only read, by every shouldIntercept call.
     */
    private static List<SupportDomain> supportDomainList = new ArrayList<>();

    static {
        // 根据配置文件生成拦截条件
        loadHiaiSupportDomainBeanList();
    }

    private static void loadHiaiSupportDomainBeanList() {
        KitLog.debug(TAG, "load hiaiSupportDomainBeanList start.");
        String json = FileUtil.readConfigFromAsset(IAssistantConfig
                .getInstance().getAppContext(), "hiai_support_domain_list.json");

        // The TypeToken keeps the generic element type, so Gson builds SupportDomain objects
        // rather than untyped maps.
        supportDomainList = GsonUtils.getGson().fromJson(json, new TypeToken<List<SupportDomain>>() {

        }.getType());
        KitLog.debug(TAG, "load hiaiSupportDomainBeanList end, size: " + supportDomainList.size());
    }

    /**
     * 落点结果是否需要拦截
     *
     * @param response VoiceKitMessage
     * @return True(被拦截) | False(未被拦截)
     */
    public static boolean shouldIntercept(VoiceKitMessage response) {
        if (response == null) {
            KitLog.info(TAG, "response is null");
            return false;
        }
        // A null IdsContext maps to "" for both values, so the single emptiness check below covers
        // missing context as well as missing fields.
        final String skillToken = Optional.ofNullable(response.getIdsContext())
                .map(CloudOnlyDomainInterceptor::getSkillToken).orElse("");
        final String intentName = Optional.ofNullable(response.getIdsContext())
                .map(CloudOnlyDomainInterceptor::getIntentName).orElse("");
        // Without both values no entry can match, so the result is let through (false) rather than
        // blocked.
        if (TextUtils.isEmpty(skillToken) || TextUtils.isEmpty(intentName)) {
            KitLog.info(TAG, "skillToken or intentName is empty.");
            return false;
        }
        // 不在支持列表中的请求，均需要被拦截
        for (SupportDomain domain : supportDomainList) {
            if (TextUtils.equals(domain.getSkillToken(), skillToken)
                    && domain.getIntentNames().contains(intentName)) {
                return false;
            }
        }
        KitLog.info(TAG, "intercept success: [skillToken: " + skillToken + ", intentName: " + intentName + "]");
        return true;
    }

    private static String getSkillToken(IdsContext idsContext) {
        return idsContext.getKvData().getSkillToken();
    }

    private static String getIntentName(IdsContext idsContext) {
        return idsContext.getKvData().getIntentName();
    }

    static class SupportDomain {
        @SerializedName("skillToken")
        private String skillToken;
        @SerializedName("intentNames")
        private List<String> intentNames;

        /**
         * Gson builds entries through this constructor, so an entry whose JSON has no intentNames
         * key still gets an empty, non-null list.
         */
        SupportDomain() {
            this.intentNames = new ArrayList<>();
        }

        public String getSkillToken() {
            return skillToken;
        }

        public List<String> getIntentNames() {
            return intentNames;
        }
    }
}
