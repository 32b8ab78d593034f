/*
 * Keeps process-wide state for semantic VAD: a multi-adaptive VAD flag and a queue of cached audio
 * chunks. Callers offer chunks with cacheAudioData and later take them all at once with
 * getCachedAudioData, which joins them in arrival order and empties the queue.
 * clearMultiAdaptiveVad resets both the flag and the cache. buildNluRequest pairs the session from
 * AuthRequestHelper.buildRequestSession with a body holding device, user, scene, time and IDS
 * context data.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.CountryUtil;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PackageUtil;
import com.huawei.hiassistant.platform.base.util.UuidUtils;
import com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;
import com.huawei.hiassistant.voice.intentionunderstand.VoiceIntentionUnderstandImpl;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 静默检测缓存数据处理
 *
 */
public class SemanticalVadHelper {
    /**
     * Static, so every caller in the process shares this cache; the methods that change or drain
     * it are synchronized on the class.
     */
    private static LinkedBlockingDeque<byte[]> cachedAudio = new LinkedBlockingDeque<>();
    /**
     * Set by setMultiAdaptiveVad and reset to false, along with the cache, by
     * clearMultiAdaptiveVad.
     */
    private static boolean multiAdaptiveVad = false;
    /**
     * Null or empty text becomes an empty string. Audio type TTP sets the body's audio type to
     * pcm, and any other value leaves it null, while requestType always gets audioType as given.
     * The language is fixed to zh, each call gets a new UUID request id, and session must not be
     * null because its message id is read.
     */
    private static NluRecognizeParam.NluRecognizeBody buildNluRequestBody(String text, Session session, String audioType) {
        DialogRequestParam dialogRequestParam = AuthRequestHelper.createDialogRequestParam(session);
        return new NluRecognizeParam.NluRecognizeBody()
                .setDeviceInfo(buildDeviceInfo())
                .setUserInfo(buildUserInfo())
                .setText(TextUtils.isEmpty(text) ? "" : text)
                .setAudioType(TextUtils.equals(audioType, "TTP") ? "pcm" : null)
                .setSceneParams(AuthRequestHelper.getSceneParams(dialogRequestParam))
                .setTimestamp(VoiceIntentionUnderstandImpl.getFormattedDate())
                .setTimeZone(CountryUtil.getTimeZone())
                .setLanguageCode("zh")
                .setMessageId(session.getMessageId())
                .setRequestId(UuidUtils.getUuid())
                .setRequestType(audioType)
                .setIdsContext(VoiceBusinessFlowCache.getInstance().getLatestIdsData());
    }

    /**
     * buildNluRequest
     *
     * @param session session
     * @param text text
     * @param audioType audioType
     * @return NluRecognizeParam
     */
    public static NluRecognizeParam buildNluRequest(Session session, String text, String audioType) {
        // The body is built from this request session, not the caller's, so its message id and
        // scene params come from it.
        Session tempSession = AuthRequestHelper.buildRequestSession(session);

        NluRecognizeParam nluParam = new NluRecognizeParam();
        nluParam.setSession(tempSession);
        //构造body
        nluParam.setBody(buildNluRequestBody(text, tempSession, audioType));
        return nluParam;
    }

    public static void setMultiAdaptiveVad(boolean newMultiAdaptiveVad) {
        KitLog.debug("SemanticalVadHelper", "setMultiAdaptiveVad=" + newMultiAdaptiveVad);
        multiAdaptiveVad = newMultiAdaptiveVad;
    }

    /**
     * A null chunk makes LinkedBlockingDeque.offer throw NullPointerException.
     */
    public static synchronized void cacheAudioData(byte[] audioData) {
        cachedAudio.offer(audioData);
    }

    /**
     * get cached audio data then clear it
     *
     * @return all cached audio data joined in one byte array
     */
    public static synchronized byte[] getCachedAudioData() {
        // Works in two passes: first sum the lengths, then copy each chunk at its offset. For
        // example, chunks of 320 and 640 bytes give a 960-byte array with the second chunk
        // starting at 320. An empty cache returns an empty array.
        int byteLength = 0;
        for (byte[] data : cachedAudio) {
            byteLength += data.length;
        }
        KitLog.info("SemanticalVadHelper", "getCacheAudioData byteLength=" + byteLength
                + ", dataSize=" + cachedAudio.size());
        byte[] allData = new byte[byteLength];
        int pos = 0;
        for (byte[] data : cachedAudio) {
            System.arraycopy(data, 0, allData, pos, data.length);
            pos += data.length;
        }
        // Clearing under the same lock as the copy means no chunk can arrive between copy and
        // clear and be lost.
        cachedAudio.clear();
        return allData;
    }

    /**
     * clear the cached audio data and multiAdaptiveVad flag.
     */
    public static synchronized void clearMultiAdaptiveVad() {
        KitLog.debug("SemanticalVadHelper", "clearMultiAdaptiveVadData");
        SemanticalVadHelper.multiAdaptiveVad = false;
        cachedAudio.clear();
    }

    public static boolean isMultiAdaptiveVad() {
        return multiAdaptiveVad;
    }

    private static NluRecognizeParam.DeviceInfo buildDeviceInfo() {
        Context context = IAssistantConfig.getInstance().getAppContext();
        NluRecognizeParam.DeviceInfo deviceInfo = new NluRecognizeParam.DeviceInfo()
                .setSysVersion(PackageUtil.getAppVersionByCache(context))
                .setDevF(DeviceUtil.getDevF(context))
                .setDeviceType(DeviceUtil.getDeviceName())
                .setDeviceBrand(DeviceUtil.getDeviceBrand());
        return deviceInfo;
    }

    /**
     * The uid comes from deviceId3rd in the SDK context and is empty when that is absent; the
     * owner id is always empty.
     */
    private static NluRecognizeParam.UserInfo buildUserInfo() {
        String currentPackageName = IAssistantConfig.getInstance().getAppContext().getPackageName();
        NluRecognizeParam.UserInfo userInfo = new NluRecognizeParam.UserInfo()
                .setHomeCountry(CountryUtil.getDeviceLocate())
                .setUid((String) VoiceKitSdkContext.getInstance().get("deviceId3rd", String.class).orElse(""))
                .setPackageName(currentPackageName)
                .setOwnerId("")
                .setRoamingCountry(CountryUtil.getRoamingCountryCode());
        return userInfo;
    }
}
