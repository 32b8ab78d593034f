/*
 * A horizontal RecyclerView that creates and owns its own HorizontalVideoRecyclerViewAdapter and
 * forwards data, move, delete-callback and position calls to it. Its layout manager stacks from
 * the end in RTL. Its item animator animates only removals and moves. Each measure pass picks the
 * start padding and clipping from the fold state and the window and column widths. A configuration
 * change keeps the list at its first item if that item was fully visible.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowAnimator;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.List;

/**
 * 左右滑动的recyclerView
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class HorizontalRecyclerView extends RecyclerView {
    // Converted from dp once, when the class loads.
    private static final int PADDING_COLUMN_8 = DensityUtil.dp2px(8);
    private static final int PADDING_COLUMN_16 = DensityUtil.dp2px(16);

    // Assigned in the constructor before init(), so setAdapter in init() receives it and it is
    // never null afterwards.
    @NonNull
    protected HorizontalVideoRecyclerViewAdapter videoRecyclerViewAdapter;

    public HorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before init(), which attaches this adapter.
        videoRecyclerViewAdapter = new HorizontalVideoRecyclerViewAdapter(this);
        init();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false);
        // In RTL layouts, items stack from the end.
        linearLayoutManager.setStackFromEnd(RtlUtils.isRtl());
        setLayoutManager(linearLayoutManager);
        InfoFlowAnimator itemAnimator = new InfoFlowAnimator();
        itemAnimator.setRemoveDuration(200);
        itemAnimator.setMoveDuration(200);
        // Only removals and moves animate, for 200 ms. Additions and changes appear at once.
        itemAnimator.setChangeDuration(0);
        itemAnimator.setAddDuration(0);
        itemAnimator.setSupportsChangeAnimations(false);
        setItemAnimator(itemAnimator);
        setAdapter(videoRecyclerViewAdapter);
    }

    public void bindData(@Nullable List<InfoFlowRecord> data) {
        videoRecyclerViewAdapter.bindData(data);
    }

    public int getItemCount() {
        return videoRecyclerViewAdapter.getItemCount();
    }

    public void moveItem(int clickPos) {
        videoRecyclerViewAdapter.moveItem(clickPos);
    }

    public void moveItemReset() {
        videoRecyclerViewAdapter.moveItemReset();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        LinearLayoutManager layoutManager = ClassCastUtils.cast(getLayoutManager(), LinearLayoutManager.class);
        // If the first item was fully visible, the list is pinned to position 0 before the
        // superclass relayouts, so the new configuration still opens at the start.
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            scrollToPosition(0);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        int widthColumn = ColumnContainerWidthHelper.getViewWidthDp(context, true, true);
        // A window width of at least 840 counts as large. The same threshold is used by
        // HorizontalSlideVideoColumnLayout.
        boolean isLargeWidth = UIUtils.getAppWindowWidth(context) >= 840;
        // The first matching case wins. A narrow expanded fold gets 16 dp, a column width up to
        // 600 gets 8 dp, and anything else gets 0 with clipping on. Only the start padding
        // changes. With clipping off, items can scroll under that padding.
        if (DeviceUtils.isAppFoldScreenExpand(ActivityUtils.getActivity(getContext())) && !isLargeWidth) {
            setPaddingRelative(PADDING_COLUMN_16, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            setClipToPadding(false);
        } else if (widthColumn <= 600) {
            setPaddingRelative(PADDING_COLUMN_8, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            setClipToPadding(false);
        } else {
            setPaddingRelative(0, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            setClipToPadding(true);
        }
        // Padding is set before measuring so the superclass measures with the new values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapterDelegate(InfoFlowAdapterDelegate adapterDelegate) {
        // Writes the adapter's field directly, with no null check.
        videoRecyclerViewAdapter.adapterDelegate = adapterDelegate;
    }

    public void setDeleteItemAction(@Nullable Action1<Integer> action) {
        videoRecyclerViewAdapter.setDeleteItemAction(action);
    }

    public void setMoveItemEndAction(Action1<Integer> action) {
        videoRecyclerViewAdapter.setMoveItemEndAction(action);
    }

    public void setPosInNew(int posInNew) {
        // Also stored directly on the adapter field, posInNews.
        videoRecyclerViewAdapter.posInNews = posInNew;
    }
}
