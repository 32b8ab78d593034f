/*
 * Immutable bundle of a share entity with an optional target type and result callback, so a share
 * request can be passed around as one value. The shorter constructors delegate to the
 * three-argument one and leave the omitted parts null.
 */
package com.huawei.browser.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareToType;

/**
 * 分享参数封装
 *
 */
public class ShareParams {
    @NonNull
    private final ShareEntity entity;

    @Nullable
    private final ShareToType shareToType;

    @Nullable
    private final ShareEntity.ShareCallBack callBack;

    public ShareParams(@NonNull ShareEntity entity) {
        this(entity, null, null);
    }

    public ShareParams(@NonNull ShareEntity entity,
            @Nullable ShareEntity.ShareCallBack callBack) {
        this(entity, null, callBack);
    }

    public ShareParams(@NonNull ShareEntity entity,
            @Nullable ShareToType shareToType,
            @Nullable ShareEntity.ShareCallBack callBack) {
        // The fields are final and assigned only here; the entity reference is stored as given.
        this.entity = entity;
        this.callBack = callBack;
        this.shareToType = shareToType;
    }

    @Nullable
    public ShareEntity.ShareCallBack getCallBack() {
        return callBack;
    }

    @NonNull
    public ShareEntity getEntity() {
        return entity;
    }

    @Nullable
    public ShareToType getShareToType() {
        return shareToType;
    }
}
