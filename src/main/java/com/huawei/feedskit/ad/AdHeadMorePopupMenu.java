/*
 * Builds the more menu shown on an ad's detail page with complaint, share and privilege entries.
 * The constructor inflates the menu, sets which entries are visible and records whether any of
 * them is. show displays the menu only in that case. dismiss drops the menu, so show does nothing
 * after it. A click closes the menu first, then opens the complaint flow, asks the delegate for
 * the share window, or shows the app's permission dialog.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.complaint.ComplaintHelper;
import com.huawei.feedskit.complaint.cbgcomplaint.CBGComplaintUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.delegate.NewsFeedDetailDelegate;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;

import java.util.List;

/**
 * More menu of the ad head on the detail page.
 */
public class AdHeadMorePopupMenu {
    private static final String TAG = "AdHeadMorePopupMenu";

    /**
     * Fixed once at the end of the constructor; later changes to the record or the app info do not
     * change it.
     */
    private final boolean needShowMenu;

    @Nullable
    private AppInfo mAppInfo;

    @Nullable
    private InfoFlowRecord mRecord;

    private NewsFeedDetailDelegate mNewsFeedDetailDelegate;

    @Nullable
    private PopupMenu mPopupMenu;

    /**
     * Creates the menu and decides which items are visible.
     */
    public AdHeadMorePopupMenu(Activity mContext, @Nullable InfoFlowRecord infoFlowRecord, int adStyle,
                               NewsFeedDetailDelegate newsFeedDetailDelegate, @Nullable View anchorView) {
        mNewsFeedDetailDelegate = newsFeedDetailDelegate;
        mRecord = infoFlowRecord;
        // Computed once here and captured by the click listener, so a complaint always uses the
        // options taken from the record at construction time.
        final List options = AdFeedbackDataUtils.getAdNegativeOptions(infoFlowRecord);
        final boolean isPpsAd = NewsFeedAdInfo.isPpsAdType(adStyle);
        if (isPpsAd) {
            // App info is loaded only for PPS ads, so for any other ad style the privilege entry
            // stays hidden and its click path returns false.
            mAppInfo = NewsAdUtils.getAppInfo(mRecord);
        }
        mPopupMenu = PopupMenuFactory.makePopupMenu(mContext, anchorView);
        mPopupMenu.getMenuInflater().inflate(R.menu.feedskit_adhead_menu, mPopupMenu.getMenu());

        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Needed because dismiss can already have cleared the field when a click arrives.
                if (mPopupMenu != null) {
                    mPopupMenu.dismiss();
                }
                if (itemId == R.id.item_ad_head_complaint) {
                    Logger.i(TAG, "Complaint");
                    ComplaintHelper.gotoAdComplaintFromDetailView(mContext, mRecord, options);
                } else if (itemId == R.id.item_ad_head_share) {
                    Logger.i(TAG, "Share");
                    if (mNewsFeedDetailDelegate != null) {
                        mNewsFeedDetailDelegate.showShareWindow();
                    }
                } else {
                    // This branch handles the privilege entry and any other item id; without app
                    // info the click is reported as not handled.
                    if (mAppInfo == null) {
                        return false;
                    }
                    Logger.i(TAG, "Permission");
                    PpsDialogManager.getInstance().showPpsPermissionDialog(mContext,
                            mAppInfo.getName(),
                            mAppInfo.getPermissions());
                }
                return true;
            }
        });

        final Menu menu = mPopupMenu.getMenu();
        // Share is hidden for PPS ads, and privilege is shown only when app info lists permissions.
        // Only the complaint entry depends on the record.
        final boolean showPrivilegeMenu = isShowPermission();
        menu.findItem(R.id.item_ad_head_privilege).setVisible(showPrivilegeMenu);
        final boolean showShareMenu = !isPpsAd;
        menu.findItem(R.id.item_ad_head_share).setVisible(showShareMenu);
        final boolean needShowComplaintEntry = CBGComplaintUtils.needShowComplaintEntry(mRecord);
        menu.findItem(R.id.item_ad_head_complaint).setVisible(needShowComplaintEntry);
        Logger.i(TAG, "showPrivilegeMenu: " + showPrivilegeMenu
                + " showShareMenu: " + showShareMenu + " needShowComplaintEntry: " + needShowComplaintEntry);
        // False when all three entries are hidden, which makes show a no-op rather than opening an
        // empty popup.
        needShowMenu = showPrivilegeMenu || showShareMenu || needShowComplaintEntry;
    }

    private boolean isShowPermission() {
        // True only when app info exists and lists at least one permission, so an app with an
        // empty or missing permission list gets no privilege entry.
        return mAppInfo != null && !ListUtil.isEmpty(mAppInfo.getPermissions());
    }

    /**
     * Dismisses the menu and releases it.
     */
    public void dismiss() {
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
            // Clearing the field releases the menu; after this, both show and the click handler's
            // dismiss step find it null and skip it.
            mPopupMenu = null;
        }
    }

    /**
     * Shows the menu if any item is visible.
     */
    public void show() {
        if (!needShowMenu) {
            Logger.w(TAG, "show, menu don't need show");
            return;
        }
        if (mPopupMenu != null) {
            mPopupMenu.show();
        }
    }
}
