package com.huawei.hiassistant.platform.base.bean;
public class FaCardParams {
    private Object abilityName;
    private Object bundleName;
    private Object callParams;
    private Object dimension;
    private Object formName;
    private Object moduleName;
    private Object snapshotUrl;
    public Object getBundleName() {
        return bundleName;
    }
    public Object getModuleName() {
        return moduleName;
    }
    public Object getAbilityName() {
        return abilityName;
    }
    public Object getFormName() {
        return formName;
    }
    public Object getSnapshotUrl() {
        return snapshotUrl;
    }
    public Object getDimension() {
        return dimension;
    }
    public Object getCallParams() {
        return callParams;
    }
}
