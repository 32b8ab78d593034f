/*
 * Keeps two process-wide sets of ids, intent ids and event ids, and reports whether a voice
 * message's dialog intent or any of its events falls in them. The single instance comes from
 * getInstance. Ids are added and cleared per set, and the text ALL in a set makes every message
 * match, including null.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler;

import com.huawei.hiassistant.platform.base.bean.DialogInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 意图过滤器
 *
 */
public class IntentionFilter {
    private static final String TAG = "com.huawei.hiassistant.platform.framework.intentionhandler.c1";

    /**
     * Duplicate ids collapse because both are hash sets; clearing one set leaves the other intact.
     */
    private Set<String> intentIds = new HashSet<>();

    private Set<String> eventIds = new HashSet<>();

    private IntentionFilter() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class.
     */
    private static class InstanceHolder {
        private static final IntentionFilter INSTANCE = new IntentionFilter();
    }

    public static IntentionFilter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 添加意图ID
     *
     * @param intent 多个意图ID
     */
    public void addIntentIds(String[] intent) {
        if (intent == null) {
            return;
        }
        KitLog.debug(TAG, "add number : {}", intent.length);
        for (String intentStr : intent) {
            intentIds.add(intentStr);
        }
    }

    /**
     * 匹配意图ID
     *
     * @param msg 意图的消息传递
     * @return 当且仅当意图ID在IntentFilter列表里时，返回true
     */
    public boolean matchesIntent(VoiceKitMessage msg) {
        // The wildcard is checked before the null check, so a null message still matches when ALL
        // is present.
        if (intentIds.contains("ALL")) {
            return true;
        }
        if (msg == null) {
            return false;
        }
        // Looks up the DialogInfo entry from NLPRecognizer; a message without it cannot match.
        HeaderPayload dialogHeaderPayload = msg.getVoicePayload("DialogInfo",
                "NLPRecognizer");
        if (dialogHeaderPayload == null) {
            return false;
        }
        Payload payload = dialogHeaderPayload.getPayload();
        if (payload != null && payload.getJsonObject() != null) {
            // Payload JSON is mapped onto DialogInfo, and a match on either the intent id or the
            // sub-domain id is enough. Example: with ids {weather}, a dialog with sub-domain
            // weather and any intent id returns true.
            DialogInfo dialogInfo = GsonUtils.toBean(payload.getJsonObject(),
                    DialogInfo.class);
            return dialogInfo != null && (intentIds.contains(dialogInfo.getIntentId())
                    || intentIds.contains(dialogInfo.getSubDomainId()));
        }
        return false;
    }

    /**
     * 清空意图列表
     */
    public void clearIntentIds() {
        KitLog.debug(TAG, "clear");
        intentIds.clear();
    }

    /**
     * 添加事件ID
     *
     * @param eventId 多个事件ID
     */
    public void addEventIds(String[] eventId) {
        if (eventId == null) {
            return;
        }
        KitLog.debug(TAG, "add event number : {}", eventId.length);
        for (String event : eventId) {
            eventIds.add(event);
        }
    }

    /**
     * 匹配事件ID
     *
     * @param msg 事件的消息传递
     * @return 当事件在事件列表里时，返回true
     */
    public boolean matchesEvent(VoiceKitMessage msg) {
        if (eventIds.contains("ALL")) {
            return true;
        }
        if (msg == null) {
            return false;
        }
        List<HeaderPayload> eventList = msg.getEvents();
        // A null list returns false here; an empty list returns false after the loop.
        if (eventList == null) {
            KitLog.debug(TAG, "events headerPayload is null");
            return false;
        }
        for (HeaderPayload headerPayload : eventList) {

            // Returns on the first event whose header key is registered; later events are not
            // examined.
            if (eventIds.contains(headerPayload.getHeaderKey())) {
                KitLog.debug(TAG, "others process events");
                return true;
            }
        }
        return false;
    }

    /**
     * 清空事件列表
     */
    public void clearEventIds() {
        KitLog.debug(TAG, "clear event");
        eventIds.clear();
    }
}
