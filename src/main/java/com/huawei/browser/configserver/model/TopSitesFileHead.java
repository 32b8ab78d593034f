package com.huawei.browser.configserver.model;

/**
 * Head of the top sites file.
 */
public class TopSitesFileHead extends CommonFileHead {
}
