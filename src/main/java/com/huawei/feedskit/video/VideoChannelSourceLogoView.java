/*
 * Shows a video-channel source bar: a round source logo, the source name, an optional
 * certification badge and a certification description. The child views are found after inflation.
 * The bind methods then fill them from an InfoFlowRecord or from plain ad values. The logo URL is
 * kept so refresh can reload it through the skin system.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.hicloud.base.utils.StringUtils;

public class VideoChannelSourceLogoView extends LinearLayout implements Refreshable {
    private static final String TAG = "VideoChannelSourceLogoView";
    /**
     * Logo size in dp. Half of it, converted to pixels, is the corner radius, which makes the logo
     * round.
     */
    private static final int SOURCE_IMAGE_SIZE = 36;
    /**
     * The only cert type that shows the badge.
     */
    private static final String BLUE_V_STYLE = "1";
    private static final float STROKE_WIDTH = 1.0f;
    private ImageView mSourceImage;
    private ImageView mCertImage;
    private TextView mCertDesc;
    private TextView mSourceText;

    /**
     * The last bound logo URL, kept for refresh. It may be null, in which case the placeholder is
     * loaded.
     */
    @Nullable
    private String mSourceImageUrl;

    public VideoChannelSourceLogoView(Context context) {
        super(context);
    }

    public VideoChannelSourceLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChannelSourceLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoChannelSourceLogoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The layout must contain these ids. This runs from onFinishInflate, so the bind methods
     * should only be called after inflation.
     */
    private void initView() {
        mSourceImage = findViewById(R.id.img_source);
        mSourceText = findViewById(R.id.video_channel_news_item_source);
        mCertImage = findViewById(R.id.source_logo_cert_image);
        mCertDesc = findViewById(R.id.source_logo_cert_desc);
    }

    /**
     * A null, empty or unknown cert type hides the badge; only "1" shows it.
     */
    private void setCertImage(@Nullable String certType) {
        if (certType == null || StringUtils.isEmpty(certType)) {
            ViewUtils.setViewVisibility(mCertImage, View.GONE);
            return;
        }
        if (!certType.equals(BLUE_V_STYLE)) {
            ViewUtils.setViewVisibility(mCertImage, View.GONE);
            return;
        }
        int imageResId = R.drawable.feedskit_ic_news_source_certification;
        ViewUtils.setViewVisibility(mCertImage, View.VISIBLE);
        SkinManager.getInstance().setImageDrawable(mCertImage, imageResId);
    }

    private void setSourceImage(@Nullable String sourceImageUrl) {
        // The same placeholder is used while loading and on error. It is loaded again on each
        // call, so it follows the current skin resources.
        Drawable placeholder = ResourcesUtil.getDrawable(getContext(), R.drawable.feedskit_video_channel_source_logo_placeholder);
        ImageLoaderFacade.loadSourceCardLogoImage(mSourceImage, sourceImageUrl,
                placeholder, placeholder, true, DensityUtil.dp2px(SOURCE_IMAGE_SIZE) / 2,
                STROKE_WIDTH, ResourcesUtil.getColor(getContext(), R.color.feedskit_logo_stroke_color));
    }

    /**
     * Ad sources never show a certification badge or description, so both are hidden whatever the
     * earlier binding left.
     */
    public void bindAdSourceLogoBar(@Nullable String sourceName, @Nullable String sourceImage) {
        Logger.i(TAG, "bindAdSourceLogoBar");
        mSourceImageUrl = sourceImage;
        setSourceImage(sourceImage);
        ViewUtils.setText(mSourceText, sourceName);
        ViewUtils.setViewVisibility(mCertImage, View.GONE);
        ViewUtils.setViewVisibility(mCertDesc, View.GONE);
    }

    public void bindSourceLogoBar(@Nullable InfoFlowRecord infoFlowRecord) {
        Logger.i(TAG, "bindSourceLogoBar");
        // A null record leaves whatever was bound before unchanged.
        if (infoFlowRecord == null) {
            return;
        }
        mSourceImageUrl = infoFlowRecord.getIconOfSource();
        setSourceImage(mSourceImageUrl);
        ViewUtils.setText(mSourceText, infoFlowRecord.getSource());
        setCertImage(infoFlowRecord.getSourceLogoCertDtype());
        String desc = infoFlowRecord.getSourceLogoCertDesc();
        // An empty description hides the view, so a recycled bar does not keep the previous text.
        if (StringUtils.isEmpty(desc)) {
            ViewUtils.setViewVisibility(mCertDesc, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mCertDesc, View.VISIBLE);
            ViewUtils.setText(mCertDesc, desc);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    public void refresh() {
        setSourceImage(mSourceImageUrl);
    }
}
