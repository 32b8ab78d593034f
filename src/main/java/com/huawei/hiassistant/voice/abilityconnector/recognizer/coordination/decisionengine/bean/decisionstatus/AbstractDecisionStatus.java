/*
 * Holds the state of a recognition decision. The decision, decision time, correct flag and timeout
 * flag are written through chained setters. The callback name, waiting object and waiting time
 * only have getters, so they keep their defaults of null, null and 0. accept rejects everything,
 * and updateFinalResReportDetail and report do nothing.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo;

public class AbstractDecisionStatus {
    private String callbackName;
    /**
     * correct and timeout are written by setters but have no getters here.
     */
    private boolean correct;
    private String decision;
    private String decisionTime;
    private boolean timeout;
    private String waitingObj;
    private long waitingTime;
    public String getDecision() {
        return decision;
    }
    public String getWaitingObj() {
        return waitingObj;
    }
    public long getWaitingTime() {
        return waitingTime;
    }
    public void updateFinalResReportDetail(VoiceKitMessage message) {
    }
    public String getCallbackName() {
        return callbackName;
    }
    /**
     * Returns false for any RecognizeResultInfo, null included.
     */
    public boolean accept(RecognizeResultInfo recognizeResultInfo) {
        return false;
    }
    /**
     * Each setter returns this, so a status can be filled in one chain such as
     * setDecision(d).setDecisionTime(t).setTimeout(true).
     */
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus setDecision(String decision) {
        this.decision = decision;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus setDecisionTime(String decisionTime) {
        this.decisionTime = decisionTime;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus setCorrect(boolean correct) {
        this.correct = correct;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus setTimeout(boolean timeout) {
        this.timeout = timeout;
        return this;
    }
    /**
     * The body is empty, so calling report sends nothing.
     */
    public void report() {
    }
}
