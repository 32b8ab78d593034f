/*
 * Base FrameLayout for feed views that binds the view to its hosting BaseActivity during
 * construction and sets up process-wide state before any feed content is built. The constructor
 * refreshes dark mode, resolves and checks the activity, and fills in the shared current activity
 * and application context only when they are still unset. It then installs the skin inflater
 * factory and runs init. Both init and onConfigurationChanged pass the configuration to the
 * multi-window manager and refresh the cached font scale, so later layout code reads current
 * values.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackManager;
import com.huawei.feedskit.skinloader.SkinInflaterFactory;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class NewsFeedBaseView extends FrameLayout {

    /**
     * Assigned once in the constructor and never null afterwards; subclasses use it as their host
     * activity.
     */
    @NonNull
    protected BaseActivity mActivity;

    public NewsFeedBaseView(@NonNull Context context) {
        this(context, null);
    }

    public NewsFeedBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DarkModeManager.updateSystemDarkMode(context);
        Activity initActivity = ActivityUtils.getActivity(context);
        // Fails fast when the context does not resolve to a BaseActivity, including when no
        // activity is found at all; the exception is built with a message only, so its code is
        // null.
        if (!(initActivity instanceof BaseActivity)) {
            throw new NewsFeedInitException("this activity must be baseActivity");
        }
        if (ActivityManager.getInstance().getCurrentActivity() == null) {
            ActivityManager.getInstance().setCurrentActivity(initActivity);
        }
        mActivity = (BaseActivity) initActivity;
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(context.getApplicationContext());
        }
        SkinInflaterFactory.setFactory(mActivity);
        init();
    }

    private void init() {
        InternalInitializer.getInstance().doInitialization(ContextUtils.getApplicationContext());
        MultiWindowManager.getInstance().onConfigurationChanged(mActivity, mActivity.getResources().getConfiguration());
        FontUtil.refreshFontScaleCache();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        MultiWindowManager.getInstance().onConfigurationChanged(mActivity, newConfig);
        FontUtil.refreshFontScaleCache();
        NegativeFeedbackManager.getInstance().onConfigurationChanged();
    }
}
