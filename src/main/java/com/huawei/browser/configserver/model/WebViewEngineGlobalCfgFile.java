package com.huawei.browser.configserver.model;

/**
 * The web engine global config file: where to download it and its SHA-256.
 */
public class WebViewEngineGlobalCfgFile extends BaseServerConfigBody {
}
