/*
 * Shows a fixed-length pin as a row of circles while the real text stays invisible, outlining
 * empty positions and filling one circle per entered character. onMeasure settles the view height,
 * then updateParams caches the dot diameter, the gap and the start and center coordinates that
 * onDraw reads on every pass. onTextChanged trims over-long input by calling setText, which runs
 * onTextChanged again with the trimmed value. It skips text equal to lastInputText and, once the
 * pin is full, posts the listener call 200 ms later. Layout is pinned to left-to-right, and the
 * view mirrors itself in right-to-left locales.
 */
package com.huawei.browser.content.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.hwedittext.widget.HwEditText;

/**
 * Edit text that shows the entered pin as a row of dots
 */
public class PinEditText extends HwEditText {
    /**
     * Milliseconds between the pin filling up and onInputComplete running; the call is posted to
     * the view's message queue, not made inside onTextChanged.
     */
    private static final long CLEAR_DELAY_MS = 200L;

    private static final String TAG = "PinEditText";

    // maximum distance of dot
    private final float maxPointDistance = DensityUtil.dpToPx(24f);

    /**
     * Shared by both paints; it is read from the theme color in initView and replaced through
     * setPointColor.
     */
    private int pointColor;

    /**
     * Dot diameter in pixels; updateParams overwrites it with getTextSize on every measure, so
     * text size and dot size stay equal.
     */
    private float pointSize;

    // stroke width
    private float strokeWidth = DensityUtil.dpToPx(2.0f);

    /**
     * Gap between the edges of neighbouring dots; it holds the maximum until the first measure and
     * drops to 0 when the dots alone fill the width.
     */
    private float pointDistance = maxPointDistance;

    /**
     * X of the first dot's left edge, chosen so the whole row is centered inside the padding.
     */
    private float pointStartX;

    /**
     * Vertical center of the padded content area; onDraw adds baselineOffsetY to it.
     */
    private float pointCenterY;

    /**
     * Draws the outline for positions that have no character yet.
     */
    private Paint strokePaint = new Paint();

    /**
     * Draws positions that already hold a character; it uses the same width as strokePaint so both
     * kinds of dot have the same outer size.
     */
    private Paint fillPaint = new Paint();

    /**
     * Half the distance from the text baseline to the bottom of the view; it shifts the dots down
     * from the content center.
     */
    private int baselineOffsetY;

    private InputCompleteListener inputCompleteListener;

    /**
     * Last text seen by onTextChanged; null before the first change, so the first input never
     * counts as a repeat.
     */
    @Nullable
    private String lastInputText;

    /**
     * Number of dots drawn and the most characters kept. Spacing derived from it is recomputed
     * only in updateParams, which runs on measure or through setPointSize.
     */
    private int pinNumber = 6;

    /**
     * Every constructor calls initView after super, so the same hidden-text styling applies
     * however the view is created.
     */
    public PinEditText(@NonNull Context context) {
        super(context);
        initView();
    }

    public PinEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PinEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Set layout direction to H_LTR for PinEditText
     *
     * @return a value indicating the layout direction is H_LTR
     */
    @Override
    public int getLayoutDirection() {
        // 0 is View.LAYOUT_DIRECTION_LTR, so start and end padding always mean left and right;
        // right-to-left locales are handled by the scaleX mirroring in initView.
        return 0;
    }

    /**
     * Keeps only the first pinNumber characters, for example "1234567" becomes "123456" when
     * pinNumber is 6; shorter strings come back unchanged.
     */
    private String truncateToPinNumber(@NonNull String charSequence) {
        if (charSequence.length() > pinNumber) {
            return charSequence.substring(0, pinNumber);
        }
        return charSequence;
    }

    private void initView() {
        // Transparent text and hint keep the typed characters invisible, so only the circles drawn
        // in onDraw show the input.
        this.setTextColor(Color.TRANSPARENT);
        this.setHintTextColor(Color.TRANSPARENT);
        this.setBackground(null);
        this.setLongClickable(false);
        this.setTextIsSelectable(false);
        this.setCursorVisible(false);
        // The color is read before initPaints because that method copies it into both paints.
        pointColor = ResUtils.getColor(getContext(), R.color.emui_text_primary);
        initPaints();
        // Because getLayoutDirection always reports left-to-right, a right-to-left locale gets a
        // horizontal flip here so the dots fill from the right.
        this.setScaleX(LocaleDirectionUtils.isRtlLayoutDirection() ? -1f : 1f);
    }

    private void initPaints() {
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(pointColor);

        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(pointColor);
    }

    private void notifyInputComplete(String inputText) {
        if (null != inputCompleteListener) {
            inputCompleteListener.onInputComplete(inputText);
        }
    }

