/*
 * Shows a city list in a RecyclerView as an optional single header row followed by group cities,
 * each of which can expand inline to show its child cities. Positions are not stored:
 * getItemCount, getItemViewType and getItem walk mListCityData on every call, adding child counts
 * only for expanded groups. Binding a child installs a click that selects it through
 * LocalCityListHeaderManager, while a group's click either selects a childless group or toggles
 * its expansion and notifies the inserted or removed child range. The header shows only after
 * updateHeaderView supplies one, since mHeaderViewCount starts at 0.
 */
package com.huawei.feedskit.feedlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LocalCityInfo;
import com.huawei.feedskit.feedlist.LocalCityListHeaderManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * adapter of city list.
 *
 */
public class ListCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ListCityAdapter";

    /**
     * View types returned by getItemViewType and consumed by onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 0;

    private static final int VIEW_TYPE_GROUP = 1;

    private static final int VIEW_TYPE_CHILD = 2;

    /**
     * Header content; onCreateViewHolder builds a header holder only while this is non-null.
     */
    @Nullable
    private View mHeaderView;

    private final Context mContext;

    @NonNull
    private final List<LocalCityInfo> mListCityData;

    private final String mChannelId;

    /**
     * Id compared with each bound city to mark the current one as selected; filled from the
     * constructor's currentLocatedCityId.
     */
    private final String mCurrentShownCityId;

    /**
     * Either 0 or 1, set by updateHeaderView, and counted before the first group in every position
     * walk.
     */
    private int mHeaderViewCount;

    public ListCityAdapter(@NonNull final Context context, final String channelId,
        @Nullable final List<LocalCityInfo> listCityData, final String currentLocatedCityId) {
        mContext = context;
        mChannelId = channelId;

        // A null list becomes an empty one, so the loops need no null check on the list itself; a
        // non-null list is kept as given, not copied.
        mListCityData = (listCityData == null) ? new ArrayList<>() : listCityData;

        mCurrentShownCityId = currentLocatedCityId;
    }

    /**
     * Forwards the city's name, id and own channel id, this adapter's channel id and a fixed value
     * 2 to LocalCityListHeaderManager.
     */
    private void dealWithCityClick(Context mContext, LocalCityInfo item, String channelId) {
        LocalCityListHeaderManager
            .dealWithCityClick(mContext, item.getName(), item.getCityId(), channelId, item.getChannelId(),
                2);
    }

    @Nullable
    private LocalCityInfo getItem(int position) {
        int offset = mHeaderViewCount;
        for (LocalCityInfo cityInfo : mListCityData) {
            if (cityInfo == null) {
                continue;
            }
            if (offset == position) {
                return cityInfo;
            }
            if (cityInfo.isExpand()) {
                int childEnd = offset + ListUtil.getSize(cityInfo.getChildCity());
                // offset is the group's own position, hence the extra minus one when turning
                // position into a child index.
                if (childEnd >= position) {
                    final int inListPosition = position - offset - 1;
                    return Optional.ofNullable(cityInfo.getChildCity()).map(city -> city.get(inListPosition))
                        .orElse(null);
                }
                // Moving offset to the last child, then the +1 below, lands it on the next group.
                offset = childEnd;
            }
            offset += 1;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Each entry of mListCityData counts one row, and each expanded group adds its child
        // count.
        int count = mHeaderViewCount + mListCityData.size();
        for (LocalCityInfo cityInfo : mListCityData) {
            if (cityInfo != null && cityInfo.getChildCity() != null && cityInfo.isExpand()) {
                count += ListUtil.getSize(cityInfo.getChildCity());
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows come first; the walk below mirrors getItem, so a position inside an expanded
        // group's child range is a child row.
        if (mHeaderViewCount > 0 && position < mHeaderViewCount) {
            return VIEW_TYPE_HEADER;
        }

        int offset = mHeaderViewCount;
        for (LocalCityInfo cityInfo : mListCityData) {
            if (cityInfo == null) {
                continue;
            }
            if (offset == position) {
                return VIEW_TYPE_GROUP;
            }
            if (cityInfo.isExpand()) {
                offset += ListUtil.getSize(cityInfo.getChildCity());
                if (offset >= position) {
                    return VIEW_TYPE_CHILD;
                }
            }
            offset += 1;
        }
        // A position the walk does not reach falls back to the group type.
        return VIEW_TYPE_GROUP;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header view is supplied whole through updateHeaderView and needs no binding.
        if (holder instanceof ListCityHeaderHolder) {
            return;
        }

        LocalCityInfo item = getItem(position);
        if (item == null) {
            Logger.e(TAG, "onBindGroupCityViewHolder: item is null.");
            return;
        }

        TextView tv = null;
        View arrow = null;
        boolean isGroup = false;
        if (holder instanceof ChildCityViewHolder) {
            tv = ((ChildCityViewHolder) holder).textItem;
            // The listener captures item, so a recycled holder gets a fresh listener on every
            // bind.
            holder.itemView.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    Logger.i(TAG, "click list city to select:" + item.getName());
                    dealWithCityClick(mContext, item, mChannelId);
                }
            });
        } else if (holder instanceof GroupCityViewHolder) {
            isGroup = true;
            GroupCityViewHolder groupHolder = (GroupCityViewHolder) holder;
            arrow = groupHolder.itemArrow;
            tv = groupHolder.textItem;
            holder.itemView.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    // Besides the no-repeat listener, a shared click gate drops taps that come too
                    // fast.
                    if (!LocalCityListHeaderManager.CityClickUtil.isClickValid()) {
                        Logger.w(TAG, "click too fast!");
                        return;
                    }

                    if (ListUtil.isEmpty(item.getChildCity())) {
                        Logger.i(TAG, "click list city to select:" + item.getName());
                        dealWithCityClick(mContext, item, mChannelId);
                    } else {
                        Logger.i(TAG, "click list city to expand group!");
                        // Expansion state lives on the LocalCityInfo itself, so it survives
                        // rebinding; it is toggled before the notify calls because getItemCount
                        // and the position walks read it.
                        item.setExpand(!item.isExpand());
                        if (item.isExpand()) {
                            // Children sit right after the group, so the range starts at the group
                            // position + 1 and spans the child count; the group row is then
                            // redrawn to update its arrow.
                            notifyItemRangeInserted(holder.getAbsoluteAdapterPosition() + 1, ListUtil.getSize(item.getChildCity()));
                        } else {
                            notifyItemRangeRemoved(holder.getAbsoluteAdapterPosition()  + 1, ListUtil.getSize(item.getChildCity()));
                        }
                        notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }

        if (tv != null) {
            tv.setText(item.getName());
            // a group city only shows as selected when it has no child cities
            tv.setSelected(StringUtils.equal(item.getCityId(), mCurrentShownCityId)
                    && (!isGroup || ListUtil.isEmpty(item.getChildCity())));
        }
        if (arrow != null) {
            ViewUtils.setViewVisibility(arrow,
                    /* hide the arrow when there are no child cities */
                    ListUtil.isEmpty(item.getChildCity()) ? View.GONE : View.VISIBLE);
            // The arrow's selected state follows expansion, so its drawable can show open or
            // closed.
            arrow.setSelected(item.isExpand());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Without a header view, a header type falls through to a group holder.
        if (viewType == VIEW_TYPE_HEADER && mHeaderView != null) {
            return new ListCityHeaderHolder(mHeaderView);
        } else if (VIEW_TYPE_CHILD == viewType) {
            // Inflated with a null parent, so the inflater does not apply parent layout parameters
            // to the row's root.
            View childView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.feedskit_list_city_child, null);
            return new ChildCityViewHolder(childView);
        } else { /* group city*/
            View groupView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.feedskit_list_city_group, null);
            return new GroupCityViewHolder(groupView);
        }
    }

    /**
     * update header view
     * @param headerViews header view
     */
    public void updateHeaderView(@Nullable View headerViews, boolean notifyNow) {
        // Kept so the notification below can compare the old and new header state.
        int oldHeaderViewCount = mHeaderViewCount;
        mHeaderView = headerViews;
        mHeaderViewCount = (headerViews != null) ? 1 : 0;
        Logger.i(TAG, "updateHeaderView: " + notifyNow + " , " + mHeaderViewCount);
        if (notifyNow) {
            // Old and new header: change at 0; new only: insert at 0; old only: remove at 0;
            // neither: nothing. With notifyNow false the caller must refresh the list itself.
            if (headerViews != null && oldHeaderViewCount > 0) {
                notifyItemChanged(0);
            } else if (headerViews != null) {
                notifyItemInserted(0);
            } else if (oldHeaderViewCount > 0) {
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * Holder for a group row, holding its name text and expand arrow.
     */
    static class GroupCityViewHolder extends RecyclerView.ViewHolder {
        private final TextView textItem;

        private final View itemArrow;

        public GroupCityViewHolder(@NonNull View itemView) {
            super(itemView);
            textItem = itemView.findViewById(R.id.text_item);
            itemArrow = itemView.findViewById(R.id.list_item_arrow);
        }
    }

    static class ChildCityViewHolder extends RecyclerView.ViewHolder {

        private final TextView textItem;

        public ChildCityViewHolder(@NonNull View itemView) {
            super(itemView);
            textItem = itemView.findViewById(R.id.text_item);
        }
    }

    static class ListCityHeaderHolder extends RecyclerView.ViewHolder {

        public ListCityHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
