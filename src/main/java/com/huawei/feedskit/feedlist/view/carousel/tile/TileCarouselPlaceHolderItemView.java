/*
 * A blank page that the tile carousel adapter appends after a lone record, so a one-record
 * carousel shows two slots. init inflates the placeholder layout matching the card's picture
 * shape, checking big-picture, then 4:3, then square, the same order the real item view uses.
 * refresh answers skin changes with a log line only.
 */
package com.huawei.feedskit.feedlist.view.carousel.tile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.skinloader.Refreshable;

public class TileCarouselPlaceHolderItemView extends FrameLayout implements Refreshable {
    private static final String TAG = "TileCarouselPlaceHolderItemView";

    public TileCarouselPlaceHolderItemView(@NonNull Context context) {
        super(context);
    }

    public TileCarouselPlaceHolderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TileCarouselPlaceHolderItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TileCarouselPlaceHolderItemView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called by the adapter right after inflation. Any type that is neither big-picture nor 4:3
     * falls back to the square layout.
     */
    public void init(int cardType) {
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_tile_card_place_holder_item_bigpic,
                    this, true);
        } else if (InfoFlowRecordUtils.isW4H3Pic(cardType)) {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_tile_card_place_holder_item_w4h3pic,
                    this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.feedskit_carousel_tile_card_place_holder_item_squarepic,
                    this, true);
        }
    }

    /**
     * Only logs the night-mode change; no child view is updated here.
     */
    @Override
    public void refresh() {
        Logger.i(TAG, "night mode change refresh");
    }
}
