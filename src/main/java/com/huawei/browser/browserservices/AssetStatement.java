/*
 * Gson model of one entry in a Digital Asset Links statement list: the relation strings and the
 * target they apply to. A key missing from the JSON leaves its field null, so readers must handle
 * null for both.
 */
package com.huawei.browser.browserservices;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DigitalAssetLinks.AssetStatement.
 */
public class AssetStatement {
    @SerializedName("relation")
    @Nullable
    private List<String> relation;

    @SerializedName("target")
    @Nullable
    private AssetTarget target;

    @Nullable
    public List<String> getRelation() {
        return relation;
    }

    @Nullable
    public AssetTarget getTarget() {
        return target;
    }

    public void setRelation(@Nullable List<String> relation) {
        this.relation = relation;
    }

    public void setTarget(@Nullable AssetTarget target) {
        this.target = target;
    }
}
