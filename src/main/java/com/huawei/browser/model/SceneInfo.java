/*
 * Mutable pair of a scene id and a keyword; both stay null until set, with no validation or link
 * between the two.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

/**
 * 场景下的keyword和scene信息
 *
 */
public class SceneInfo {
    @Nullable
    private String sceneId;
    @Nullable
    private String keyword;

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getSceneId() {
        return sceneId;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }
}
