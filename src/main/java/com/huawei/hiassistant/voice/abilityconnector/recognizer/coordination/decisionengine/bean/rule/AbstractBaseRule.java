/*
 * Holds the outcome of a decision rule (a decision, a waiting time and a waiting object), which
 * Gson fills from JSON keys of the same names. Subclasses supply match, which tests the rule
 * against a decision status for one audio stream id.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus;

public abstract class AbstractBaseRule {
    @SerializedName("decision")
    protected String decision;

    @SerializedName("waitingTime")
    protected String waitingTime;

    @SerializedName("waitingObj")
    protected String waitingObj;

    /**
     * Starts each field as an empty string, so a rule built here, or deserialized by Gson through
     * this constructor without a key, returns empty strings instead of null.
     */
    public AbstractBaseRule() {
        decision = "";
        waitingTime = "";
        waitingObj = "";
    }

    /**
     * match info
     *
     * @param decisionStatus AbstractDecisionStatus
     * @param audioStreamId  String
     * @return boolean
     */
    public abstract boolean match(AbstractDecisionStatus decisionStatus, String audioStreamId);

    public String getDecision() {
        return decision;
    }

    public String getWaitingObj() {
        return waitingObj;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public void setWaitingObj(String waitingObj) {
        this.waitingObj = waitingObj;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }
}
