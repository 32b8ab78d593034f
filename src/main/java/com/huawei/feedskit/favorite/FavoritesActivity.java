/*
 * Shows the saved favorites in a list and lets the user enter an edit mode to select, delete or
 * reorder entries, and saves a reorder once a drag ends. onCreate sets up the views, adapter,
 * night mode and layout, starts a load on the database executor, and registers an observer so
 * later additions or deletions reload the whole list; onDestroy unregisters it. Loads run off the
 * UI thread and post their results back with ThreadUtils.runOnUiThread to switch between the
 * loading, error and list views. The drag callback shares fromPosition and fromItem with the
 * activity: onSelectedChanged writes them when a drag starts and clearView reads them when it
 * ends.
 */
package com.huawei.feedskit.favorite;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.widget.WrapContentLinearLayoutManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.RingScreenUtils;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

/**
 * Respond to the operation on the Favorites page.
 */
public class FavoritesActivity extends BaseAppCompatActivity {
    private static final String TAG = "FavoritesActivity";

    private ConstraintLayout mConstraintLayout;

    private HwRecyclerView mRecyclerView;

    private FavoriteItemsAdapter mAdapter;

    private LinearLayout mLoadingView;

    private LinearLayout mErrorView;

    private FrameLayout mFrameLayout;

    /**
     * Adapter position where the current drag started, written by onSelectedChanged and compared
     * with the drop position in clearView.
     */
    private int fromPosition;

    /**
     * Favorite found at fromPosition when the drag started; clearView skips persisting the move
     * while this is null.
     */
    @Nullable
    private NewsfeedFavorite fromItem;

    /**
     * Stays null until onCreateOptionsMenu has inflated the menu, and is handed out through
     * getMenu.
     */
    @Nullable
    private Menu mMenu;

    /**
     * Both callbacks reload the complete list rather than patching it, and
     * FavoritesObserverManager delivers them on the UI thread.
     */
    private FavoritesObserver mFavoritesObserver = new FavoritesObserver() {
        @Override
        public void favoritesAdded() {
            initData();
        }

        @Override
        public void favoritesDeleted() {
            initData();
        }
    };

    /**
     * Must run after initView, because it attaches to mRecyclerView.
     */
    private void initAdapter() {
        Logger.i(TAG, "initAdapter");
        mAdapter = new FavoriteItemsAdapter(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new FavoriteItemTouchHelperCallback());
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Drags start only through this listener, since isLongPressDragEnabled returns false.
        mAdapter.setOnStartDragListener(itemTouchHelper::startDrag);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter.setNavigationBarTransparent(true);
    }

