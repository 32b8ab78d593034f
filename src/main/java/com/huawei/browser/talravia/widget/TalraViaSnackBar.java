/*
 * Main snack bar showing a cover image and a composed title. The title is a main title plus a
 * subtitle drawn through SpacedSpan with a smaller, regular, secondary-colour paint. After
 * inflation it caps text sizes and rebuilds the title whenever the root's width changes or night
 * mode changes, because the layout depends on the measured view width. By measured widths it
 * chooses one of three arrangements. The main title can fill line one with the subtitle on line
 * two. Both can be ellipsized onto separate lines. Or both can share up to two lines, with the
 * main title shortened until countLines predicts at most two. Night mode picks the dark default
 * image and the subtitle colour.
 */
package com.huawei.browser.talravia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.TalraViaCoverImage;
import com.huawei.browser.databinding.TalraViaSnackbarBinding;
import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.EllipsizeTextView;

import talravia.model.TalraViaInfo;

public class TalraViaSnackBar extends BaseTalraViaSnackBar<TalraViaSnackbarBinding> {
    private static final String TAG = "TalraViaSnackBar";
    /**
     * subTitleSize is capped by getMaxTextSize in onFinishInflate and used by createSubPaint.
     * titleSpace is the gap SpacedSpan adds before the subtitle, and it is also subtracted when
     * sharing width.
     */
    private float subTitleSize;
    private int titleSpace;
    private boolean nightMode;

    public TalraViaSnackBar(@NonNull TalraViaInfo data) {
        super(data);
    }

    @Override
    protected void onFinishInflate(@NonNull TalraViaSnackbarBinding binding) {
        // Read before bindImage, so the first choice of default image already matches night mode.
        nightMode = mUiChangeViewModel != null
                && SafeUnbox.unbox(mUiChangeViewModel.inNightMode.getValue());
        bindImage(binding);
        binding.setUiChangeViewModel(mUiChangeViewModel);

        int snackBarType = mData.getSnackBarType();
        // Type 4 marks an e-book and type 3 a video; any other type sets neither flag.
        if (snackBarType == 4) {
            binding.setIsEBook(true);
        } else if (snackBarType == 3) {
            binding.setIsVideo(true);
        }

        binding.setIsFromWebPage(mData.getSourceType() == TalraViaSource.H5);
        Context context = binding.getRoot().getContext();
        // Only the title size is applied here. The capped subtitle size is stored for the subtitle
        // paint.
        float largeTextSize = getMaxTextSize(
                ResUtils.getDimensionPixelSize(context, R.dimen.intern_push_title_size));
        binding.tvContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        subTitleSize = getMaxTextSize(
                ResUtils.getDimensionPixelSize(context, R.dimen.intern_push_subtitle_size));
        titleSpace = ResUtils.getDimensionPixelSize(context, R.dimen.intern_push_title_space);
        // The title is composed after layout, since setTitle needs a non-zero TextView width.
        binding.getRoot()
                .addOnLayoutChangeListener(
                        (view, left, top, right, bottom, oldLeft, oldTop, oldRight,
                         oldBottom) -> {
                            onLayoutChanged(binding, view, left, top, right, bottom, oldLeft,
                                    oldTop, oldRight, oldBottom);
                        });
        observeNightMode(binding);
        binding.setOpenHandler(this::onCardClick);
        binding.setCloseHandler(this::onCloseBtnClick);
    }

    private void onLayoutChanged(@NonNull TalraViaSnackbarBinding binding,
                                 View view,
                                 int left,
                                 int top,
                                 int right,
                                 int bottom,
                                 int oldLeft,
                                 int oldTop,
                                 int oldRight,
                                 int oldBottom) {
        // Only a width change re-lays out the title; height or position changes are ignored. The
        // first layout goes from width 0 to the real width, so it always triggers.
        if (oldRight - oldLeft == right - left) {
            return;
        }
        setTitle(binding.tvContentTitle);
    }

    private void observeNightMode(@NonNull TalraViaSnackbarBinding binding) {
        if (mUiChangeViewModel == null) {
            Logger.errorLog(TAG, "mUiChangeViewModel is null");
            return;
        }
        LifecycleOwner lifecycleOwner = binding.getLifecycleOwner();
        // Without a lifecycle owner, night mode changes after inflation are never observed.
        if (lifecycleOwner == null) {
            Logger.errorLog(TAG, "lifecycleOwner is null");
            return;
        }
        mUiChangeViewModel.inNightMode.observe(
                lifecycleOwner, value -> onNightModeChanged(binding, value));
    }

