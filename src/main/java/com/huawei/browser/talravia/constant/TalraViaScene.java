/*
 * Scene codes passed as decimal strings when a clicked push's feed record is stored.
 */
package com.huawei.browser.talravia.constant;

public interface TalraViaScene {
    /** 内推场景：默认频道、WEB */
    int SCENE_DEFAULT_CHANNEL = 48;
    int SCENE_WEB = 49;
}
