package com.huawei.hicloud.sync.constant;

/**
 * 同步SDK新功能判定所需要的版本
 */
public class CloudSyncSDKNewVersion {
    // 同步SDK支持数据拉取本地化的版本
    public static final int SUPPORT_SAVE_PERSISTED_DATA_MIN_CODE = 100;

    // 同步SDK支持增量化的最低版本
    public static final int SUPPORT_INCREMENTAL_QUERY_MIN_CODE = 101;

    // 同步SDK支持文档类删除功能
    public static final int SUPPORT_DELETE_UNSTRUCT_DATA_MIN_CODE = 102;

    // 同步SDK支持风控功能
    public static final int SUPPORT_RISK_MANAGEMENT_MIN_CODE = 103;

    // 同步SDK支持回收站数据同步
    public static final int SUPPORT_SYNC_RECYCLE_MIN_CODE = 104;

    // 同步SDK支持可配置增量模式
    public static final int SUPPORT_CONFIG_INCREMENTAL_QUERY_MIN_CODE = 105;
}
