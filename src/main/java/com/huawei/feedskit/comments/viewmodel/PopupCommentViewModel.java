/*
 * Holds the state of the popup comment screen: visibility flags for the background and the panel,
 * the action bar title, the comment total and whether the user would post the first comment. A
 * background tap closes in two steps: finishActivity(true) hides both views, then the animation
 * listener finishes the activity when an animation ends with isPopupCommentShow false. Every
 * finishing path ends in finishActivity(), which returns the current total and doc id in a result
 * intent. updateCommentNums keeps the title, total and first-comment flag in step.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.PopupCommentHelper;
import com.huawei.feedskit.comments.viewmodel.listener.PopupCommentListener;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 弹出评论ViewModel
 *
 */
public class PopupCommentViewModel extends
        AndroidViewModel implements PopupCommentListener {
    private static final String TAG = "PopupCommentViewModel";

    /**
     * Titles show at most this count. Larger totals use the max string with 999.
     */
    private static final int MAX_COMMENT_NUMBER = 999;
    private static final int DEFAULT_COMMENT_NUMBER = 0;

    private final UiChangeViewModel uiChangeViewModel;
    public MutableLiveData<Boolean> commentDetailVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> commentListVisible = new MutableLiveData<>();
    /**
     * isBackGroundShow and isPopupCommentShow both start true, and are only set false together
     * when a close begins.
     */
    public MutableLiveData<Boolean> isBackGroundShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPopupCommentShow = new MutableLiveData<>();
    // 当前总评论数
    private int commentTotalNums;
    @NonNull
    public MutableLiveData<Boolean> isFirstComment = new MutableLiveData<>();
    @NonNull
    public MutableLiveData<Boolean> commentForbidden = new MutableLiveData<>();
    @NonNull
    private final PopupCommentAreaViewModel popupCommentAreaViewModel;
    @NonNull
    private final Comments.PopupCommentSettings commentSettings;

    // title
    public final MutableLiveData<String> actionBarTitle = new MutableLiveData<>();

    // 动画监听
    public final MutableLiveData<Animation.AnimationListener> popupCommentAnimationListener =
            new MutableLiveData<>();

    /**
     * 弹出评论ViewModel
     *
     * @param application application
     * @param commentSettings commentSettings
     * @param popupCommentAreaViewModel popupCommentAreaViewModel
     * @param uiChangeViewModel uiChangeViewModel
     */
    public PopupCommentViewModel(@NonNull Application application,
                                 @NonNull Comments.PopupCommentSettings commentSettings,
                                 @NonNull PopupCommentAreaViewModel popupCommentAreaViewModel,
                                 UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.popupCommentAreaViewModel = popupCommentAreaViewModel;
        this.commentSettings = commentSettings;
        init();
    }

    private void init() {
        isBackGroundShow.setValue(true);
        isPopupCommentShow.setValue(true);
        // Must be set before isFirstComment runs below, because that check reads commentForbidden.
        commentForbidden.setValue(false);
        int commentCount = commentSettings.getCommentCount();
        isFirstComment.setValue(isFirstComment(commentCount));
        commentTotalNums = commentCount;
        setActionBarTitle(commentCount);
        // Only the end of an animation is handled. If the popup has been marked hidden, the
        // activity finishes; an animation that ends while it is still shown leaves it open.
        popupCommentAnimationListener.setValue(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!SafeUnbox.unbox(isPopupCommentShow.getValue())) {
                    finishActivity();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    private boolean isFirstComment(int commentCount) {
        boolean defaultFirstComment = true;
        // A forbidden state always gives true, whatever the count. Otherwise only a count of 0 or
        // less does; for example, not forbidden with count 3 gives false.
        boolean isCommentForbidden = SafeUnbox.unbox(commentForbidden.getValue());
        if (isCommentForbidden) {
            Logger.i(TAG, "commentForbidden is true, on comment");
            return true;
        } else {
            defaultFirstComment = (commentCount <= 0);
        }
        return defaultFirstComment;
    }

    private void setActionBarTitle(int totalComments) {
        String commentTitle;
        // Example: 0 or a negative count gives the plain title, 42 gives the counted title with
        // 42, and 1500 gives the max title with 999.
        if (totalComments <= 0) {
            commentTitle = ResUtils
                    .getString(getApplication(),
                            R.string.comments_all_comments);
        } else if (totalComments <= MAX_COMMENT_NUMBER) {
            commentTitle =
                    ResUtils
                            .getString(getApplication(), R.string.comments_all_comments_with_count,
                                    totalComments);
        } else {
            commentTitle =
                    ResUtils.getString(getApplication(),
                            R.string.comments_all_comments_max, MAX_COMMENT_NUMBER);
        }
        actionBarTitle.setValue(commentTitle);
    }

    public void backGroundOnClick() {
        // Starts the animated close instead of finishing at once.
        finishActivity(true);
    }

    public void finishActivity() {
        Logger.i(TAG, "finishActivity, doc id is " + commentSettings.getDocId()
                + "; total comments is " + commentTotalNums);
        // commentTotalNums carries the latest count, from init or updateCommentNums, back in the
        // result intent.
        SafeIntent safeIntent = PopupCommentHelper.getResultIntent(commentTotalNums,
                commentSettings.getDocId());
        uiChangeViewModel.finishActivity(safeIntent, false);
    }

    public void finishActivity(boolean detectSourceOfFinish) {
        // true hides both views and leaves finishing to the animation listener; false finishes at
        // once, with no animation.
        if (detectSourceOfFinish) {
            isBackGroundShow.setValue(false);
            isPopupCommentShow.setValue(false);
        } else {
            finishActivity();
        }
    }

    @Override
    public void onHidden() {
        // Finishes directly, bypassing the animated close.
        finishActivity();
    }

    public void showCommentInput() {
        Logger.i(TAG, "showCommentInput");
        // The flag is pushed into the area view model before startCommentInput, so the input
        // starts with the current first-comment state.
        popupCommentAreaViewModel.setFirstComment(SafeUnbox.unbox(isFirstComment.getValue()));
        popupCommentAreaViewModel.startCommentInput(null, "");
    }

    /**
     * 更新评论数
     */
    public void updateCommentNums(int totalComments, boolean forbidden) {
        Logger.i(TAG, "update app bar totalComments is " + totalComments);
        // isFirstComment reads commentForbidden before the next line updates it, so it uses the
        // forbidden value from the previous update.
        isFirstComment.setValue(isFirstComment(totalComments));
        commentForbidden.setValue(forbidden);
        commentTotalNums = totalComments;
        setActionBarTitle(totalComments);
    }
}