    private void initData() {
        Logger.i(TAG, "initData");
        // The query runs on the database executor; a null result or a null payload shows the error
        // view instead of the list, and that view retries the load when tapped.
        FeedsKitExecutors.instance().db().promise(() -> FavoriteProvider.getInstance().getAllFavoriteItems())
                .thenAcceptAsync(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "find getAllFavoriteItems error");
                        ThreadUtils.runOnUiThread(() -> {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        });
                        return;
                    }
                    // View changes are posted to the UI thread because the callback may run on a
                    // background thread.
                    ThreadUtils.runOnUiThread(() -> {
                        mLoadingView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.GONE);
                        mAdapter.setAllBookmarks((List) result.getResult());
                    });
                });
    }

    private void initNightMode() {
        Logger.i(TAG, "initNightMode");
        // Only night mode adds the translucent view; onBackPressed removes it under the same
        // condition.
        if (NightModeManager.isNightMode()) {
            NightModeManager.addTranslucentView(this);
            NightModeManager.setStatusBarColor(this);
        }
    }

    private void initView() {
        Logger.i(TAG, "initView");
        mConstraintLayout = findViewById(R.id.favorites_main);
        mFrameLayout = findViewById(R.id.list_content);
        // Needs mFrameLayout, so it must follow that lookup.
        RingScreenUtils.getInstance(getApplicationContext())
                .setDisplaySideMode(FavoritesActivity.this, mFrameLayout);
        mLoadingView = findViewById(R.id.loading_view);
        mRecyclerView = findViewById(R.id.favorites_items_list);
        mErrorView = findViewById(R.id.error_view);
        // Tapping the error view reruns the same load as onCreate.
        mErrorView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                Logger.i(TAG, "retry initData");
                initData();
            }
        });
    }

    /**
     * Runs from onCreate, onConfigurationChanged and onMultiWindowModeChanged. The adapter check
     * matters because onCreate can return before initAdapter, leaving mAdapter null when a later
     * configuration change arrives.
     */
    private void resetLayoutParams() {
        DisplayModeManager.getInstance().resetOrientationMode(this);
        if (NotchManager.shouldShowStatusBar(this)) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
        if (mAdapter != null) {
            // The footer is shown only when isPortraitWithMultiWindow reports true for the current
            // window.
            mAdapter.setShowFooterView(OrientationUtil.isPortraitWithMultiWindow(this));
        }
    }

    @Nullable
    public Menu getMenu() {
        return mMenu;
    }

    /**
     * Listener of back button
     */
    @Override
    public void onBackPressed() {
        // While in edit mode, back only returns the list to normal mode and keeps the activity
        // open.
        if (mAdapter != null && mAdapter.getActivityMode() == FavoriteItemsAdapter.ActivityMode.MODE_EDIT) {
            mAdapter.setActivityMode(FavoriteItemsAdapter.ActivityMode.MODE_NORMAL, null);
            return;
        }
        if (NightModeManager.isNightMode()) {
            NightModeManager.removeTranslucentView(this);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Configuration change processing
     *
     * @param newConfig new Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutParams();
        NotchManager.notchAdaptedonConfigurationChanged(this, mConstraintLayout);
    }

    /**
     * Sets the layout and the action bar, initializes the views, list and data,
     * and registers the favorites observer.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here leaves every view and the adapter unset, and no observer is registered.
        if (!(NewsFeedUiSDK.isInitialized())) {
            Logger.i(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(this.getApplicationContext(), getWindow());
        setContentView(R.layout.feedskit_favorites_activity);
        ActionBar actionBar = getActionBarWrapper();
        // Returning here skips view, adapter and data setup and observer registration, although
        // the layout is already set.
        if (actionBar == null) {
            Logger.e(TAG, "actionBar error");
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        initView();
        initAdapter();
        initNightMode();
        // Placed after initAdapter, so the footer setting reaches the adapter on the first pass.
        resetLayoutParams();
        NotchManager.notchWithActionbar(this, mConstraintLayout);
        initData();
        // Registered after the first load is started; any later add or delete triggers another
        // full load.
        FavoritesObserverManager.getInstance().addObserver(mFavoritesObserver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            Logger.e(TAG, "menu is null.");
            return false;
        }
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.feedskit_favorites_menu, menu);
        mMenu = menu;
        // Called only after mMenu is stored, so getMenu returns this menu during the call.
        mAdapter.updateSelectNum();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFavoritesObserver != null) {
            // The field is cleared after removal, so a repeated onDestroy does not remove the
            // observer again.
            FavoritesObserverManager.getInstance().removeObserver(mFavoritesObserver);
            mFavoritesObserver = null;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        resetLayoutParams();
        NotchManager.notchAdaptedonConfigurationChanged(this, mConstraintLayout);
    }

    /**
     * Listener of option menu
     *
     * @param item menu item
     * @return menu operation result
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Logger.e(TAG, "menu item error");
            return false;
        }
        int itemId = item.getItemId();
        // The home arrow behaves like back, so edit mode is left before the activity closes.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.favorites_edit) {
            mAdapter.setActivityMode(FavoriteItemsAdapter.ActivityMode.MODE_EDIT, null);
            return true;
        } else if (itemId == R.id.favorites_delete) {
            mAdapter.deleteBookmarks();
            return true;
        } else if (itemId == R.id.select_all_favorites) {
            mAdapter.selectAll(true);
            return true;
        } else if (itemId == R.id.unselect_all_favorites) {
            mAdapter.selectAll(false);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Implement the ItemTouchHelperCallback callback to store the dragging operation
     */
    public class FavoriteItemTouchHelperCallback extends ItemTouchHelper.Callback {
        /**
         * Start of the most recent single step in onMove, unlike the outer fromPosition, which
         * keeps where the whole drag began.
         */
        private int mFromPosition;

        /**
         * Target of the most recent single step in onMove.
         */
        private int mToPosition;

        /**
         * Called when the drag ends; stores the new position of the dragged favorite.
         *
         * @param recyclerView Recycler View
         * @param viewHolder View Holder
         */
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Undoes the elevation that onSelectedChanged raised while dragging.
            ViewCompat.setTranslationZ(viewHolder.itemView, 0);
            final int toPosition = viewHolder.getAdapterPosition();
            Logger.i(TAG, "clearView: toPosition: " + toPosition);
            // A drop at the starting position changes nothing, so nothing is saved.
            if (FavoritesActivity.this.fromPosition == toPosition) {
                Logger.i(TAG, "clearView: invalid move");
                return;
            }
            if (FavoritesActivity.this.fromItem == null) {
                Logger.e(TAG, "clearView: invalid item");
                return;
            }
            // Rebinds every row after the drop so the list matches the reordered data.
            FavoritesActivity.this.mAdapter.notifyDataSetChanged();
            // Persisted on the database executor. The task uses copies taken here because a new
            // drag start can reassign the shared fields.
            final NewsfeedFavorite movedItem = FavoritesActivity.this.fromItem;
            final int startPosition = FavoritesActivity.this.fromPosition;
            FeedsKitExecutors.instance().db().submit(() -> {
                if (movedItem == null) {
                    Logger.e(TAG, "fromItem is null");
                    return;
                }
                NewsFeedUiSDK.getNewsFeedUiSDK().moveFavoriteInSameFolder(movedItem.getLuid(), toPosition,
                        toPosition > startPosition);
            });
        }

        /**
         * Allows dragging up and down, no swiping.
         *
         * @param recyclerView Recycler View
         * @param viewHolder View Holder
         * @return movement flags
         */
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Only up and down are drag directions, and the zero swipe flags disable swiping.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        /**
         * Obtain the long-hold-drag setting.
         *
         * @return long hold drag setting
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        /**
         * Sliding setting
         *
         * @return item view swipe enabled
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        /**
         * Obtain the view to which this ViewHolder belongs, and the view to which this ViewHolder is to be moved to the
         * current position of the project. Then, exchange the data positions of the two views in onMove.
         *
         * @param recyclerView Recycler View
         * @param viewHolder View Holder
         * @param target View Holder
         * @return on move result
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                @NonNull RecyclerView.ViewHolder target) {
            // view type 2 is not a movable favorite item
            if (target.getItemViewType() == 2) {
                return false;
            }
            // Moves the item one adjacent swap at a time, so everything in between shifts by one.
            // Example: from 1 to 4 swaps (1,2), (2,3), (3,4); the item ends at 4 and the former
            // items 2 to 4 move up to 1 to 3.
            mFromPosition = viewHolder.getAdapterPosition();
            mToPosition = target.getAdapterPosition();
            if (mFromPosition < mToPosition) {
                for (int i = mFromPosition; i < mToPosition; i++) {
                    mAdapter.swapBookmark(i, i + 1);
                }
            } else {
                for (int i = mFromPosition; i > mToPosition; i--) {
                    // swap data
                    mAdapter.swapBookmark(i, i - 1);
                }
            }
            // A single move notification animates the row while the swaps above have already
            // reordered the data.
            mAdapter.notifyItemMoved(mFromPosition, mToPosition);
            return true;
        }

        /**
         * Swipe this ViewHolder
         *
         * @param viewHolder View Holder
         * @param direction Swipe direction
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * Raises the selected item and records the position and item where the drag starts.
         *
         * @param viewHolder The new ViewHolder that is being dragged
         * @param actionState One of {@link ItemTouchHelper#ACTION_STATE_IDLE},
         * {@link ItemTouchHelper#ACTION_STATE_SWIPE} or
         * {@link ItemTouchHelper#ACTION_STATE_DRAG}.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag ends, ItemTouchHelper passes a null holder with the idle state;
            // returning early keeps the drag-start values for clearView.
            if (viewHolder == null) {
                Logger.e(TAG, "onSelectedChanged: viewHolder invalid");
                return;
            }
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Lifts the row to elevation 15 while it is dragged; clearView sets it back to 0.
                ViewCompat.setTranslationZ(viewHolder.itemView, 15);
            }
            FavoritesActivity.this.fromPosition = viewHolder.getAdapterPosition();
            Logger.i(TAG, "onSelectedChanged: fromPosition: " + FavoritesActivity.this.fromPosition);
            // Reads the item before any onMove swap, so it is the favorite that was picked up.
            FavoritesActivity.this.fromItem = FavoritesActivity.this.mAdapter.getItem(FavoritesActivity.this.fromPosition);
            // The superclass is called last, after the drag-start values are recorded.
            super.onSelectedChanged(viewHolder, actionState);
        }
    }
}
