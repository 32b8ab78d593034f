/*
 * Shares content through the Android system chooser instead of an in-app menu. share checks its
 * inputs, stores the context in the inherited mContext field and reports MORE_SYSTEM to the
 * callback. It then opens a chooser built from the entity's intent and share text. No share view
 * is produced, so share returns null and initShareView returns an empty array.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.BaseShareManager;
import com.huawei.hicloud.sharebase.ShareEntity;

/**
 * The share manager for oversea version.
 */
public class OverseaShareManager extends BaseShareManager {
    private static final String TAG = "OverseaShareManager";

    @Override
    @Nullable
    public View share(Context context, ShareEntity shareEntity, ShareEntity.ShareCallBack shareCallBack) {
        if (context == null || shareEntity == null) {
            Logger.e(TAG, "share parameters have null");
            return null;
        }
        // launchSystemShare reads mContext, so it must be set before that call.
        mContext = context;
        if (shareCallBack != null) {
            shareCallBack.call(ShareEntity.AppShared.MORE_SYSTEM);
        }
        launchSystemShare(shareEntity);
        return null;
    }

    private void launchSystemShare(ShareEntity shareEntity) {
        if (shareEntity == null || mContext == null) {
            Logger.e(TAG, "shareEntity or mContext is null");
            return;
        }
        String shareTitle = shareEntity.getShareText();
        Intent intent = shareEntity.buildShareIntent(mContext);
        Intent sendShareIntent = Intent.createChooser(intent, shareTitle);
        try {
            // Failures starting the chooser are logged and swallowed, so share does not throw from
            // here.
            mContext.startActivity(sendShareIntent);
        } catch (Exception e) {
            Logger.e(TAG, "Share failed, share exception.");
        }
    }

    @Override
    @NonNull
    public View[] initShareView(View startView, ShareEntity shareEntity) {
        return new View[0];
    }
}
