/*
 * Shows a big-picture promotion card: construction inflates a data-bound layout and caches its
 * title and image views, setDirectSearchBaseData fills them from an AdItem, and onMeasure resizes
 * the image from the parent's width before the normal measure pass. The constructors all funnel
 * into initView, so the cached views exist before any data or measure call arrives. When inflation
 * yields no binding, those calls log or fall back and skip their work. Exposure and click
 * callbacks report with card types 501 and 502 and use the item's creative type as the id. An
 * exposure also records the action URL through the app service API.
 */
package com.huawei.directsearch.cardfilmtv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import app.search.AdItem;

import com.huawei.browser.directsearch.filmtv.R;
import com.huawei.browser.directsearch.filmtv.databinding.ViewBigPicBinding;
import com.huawei.directsearch.base.api.AppServiceApi;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import card2.BigPicCardData;

import java.util.Optional;

// 大图推广卡片呈现层
public class DirectSearchBigPicView extends DirectSearchFilmTvBaseView {
    private static final String TAG = "DirectSearchBigPicView";

    // 卡片曝光特殊上报类型
    public static final String EXPOSE_CARD_TYPE = "501";

    // 卡片点击特殊上报类型
    public static final String CLICK_CARD_TYPE = "502";

    /**
     * Stays null if inflation returns null; every later use checks it before touching the layout.
     */
    @Nullable private ViewBigPicBinding binding;

    @Nullable private TextView titleView;

    @Nullable private ImageView imageView;

    /**
     * The shorter constructors chain to the three-argument one, so initView runs once whichever
     * entry point the inflater or caller uses.
     */
    public DirectSearchBigPicView(Context context) {
        this(context, null);
    }

    public DirectSearchBigPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectSearchBigPicView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the layout is inflated into an already constructed parent view and
        // attached with attachToRoot true.
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // binding initialization
        binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.view_big_pic, this, true);
        // Leaving here keeps titleView and imageView null. setDirectSearchBaseData then logs and
        // stops, and onMeasure skips the resize.
        if (binding == null) {
            return;
        }
        titleView = binding.directSearchBigPicTitle;
        imageView = binding.directSearchBigPicImage;
    }

    /**
     * Data-binding adapter for the single isNightMode attribute; it forwards the flag into the
     * card's own binding variable.
     */
    @BindingAdapter(requireAll = true, value = "isNightMode")
    public static void setNightMode(DirectSearchBigPicView view, boolean isNightMode) {
        // A view whose inflation failed simply ignores the night-mode change.
        Optional.ofNullable(view.binding)
                .ifPresent(binding -> applyNightMode(isNightMode, binding));
    }

    private static void applyNightMode(boolean isNightMode, ViewBigPicBinding binding) {
        binding.setIsNightMode(isNightMode);
    }

    @Override
    public void onJumpResult(@Nullable String result) {
        // Without base data there is no creative type to report, so the click goes unreported.
        if (baseData == null) {
            return;
        }
        int relativePos = getRelativePos();

        // The creative type, turned into a string, is the id sent with the 502 click report.
        String clickCid = String.valueOf(baseData.getCreativeType());
        reportExpose(CLICK_CARD_TYPE, clickCid, relativePos, false);
    }

    @Override
    public void onCardExposeReported(long accumulatedTime) {
        if (baseData == null) {
            return;
        }
        int relativePos = getRelativePos();

        String exposeCid = String.valueOf(baseData.getCreativeType());
        // The 501 report is sent before the action URL is checked, so it goes out even when the
        // record below is skipped.
        reportExpose(EXPOSE_CARD_TYPE, exposeCid, relativePos, false);

        // The action URL doubles as the unique id for the exposure record. An empty one is only
        // logged and nothing is recorded.
        String uniqueId = baseData.getActionUrl();
        // Used for expose record
        if (StringUtils.isEmpty(uniqueId)) {
            Logger.e(TAG, "ppsUniqueId is null");
        } else {
            getAppServiceApi().recordExposeNoBrowserReport(uniqueId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's current laid-out width is used rather than the measure specs.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null || imageView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int parentWidth = parent.getWidth();
        // Layout params change before super.onMeasure, so children are measured with the new image
        // size.
        resizeImage(parentWidth, imageView);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAppServiceApi(@NonNull AppServiceApi mServiceApi) {
        super.setAppServiceApi(mServiceApi);
    }

    @Override
    public void setDirectSearchBaseData(@NonNull AdItem baseData) {
        super.setDirectSearchBaseData(baseData);
        // The payload is read as BigPicCardData; a null result leaves the card unfilled after
        // logging.
        BigPicCardData videoCardData = baseData.getVerifyDataSource(BigPicCardData.class);
        if (videoCardData == null) {
            Logger.e(TAG, "videoCardData == null");
            return;
        }
        if (titleView == null || imageView == null) {
            Logger.e(TAG, "view == null");
            return;
        }
        titleView.setText(videoCardData.getCreativeTitle());
        // The default background drawable is passed to loadImage along with the creative image.
        loadImage(imageView, videoCardData.getCreativeImg(), R.drawable.card_image_default_bg);

        if (binding == null) {
            Logger.e(TAG, "binding is null");
            return;
        }
        // The corner tag, provider name and logo (from sub label and extra) and divider type reach
        // the layout only through binding variables.
        binding.setTitleTag(videoCardData.getCornerTag());
        binding.setCpName(baseData.getSubLabel());
        binding.setCpLogo(baseData.getExtra());
        binding.setDividerType(baseData.getDividerType());
    }
}
