/*
 * Base card view. Its a method inflates a horizontal card layout and keeps the label inside it.
 * Its b method calls initData on the bound bean, stores the bean and shows the bean's title in
 * that label. Subclasses reuse the shared fields context, listener and cardBean, and override a
 * and b with their own layouts. Here updateItem and release do nothing.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.flexlayout.nativecard;

import flex.card.context.CardContext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.appgallery.agdprosdk.CardListener;
import com.huawei.appgallery.agdprosdk.LogUtils;
import com.huawei.appgallery.agdprosdk.ResourceIds;
import com.huawei.appgallery.agdprosdk.internal.cardapp.CardBean;
import com.huawei.appgallery.agdprosdk.internal.carddata.FlexNativeCardBean;
import com.huawei.flexiblelayout.card.a_2;
import com.huawei.flexiblelayout.data.b_2;

public class FlexNativeCard extends a_2<FlexNativeCardBean> {
    public Context context;
    public CardListener listener;
    public TextView labelView;
    public CardBean cardBean;

    public void updateItem(int i) {

    }

    public void setListener(CardListener cardListener) {
        this.listener = cardListener;
    }

    public void release() {
    }

    @Override
    public View a(CardContext cardContext, ViewGroup viewGroup) {
        // Both a and b overwrite context, so whichever of them ran last decides the Context the
        // card holds.
        context = cardContext.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.layout.agd_horizontal_card, viewGroup, false);
        labelView = v.findViewById(ResourceIds.id.label);
        LogUtils.log("FlexNativeCard", "build "+context);
        return v;
    }

    @Override
    public void b(CardContext cardContext, b_2 data, FlexNativeCardBean flexNativeCardBean) {
        context = cardContext.getContext();
        flexNativeCardBean.initData();
        this.cardBean = flexNativeCardBean;
        // labelView is only assigned in a, so a bind that runs before a skips the label instead of
        // failing.
        if(labelView != null){
            labelView.setText(flexNativeCardBean.getTitle());
        }
    }
}
