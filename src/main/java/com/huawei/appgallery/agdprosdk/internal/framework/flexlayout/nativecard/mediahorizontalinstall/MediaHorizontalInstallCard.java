/*
 * Horizontal app list card with a subheader "more" control. Its a method inflates the outer layout
 * from getMoreLayoutId and gives the RecyclerView a horizontal LinearLayoutManager. Its b method
 * needs that RecyclerView. It builds an InstallCardAdapter with the item layout from getLayoutId,
 * then sets the listener, fixed source and referrer values, and a display count derived from
 * screen width. It also attaches a CardSnapHelper and fills the subheader title. Subclasses change
 * the item layout and item width.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard.mediahorizontalinstall;

import flex.card.context.CardContext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appgallery.agdprosdk.CardListener;
import com.huawei.appgallery.agdprosdk.CardSnapHelper;
import com.huawei.appgallery.agdprosdk.DensityUtils;
import com.huawei.appgallery.agdprosdk.InstallCardAdapter;
import com.huawei.appgallery.agdprosdk.LogUtils;
import com.huawei.appgallery.agdprosdk.MoreClickListener;
import com.huawei.appgallery.agdprosdk.ResourceIds;
import com.huawei.appgallery.agdprosdk.internal.carddata.FlexNativeCardBean;
import com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard.FlexNativeCard;
import com.huawei.flexiblelayout.data.b_2;

public class MediaHorizontalInstallCard extends FlexNativeCard implements View.OnClickListener{
    public RecyclerView recyclerView;
    public InstallCardAdapter adapter;
    public View rootView;
    public TextView titleView;
    public ViewGroup moreLayout;

    @Override
    public void b(CardContext cardContext, b_2 data, FlexNativeCardBean flexNativeCardBean) {
        flexNativeCardBean.initData();
        // recyclerView is only assigned in a, so a bind before a stops here after initData, with
        // no adapter created and no view touched.
        if (recyclerView == null) {
            return;
        }

        this.cardBean = flexNativeCardBean;
        // context is the one saved by a; unlike the base class, this b does not refresh it.
        adapter = new InstallCardAdapter(context, this.cardBean, getLayoutId(), recyclerView);
        adapter.listener = listener;

        adapter.source = "2010";
        adapter.referrer = "2000";

        // The display count is the smaller of the count that fits the screen and the adapter's
        // item count. For example, 5 fitting but only 3 items gives 3.
        int displayCount = getVisibleCount(context);
        if (adapter.getItemCount() < displayCount) {
            displayCount = adapter.getItemCount();
        }
        adapter.displayCount = displayCount;
        recyclerView.setAdapter(adapter);
        // when card bind appInfo
        // the content has been refreshed, try to bind a snap helper
        CardSnapHelper helper = new CardSnapHelper();
        helper.attachToRecyclerView(recyclerView);

        // The subheader view is looked up again on every bind, and the card itself is registered
        // as the click handler for the more layout.
        if (this.cardBean != null && rootView != null) {
            View v = rootView.findViewById(ResourceIds.id.subtitle_with_more);
            titleView = v.findViewById(ResourceIds.id.subheader_title_left);
            moreLayout = v.findViewById(ResourceIds.id.subheader_more_layout);
            moreLayout.setOnClickListener(this);
            titleView.setText(this.cardBean.getTitle());
        }
    }

    @Override
    public void setListener(CardListener cl) {
        listener = cl;
    }

    /**
     * Counts how many items fit across the screen. With a 1080 px wide screen, an item width of
     * 228 px and padding of 96 px, (1080 - 96 - 1) / 228 = 4 by integer division, plus 1 gives 5.
     */
    public int getVisibleCount(Context context) {
        int itemWidth = DensityUtils.dipToPx(context, getItemWidth());
        int padingWidth = DensityUtils.dipToPx(context, 32);
        int size = context.getResources().getDisplayMetrics().widthPixels;
        int margin = 1;
        // The +1 makes the count one more than the whole items that fit after padding and the 1 px
        // margin are removed.
        int count = ((size - padingWidth - margin) / itemWidth) + 1;
        LogUtils.log("MediaHorizontalInstallCard", "getCount->count :" + count);
        return count;
    }

    /**
     * Item width in dp, used by getVisibleCount; subclasses override it to change how many items
     * count as visible.
     */
    public int getItemWidth() {
        return 76;
    }

    @Override
    public void updateItem(int i) {
        // Before the first bind there is no adapter, so update requests are ignored.
        if (adapter != null) {
            adapter.updateItem(i);
        }
    }

    @Override
    public View a(CardContext cardContext, ViewGroup viewGroup) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(getMoreLayoutId(), viewGroup, false);
        context = cardContext.getContext();
        recyclerView = rootView.findViewById(ResourceIds.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(cardContext.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void release() {
        if (adapter != null) {
            adapter.release();
        }
    }

    public int getMoreLayoutId() {
        return ResourceIds.layout.agd_shop_in_shop_horizontal_withmore_layout;
    }

    public int getLayoutId() {
        return ResourceIds.layout.agd_horizontal_normalcard_item_v2;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener has been set.
        if (view != null && listener != null) {
            int id = view.getId();
            if (id == ResourceIds.id.subheader_more_layout) {
                // The cast requires the listener passed to setListener to also implement
                // MoreClickListener.
                MoreClickListener moreClickListener = (MoreClickListener) listener;
                moreClickListener.onMoreClick();
            }
        }
    }

}
