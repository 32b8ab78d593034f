/*
 * Feeds navigation entries into a BaseAdapter-backed view, one inflated navigation item per
 * NavigationData. getView reuses rows through a tag-held ViewHolder, loads each icon with a day or
 * night placeholder, and hands each NavigationItemView the shared block record, its own data and
 * the InfoFlowAdapterDelegate. The data list is kept as given, so getCount and getView read
 * whatever it holds at call time.
 */
package com.huawei.feedskit.feedlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.common.base.utils.ImageLoaderUtils;
import com.huawei.feedskit.data.model.block.NavigationData;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.view.infoflow.NavigationItemView;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

public class NewsNavigationCardAdapter extends BaseAdapter {
    @NonNull
    private final List<NavigationData> mDataList;

    @NonNull
    private final InfoFlowAdapterDelegate mAdapter;

    @Nullable
    private final NavigationBlockRecord mNavigationBlockRecord;

    /**
     * Caches the looked-up child views on the row through setTag, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        @Nullable
        ImageView navigationIcon;

        @Nullable
        TextView navigationName;

        @Nullable
        NavigationItemView navigationItemView;
    }

    public NewsNavigationCardAdapter(@NonNull List<NavigationData> navigationData,
            @Nullable NavigationBlockRecord navigationBlockRecord, @NonNull InfoFlowAdapterDelegate adapter) {
        mDataList = navigationData;
        mNavigationBlockRecord = navigationBlockRecord;
        mAdapter = adapter;
    }

    @Override
    public int getCount() {
        if (ListUtil.isEmpty(mDataList)) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (ListUtil.isEmpty(mDataList)) {
            // An empty list yields the boxed Integer -1 instead of a data item.
            return -1;
        }
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    @Nullable
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row inflates the layout and stores its holder as the tag; a recycled row reads
        // it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedskit_news_navigation_item_view, null);
            holder = new ViewHolder();
            holder.navigationIcon = convertView.findViewById(R.id.navigation_icon);
            holder.navigationName = convertView.findViewById(R.id.navigation_name);
            holder.navigationItemView = convertView.findViewById(R.id.navigation_item_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view without a holder tag, or an empty list, gives a null row.
        if (holder == null || ListUtil.isEmpty(mDataList)) {
            return null;
        }

        showImage(holder.navigationIcon, mDataList.get(position));

        TextView navigationName = holder.navigationName;
        // Name and item view are filled only when both were found in the layout; the icon above is
        // loaded on its own.
        if (navigationName != null && holder.navigationItemView != null) {
            navigationName.setText(mDataList.get(position).getName());
            holder.navigationItemView.setNavigationBlockRecord(mNavigationBlockRecord);
            holder.navigationItemView.setNavigationData(mDataList.get(position));
            holder.navigationItemView.setAdapter(mAdapter);
        }
        return convertView;
    }

    private void showImage(@Nullable ImageView icon, @NonNull NavigationData navigation) {
        if (icon == null) {
            return;
        }
        // The result of isNoLoadImage is passed straight to the loader as its download flag.
        boolean isNeedDownload = SmartImageLoadingManager.instance().isNoLoadImage();
        // The same placeholder goes into both drawable arguments and follows the night mode at
        // bind time.
        int bgDrawable = NightModeManager.isNightMode() ? R.drawable.feedskit_navigation_item_bg_night :
            R.drawable.feedskit_navigation_item_bg;

        ImageLoaderUtils.loadImage(icon, navigation.getIconUrl(),
                bgDrawable, bgDrawable, false, 0, isNeedDownload, null);
    }
}