    private void onNightModeChanged(@NonNull TalraViaSnackbarBinding binding, Boolean value) {
        nightMode = SafeUnbox.unbox(value);
        // Both the default image and the subtitle colour depend on nightMode, so both are rebuilt.
        bindImage(binding);
        setTitle(binding.tvContentTitle);
    }

    private void bindImage(@NonNull TalraViaSnackbarBinding binding) {
        String imageUrl = mData.getImageUrl();
        TalraViaCoverImage defaultImageUrl = mData.getDefaultImg();
        // 优先使用推送中的Image,没有再使用默认图片
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.setImgUrl(imageUrl);
            binding.setIsDefaultImgUrl(false);
        } else if (defaultImageUrl != null) {
            String defaultLightImgUrl = defaultImageUrl.getLightImageUrl();
            String defaultDarkImgUrl = defaultImageUrl.getDarkImageUrl();
            // The dark default is used if either the app-wide dark theme or the view model's night
            // mode is on. With no push image and no default, the binding is left unchanged.
            binding.setImgUrl(
                    DarkModeManager.isDarkThemeEnabled() || nightMode ? defaultDarkImgUrl
                            : defaultLightImgUrl);
            binding.setIsDefaultImgUrl(true);
        }
    }

    private void setTitle(@NonNull TextView tvContentTitle) {
        Logger.infoLog(TAG, "setTitle");
        String mainTitle = mData.getTitle();
        String subTitle = mData.getSubTitle();
        // 主标题为空则不显示
        if (TextUtils.isEmpty(mainTitle)) {
            Logger.errorLog(TAG, "title is null");
            return;
        }
        // 主标题不为空，副标题为空，则显示主标题
        if (TextUtils.isEmpty(subTitle)) {
            Logger.infoLog(TAG, "subTitle is null");
            tvContentTitle.setText(mainTitle);
            // With no subtitle, the main title alone gets up to two lines, ellipsized at the end.
            tvContentTitle.setMaxLines(2);
            tvContentTitle.setEllipsize(TextUtils.TruncateAt.END);
            return;
        }
        // 主标题和副标题都不为空，则调整排版
        int textviewWidth = tvContentTitle.getWidth();
        // At width 0 nothing is set; the layout listener calls again once a width is known.
        if (textviewWidth == 0) {
            Logger.errorLog(TAG, "width is 0.");
            return;
        }
        TextPaint mainPaint = tvContentTitle.getPaint();
        TextPaint subPaint = createSubPaint(tvContentTitle, mainPaint);
        layoutTitle(tvContentTitle, mainTitle, subTitle, mainPaint, subPaint, textviewWidth);
    }

    @NonNull
    private TextPaint createSubPaint(@NonNull TextView tvContentTitle, TextPaint mainPaint) {
        // 副标题使用常规字体和次要文本颜色
        String fontFamilyRegular =
                tvContentTitle.getContext().getString(R.string.emui_text_font_family_regular);
        Typeface regularTypeface = Typeface.create(fontFamilyRegular, Typeface.NORMAL);
        int emuiColorText2 = NightModeBindingAdapters.getColor(tvContentTitle.getContext(),
                R.color.emui_color_text_secondary, nightMode);
        // The paint is a copy, so changing size, typeface and colour does not alter the TextView's
        // own paint.
        TextPaint subPaint = new TextPaint(mainPaint);
        subPaint.setTextSize(subTitleSize);
        subPaint.setTypeface(regularTypeface);
        subPaint.setColor(emuiColorText2);
        return subPaint;
    }

    private void layoutTitle(@NonNull TextView tvContentTitle,
                             String mainTitle,
                             String subTitle,
                             TextPaint mainPaint,
                             TextPaint subPaint,
                             int textviewWidth) {
        float mainTitleWidth = mainPaint.measureText(mainTitle);
        float subTitleWidth = subPaint.measureText(subTitle);
        // If the main title fits on one line, the newline forces the subtitle onto line two,
        // ellipsized to the full width.
        if (mainTitleWidth <= textviewWidth) {
            // 第一行显示主标题
            Logger.infoLog(TAG, "mainTitle in first line");
            CharSequence trimText =
                    EllipsizeUtils.ellipsizeText(subTitle, subPaint, textviewWidth, true);
            tvContentTitle.setText(buildSpannable(mainTitle + '\n', trimText.toString(), subPaint));
        } else if (subTitleWidth + titleSpace > textviewWidth) {
            // 显示间隔不足，副标题放第二行
            Logger.infoLog(TAG, "subtitle use second line");
            String mContentTitle = EllipsizeUtils.ellipsizeText(mainTitle, mainPaint, textviewWidth, true);
            CharSequence trimText =
                    EllipsizeUtils.ellipsizeText(subTitle, subPaint, textviewWidth, true);
            tvContentTitle.setText(buildSpannable(mContentTitle + '\n', trimText.toString(),
                    subPaint));
        } else {
            // 主标题和副标题可以在同一行显示，尽量放在一行，不足则打2行
            fitTitleLines(tvContentTitle, mainTitle, subTitle, mainPaint, subPaint, textviewWidth,
                    subTitleWidth);
        }
    }

    private void fitTitleLines(@NonNull TextView tvContentTitle, String mainTitle, String subTitle,
                               TextPaint mainPaint, TextPaint subPaint, int textviewWidth,
                               float subTitleWidth) {
        float width = textviewWidth;
        // The main title may use all of line one plus what line two leaves after the subtitle and
        // gap. With width 300, subtitle 100 and space 12, that gives 300 + 188 = 488.
        float mainWidth = width + (width - subTitleWidth - titleSpace);
        String trimText = EllipsizeUtils.ellipsizeText(mainTitle, mainPaint, mainWidth, true);
        Spannable spannableTitle = buildSpannable(trimText, subTitle, subPaint);
        // Measured with the main paint, but SpacedSpan reports its own size, so the subtitle
        // counts at its sub-paint width plus the gap.
        int lineCount =
                EllipsizeUtils.countLines(tvContentTitle, mainPaint, textviewWidth, spannableTitle);
        Logger.infoLog(TAG, "lineCount = " + lineCount);
        if (lineCount <= 2) {
            tvContentTitle.setText(spannableTitle);
        } else {
            // Taken without an ellipsis, so the loop can append its own after each cut.
            CharSequence text2 = EllipsizeUtils.ellipsizeText(mainTitle, mainPaint, mainWidth, false);
            boolean isMainTitleValid =
                    trimTextToFitTwoLines(tvContentTitle, mainPaint, textviewWidth, subTitle,
                            subPaint, text2);
            if (!isMainTitleValid) {
                Logger.errorLog(TAG, "SplitOffset error");
            }
        }
    }

    private boolean trimTextToFitTwoLines(@NonNull TextView tvContentTitle, TextPaint mainPaint,
                                          int textviewWidth, String subTitle, TextPaint subPaint,
                                          CharSequence text2) {
        Spannable target;
        // Walks back from the end, snapping each cut to a split offset, and sets the first
        // candidate that fits in two lines. If none fits, the text is left unset and true is still
        // returned. false is returned only for an offset outside -i to 0, with nothing set.
        for (int i = text2.length() - 1; i >= 0; i--) {
            int offset = EllipsizeTextView.getSplitOffset(text2, i);
            if (offset < -i || offset > 0) {
                return false;
            }
            // 按拆分偏移后退，下一轮从偏移后的位置继续
            i += offset;
            target = buildSpannable(
                    text2.subSequence(0, i) + EllipsizeUtils.ELLIPSIS, subTitle, subPaint);
            int lineCount = EllipsizeUtils.countLines(tvContentTitle, mainPaint, textviewWidth, target);
            if (lineCount <= 2) {
                tvContentTitle.setText(target);
                break;
            }
        }
        return true;
    }

    private Spannable buildSpannable(String mainTitle, String subTitle, @NonNull TextPaint subPaint) {
        // The SpacedSpan covers only the subtitle range, so only the subtitle is drawn with the
        // sub paint and shifted by the gap.
        Spannable spannable = new SpannableString(mainTitle + subTitle);
        spannable.setSpan(new SpacedSpan(titleSpace, subPaint), mainTitle.length(),
                mainTitle.length() + subTitle.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.internal_push_snackbar;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
