/*
 * Web view that replaces the text-selection action menu with its own Copy, Share and Select All
 * items, and shows a context menu on long press. Both startActionMode overrides pass the
 * platform's action mode through resolveActionMode, which clears its menu, starts reading the page
 * selection into mSelectedText by script and stores the mode so releaseAction can finish it. A
 * touch listener records the last ACTION_DOWN position, and the long-click handler uses that point
 * to anchor a new ContextMenuController. The ad type given to setAdType changes how text is shared
 * and, for PPS ad types, suppresses the long-press menu.
 */
package com.huawei.feedskit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.ClipboardUtil;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.detailpage.NestedScrollHiSurfWebView;
import com.huawei.feedskit.detailpage.contextmenu.ContextMenuController;
import com.huawei.feedskit.detailpage.contextmenu.SelectItemController;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareType;

import java.io.IOException;
import java.io.StringReader;

/**
 * Web action view
 *
 */
public class CustomActionWebView extends NestedScrollHiSurfWebView {
    private static final String TAG = "CustomActionWebView";

    private static final String COPY_LABEL = "COPY_TEXT";

    /**
     * Filled by the script callback in setSelectedData; copy and share use whatever value it holds
     * when their item is clicked.
     */
    private String mSelectedText = "";
    /**
     * Checked with NewsFeedAdInfo.isAdType when sharing and with isPpsAdType on long press.
     */
    private int mAdType = 0;

    /**
     * Last ACTION_DOWN position in view coordinates, truncated to int; the context menu is
     * anchored here.
     */
    private int mTouchX;
    private int mTouchY;

    private Context mContext;
    private @Nullable ShareMenuController mShareMenuController;
    /**
     * The action mode now showing the custom menu, held so releaseAction can finish it and drop
     * the reference.
     */
    private @Nullable ActionMode mActionMode;
    private @Nullable ContextMenuController mContextMenuController;

