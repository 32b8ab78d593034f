/*
 * Shows download facts in two lines: the first holds the ad owner name, ad label and developer
 * name, and the second holds the version text followed by detail, privacy and permission labels,
 * with divider lines between them. setFactorInfo fills the texts and visibilities from a
 * FactorInfo and applies its bottom hot spot, then requests a new layout only when the info
 * differs from the one stored before. When the width is constrained, onMeasure fixes each text
 * view's width before ConstraintLayout measures the children. After each layout, the developer and
 * version views become clickable only if their text is ellipsized, and a click shows the full text
 * in a popup. That popup follows night-mode changes and is dismissed when this view stops being
 * visible.
 */
package com.huawei.hicloud.framework.ui.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.common.ui.framework.databinding.ViewDownloadFactorInfoBinding;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Objects;

public class DownloadFactorInfoView extends ConstraintLayout implements View.OnLayoutChangeListener {
    private static final String TAG = "DownloadFactorInfoView";

    /**
     * Subtracted from the second line's usable width together with the two horizontal margins.
     */
    private static final int LINE_WIDTH_TOTAL = 3;
    private static final String SPACE = " ";

    private TextView mTvAdOwnerName;
    private TextView mTvAdLabel;
    private TextView mTvDevName;
    private TextView mTvVersionName;
    private TextView mTvDetail;
    private TextView mTvPrivacy;
    private TextView mTvPermission;

    private DividerLineView mVLineBeforeDetail;
    private DividerLineView mVLineBeforePrivacy;
    private DividerLineView mVLineBeforePermission;

    private ViewDownloadFactorInfoBinding mViewDataBinding;

    private int tvVersionRemainWidth;

    /**
     * Last info passed to setFactorInfo, compared against the next one to decide whether a new
     * layout is needed.
     */
    @Nullable
    private FactorInfo mFactorInfo;

    /**
     * Popup from the most recent click on an ellipsized text, used for night-mode updates and
     * dismissal.
     */
    @Nullable
    private TipsPopupWindow mCurPopupWindow;

    /**
     * Mutable holder for what the view displays; all three labels are shown by default, and
     * bottomHotSpot is applied only when non-null.
     */
    public static class FactorInfo {
        @Nullable
        private String adOwnerName;
        @Nullable
        private String adLabel;
        @Nullable
        private String developName;
        @Nullable
        private String versionName;
        @Nullable
        private Integer bottomHotSpot;

        private boolean needShowDetailLabel = true;
        private boolean needShowPrivacyLabel = true;
        private boolean needShowPermissionLabel = true;

        @Nullable
        public String getAdOwnerName() {
            return adOwnerName;
        }

        public void setAdOwnerName(@Nullable String adOwnerName) {
            this.adOwnerName = adOwnerName;
        }

        @Nullable
        public String getAdLabel() {
            return adLabel;
        }

        public void setAdLabel(@Nullable String adLabel) {
            this.adLabel = adLabel;
        }

        @Nullable
        public String getDevelopName() {
            return developName;
        }

        public void setDevelopName(@Nullable String developName) {
            this.developName = developName;
        }

        @Nullable
        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(@Nullable String versionName) {
            this.versionName = versionName;
        }

        @Nullable
        public Integer getBottomHotSpot() {
            return bottomHotSpot;
        }

        public void setBottomHotSpot(@Nullable Integer bottomHotSpot) {
            this.bottomHotSpot = bottomHotSpot;
        }

        public boolean isNeedShowDetailLabel() {
            return needShowDetailLabel;
        }

        public void setNeedShowDetailLabel(boolean needShowDetailLabel) {
            this.needShowDetailLabel = needShowDetailLabel;
        }

        public boolean isNeedShowPrivacyLabel() {
            return needShowPrivacyLabel;
        }

        public void setNeedShowPrivacyLabel(boolean needShowPrivacyLabel) {
            this.needShowPrivacyLabel = needShowPrivacyLabel;
        }

        public boolean isNeedShowPermissionLabel() {
            return needShowPermissionLabel;
        }

