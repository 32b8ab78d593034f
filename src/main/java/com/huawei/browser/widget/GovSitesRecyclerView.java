/*
 * Rebinds all of its adapter's items whenever the view receives a configuration change, such as
 * rotation or a locale switch, so rows are redrawn under the new configuration.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.log.Logger;

/**
 * Recycler view which refreshes its adapter when the configuration changes.
 */
public class GovSitesRecyclerView extends RecyclerView {
    private static final String TAG = "GovSitesRecyclerView";

    public GovSitesRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GovSitesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GovSitesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Adapter adapter = getAdapter();
        // With no adapter attached, the change only reaches RecyclerView itself; otherwise
        // notifyDataSetChanged invalidates every item and view holder position.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            Logger.infoLog(TAG, "notifyDataSetChanged!");
        }
    }
}
