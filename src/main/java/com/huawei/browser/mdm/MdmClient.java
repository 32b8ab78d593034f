package com.huawei.browser.mdm;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Set;

public interface MdmClient {
    /**
     * Values returned by getMdmType. DEFAULT_TYPE means no MDM list applies.
     */
    int BLACK_LIST_TYPE = 1;
    int WHITE_LIST_TYPE = 2;
    int DEFAULT_TYPE = 0;

    /**
     * 获取Mdm listType
     *
     * @return listType
     */
    int getMdmType();

    /**
     * 获取匹配的url集合
     *
     */
    @Nullable
    Set<String> getMdmUrlList();

    /**
     * 初始化Mdm ur列表
     *
     * @param context context
     */
    void initMdmClient(Context context);

    /**
     * 解除广播监听器
     *
     * @param context context
     */
    void unregisterMdmUrlListReceiver(Context context);
}
