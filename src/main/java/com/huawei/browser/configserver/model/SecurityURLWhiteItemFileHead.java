package com.huawei.browser.configserver.model;

/**
 * Head of the security url white list file.
 */
public class SecurityURLWhiteItemFileHead extends CommonFileHead {
}
