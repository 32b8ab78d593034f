/*
 * Card data that holds a quick-card URI read from the "quickCard" field, with a cached unique key
 * and a string form of the payload.
 */
package com.huawei.qcardsupport.cards;

import common.ui.layout.data.field.DataField;

import com.huawei.flexiblelayout.data.BaseCardData;

/**
 * 服务卡数据类
 */
public class QCardData extends BaseCardData {
    @DataField("quickCard")
    private String mQCardUri;

    // 缓存的唯一标识，由父类的类型和卡片地址拼接而成
    private String cachedId;

    public QCardData(String type) {
        super(type);
    }

    @Override
    public String getUniqueKey() {
        if (cachedId != null) {
            return cachedId;
        }

        // Computed once: a null URI gives a key ending in "-null", and later URI changes do not
        // alter it.
        cachedId = super.getType() + "-" + getQCardUri();
        return cachedId;
    }

    public Object getDataString() {
        Object data = getData();
        return data != null ? data.toString() : "";
    }

    public String getQCardUri() {
        return mQCardUri;
    }
}
