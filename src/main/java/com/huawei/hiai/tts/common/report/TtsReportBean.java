/*
 * A single shared record of synthesis metrics, whose setters store the MP3 and PCM sizes, sample
 * rate, server URL, synthesis begin time and a smoothness value. The timing marks, initReportData
 * and the success, stop and fail reports do nothing with their arguments or with the stored
 * fields.
 */
package com.huawei.hiai.tts.common.report;
import android.content.Context;

public class TtsReportBean {
    private long mp3Size;
    private long pcmSize;
    private int sampleRate;
    private String serverUrl;
    private long synthesisBeginTime;
    private int ttsFirstCost;
    private long ttsSmoothly;
    /**
     * One instance serves every caller, so values set for one synthesis stay until the next
     * synthesis overwrites them.
     */
    private static final com.huawei.hiai.tts.common.report.TtsReportBean GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.common.report.TtsReportBean();
    public static com.huawei.hiai.tts.common.report.TtsReportBean getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void reportStop(Context context, int arg1, String arg2) {
    }
    public void setPlayFirstFrameTime() {
    }
    public void setPlayFinishTime() {
    }
    public void setTtsSmoothly(long ttsSmoothly) {
        this.ttsSmoothly = ttsSmoothly;
    }
    public void reportSuccess(Context context, int arg1, String arg2) {
    }
    public void setDownloadFinishTime() {
    }
    public void setEndTime() {
    }
    public void setPcmSize(long pcmSize) {
        this.pcmSize = pcmSize;
    }
    public void setMp3Size(long mp3Size) {
        this.mp3Size = mp3Size;
    }
    public void reportFail(Context context, String arg1, int arg2, String arg3) {
    }
    public void setSynthesisFirstFrameArriveTime() {
    }
    /**
     * No code assigns ttsFirstCost, so this returns 0.
     */
    public int getTtsFirstCost() {
        return ttsFirstCost;
    }
    public void initReportData(InitDataBean initData) {
    }
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
    public void setSynthesisBeginTime(long synthesisBeginTime) {
        this.synthesisBeginTime = synthesisBeginTime;
    }
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
