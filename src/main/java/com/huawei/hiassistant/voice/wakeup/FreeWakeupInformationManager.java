/*
 * Buffers free-wakeup microphone audio and, on request, writes the latest clip plus a JSON
 * description into a per-wakeup directory, keeping an encrypted copy of the audio. The public
 * methods only post work to AbilityConnectorThread.CacheFreeWakeupAudio.THREAD, and the posted
 * tasks are what touch the buffer list, the snapshot and the wakeup id; only cacheActive, read by
 * isCaching, is atomic. The expected order is startCache, which picks a wakeupId and turns caching
 * on, then a stream of onFreeWakeupBuffer chunks, then endCache, which snapshots the merged
 * buffer, then saveWakeupAsync, which persists that snapshot under the id. Each worker returns
 * early when the device lacks SFP policy support or the experience-plan flag is off.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.adapter.emuiadapter.SystemProxyFactory;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.TimesUtil;
import com.huawei.hiassistant.voice.wakeup.common.WakeFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeWakeupInformationManager {
    /**
     * True from startCacheAudio until endCacheAudio, resetCacheState or saveWakeupAudio; it
     * switches concatAudio from a capped rolling window to unbounded growth.
     */
    private AtomicBoolean cacheActive = new AtomicBoolean(false);
    /**
     * Snapshot that saveWakeupAudio writes; it starts as a one-byte array and is replaced, not
     * mutated, by endCacheAudio.
     */
    private volatile byte[] audioBuffer = new byte[1];
    /**
     * Set by startCacheAudio from the current time; it names the freeWakeup/<id> directory and
     * supplies the asrWakeupTime in the saved JSON.
     */
    private String wakeupId;

    /**
     * After each onAudioBuffer call this holds at most one merged buffer, because a second entry
     * is immediately concatenated into the first.
     */
    private List<byte[]> cachedBuffers = new ArrayList<>(1);
    /**
     * Fixed once in the constructor; when false every worker method returns at once.
     */
    private boolean supportCache = false;

    private static class SingletonHolder {
        private static final FreeWakeupInformationManager INSTANCE = new FreeWakeupInformationManager();
    }

    public static FreeWakeupInformationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the JSON saved beside the audio. The time is derived from the wakeup id, falling back
     * to TimesUtil.getDateFormat() when the id gives no date; the empty string returned on a JSON
     * error makes saveWakeupAudio stop.
     */
    private String buildWakeupInfo(String wakeupid, String wakeupWords, String type) {
        try {
            JSONObject wakeupInfo = new JSONObject();
            wakeupInfo.put("asrWakeupTime", TimesUtil.getStringDate(wakeupid).orElse(TimesUtil.getDateFormat()));
            wakeupInfo.put("type", type);
            wakeupInfo.put("asrWakeupWords", wakeupWords);
            return wakeupInfo.toString();
        } catch (JSONException e) {
            KitLog.error("FreeWakeupInformationManager", "getWakeupInfo error");
            return "";
        }
    }

    private byte[] concatAudio(byte[]... audios) {
        int totalLen = 0;
        for (byte[] audio: audios) {
            totalLen += audio.length;
        }

        byte[] totalAudio;

        // While caching nothing is dropped; otherwise the result is capped at 20480 bytes, so only
        // the most recent audio is kept as history.
        if (isCaching()) {
            totalAudio = new byte[totalLen];
        } else {
            totalAudio = new byte[totalLen >= 20480 ? 20480 : totalLen];
        }

        int destPos = 0;

        for (byte[] audio: audios) {
            int srcPos;
            // Example outside caching: a 20480-byte history plus a 640-byte chunk gives totalLen
            // 21120 and a 20480-byte result; the history is copied from 20480 - 20480 + 640 = 640,
            // contributing 19840 bytes, and the chunk fills the last 640.
            if (!isCaching() && audio.length >= 20480) {
                srcPos = audio.length - 20480 + 640;
            } else {
                srcPos = 0;
            }
            System.arraycopy(audio, srcPos, totalAudio, destPos, audio.length - srcPos);
            destPos += audio.length - srcPos;
        }

        return totalAudio;
    }


    /**
     * Persists the endCacheAudio snapshot in this order: write the raw PCM as mic.pcm, encrypt it,
     * delete the plain file, create the cloud-saved flag file, save the JSON info, then prune
     * wakeup directories under freeWakeup/.
     */
    private void saveWakeupAudio(String content, String type) {
        if (!supportCache) {
            KitLog.warn("FreeWakeupInformationManager", "not support cache audio!");
            return;
        }

        KitLog.debug("FreeWakeupInformationManager", "ensureFreeWakeup");
        if (!isExperiencePlanEnabled()) {
            KitLog.warn("FreeWakeupInformationManager", "UserExperiencePlan off!");
            return;
        }

        // Caching is stopped and the list dropped before any validity check, so even a rejected
        // save ends the current capture.
        cachedBuffers.clear();
        cacheActive.set(false);
        if (!WakeFileUtil.isByteArrayLegal(audioBuffer)) {
            KitLog.info("FreeWakeupInformationManager", "buffer is legal");
            return;
        }

        // Snapshots over 524288 bytes (512 KiB) are not saved.
        if (audioBuffer.length > 524288L) {
            KitLog.info("FreeWakeupInformationManager", "buffer too long");
            return;
        }

        // An empty wakeup text means nothing is written for this capture.
        if (TextUtils.isEmpty(content)) {
            cachedBuffers.clear();
            return;
        }
        String tempDirPath = "freeWakeup/" + wakeupId;
        String absDirPath = WakeFileUtil.getRealDirPath(IAssistantConfig.getInstance().getAppContext(), tempDirPath, true);
        String wakeupInfo = buildWakeupInfo(wakeupId, content, type);
        if (TextUtils.isEmpty(wakeupInfo)) {
            cachedBuffers.clear();
            return;
        }
        // The plain PCM file lives only until deleteFile below, which runs whether or not
        // encryption succeeded.
        String pcmAbsName = WakeFileUtil.appendBufferToFile(IAssistantConfig.getInstance().getAppContext(),
                tempDirPath,
                "mic.pcm",
                audioBuffer, audioBuffer.length);
        boolean isEncryptSuccess = WakeFileUtil.encryptFile(pcmAbsName);
        KitLog.info("FreeWakeupInformationManager", "isEncryptSuccess:" + isEncryptSuccess);
        WakeFileUtil.deleteFile(pcmAbsName);
        WakeFileUtil.createAllWakeupFiles2CloudSavedFlagFile(absDirPath);
        WakeFileUtil.saveJsonToFile(IAssistantConfig.getInstance().getAppContext(), wakeupInfo, absDirPath);
        cachedBuffers.clear();
        // 清理无用的唤醒目录
        String tempDirPrePath = "freeWakeup/";
        // The parent freeWakeup/ directory is resolved so WakeFileUtil can prune the wakeup
        // directories it judges useless.
        String absDirPrePath = WakeFileUtil.getRealDirPath(IAssistantConfig.getInstance().getAppContext(), tempDirPrePath, false);
        WakeFileUtil.deleteUselessWakeupDirectories(absDirPrePath);

    }

    private byte[] copyBytes(byte[] bytes) {
        byte[] newBytes = new byte[bytes.length];
        System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
        return newBytes;
    }

    /**
     * Appends a chunk and merges it into the single held buffer. If the held buffer already
     * exceeds 524288 bytes it is dropped first, so the new chunk starts a fresh buffer; this is
     * what bounds growth while caching, when concatAudio does not trim.
     */
    private void onAudioBuffer(final byte[] newAudio) {
        if (!supportCache) {
            KitLog.warn("FreeWakeupInformationManager", "not support cache audio!");
            return;
        }

        KitLog.debug("FreeWakeupInformationManager", "onFreeWakeupBuffer");
        if (!isExperiencePlanEnabled()) {
            KitLog.warn("FreeWakeupInformationManager", "UserExperiencePlan off!");
            return;
        }

        if (!WakeFileUtil.isValidBuff(newAudio)) {
            KitLog.info("FreeWakeupInformationManager", "buffer not valid ");
            return;
        }

        if (!cachedBuffers.isEmpty() && cachedBuffers.get(0).length > 524288L) {
            KitLog.info("FreeWakeupInformationManager", "buffer too long; clear ");
            cachedBuffers.clear();
        }
        cachedBuffers.add(newAudio);
        if (cachedBuffers.size() >= 2) {
            byte[] totalAudio = concatAudio(cachedBuffers.get(0), cachedBuffers.get(1));
            cachedBuffers.clear();
            cachedBuffers.add(totalAudio);
        }
    }

    /**
     * Reads the isExperiencePlan flag from the SDK context; an absent value counts as off.
     */
    private boolean isExperiencePlanEnabled() {
        VoiceKitSdkContext sdkContext = VoiceKitSdkContext.getInstance();
        return sdkContext.get("isExperiencePlan", Boolean.class).orElse(false);
    }

    public void saveWakeupAsync(String content, String type) {
        AbilityConnectorThread.CacheFreeWakeupAudio.THREAD.post(() -> saveWakeupAudio(content, type));
    }

    public void onFreeWakeupBuffer(byte[] newAudio) {
        AbilityConnectorThread.CacheFreeWakeupAudio.THREAD.post(() -> onAudioBuffer(newAudio));
    }

    private void resetCacheState() {
        cacheActive.set(false);
        cachedBuffers.clear();
    }

    /**
     * Copies the merged buffer into audioBuffer, so later chunks cannot change what
     * saveWakeupAudio writes; with an empty list the previous snapshot stays.
     */
    private void endCacheAudio() {
        if (!supportCache) {
            KitLog.warn("FreeWakeupInformationManager", "not support cache audio!");
            return;
        }

        KitLog.debug("FreeWakeupInformationManager", "endCacheFreeWakeupAudio");
        if (!isExperiencePlanEnabled()) {
            KitLog.warn("FreeWakeupInformationManager", "UserExperiencePlan off!");
            return;
        }

        if (cachedBuffers.size() >= 1) {
            audioBuffer = copyBytes(cachedBuffers.get(0));
        } else {
            KitLog.warn("FreeWakeupInformationManager", "listBytes is empty");
        }

        cacheActive.set(false);
    }

    private void startCacheAudio() {
        if (!supportCache) {
            KitLog.warn("FreeWakeupInformationManager", "not support cache audio!");
            return;
        }

        KitLog.debug("FreeWakeupInformationManager", "startCacheFreeWakeupAudio");
        if (!isExperiencePlanEnabled()) {
            KitLog.warn("FreeWakeupInformationManager", "UserExperiencePlan off!");
            return;
        }

        // A new id per capture gives each save its own freeWakeup/<id> directory.
        wakeupId = TimesUtil.generateWakeupId(System.currentTimeMillis());
        cacheActive.set(true);
    }


    public void startCache() {
        AbilityConnectorThread.CacheFreeWakeupAudio.THREAD.post(this::startCacheAudio);
    }

    public void endCache() {
        AbilityConnectorThread.CacheFreeWakeupAudio.THREAD.post(this::endCacheAudio);
    }

    /**
     * Read directly rather than posted, so concatAudio and callers on other threads see the atomic
     * flag.
     */
    public boolean isCaching() {
        return cacheActive.get();
    }

    public void resetCache() {
        AbilityConnectorThread.CacheFreeWakeupAudio.THREAD.post(this::resetCacheState);
    }


    /**
     * Private, so only SingletonHolder creates the instance, lazily on the first getInstance call.
     */
    private FreeWakeupInformationManager() {
        supportCache = SystemProxyFactory.getProxy().isSupportSfpPolicy();
    }
}
