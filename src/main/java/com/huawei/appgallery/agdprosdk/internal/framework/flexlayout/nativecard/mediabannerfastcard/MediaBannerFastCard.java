/*
 * Horizontal banner card. Its a method inflates the layout returned by getLayoutId and sets right
 * padding and a horizontal LinearLayoutManager on the RecyclerView. Each call to b builds a new
 * BannerCardAdapter for the bound bean, passes it the listener and a display count of at most two,
 * attaches it, and attaches a CardSnapHelper. release forwards to whichever adapter the last bind
 * created. Subclasses can swap the layout by overriding getLayoutId.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard.mediabannerfastcard;

import flex.card.context.CardContext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appgallery.agdprosdk.BannerCardAdapter;
import com.huawei.appgallery.agdprosdk.CardListener;
import com.huawei.appgallery.agdprosdk.CardSnapHelper;
import com.huawei.appgallery.agdprosdk.DensityUtils;
import com.huawei.appgallery.agdprosdk.ResourceIds;
import com.huawei.appgallery.agdprosdk.internal.carddata.FlexNativeCardBean;
import com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard.FlexNativeCard;
import com.huawei.flexiblelayout.data.b_2;

public class MediaBannerFastCard extends FlexNativeCard {
    public RecyclerView recyclerView;
    public BannerCardAdapter adapter;
    public View rootView;

    @Override
    public void b(CardContext cardContext, b_2 data, FlexNativeCardBean flexNativeCardBean) {
        flexNativeCardBean.initData();
        this.context = cardContext.getContext();
        this.cardBean = flexNativeCardBean;
        int displayCount;
        adapter = new BannerCardAdapter(context, this.cardBean, recyclerView);
        // The listener is copied at bind time, so a later setListener call does not reach the
        // adapter that already exists.
        adapter.listener = listener;
        // displayCount is the smaller of the item count and two: a bean with one item gives 1, and
        // one with five items gives 2.
        if (adapter.getItemCount() < 2) {
            displayCount = adapter.getItemCount();
        } else {
            displayCount = 2;
        }
        adapter.displayCount = displayCount;
        // recyclerView is only set in a; if b runs without it, the adapter is still built but
        // never attached.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // when card bind appInfo
        // the content has been refreshed, try to bind a snap helper
        CardSnapHelper helper = new CardSnapHelper();
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void setListener(CardListener cl) {
        listener = cl;
    }

    @Override
    public void updateItem(int i) {

    }

    @Override
    public View a(CardContext cardContext, ViewGroup viewGroup) {
        context = cardContext.getContext();
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
        recyclerView = rootView.findViewById(ResourceIds.id.recyclerview_horizontal_card);
        // The padding is 0 on the left and 16 dp on the right, converted to pixels for this
        // context.
        recyclerView.setPadding(DensityUtils.dipToPx(context, 0), 0,
            DensityUtils.dipToPx(context, 16), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(cardContext.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void release() {
        // An adapter exists only after b has run, so calling release before any bind does nothing.
        if (adapter != null) {
            adapter.release();
        }
    }

    public int getLayoutId() {
        return ResourceIds.layout.agd_horizontal_app_card_xml;
    }
}
