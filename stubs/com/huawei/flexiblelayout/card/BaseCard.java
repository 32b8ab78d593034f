// Stand-in for the unserved flexible-layout card SDK: plain stand-in for BaseCard.
package com.huawei.flexiblelayout.card;

public class BaseCard<T> {
    protected void onBindData(common.ui.layout.LayoutContext layoutContext, com.huawei.flexiblelayout.data.DataProvider dataProvider, T data) {
        
    }

    public android.view.View createView(common.ui.layout.LayoutContext layoutContext, android.view.ViewGroup viewGroup) {
        return null;
    }
}
