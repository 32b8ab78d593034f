/*
 * Adds vertical spacing around card-style rows in the omnibox suggestion list. getItemOffsets asks
 * needsTopOffset and needsBottomOffset, which classify each row's view type through
 * OmniboxViewModel as normal, single-card or multi-card. Multi-card rows also compare group ids
 * with the previous row. A card group gets space above its first row, and below a card row that
 * ends the list or comes before a normal row. The top gap is 12 dp, or 8 dp for the first row
 * outside the pad layout, and the bottom gap is 8 dp.
 */
package com.huawei.browser.omnibox;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.Objects;

public class OmniboxItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "OmniboxItemDecoration";
    @Nullable
    private final OmniboxViewModel omniboxViewModel;
    @Nullable
    private final UiChangeViewModel uiChangeViewModel;

    public OmniboxItemDecoration(@Nullable OmniboxViewModel omniboxViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel) {
        this.omniboxViewModel = omniboxViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
    }

    public static OmniboxItemDecoration create(
            @Nullable OmniboxViewModel omniboxViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel) {
        return new OmniboxItemDecoration(omniboxViewModel, uiChangeViewModel);
    }

    /**
     * Only a non-normal row that is the last row or is followed by a normal row gets the gap. For
     * example, with types [card, card, normal] only position 1 qualifies.
     */
    public boolean needsBottomOffset(int position, @NonNull RecyclerView.Adapter<?> adapter) {
        if (this.omniboxViewModel == null) {
            Logger.error(TAG, "omniboxViewModel is null");
            return false;
        }
        int viewType = adapter.getItemViewType(position);
        // Normal view has no card
        if (this.omniboxViewModel.isOmniboxNormalView(viewType)) {
            return false;
        }

        int nextPosition = position + 1;
        if (nextPosition >= adapter.getItemCount()) {
            return true;
        }

        int nextViewType = adapter.getItemViewType(nextPosition);
        if (this.omniboxViewModel.isOmniboxNormalView(nextViewType)) {
            return true;
        }

        return false;
    }

    /**
     * Single-card rows always get the gap and normal rows never do. Multi-card rows get it when
     * they are first or their group id differs from the previous row's, so group ids [A, A, B]
     * give gaps at positions 0 and 2. Any other view type gets none.
     */
    public boolean needsTopOffset(int position, @NonNull RecyclerView.Adapter<?> adapter) {
        if (this.omniboxViewModel == null) {
            Logger.error(TAG, "omniboxViewModel is null");
            return false;
        }

        int viewType = adapter.getItemViewType(position);
        if (this.omniboxViewModel.isOmniboxNormalView(viewType)) {
            return false;
        }

        if (this.omniboxViewModel.isOmniboxSingleCardView(viewType)) {
            return true;
        }

        if (this.omniboxViewModel.isOmniboxMultiCardView(viewType)) {
            if (position == 0) {
                return true;
            }

            Object groupId = this.omniboxViewModel.getItemGroupId(position);
            Object preItemGroupId = this.omniboxViewModel.getItemGroupId(position - 1);
            return !Objects.equals(groupId, preItemGroupId);
        }

        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // Without the UI model neither offset is set, although the two checks themselves need only
        // the omnibox model.
        if (uiChangeViewModel == null) {
            return;
        }

        if (needsTopOffset(position, adapter)) {
            int dpCount = 12;
            // Position 0 outside the pad layout gets 8 dp; any other qualifying row, or position 0
            // on a pad, gets 12 dp.
            if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()) && position == 0) {
                dpCount = 8;
            }

            outRect.top = UIUtils.dp2px(parent.getContext(), dpCount);
        }

        if (needsBottomOffset(position, adapter)) {
            outRect.bottom = UIUtils.dp2px(parent.getContext(), 8.0F);
        }
    }
}
