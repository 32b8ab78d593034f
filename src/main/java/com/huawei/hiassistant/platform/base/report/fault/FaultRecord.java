package com.huawei.hiassistant.platform.base.report.fault;
public class FaultRecord {
    private String abilityName;
    private int abilityRetCode;
    private String abilityVersion;
    private String appPkgName;
    private String appVersion;
    private Object decisionResult;
    private String description;
    private int engineType;
    private int errorCode;
    private String initLanguage;
    private int recognizeMode;
    private int recognizeRetCode;
    private String speakLanguage;
    private int statusCode;
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setRecognizeRetCode(int arg0) {
        recognizeRetCode = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setErrorCode(int arg0) {
        errorCode = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAbilityRetCode(int arg0) {
        abilityRetCode = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setEngineType(int arg0) {
        engineType = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setInitLanguage(String arg0) {
        initLanguage = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setSpeakLanguage(String arg0) {
        speakLanguage = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setDecisionResult(Object arg0) {
        decisionResult = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setDescription(String arg0) {
        description = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAbilityName(String arg0) {
        abilityName = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setRecognizeMode(int arg0) {
        recognizeMode = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAbilityVersion(String arg0) {
        abilityVersion = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setStatusCode(int arg0) {
        statusCode = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAppVersion(String arg0) {
        appVersion = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.report.fault.FaultRecord setAppPkgName(String arg0) {
        appPkgName = arg0;
        return this;
    }
}
