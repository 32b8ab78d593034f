/*
 * Shows an Android PopupMenu at the point of a long-press inside a web view. show dismisses any
 * open menu and asks the item handler for the entries that fit the current hit. It then computes a
 * position from the touch point in dp plus the title bar height and places a 1dp anchor view there
 * in the root view group. The popup is built on the anchor, each entry carries its action code in
 * an Intent extra, and a click reads that code back for the handler. The popup opens once the
 * anchor has been laid out.
 */
package com.huawei.feedskit.webview.internal.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.webview.R;
import com.huawei.feedskit.webview.api.ContextMenuController;
import com.huawei.feedskit.webview.internal.Position;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

/**
 * ContextMenuController Implement.
 */
public class HwWebViewContextMenuController implements ContextMenuController {
    private static final String TAG = "ContextMenuControllerImpl";
    private static final String ACTION_CODE = "ActionCode";
    private static final String EXTRA_PARCELABLE = "extra_parcelable";
    private static final String EXTRA_BYTE_ARRAY = "Extra_byte_array";
    private static final String EXTRA = "Extra";
    @Nullable
    private PopupMenu mPopupMenu;
    @NonNull
    private final ContextMenuItemHandler mMenuItemHandler;

    public HwWebViewContextMenuController(@NonNull List<ContextMenuItem> itemList) {
        mMenuItemHandler = new DefaultContextMenuItemHandler(itemList);
    }

    /**
     * Set the value of every field of PopupMenu, to provide services to the popupMenu items
     * assignment of every corresponding field.
     * @param menuItemList menuItem data
     */
    private void addPopupMenuItem(List<ContextMenuItem> menuItemList) {
        if (mPopupMenu == null || ListUtil.isEmpty(menuItemList)) {
            Logger.e(TAG, "PopupMenu or data is null ");
            return;
        }
        Menu menu = mPopupMenu.getMenu();
        if (menu == null) {
            Logger.e(TAG, "PopupMenu is null.");
            return;
        }
        menu.clear();
        // Each entry carries its action code in an Intent extra, so the click listener can map it
        // back without a separate index.
        for (ContextMenuItem menuItem : menuItemList) {
            MenuItem item = menu.add(menuItem.getTitle());
            Intent intent = new Intent();
            intent.putExtra(ACTION_CODE, menuItem.getActionCode());
            item.setIntent(intent);
        }
    }

    /**
     * adjust PopupWindow Height.
     * @param context context.
     * @param touchY touchYpx.
     * @param decorView the decorView.
     * @param popupHeight popupHeight
     * @return distance from top.
     */
    private int adjustPopupWindowHeight(Context context, int touchY, View decorView, int popupHeight) {
        int[] locationOnScreen = new int[2];
        int[] locationOnWindow = new int[2];

        // get the coordinates of this view on the screen.
        decorView.getLocationOnScreen(locationOnScreen);
        // get the coordinates of this view on the window
        decorView.getLocationInWindow(locationOnWindow);
        // The touch Y is shifted by the decor view's offset in its window. For example, in
        // portrait with popupHeight 400, nav bar 100 and display height 1280, touchY 900 plus
        // window Y 60 gives 960. Because 960 + 400 + 100 = 1460 exceeds 1280, the method returns
        // 1280 - 100 - 400 = 780. When popupHeight is 0, as showPopupMenu passes, the clamp is
        // skipped and 960 is returned.
        int windowCoordY = locationOnWindow[1];
        int finalY = touchY + windowCoordY;
        if (OrientationUtil.isPortrait(context) && popupHeight > 0) {
            int navBarHeight = context.getResources().getDimensionPixelSize(R.dimen.feedskit_nav_bar_height);
            int screenPortraitY = ScreenUtils.getDisplaySize(context).y;
            if (finalY + popupHeight + navBarHeight > screenPortraitY) {
                return screenPortraitY - navBarHeight - popupHeight;
            }
        }
        return finalY;
    }

