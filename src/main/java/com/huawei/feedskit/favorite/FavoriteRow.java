/*
 * A FrameLayout row that, once inflated, finds its title, drag handle and checkbox and handles its
 * own clicks, long clicks and checkbox clicks. Each event goes to a listener supplied by
 * FavoriteItemsAdapter together with the position stored by setPosition. setBookmarkId fills in
 * the title and shows or hides the edit widgets.
 */
package com.huawei.feedskit.favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;

/**
 * 收藏页面的item
 *
 */
public class FavoriteRow extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "FavoriteRow";

    /**
     * Passed to listeners if a click arrives before any setPosition call.
     */
    public static final int INVALID_POSITION = -1;

    @Nullable
    protected TextView mTitleView;

    @Nullable
    protected ImageView mMoveImageView;

    @Nullable
    protected CheckBox mSelectedCheckBox;

    @Nullable
    private FavoriteItemsAdapter.OnRowClickListener mRowClickListener;

    @Nullable
    private FavoriteItemsAdapter.OnRowLongClickListener mRowLongClickListener;

    /**
     * Set on each bind and sent with every click so the adapter can find the item again.
     */
    private int mPosition = INVALID_POSITION;

    public FavoriteRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteRow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public FavoriteRow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * set row listener
     *
     * @param listener rowListener
     */
    public void setRowClickListener(FavoriteItemsAdapter.OnRowClickListener listener) {
        mRowClickListener = listener;
    }

    @Override
    public void onClick(@Nullable View view) {
        // Without a registered listener the click does nothing.
        if (mRowClickListener != null) {
            mRowClickListener.onRowClickListener(view, mPosition);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleView = findViewById(R.id.title);
        mMoveImageView = findViewById(R.id.img_edit);
        mSelectedCheckBox = findViewById(R.id.checkbox_favorite);
        setOnClickListener(this);
        setOnLongClickListener(this);
        // A tap on the checkbox goes through onClick with the checkbox as the view, so the
        // adapter's lookup by the checkbox id finds the checkbox itself and toggles the selection
        // as a row tap would.
        ViewUtils.setOnClickListener(mSelectedCheckBox, (view) -> onClick(FavoriteRow.this.mSelectedCheckBox));
    }

    /**
     * set long click
     *
     * @param listener row long listener
     */
    public void setRowLongClickListener(FavoriteItemsAdapter.OnRowLongClickListener listener) {
        mRowLongClickListener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        if (mRowLongClickListener != null) {
            mRowLongClickListener.onRowLongClickListener(view, mPosition);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * set bookmark by attrs
     *
     * @param itemRecord item record
     * @param isEdit edit or not
     * @param isSelected selected
     */
    public void setBookmarkId(NewsfeedFavorite itemRecord, boolean isEdit, boolean isSelected) {
        if (itemRecord == null) {
            Logger.e(TAG, "itemRecord is null");
            return;
        }
        ViewUtils.setText(mTitleView, itemRecord.getTitle());
        // The drag handle and checkbox appear only in edit mode.
        if (isEdit) {
            ViewUtils.setViewVisibility(mMoveImageView, VISIBLE);
            ViewUtils.setViewVisibility(mSelectedCheckBox, VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mMoveImageView, GONE);
            ViewUtils.setViewVisibility(mSelectedCheckBox, GONE);
        }

        // The checked state is set even while the checkbox is hidden, so a reused row shows no
        // stale tick.
        setChecked(isSelected);
    }

    public void setChecked(boolean isSelected) {
        if (mSelectedCheckBox != null) {
            mSelectedCheckBox.setChecked(isSelected);
        }
    }

    public void setPosition(int pos) {
        this.mPosition = pos;
    }
}
