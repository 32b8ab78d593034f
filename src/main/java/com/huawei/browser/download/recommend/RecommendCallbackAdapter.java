/*
 * No-op implementation of every RecommendCallback method, so a listener can subclass it and
 * override only the events it cares about instead of implementing all eleven.
 */
package com.huawei.browser.download.recommend;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.expose.ExposeDataCollectParam;

import recommend.RecommendAppItem;

/**
 * Callback提供返回结果的监听，实现适配器减少接口的实现成本
 * */
public class RecommendCallbackAdapter implements RecommendCallback {
    /**
     * recommendApp may be null here, unlike the click callbacks, so overrides must check it before
     * use.
     */
    @Override
    public void onDataChange(@NonNull View itemView, @Nullable RecommendAppItem recommendApp, int state) {
    }

    @Override
    public void onClickIconArea(@NonNull RecommendAppItem recommendApp) {
    }

    @Override
    public void onClickDownload(@NonNull RecommendAppItem recommendApp) {
    }

    @Override
    public void onClickPause(@NonNull RecommendAppItem recommendApp) {
    }

    @Override
    public void onClickResume(@NonNull RecommendAppItem recommendApp) {
    }

    @Override
    public void onClickOpen(@NonNull RecommendAppItem recommendApp) {
    }

    @Override
    public void onClickCancel(@NonNull RecommendAppItem recommendApp) {
    }

    /**
     * param is nullable, so an override must handle exposure events that carry no collection
     * parameters.
     */
    @Override
    public void onItemExpose(@NonNull RecommendAppItem recommendApp, @Nullable ExposeDataCollectParam param) {
    }

    @Override
    public void onShowPermissionPage(@NonNull RecommendAppItem recommendApp) {
    }

    @Override
    public void onShowPrivacyPage(@NonNull RecommendAppItem recommendApp) {
    }

    /**
     * Like the other methods, does nothing unless overridden.
     */
    @Override
    public void onShowHalfDetailPage(@NonNull RecommendAppItem recommendApp) {
    }
}
