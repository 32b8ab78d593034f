/*
 * Flags recognition results as low priority by returning true, so the caller can intercept them.
 * Three checks run in order, and the first match returns true. The first is the clarify skill
 * token with PLAY_MUSIC or SEARCH_LOCATION. The second is four create/update intents under any
 * skill token. The third is the navigation intents in lowPriorityIntents. This is a block list:
 * anything unmatched returns false.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.interceptor;

import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Hiai低优先级请求拦截器
 *
 */
public class HiaiLowPriorityInterceptor {
    private static final String TAG = "HiaiLowPriorityInterceptor";

    /**
     * Matched by exact, case-sensitive equality against the intent name only; the skill token
     * plays no part.
     */
    private static final List<String> lowPriorityIntents = Arrays.asList(
            // navigate business
            "NAVIGATE",
            "SEARCH_LOCATION",
            "SEARCH_ROUTE",
            "ADD_PATH_POINT",
            "SEARCH_LOCATION_ONTHEWAY",
            "CHANGE_NAVIGATE_DESTINATION",
            "CHANGE_DESTINATION",
            "CHECK_MY_LOCATION");

    /**
     * 判断落点结果是否需要拦截
     *
     * @param response VoiceKitMessage
     * @return True(被拦截) | False(未被拦截)
     */
    public static boolean shouldIntercept(VoiceKitMessage response) {
        if (response == null) {
            KitLog.info(TAG, "response is null");
            return false;
        }
        // A missing IdsContext yields "" for both values, which matches none of the checks below,
        // so the result is false.
        final String skillToken = Optional.ofNullable(response.getIdsContext())
                .map(HiaiLowPriorityInterceptor::getSkillToken).orElse("");
        final String intentName = Optional.ofNullable(response.getIdsContext())
                .map(HiaiLowPriorityInterceptor::getIntentName).orElse("");

        // This is the only check that looks at the skill token. SEARCH_LOCATION would also be
        // caught by the navigation list, so for it this branch only changes the log line.
        // PLAY_MUSIC is intercepted only under this skill token.
        if (TextUtils.equals(skillToken, "huawei.intent.clarify")
                && (TextUtils.equals(intentName, "PLAY_MUSIC") || TextUtils.equals(intentName, "SEARCH_LOCATION"))) {
            KitLog.info(TAG, "active service.");
            return true;
        }

        // These intents are intercepted under every skill token.
        if (TextUtils.equals(intentName, "CREATE_REMINDER")
                || TextUtils.equals(intentName, "CREATE_SCHEDULE")
                || TextUtils.equals(intentName, "CREATE_TODO")
                || TextUtils.equals(intentName, "UPDATE_APP")) {
            KitLog.info(TAG, "intentName=" + intentName);
            return true;
        }

        if (lowPriorityIntents.contains(intentName)) {
            KitLog.info(TAG, "navigate business, intentName=" + intentName);
            return true;
        }
        return false;
    }

    private static String getSkillToken(IdsContext idsContext) {
        return idsContext.getKvData().getSkillToken();
    }

    private static String getIntentName(IdsContext idsContext) {
        return idsContext.getKvData().getIntentName();
    }
}
