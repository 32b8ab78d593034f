/*
 * Sizes the two buttons on the safe-browse agreement screen (child 0 "later", child 1 "agree") to
 * fit the available width at the current font scale. fontScaleOrScreenChange waits for the next
 * layout pass, then reports through textExtraLine whether either label is too wide for half the
 * row. After that it shrinks each button's text until it fits. getSpaceSize and getSpaceSizeOffset
 * turn the system font scale into a spacing value for the caller to apply.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.graphics.Paint;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.databinding.SafeBrowseAgreeActivityBinding;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class SafeBrowseAgreeViewModel extends AndroidViewModel {
    /**
     * True when a label would not fit side by side in the half-width measure made by
     * isTextExtraLong.
     */
    public final MutableLiveData<Boolean> textExtraLine = new MutableLiveData<>();

    private static final String TAG = "SafeBrowseAgreeViewModel";

    private static final float MAX_SYSTEM_FONT_SCALE_FIRST_GEAR = 1.75F;

    private static final float MAX_SYSTEM_FONT_SCALE_SECOND_GEAR = 2.0F;

    private static final float MAX_SYSTEM_FONT_SCALE_THREE_GEAR = 3.2F;

    public SafeBrowseAgreeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The width passed to setAutoTextSize is the layout's whole inner width, not the half-width
     * used in the overflow check. setAutoTextSize ignores a null button.
     */
    public void fontScaleOrScreenChange(SafeBrowseAgreeActivityBinding binding) {
        LinearLayout safeBrowseAgreeBtnLt = binding.safeBrowseAgreeBtnLt;
        isTextExtraLong(safeBrowseAgreeBtnLt, value -> {
            textExtraLine.setValue(value);
            int safeBrowseLayoutStart = safeBrowseAgreeBtnLt.getWidth()
                    - safeBrowseAgreeBtnLt.getPaddingLeft()
                    - safeBrowseAgreeBtnLt.getPaddingRight();
            HwButton laterBtn = ClassCastUtils.cast(safeBrowseAgreeBtnLt.getChildAt(0), HwButton.class);
            HwButton AgreeBtn = ClassCastUtils.cast(safeBrowseAgreeBtnLt.getChildAt(1), HwButton.class);
            setAutoTextSize(laterBtn, safeBrowseLayoutStart);
            setAutoTextSize(AgreeBtn, safeBrowseLayoutStart);
        });
    }

    /**
     * Picks the spacing from the highest threshold reached. For example, a scale of 2.5 passes 2.0
     * but not 3.2, so it gets cs_20_dp; any scale below 1.75 gets cs_12_dp.
     */
    public int getSpaceSize(float fontScale) {
        int spaceSize;
        if (fontScale >= MAX_SYSTEM_FONT_SCALE_THREE_GEAR) {
            spaceSize = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_24_dp);
        } else if (fontScale >= MAX_SYSTEM_FONT_SCALE_SECOND_GEAR) {
            spaceSize = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_20_dp);
        } else if (fontScale >= MAX_SYSTEM_FONT_SCALE_FIRST_GEAR){
            spaceSize = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
        } else {
            spaceSize = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
        }
        return spaceSize;
    }

    /**
     * Half the difference between one text line's height (font metrics bottom minus top at the
     * button text size) and the cs_40_dp button height, plus getSpaceSize. For example, a 30 px
     * line and a 40 px button give (30-40)/2 = -5, added to the spacing. Integer division
     * truncates toward zero.
     */
    public int getSpaceSizeOffset(float fontScale) {
        Paint safePaint = new Paint();
        safePaint.setTextSize(ResUtils.getDimensionPixelSize(getApplication(),
                R.dimen.emui_text_size_button1));
        int textHeight = Math.round(safePaint.getFontMetrics().bottom - safePaint.getFontMetrics().top);
        int btnHeight = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_40_dp);
        return (textHeight - btnHeight) / 2 + getSpaceSize(fontScale);
    }

    /**
     * Runs the check once, on the next global layout, so the measured width is real rather than 0
     * before layout; the listener removes itself after calling back.
     */
    public void isTextExtraLong(@NonNull LinearLayout layout, @NonNull Consumer<Boolean> callback) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Models two side-by-side buttons: subtract the padding and a cs_12_dp gap, then
                // halve and subtract cs_32_dp per button. For example, 700 px inner width with a
                // 36 px gap and 96 px inset gives (700-36)/2-96 = 236 px per label.
                int btnWidth = layout.getWidth() - layout.getPaddingLeft()
                        - layout.getPaddingRight()
                        - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
                btnWidth = btnWidth / 2 -  ResUtils.getDimensionPixelSize(
                        getApplication(), R.dimen.cs_32_dp);
                Paint safePaint = new Paint();
                safePaint.setTextSize(
                        ResUtils.getDimensionPixelSize(getApplication(), R.dimen.emui_text_size_button1));
                float laterTextWidth = safePaint.measureText(ResUtils.getString(getApplication(),
                        R.string.secure_download_dialog_later_btn));
                float agreeTextWidth = safePaint.measureText(ResUtils.getString(getApplication(),
                        R.string.user_agreement_dialog_agree));
                // Both labels are measured with a fresh Paint at the standard button size, not the
                // buttons' current paint, so earlier shrinking does not affect the result.
                callback.accept(laterTextWidth > btnWidth || agreeTextWidth > btnWidth);
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * textWidth is the target width in pixels. The loop changes the button's own Paint one pixel
     * at a time and stops once the label fits or the size reaches min_text_size. The final size is
     * then applied in pixel units (unit 0 is TypedValue.COMPLEX_UNIT_PX).
     */
    public void setAutoTextSize(@Nullable HwButton btn, int textWidth) {
        if (btn == null) {
            return;
        }
        String btnText = btn.getText().toString();
        Paint paint = btn.getPaint();
        float textSize = paint.getTextSize();
        float minTextSize =  ResUtils.getDimensionPixelSize(getApplication(), R.dimen.min_text_size);
        while (textSize > minTextSize && paint.measureText(btnText) > textWidth) {
            textSize--;
            paint.setTextSize(textSize);
        }
        btn.setText(btnText);
        btn.setTextSize(0, textSize);
    }
}
