/*
 * Parameters of a card to show: bundle, module, ability and form names, snapshot URL, dimension
 * and call parameters, all strings. The class has only getters and assigns no field itself, so a
 * fresh instance returns null from each.
 */
package com.huawei.hiassistant.platform.base.bean;
public class FaCardParams {
    private String abilityName;
    private String bundleName;
    private String callParams;
    private String dimension;
    private String formName;
    private String moduleName;
    private String snapshotUrl;
    public String getBundleName() {
        return bundleName;
    }
    public String getModuleName() {
        return moduleName;
    }
    public String getAbilityName() {
        return abilityName;
    }
    public String getFormName() {
        return formName;
    }
    public String getSnapshotUrl() {
        return snapshotUrl;
    }
    public String getDimension() {
        return dimension;
    }
    public String getCallParams() {
        return callParams;
    }
}
