/*
 * Computes where a bubble popup appears next to an anchor view: the popup's left X, its Y, the
 * arrow's X measured from the popup's left edge, whether it opens upward, and whether the arrow is
 * centered. Both public position methods read anchor location, anchor size and popup width from
 * the parameters, take the usable width from the activity's decor view, and flag anchors near
 * either window edge. They then send popup X and arrow X through matching branches: an
 * edge-clamped calculation in center mode, otherwise separate rules below and above 600 dp. Y is
 * the anchor's bottom, or for upward bubbles the distance from the window bottom to the anchor's
 * top.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.popupwindow.BubblePopupPosition;
import com.huawei.hicloud.framework.popupwindow.BubblePopupWindowParameters;
import com.huawei.hicloud.log.Logger;

public class BubblePopupHelper {
    private static final String TAG = "BubblePopupHelper";
    /**
     * Subtracted from the anchor's bottom when the anchor is an ImageView, so a downward bubble
     * starts 6 dp above that image's measured bottom edge.
     */
    private static final int PADDING_BOTTOM_FEEDBACK = DensityUtil.dp2px(6.0f);
    /**
     * Used only by isUpwardDisplay: subtracting it from the anchor height adds 20 dp to the space
     * counted below the anchor, which tilts the choice toward opening downward.
     */
    private static final int BOTTOM_BACKGROUND_OFFSET = DensityUtil.dp2px(20.0f);
    /**
     * Inset between the bubble's edge and its arrow in the edge and thirds layouts; together with
     * LIMIT_MARGIN it sets the 22 dp band that marks an anchor as touching the left or right edge.
     */
    private static final int POP_UP_RADIAN_DISTANCE = DensityUtil.dp2px(16.0f);

    /**
     * 气泡顶部三角形指示箭头的偏差（已包括边距）
     */
    public static final int POP_UP_ARROW_HEAD = DensityUtil.dp2px(28.0f);

    /**
     * 气泡顶部三角形指示箭头的宽度
     */
    public static final int HW_BUBBLE_LAYOUT_ARROW_HEAD = DensityUtil.dp2px(22.0f);
    /**
     * Gap kept between the bubble and the window edge when a non-center layout pins the bubble to
     * that edge.
     */
    private static final int LIMIT_MARGIN = DensityUtil.dp2px(6.0f);
    /**
     * This and the next two are subtracted from the scaled window width in
     * getBubblePopupWindowWidth, for windows of at least 840 dp, 600 to 839 dp, and narrower
     * windows respectively.
     */
    private static final int COLUMNS_36 = DensityUtil.dp2px(36.0f);
    private static final int COLUMNS_42 = DensityUtil.dp2px(42.0f);
    private static final int COLUMNS_48 = DensityUtil.dp2px(48.0f);

    /**
     * 通过上下文获取包含的Activity
     * @param view view
     * @return Activity
     */
    @Nullable
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper around its activity, so base contexts are unwrapped
        // one by one; the loop gives null as soon as it reaches a context that is not a
        // ContextWrapper without having met an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Arrow X inside the bubble for windows narrower than 600 dp, paired with
     * getAppWindowWidth600PopupOffset. Near the left edge the arrow sits 16 dp in from the
     * bubble's left; near the right edge it ends 16 dp from the bubble's right. Otherwise the
     * bubble is centered in the window, so the arrow is the anchor's x minus the bubble's left
     * plus half the leftover anchor width. With 1 dp = 1 px, window 1080, bubble 800, anchor x 500
     * and width 100: 500 - 140 + 36 = 396.
     */
    private static int getAppWindowWidth600CornerOffset(boolean isLeftScreen, boolean isRightScreen,
        int windowWidth, int contentViewWidth, int anchorViewXPosition, int anchorViewWidth) {
        if (isLeftScreen) {
            return POP_UP_RADIAN_DISTANCE;
        } else if (isRightScreen) {
            return contentViewWidth - POP_UP_RADIAN_DISTANCE - POP_UP_ARROW_HEAD;
        } else {
            return anchorViewXPosition - ((windowWidth - contentViewWidth) / 2)
                + ((anchorViewWidth - POP_UP_ARROW_HEAD) / 2);
        }
    }

    /**
     * Popup left X for windows narrower than 600 dp. A left-edge anchor pins the bubble 6 dp from
     * the left, and an anchor near neither edge puts it in the middle of the window. For a
     * right-edge anchor, an ImageView pins the bubble 6 dp from the right, while other views leave
     * a right-hand gap of arrowX, computed below.
     */
    private static int getAppWindowWidth600PopupOffset(boolean isLeftScreen, boolean isRightScreen, int windowWidth,
        int contentViewWidth, int anchorViewWidth, int anchorViewXPosition, View anchorView) {
        if (isLeftScreen) {
            return LIMIT_MARGIN;
        } else if (isRightScreen) {
            if (anchorView instanceof ImageView) {
                return windowWidth - contentViewWidth - LIMIT_MARGIN;
            }
            // Holds the anchor's right edge (x plus full width), not its center; it decides
            // whether the anchor reaches within 6 dp of the window's right side.
            int anchorMiddleX = anchorViewWidth + anchorViewXPosition;
            // Half the distance between the anchor's center and the arrow center of a bubble whose
            // arrow sits at its right-hand position (bubble width minus 16 dp minus half the
            // arrow). With 1 dp = 1 px, window 1080, bubble 800, anchor x 1000 and width 60: (1030
            // - 770) / 2 = 130, so the popup X is 1080 - 800 - 130 = 150. Had the anchor's right
            // edge plus 6 reached 1080, the gap would drop to 6 and X would be 274.
            int arrowX = (anchorViewWidth / 2 + anchorViewXPosition - (contentViewWidth - POP_UP_RADIAN_DISTANCE
                - POP_UP_ARROW_HEAD / 2)) / 2;
            if (anchorMiddleX + LIMIT_MARGIN >= windowWidth) {
                arrowX = LIMIT_MARGIN;
            }
            return windowWidth - contentViewWidth - arrowX;
        } else {
            // Anchor near neither edge: the bubble is centered in the usable width, which the
            // paired arrow calculation relies on.
            return (windowWidth - contentViewWidth) / 2;
        }
    }

    /**
     * Arrow X for windows of at least 600 dp, paired with getAppWindowWidth840PopupOffset and
     * driven by which third of the window holds the anchor's x. Each non-edge branch simplifies so
     * that, added to the popup X the paired method returns for the same branch, the arrow's center
     * lands over the anchor's center, up to integer rounding.
     */
    private static int getAppWindowWidth840CornerOffset(int windowWidth, int contentViewWidth, boolean isLeftScreen,
        boolean isRightScreen, int anchorViewWidth, int anchorViewXPositionLeft, int anchorViewXPositionRight,
        int anchorViewXPosition) {
        if (anchorViewXPosition < anchorViewXPositionLeft) {
            if (isLeftScreen) {
                return POP_UP_RADIAN_DISTANCE;
            } else {
                // Reduces to 16 dp plus half of (anchor width minus arrow width).
                return anchorViewXPosition - (anchorViewXPosition - POP_UP_RADIAN_DISTANCE)
                    + ((anchorViewWidth - POP_UP_ARROW_HEAD) / 2);
            }
        } else if (anchorViewXPosition <= anchorViewXPositionRight) {
            // Reduces to half the bubble width minus half the anchor width, plus half of (anchor
            // width minus arrow width).
            return anchorViewXPosition - ((anchorViewWidth / 2 + anchorViewXPosition) - contentViewWidth / 2)
                + ((anchorViewWidth - POP_UP_ARROW_HEAD) / 2);
        } else {
            if (isRightScreen) {
                // Reduces to bubble width minus 16 dp minus the arrow width, the same right-hand
                // arrow spot the narrow-window rule uses.
                return windowWidth - LIMIT_MARGIN - POP_UP_RADIAN_DISTANCE - POP_UP_ARROW_HEAD - (windowWidth
                    - LIMIT_MARGIN - contentViewWidth);
            } else {
                // Reduces to bubble width minus anchor width minus 16 dp, plus half of (anchor
                // width minus arrow width).
                return anchorViewXPosition - (anchorViewXPosition + anchorViewWidth
                    + POP_UP_RADIAN_DISTANCE - contentViewWidth) + ((anchorViewWidth - POP_UP_ARROW_HEAD) / 2);
            }
        }
    }

    /**
     * Popup left X for windows of at least 600 dp, split at one third and two thirds of the width.
     * In the left third the bubble is pinned 6 dp from the left at the edge, or else starts 16 dp
     * before the anchor. In the middle third it is centered on the anchor. In the right third it
     * is pinned 6 dp from the right at the edge, or else ends 16 dp past the anchor's right edge.
     * With window 1200 (thirds at 400 and 800), bubble 600, anchor x 500 and width 100, X is 550 -
     * 300 = 250.
     */
    private static int getAppWindowWidth840PopupOffset(int windowWidth, int contentViewWidth, boolean isLeftScreen,
        boolean isRightScreen, int anchorViewWidth, int anchorViewXPositionLeft, int anchorViewXPositionRight,
        int anchorViewXPosition) {
        if (anchorViewXPosition < anchorViewXPositionLeft) {
            if (isLeftScreen) {
                return LIMIT_MARGIN;
            } else {
                return anchorViewXPosition - POP_UP_RADIAN_DISTANCE;
            }
        } else if (anchorViewXPosition <= anchorViewXPositionRight) {
            return anchorViewXPosition + anchorViewWidth / 2 - contentViewWidth / 2;
        } else {
            if (isRightScreen) {
                return windowWidth - LIMIT_MARGIN - contentViewWidth;
            } else {
                return anchorViewXPosition + anchorViewWidth + POP_UP_RADIAN_DISTANCE - contentViewWidth;
            }
        }
    }

    /**
     * 设置气泡位置
     * @param activity activity
     * @param popupWindowParameters BubblePopupWindowParameters
     * @param isCenterPosition boolean
     * @return BubblePopupPosition
     */
    @Nullable
    public static BubblePopupPosition getBubblePopupPosition(@NonNull Activity activity,
        @NonNull BubblePopupWindowParameters popupWindowParameters, boolean isCenterPosition) {
        int[] anchorPosition = popupWindowParameters.getAnchorLoc();
        int contentViewWidth = popupWindowParameters.getPopWidth();
        View anchorView = popupWindowParameters.getAnchorView();
        View bgView = popupWindowParameters.getContainer();

        // Both the content view and the anchor must exist; if either is missing, the method
        // returns null instead of a position.
        if (popupWindowParameters.getContentView() == null || anchorView == null) {
            Logger.w(TAG, "view exists null, invalid parameter");
            return null;
        }

        // anchorLoc must hold at least an x and a y, and a popup width of zero is rejected.
        if ((anchorPosition == null || anchorPosition.length < 2) || contentViewWidth == 0) {
            Logger.w(TAG, "invalid parameter");
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        int windowWidth;
        // With bookmark columns shown, the usable width shrinks by the offset
        // BookmarkColumnsHelper reports, which also moves the 600 dp and one-third boundaries.
        if (popupWindowParameters.isHasBookmarkColumns()) {
            windowWidth = decorView.getWidth() - BookmarkColumnsHelper.getOffsetColumnsPx();
        } else {
            windowWidth = decorView.getWidth();
        }
        int windowHeight = decorView.getHeight();
        int anchorViewWidth = anchorView.getMeasuredWidth();
        int anchorViewXPosition = anchorPosition[0];
        int anchorViewYPosition = anchorPosition[1];
        int anchorViewHeight = anchorView.getMeasuredHeight();
        // An anchor counts as left-edge when its x is at most 22 dp (6 + 16) from the window's
        // left, and as right-edge when its right side is within 22 dp of the usable width; a
        // narrow window can set both flags, and the below-600 dp rules then let the left flag win.
        boolean isLeftScreen = (anchorViewXPosition - LIMIT_MARGIN - POP_UP_RADIAN_DISTANCE) <= 0;
        boolean isRightScreen = (windowWidth - anchorViewWidth - anchorViewXPosition - LIMIT_MARGIN
            - POP_UP_RADIAN_DISTANCE) <= 0;
        // The thirds only matter to the rules for windows of at least 600 dp.
        int anchorViewXPositionLeft = windowWidth / 3;
        int anchorViewXPositionRight = anchorViewXPositionLeft * 2;
        int screenEdgeDistance = popupWindowParameters.getScreenEdgeMarginPx();

        // Popup X and arrow X get identical inputs and the same center flag, so both come from
        // paired branches; the arrow value is relative to the popup's left edge.
        int offsetX = getBubblePopupWindowXPosition(windowWidth, contentViewWidth, isLeftScreen, isRightScreen,
            anchorViewWidth, anchorViewXPositionLeft, anchorViewXPositionRight, anchorViewXPosition,
            isCenterPosition, screenEdgeDistance, anchorView);

        int leftCornerDistance = getCornerMarkXPosition(windowWidth, contentViewWidth, isLeftScreen, isRightScreen,
            anchorViewWidth, anchorViewXPositionLeft, anchorViewXPositionRight, anchorViewXPosition,
            isCenterPosition, popupWindowParameters.getScreenEdgeMarginPx());

        // Stays false outside center mode, whatever the anchor's position.
        boolean isArrowPositionCenter = false;
        if (isCenterPosition) {
            isArrowPositionCenter = isCommonArrowPositionCenter(windowWidth, contentViewWidth, anchorViewWidth,
                anchorViewXPosition, popupWindowParameters.getScreenEdgeMarginPx());
        }

        // The direction is decided first from the space above and below the anchor, because the Y
        // value means different things for the two directions.
        boolean isUpward = isUpwardDisplay(bgView, anchorView, anchorViewYPosition, windowHeight);
        int offsetY = getBubblePopupWindowYPosition(activity, isUpward, anchorViewHeight, anchorViewYPosition,
            anchorView);

        BubblePopupPosition result = new BubblePopupPosition.Builder().setPopupWindowX(offsetX)
            .setPopupWindowY(offsetY)
            .setCornerMarkX(leftCornerDistance)
            .setUpward(isUpward)
            .setArrowPositionCenter(isArrowPositionCenter)
            .build();

        return result;
    }

    /**
     * Y for a downward bubble: the anchor's bottom, lifted by 6 dp for ImageView anchors. For
     * example, anchor y 300 and height 80 give 380.
     */
    private static int getBubblePopupWindowDownwardPosition(int anchorViewYPosition, int anchorViewHeight,
        @NonNull View anchorView) {
        int anchorViewBottom = anchorViewYPosition + anchorViewHeight;
        if (anchorView instanceof ImageView) {
            anchorViewBottom -= PADDING_BOTTOM_FEEDBACK;
        }
        return anchorViewBottom;
    }

    private static int getBubblePopupWindowUpwardPosition(@NonNull Activity activity, int anchorViewYPosition) {
        // An upward bubble gets the decor view's height minus the anchor's y, a distance measured
        // up from the window bottom to the anchor's top rather than a top coordinate. For example,
        // height 2000 and y 1200 give 800.
        return activity.getWindow().getDecorView().getHeight() - anchorViewYPosition;
    }

    /**
     * 计算气泡最大宽度,窗口宽度的0.75或0.5各减42或36dp，窄窗口为窗口宽度减48dp
     * @param context Context
     * @return 气泡最大宽度
     */
    public static int getBubblePopupWindowWidth(@NonNull Context context) {
        // The width from UIUtils.getAppWindowWidth is treated as dp: it is compared with dp
        // thresholds and converted with dp2px. The widest branch uses half the width and the
        // middle branch three quarters; a window of exactly 840 dp takes the half-width rule, and
        // one of exactly 600 dp takes the three-quarter rule.
        int screenWidthDp = UIUtils.getAppWindowWidth(context);
        int screenWidthPx = DensityUtil.dp2px(screenWidthDp);

        if (screenWidthDp >= 840) {
            return (int) ((screenWidthPx * 0.5) - COLUMNS_36);
        } else if (screenWidthDp >= 600) {
            return (int) ((screenWidthPx * 0.75) - COLUMNS_42);
        }

        return screenWidthPx - COLUMNS_48;
    }

    private static int getBubblePopupWindowXPosition(int windowWidth, int contentViewWidth, boolean isLeftScreen,
        boolean isRightScreen, int anchorViewWidth, int anchorViewXPositionLeft, int anchorViewXPositionRight,
        int anchorViewXPosition, boolean isCenterPersist, int screenEdgeDistance, View anchorView) {
        // Center mode overrides everything else: the edge flags, the thirds and the 600 dp split
        // are all ignored.
        if (isCenterPersist) {
            return getCommonPopupOffset(windowWidth, contentViewWidth, anchorViewWidth, anchorViewXPosition,
                screenEdgeDistance);
        }
        int offset;
        // The split compares the pixel width, after any bookmark column offset, with 600 dp
        // converted to pixels.
        if (windowWidth < DensityUtil.dp2px(600.0f)) {
            offset = getAppWindowWidth600PopupOffset(isLeftScreen, isRightScreen, windowWidth, contentViewWidth,
                anchorViewWidth, anchorViewXPosition, anchorView);
        } else {
            offset = getAppWindowWidth840PopupOffset(windowWidth, contentViewWidth, isLeftScreen, isRightScreen,
                anchorViewWidth, anchorViewXPositionLeft, anchorViewXPositionRight, anchorViewXPosition);
        }
        return offset;
    }

    private static int getBubblePopupWindowYPosition(@NonNull Activity activity, boolean isUpward,
        int anchorViewHeight, int anchorViewYPosition, @NonNull View anchorView) {
        int offsetY;
        if (isUpward) {
            offsetY = getBubblePopupWindowUpwardPosition(activity, anchorViewYPosition);
        } else {
            offsetY = getBubblePopupWindowDownwardPosition(anchorViewYPosition, anchorViewHeight, anchorView);
        }
        return offsetY;
    }

    /**
     * Arrow X in center mode, mirroring getCommonPopupOffset. By default the arrow, 22 dp wide
     * here rather than 28, sits in the bubble's middle; when the bubble is clamped to a screen
     * edge, the arrow follows the anchor's center measured from that clamped edge. With 1 dp = 1
     * px, window 1000, bubble 400, edge distance 20 and anchor center 100: 100 - 200 is below 20,
     * so the popup X becomes 20 and the arrow X is 100 - 20 - 11 = 69, putting the arrow's center
     * at 80, under the anchor.
     */
    private static int getCommonCornerOffset(int windowWidth, int contentWidth, int anchorViewWidth,
        int anchorViewXPosition, int screenEdgeDistance) {
        int anchorViewMiddleX = anchorViewXPosition + anchorViewWidth / 2;
        int leftCornerDistance = contentWidth / 2 - HW_BUBBLE_LAYOUT_ARROW_HEAD / 2;
        if ((anchorViewMiddleX - contentWidth / 2) <= screenEdgeDistance) {
            leftCornerDistance = anchorViewMiddleX - screenEdgeDistance - HW_BUBBLE_LAYOUT_ARROW_HEAD / 2;
        } else if ((windowWidth - (anchorViewMiddleX - contentWidth / 2) - contentWidth) <= screenEdgeDistance) {
            leftCornerDistance = contentWidth - (windowWidth - screenEdgeDistance - anchorViewMiddleX)
                - HW_BUBBLE_LAYOUT_ARROW_HEAD / 2;
        }
        return leftCornerDistance;
    }

    /**
     * Popup X in center mode: the bubble is centered on the anchor's center, then clamped so that
     * at least screenEdgeDistance remains on the left, or failing that on the right. When the
     * bubble is too wide for both, the left clamp wins because it is tested first.
     */
    private static int getCommonPopupOffset(int windowWidth, int contentWidth, int anchorViewWidth,
        int anchorViewXPosition, int screenEdgeDistance) {
        int anchorViewMiddleX = anchorViewXPosition + anchorViewWidth / 2;
        int offsetX = anchorViewXPosition + anchorViewWidth / 2 - contentWidth / 2;
        if ((anchorViewMiddleX - contentWidth / 2) <= screenEdgeDistance) {
            offsetX = screenEdgeDistance;
        } else if ((windowWidth - (anchorViewMiddleX - contentWidth / 2) - contentWidth) <= screenEdgeDistance) {
            offsetX = windowWidth - screenEdgeDistance - contentWidth;
        }
        return offsetX;
    }

    /**
     * Routes arrow X through the same three choices as getBubblePopupWindowXPosition, so each
     * arrow value matches the popup X it is measured from.
     */
    private static int getCornerMarkXPosition(int windowWidth, int contentViewWidth, boolean isLeftScreen,
        boolean isRightScreen, int anchorViewWidth, int anchorViewXPositionLeft, int anchorViewXPositionRight,
        int anchorViewXPosition, boolean isCenterPersist, int screenEdgeDistance) {
        int leftCornerDistance;
        if (isCenterPersist) {
            leftCornerDistance = getCommonCornerOffset(windowWidth, contentViewWidth, anchorViewWidth,
                anchorViewXPosition, screenEdgeDistance);
        } else {
            if (windowWidth < DensityUtil.dp2px(600.0f)) {
                leftCornerDistance = getAppWindowWidth600CornerOffset(isLeftScreen, isRightScreen, windowWidth,
                    contentViewWidth, anchorViewXPosition, anchorViewWidth);
            } else {
                leftCornerDistance = getAppWindowWidth840CornerOffset(windowWidth, contentViewWidth, isLeftScreen,
                    isRightScreen, anchorViewWidth, anchorViewXPositionLeft, anchorViewXPositionRight,
                    anchorViewXPosition);
            }
        }
        return leftCornerDistance;
    }

    /**
     * 设置气泡位置
     * @param activity activity
     * @param popupWindowParameters BubblePopupWindowParameters
     * @param isCenterPosition boolean
     * @param isUpward boolean
     * @return BubblePopupPosition
     */
    @Nullable
    public static BubblePopupPosition getUpwardBubblePopupPosition(@NonNull Activity activity,
        @NonNull BubblePopupWindowParameters popupWindowParameters, boolean isCenterPosition, boolean isUpward) {
        // Same calculation as getBubblePopupPosition, except that the caller fixes the direction:
        // no space comparison runs, and the container view does not affect the result.
        int[] anchorPosition = popupWindowParameters.getAnchorLoc();
        int contentViewWidth = popupWindowParameters.getPopWidth();
        View anchorView = popupWindowParameters.getAnchorView();
        popupWindowParameters.getContainer();

        if (popupWindowParameters.getContentView() == null || anchorView == null) {
            Logger.w(TAG, "view exists null, invalid parameter");
            return null;
        }

        if ((anchorPosition == null || anchorPosition.length < 2) || contentViewWidth == 0) {
            Logger.w(TAG, "invalid parameter");
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        int windowWidth;
        if (popupWindowParameters.isHasBookmarkColumns()) {
            windowWidth = decorView.getWidth() - BookmarkColumnsHelper.getOffsetColumnsPx();
        } else {
            windowWidth = decorView.getWidth();
        }
        decorView.getHeight();
        int anchorViewWidth = anchorView.getMeasuredWidth();
        int anchorViewXPosition = anchorPosition[0];
        int anchorViewYPosition = anchorPosition[1];
        int anchorViewHeight = anchorView.getMeasuredHeight();
        boolean isLeftScreen = (anchorViewXPosition - LIMIT_MARGIN - POP_UP_RADIAN_DISTANCE) <= 0;
        boolean isRightScreen = (windowWidth - anchorViewWidth - anchorViewXPosition - LIMIT_MARGIN
            - POP_UP_RADIAN_DISTANCE) <= 0;
        int anchorViewXPositionLeft = windowWidth / 3;
        int anchorViewXPositionRight = anchorViewXPositionLeft * 2;
        int screenEdgeDistance = popupWindowParameters.getScreenEdgeMarginPx();

        int offsetX = getBubblePopupWindowXPosition(windowWidth, contentViewWidth, isLeftScreen, isRightScreen,
            anchorViewWidth,
            anchorViewXPositionLeft, anchorViewXPositionRight, anchorViewXPosition, isCenterPosition, screenEdgeDistance,
            anchorView);

        int leftCornerDistance = getCornerMarkXPosition(windowWidth, contentViewWidth, isLeftScreen, isRightScreen,
            anchorViewWidth, anchorViewXPositionLeft, anchorViewXPositionRight, anchorViewXPosition, isCenterPosition,
            popupWindowParameters.getScreenEdgeMarginPx());

        boolean isArrowPositionCenter = false;
        if (isCenterPosition) {
            isArrowPositionCenter = isCommonArrowPositionCenter(windowWidth, contentViewWidth, anchorViewWidth,
                anchorViewXPosition, popupWindowParameters.getScreenEdgeMarginPx());
        }

        // Y follows the caller's isUpward, and the same flag is stored in the result.
        int offsetY = getBubblePopupWindowYPosition(activity, isUpward, anchorViewHeight, anchorViewYPosition,
            anchorView);

        BubblePopupPosition result = new BubblePopupPosition.Builder().setPopupWindowX(offsetX)
            .setPopupWindowY(offsetY)
            .setCornerMarkX(leftCornerDistance)
            .setUpward(isUpward)
            .setArrowPositionCenter(isArrowPositionCenter)
            .build();

        return result;
    }

    /**
     * True only when neither clamp in getCommonPopupOffset moves the bubble. It uses strict
     * comparisons where the clamps use <=; at exact equality a clamp lands on the centered
     * position anyway, so both agree.
     */
    private static boolean isCommonArrowPositionCenter(int windowWidth, int contentWidth, int anchorViewWidth,
        int anchorViewXPosition, int screenEdgeDistance) {
        int anchorViewMiddleX = anchorViewXPosition + anchorViewWidth / 2;
        if ((anchorViewMiddleX - contentWidth / 2) < screenEdgeDistance) {
            return false;
        }
        if ((windowWidth - (anchorViewMiddleX - contentWidth / 2) - contentWidth) < screenEdgeDistance) {
            return false;
        }
        return true;
    }

    /**
     * Chooses upward only when the space above the anchor exceeds the space below it, so ties open
     * downward. The space above is measured from the container's top when a container is given,
     * and from the window top otherwise.
     */
    private static boolean isUpwardDisplay(@Nullable View bgView, @NonNull View anchorView, int anchorViewYPosition,
        int windowHeight) {
        int[] bgViewPosition = new int[2];
        int anchorViewHeight = anchorView.getMeasuredHeight();
        if (bgView != null) {
            bgView.getLocationInWindow(bgViewPosition);
            // Space below is the window height minus the anchor's bottom, plus 20 dp. With 1 dp =
            // 1 px, window 2000, container top 100, anchor y 1200 and height 100: above is 1100
            // and below is 2000 - 1200 - 80 = 720, so the bubble opens upward.
            if ((anchorViewYPosition - bgViewPosition[1])
                <= (windowHeight - anchorViewYPosition - (anchorViewHeight - BOTTOM_BACKGROUND_OFFSET))) {
                return false;
            } else {
                return true;
            }
        }
        // Without a container, the anchor's y itself is the space above.
        if (anchorViewYPosition
            <= (windowHeight - anchorViewYPosition - (anchorViewHeight - BOTTOM_BACKGROUND_OFFSET))) {
            return false;
        } else {
            return true;
        }
    }
}