        public void setNeedShowPermissionLabel(boolean needShowPermissionLabel) {
            this.needShowPermissionLabel = needShowPermissionLabel;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The exact class must match, so a subclass instance never equals a FactorInfo;
            // strings use TextUtils.equals, so two nulls count as equal.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            FactorInfo that = ClassCastUtils.cast(o, FactorInfo.class);
            return (that != null)
                    && TextUtils.equals(this.adOwnerName, that.adOwnerName)
                    && TextUtils.equals(this.adLabel, that.adLabel)
                    && TextUtils.equals(this.developName, that.developName)
                    && TextUtils.equals(this.versionName, that.versionName)
                    && (this.needShowDetailLabel == that.needShowDetailLabel)
                    && (this.needShowPrivacyLabel == that.needShowPrivacyLabel)
                    && (this.needShowPermissionLabel == that.needShowPermissionLabel)
                    && Objects.equals(this.bottomHotSpot, that.bottomHotSpot);
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields that equals compares, so a new field must be added to
            // both.
            return Objects.hash(
                    adOwnerName, adLabel, developName, versionName,
                    needShowDetailLabel, needShowPrivacyLabel, needShowPermissionLabel, bottomHotSpot);
        }
    }

    public DownloadFactorInfoView(@NonNull Context context) {
        this(context, null);
    }

    public DownloadFactorInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadFactorInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownloadFactorInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Stores the flag in the binding, where the click handler later reads it for new popups, and
     * pushes it to any popup already created.
     */
    @BindingAdapter(requireAll = true, value = "isNightMode")
    public static void setNightMode(DownloadFactorInfoView view, boolean isNightMode) {
        view.mViewDataBinding.setIsNightMode(isNightMode);
        view.changeNightMode(isNightMode);
    }

    /**
     * Runs after every layout, because ellipsis is known only once the text is laid out. A view
     * that stops being truncated loses its listener and its clickable state, so it no longer opens
     * a popup.
     */
    private void addTextViewClickListenerIfNeed(@Nullable TextView textView) {
        if (textView != null) {
            if (isTextViewEllipse(textView)) {
                textView.setOnClickListener((view) -> {
                    // Each click creates a new popup and overwrites the field, so only the latest
                    // one is reached by changeNightMode and onVisibilityChanged.
                    mCurPopupWindow = new TipsPopupWindow(textView, 12,16, 6, 150);
                    mCurPopupWindow.setNightMode(SafeUnbox.unbox(mViewDataBinding.getIsNightMode()));
                    // Showing is deferred to the view's message queue. A BadTokenException, which
                    // the window manager throws when the anchor's window is no longer usable, is
                    // logged instead of propagating.
                    textView.post(() -> {
                        try {
                            if (mCurPopupWindow != null) {
                                mCurPopupWindow.show(textView.getText().toString());
                            }
                        } catch (WindowManager.BadTokenException e) {
                            Logger.e(TAG, "BadTokenException happening " + e.getMessage());
                        }
                    });
                });
            } else {
                textView.setOnClickListener(null);
                textView.setClickable(false);
            }
        }
    }

    /**
     * Does nothing until a first popup exists; the binding keeps the flag for popups made later.
     */
    private void changeNightMode(boolean isNightMode) {
        if (mCurPopupWindow == null) {
            return;
        }
        mCurPopupWindow.setNightMode(isNightMode);
    }

    /**
     * Joins the version label resource K and the value V with a space, giving "K V", or "V K" in a
     * right-to-left layout; null gives "".
     */
    private String contactVersionName(@Nullable String versionName) {
        if (versionName == null) {
            return "";
        }

        int curLayoutDirection = getLayoutDirection();
        String versionKey = ResUtils.getString(getContext(), R.string.download_factor_version);
        if (curLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return versionName + DownloadFactorInfoView.SPACE + versionKey;
        }
        return versionKey + DownloadFactorInfoView.SPACE + versionName;
    }

    /**
     * Splits the first line's width using natural text widths. The ad label keeps its full width,
     * and the developer name first reserves at most its minimum width. The ad owner name gets what
     * remains after both margins, the end margin, the label and that reservation. If the owner
     * name fits, the developer name takes the leftover width, capped at its natural width.
     * Example: parent 1000, common margin 16, end margin 24, label 60, developer 300 with minimum
     * 100, owner 400: remain = 1000-32-24-60-100 = 784, so owner gets 400 and developer gets
     * min(784-400+100, 300) = 300.
     */
    private void dealFirstLineTextWidth(int parentWidthSize) {
        // first line
        int textWidthAdLabel = measureTextWidth(mTvAdOwnerName);
        int textWidthAdTag = measureTextWidth(mTvAdLabel);
        int textWidthDevName = measureTextWidth(mTvDevName);

        Logger.d(TAG, "textWidthAdLabel:" + textWidthAdLabel + ",textWidthAdLabel:" +
                textWidthAdTag + ",textWidthDevName:" + textWidthDevName);

        // When the ad owner name and the label both measure zero, nothing is resized and the
        // developer name keeps its previous width.
        if (textWidthAdLabel != 0 || textWidthAdTag != 0) {
            int factorHorCommonMargin = ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.download_factor_info_hor_common_margin);
            int factorHorEndMargin = ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.download_factor_info_hor_end_margin);
            int factorDevTextMinWidth = ResUtils.getDimensionPixelSize(getContext(),
                    R.dimen.download_factor_dev_text_min_width);