    private boolean failToAddAnchorToContainer(Activity activity, View decorView, Position showLocation,
        View anchorView) {
        // Returns true on failure, so callers stop when it returns true.
        View contentView = decorView.getRootView();
        if (!(contentView instanceof ViewGroup)) {
            Logger.e(TAG, "fail find rootview");
            return true;
        }
        ViewGroup parent = (ViewGroup) contentView;
        // The anchor is added first so the parent gives it layout params. Those params are then
        // resized to 1dp square and offset to the touch point.
        parent.addView(anchorView);
        ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            Logger.e(TAG, "fail set LayoutParams");
            return true;
        }
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) layoutParams;
        param.width = param.height = UIUtils.dp2px(activity, 1F);
        // In RTL layouts the start margin is measured from the right edge, so x is mirrored:
        // parent width 1080 and x 200 give a start margin of 880.
        param.setMarginStart(RtlUtils.isRtl() ? parent.getWidth() - showLocation.getX() : showLocation.getX());
        param.topMargin = showLocation.getY();
        return false;
    }

    /**
     * show location.
     * @param context context
     * @param params params.
     * @param decorView decorView
     * @param titleBarHeight titleBarHeight
     * @param offset the bottom offset
     * @return location
     */
    private Position getShowLocation(@NonNull Context context, @NonNull ContextMenuParams params, View decorView,
        float titleBarHeight, int offset) {
        // Only y gets the title bar height, and it is truncated to int after the addition. For
        // example, if dp2px gives 300, adding 56.5 gives 356.5, which becomes 356.
        int x = UIUtils.dp2px(context, params.getTriggeringTouchXDp());
        int y = (int) (UIUtils.dp2px(context, params.getTriggeringTouchYDp()) + titleBarHeight);
        int realY = adjustPopupWindowHeight(context, y, decorView, offset);
        return new Position(x, realY);
    }

    private void showPopupMenu(@NonNull WebView webView, @NonNull ContextMenuParams params, Activity activity,
        View decorView, float titleBarHeight) {
        // An empty list shows nothing, whether no item matched or the handler fell back to
        // select-and-copy.
        List<ContextMenuItem> viewModelList = mMenuItemHandler.getPopupListData(webView, params);
        if (ListUtil.isEmpty(viewModelList)) {
            Logger.w(TAG, "viewModelList is empty");
            return;
        }

        Position showLocation = getShowLocation(activity, params, decorView, titleBarHeight, 0);

        // set anchor view to show menu bar where user triggering
        View anchorView = new View(activity);

        // add anchor view to the contentView
        if (failToAddAnchorToContainer(activity, decorView, showLocation, anchorView)) {
            return;
        }

        PopupMenu popupMenu = PopupMenuFactory.makePopupMenu(activity, anchorView);
        // Stored before addPopupMenuItem, which reads this field to fill the menu, and so that
        // dismiss can close it.
        mPopupMenu = popupMenu;
        addPopupMenuItem(viewModelList);
        popupMenu.setOnMenuItemClickListener(item -> {
            SafeIntent intent = new SafeIntent(item.getIntent());
            // A missing extra reads as 0, which matches no ActionCode value, so the handler finds
            // no item and does nothing.
            int actionCode = intent.getIntExtra(ACTION_CODE, 0);
            mMenuItemHandler.handleItem(webView, activity, actionCode);
            return true;
        });

        // remove the anchor view when the menu is dismissed
        popupMenu.setOnDismissListener(menu -> ViewUtils.removeViewFromParent(anchorView));
        // The popup is shown only after the anchor has been laid out at its margins, so it opens
        // at the touch point. The listener then removes itself so it fires once, and the anchor is
        // dropped right after showing.
        anchorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldL, int oldT,
                int oldR, int oldB) {
                // show the menu once the anchor view has been laid out, then drop the anchor
                popupMenu.show();
                anchorView.removeOnLayoutChangeListener(this);
                ViewUtils.removeViewFromParent(anchorView);
            }
        });
    }

    @Override
    public void dismiss() {
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
            mPopupMenu = null;
        }
    }

    @Override
    public boolean show(@NonNull WebView webView, ContextMenuParams contextMenuParams, Activity activity,
        View decorView, float titleBarHeight) {
        Logger.i(TAG, "show()");
        if (contextMenuParams == null) {
            Logger.e(TAG, "null context menu params");
            return false;
        }
        // Any previous popup is closed before a new one is built. The result is true even when
        // nothing ends up shown, such as with an empty item list or a failed anchor insertion.
        dismiss();
        showPopupMenu(webView, contextMenuParams, activity, decorView, titleBarHeight);
        return true;
    }
}
