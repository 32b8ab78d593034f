/*
 * Sends text to a TTSAPIMulService for speech. It picks one of three calls: a single speak, a
 * long-text speak, or a batch speak of split chunks. It also records how many chunks the last
 * request produced. getVersionSetting should run before doTextSpeak, because it caches the service
 * version and maximum text length that both the length check and the long-text choice read. Until
 * it runs, the maximum length is zero, so doTextSpeak uses the 512-character default.
 */
package com.huawei.hiai.tts.sdk;

import com.huawei.hiai.tts.utils.SystemPropertyUtil;
import com.huawei.hiai.tts.utils.TLog;

import java.util.ArrayList;
import java.util.Queue;

class TtsSpeakAbility {
    private static final String TAG = "TtsSpeakAbility";

    private static final long DEFAULT_MAX_TEXT_LENGTH = 512;

    private int mQueueSize;

    private TTSAPIMulService mBaseService;

    private String mTtsSdkVersion;

    /**
     * 设置TTS最大文本长度
     */
    private long mTtsSupportMaxLen;

    TtsSpeakAbility(TTSAPIMulService api) {
        TLog.i(TAG, "enter TtsSpeakAbility");
        mBaseService = api;
        mQueueSize = 0;
    }

    /**
     * 内部合成接口，版本不低于 10.0.3.200 时使用长文本接口
     */
    private void doSpeakAdapterInner(String text, String extraInfo) {
        // Even on a new enough version, a negative cached max length or an oversea device forces
        // plain doSpeak.
        if (SystemPropertyUtil.compareVersion(mTtsSdkVersion, "10.0.3.200")
                && (mTtsSupportMaxLen >= 0 && !SystemPropertyUtil.isOversea())) {
            TLog.i(TAG, "doSpeakAdapterInner doSpeakLongText");
            mBaseService.doSpeakLongText(text, extraInfo);
        } else {
            TLog.i(TAG, "doSpeakAdapterInner doSpeak");
            mBaseService.doSpeak(text, extraInfo);
        }
    }

    /**
     * 合成文本内容
     */
    void doTextSpeak(String utterance, String extraInfo) {
        int len = utterance.length();

        // A max length of zero or less, as before getVersionSetting has run, means the 512
        // default; e.g. with a max of 1000, a 700-char text goes as one request and the queue size
        // becomes 1.
        long supportMaxLength = mTtsSupportMaxLen > 0 ? mTtsSupportMaxLen : DEFAULT_MAX_TEXT_LENGTH;

        TLog.i(TAG, "doTextSpeak supportMaxLength " + supportMaxLength);
        if (len <= supportMaxLength) {
            mQueueSize = 1;
            doSpeakAdapterInner(utterance, extraInfo);
        } else {
            // Longer text is split by TtsStringUtil into chunks of about 512 chars whatever the
            // service maximum is, and the chunk count becomes the queue size.
            Queue<String> queue = TtsStringUtil.splitText(utterance);
            mQueueSize = queue.size();
            ArrayList<String> utteranceList = new ArrayList<>(queue);
            mBaseService.doBatchSpeak(utteranceList, extraInfo);
        }
    }

    /**
     * 获取queueSize
     */
    int getQueueSize() {
        return mQueueSize;
    }

    void getVersionSetting() {
        mTtsSdkVersion = mBaseService.getVersion();
        mTtsSupportMaxLen = getSupportMaxLength();
        TLog.i(TAG, "mTtsSupportMaxLen:" + mTtsSupportMaxLen);
    }

    /**
     * Versions the compareVersion check rejects use the 512 default without asking the service;
     * otherwise the service value is used as is, including zero or negative values that
     * doTextSpeak and doSpeakAdapterInner treat specially.
     */
    private long getSupportMaxLength() {
        if (!SystemPropertyUtil.compareVersion(mTtsSdkVersion, "10.0.3.200")) {
            return DEFAULT_MAX_TEXT_LENGTH;
        }
        return mBaseService.getSupportMaxLength();
    }

    void resetQueueSize() {
        mQueueSize = 0;
    }

    void setQueueSize(int queueSize) {
        mQueueSize = queueSize;
    }
}
