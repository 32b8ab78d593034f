/*
 * A Lottie view that plays the "today" title sequence from day or night assets. When the animation
 * ends or is cancelled, it settles on a static end image and clears the running flag of the
 * SectionTitleScaleInfo it was given. initResource picks the asset set from the dark mode state at
 * the time it is called, and that is the only place the mode is read. Listeners are replaced on
 * each addAnimationListener call and dropped on detach.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.feedlist.SectionTitleScaleInfo;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.SkinManager;

@SuppressLint("AppCompatCustomView")
public class TodayTitleView extends LottieAnimationView {
    private static final String TODAY_SEQUENCE_FOLDER = "lottie_img_folder/today_sequence/";
    private static final String TODAY_SEQUENCE_NIGHT_FOLDER = "lottie_img_folder/today_sequence_night/";
    private static final String TODAY_SEQUENCE_JSON = "today_sequence.json";
    private static final String TODAY_SEQUENCE_NIGHT_JSON = "today_sequence_night.json";
    private static final int TITLE_WIDTH_DP = 88;
    private static final int TITLE_HEIGHT_DP = 22;

    public TodayTitleView(Context context) {
        super(context);
    }

    public TodayTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TodayTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAnimationListener(@NonNull SectionTitleScaleInfo scaleInfo) {
        // Earlier listeners are removed first, so a repeat call leaves only one listener and only
        // the newest scaleInfo is updated.
        removeAllAnimatorListeners();
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                destroyDrawingCache();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both show the same end image and clear the running flag, so an
                // interrupted animation ends in the same state as a finished one.
                SkinManager.getInstance().setImageDrawable(TodayTitleView.this,
                        R.drawable.news_today_cn_end);
                scaleInfo.setRunningState(false);
                destroyDrawingCache();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                SkinManager.getInstance().setImageDrawable(TodayTitleView.this,
                        R.drawable.news_today_cn_end);
                scaleInfo.setRunningState(false);
                destroyDrawingCache();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed on detach so that the captured scaleInfo is no longer updated by
        // this view.
        removeAllAnimatorListeners();
        super.onDetachedFromWindow();
    }

    public int getTitleWidth() {
        // The 88 by 22 size is converted as sp, so the title box scales with the font size
        // setting.
        return DensityUtil.sp2px(TITLE_WIDTH_DP);
    }

    public int getTitleHeight() {
        return DensityUtil.sp2px(TITLE_HEIGHT_DP);
    }

    public void initResource() {
        boolean showDarkMode = NightModeManager.isShowDarkMode();
        setImageAssetsFolder(
                showDarkMode ? TODAY_SEQUENCE_NIGHT_FOLDER : TODAY_SEQUENCE_FOLDER);
        setAnimation(showDarkMode ? TODAY_SEQUENCE_NIGHT_JSON : TODAY_SEQUENCE_JSON);
    }
}
