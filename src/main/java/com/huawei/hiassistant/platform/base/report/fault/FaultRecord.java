/*
 * Collects the fields of one fault report: ability, app, language, engine and result codes, a
 * free-form description and an Object decision result. Every setter stores its argument and
 * returns the same record, so callers chain them, as in
 * getFaultRecord().setErrorCode(5).setEngineType(1). There are no getters; the values leave the
 * record when a reporter serializes it to JSON. Int fields start at 0 and the others at null until
 * set.
 */
package com.huawei.hiassistant.platform.base.report.fault;
public class FaultRecord {
    private String abilityName;
    private int abilityRetCode;
    private String abilityVersion;
    private String appPkgName;
    private String appVersion;
    /**
     * Typed Object, so any decision structure can be attached; its JSON form depends on the
     * runtime type of what is stored.
     */
    private Object decisionResult;
    private String description;
    private int engineType;
    /**
     * errorCode, abilityRetCode, recognizeRetCode and statusCode are separate ints; an unset one
     * reads as 0, the same as a real 0.
     */
    private int errorCode;
    private String initLanguage;
    private int recognizeMode;
    private int recognizeRetCode;
    private String speakLanguage;
    private int statusCode;
    /**
     * Setters do no validation; a negative or repeated value simply overwrites the previous one.
     */
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setRecognizeRetCode(int recognizeRetCode) {
        this.recognizeRetCode = recognizeRetCode;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAbilityRetCode(int abilityRetCode) {
        this.abilityRetCode = abilityRetCode;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setEngineType(int engineType) {
        this.engineType = engineType;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setInitLanguage(String initLanguage) {
        this.initLanguage = initLanguage;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setSpeakLanguage(String speakLanguage) {
        this.speakLanguage = speakLanguage;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setDecisionResult(Object decisionResult) {
        this.decisionResult = decisionResult;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setDescription(String description) {
        this.description = description;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAbilityName(String abilityName) {
        this.abilityName = abilityName;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setRecognizeMode(int recognizeMode) {
        this.recognizeMode = recognizeMode;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAbilityVersion(String abilityVersion) {
        this.abilityVersion = abilityVersion;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
        return this;
    }
}
