/*
 * Wraps a download label and a cancel button so that the label resizes when the button appears.
 * Dimensions are read from styled attributes at construction. onFinishInflate takes the first
 * child as the label, finds the cancel button and its image, and hides the button; if the label
 * implements DownloadStateProvider, the button is shown or hidden on cancel-state changes. Every
 * change to the label's text runs setText, which recomputes width, gravity and padding. Both the
 * button toggling and the resizing take effect only after enableCancel(true).
 */
package com.huawei.feedskit.widget.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

public class AdDownloadProgressWrapper extends FrameLayout {
    private static final String TAG = "AdDownloadProgressWrapper";

    /**
     * Pixel sizes read from styled attributes; each is 0 when its attribute is absent.
     */
    private final int minWidth;
    private final int maxWidth;
    private final int textStartPadding;
    private final int textHorizontalPadding;
    private final int closeButtonEndMargin;
    private final int closeButtonStartMargin;
    private final int closeButtonSize;

    /**
     * Read each time a callback or setText runs, so enableCancel may be called before or after
     * inflation.
     */
    private boolean isEnableCancel;

    @Nullable
    private TextView downloadText;

    @Nullable
    private View cancelButton;

    @Nullable
    private ImageView cancelButtonImage;

    public AdDownloadProgressWrapper(@NonNull final Context context) {
        this(context, null);
    }

    public AdDownloadProgressWrapper(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadProgressWrapper(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AdDownloadProgressWrapper(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_DownloadProgressWrapper);

        closeButtonSize = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_close_button_size, 0);
        closeButtonStartMargin = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_close_button_start_margin, 0);
        closeButtonEndMargin = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_close_button_endmargin, 0);
        textHorizontalPadding = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_text_horizontal_padding, 0);
        textStartPadding = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_text_start_padding, 0);
        maxWidth = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_android_maxWidth, 0);
        minWidth = styleAttrs.getDimensionPixelSize(R.styleable.Feedskit_DownloadProgressWrapper_android_minWidth, 0);
        styleAttrs.recycle();
    }

    public void enableCancel(boolean isEnable) {
        isEnableCancel = isEnable;
        Logger.i(TAG, "enableCancel " + isEnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // With fewer than two children nothing is wired, so every view field stays null and the
        // other methods do nothing.
        if (getChildCount() < 2) {
            return;
        }
        // The first child must be a TextView, or this cast throws.
        downloadText = (TextView) getChildAt(0);
        cancelButton = findViewById(R.id.download_cancel_button);
        cancelButtonImage = findViewById(R.id.download_cancel_button_image);
        if (downloadText == null) {
            return;
        }
        downloadText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText changes only sizing, never the text, so calling it here does not
                // re-enter this watcher.
                setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (cancelButton == null || cancelButtonImage == null) {
            return;
        }

        int cancelIcon = NightModeManager.isNightMode() ?
                R.drawable.ic_public_close_filled_night : R.drawable.ic_public_close_filled;
        cancelButtonImage.setImageResource(cancelIcon);
        // The button starts hidden until the label reports that cancelling is possible.
        ViewUtils.setViewVisibility(cancelButton, View.GONE);

        // A null result ends setup and leaves the button hidden.
        DownloadStateProvider provider = ClassCastUtils.cast(downloadText, DownloadStateProvider.class);
        if (provider == null) {
            return;
        }
        // Visibility changes here do not rerun setText, so the label's layout adapts on its next
        // text change.
        provider.setCancelStateChangeListener(canCancel -> {
            if (!isEnableCancel) {
                return;
            }
            int visibility = canCancel ? View.VISIBLE : View.GONE;
            ViewUtils.setViewVisibility(cancelButton, visibility);
        });
    }

    /**
     * Does nothing until onFinishInflate has found the cancel button, so call it after inflation.
     */
    public void setCancelClickListener(final View.OnClickListener onClickListener) {
        if (cancelButton == null) {
            return;
        }
        cancelButton.setOnClickListener(onClickListener);
    }

    /**
     * Lays out the label for the given text, and does nothing unless cancelling is enabled and
     * both views were found.
     */
    public void setText(final String text) {
        if (!isEnableCancel) {
            return;
        }
        if (downloadText == null || cancelButton == null) {
            return;
        }
        // With the button hidden, the label is centred between minWidth and maxWidth with equal
        // padding on both sides.
        if (cancelButton.getVisibility() == View.GONE) {
            this.downloadText.setMaxWidth(maxWidth);
            this.downloadText.setMinWidth(minWidth);
            this.downloadText.setGravity(Gravity.CENTER);
            this.downloadText.setPadding(textStartPadding, 0, textStartPadding, 0);
        } else {
            // Measures the text with the label's own size and typeface, so the width matches what
            // the label draws.
            Paint paint = new Paint();
            paint.setTextSize(this.downloadText.getTextSize());
            paint.setTypeface(this.downloadText.getTypeface());
            int textWidth = (int) paint.measureText(text);
            // Example: with textHorizontalPadding 8 and minWidth 80, a 60 px text needs 76 and
            // stays centred, while a 70 px text needs 86 and takes the start-aligned branch.
            if (textWidth + textHorizontalPadding * 2 <= minWidth) {
                this.downloadText.setMaxWidth(maxWidth);
                this.downloadText.setMinWidth(minWidth);
                this.downloadText.setGravity(Gravity.CENTER);
                this.downloadText.setPadding(textStartPadding, 0, textStartPadding, 0);
            } else {
                this.downloadText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                // Start padding stays textStartPadding while end padding becomes
                // textHorizontalPadding, matching the width sum below.
                this.downloadText.setPadding(textStartPadding, 0, textHorizontalPadding, 0);
                // Continuing the example with textStartPadding 12 and maxWidth 160, the width is
                // min(160, 12 + 70 + 8) = 90; TextView.setWidth pins both the minimum and maximum
                // width to it.
                int adJustWidth = Math.min(maxWidth, textStartPadding + textWidth + textHorizontalPadding);
                this.downloadText.setWidth(adJustWidth);
            }
        }
    }
}
