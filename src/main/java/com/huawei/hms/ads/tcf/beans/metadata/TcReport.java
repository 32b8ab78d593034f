/*
 * Extends ConsentOpen with advertising and device identifiers, the TC string, its purpose and
 * special-feature strings, and an agree type. All six string fields carry @SensitiveField, which
 * has runtime retention, so code that reflects over the fields can find them. The int agreeType
 * has no such mark.
 */
package com.huawei.hms.ads.tcf.beans.metadata;

import com.huawei.hms.ads.tcf.annotations.DataKeep;
import com.huawei.hms.ads.tcf.annotations.SensitiveField;

@DataKeep
public class TcReport extends ConsentOpen {
    /**
     * 设备广告标识
     */
    @SensitiveField
    private String gaid;

    /**
     * 设备标识 OAID
     */
    @SensitiveField
    private String oaid;

    /**
     * 用户Tcstring
     */
    @SensitiveField
    private String tcstring;

    /**
     * 用户授权的目的
     */
    @SensitiveField
    private String purposeConsent;

    /**
     * 用户的合法利益目的
     */
    @SensitiveField
    private String purposeLegitimateInterests;

    /**
     * 用户选择加入的特殊功能
     */
    @SensitiveField
    private String specialFeaturesOptIns;

    /**
     * 同意类型
     */
    private int agreeType;

    /**
     * agreeType is a plain int with no annotation and stays 0 until it is set.
     */
    public void setAgreeType(int agreeType) {
        this.agreeType = agreeType;
    }

    /**
     * The setters store their arguments unchanged. Nothing in this class masks, hashes or encrypts
     * the fields marked sensitive.
     */
    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setTcstring(String tcstring) {
        this.tcstring = tcstring;
    }

    public void setPurposeConsent(String purposeConsent) {
        this.purposeConsent = purposeConsent;
    }

    public void setPurposeLegitimateInterests(String purposeLegitimateInterests) {
        this.purposeLegitimateInterests = purposeLegitimateInterests;
    }

    public void setSpecialFeaturesOptIns(String specialFeaturesOptIns) {
        this.specialFeaturesOptIns = specialFeaturesOptIns;
    }
}