            int adLabelTarWidth;
            int devNameTarWidth;

            if (mTvAdLabel != null) {
                // The label width is applied only when narrower than the parent, but the budget
                // below always subtracts its natural width.
                if (textWidthAdTag < parentWidthSize) {
                    mTvAdLabel.setWidth(textWidthAdTag);
                }
            }

            adLabelTarWidth = textWidthAdTag;
            devNameTarWidth = Math.min(textWidthDevName, factorDevTextMinWidth);
            int curRemainWidth = parentWidthSize - (factorHorCommonMargin << 1)
                    - factorHorEndMargin - adLabelTarWidth - devNameTarWidth;

            // Clamped so that a too-narrow parent gives the owner name zero width rather than a
            // negative one.
            if (curRemainWidth < 0) {
                curRemainWidth = 0;
            }

            // An owner name that does not fit takes all of the remaining width, and the developer
            // name stays at its reserved width.
            if (textWidthAdLabel > curRemainWidth) {
                adLabelTarWidth = curRemainWidth;
            } else {
                adLabelTarWidth = textWidthAdLabel;
                devNameTarWidth = Math.min(curRemainWidth - textWidthAdLabel + devNameTarWidth, textWidthDevName);
            }

            setViewWidth(mTvAdOwnerName, adLabelTarWidth);
            setViewWidth(mTvDevName, devNameTarWidth);
        }
    }

    private void dealSecondLineTextWidth(int parentWidthSize) {
        // second line
        int textWidthVersionName = measureTextWidth(mTvVersionName);
        // Each label gets its text width plus both horizontal margins, capped at a quarter of the
        // usable width. The version text gets the rest, capped at its own width. The labels
        // reserve this space whatever their visibility. Example: parent 1000, margin 16: usable
        // 1000-32-3 = 965, quarter 241. Detail 80 gives 112, privacy 90 gives 122, and permission
        // 250 is capped at 241, leaving 490, so a 300-wide version text keeps 300.
        int textWidthDetail = measureTextWidth(mTvDetail);
        int textWidthPrivacy = measureTextWidth(mTvPrivacy);
        int textWidthPermission = measureTextWidth(mTvPermission);

        int factorHorCommonMargin = ResUtils.getDimensionPixelSize(getContext(),
                R.dimen.download_factor_info_hor_common_margin);
        int horMargin = factorHorCommonMargin << 1;

        // From here on, parentWidthSize is the usable width, not the measured width.
        parentWidthSize -= horMargin + LINE_WIDTH_TOTAL;
        int quarterWidth = parentWidthSize / 4;

        int detailTarWidth = Math.min(quarterWidth, textWidthDetail + horMargin);
        int privacyTarWidth = Math.min(quarterWidth, textWidthPrivacy + horMargin);
        int permissionTarWidth = Math.min(quarterWidth, textWidthPermission + horMargin);
        int remainWidth = parentWidthSize - detailTarWidth - privacyTarWidth - permissionTarWidth;

        Logger.d(TAG, "dealSecondLineTextWidth,textWidthVersionName:" + textWidthVersionName +
                ",textWidthDetail:" + textWidthDetail +
                ",textWidthPrivacy:" + textWidthPrivacy +
                ",textWidthPermission:" + textWidthPermission +
                ",remainWidth:" + remainWidth +
                ",quarterWidth:" + quarterWidth);

        textWidthVersionName = Math.min(textWidthVersionName, remainWidth);
        // set text view width
        setViewWidth(mTvVersionName, textWidthVersionName);
        setViewWidth(mTvDetail, detailTarWidth);
        setViewWidth(mTvPrivacy, privacyTarWidth);
        setViewWidth(mTvPermission, permissionTarWidth);
    }

    /**
     * Each text is shown only when non-empty, and a hidden view keeps whatever text it had before.
     * The version view shows the text built by contactVersionName rather than the raw value.
     */
    private void dealWithTextContent(@NonNull FactorInfo info) {
        String adOwnerName = info.getAdOwnerName();
        if (StringUtils.isNotEmpty(adOwnerName)) {
            ViewUtils.setVisibility(mTvAdOwnerName, true);
            ViewUtils.setText(mTvAdOwnerName, adOwnerName);
        } else {
            ViewUtils.setVisibility(mTvAdOwnerName, false);
        }

        String adLabel = info.getAdLabel();
        if (StringUtils.isNotEmpty(adLabel)) {
            ViewUtils.setVisibility(mTvAdLabel, true);
            ViewUtils.setText(mTvAdLabel, adLabel);
        } else {
            ViewUtils.setVisibility(mTvAdLabel, false);
        }

        String developName = info.getDevelopName();
        if (StringUtils.isNotEmpty(developName)) {
            ViewUtils.setVisibility(mTvDevName, true);
            ViewUtils.setText(mTvDevName, developName);
        } else {
            ViewUtils.setVisibility(mTvDevName, false);
        }

        String versionName = info.getVersionName();
        if (StringUtils.isNotEmpty(versionName)) {
            ViewUtils.setVisibility(mTvVersionName, true);
            ViewUtils.setText(mTvVersionName, contactVersionName(versionName));
        } else {
            ViewUtils.setVisibility(mTvVersionName, false);
        }
    }

    /**
     * Each label's leading divider follows that label's flag. With no version text, the first
     * shown label drops its divider so that the line does not begin with one. Example: empty
     * version, detail hidden, privacy and permission shown: the divider before privacy is hidden
     * and the one before permission is shown.
     */
    private void dealWithTextVisibility(FactorInfo info) {
        boolean shouldShowLineBeforeDetail = false;
        boolean shouldShowLineBeforePrivacy = false;
        boolean shouldShowLineBeforePermission = false;
        if (info.isNeedShowDetailLabel()) {
            ViewUtils.setVisibility(mTvDetail, true);
            shouldShowLineBeforeDetail = true;
        } else {
            ViewUtils.setVisibility(mTvDetail, false);
        }
        if (info.isNeedShowPrivacyLabel()) {
            ViewUtils.setVisibility(mTvPrivacy, true);
            shouldShowLineBeforePrivacy = true;
        } else {
            ViewUtils.setVisibility(mTvPrivacy, false);
        }
        if (info.isNeedShowPermissionLabel()) {
            ViewUtils.setVisibility(mTvPermission, true);
            shouldShowLineBeforePermission = true;
        } else {
            ViewUtils.setVisibility(mTvPermission, false);
        }
        String versionName = info.getVersionName();
        if (StringUtils.isEmpty(versionName)) {
            if (info.isNeedShowDetailLabel()) {
                shouldShowLineBeforeDetail = false;
            } else if (info.isNeedShowPrivacyLabel()) {
                shouldShowLineBeforePrivacy = false;
            } else if (info.isNeedShowPermissionLabel()){
                shouldShowLineBeforePermission = false;
            }
        }
        ViewUtils.setVisibility(mVLineBeforeDetail, shouldShowLineBeforeDetail);
        ViewUtils.setVisibility(mVLineBeforePrivacy, shouldShowLineBeforePrivacy);
        ViewUtils.setVisibility(mVLineBeforePermission, shouldShowLineBeforePermission);
    }

    /**
     * Inflates the layout attached to this view and caches the child views, then registers this
     * view as its own layout-change listener so that the click state is refreshed after each
     * layout.
     */
    private void initView(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_download_factor_info, this, true);
        mViewDataBinding.getIsNightMode();
        mTvAdOwnerName = mViewDataBinding.tvAdOwnerName;
        mTvAdLabel = mViewDataBinding.tvAdLabel;
        mTvDevName = mViewDataBinding.tvDevName;
        mTvVersionName = mViewDataBinding.tvVersionName;
        mTvDetail = mViewDataBinding.tvDetail;
        mTvPrivacy = mViewDataBinding.tvPrivacy;
        mTvPermission = mViewDataBinding.tvPermission;

        mVLineBeforeDetail = mViewDataBinding.vLineBeforeDetail;
        mVLineBeforePrivacy = mViewDataBinding.vLineBeforePrivacy;
        mVLineBeforePermission = mViewDataBinding.vLineBeforePermission;

        addOnLayoutChangeListener(this);
    }

    /**
     * Checks only the first line. It returns false before the first layout, because getLayout is
     * null until then.
     */
    private boolean isTextViewEllipse(@Nullable TextView textView) {
        if (textView == null) {
            return false;
        }

        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }

        // ellipse count greater than 0
        return layout.getEllipsisCount(0) > 0;
    }

    /**
     * Single-line width of the current text in this view's paint, truncated to an int; a null view
     * counts as 0.
     */
    private int measureTextWidth(@Nullable TextView textView) {
        if (textView == null) {
            return 0;
        }
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        return (int) paint.measureText(text);
    }

    private void setViewWidth(@Nullable TextView textView, int width) {
        if (textView == null) {
            return;
        }
        textView.setWidth(width);
    }

    /**
     * Only the developer and version views get the ellipsis popup.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        addTextViewClickListenerIfNeed(mTvDevName);
        addTextViewClickListenerIfNeed(mTvVersionName);
    }

    /**
     * Widths are set before super.onMeasure, so ConstraintLayout measures the children with them.
     * With UNSPECIFIED, the size carries no limit, so the widths are left as they are.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        Logger.d(TAG, "onMeasure, width:" + MeasureSpec.toString(widthMeasureSpec));

        if (parentWidthMode != MeasureSpec.UNSPECIFIED) {
            dealFirstLineTextWidth(parentWidthSize);
            dealSecondLineTextWidth(parentWidthSize);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // changedView may be an ancestor, so hiding any parent also dismisses the popup.
        if (visibility != VISIBLE && mCurPopupWindow != null) {
            mCurPopupWindow.dismiss();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Keeps each divider's top clip and sets its bottom clip to the divider bottom margin plus
     * bottomHotSpot. It replaces the bottom padding of the three labels with bottomHotSpot.
     * Example: margin 8, hot spot 12 gives clip 20 and padding 12.
     */
    public void setBottomHotSpot(int bottomHotSpot) {
        int factorDividerLineBottomMargin = ResUtils.getDimensionPixelSize(getContext(),
                R.dimen.download_factor_info_divider_line_bottom_margin);

        if (mVLineBeforeDetail != null) {
            mVLineBeforeDetail.setVerticalClip(mVLineBeforeDetail.getTopClip(),
                    factorDividerLineBottomMargin + bottomHotSpot);
        }
        if (mVLineBeforePrivacy != null) {
            mVLineBeforePrivacy.setVerticalClip(mVLineBeforePrivacy.getTopClip(),
                    factorDividerLineBottomMargin + bottomHotSpot);
        }
        if (mVLineBeforePermission != null) {
            mVLineBeforePermission.setVerticalClip(mVLineBeforePermission.getTopClip(),
                    factorDividerLineBottomMargin + bottomHotSpot);
        }

        if (mTvDetail != null) {
            mTvDetail.setPadding(mTvDetail.getPaddingLeft(), mTvDetail.getPaddingTop(),
                    mTvDetail.getPaddingRight(), bottomHotSpot);

        }
        if (mTvPrivacy != null) {
            mTvPrivacy.setPadding(mTvPrivacy.getPaddingLeft(), mTvPrivacy.getPaddingTop(),
                    mTvPrivacy.getPaddingRight(), bottomHotSpot);
        }
        if (mTvPermission != null) {
            mTvPermission.setPadding(mTvPermission.getPaddingLeft(), mTvPermission.getPaddingTop(),
                    mTvPermission.getPaddingRight(), bottomHotSpot);
        }
    }

    /**
     * A null info is ignored and leaves the view unchanged. The texts, visibilities and hot spot
     * are reapplied on every call. The reference is stored, not copied, so passing the same object
     * again after changing its fields compares equal and no layout is requested.
     */
    public void setFactorInfo(@Nullable FactorInfo info) {
        if (info == null) {
            return;
        }
        boolean shouldNotTriggerMeasure = mFactorInfo != null && mFactorInfo.equals(info);
        mFactorInfo = info;

        dealWithTextContent(info);
        dealWithTextVisibility(info);

        Integer bottomHotSpot = info.getBottomHotSpot();
        if (bottomHotSpot != null) {
            setBottomHotSpot(bottomHotSpot);
        }
        if (!shouldNotTriggerMeasure) {
            Logger.d(TAG, "need measure again");
            requestLayout();
        }
    }

    /**
     * These listeners go on the label views themselves, separate from the popup listeners that are
     * set only on the developer and version views.
     */
    public void setOnDetailClickListener(@Nullable View.OnClickListener listener) {
        ViewUtils.setOnClickListener(mTvDetail, listener);
    }

    public void setOnPermissionClickListener(@Nullable View.OnClickListener listener) {
        ViewUtils.setOnClickListener(mTvPermission, listener);
    }

    public void setOnPrivacyClickListener(@Nullable View.OnClickListener listener) {
        ViewUtils.setOnClickListener(mTvPrivacy, listener);
    }


}
