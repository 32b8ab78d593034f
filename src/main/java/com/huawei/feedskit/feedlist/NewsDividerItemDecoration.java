/*
 * Reserves and paints the gaps between feed cards in a RecyclerView. getItemOffsets sets each
 * card's bottom gap. The default is a 1px line, or 0 between two pinned cards. It becomes an 8dp
 * band next to aggregated or channel-sourced content, and 8dp everywhere in the video channel. To
 * decide, it reads the record that follows the card in its adapter. For vertical lists only,
 * onDraw walks pairs of adjacent visible children from the bottom up and paints inside that gap: a
 * video-channel band, an aggregated-card band, or a thin line when the current card accepts one.
 * The single Paint is shared and recolored before each rectangle, so every draw sets its color
 * first.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.R;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.view.infoflow.BlockBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.HotListCarouselView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsSinglePicView;
import com.huawei.feedskit.feedlist.widget.NewsCardVerticalLayoutAdapter;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

/**
 * 快讯分割线
 *
 */
public class NewsDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "NewsDividerItemDecoration";

    /**
     * The orientation constants reuse LinearLayout's values, so a LinearLayoutManager orientation
     * can be passed straight in.
     */
    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;

    /**
     * Thickness in pixels of the thin line, and also the default bottom offset reserved under
     * every card.
     */
    private static final int DIVIDER_HEIGHT = 1;

    private static final int THE_LAST_LINE_DIVIDER = 2;

    /**
     * Converted from 8dp once per instance, and used both as the reserved offset and as the
     * painted band height, so the gap and the band stay equal.
     */
    private final int sourceAcDividerHeight = DensityUtil.dp2px(8.0F);

    private final int sourceVideoChannelDividerHeight = DensityUtil.dp2px(8.0F);

    /**
     * Pixel amount (8dp) by which a carousel card's divider is lifted above the card's bottom
     * edge.
     */
    private final int hotListCarouselView = DensityUtil.dp2px(8.0F);

    /**
     * Only HORIZONTAL_LIST or VERTICAL_LIST, as enforced by setOrientation; it picks which side of
     * outRect gets the gap and whether onDraw paints at all.
     */
    private int mOrientation;

    /**
     * Pixels trimmed from both ends of thin lines, and of aggregated bands on tablet-like layouts;
     * video bands ignore it.
     */
    private int mInset;

    private int mDividerColor;

    private int mSourceAcDividerColor;

    /**
     * One FILL paint is reused for every rectangle, so each branch must set its color before
     * drawing.
     */
    private Paint mPaint;
    /**
     * When set, no line is drawn under a first visible child whose measured height is 0.
     */
    private boolean isLocalCityHide;
    /**
     * When true, this overrides every other spacing and drawing rule with the video-channel band.
     */
    private boolean mIsVideoChannel;
    private int mSourceVideoChannelDividerColor;

    /**
     * Constructor.
     *
     * @param context         应用上下文
     * @param orientation     方向  VERTICAL or HORIZONTAL
     * @param inset           分割线两头缩进的尺寸
     * @param isLocalCityHide 是否隐藏当地城市
     * @param isVideoChannel  是否是视频大渠道
     */
    public NewsDividerItemDecoration(Context context, int orientation, int inset, boolean isLocalCityHide,
        boolean isVideoChannel) {
        this.mInset = inset;
        // Colors are resolved to ints once here and kept; a later resource change does not reach
        // this instance.
        mDividerColor = ResourcesUtil.getColor(context, R.color.feedskit_split_line_color);
        mSourceAcDividerColor = ResourcesUtil.getColor(context, R.color.emui_color_subheader_divider);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        this.isLocalCityHide = isLocalCityHide;
        mIsVideoChannel = isVideoChannel;
        mSourceVideoChannelDividerColor
            = ResourcesUtil.getColor(context, R.color.feedskit_video_channel_split_line_color);
        // Called last and routed through validation rather than assigning mOrientation directly.
        setOrientation(orientation);
    }

    /**
     * Lets block views, which are not InfoFlowViews, still qualify for a divider in drawVertical.
     */
    private boolean checkBlockItemView(View child) {
        return child instanceof BlockBaseView;

    }

    /**
     * Starts at childCount - 2 and pairs child i with child i + 1, so the last visible child never
     * gets a divider and fewer than two children draws nothing. Each divider begins at the child's
     * bottom plus its bottom margin, which is where the gap from getItemOffsets starts.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Dividers span the parent's content width between its left and right padding, before any
        // indentation.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = childCount - 2; i >= 0; i--) {
            View child = parent.getChildAt(i);
            View regularItemViewAtNextPosition = parent.getChildAt(i + 1);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

            // Without RecyclerView params the bottom margin can't be read, so the child is logged
            // and skipped.
            if (!(layoutParams instanceof RecyclerView.LayoutParams)) {
                Logger.e(TAG, "layoutParams not instanceof RecyclerView.LayoutParams");
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            int top;
            // For example, a carousel with bottom 500, margin 0 and 8dp = 24px gets top 476, which
            // is inside the card.
            if (isHotListCarouselView(child)) {
                top = child.getBottom() + params.bottomMargin - hotListCarouselView;
            } else {
                top = child.getBottom() + params.bottomMargin;
            }
            // Only the thin-line branch uses this 1px bottom; the bands compute their own bottoms.
            int bottom = top + DIVIDER_HEIGHT;

            InfoFlowBaseView prev;
            InfoFlowBaseView next;

            View preItem = null;
            // The first visible child has no visible predecessor, so preItem stays null for it.
            if (i > 0) {
                preItem = parent.getChildAt(i - 1);
            }

            next = ClassCastUtils.cast(regularItemViewAtNextPosition, InfoFlowBaseView.class);
            prev = ClassCastUtils.cast(preItem, InfoFlowBaseView.class);
            // This runs before any of the skips below, so each card except the last visible one is
            // told its neighbours on every pass, whether or not a divider follows.
            if (child instanceof NewsCardVerticalLayoutAdapter) {
                NewsCardVerticalLayoutAdapter cv = (NewsCardVerticalLayoutAdapter) child;
                cv.adjustForNeighbour(prev, next);
            }

            InfoFlowView infoFlowView
                = child instanceof InfoFlowView ? (InfoFlowView) child : null;
            boolean ifIsBlockItem = false;
            if (infoFlowView == null) {
                ifIsBlockItem = checkBlockItemView(child);
            }
            // Only non-pinned InfoFlowViews and block views go on; pinned cards and all other
            // views get nothing drawn.
            if (!ifIsBlockItem && (infoFlowView == null || infoFlowView.isTop())) {
                continue;
            }

            // No divider is drawn directly above a carousel.
            if (isHotListCarouselView(regularItemViewAtNextPosition)) {
                continue;
            }

            // 是否隐藏卡片之间的间隔线
            if (hideDivider(child, regularItemViewAtNextPosition)) {
                continue;
            }

            // Indentation comes from the column container width; the two variants pass 15 and 9 to
            // getIndentation2px.
            int newsContentPadding = ColumnContainerWidthHelper.getViewWidthDp(parent.getContext(), true, true);
            final int paddingHint15 = ColumnContainerUtil.getIndentation2px(parent.getContext(), newsContentPadding,
                15);
            // The video channel takes priority over the aggregated and thin-line cases, painting
            // its own color over the full 8dp gap.
            if (mIsVideoChannel) {
                int videoPaddingHint9
                    = ColumnContainerUtil.getIndentation2px(parent.getContext(), newsContentPadding, 9);
                int videoBottom = top + sourceVideoChannelDividerHeight;
                mPaint.setColor(mSourceVideoChannelDividerColor);
                c.drawRect(left + videoPaddingHint9, top, right - videoPaddingHint9, videoBottom,
                    mPaint);
            } else if (isSetAggregatedCardDivider(child, regularItemViewAtNextPosition)) {
                // 设置聚合卡分割线
                int acCardBottom = top + sourceAcDividerHeight;
                mPaint.setColor(mSourceAcDividerColor);
                // 平板形态下两端额外缩进
                if (DeviceUtils.isPadFacade(MultiWindowManager.getInstance()
                    .isAppFoldScreenExpand(), parent.getContext())) {
                    c.drawRect(left + paddingHint15 + mInset, top, right - paddingHint15 - mInset, acCardBottom,
                        mPaint);
                } else if (MultiWindowManager.getInstance().isAppFoldScreenExpand()) {
                    c.drawRect(left, top, right, acCardBottom, mPaint);
                } else {
                    c.drawRect(left + paddingHint15, top, right - paddingHint15, acCardBottom, mPaint);
                }
            } else {
                InfoFlowBaseView curItem = ClassCastUtils.cast(child, InfoFlowBaseView.class);
                // The thin line needs both cards to be InfoFlowBaseView and the current card to
                // accept the next one through showDivideLine.
                if (curItem == null || next == null || !curItem.showDivideLine(next)) {
                    continue;
                }

                int measuredHeight = child.getMeasuredHeight();
                // The i == 0 check only matches the topmost visible child, not the adapter's first
                // item.
                if (i == 0 && isLocalCityHide && measuredHeight == 0) {
                    continue;
                }

                mPaint.setColor(mDividerColor);
                c.drawRect(left + mInset + paddingHint15, top, right - mInset - paddingHint15, bottom,
                    mPaint);
            }
        }
    }

    private boolean isHotListCarouselView(View current) {
        return current instanceof HotListCarouselView;
    }

    @Nullable
    private static String getAcDtype(@NonNull InfoFlowRecord record) {
        String sectionInfoString = record.getSectionInfo();
        SectionInfo sectionInfo = GsonUtils.instance().fromJson(sectionInfoString, SectionInfo.class);
        if (sectionInfo == null) {
            return "";
        }
        AcInfo acInfo = sectionInfo.getAcInfo();
        if (acInfo == null) {
            return "";
        }

        return acInfo.getAcDType();
    }

    /**
     * 计算出插入子视图的空间大小.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     */
    private void getItemOffsetsInNormalMode(@NonNull Rect outRect, @NonNull View view) {
        // A view that is not an InfoFlowView leaves every flag false, so it keeps 1px (8dp in the
        // video channel).
        InfoFlowView curInfoFlowView = null;
        if (view instanceof InfoFlowView) {
            curInfoFlowView = (InfoFlowView) view;
        }
        boolean isTop = curInfoFlowView != null && curInfoFlowView.isTop();
        boolean nextIsTop = isNextTop(curInfoFlowView);
        boolean isAggregatedCard = curInfoFlowView != null && curInfoFlowView.isAggregatedCard();
        boolean nextIsSourceAc = isNextSourceAc(curInfoFlowView);
        boolean nextIsSourceAcHead = isNextSourceAcHead(curInfoFlowView);
        // Starts at 1px, and two consecutive pinned cards drop to 0, but the branches below can
        // still replace that value.
        int curItemBottomSpace = DIVIDER_HEIGHT;
        if (isTop && nextIsTop) {
            // 都是置顶卡片，没有底部空余
            curItemBottomSpace = 0;
        }
        // Priority runs from the video channel, to a non-aggregated card above channel content, to
        // an aggregated card above non-channel content or a channel item showing its head. For
        // example, an aggregated card followed by channel content without a head matches none of
        // these and keeps 1px, or 0 if both are pinned.
        if (mIsVideoChannel) {
            // 判断是否是视频大渠道,视频大渠道设置分割线
            curItemBottomSpace = sourceVideoChannelDividerHeight;
        } else if (!isAggregatedCard && nextIsSourceAc) {
            // 非聚合卡下方是大渠道内容时放间隔线
            curItemBottomSpace = sourceAcDividerHeight;
        } else if (isAggregatedCard && (!nextIsSourceAc || nextIsSourceAcHead)) {
            // 聚合卡下方不是大渠道内容，或是显示头部的大渠道内容时，设置底部间距
            curItemBottomSpace = sourceAcDividerHeight;
        }

        // Vertical lists put the gap under the card and horizontal lists put it to the right; only
        // vertical lists are ever painted.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, curItemBottomSpace);
        } else {
            outRect.set(0, 0, curItemBottomSpace, 0);
        }
    }

    /**
     * Only a pair of InfoFlowViews can hide the line; if either side is another kind of view this
     * returns false and the line stays.
     */
    private boolean hideDivider(@Nullable View curItem, @Nullable View nextItem) {
        InfoFlowView curInfoFlowView = curItem instanceof InfoFlowView ? ((InfoFlowView) curItem) : null;
        InfoFlowView nextInfoFlowView = nextItem instanceof InfoFlowView ? ((InfoFlowView) nextItem) : null;
        if (curInfoFlowView == null || nextInfoFlowView == null) {
            return false;
        }
        // 当前与下一条都是单图卡片时，不隐藏分割线
        if (curInfoFlowView instanceof NewsSinglePicView && nextInfoFlowView instanceof NewsSinglePicView) {
            return false;
        }
        // 当前与下一条都是大渠道内容，且下一条不显示头部，则隐藏二者之间的横线
        return curInfoFlowView.isAcSource() && nextInfoFlowView.isAcSource() && !nextInfoFlowView.isShowAcHead();
    }

    /**
     * Looks up the record after this card's adapter position, and returns true only if its
     * recommend field equals the string "0". A missing adapter, data, item or record gives false.
     */
    private boolean isNextTop(@Nullable InfoFlowView infoFlowView) {
        if (infoFlowView == null) {
            return false;
        }
        InfoFlowAdapterDelegate newsFeedAdapter = infoFlowView.getNewsAdapter();
        if (newsFeedAdapter == null) {
            return false;
        }
        if (ListUtil.isEmpty(newsFeedAdapter.getData())) {
            return false;
        }

        BaseBlockRecord nextBaseBlockRecord = newsFeedAdapter.getItem(infoFlowView.getPosition() + 1);
        if (nextBaseBlockRecord == null) {
            return false;
        }
        InfoFlowRecord nextRecord = nextBaseBlockRecord.getInfoFlowRecord();
        if (nextRecord == null) {
            return false;
        }
        return TextUtils.equals("0", nextRecord.getRecommend());
    }

    /**
     * Selects the aggregated band in drawVertical. It is true at a boundary into or out of
     * aggregated cards, or between two aggregated cards when the lower one shows its head. For
     * example, an aggregated card above another aggregated card without a head returns false and
     * falls through to the thin-line check.
     */
    private boolean isSetAggregatedCardDivider(@Nullable View curItem, @Nullable View nextItem) {
        InfoFlowView curInfoFlowView = curItem instanceof InfoFlowView ? ((InfoFlowView) curItem) : null;
        InfoFlowView nextInfoFlowView = nextItem instanceof InfoFlowView ? ((InfoFlowView) nextItem) : null;
        if (curInfoFlowView == null || nextInfoFlowView == null) {
            return false;
        }
        // 下方是聚合卡，则设置间隔线
        if (!curInfoFlowView.isAggregatedCard() && nextInfoFlowView.isAggregatedCard()) {
            return true;
        }

        // 当前是聚合卡，下一条不是聚合卡或显示头部，则设置间隔线
        if (curInfoFlowView.isAggregatedCard() && (!nextInfoFlowView.isAggregatedCard() || nextInfoFlowView
            .isShowAcHead())) {
            return true;
        }
        return false;
    }

    /**
     * True only when the next adapter record has a non-empty AC uuid, a non-zero inner position,
     * and a dtype equal to "80" or "82". Every missing link in the lookup yields false.
     */
    public static boolean isNextSourceAc(@Nullable InfoFlowView infoFlowView) {
        if (infoFlowView == null) {
            return false;
        }
        InfoFlowAdapterDelegate newsFeedAdapter = infoFlowView.getNewsAdapter();
        if (newsFeedAdapter == null) {
            return false;
        }
        if (ListUtil.isEmpty(newsFeedAdapter.getData())) {
            return false;
        }

        BaseBlockRecord nextBaseBlockRecord = newsFeedAdapter.getItem(infoFlowView.getPosition() + 1);
        if (nextBaseBlockRecord == null) {
            return false;
        }
        InfoFlowRecord nextRecord = nextBaseBlockRecord.getInfoFlowRecord();
        if (nextRecord == null) {
            return false;
        }
        if (StringUtils.isEmpty(nextRecord.getAcUuid())) {
            return false;
        }
        // 0 不是大渠道内容,非0 是大渠道内容
        if (nextRecord.getAcInnerPos() == 0) {
            return false;
        }
        // When the first comparison fails, the JSON is parsed a second time for the second
        // comparison.
        return StringUtils.equals(NewsDividerItemDecoration.getAcDtype(nextRecord), "80") || StringUtils.equals(
            NewsDividerItemDecoration.getAcDtype(nextRecord), "82");
    }

    /**
     * 下一条是否显示大渠道头部且不显示分区标题
     *
     * @param infoFlowView 当前卡片
     * @return true 是
     */
    public static boolean isNextSourceAcHead(@Nullable InfoFlowView infoFlowView) {
        if (infoFlowView == null) {
            return false;
        }
        InfoFlowAdapterDelegate newsFeedAdapter = infoFlowView.getNewsAdapter();
        if (newsFeedAdapter == null) {
            return false;
        }
        if (ListUtil.isEmpty(newsFeedAdapter.getData())) {
            return false;
        }

        // This is the same next-record lookup as isNextSourceAc, so both depend on getPosition
        // matching the adapter index.
        BaseBlockRecord nextBaseBlockRecord = newsFeedAdapter.getItem(infoFlowView.getPosition() + 1);
        if (nextBaseBlockRecord == null) {
            return false;
        }
        InfoFlowRecord nextRecord = nextBaseBlockRecord.getInfoFlowRecord();
        if (nextRecord == null) {
            return false;
        }
        // The head flag must be non-zero and the section-title flag must be exactly 0; for
        // example, head 1 with title 1 gives false.
        if (nextRecord.getShowAcHead() == 0) {
            return false;
        }
        return nextRecord.getShowSectionTitle() == 0;
    }

    /**
     * Get list item offsets.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  The source RecyclerView for this ItemDecoration
     * @param state   The current RecyclerView.State for the scrolling calculation.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        // Parent and state are ignored; the offsets depend only on the view, its adapter data and
        // this decoration's flags.
        getItemOffsetsInNormalMode(outRect, view);
    }

    /**
     * Draws the dividers when the list is vertical.
     *
     * @param c      Canvas to draw the dividers on
     * @param parent The RecyclerView being decorated
     * @param state  State related to current RecyclerView
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal lists get offsets but no painted dividers.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        }
    }

    /**
     * Set the orientation of the list; an unknown value falls back to vertical.
     *
     * @param orientation Incoming RecyclerView orientation
     */
    public final void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            mOrientation = VERTICAL_LIST;
            return;
        }

        mOrientation = orientation;
    }
}
