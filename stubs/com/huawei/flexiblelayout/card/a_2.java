// Stand-in for the unserved flexible-layout card SDK: plain stand-in for a_2.
package com.huawei.flexiblelayout.card;

public class a_2<T> {
    public android.view.View a(flex.card.context.CardContext cardContext, android.view.ViewGroup viewGroup) {
        return null;
    }

    public void b(flex.card.context.CardContext cardContext, com.huawei.flexiblelayout.data.b_2 data, com.huawei.appgallery.agdprosdk.internal.carddata.FlexNativeCardBean flexNativeCardBean) {
        
    }
}
