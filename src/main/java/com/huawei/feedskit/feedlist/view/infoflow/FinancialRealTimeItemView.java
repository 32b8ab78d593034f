/*
 * Displays one stock index row: name, price, change amount, change percent and a trend arrow.
 * onFinishInflate finds the child views and saves the text each had after inflation as an "origin"
 * value. setDataOriginStyle uses those saved values for the no-data and all-zero looks. initData
 * goes through setFinancialIndexInfo, which colors the three number views through SkinManager (red
 * for a rise, green for a fall, gray otherwise) and tints the arrow to match.
 * setShowDataAllZeroStyle must be called before initData to change what it shows, and the number
 * views are removed from SkinManager when the view detaches.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.block.StockIndexData;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Financial Real Time Item View
 */
public class FinancialRealTimeItemView extends LinearLayout {
    private static final String TAG = "FinancialRealTimeItemView";
    /**
     * Color resource ids used both as SkinManager text colors and, through ContextCompat.getColor,
     * as the arrow tint.
     */
    private static final int COLOR_RED = R.color.emui_color_8;
    private static final int COLOR_GREEN = R.color.emui_color_4;
    private static final int COLOR_GRAY = R.color.emui_color_text_tertiary;

    @Nullable
    ImageView mImageTrend;

    @Nullable
    TextView mTextNumber;

    @Nullable
    TextView mTitle;

    /**
     * Title text as inflated from the layout, captured once in onFinishInflate and reused by
     * initNonDataStyle.
     */
    @Nullable
    String mTitleOrigin;

    /**
     * This and the other number origins are always restored together by setDataOriginStyle,
     * whatever title it is given.
     */
    @Nullable
    String mTextNumberOrigin;

    @Nullable
    TextView mWaveNumber;

    @Nullable
    String mWaveNumberOrigin;

    @Nullable
    TextView mWavePercent;

    @Nullable
    String mWavePercentOrigin;

    /**
     * When true, setFinancialIndexInfo skips the change values and shows the inflated placeholder
     * numbers in gray, keeping only the index name from the data.
     */
    boolean showDataAllZeroStyle = false;

    public FinancialRealTimeItemView(@NonNull Context context) {
        this(context, null);
    }

