package com.huawei.feedskit.hotlist.widgets;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;

import com.huawei.feedskit.R;
import com.huawei.feedskit.expose.DefaultViewExpose;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.feedskit.hotlist.report.HotListReportUtils;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * hot list item view, reports its own exposure.
 */
public class HotListItemView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Only the first line of the heat view's text layout is checked for ellipsis.
     */
    private static final int HEAT_VIEW_LINE_INDEX = 0;
    private final DefaultViewExpose mDefaultViewExpose;

    @Nullable
    private HotListRecord hotListRecord;
    private int applyScenario;

    /**
     * Data binding calls this only when both attributes are set. The record may be null; exposure
     * then ends without a report.
     */
    @BindingAdapter({"hotListRecord", "applyScenario"})
    public static void bindData(@NonNull HotListItemView hotListItemView,
            HotListRecord hotListRecord, int applyScenario) {
        hotListItemView.setData(hotListRecord, applyScenario);
    }

    public HotListItemView(@NonNull Context context) {
        this(context, null);
    }

    public HotListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Exposure tracking is driven by the attach, detach, visibility and scroll events this
        // view forwards below. The hooks start the heat check and the report.
        mDefaultViewExpose = new DefaultViewExpose(this) {

            @Override
            public void onBeginExpose(int visibilityPercents) {
                // The base handling runs before this view's own heat check.
                super.onBeginExpose(visibilityPercents);
                HotListItemView.this.onBeginExpose(visibilityPercents);
            }

            @Override
            public void onExposed(long exposeDuration) {
                HotListItemView.this.onExposed(exposeDuration);
            }
        }.setOnScrollChangeListener(this)
                .setSubTag("HotList" + (hotListRecord == null ? "" : hotListRecord.getPosition()))
                .setExposeParam(
                        new ExposeDataCollectParam(1000L, 100, 1));
    }

    private void setData(HotListRecord hotListRecord, int applyScenario) {
        this.hotListRecord = hotListRecord;
        this.applyScenario = applyScenario;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDefaultViewExpose.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDefaultViewExpose.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        mDefaultViewExpose.onVisibilityChanged(visibility);
    }

    @Override
    public void onScrollChanged() {
        mDefaultViewExpose.onScrollChanged();
    }

    public void onKeyboardVisibility() {
        mDefaultViewExpose.onKeyboardVisibility();
    }

    /**
     * expose callback, called when exposure begins.
     */
    public void onBeginExpose(int visibilityPercents) {
        // isShown is false when this view or an ancestor is not VISIBLE or not attached, so hidden
        // items skip the check.
        if (isShown()) {
            updateHeatViewVisibility();
        }
    }

    /**
     * expose callback, called when the item has been exposed.
     */
    public void onExposed(long exposeDuration) {
        // With no record bound nothing is reported; position and scenario come from the latest
        // bind.
        if (hotListRecord != null) {
            HotListReportUtils.hotListExposeReport(hotListRecord.getZalneLix(), hotListRecord.getPosition(),
                    applyScenario, "");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The heat view's Layout matches the new size only after layout, so the check waits for
        // the next pre-draw. The listener removes itself after one run, so each size change adds
        // exactly one check. Returning true lets that frame draw.
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updateHeatViewVisibility();
                HotListItemView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * show or hide heat view
     */
    @UiThread
    private void updateHeatViewVisibility() {
        HwTextView heatView = findViewById(R.id.heat_view);
        if (heatView == null) {
            return;
        }
        Layout layout = heatView.getLayout();
        CharSequence text = heatView.getText();
        if (layout == null || text == null) {
            return;
        }
        // A 4-character heat text with ellipsis count 4 becomes INVISIBLE; with count 2 it stays
        // VISIBLE. Empty text has count 0 and length 0, so it is hidden as well. INVISIBLE keeps
        // the space, so the row does not reflow.
        int count = layout.getEllipsisCount(HEAT_VIEW_LINE_INDEX);
        final boolean isEllipsised = count == text.length();
        // Posted so the visibility change runs after the current traversal, not from inside
        // onPreDraw.
        heatView.post(() -> heatView.setVisibility(isEllipsised ? View.INVISIBLE : View.VISIBLE));
    }
}
