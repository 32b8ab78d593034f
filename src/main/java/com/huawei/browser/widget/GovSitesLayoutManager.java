package com.huawei.browser.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lays out the government sites grid. The grid sits inside a scrolling page, so it does not scroll
 * vertically by itself.
 */
public class GovSitesLayoutManager extends StaggeredGridLayoutManager {
    public GovSitesLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
