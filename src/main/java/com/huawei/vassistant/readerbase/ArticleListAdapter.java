/*
 * Supplies a RecyclerView with article rows, either as one flat list or split into groups, plus an
 * optional load-more row at the end. The groups come from ReadDataService when the adapter is
 * built. In grouped mode each group takes one header row followed by one row per article in its
 * list. getItemViewType and bindGrouped walk the groups with the same running offset to turn a
 * flat position into a header or an article. The selection is stored as an adapter position and
 * only takes effect when a row is next bound. loadState decides whether the bottom row is counted:
 * startLoading adds it, while setLoadMoreFinished and resetLoadMore remove it.
 */
package com.huawei.vassistant.readerbase;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.content.TextInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.ui.view.MelodyView;

import java.util.List;

/**
 * 列表adapter
 *
 */
public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only STATE_LOADING adds the bottom row to getItemCount. canLoadMore is true only in
     * STATE_IDLE, so both STATE_LOADING and STATE_NO_MORE block a new load.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    /**
     * getItemViewType returns these values, and onCreateViewHolder uses them to pick the row
     * layout.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_BOTTOM = 1;
    private static final int TYPE_GROUP = 2;
    private List<ReadInfo> readInfos;
    private ReaderController presenter;
    private int loadState = STATE_IDLE;
    /**
     * A value of -1 highlights nothing, because positions start at 0. The divider check then
     * compares against -2, which no position matches either.
     */
    private int selectedIndex = -1;
    private int selectedGroupIndex = -1;
    private OnItemClickListener itemClickListener;
    private boolean grouped;
    private List<ReadGroupInfo> groups;

    public ArticleListAdapter(List<ReadInfo> readInfos, OnItemClickListener itemClickListener,
                              ReaderController presenter, boolean grouped) {
        this.readInfos = readInfos;
        this.itemClickListener = itemClickListener;
        this.presenter = presenter;
        this.grouped = grouped;
        // This is fetched even when grouped is false, but only grouped-mode code iterates over it.
        this.groups = VoiceRouter.createService(ReadDataService.class).getReadGroupInfoList();
    }

    /**
     * The position passed on is the adapter position, so in grouped mode it counts header rows.
     * With no listener set, the click is only logged.
     */
    private void onItemClick(int position, ReadInfo readInfo, View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position, readInfo);
        } else {
            ReaderLog.error("ArticleListAdapter", "onItemClick null");
        }
    }

    /**
     * Example with groups of 2 and 3 articles: group A takes rows 0 (header), 1 and 2, and group B
     * takes rows 3 (header), 4, 5 and 6. For position 5, the first group fails the test (5 < 3),
     * the second passes (5 < 7), and the article index is 5 - 3 - 1 = 1. A holder of the wrong
     * type is left unbound, and so is a position past every group.
     */
    private void bindGrouped(RecyclerView.ViewHolder holder, int position) {
        int offset = 0;
        for (ReadGroupInfo readGroupInfo : groups) {
            int groupItemCount = 1 + readGroupInfo.getReadInfoList().size();
            if (position < offset + groupItemCount) {
                if (position == offset) {
                    if (holder instanceof GroupViewHolder) {
                        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                        bindGroupHeader(groupViewHolder, readGroupInfo);
                    }
                } else {
                    if (holder instanceof ArticleViewHolder) {
                        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                        ReadInfo readInfo = readGroupInfo.getReadInfoList()
                                .get(position - offset - 1);
                        // The per-group index is used for the visible number, so numbering
                        // restarts at 1 in each group. The flat position is still what the
                        // selection check and clicks use.
                        bindArticle(articleViewHolder, position, readInfo,
                                position - offset - 1);
                    }
                }
                return;
            }
            offset += groupItemCount;
        }
    }

    private void bindGroupHeader(GroupViewHolder holder, ReadGroupInfo readGroupInfo) {
        if (readGroupInfo == null) {
            ReaderLog.error("ArticleListAdapter", "bindGroup readGroupInfo is null");
            return;
        }
        String title = readGroupInfo.getGroupName();
        // An empty or null group name shows a fixed placeholder string instead.
        String name = TextUtils.isEmpty(title) ? "default_no_group" : title;
        holder.titleView.setText(name);
    }

    private void bindArticle(ArticleViewHolder holder, int position, ReadInfo readInfo, int index) {
        bindTitle(readInfo, holder);
        bindSubtitle(readInfo, holder);
        holder.itemNoView.setText(String.valueOf(index + 1));
        // && binds tighter than ||, so ungrouped mode compares against selectedIndex and grouped
        // mode against selectedGroupIndex.
        if (!this.grouped && position == selectedIndex
                || this.grouped && position == selectedGroupIndex) {
            holder.playingView.setVisibility(View.VISIBLE);
            int color;
            color = holder.titleView.getContext().getColor(R.color.readersdk_emui_functional_blue);
            holder.itemNoView.setTextColor(color);
            holder.titleView.setTextColor(color);
            holder.itemView.setSelected(true);
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.playingView.setVisibility(View.GONE);
            int color;
            color = holder.titleView.getContext().getColor(
                    R.color.readersdk_emui_color_text_secondary);
            holder.itemNoView.setTextColor(color);
            color = holder.titleView.getContext().getColor(R.color.readersdk_emui_text_primary);
            holder.titleView.setTextColor(color);
            holder.itemView.setSelected(false);
            // The row just before the selected one also hides its divider. For example, with
            // selectedIndex 4, row 3 gets an invisible divider.
            if (!this.grouped && position == selectedIndex - 1
                    || this.grouped && position == selectedGroupIndex - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on every bind and captures this bind's position and item. A row
        // therefore reports what it was last bound with.
        holder.itemView.setOnClickListener((v) -> {
            onItemClick(position, readInfo, v);
        });
    }

    /**
     * The subtitle is built as the author text plus a space, followed by the formatted date.
     * Either part may be absent; with both absent the view is hidden. Example: an author "A" with
     * no usable date gives "A " with a trailing space.
     */
    private void bindSubtitle(ReadInfo readInfo, ArticleViewHolder holder) {
        if (readInfo == null) {
            holder.subtitleView.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        TextInfo author = readInfo.getAuthor();
        if (author != null && !TextUtils.isEmpty(author.getText())) {
            sb.append(author.getText());
            sb.append(" ");
        }
        TextInfo date = readInfo.getDate();
        if (date != null) {
            String time = ReaderSdkViewUtil.formatTime(date.getText());
            if (!TextUtils.isEmpty(time)) {
                sb.append(time);
            }
        }
        if (sb.length() == 0) {
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(sb.toString());
        }
    }

    private void bindUngrouped(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // In flat mode the adapter position is used directly as the list index.
            ReadInfo readInfo = readInfos.get(position);
            bindArticle(articleViewHolder, position, readInfo, position);
        }
    }

    /**
     * A null item returns without touching the view, so a recycled holder keeps its old title. A
     * null or empty title clears the text.
     */
    private void bindTitle(ReadInfo readInfo, ArticleViewHolder holder) {
        if (readInfo == null) {
            return;
        }
        if (readInfo.getTitle() == null) {
            holder.titleView.setText("");
            return;
        }
        String text = readInfo.getTitle().getText();
        if (TextUtils.isEmpty(text)) {
            holder.titleView.setText("");
            return;
        }
        holder.titleView.setText(text);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean canLoadMore() {
        return this.loadState == STATE_IDLE;
    }

    /**
     * 加载结束，没有更多数据
     */
    public void setLoadMoreFinished() {
        // The count is read before the state changes, so while the bottom row is still counted,
        // oldItemCount - 1 is its position.
        int oldItemCount = getItemCount();
        loadState = STATE_NO_MORE;
        ReaderLog.info("ArticleListAdapter", "loadMoreDone {}", oldItemCount);
        notifyItemRemoved(oldItemCount - 1);
    }

    public void setSelectedGroupIndex(int selectedGroupIndex) {
        this.selectedGroupIndex = selectedGroupIndex;
    }

    /**
     * 加载结束，可继续加载更多数据
     */
    public void resetLoadMore() {
        // This has the same ordering as setLoadMoreFinished, but it returns to STATE_IDLE, so
        // canLoadMore becomes true again.
        int oldItemCount = getItemCount();
        loadState = STATE_IDLE;
        ReaderLog.info("ArticleListAdapter", "loadMoreDone {}", oldItemCount);
        notifyItemRemoved(oldItemCount - 1);
    }

    public void startLoading() {
        // The state is set before counting, so the new bottom row is already included and size - 1
        // is its position.
        loadState = STATE_LOADING;
        int size = getItemCount();
        ReaderLog.info("ArticleListAdapter", "transferToLoading {}", size);
        notifyItemInserted(size - 1);
    }

    @Override
    public int getItemCount() {
        // A null readInfos gives zero rows regardless of grouping or load state.
        if (readInfos == null) {
            return 0;
        }
        int result;
        if (grouped) {
            // The grouped count is the length of readInfos plus one header per group.
            result = readInfos.size() + groups.size();
        } else {
            result = readInfos.size();
        }
        if (loadState == STATE_LOADING) {
            return result + 1;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // This is the same offset walk as bindGrouped. Any position past the last group's rows is
        // the bottom row.
        if (grouped) {
            int offset = 0;
            for (ReadGroupInfo readGroupInfo : groups) {
                int groupItemCount = 1 + readGroupInfo.getReadInfoList().size();
                if (position < offset + groupItemCount) {
                    return position == offset ? TYPE_GROUP : TYPE_ARTICLE;
                }
                offset += groupItemCount;
            }
            return TYPE_BOTTOM;
        } else {
            if (position < this.readInfos.size()) {
                return TYPE_ARTICLE;
            }
            return TYPE_BOTTOM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Negative positions are logged and skipped before binding.
        if (position < 0 || position > getItemCount()) {
            ReaderLog.error("ArticleListAdapter", "onBindViewHolder error position {}", position);
            return;
        }
        if (grouped) {
            bindGrouped(holder, position);
        } else {
            bindUngrouped(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than bottom or group gets the article layout.
        if (viewType == TYPE_BOTTOM) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reader_load_more, parent, false);
            viewHolder = new LoadMoreViewHolder(root);
        } else if (viewType == TYPE_GROUP) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reader_group, parent, false);
            viewHolder = new GroupViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reader_artise, parent, false);
            viewHolder = new ArticleViewHolder(root, presenter);
        }
        return viewHolder;
    }

    public interface OnItemClickListener {
        /**
         * 子项点击事件
         *
         * @param position position
         * @param readInfo readInfo
         */
        void onItemClick(int position, ReadInfo readInfo);
    }

    /**
     * Caches the row's child views, looked up by id once per holder. The playing indicator is
     * wired to the presenter on creation.
     */
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView itemNoView;
        private MelodyView playingView;
        private View dividerView;
        private TextView subtitleView;
        private View contentView;

        ArticleViewHolder(View itemView, ReaderController presenter) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            itemNoView = itemView.findViewById(R.id.tv_item_no);
            playingView = itemView.findViewById(R.id.tv_playing);
            dividerView = itemView.findViewById(R.id.divider);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            contentView = itemView.findViewById(R.id.ll_content);
            playingView.setReaderControlPresenter(presenter);
        }
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
