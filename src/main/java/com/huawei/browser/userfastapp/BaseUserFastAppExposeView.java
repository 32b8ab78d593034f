/*
 * Provides a view that holds a fast app list and a scene number from data binding, and reports
 * them through MyFastAppReportUtils when the base expose view runs its expose task. The binding
 * adapter fills the two fields, and onExecuteExposeTask reads them later.
 */
package com.huawei.browser.userfastapp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.expose.BaseExposeView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.myfastapp.MyFastAppReportUtils;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

public class BaseUserFastAppExposeView extends BaseExposeView {
    private static final String TAG = "BaseUserFastAppExposeView";
    /**
     * Stays -1 until the binding adapter supplies a scene.
     */
    private int fastAppScene = -1;
    @Nullable
    private List<UserCenterFastAppItem> fastAppList;

    public BaseUserFastAppExposeView(@NonNull Context context) {
        this(context, null);
    }

    public BaseUserFastAppExposeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUserFastAppExposeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter({"fastAppScene", "userFastAppModelList"})
    public static void setFastAppInfo(BaseUserFastAppExposeView view, int scene, @Nullable List<UserCenterFastAppItem> fastAppList) {
        if (ListUtil.isEmpty(fastAppList)) {
            Logger.warnLog(TAG, "fastAppList is empty when setFastAppList");
            return;
        }
        view.setFastAppScene(scene);
        view.setFeedsCardInfoList(fastAppList);
    }

    @Override
    protected void onExecuteExposeTask() {
        if (fastAppList == null) {
            Logger.infoLog(TAG, "fastAppList is empty when onExecuteExposeTask");
            return;
        }
        MyFastAppReportUtils.reportFastAppList(fastAppScene, fastAppList);
    }

    public void setFastAppScene(int fastAppScene) {
        this.fastAppScene = fastAppScene;
    }

    public void setFeedsCardInfoList(@Nullable List<UserCenterFastAppItem> fastAppList) {
        this.fastAppList = fastAppList;
    }
}