    /**
     * Worked example: an inner width of 300 after padding and stroke, 6 dots and a size of 30
     * leave 120 px of free space. That gives a gap of min(24, maxPointDistance). If the gap is 24,
     * the start is paddingStart + (300 - 180 - 120 + strokeWidth) / 2.
     */
    private void updateParams() {
        // the dot diameter equals the text size
        pointSize = getTextSize();
        // strokeWidth is removed so the outlines of the two outer dots stay inside the padding;
        // the int cast drops any fractional pixels.
        float width = (int) (getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - strokeWidth);
        int pointY = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        float availablePointDistance = width - pinNumber * pointSize;
        // When the dots alone need the whole width or more, the gap is 0 and the centering below
        // can move pointStartX before paddingStart.
        if (availablePointDistance <= 0) {
            // no room left for gaps between the dots
            pointDistance = 0f;
        } else {
            // This is float division, so with pinNumber 1 it yields infinity and min picks
            // maxPointDistance; with a single dot the gap is multiplied by zero everywhere.
            pointDistance = Math.min(availablePointDistance / (pinNumber - 1), maxPointDistance);
        }
        // center the row of dots horizontally
        pointStartX =
                getPaddingStart()
                        + (width
                        - pinNumber * pointSize
                        - pointDistance * (pinNumber - 1)
                        + strokeWidth)
                        / 2f;
        Logger.p(TAG, "updateParams pointDistance: " + pointDistance);
        // pointY / 2 is integer division, so odd heights round the center down by half a pixel.
        pointCenterY = (pointY / 2) + getPaddingTop();
        Logger.p(TAG, "updateParams pointY: " + pointCenterY);
        baselineOffsetY = (getMeasuredHeight() - getBaseline()) / 2;
        Logger.p(TAG, "updateParams offsetY: " + baselineOffsetY);
    }

    public void clear() {
        // This passes through onTextChanged: "" differs from the stored pin, so lastInputText
        // becomes "" and the same pin typed again will fire the listener again.
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Entered characters are counted, not read, so the dot for index i is filled whenever i is
        // below the current length.
        int curLength = getText() != null ? getText().length() : 0;
        for (int i = 0; i < pinNumber; i++) {
            // draw a hollow or filled dot based on whether it exists input for this position
            boolean isFill = i < curLength;
            // Center x is pointStartX + i * gap + (i + 0.5) * size; for example with start 10, gap
            // 24, size 30 and i = 2 it is 10 + 48 + 75 = 133.
            canvas.drawCircle(
                    pointStartX + pointDistance * i + pointSize * (i + 0.5f),
                    pointCenterY + baselineOffsetY,
                    pointSize / 2,
                    isFill ? fillPaint : strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and setMeasuredDimension below then replaces its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The width is taken from the spec size in every mode; only the height is adjusted.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        switch (measureSpecMode) {
            // Under AT_MOST the height becomes padding plus one dot diameter, even if the spec
            // allows more.
            case MeasureSpec.AT_MOST:
                // determined by child view, other attributes can be considered
                height = (int) (getPaddingTop() + getPaddingBottom() + getTextSize());
                break;
            case MeasureSpec.EXACTLY:
                // determined by parent view, please ignore other attributes
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            // UNSPECIFIED keeps whatever size value the spec carries.
            case MeasureSpec.UNSPECIFIED:
                // determined by child view, just measure according to the size of child view
                break;
            default:
                break;
        }
        Logger.b(TAG, "onMeasure: height " + height + " , width " + width);
        setMeasuredDimension(width, height);
        // This must come after setMeasuredDimension because updateParams reads getMeasuredWidth
        // and getMeasuredHeight.
        updateParams();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A pinNumber of 0 turns off trimming, duplicate checks and completion.
        if (text == null || pinNumber == 0) {
            return;
        }
        String inputText = truncateToPinNumber(text.toString());
        // The trimmed text goes back through setText, which runs onTextChanged again with the
        // shorter value. That nested call does the duplicate check and completion, so this pass
        // returns at once.
        if (text.length() > pinNumber) {
            Logger.u(TAG, "onTextChanged: The entered content is out of range.");
            setText(inputText);
            return;
        }

        // Text changes that leave the content equal to the last seen value, such as a repeated
        // setText, do not trigger a second completion.
        if (TextUtils.equals(lastInputText, inputText)) {
            Logger.u(TAG, "onTextChanged: The input content is not changed, skip this input!");
            return;
        }
        // Avoid multiple callbacks triggered
        lastInputText = inputText;
        // The listener is checked now and checked again in notifyInputComplete when the post runs,
        // so a listener cleared during the delay is not called.
        if (text.length() >= pinNumber) {
            Logger.p(TAG, "onTextChanged: input complete, length: " + text.length());
            if (inputCompleteListener != null) {
                postDelayed(() -> notifyInputComplete(inputText), CLEAR_DELAY_MS);
            }
        }
    }

    /**
     * Set input complete listener
     *
     * @param inputCompleteListener listener of on input complete
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Set pin number
     *
     * @param pinNumber pin number
     */
    public void setPinNumber(int pinNumber) {
        // Changes the dot count; updateParams does not run here, so the gap and start position
        // keep their old values until the next measure or setPointSize.
        this.pinNumber = pinNumber;
    }

    /**
     * Set the point color
     *
     * @param pointColor point color
     */
    public void setPointColor(int pointColor) {
        // The stored color and both paints are updated together, and invalidate redraws with the
        // new color.
        this.pointColor = pointColor;
        strokePaint.setColor(pointColor);
        fillPaint.setColor(pointColor);
        invalidate();
    }

    /**
     * Set the point size
     *
     * @param pointSize point size
     */
    public void setPointSize(float pointSize) {
        // TextView.setTextSize(float) treats the value as scaled pixels, and updateParams then
        // sets pointSize from getTextSize. The drawn diameter is therefore the pixel size that
        // setTextSize produces.
        this.pointSize = pointSize;
        setTextSize(pointSize);
        updateParams();
        invalidate();
    }

    /**
     * Listener notified when the whole pin has been entered
     */
    public interface InputCompleteListener {
        /**
         * Called with the entered pin
         *
         * @param valueCode string value code
         */
        void onInputComplete(String valueCode);
    }
}
