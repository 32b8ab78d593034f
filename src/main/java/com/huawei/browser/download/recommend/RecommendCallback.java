package com.huawei.browser.download.recommend;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.expose.ExposeDataCollectParam;

import recommend.RecommendAppItem;

/**
 * 推荐详情回调事件接口，包括卡片UI事件回调接口和其他交互事件回调接口等
 * */
public interface RecommendCallback {
    /**
     * 卡片内部UI数据绑定
     * */
    void onDataChange(@NonNull View itemView, @Nullable RecommendAppItem recommendApp, int state);

    /**
     * 点击卡片图标区域
     * */
    void onClickIconArea(@NonNull RecommendAppItem recommendApp);

    /**
     * 下载按钮点击
     * */
    void onClickDownload(@NonNull RecommendAppItem recommendApp);

    /**
     * 暂停按钮点击
     * */
    void onClickPause(@NonNull RecommendAppItem recommendApp);

    /**
     * 继续按钮点击
     * */
    void onClickResume(@NonNull RecommendAppItem recommendApp);

    /**
     * 打开按钮点击
     * */
    void onClickOpen(@NonNull RecommendAppItem recommendApp);

    /**
     * 取消按钮点击
     * */
    void onClickCancel(@NonNull RecommendAppItem recommendApp);

    /**
     * 卡片曝光
     * */
    void onItemExpose(@NonNull RecommendAppItem recommendApp, @Nullable ExposeDataCollectParam exposeParams);

    /**
     * 用户权限半屏页面
     * */
    void onShowPermissionPage(@NonNull RecommendAppItem recommendApp);

    /**
     * 用户隐私半屏页面
     * */
    void onShowPrivacyPage(@NonNull RecommendAppItem recommendApp);

    /**
     * 应用详情半屏页面
     * */
    void onShowHalfDetailPage(@NonNull RecommendAppItem recommendApp);
}
