/*
 * Shared base for non-ad negative-feedback popups. initView copies the favorite status,
 * video-channel flag and callbacks from the params into fields that subclasses read, and finds the
 * container that holds page views. getNegativeOptions decodes the option list from the feed
 * record. addPage places a page and all of its descendant pages into that container.
 */
package com.huawei.feedskit.negativefeedback;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NonAdNegativeFeedbackParams;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

import java.util.List;

/**
 * Menu List for non ad items
 *
 */
public abstract class NegativeFeedbackPopupWindow extends AbstractNegativeFeedbackPopupWindow<NonAdNegativeFeedbackParams> {
    private static final String TAG = "NegativeFeedbackPopupWindow";

    /**
     * These flags and the action fields below are filled by initView and passed on when subclasses
     * build pages or replacement windows.
     */
    protected boolean mFavoriteStatus;
    protected boolean mIsVideoChannel;

    @Nullable
    protected Action0 complaintAction;

    @Nullable
    protected Action0 favoriteAction;

    @Nullable
    protected Action1<NegativeFeedbackItem> mItemDislikeAction;

    /**
     * Container for page views. It stays null when mDialogContentView is null or has no matching
     * child, and addPage then adds nothing.
     */
    @Nullable
    protected ViewGroup mPagesWrap;

    @SuppressLint("ClickableViewAccessibility")
    public NegativeFeedbackPopupWindow(@NonNull NegativeFeedbackParams params) {
        super(params);
    }

    @Override
    protected void initView(NonAdNegativeFeedbackParams params) {
        mFavoriteStatus = params.isFavoriteStatus();
        mIsVideoChannel = params.isVideoChannel();
        complaintAction = params.getComplaintAction();
        favoriteAction = params.getFavoriteAction();
        View contentView = mDialogContentView;
        if (contentView != null) {
            mPagesWrap = contentView.findViewById(R.id.negative_feedback_subcontent_page_wrap);
        }
        mItemDislikeAction = params.getItemDislikeAction();
    }

    @Nullable
    public static List<NegativeOption> getNegativeOptions(@NonNull InfoFlowRecord infoFlowRecord) {
        // Null when the record decodes to no menu; otherwise the menu's own option list.
        NegativeMenu negativeMenu = infoFlowRecord.decodeNegativeMenu();
        return negativeMenu == null ? null : negativeMenu.getOptions();
    }

    @Nullable
    public List<NegativeOption> getNegativeOptions() {
        return getNegativeOptions(mInfoFlowRecord);
    }

    /**
     * Adds pages depth first, each page before its children, so every page of the tree becomes a
     * direct child of pagesWrap; which one shows depends on each page view's visibility.
     */
    protected void addPage(@Nullable ViewGroup pagesWrap,
                           @NonNull NegativeFeedbackPage parentPage) {
        if (pagesWrap == null) {
            return;
        }
        View pageView = parentPage.getPageView();
        // Android refuses to add a view that already has a parent, so the page view is detached
        // from any earlier container first.
        ViewUtils.removeViewFromParent(pageView);
        pagesWrap.addView(pageView);
        List<NegativeFeedbackItem> features = parentPage.getItems();
        if (ListUtil.isEmpty(features)) {
            return;
        }
        for (NegativeFeedbackItem feature : features) {
            if (feature == null) {
                continue;
            }
            NegativeFeedbackPage childPage = feature.getChildPage();
            if (childPage == null) {
                continue;
            }
            addPage(pagesWrap, childPage);
        }
    }

}
