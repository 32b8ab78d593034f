/*
 * Loading skeleton for a detail page whose header adapts to the window width and to status-bar
 * visibility. After inflation it finds five child views by id, and updateView then runs again on
 * every measure pass, so the layout follows window changes. updateView sizes the status-bar strip
 * and gradient background, sets the action bar's start margin, sizes the head image, and chooses a
 * white or dark back icon together with light or dark status-bar text.
 */
package com.huawei.feedskit.detailpage.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * 首页图文资讯信息流详情页Loading布局
 */
public class SourcePageLoadingView extends FrameLayout {
    private static final String TAG = "SourcePageLoadingView";
    @Nullable
    private ImageView mAppBackView;

    @Nullable
    private View mActionBar;

    @Nullable
    private View mStatusBar;

    @Nullable
    private View mGradientBg;

    @Nullable
    private View mLoadingHead;

    public SourcePageLoadingView(@NonNull final Context context) {
        super(context);
    }

    public SourcePageLoadingView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public SourcePageLoadingView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SourcePageLoadingView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr,
                                 final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void updateView() {
        // Returns without changes when any of the five ids is missing from the inflated layout,
        // since findViewById then gives null.
        if (mStatusBar == null || mActionBar == null || mGradientBg == null||mLoadingHead==null||mAppBackView==null) {
            return;
        }
        int deltaHeight = 0;
        boolean isTextBlack = false;
        // When the status bar is shown, its pixel height becomes deltaHeight for the strip and the
        // gradient; otherwise deltaHeight stays 0.
        if (NotchManager.shouldShowStatusBar(ActivityUtils.getActivity(getContext()))) {
            deltaHeight = StatusBarUtil.getStatusBarHeightPx(getContext());
            ViewUtils.setViewVisibility(mStatusBar, View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = deltaHeight;
            mStatusBar.setLayoutParams(layoutParams);
        }else{
            ViewUtils.setViewVisibility(mStatusBar, View.GONE);
        }

        ViewGroup.LayoutParams bgLayoutParams = mGradientBg.getLayoutParams();
        // The gradient covers the status bar plus 56 dp, for example an 80 px bar plus 168 px (56
        // dp at density 3) gives 248 px.
        bgLayoutParams.height = deltaHeight + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_56_dp);
        mGradientBg.setLayoutParams(bgLayoutParams);
        final int width = UIUtils.getAppWindowWidth(getContext());
        int marginStart;
        // Narrower windows get a 4 dp start margin on the action bar; 520 and wider get 12 dp.
        if (width < 520) {
            marginStart = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_4_dp);
        } else {
            marginStart = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp);
        }
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActionBar.getLayoutParams();
        layoutParams.setMarginStart(marginStart);
        mActionBar.setLayoutParams(layoutParams);
        int targetImgResId;
        int headWidth;
        // Below 1024 the head spans the full width with a white icon and light text; from 1024 up
        // it is fixed at 716 with the dark icon and dark text.
        if (width < 1024) {
            targetImgResId = R.drawable.feedskit_ic_appbar_back_white;
            headWidth = width;
            isTextBlack = false;
        } else {
            targetImgResId = R.drawable.feedskit_ic_appbar_back;
            headWidth = 716;
            isTextBlack = true;
        }
        // The head keeps a 2:1 ratio and both sides go through dp2px, so 716 gives 716 by 358
        // before conversion.
        int headHeight = headWidth / 2;
        FrameLayout.LayoutParams headLayoutParams = (FrameLayout.LayoutParams) mLoadingHead.getLayoutParams();
        headLayoutParams.height = UIUtils.dp2px(getContext(), headHeight);
        headLayoutParams.width = UIUtils.dp2px(getContext(), headWidth);
        mLoadingHead.setLayoutParams(headLayoutParams);
        StatusBarUtil.setStatusBarTextBlack(ActivityUtils.getActivity(getContext()), isTextBlack);
        SkinManager.setImageResource(mAppBackView, targetImgResId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingHead = findViewById(R.id.source_loading_head);
        mActionBar = findViewById(R.id.feedskit_source_loading_page_action_bar);
        mAppBackView = (ImageView) findViewById(R.id.feedskit_loading_page_action_bar_back);
        mStatusBar = findViewById(R.id.status_bar_bg);
        mGradientBg = findViewById(R.id.gradient_bg);
        // Runs once the children are bound, so the first layout already uses the adjusted sizes.
        updateView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after each measure so a new window width or status-bar state is picked up.
        updateView();
    }

}
