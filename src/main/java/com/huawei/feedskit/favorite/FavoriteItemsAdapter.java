/*
 * Backs the favorites list of the owning FavoritesActivity, holding all favorites in mAllItems and
 * a selected subset in mSelectedItems, with an optional footer row added after them. Each
 * FavoriteRow reports clicks and long clicks back through listeners set while binding: in normal
 * mode a click opens the detail page and a long click enters edit mode, while in edit mode both
 * toggle selection. Each change of mode, selection or data ends in updateSelectNum, which
 * refreshes the action bar title, the menu items and the navigation bar color. Deletion asks for
 * confirmation, deletes on the database executor, then reloads the list through setAllBookmarks on
 * the UI thread.
 */
package com.huawei.feedskit.favorite;

import android.app.ActionBar;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏页面适配器
 *
 */
public class FavoriteItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FavoriteItemsAdapter";
    /**
     * View type for a real favorite row; getItemViewType returns -1 for a position with no item,
     * and onCreateViewHolder inflates the footer layout for that type too.
     */
    private static final int FAVORITE_VIEW = 1;
    private final List<NewsfeedFavorite> mAllItems = new ArrayList<>();
    /**
     * Items ticked in edit mode; contains() checks membership by equals, and the list is cleared
     * whenever the mode or the data set is replaced.
     */
    private List<NewsfeedFavorite> mSelectedItems = new ArrayList<>();
    @Nullable
    private OnStartDragListener mStartDragListener = null;
    private FavoritesActivity mActivity;
    private LinearLayout mEmptyView;
    /**
     * When true, one extra position equal to mAllItems.size() is reported for the footer row.
     */
    private boolean mShowFooterView = false;
    private ActivityMode mActivityMode = ActivityMode.MODE_NORMAL;

    /**
     * footer view
     */
    public static final int FOOTER_VIEW = 2;

    public enum ActivityMode {
        /**
         * normal activity
         */
        MODE_NORMAL,

        /**
         * edit mode activity
         */
        MODE_EDIT
    }

    FavoriteItemsAdapter(FavoritesActivity activity) {
        this.mActivity = activity;
        // The empty view must exist in the activity layout, because setAllBookmarks changes its
        // visibility without a null check.
        this.mEmptyView = activity.findViewById(R.id.empty_view);
    }

    /**
     * onClick row item menu
     */
    public interface OnRowClickListener {
        /**
         * onRowClick
         *
         * @param view clicked view
         * @param pos row position
         */
        void onRowClickListener(@Nullable View view, int pos);
    }

    /**
     * onLongClick row item menu
     */
    public interface OnRowLongClickListener {
        /**
         * onLongClick row item menu
         *
         * @param view long clicked view
         * @param pos row position
         */
        void onRowLongClickListener(View view, int pos);
    }

    /**
     * Start drag listener
     */
    public interface OnStartDragListener {
        /**
         * Start drag listener
         *
         * @param viewHolder view holder to drag
         */
        void startDrag(RecyclerView.ViewHolder viewHolder);
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setShowFooterView(boolean showFooterView) {
        mShowFooterView = showFooterView;
    }

    public ActivityMode getActivityMode() {
        return mActivityMode;
    }

    @Nullable
    public NewsfeedFavorite getItem(int position) {
        // Range check lets the footer position and stale positions such as -1 return null instead
        // of throwing.
        if (position >= mAllItems.size() || position < 0) {
            return null;
        }
        return mAllItems.get(position);
    }

    @Override
    public int getItemCount() {
        if (mShowFooterView) {
            return mAllItems.size() + 1;
        }
        return mAllItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 favorites and the footer on, getItemCount is 4 and position 3 maps to
        // FOOTER_VIEW.
        if (mShowFooterView && position == mAllItems.size()) {
            return FOOTER_VIEW;
        }
        return getItem(position) == null ? -1 : FAVORITE_VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NewsfeedFavorite item = getItem(position);
        // The footer and positions out of range have no item, so they are left as inflated.
        if (item == null) {
            return;
        }
        View divider = holder.itemView.findViewById(R.id.favorite_divider);
        if (divider == null) {
            return;
        }
        // Hides only the last favorite's divider; with 3 items, position 2 is hidden and positions
        // 0 and 1 are shown.
        if (position == mAllItems.size() - 1) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        FavoriteRow itemView = (FavoriteRow) holder.itemView;
        // The row keeps this position and passes it back with each click, so it has to be
        // refreshed on every bind.
        itemView.setPosition(holder.getAdapterPosition());
        if (getItemViewType(position) == FAVORITE_VIEW) {
            // Rebinding applies the current mode and selection, which is how notifyDataSetChanged
            // shows or hides the checkbox and drag handle on every row.
            itemView.setBookmarkId(item, mActivityMode == ActivityMode.MODE_EDIT,
                    mSelectedItems.contains(item));
            setLongClickListener(itemView);
            setClickListener(itemView);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than FAVORITE_VIEW, including -1, gets the footer layout.
        if (viewType != FAVORITE_VIEW) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedskit_favorite_footer_view, parent, false);
            return new ItemViewHolder(footerView);
        }
        FavoriteRow inflate = (FavoriteRow) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedskit_favorite_item_row, parent, false);
        setBookmarkDescription(inflate);
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        // The touch listener sits on the drag handle only, so a drag starts from the handle and
        // not from the whole row.
        setBookmarkRowOnTouchListener(inflate.mMoveImageView, itemViewHolder);

        return itemViewHolder;
    }

    private void setBookmarkDescription(View inflate) {
        if (inflate == null) {
            return;
        }
        inflate.setContentDescription(mActivity.getString(R.string.feedskit_favorites));
    }

    private void setBookmarkRowOnTouchListener(@Nullable View bookmarkRow,
                                               final ItemViewHolder itemViewHolder) {
        if (bookmarkRow == null) {
            return;
        }
        bookmarkRow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Drag starts at once on finger down, with no long press needed; returning false
                // leaves the event to any other handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN
                        && mStartDragListener != null) {
                    mStartDragListener.startDrag(itemViewHolder);
                }
                return false;
            }
        });
    }

    private void setClickListener(final FavoriteRow row) {
        if (row == null) {
            return;
        }
        // The position comes from the row's last bind, and it is looked up again here so a stale
        // one yields null and is logged.
        row.setRowClickListener((view, position) -> {
            if (view == null) {
                Logger.e(TAG, "view is null");
                return;
            }
            NewsfeedFavorite item = getItem(position);
            CheckBox checkBox = view.findViewById(R.id.checkbox_favorite);
            if (item == null || checkBox == null) {
                Logger.i(TAG, "click error");
                return;
            }
            if (mActivityMode == ActivityMode.MODE_NORMAL) {
                String extra = item.getExtra();
                // The stored extra JSON is parsed back into feed info; if that gives null, a new
                // object is built from the URL alone, and either way the URL and the favorite
                // origin are set before the detail page opens.
                NewsFeedInfo newsFeedInfo = GsonUtils.instance().fromJson(extra, NewsFeedInfo.class);
                if (newsFeedInfo == null) {
                    newsFeedInfo = new NewsFeedInfo(item.getUrl());
                } else {
                    newsFeedInfo.setOrgUrl(item.getUrl());
                }
                newsFeedInfo.setFromType(FromType.FROM_FAVORITE);
                NewsFeedInfo.setFavoritePageType(newsFeedInfo);
                DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity(mActivity,
                        newsFeedInfo);
            } else {
                // In edit mode a click only toggles selection.
                changeStatusOnClick(checkBox, item);
            }
        });
    }

    private void setLongClickListener(final FavoriteRow row) {
        if (row == null) {
            return;
        }
        row.setRowLongClickListener((view, position) -> {
            NewsfeedFavorite item = getItem(position);
            CheckBox checkBox = view.findViewById(R.id.checkbox_favorite);
            if (item == null || checkBox == null) {
                Logger.i(TAG, "long click error");
                return;
            }
            // A long press in normal mode enters edit mode with the pressed item as the only
            // selection, and returns so it is not toggled off again.
            if (mActivityMode == ActivityMode.MODE_NORMAL) {
                setActivityMode(ActivityMode.MODE_EDIT, item);
                return;
            }
            changeStatusOnClick(checkBox, item);
        });
    }

    private void changeStatusOnClick(@NonNull CheckBox checkBox, @NonNull NewsfeedFavorite item) {
        // Updates the checkbox directly rather than rebinding the row, then refreshes the title
        // and menu counts.
        if (mSelectedItems.contains(item)) {
            mSelectedItems.remove(item);
            checkBox.setChecked(false);
        } else {
            mSelectedItems.add(item);
            checkBox.setChecked(true);
        }

        updateSelectNum();
    }

    private void setNavigationBarColor(@ColorInt int color) {
        // Night mode uses its own navigation bar helper; other modes use StatusBarUtil.
        if (NightModeManager.isNightMode()) {
            NightModeManager.setNavigationBarColorInNightmode(mActivity, color);
        } else {
            StatusBarUtil.setNavigationBarColor(mActivity, color);
        }
    }

    public void selectAll(boolean select) {
        if (select) {
            Logger.i(TAG, "select all");
            // Clearing first keeps the selection free of duplicates when everything is selected.
            mSelectedItems.clear();
            mSelectedItems.addAll(mAllItems);
        } else {
            Logger.i(TAG, "select none");
            mSelectedItems.clear();
        }
        updateSelectNum();
        // A full rebind is needed because every visible checkbox may change.
        notifyDataSetChanged();
    }

    private void updateActionbar(boolean isEditMode, int selectedNum) {
        ActionBar actionBar = mActivity.getActionBar();
        if (actionBar == null) {
            return;
        }
        if (isEditMode) {
            // With 0 selected the plain title is shown; with 3 selected the plural string gets 3
            // both as quantity and as format argument.
            actionBar.setTitle(selectedNum == 0 ? mActivity.getString(R.string.feedskit_bookmark_title_unselect) : mActivity.getResources().getQuantityString(R.plurals.feedskit_download_title_selected,
                    selectedNum, selectedNum));
            actionBar.setHomeAsUpIndicator(R.drawable.feedskit_appbar_cancel);
        } else {
            actionBar.setTitle(R.string.feedskit_favorites);
            actionBar.setHomeAsUpIndicator(R.drawable.feedskit_ic_appbar_back);
        }
    }

    private void updateMenu(boolean isEdit, int selectNum, int allNum) {
        // The menu can be null before the activity has built it, and then no items are updated.
        Menu menu = mActivity.getMenu();
        if (menu == null) {
            Logger.e(TAG, "menu is null return");
            return;
        }
        MenuItem itemEdit = menu.findItem(R.id.favorites_edit);
        MenuItem itemDel = menu.findItem(R.id.favorites_delete);
        MenuItem itemSelectAll = menu.findItem(R.id.select_all_favorites);
        MenuItem itemUnselectAll = menu.findItem(R.id.unselect_all_favorites);
        if (isEdit) {
            itemEdit.setVisible(false);
            itemDel.setVisible(true);
            // Delete stays visible in edit mode but is enabled only when at least one item is
            // selected.
            itemDel.setEnabled(selectNum != 0);
            // If every item is selected, for example 5 of 5, unselect all is offered instead of
            // select all; 0 of 0 also counts as equal.
            if (selectNum == allNum) {
                itemSelectAll.setVisible(false);
                itemUnselectAll.setVisible(true);
            } else {
                itemSelectAll.setVisible(true);
                itemUnselectAll.setVisible(false);
            }
        } else {
            itemDel.setVisible(false);
            itemSelectAll.setVisible(false);
            itemUnselectAll.setVisible(false);
            // Outside edit mode only the edit entry can show, and only when there are favorites.
            itemEdit.setVisible(allNum != 0);
        }
    }

    /**
     * Update currently selected number
     */
    public void updateSelectNum() {
        boolean isEdit = mActivityMode == ActivityMode.MODE_EDIT;
        int selectNum = mSelectedItems.size();
        int allNum = mAllItems.size();

        updateActionbar(isEdit, selectNum);
        updateMenu(isEdit, selectNum, allNum);

        // An empty list makes the navigation bar transparent; otherwise it takes the history
        // navigation color.
        setNavigationBarTransparent((allNum == 0));
    }

    public void setNavigationBarTransparent(boolean transparent) {
        setNavigationBarColor(transparent ? Color.TRANSPARENT
                : ContextCompat.getColor(mActivity, R.color.feedskit_history_navigation_bg));
    }

    public void deleteBookmarks() {
        // Works on a copy, so the ids and count shown in the dialog stay fixed even if the
        // selection changes while it is open.
        final List<NewsfeedFavorite> selectItems = new ArrayList<>(mSelectedItems);
        if (ListUtil.isEmpty(selectItems)) {
            Logger.e(TAG, "deleteBookmarks: no selected items");
            return;
        }

        String confirmText;
        final int size = selectItems.size();
        // One item uses a single string, and more use the plural form with the count, e.g. 4 gives
        // the plural for 4.
        if (size == 1) {
            confirmText = mActivity.getResources().getString(R.string.feedskit_favorite_delete);
        } else {
            confirmText = mActivity.getResources().getQuantityString(R.plurals.feedskit_favorites_delete,
                    size, size);
        }
        final List<String> ids = new ArrayList<>();
        for (NewsfeedFavorite item : selectItems) {
            ids.add(item.getLuid());
        }
        final NewsFeedDialog deleteDialog = new NewsFeedDialog(true);
        deleteDialog.setMessage(confirmText)
                .setPositive(mActivity.getResources().getString(R.string.feedskit_confirm_dialog_delete))
                .setNegative(mActivity.getResources().getString(R.string.feedskit_confirm_dialog_cancel));

        deleteDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                deleteDialog.dismiss();
                // Mode is reset before the deletion runs; the reload in setAllBookmarks resets it
                // again together with the selection.
                mActivityMode = ActivityMode.MODE_NORMAL;

                FeedsKitExecutors.instance().db().promise(() -> {
                    return FavoriteProvider.getInstance().deleteNewsfeedByLuidAndRebuidChain(ids);
                }).thenAcceptAsync(result -> {
                    // A null result or inner result stops here, so the list is not reloaded and
                    // keeps its current items.
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "deleteBookmarks: result is null");
                        return;
                    }
                    // One event id is reported for a single deletion and another for several.
                    if (size == 1) {
                        NewsCylaVel.instance().doReport(185, null);
                    } else if (size > 1) {
                        NewsCylaVel.instance().doReport(188, null);
                    }
                    // The remaining favorites are read in the async continuation, and only the UI
                    // update is posted to the UI thread.
                    List<NewsfeedFavorite> noDeleteValues = FavoriteProvider.getInstance()
                            .getAllFavoriteItems();
                    ThreadUtils.runOnUiThread(() -> {
                        setAllBookmarks(noDeleteValues);
                        setNavigationBarTransparent(noDeleteValues.isEmpty());
                    });
                });
                // The default call result decides whether the dialog handles the click further.
                return super.call();
            }
        });
        deleteDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        deleteDialog.show(mActivity);
    }

    /**
     * Set data source
     *
     * @param allItems allItems
     */
    public void setAllBookmarks(List<NewsfeedFavorite> allItems) {
        // Null is treated as an empty list, which shows the empty view and hides the edit entry.
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        // The selection is cleared because the old selected objects may not belong to the new data
        // set.
        mSelectedItems.clear();
        mAllItems.clear();
        mAllItems.addAll(allItems);
        mActivityMode = ActivityMode.MODE_NORMAL;
        mEmptyView.setVisibility(allItems.isEmpty() ? View.VISIBLE : View.GONE);
        updateSelectNum();
        notifyDataSetChanged();
    }

    void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        mStartDragListener = onStartDragListener;
    }

    public void setActivityMode(ActivityMode activityMode,
                         @Nullable NewsfeedFavorite selectedItem) {
        Logger.i(TAG, "setActivityMode: " + activityMode);
        // Switching modes always drops the previous selection and keeps at most the given item.
        mSelectedItems.clear();
        if (selectedItem != null) {
            mSelectedItems.add(selectedItem);
        }
        mActivityMode = activityMode;
        updateSelectNum();
        notifyDataSetChanged();
    }

    /**
     * After dragging and dropping, the Adapter changes the data
     *
     * @param fromItemPosition The from position
     * @param toItemPosition The target position
     */
    public void swapBookmark(int fromItemPosition, int toItemPosition) {
        // Changes only the order in mAllItems and issues no notify call; Collections.swap throws
        // IndexOutOfBoundsException if either position is outside the list.
        Collections.swap(mAllItems, fromItemPosition, toItemPosition);
    }
}
