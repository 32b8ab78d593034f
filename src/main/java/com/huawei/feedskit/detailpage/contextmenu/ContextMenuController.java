/*
 * Builds and shows a long-press context menu for a web view as a PopupMenu anchored to a 1-dp view
 * placed at the touch point inside the parent view's root view. The constructor chosen sets the
 * mode: one takes ContextMenuParams with touch coordinates in dp (SELF_WEB_VIEW), the other takes
 * raw pixel coordinates (SYSTEM_WEB_VIEW). show() builds a list of ContextMenuItem from the web
 * view's hit-test result. showPopupWindow() inflates a list layout to measure the menu height,
 * lets ContextMenuLocation place the anchor, and shows the menu only after the anchor's first
 * layout. A copy-image item can arrive asynchronously after the menu exists, and each addition
 * rebuilds the menu from the shared list; item clicks carry action code and extras through each
 * MenuItem's intent to the OnItemSelectListener.
 */
package com.huawei.feedskit.detailpage.contextmenu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.report.CloudDiskReporter;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下文菜单控制器
 */
public class ContextMenuController {
    /**
     * Intent extra keys that carry an item's data from addPopupMenuItem to the menu click
     * listener.
     */
    private static final String ACTION_CODE = "ActionCode";
    private static final String EXTRA = "Extra";
    private static final String EXTRA_BYTE_ARRAY = "Extra_byte_array";

    /**
     * Mode flags fixed by the constructor; they decide how getShowLocation computes coordinates
     * and how show() builds the item list.
     */
    private static final int SELF_WEB_VIEW = 1;
    private static final int SYSTEM_WEB_VIEW = 0;
    private static final String TAG = "ContextMenuController";

    // Context
    private Context mContext;

    // PopupWindow
    // 右键菜单
    private PopupMenu mPopupMenu;
    /**
     * Called by the menu's own dismiss listener after the anchor view has been removed.
     */
    private PopupMenu.OnDismissListener mDismissListener;
    private OnItemSelectListener onItemSelectListener;
    private OnShowListener mShowListener;

    /**
     * Handed to each ContextMenuAdapter and dismissed by PopWindowGroupView when the configuration
     * changes while it is showing.
     */
    private PopupWindow mPopWindow;
    /**
     * Container that receives the inflated list layout in showPopupWindow.
     */
    private PopWindowGroupView mContentView;

    // 弹出菜单在y方向上的顶部偏移
    private float mTopContentOffsetPx;

    // 辅助组件
    private View mParentView;   // 用于获取window坐标系
    /**
     * 1-dp anchor view added to the root view in showPopupWindow and removed again on dismiss.
     */
    private View mAuthorView;
    private WebView mWebView;

    // param
    private ContextMenuParams mParams;
    /**
     * Raw pixel touch coordinates, read only in SYSTEM_WEB_VIEW mode.
     */
    private int mRawXPx;
    private int mRawYPx;
    private int mWebViewType;
    /**
     * False until setEnableImageSaveCloudEntry is called; first of the conditions checked in
     * canShowSaveCloudMenuItem.
     */
    private boolean mEnableImageSaveCloudEntry;

    /**
     * Touch coordinates come later from params in dp; the caller supplies the vertical offset
     * directly.
     */
    public ContextMenuController(Context context, WebView webView, ContextMenuParams params, View parentView,
        float topContentOffsetPx) {
        mContext = context;
        mWebView = webView;
        mParentView = parentView;
        mPopWindow = new PopupWindow(context);
        mContentView = new PopWindowGroupView(context);
        mTopContentOffsetPx = topContentOffsetPx;
        mParams = params;
        mWebViewType = SELF_WEB_VIEW;
    }

    /**
     * Touch coordinates are already in pixels; the vertical offset is derived from the status bar
     * by setTopContentOffsetPx.
     */
    public ContextMenuController(Context context, WebView webView, int touchXPx, int touchYPx, View parentView) {
        mContext = context;
        mWebView = webView;
        mParentView = parentView;
        mPopWindow = new PopupWindow(context);

        mContentView = new PopWindowGroupView(context);
        setTopContentOffsetPx(context);
        mRawXPx = touchXPx;
        mRawYPx = touchYPx;
        mWebViewType = SYSTEM_WEB_VIEW;
    }

