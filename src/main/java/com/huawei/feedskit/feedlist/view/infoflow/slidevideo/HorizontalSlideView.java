/*
 * An info-flow card that hosts a SlideVideoScrollView wrapping a HorizontalRecyclerView. After
 * inflation, setupView finds both views and wires item deletion so each removed item also leaves
 * the block record's list. setData sorts the block's records by inner position and binds them to
 * the recycler. It also makes releasing the scroll view trigger the jump event for the block's
 * further record. setData does nothing until both views have been found and an adapter is given.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.block.record.HorizontalSlideBlockRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * 左右滑动的组件
 */
@SuppressWarnings({"unused"})
public class HorizontalSlideView extends InfoFlowView {
    private static final String TAG = "HorizontalSlideView";
    // Public so other code can reach the recycler. It stays null if the lookup in setupView fails.
    @Nullable
    public HorizontalRecyclerView horizontalRv;
    // The last bound block. It is compared by reference in setData to detect a different block.
    @Nullable
    private HorizontalSlideBlockRecord slideData;
    @Nullable
    private SlideVideoScrollView slideSv;

    public HorizontalSlideView(Context context) {
        this(context, null);
    }

    public HorizontalSlideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isAdvertisement() {
        return false;
    }

    private void deleteSlideVideoItem(int pos) {
        if (slideSv != null) {
            // The layout transition is enabled before the data checks, so it happens even when
            // nothing is removed.
            slideSv.enableLayoutTransition();
        }
        if (slideData == null) {
            return;
        }
        List<InfoFlowRecord> data = slideData.getData();
        if (data == null) {
            return;
        }
        int size = ArrayUtils.size(data);
        // An out-of-range index is ignored. For example, pos 3 with size 3 removes nothing.
        if (pos >= 0 && pos < size) {
            data.remove(pos);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view lookups need the inflated children, so setupView runs only after inflation
        // finishes.
        setupView();
    }

    public void setData(@NonNull HorizontalSlideBlockRecord horizontalSlideBlockRecord, @Nullable NewsAdapter adapter, int posInNews) {
        if (horizontalRv == null || slideSv == null) {
            Logger.w(TAG, "horizontalRv or slideSv is null");
            return;
        }
        if (adapter == null) {
            Logger.w(TAG, "adapter is null");
            return;
        }
        List<InfoFlowRecord> data = horizontalSlideBlockRecord.getData();
        InfoFlowRecord furtherInfoFlowRecord = horizontalSlideBlockRecord.getFurtherInfoFlowRecord();
        // On an empty list or a missing further record it returns early, leaving the previous
        // binding in place.
        if (data == null || ArrayUtils.isEmpty(data) || furtherInfoFlowRecord == null) {
            return;
        }

        // Sorts the block record's own list in place, ascending by getAcInnerPos. For example,
        // inner positions 2, 0, 1 become 0, 1, 2.
        data.sort((record1, record2) -> {
            if (record1 == null || record2 == null) {
                return 0;
            }
            return Integer.compare(record1.getAcInnerPos(), record2.getAcInnerPos());
        });
        // mAdapter is the inherited field that the card's event handling uses.
        mAdapter = adapter;
        //释放的时候，触发跳转事件
        slideSv.setReleaseListener(() -> {
            // The listener is replaced on every call and captures this call's further record, so a
            // rebind points the jump at the new block.
            clickToSkipEvent(furtherInfoFlowRecord);
        });
        horizontalRv.setAdapterDelegate(adapter);
        horizontalRv.bindData(data);
        horizontalRv.setPosInNew(posInNews);
        // Rebinding the same record object keeps the scroll offset and moved-item state. A
        // different record resets both before slideData is updated.
        if (horizontalSlideBlockRecord != slideData) {
            slideSv.reset();
            horizontalRv.moveItemReset();
        }
        slideData = horizontalSlideBlockRecord;
    }

    protected void setupView() {
        slideSv = ViewUtils.findViewById(this, R.id.feedskit_slide_video_sv, SlideVideoScrollView.class);
        // The recycler is looked up inside the scroll view, not directly under this card.
        horizontalRv = ViewUtils.findViewById(slideSv, R.id.feedskit_rv_horzontal_video, HorizontalRecyclerView.class);
        if (horizontalRv == null) {
            return;
        }
        horizontalRv.setDeleteItemAction(integer -> {
            // A null index from the adapter is ignored.
            if (integer == null) {
                return;
            }
            deleteSlideVideoItem(integer);
        });
    }
}
