/*
 * Declares the methods that H5 pages call on the native side, grouped by feature into nested
 * interfaces: Common, Video, Data, Account, Browse and AppAd. Nothing is implemented here. Several
 * methods share names with JsInteract but differ in parameters or return types, so the two cannot
 * be swapped for each other. Two methods have overloads: Common.loadAd takes three or four
 * arguments, and AppAd.startDownloadTask takes three, or four with a leading uuid.
 */
package com.huawei.feedskit.newsfeedv2.js;

import androidx.annotation.Nullable;

/**
 * H5交互接口定义类。按功能分组定义接口。
 *
 */
public interface H5JsInterface {

    /**
     * JS通用接口
     */
    interface Common {
        /**
         * Returns an int result that the caller receives.
         */
        int reportJsAdBIEvent(String subEventId, String ads, String nativeAdParam);

        void setAppInternalSetting(String key, String value);

        void showSetNetwork();

        boolean getAppSettings(String key, String value);

        /**
         * Same parameter order as CustomEventManager.addCustomEvent: the event name first, then
         * the JavaScript function name.
         */
        void addCustomEvent(String eventName, String function);

        /**
         * Four-argument form; the overload below omits extAdDataJson.
         */
        void loadAd(String posId, String sourceWeightJson, String env, String extAdDataJson);

        /**
         * flag is a boxed Boolean, so it may arrive as null.
         */
        void report(String eventId, String eventName, String eventData, Boolean flag);
        /**
         * Takes no arguments, unlike JsInteract.checkImmersiveSignalBar, which needs an Activity
         * and a JSON string.
         */
        boolean checkImmersiveSignalBar();

        /**
         * 跳转系统设置界面
         *
         * @param json 设置参数
         */
        void gotoSystemSetting(final String json);
        /**
         * Both arguments are final strings, and the result is returned to the caller as a string.
         */
        String checkPageType(final String promptName, final String pageType);

        /**
         * 加载广告
         */
        void loadAd(String posId, String sourceWeightJson, String env);
    }

    /**
     * video相关接口
     */
    interface Video {
        /**
         * 视频开关设置
         */
        void setAllowedOnDataNet(boolean isAllowedOnDataNet);

        /**
         * 获取视频开关设置
         */
        boolean isAllowedOnDataNet();

        /**
         * Setter paired with getMediaVolume and getMediaVolumeV2, which read the value back as an
         * int or as JSON.
         */
        void setMediaVolume(int mediaVolume);

        /**
         * 获取媒体音量
         *
         * @return 媒体音量
         */
        int getMediaVolume();

        /**
         * 获取媒体音量返回json字符串类型给H5
         *
         * @return 媒体音量的JSON格式字符串
         */
        @Nullable
        String getMediaVolumeV2();

        /**
         * 设置视频自动播放模式
         */
        void setAutoPlayStyle(int style);

        /**
         * Read side of setAutoPlayStyle, using the same int style.
         */
        int getAutoPlayStyle();

        /**
         * 获取视频信息
         */
        @Nullable
        String getVideoInfo();
    }

    /**
     * 数据接口
     */
    interface Data {
        /**
         * 存储资讯数据
         */
        int storeFeed(String cpdId, String json);
        /**
         * Takes the same (cpdId, json) pair as storeFeed, but returns nothing.
         */
        void setCustomAttributes(String cpdId, String json);

        @Nullable
        String getInfoFlowDoc();
        @Nullable
        String getClientInfo();
        /**
         * Same name and int return type as JsInteract.getPersonalized, which defines the
         * PERSONALIZED_* values.
         */
        int getPersonalized();
        /**
         * 获取Feed配置参数
         */
        @Nullable
        String getFeedCfgParameters();

        /**
         * Takes no arguments and returns nothing.
         */
        void enablePersonalized();
    }

    /**
     * account/login 相关接口
     */
    interface Account {
        /**
         * Returns the personal status as a string.
         */
        String queryPersonalStatusInfo();

        /**
         * 查询登录状态
         */
        boolean loginOn();

        /**
         * 刷新AT TOKEN
         */
        void refreshAT();

        /**
         * 设置评论所需的用户信息
         *
         * @param data 评论用户JSON信息
         */
        void setRequiredInfoForComment(String data);
    }

    /**
     * 资讯浏览相关接口
     */
    interface Browse {
        /**
         * Takes a uuid, while JsInteract.onDownloadAppReq names its argument pkg.
         */
        void onDownloadAppReq(String uuid);
        void recommendLoaded();
        /**
         * Returns a string, not a boolean, despite the query-style name.
         */
        String isCommentSupported();
        /**
         * Percent arrives as a float, matching JsInteract.setFoldPercent.
         */
        void notifyContentFoldPercent(float percent);
        void preloadQuickApp(String miniAppPkg);

        // 显示广告原因
        int showAdReason(String url);

        // 对广告进行投诉
        int showComplaint(String url);

        // 查询收藏状态
        int getFavorite(String data);

        // 收藏或取消收藏
        void favorite(String data);

        /**
         * Takes one argument, while JsInteract.setPageLayout takes a JSON string and a URL.
         */
        String setPageLayout(String infoflowDoc);
        void goBack();

        void share(String data);

        /**
         * Takes only a flag; the JsInteract counterpart also takes an optional WebView.
         */
        void enablePicsView(boolean enable);
        void setSkeleton(int skeletonType);
        @Nullable
        String getFeedDisplayMode();
        @Nullable
        String showMoreToolbar(String jsonMsg);
    }

    /**
     * 应用下载与广告相关接口
     */
    interface AppAd {
        /**
         * Receives both an id and the URL to open.
         */
        void openApp(String uuid, String openUrl);

        /**
         * Three-argument overload; the next form adds a leading uuid.
         */
        String startDownloadTask(String packageName, String version, String id);

        String startDownloadTask(String uuid, String packageName, String version, String id);

        /**
         * 功能描述：查询应用的版本号（已安装）。
         *
         * @param arg 应用包名
         * @return 版本号（如：3.0.1.2）
         */
        String getAppVer(String arg);

        /**
         * Takes a file path and flag and returns an int, unlike JsInteract.installApp, which takes
         * a package name and returns nothing.
         */
        int installApp(String filePath, int flag);

        // 查询App是否安装
        boolean isAppInstalled(String uuid);

        /**
         * 判断Intent能否启动某个Activity。
         *
         * @param intent 拟启动的intent
         * @return 是否可启动
         */
        boolean isIntentRegistered(final String intent);

        /**
         * Returns an int here, while the JsInteract pause and resume methods return void.
         */
        int pauseDownloadTask(String uuid, int flag);

        int resumeDownloadTask(String uuid, int flag);

        /**
         * Returns a string here, while JsInteract returns a QueryDownloadRes object for the same
         * query.
         */
        String queryDownloadTaskByTaskId(String uuid, int taskId);

        String queryDownloadTaskByPackage(String uuid, String packageName);

        /**
         * Adds reportUrl to the three-argument startDownloadTask form.
         */
        String startDownloadTaskLandingPage(String packageName, String version, String id, String reportUrl);
    }
}
