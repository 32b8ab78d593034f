/*
 * Turns a JSON string into an instance of the requested class by handing both to the shared
 * GsonUtils instance.
 */
package com.huawei.feedskit.comments.data.impl;

import com.huawei.feedskit.comments.data.Transformer;
import com.huawei.hicloud.base.utils.GsonUtils;

public class TransformerImpl implements Transformer<String> {

    @Override
    public <T> T transform(String json, Class<T> clazz) throws Exception {
        return GsonUtils.instance().fromJson(json, clazz);
    }
}
