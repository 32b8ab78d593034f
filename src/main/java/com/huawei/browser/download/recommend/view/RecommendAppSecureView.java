/*
 * Secure-download variant of the recommended-app item. It keeps the base binding and the
 * start-show report but sends no final exposure, and it uses its own progress layout. It stretches
 * the download controls to the item width and offers clickDownloadButton to trigger the download
 * from code. Because the ad button's width follows the item's width, a width change for an
 * ad-backed item rebinds it through setRecommendApp.
 */
package com.huawei.browser.download.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;

import recommend.RecommendAppItem;

public class RecommendAppSecureView extends RecommendAppItemView {
    private static final String TAG = "RecommendAppSecureView";

    /**
     *   ItemView 布局的 横向 padding.
     */
    private static final int ITEM_HORIZONTAL_PADDING_PX = DensityUtil.dp2px(48);

    /**
     * Constructor.
     *
     * @param context context
     */
    public RecommendAppSecureView(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs attributes
     */
    public RecommendAppSecureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs attributes
     * @param defStyleAttr def style attributes
     */
    public RecommendAppSecureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs attributes
     * @param defStyleAttr def style attributes
     * @param defStyleRes def res attributes
     */
    public RecommendAppSecureView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 不上报曝光数据.
     */
    @Override
    protected void sendExposeData() {
    }

    /**
     * 模拟点击下载按钮.
     *
     */
    public void clickDownloadButton() {
        Logger.infoLog(TAG, "performClickView");
        // Does nothing until an app is bound and the widget was found on inflation.
        if (recommendApp == null || downloadWidget == null) {
            return;
        }
        // Ad-backed items click through the widget's ad path. App-info items go through the helper
        // as a real tap would, using the app-market button inside the widget.
        if (recommendApp.isFromCreative()) {
            downloadWidget.ppsPerformClick();
        } else if (recommendApp.isFromAppInfo()) {
            SearchAppDownloadBtn button = downloadWidget.findViewById(R.id.appmarket_btn);
            if (button != null) {
                recommendAppHelper.onClickRecommendButton(button, recommendApp);
            }
        }
    }

    /**
     * Return the layout bound to the download button.
     *
     * @return layout id
     */
    @LayoutRes
    @Override
    protected int getAgLayout() {
        return R.layout.download_related_secure_progress_layout;
    }

    @Override
    protected void bindSearchAppButton(@NonNull AdDownloadButtonCompat button,
                                       @NonNull RecommendAppItem recommendApp) {
        // The base binding runs first, so the layout and the app-market button inside it exist
        // before they are restyled.
        super.bindSearchAppButton(button, recommendApp);

        SearchAppDownloadBtn searchAppDownloadBtn =
                button.findViewById(R.id.appmarket_btn);
        if (searchAppDownloadBtn == null) {
            Logger.warnLog(TAG, "bindSearchAppState searchAppDownloadBtn is null");
            return;
        }
        // Gives the button a 20 dp rounded outline and widens the progress wrapper to fill its
        // parent.
        searchAppDownloadBtn.setOutlineCorner(DensityUtil.dp2px(20));
        AdDownloadProgressWrapper appDownloadProgressWrapper =
                button.findViewById(R.id.download_progress_wrapper);
        ViewGroup.LayoutParams layoutParams = appDownloadProgressWrapper.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        appDownloadProgressWrapper.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindNativeAd(
            @NonNull AdDownloadButtonCompat button,
            @NonNull INativeAd iNativeAd,
            @Nullable AppDownloadButton.OnStatusRefreshedListener statusListener) {
        // Before layout the width is 0, so the screen's short side is used. Example: an item 1080
        // px wide at density 3 gives 1080 - 144 = 936 px for the button.
        int itemWidth = getWidth() == 0 ? ViewLayoutUtils.getScreenShortSide() : getWidth();
        button.setWidth(itemWidth - ITEM_HORIZONTAL_PADDING_PX);
        super.bindNativeAd(button, iNativeAd, statusListener);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Only ad-backed items depend on the width. Passing the same app back into setRecommendApp
        // rebinds the button at the new width, and because the app is equal, exposure state is
        // kept.
        if (width != oldWidth && recommendApp != null && recommendApp.isFromCreative()) {
            // 宽度改变后重新绑定推荐广告
            setRecommendApp(recommendApp);
        }
    }
}
