/*
 * Lays out an advertisement video card with a portrait 3:4 player instead of the parent's 16:9
 * one, by overriding initCommonVideoCardViewStyle, which the parent's bind path calls. The player
 * takes half of the indented width less 8dp, is capped at half the real screen height and sits at
 * the start edge. A blank view in the card records a click location on touch.
 */
package com.huawei.feedskit.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;

public class NewsVerticalVideoAdCardView extends NewsNonVideoChannelVideoCardNoSourceView {
    private static final String TAG = "NewsVerticalVideoAdCardView";

    // 左右margins是8，正好两个间隔
    private static final int TWO_CARD_MARGINS = 8;

    public NewsVerticalVideoAdCardView(@NonNull Context context) {
        super(context);
    }

    public NewsVerticalVideoAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsVerticalVideoAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Works only when the params are LinearLayout.LayoutParams; with any other type, the player
     * keeps its size.
     */
    private static void updateVertical3Plus4LayoutParam(@NonNull Context context,
        @NonNull AdVideoCardView adVideoCardView, int width) {
        Logger.i(TAG, "updateVertical3Plus4LayoutParam");
        ClassCastUtils.castOpt(adVideoCardView.getLayoutParams(), LinearLayout.LayoutParams.class)
            .ifPresent(params -> {
                // 首先尝试使用3/4的高宽比
                int newWidth = (width - ViewUtils.dp2px(context, TWO_CARD_MARGINS)) / 2;
                int newHeight = ViewUtils.getImageHeight(newWidth, 3, 4);
                int maxHeight = UIUtils.getScreenRealHeight(context) / 2;
                // 若高度不小于屏幕高度的一半，则以屏幕高度的一半为高度计算尺寸
                if (newHeight < maxHeight) {
                    params.width = newWidth;
                    params.height = newHeight;
                } else {
                    params.height = maxHeight;
                    params.width = maxHeight * 3 / 4;
                }
                params.gravity = Gravity.START;
                adVideoCardView.setLayoutParams(params);
            });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setAdTouchListener() {
        View view = findViewById(R.id.news_common_video_card_blank);
        if (view != null) {
            view.setOnTouchListener((view1, motionEvent) -> {
                setClickLoc("4");
                return false;
            });
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initCommonVideoCardViewStyle(@NonNull AdVideoCardView adVideoCardView) {
        // necessary
        adVideoCardView.setRoundCornerPx(getRoundCornerPx());
        updateVertical3Plus4LayoutParam(adVideoCardView.getContext(), adVideoCardView,
                ViewUtils.getImageWidth(32, 1, getWidthWithIndentation()));

        adVideoCardView.updateVerticalLayout();

        setAdTouchListener();
    }
}