    public FinancialRealTimeItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FinancialRealTimeItemView(@NonNull Context context, @Nullable AttributeSet attributeSet,
                                     int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Hides the arrow, grays the numbers and puts back the inflated number texts; a null or empty
     * title leaves the current title text as it is rather than blanking it.
     */
    private void setDataOriginStyle(@Nullable String titleOrigin, int numberColor) {
        if (mImageTrend == null || mTitle == null || mTextNumber == null) {
            Logger.e(TAG, "init error, view is null");
            return;
        }
        if (mWaveNumber == null || mWavePercent == null) {
            Logger.e(TAG, "init error, vmWaveNumber or mWavePercent is null");
            return;
        }
        ViewUtils.setViewVisibility(mImageTrend, GONE);
        setUpNumberSkinColor(numberColor);
        if (!TextUtils.isEmpty(titleOrigin)) {
            mTitle.setText(titleOrigin);
        }
        mTextNumber.setText(mTextNumberOrigin);
        mWaveNumber.setText(mWaveNumberOrigin);
        mWavePercent.setText(mWavePercentOrigin);
    }

    /**
     * Bails out with a log if the data or any child view is missing, so nothing is half updated.
     */
    private void setFinancialIndexInfo(@Nullable StockIndexData stockIndexData) {
        if (stockIndexData == null) {
            Logger.e(TAG, "initData error, data is null");
            return;
        }
        if (mImageTrend == null || mTitle == null || mTextNumber == null) {
            Logger.e(TAG, "init error, view is null");
            return;
        }
        if (mWaveNumber == null || mWavePercent == null) {
            Logger.e(TAG, "init error, mWaveNumber or mWavePercent is null");
            return;
        }

        // Unlike initNonDataStyle, this keeps the name from the data rather than the inflated
        // title.
        if (showDataAllZeroStyle) {
            setDataOriginStyle(stockIndexData.getName(), COLOR_GRAY);
            return;
        }

        // The sign of the parsed change picks the style; parseFloat is passed 0f as its fallback.
        // Example: "5.20" gives 5.2, so the numbers turn red and a red up triangle shows; "-3.1"
        // gives green with the down triangle; "0.00" gives gray with the arrow hidden.
        String upDown = stockIndexData.getUpDown();
        float upDownValue = StringUtils.parseFloat(upDown, 0f);
        if (upDownValue > 0) {
            int colorResId = COLOR_RED;
            setUpNumberSkinColor(colorResId);
            ViewUtils.setViewVisibility(mImageTrend, VISIBLE);
            setImageDrawable(mImageTrend, R.drawable.feedskit_news_financial_triangle_up, colorResId);
        } else if (upDownValue < 0) {
            int colorResId = COLOR_GREEN;
            setUpNumberSkinColor(colorResId);
            ViewUtils.setViewVisibility(mImageTrend, VISIBLE);
            setImageDrawable(mImageTrend, R.drawable.feedskit_news_financial_triangle_down, colorResId);
        } else {
            setUpNumberSkinColor(COLOR_GRAY);
            ViewUtils.setViewVisibility(mImageTrend, GONE);
        }

        // The change amount is shown as the raw string, not the parsed float, so its original
        // formatting is kept.
        mTitle.setText(stockIndexData.getName());
        mTextNumber.setText(stockIndexData.getPrice());
        mWaveNumber.setText(upDown);
        mWavePercent.setText(stockIndexData.getPercent());
    }

    /**
     * Loads the drawable and color from the application context, and wraps the drawable so
     * DrawableCompat.setTint can apply the color before it is set on the image.
     */
    private void setImageDrawable(ImageView imageView, int imageRes, int colorRes) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null || imageView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, imageRes);
        if (drawable == null) {
            return;
        }
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorRes));
        imageView.setImageDrawable(wrappedDrawable);
    }

    /**
     * All three number views always share one color; the same views are removed from SkinManager
     * in onDetachedFromWindow.
     */
    private void setUpNumberSkinColor(int colorResId) {
        if (mTextNumber == null || mWaveNumber == null || mWavePercent == null) {
            Logger.e(TAG, "setUpNumberSkinColor error view is null");
            return;
        }
        SkinManager.getInstance().setTextViewColor(mTextNumber, colorResId);
        SkinManager.getInstance().setTextViewColor(mWaveNumber, colorResId);
        SkinManager.getInstance().setTextViewColor(mWavePercent, colorResId);
    }

    /***
     * initData
     *
     * @param stockIndexData StockIndexData.
     */
    public void initData(@Nullable StockIndexData stockIndexData) {
        setFinancialIndexInfo(stockIndexData);
    }

    /***
     * initNonDataStyle
     * */
    public void initNonDataStyle() {
        // Uses the title captured at inflation, so a name shown from earlier data is replaced by
        // the layout's own text when that text is non-empty.
        setDataOriginStyle(mTitleOrigin, COLOR_GRAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().removeObservableView(mTextNumber);
        SkinManager.getInstance().removeObservableView(mWaveNumber);
        SkinManager.getInstance().removeObservableView(mWavePercent);
    }

    @Override
    protected void onFinishInflate() {
        Logger.d(TAG, "onFinishInflate");
        super.onFinishInflate();
        mImageTrend = findViewById(R.id.img_trend);
        mTitle = findViewById(R.id.financial_item_title);
        mTextNumber = findViewById(R.id.financial_item_text_number);
        mWaveNumber = findViewById(R.id.financial_item_wave_number);
        mWavePercent = findViewById(R.id.financial_item_wave_percent);
        // Snapshots the layout texts before any data is bound; a missing view or null text stores
        // an empty string.
        mTitleOrigin = mTitle != null && mTitle.getText() != null ? mTitle.getText().toString() : "";
        mTextNumberOrigin = mTextNumber != null && mTextNumber.getText() != null ? mTextNumber.getText().toString()
                : "";
        mWaveNumberOrigin = mWaveNumber != null && mWaveNumber.getText() != null ? mWaveNumber.getText().toString()
                : "";
        mWavePercentOrigin = mWavePercent != null && mWavePercent.getText() != null
                ? mWavePercent.getText().toString() : "";
        // Starts gray so the numbers look neutral until initData picks a color.
        setUpNumberSkinColor(COLOR_GRAY);
    }


    /**
     * Only read by setFinancialIndexInfo, so it takes effect on the next initData call and does
     * not redraw the current row.
     */
    public void setShowDataAllZeroStyle(boolean isSet) {
        showDataAllZeroStyle = isSet;
    }
}
