package com.huawei.hicloud.share;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareToType;

import java.lang.reflect.Method;

/**
 * The interface of share.
 */
public class ShareApi {

    private static final String TAG = "ShareApi";

    private static final String DOMESTIC_SHARE_MANAGER = "com.huawei.hicloud.share.DomesticShareManager";

    private static final String OVERSEA_SHARE_MANAGER = "com.huawei.hicloud.share.OverseaShareManager";

    @Nullable
    private Context mContext;

    private static String qqAppId = "";

    /**
     * @return the QQ app id the QQ share activity signs in with; empty when none is set
     */
    public static String getQQAppId() {
        return qqAppId;
    }

    /**
     * Get the Class object of the share manager; the oversea manager is always used.
     *
     * @param isDomestic Distinguish version: domestic version is true.
     * @return shareManager object
     */
    @Nullable
    private Class<?> getImplements(boolean isDomestic) {
        return Reflect.getClass(OVERSEA_SHARE_MANAGER);
    }

    /**
     * init third app share
     *
     * @param context    context
     * @param appKey     key
     * @param appSecret  secret
     * @param isDomestic distinguish version: domestic version is true.
     */
    public void initShare(Context context, String appKey, String appSecret, boolean isDomestic) {
        initShare(context, appKey, appSecret, isDomestic, true);
    }

    /**
     * init third app share
     *
     * @param context         context
     * @param appKey          key
     * @param appSecret       secret
     * @param isDomestic      distinguish version: domestic version is true.
     * @param isSupportWeibo  weibo flag
     */
    public void initShare(Context context, String appKey, String appSecret, boolean isDomestic, boolean isSupportWeibo) {
        // This only logs the two flags. The key and secret are neither stored nor logged.
        Logger.i(TAG, "initShare isDomestic: " + isDomestic + ", isSupportWeibo: " + isSupportWeibo);
    }

    /**
     * Share with menu item view
     *
     * @param context     context
     * @param shareEntity entity
     * @param callBack    callback
     * @param isDomestic  distinguish version
     * @return View
     */
    @Nullable
    public View share(Context context, ShareEntity shareEntity, ShareEntity.ShareCallBack callBack, boolean isDomestic) {
        // Every reflective step logs and returns null when it fails. A null result can therefore
        // mean a failed lookup or simply a manager that produced no view.
        Class<?> shareClass = getImplements(isDomestic);
        if (shareClass == null) {
            Logger.e(TAG, "fail to get Share Class");
            return null;
        }
        Method method = Reflect.getMethod(shareClass, "share", Context.class, ShareEntity.class, ShareEntity.ShareCallBack.class);
        if (method == null) {
            Logger.e(TAG, "fail to get share method");
            return null;
        }
        // A new manager is created for each share, so its mContext does not carry over from one
        // call to the next.
        Object shareInstance = Reflect.newInstance(shareClass);
        if (shareInstance == null) {
            Logger.e(TAG, "fail to create share instance");
            return null;
        }
        // Any result that is not a View, including the null from OverseaShareManager, becomes
        // null.
        Object result = Reflect.invoke(shareInstance, method, context, shareEntity, callBack);
        if (result instanceof View) {
            return (View) result;
        }
        return null;
    }

    public void shareDirectly(@NonNull Context context, @NonNull ShareEntity shareEntity,
                              @NonNull ShareToType type, @Nullable ShareEntity.ShareCallBack callBack) {
        // This only logs. The callback is never called, so callers must not wait on it.
        Logger.e(TAG, "shareDirectly: do not support in oversea");
    }

    public int getMenuItemCount(boolean isDomestic) {
        // The count is zero whatever the flag, which matches the empty array from initShareView.
        return 0;
    }
}
