/*
 * Immutable value holding four user agreement choices, fixed by the constructor and exposed only
 * through getters.
 */
package com.huawei.browser.agreement;

/**
 * 华为浏览器用户协议选项
 */
public class AgreementSwitches {
    private final boolean customizeDesktopEnable;

    private final boolean personalizedAdEnable;

    private final boolean personalizedContentEnable;

    private final boolean personalizedSearchSugEnable;

    /**
     * The parameter order (content, ad, desktop, search suggestion) differs from the field order,
     * so callers must follow this order, because swapped booleans still compile.
     */
    public AgreementSwitches(boolean personalizedContentEnable, boolean personalizedAdEnable,
            boolean customizeDesktopEnable, boolean personalizedSearchSugEnable) {
        this.personalizedContentEnable = personalizedContentEnable;
        this.personalizedAdEnable = personalizedAdEnable;
        this.customizeDesktopEnable = customizeDesktopEnable;
        this.personalizedSearchSugEnable = personalizedSearchSugEnable;
    }

    public boolean getCustomizeDesktopEnable() {
        return customizeDesktopEnable;
    }

    public boolean getPersonalizedAdEnable() {
        return personalizedAdEnable;
    }

    public boolean getPersonalizedContentEnable() {
        return personalizedContentEnable;
    }

    public boolean getPersonalizedSearchSugEnable() {
        return personalizedSearchSugEnable;
    }
}
