package com.huawei.browser.download.safedownload;

/**
 * 下载降级判定的代码.
 */
public interface SafeDownloadDowngradeJudgeCode {
    /**
     * 前向流程判定不进行后向
     */
    int FORWARD_GET_BACK_TRACE = -1;

    /**
     * 未知降级类型
     */
    int UNKNOWN = -3;

    /**
     * 设备为荣耀设备
     */
    int HONOR_DEVICE = 1;
    
    /**
     * 安全下载开关未开启
     */
    int SAFE_DOWNLOAD_SWITCH_CLOSE = 2;
    
    /**
     * 引导弹窗再次弹出时间间隔未到
     */
    int SAFE_DOWNLOAD_GUID_TIME_GAP_FORBID = 3;
    
    /**
     * BackTrace judge 请求超时
     */
    int BACK_TRACE_JUDGE_TIMEOUT = 4;
    
    /**
     * BackTrace data 请求超时
     */
    int BACK_TRACE_DATA_TIMEOUT = 5;
    
    /**
     * BackTrace judge 结果不满足：没有华为包，或返回码为空或不是 success
     */
    int BACK_TRAC_JUDGE_FORBID = 6;
    
    /**
     * BackTrace data 返回码为空或不是 success
     */
    int BACK_TRACE_DATA_FAIL = 7;
    
    /**
     * BackTrace 返回的华为包、官方包或第三方包已安装
     */
    int BACK_TRACE_PACKAGE_HAS_INSTALL = 8;
    
    /**
     * 安全浏览开关未开启，弹窗开启引导
     */
    int SAFE_BROWSER_GUID_NOT_TURN_ON = 9;
    
    /**
     * 服务位置不在中国
     */
    int SERVICE_LOCATION_NOT_IN_CHINA = 10;
    
    /**
     * 外域应用触发下载 && 安全浏览全局开关禁用
     */
    int EXTERNAL_APP_TRIGGER_DOWNLOAD_AND_DISABLE = 11;

    /**
     * 外域应用触发下载 && 外域安全下载开关禁用
     */
    int EXTERNAL_APP_TRIGGER_DOWNLOAD_SAFE_BROWSER_DISABLE = 21;
    
    /**
     * CCT 场景下安全下载没有生效
     */
    int CCT_SCENE_DISABLE = 12;
    
    /**
     * PWA 形式的下载不走安全下载流程
     */
    int PWA_SCENE = 13;
    
    /**
     * 离线场景不支持
     */
    int OFFLINE_SCENE = 14;
    
    /**
     * head hash 没有生成
     */
    int PRELOAD_HEAD_HASH_ERROR = 0;
    
    /**
     * 当前页面为浏览器默认主页
     */
    int IN_DEFAULT_HOME_PAGE = 15;
    
    /**
     * 其他异常情况
     */
    int OTHER_EXCEPTION = 16;
    
    /**
     * 下载页面在引导屏蔽的 url 中
     */
    int IN_GUIDE_BLOCK_URL = 17;
    
    /**
     * 下载由搜索落地页触发
     */
    int IN_SEARCH_LANDING_PAGE = 18;
    
    /**
     * CCT 场景下在白名单包中启用安全下载
     */
    int CCT_SCENE_ENABLE_IN_WHITE_PKG = 19;
    
    /**
     * 跨包浏览器场景
     */
    int CROSS_PACKAGE = 20;
    
    /**
     * 显示安全下载引导弹窗
     */
    int SHOW_SAFE_DOWNLOAD_GUID = -2;

    /**
     * 立即弹出下载引导弹窗并行联网请求 BackTrace
     */
    int IMMEDIATE_DISPLAY_DOWNLOAD_GUIDE = -4;
}