    /**
     * Tries the web view cache first and falls back to the context node; the first non-empty image
     * data appends a copy-image item and rebuilds the menu. Each callback checks mPopupMenu so
     * nothing is added once dismissPopupMenu has cleared it.
     */
    private void addCopyImagePopupItem(@Nullable List<ContextMenuItem> viewModelList, String url) {
        if (!RomUtils.isHarmonyOs()) {
            Logger.i(TAG, "addCopyImagePopupItem: is not HarmonyOs");
            return;
        }

        if (!EmuiBuildVersion.isBuildAtLeastHarmony2()) {
            Logger.i(TAG, "addCopyImagePopupItem: the version is not supported. ");
            return;
        }

        IHiSurfWebViewExtension webViewExtension = mWebView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.i(TAG, "addCopyImagePopupItem: webViewExtension is null. ");
            return;
        }

        // 先从缓存中取图片，取不到再从上下文节点中取
        webViewExtension.getImageFromCache(url, (imageUrl, imageData) -> {
            if (mPopupMenu != null) {
                if (handleImageCallback(url, imageData, mContext, viewModelList)) {
                    return;
                }
            }
            Logger.i(TAG, "cannot handle image from webview cache");
            webViewExtension.getImageFromContextNode(contextNodeImageData -> {
                if (mPopupMenu != null) {
                    if (handleImageCallback(url, contextNodeImageData, mContext, viewModelList)) {
                        return;
                    }
                }
                Logger.i(TAG, "cannot handle image from webview context node");
            });
        });
    }

    private void addPopupItem(Context context, List<ContextMenuItem> viewModelList, int titleResId, int actionCode) {
        ContextMenuItem contextMenuItem = new ContextMenuItem(actionCode, context.getString(titleResId));
        viewModelList.add(contextMenuItem);
    }

    private void addPopupItem(Context context, List<ContextMenuItem> viewModelList, int titleResId, int actionCode,
        String extra) {
        ContextMenuItem contextMenuItem = new ContextMenuItem(actionCode, context.getString(titleResId), extra);
        viewModelList.add(contextMenuItem);
    }

    /**
     * A null list is logged and ignored; setExtraByteArray stores a copy of the bytes.
     */
    private void addPopupItem(Context context, @Nullable List<ContextMenuItem> viewModelList, int titleResId,
        int actionCode, String extra, byte[] extraByteArray) {
        if (viewModelList == null) {
            Logger.e(TAG, "addPopupItem, list is null");
            return;
        }
        ContextMenuItem contextMenuItem = new ContextMenuItem(actionCode, context.getString(titleResId), extra);
        contextMenuItem.setExtraByteArray(extraByteArray);
        viewModelList.add(contextMenuItem);
    }

    /**
     * Clears the menu and re-adds every item, so calling it again after the list has grown
     * refreshes the visible menu without duplicates. Does nothing until mPopupMenu exists.
     */
    private void addPopupMenuItem(@Nullable List<ContextMenuItem> viewModelList) {
        if (mContext == null) {
            Logger.w(TAG, "mContext is null");
            return;
        }
        if (mPopupMenu == null || viewModelList == null || ListUtil.isEmpty(viewModelList)) {
            Logger.e(TAG, "PopupMenu or data is null ");
            return;
        }
        Menu menu = mPopupMenu.getMenu();
        if (menu == null) {
            Logger.e(TAG, "PopupMenu is null.");
            return;
        }
        menu.clear();
        for (ContextMenuItem viewModel : viewModelList) {
            MenuItem menuItem = menu.add(viewModel.getTitle());
            Intent intent = new Intent();

            intent.putExtra(ACTION_CODE, viewModel.getActionCode());
            intent.putExtra(EXTRA, viewModel.getExtra());
            byte[] extraByteArray = viewModel.getExtraByteArray();
            // getExtraByteArray never returns null, so items without a payload simply get no byte
            // extra.
            if (extraByteArray.length > 0) {
                intent.putExtra(EXTRA_BYTE_ARRAY, extraByteArray);
            }
            menuItem.setIntent(intent);
        }
    }

    /**
     * Height is the adapter's total list height plus the card's top and bottom margins, e.g. 300 +
     * 8 + 8 = 316 px. It is 0 for null arguments or non-margin layout params, and 0 makes
     * ContextMenuLocation skip the bottom clamp.
     */
    private int calculatePopupWindowHeight(CardView cardView, ListView listView,
        ContextMenuAdapter contextMenuAdapter) {
        if (cardView == null || contextMenuAdapter == null) {
            Logger.e(TAG, "calcPopupWindowHeight failed, null arguments");
            return 0;
        }
        int popupWindowHeight = 0;
        if (cardView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            popupWindowHeight = contextMenuAdapter.getTotalHeight(listView) + contentParams.topMargin
                + contentParams.bottomMargin;
        }
        return popupWindowHeight;
    }

    /**
     * All four conditions must hold: the entry flag, fast-view availability, in-China service
     * location and not a cross-package product.
     */
    private boolean canShowSaveCloudMenuItem(Context context) {
        return mEnableImageSaveCloudEntry && FastViewUtil.couldStartFastView(context)
            && ServiceLocationManagerApi.getInstance().isInChina() && !ProductDataUtils.isCrossPackage(context);
    }

    /**
     * For hit type 0 or a null extra, no items are built; the extension's selectAndCopy is
     * triggered instead and an empty list is returned, so showPopupWindow shows nothing.
     */
    @Nullable
    private List<ContextMenuItem> getPopupListData(WebView webView, @Nullable ContextMenuParams params) {
        if (webView == null || params == null) {
            Logger.e(TAG, "getPopupListData: webview or params is null");
            return null;
        }
        List<ContextMenuItem> viewModelList = new ArrayList<>();
        WebView.HitTestResult result = webView.getHitTestResult();
        Context applicationContext = webView.getContext().getApplicationContext();
        int hitType = result.getType();
        String extra = result.getExtra();
        Logger.i(TAG, "getPopupListData hitType: " + hitType);
        if (hitType == 0 || extra == null) {
            IHiSurfWebViewExtension viewExtension = webView.getHiSurfWebViewExtension();
            if (viewExtension == null) {
                Logger.i(TAG, "viewExtension is null");
            } else {
                viewExtension.selectAndCopy();
            }
        } else {
            return getPopupListDataByHitTestResult(applicationContext, viewModelList, params, result);
        }
        return viewModelList;
    }

    /**
     * Maps the hit type to items, in menu order: 2 or 4 give free copy; 3 gives copy-link (extra
     * is the params link URL) then free copy; 5 with params marked as an image gives save-image
     * and maybe save-to-cloud; any other type gives nothing.
     */
    private List<ContextMenuItem> getPopupListDataByHitTestResult(Context applicationContext,
        List<ContextMenuItem> viewModelList, ContextMenuParams params, WebView.HitTestResult result) {
        int hitType = result.getType();
        switch (hitType) {
            case 2:
            case 4:
                addPopupItem(applicationContext, viewModelList, R.string.feedskit_contextmenu_free_copy,
                    66846729);
                break;
            case 3:
                addPopupItem(applicationContext, viewModelList, R.string.feedskit_contextmenu_copy_link_address,
                    66846730, params.getLinkUrl());
                addPopupItem(applicationContext, viewModelList, R.string.feedskit_contextmenu_free_copy,
                    66846729);
                break;
            case 5:
                if (!params.isIsImage()) {
                    Logger.w(TAG, "params is not image");
                    break;
                }
                addPopupItem(applicationContext, viewModelList, R.string.feedskit_contextmenu_save_image,
                    66846725, result.getExtra());
                // The extra from the hit-test result becomes the URL stored on the save-to-cloud
                // item.
                handleSaveCloudCallback(result.getExtra(), applicationContext, viewModelList);
                break;
            default:
                break;
        }
        return viewModelList;
    }

    /**
     * SELF_WEB_VIEW scales the dp touch point by density and adds the top offset, e.g. density 3,
     * touch (100, 200) dp, offset 72 gives (300, 672). SYSTEM_WEB_VIEW adds the offset to the raw
     * y only. Returns null if resources or params are missing.
     */
    @Nullable
    private ContextMenuLocation getShowLocation(CardView cardView, ListView listView,
        ContextMenuAdapter contextMenuAdapter) {
        int xContextMenu;
        int yContextMenu;
        if (mWebViewType == SELF_WEB_VIEW) {
            if (mParentView.getResources() == null) {
                Logger.e(TAG, "mParentView getResources is null");
                return null;
            }
            float density = mParentView.getResources().getDisplayMetrics().density;
            if (mParams == null) {
                Logger.e(TAG, "getShowLocation: mParams is null");
                return null;
            }

            xContextMenu = (int) (density * mParams.getTriggeringTouchXDp());
            yContextMenu = (int) (mParams.getTriggeringTouchYDp() * density + mTopContentOffsetPx);
        } else {
            xContextMenu = mRawXPx;
            yContextMenu = (int) (mRawYPx + mTopContentOffsetPx);
        }
        return new ContextMenuLocation(mContext, xContextMenu, yContextMenu, mParentView,
            calculatePopupWindowHeight(cardView, listView, contextMenuAdapter));
    }

    /**
     * Returns true only with a non-null context and non-empty data; the item then stores the URL
     * as extra and the image bytes as payload. Returning false lets the caller fall back to the
     * next source.
     */
    private boolean handleImageCallback(String url, byte[] imageData, Context context,
        @Nullable List<ContextMenuItem> viewModelList) {
        if (context != null) {
            if (imageData != null && imageData.length > 0) {
                addPopupItem(mContext, viewModelList, R.string.feedskit_contextmenu_copy_image,
                    66846743, url, imageData);
                addPopupMenuItem(viewModelList);
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true; the save-to-cloud item is added only when canShowSaveCloudMenuItem
     * allows it.
     */
    private boolean handleSaveCloudCallback(String url, Context context, List<ContextMenuItem> viewModelList) {
        Logger.i(TAG, "handleSaveCloudCallback");
        if (canShowSaveCloudMenuItem(context)) {
            addPopupItem(context, viewModelList, R.string.feedskit_contextmenu_save_cloud_menu,
                66846749, url);
        }
        addPopupMenuItem(viewModelList);
        return true;
    }

    /**
     * Reports whether the shown list contains the save-to-cloud action code; a null or empty list
     * reports false.
     */
    private void reportPageShowContextMenuSaveImageReport(@Nullable List<ContextMenuItem> viewModelList) {
        if (viewModelList == null || ListUtil.isEmpty(viewModelList)) {
            CloudDiskReporter.reportPageShowContextMenuSaveImageReport(false);
            return;
        }
        boolean hasSaveCloudMenuItem = viewModelList.stream()
            .filter(item -> item != null && item.getActionCode() == 66846749)
            .findFirst()
            .isPresent();
        CloudDiskReporter.reportPageShowContextMenuSaveImageReport(hasSaveCloudMenuItem);
    }

    /**
     * Status bar height in portrait phone layout or multi-window mode; 0 in full-screen landscape
     * or on pads.
     */
    private void setTopContentOffsetPx(Context context) {
        if (!OrientationUtil.isLandscapeOrPadDevice() || MultiWindowUtils.isInMultiWindowMode(context)) {
            mTopContentOffsetPx = StatusBarUtil.getStatusBarHeightPx(context);
        } else {
            mTopContentOffsetPx = 0;
        }
    }

    private void showPopupWindow(@Nullable List<ContextMenuItem> viewModelList) {
        if (viewModelList == null || viewModelList.isEmpty() || mContext == null) {
            Logger.w(TAG, "showPopupWindow viewModelList is null");
            return;
        }
        // The inflated list is used through the adapter to measure the menu height for placement.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.feedskit_contextmenu_popup_list, null);
        mContentView.addView(contentView);

        CardView cardView = contentView.findViewById(R.id.card_view);
        if (cardView == null) {
            Logger.e(TAG, "cardView is null");
            return;
        }

        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.emui_dialog_bg));

        ListView listView = contentView.findViewById(R.id.popup_list);
        if (listView == null) {
            Logger.e(TAG, "popupList is null");
            return;
        }
        ContextMenuAdapter contextMenuAdapter = new ContextMenuAdapter(mContext, viewModelList, mPopWindow);
        listView.setAdapter(contextMenuAdapter);

        contextMenuAdapter.setWebView(mWebView);
        contextMenuAdapter.setItemSelectListener(onItemSelectListener);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ContextMenuLocation location = getShowLocation(cardView, listView, contextMenuAdapter);
        if (location == null) {
            Logger.e(TAG, "showLocation is null");
            return;
        }

        // Dismissing first removes any earlier menu and its anchor before a new anchor is added.
        dismissPopupMenu();

        // The anchor's layout params come from the root ViewGroup's addView, which is why they are
        // read only after adding it.
        mAuthorView = new View(mContext);
        View rootView = mParentView.getRootView();
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            viewGroup.addView(mAuthorView);
        } else {
            Logger.e(TAG, "fail find rootview");
            return;
        }

        ViewGroup.LayoutParams params = mAuthorView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            int size = UIUtils.dp2px(mContext, 1);
            marginParams.width = size;
            marginParams.height = size;

            int startMargin = location.getShowX();
            // In RTL the start margin counts from the right edge, so x is mirrored: root width
            // 1080, x 300 gives 780.
            if (RtlUtils.isRtl()) {
                startMargin = rootView.getWidth() - startMargin;
            }

            marginParams.setMarginStart(startMargin);
            marginParams.topMargin = location.getShowY();
        } else {
            Logger.e(TAG, "fail set LayoutParams");
            return;
        }

        // mPopupMenu must be set before addPopupMenuItem, which returns early while it is null.
        mPopupMenu = PopupMenuFactory.makePopupMenu(mContext, mAuthorView);
        addPopupMenuItem(viewModelList);

        // Reads the item data back from the intent; a missing action code becomes 0, and the
        // view-model argument is always passed as null.
        mPopupMenu.setOnMenuItemClickListener(item -> {
            SafeIntent safeIntent = new SafeIntent(item.getIntent());
            int actionCode = safeIntent.getIntExtra(ACTION_CODE, 0);
            String extra = safeIntent.getStringExtra(EXTRA);
            byte[] extraByteArray = safeIntent.getByteArrayExtra(EXTRA_BYTE_ARRAY);

            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelected(mWebView, mContext, actionCode, null, extra, extraByteArray);
            }
            return true;
        });

        // The anchor is removed before the external dismiss listener runs.
        mPopupMenu.setOnDismissListener(menu -> {
            ViewUtils.removeViewFromParent(mAuthorView);
            if (mDismissListener != null) {
                mDismissListener.onDismiss(menu);
            }
        });

        // Showing waits until the anchor has been laid out at its margins, so the menu opens at
        // the touch point; the listener then removes itself so the menu shows and the report is
        // sent only once.
        View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
                if (mPopupMenu == null || mAuthorView == null) {
                    Logger.e(TAG, "onLayoutChange show error");
                    return;
                }
                mPopupMenu.show();
                if (mShowListener != null) {
                    mShowListener.onShow(mPopupMenu);
                }
                mAuthorView.removeOnLayoutChangeListener(this);
                reportPageShowContextMenuSaveImageReport(viewModelList);
            }
        };

        mAuthorView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Clearing mPopupMenu also makes pending copy-image callbacks skip adding items.
     */
    public void dismissPopupMenu() {
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
            mPopupMenu = null;
            ViewUtils.removeViewFromParent(mAuthorView);
        }
    }

    @Nullable
    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public boolean isEnableImageSaveCloudEntry() {
        return mEnableImageSaveCloudEntry;
    }

    public void setEnableImageSaveCloudEntry(boolean enableImageSaveCloudEntry) {
        mEnableImageSaveCloudEntry = enableImageSaveCloudEntry;
    }

    /**
     * 菜单关闭监听器
     */
    public void setOnDismissListener(@Nullable PopupMenu.OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void setOnItemSelectListener(@Nullable OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setOnShowListener(@Nullable OnShowListener listener) {
        mShowListener = listener;
    }

    /**
     * Returns true when a menu path was taken; in SYSTEM_WEB_VIEW mode only hit type 5 builds a
     * menu, any other type returns false. The copy-image lookup starts after the menu is created
     * so its callback can extend it.
     */
    public boolean show() {
        Logger.i(TAG, "showPopupWindow webview type: " + mWebViewType);
        List<ContextMenuItem> viewModelList = new ArrayList<>();

        if (mWebViewType == SYSTEM_WEB_VIEW) {
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if (result == null) {
                Logger.e(TAG, "result is null");
                return false;
            }

            int hitType = result.getType();
            if (hitType == 5) {
                addPopupItem(mContext, viewModelList, R.string.feedskit_contextmenu_save_image,
                    66846725, result.getExtra());
                handleSaveCloudCallback(result.getExtra(), mContext, viewModelList);
                showPopupWindow(viewModelList);
                // Runs after showPopupWindow so that mPopupMenu is already set when the image
                // callback arrives.
                addCopyImagePopupItem(viewModelList, result.getExtra());
                return true;
            }
        } else if (mWebViewType == SELF_WEB_VIEW) {
            // The list may be null or empty; showPopupWindow then shows nothing, yet true is still
            // returned.
            List<ContextMenuItem> customViewModelList = getPopupListData(mWebView, mParams);
            showPopupWindow(customViewModelList);
            WebView.HitTestResult selfResult = mWebView.getHitTestResult();
            int selfHitType = selfResult.getType();
            if (selfHitType == 5) {
                addCopyImagePopupItem(customViewModelList, selfResult.getExtra());
            }
            return true;
        } else {
            Logger.w(TAG, "unknown mWebViewType");
        }
        return false;
    }

    public interface OnShowListener {
        /**
         * 菜单显示后调用
         */
        void onShow(PopupMenu menu);
    }

    /**
     * Inner class so it can reach mPopWindow; on a configuration change it dismisses the window
     * before normal handling.
     */
    public class PopWindowGroupView extends LinearLayout {
        public PopWindowGroupView(Context context) {
            this(context, null);
        }

        public PopWindowGroupView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PopWindowGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @RequiresApi(api = 21)
        public PopWindowGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            if (mPopWindow != null && mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
            super.onConfigurationChanged(newConfig);
        }
    }
}