    public CustomActionWebView(Context context) {
        super(context);
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor stores the context and share controller and installs the touch and
     * long-click listeners, so the custom menu and context menu depend on it.
     */
    public CustomActionWebView(Context context, @Nullable ShareMenuController shareMenuController, int sharedProcessMagicId) {
        super(context, false, sharedProcessMagicId);
        mContext = context;
        mShareMenuController = shareMenuController;
        setTouchLocation();
        setLongClickListener();
    }

    /**
     * Add the copy, share and select-all menu items
     *
     */
    private void addCustomMenuItem(Menu menu) {
        menu.add(0, 0, 0, ResUtils.getString(mContext, R.string.feedskit_contextmenu_copy))
                .setOnMenuItemClickListener(item -> {
                    Logger.i(TAG, "copy click");
                    // If the clipboard write fails, the action mode is still finished, and false
                    // reports the click as unhandled.
                    if (!ClipboardUtil.saveToClipboardNoException(mContext, COPY_LABEL, mSelectedText)) {
                        Logger.e(TAG, "copy to clipBoard error");
                        releaseAction();
                        return false;
                    }
                    ToastUtils.toastShortMsg(mContext, ResUtils.getString(mContext, R.string.feedskit_text_has_copy));
                    releaseAction();
                    return true;
                });
        menu.add(0, 1, 0, ResUtils.getString(mContext, R.string.feedskit_contextmenu_share))
                .setOnMenuItemClickListener(item -> {
                    Logger.i(TAG, "share click");
                    ShareEntity shareEntity = new ShareEntity(ShareType.TEXT);
                    shareEntity.setText(mSelectedText);
                    shareEntity.setInNightMode(NightModeManager.isNightMode());
                    boolean isPpsResource = false;
                    // Ad content is shared with page type 1 and is flagged as a PPS resource for
                    // the share menu.
                    if (NewsFeedAdInfo.isAdType(mAdType)) {
                        isPpsResource = true;
                        shareEntity.setSharePageType(1);
                    }
                    // With no share controller nothing is shown, but the action mode is still
                    // released below.
                    if (mShareMenuController != null) {
                        mShareMenuController.showShareMenu(shareEntity, isPpsResource);
                    }
                    releaseAction();
                    return true;
                });
        menu.add(0, 2, 0, ResUtils.getString(mContext, R.string.feedskit_contextmenu_select_all))
                .setOnMenuItemClickListener(item -> {
                    Logger.i(TAG, "select all click");
                    // Select All leaves the action mode open so the user can then copy or share
                    // the wider selection.
                    evaluateJavascript("document.execCommand('selectAll');", null);
                    return true;
                });
    }

    /**
     * Handling copy text menu
     *
     */
    private @Nullable ActionMode resolveActionMode(@Nullable ActionMode actionMode) {
        // A null mode from the platform is passed straight back, so startActionMode returns null
        // too.
        if (actionMode == null) {
            Logger.e(TAG, "resolveActionMode: actionMode is null");
            return null;
        }
        Menu menu = actionMode.getMenu();
        // With no menu the mode is returned as is and not stored, so releaseAction will not finish
        // it.
        if (menu == null) {
            Logger.e(TAG, "resolveActionMode: menu is null");
            return actionMode;
        }
        // Clearing first removes the platform's default items so only the three custom ones
        // appear; setSelectedData runs before they are added, so the selection text starts loading
        // as the menu opens.
        menu.clear();
        setSelectedData();
        addCustomMenuItem(menu);
        mActionMode = actionMode;
        return actionMode;
    }

    /**
     * Set long click listener to show context menu
     *
     */
    private void setLongClickListener() {
        View view = getView();
        if (view == null) {
            Logger.e(TAG, "webivew is null");
            return;
        }
        view.setOnLongClickListener(v -> {
            // Returning true consumes the long press on PPS ad content without showing any menu.
            if (NewsFeedAdInfo.isPpsAdType(mAdType)) {
                return true;
            }
            // A new controller is built for each long press, anchored at the last touch-down
            // point; only the latest one is kept for dismissPopupMenu.
            mContextMenuController = new ContextMenuController(mContext, CustomActionWebView.this,
                mTouchX, mTouchY, getRootView());
            mContextMenuController.setEnableImageSaveCloudEntry(NewsFeedUiSDK.getNewsFeedUiSDK().isEnableImageSaveCloudDiskEntry());
            String secondaryDir = NewsFeedUiSDK.getNewsFeedUiSDK().getSecondaryDir();
            // Saved images go to DownloadManagerWrapper; the system-web-view flag comes from
            // UiUtils, which InternalInitializer sets when the first engine web view is created.
            mContextMenuController.setOnItemSelectListener(new SelectItemController(UiUtils.isSystemWebView(),
                secondaryDir, (url, imageData, context) -> DownloadManagerWrapper.getInstance().saveImage(url, imageData, context)));
            // The result of show decides whether the long press counts as handled.
            return mContextMenuController.show();
        });
    }

    /**
     * Read the currently selected text from the page
     *
     */
    private void setSelectedData() {
        final String evaluateStr = "javascript:(function getSelectedText() {var txt;if (window.getSelection) {txt = window.getSelection()+\"\";} else if (window.document.getSelection) {txt = window.document.getSelection().toString();} else if (window.document.selection) {txt = window.document.selection.createRange().text;}return txt})()";
        evaluateJavascript(evaluateStr, s -> {
            // The callback value is parsed as lenient JSON so that a quoted string result is
            // unwrapped; a null or non-string result leaves mSelectedText unchanged, and a parse
            // error is only logged.
            try (JsonReader reader = new JsonReader(new StringReader(s));) {
                reader.setLenient(true);
                if (reader.peek() != null && !reader.peek().equals(JsonToken.NULL) && reader.peek().equals(JsonToken.STRING)) {
                    mSelectedText = reader.nextString();
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * Set click location as the anchor for displaying context menu
     *
     */
    private void setTouchLocation() {
        getView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touch-down is recorded; returning false lets the web view handle the event
                // as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    performClick();
                    mTouchX = (int) event.getX();
                    mTouchY = (int) event.getY();
                }
                return false;
            }
        });
    }

    /**
     * Destroy the PopupMenu to prevent window leakage
     *
     */
    public void dismissPopupMenu() {
        // Only the controller from the most recent long press is dismissed.
        if (mContextMenuController != null) {
            mContextMenuController.dismissPopupMenu();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The ActionMode will keep the activity context by default.
     * In order to prevent activity leakage, ActionMode must be cleaned up.
     *
     */
    public void releaseAction() {
        // Clearing the field after finish makes a second call do nothing.
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    public void setAdType(int adType) {
        this.mAdType = adType;
    }

    @Override
    public @Nullable ActionMode startActionMode(ActionMode.Callback callback) {
        // Every action mode, with or without a type, goes through resolveActionMode to get the
        // custom menu.
        Logger.i(TAG, "startActionMode");
        return resolveActionMode(super.startActionMode(callback));
    }

    @Override
    public @Nullable ActionMode startActionMode(ActionMode.Callback callback, int type) {
        Logger.i(TAG, "startActionMode type: " + type);
        return resolveActionMode(super.startActionMode(callback, type));
    }
}
