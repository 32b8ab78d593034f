/*
 * A grayable LinearLayout that grows the vertical padding of its rows with the system font scale.
 * After inflation it looks up seven child views and registers a layout-change listener. Each
 * layout change reads the current font scale, picks a padding size and applies it to the children
 * in one of two arrangements, depending on whether the suggestion row is visible.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

/**
 * Assets View Layout
 *
 **/
public class PersonalAssetsSuperFontLayout extends EnableGrayedLinearLayout {
    /**
     * Scales up to and including 1.45 use the small padding, scales above 1.45 up to and including
     * 1.75 use the medium one, and scales above 1.75 use the large one.
     */
    private static final float FONT_SCALE_MIN = 1.45f;
    private static final float FONT_SCALE_MAX = 1.75f;
    /**
     * Padding values are in dp and are converted to pixels by ViewLayoutUtils.dp2px before use.
     */
    private static final float PADDING_MEDIUM = 16;
    private static final float PADDING_LARGE = 20;
    private static final float PADDING_SMALL = 8;
    private static final float PADDING_TINY = 1;

    private TextView valueView;
    private TextView suggestionView;
    private FrameLayout frameLayout;
    private ImageView rightImage;
    private ImageView arrowImage;
    private ImageView redIcon;
    private RelativeLayout suggestionLayout;

    public PersonalAssetsSuperFontLayout(Context context) {
        this(context, null);
    }

    public PersonalAssetsSuperFontLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalAssetsSuperFontLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener's coordinates are not used; any layout change simply re-applies the padding.
     */
    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // After the Layout change is detected by listener, the spacing is dynamically adjusted.
        updatePadding();
    }

    private void updatePadding() {
        int paddingTop;
        int paddingBottom;
        int tinyPadding;
        // Copies the resources' current configuration and reads only its fontScale.
        Configuration config = new Configuration(this.getContext().getResources().getConfiguration());
        // Adjust the vertical space to the font scale.
        if (config.fontScale > FONT_SCALE_MIN && config.fontScale <= FONT_SCALE_MAX) {
            paddingTop = ViewLayoutUtils.dp2px(this.getContext(), PADDING_MEDIUM);
            paddingBottom = ViewLayoutUtils.dp2px(this.getContext(), PADDING_MEDIUM);
        } else if (config.fontScale > FONT_SCALE_MAX) {
            paddingTop = ViewLayoutUtils.dp2px(this.getContext(), PADDING_LARGE);
            paddingBottom = ViewLayoutUtils.dp2px(this.getContext(), PADDING_LARGE);
        } else {
            paddingTop = ViewLayoutUtils.dp2px(this.getContext(), PADDING_SMALL);
            paddingBottom = ViewLayoutUtils.dp2px(this.getContext(), PADDING_SMALL);
        }
        // The 1 dp tiny padding is used only when the suggestion row is hidden.
        tinyPadding = ViewLayoutUtils.dp2px(this.getContext(), PADDING_TINY);
        // All seven child fields are dereferenced across the two branches, so the inflated layout
        // must contain every id looked up in onFinishInflate.
        if (this.suggestionLayout.getVisibility() == VISIBLE) {
            // Suggestion shown: pad the top of the upper views and the bottom of the lower views.
            this.valueView.setPadding(0, paddingTop, 0, 0);
            // With the suggestion shown, arrowImage and redIcon keep whatever padding they had
            // before; with it hidden, suggestionView and rightImage keep theirs.
            this.frameLayout.setPadding(0, paddingTop, 0, 0);
            this.suggestionView.setPadding(0, 0, 0, paddingBottom);
            this.rightImage.setPadding(0, 0, 0, paddingBottom);
        } else {
            // Suggestion hidden: pad the single row on both sides.
            this.valueView.setPadding(0, paddingTop, 0, paddingBottom);
            // setPadding replaces all four sides, so this clears any top padding frameLayout got
            // while the suggestion was shown.
            this.frameLayout.setPadding(0, 0, 0, tinyPadding);
            this.arrowImage.setPadding(0, paddingTop, 0, paddingBottom);
            // A hidden red icon keeps its previous padding, so its padding is only updated while
            // it is visible.
            if (this.redIcon.getVisibility() == VISIBLE) {
                this.redIcon.setPadding(0, paddingTop, 0, paddingBottom);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueView = findViewById(R.id.value);
        suggestionView = findViewById(R.id.suggestion);
        frameLayout = findViewById(R.id.iv_frame_layout);
        rightImage = findViewById(R.id.right_img);
        arrowImage = findViewById(R.id.arrow_image);
        redIcon = findViewById(R.id.red_icon);
        suggestionLayout = findViewById(R.id.suggestion_rl);
        // Register a listener to change the View layout. When the View layout changes,
        // dynamically adjust the spacing.
        this.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight,
                oldBottom) -> onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop,
                oldRight, oldBottom));
    }
}
