package com.huawei.browser.configserver;

import com.google.gson.annotations.SerializedName;

/**
 * get SupportConfig
 */
public class SupportConfig {
    /**
     * Disabled value
     */
    public static final int DISABLED = 0;

    /**
     * Enabled value
     */
    public static final int ENABLED = 1;

    /**
     * Default configuration
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * SupportDiscriminateMinorsAccount
     */
    @SerializedName("SupportDiscriminateMinorsAccount")
    private int supportDiscriminateMinorsAccount = DEFAULT_VALUE;

    /**
     * SupportMessageCenter4Teens
     */
    @SerializedName("SupportMessageCenter4Teens")
    private int supportMessageCenter4Teens;

    /**
     * SupportRelatedAppRecommend.
     */
    @SerializedName("SupportRelatedAppRecommend")
    private int supportRelatedAppRecommend;

    /**
     * get param supportDiscriminateMinorsAccount
     *
     * @return SupportConfig supportDiscriminateMinorsAccount
     */
    public int getSupportDiscriminateMinorsAccount() {
        // The field starts at DEFAULT_VALUE (0) and keeps it when the key is absent from the JSON.
        // Values are not checked, so a 2 is returned as-is and never equals ENABLED.
        return supportDiscriminateMinorsAccount;
    }

    /**
     * get param supportMessageCenter4Teens
     *
     * @return SupportConfig getSupportMessageCenter4Teens
     */
    public int getSupportMessageCenter4Teens() {
        // Has no initializer, so an absent key leaves the int default 0, which equals DISABLED.
        return supportMessageCenter4Teens;
    }

    /**
     * Get supportRelatedAppRecommend.
     *
     * @return the support config supportRelatedAppRecommend.
     */
    public int getSupportRelatedAppRecommend() {
        // Has no initializer, so an absent key leaves 0, which equals DISABLED. Any other value is
        // returned unchecked.
        return supportRelatedAppRecommend;
    }

    /**
     * set param supportDiscriminateMinorsAccount
     *
     * @param supportDiscriminateMinorsAccount param
     */
    public void setSupportDiscriminateMinorsAccount(int supportDiscriminateMinorsAccount) {
        // Any int is accepted; nothing limits it to DISABLED or ENABLED.
        this.supportDiscriminateMinorsAccount = supportDiscriminateMinorsAccount;
    }

    /**
     * set param supportMessageCenter4Teens
     *
     * @param supportMessageCenter4Teens param
     */
    public void setSupportMessageCenter4Teens(int supportMessageCenter4Teens) {
        this.supportMessageCenter4Teens = supportMessageCenter4Teens;
    }

    /**
     * Set support related app recommend.
     *
     * @param supportRelatedAppRecommend supportRelatedAppRecommend
     */
    public void setSupportRelatedAppRecommend(int supportRelatedAppRecommend) {
        this.supportRelatedAppRecommend = supportRelatedAppRecommend;
    }
}
