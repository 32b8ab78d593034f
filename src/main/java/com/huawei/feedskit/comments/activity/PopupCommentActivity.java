/*
 * Hosts a popup comment screen made of a comment list with, on demand, one comment detail page
 * layered over it. onCreate reads settings from the launching intent, builds the list area, then
 * builds a PopupCommentViewModel around the list area's view model, binds both to the layout and
 * starts loading. A value from the list view model's commentDetailData opens a CommentDetailArea,
 * and back navigation tears it down and resumes the list. Lifecycle, focus and configuration
 * events go to whichever area commentDetailVisible marks as shown. Account sign-out and entering
 * child mode both close the screen through the view model.
 */
package com.huawei.feedskit.comments.activity;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.Comments.CommentSettings;
import com.huawei.feedskit.comments.Comments.PopupCommentSettings;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.Comment.DataChangedListener;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.api.CommentInput.InputTranslationCallback;
import com.huawei.feedskit.comments.childmode.ChildModeListener;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentLayoutBinding;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.comments.widgets.BaseCommentArea;
import com.huawei.feedskit.comments.widgets.CommentArea;
import com.huawei.feedskit.comments.widgets.CommentDetailArea;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;

/**
 * Registers itself for account and child-mode events in onCreate and removes both registrations in
 * onDestroy; it receives comment-ad events through the list area.
 */
public class PopupCommentActivity extends BaseCommentActivity implements
        AccountStatusManager.AccountChangeListener, ChildModeListener, CommentAds.CommentAdClickListener {
    private static final String TAG = "PopupCommentActivity";

    /**
     * Gap in dp left below a published comment when the list scrolls to a nonzero position; dp2px
     * turns it into pixels for the current screen.
     */
    private static final int PUBLISH_OFFSET_DP = 52;

    /**
     * Stays null until setContentView returns a binding, so every later use is null-guarded.
     */
    @Nullable
    private CommentsPopupCommentLayoutBinding mBinding;

    /**
     * Created once in initCommentArea and kept for the activity's lifetime; it supplies the view
     * model that the popup view model is built on.
     */
    @Nullable
    private CommentArea mCommentPopupCommentListArea;

    /**
     * Non-null only while a detail page is open: startCommentDetailPage assigns it and
     * exitCommentDetailPage sets it back to null.
     */
    @Nullable
    private CommentDetailArea mCommentDetailArea;

    /**
     * Its commentDetailVisible flag decides which area receives lifecycle, focus and configuration
     * calls, so it must stay in step with mCommentDetailArea.
     */
    @Nullable
    private PopupCommentViewModel mPopupCommentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            Logger.i(TAG, "savedInstanceState is not null");
            finish();
        }

        // Settings come from the intent, so without one there is nothing to show.
        if (getIntent() == null) {
            Logger.e(TAG, "intent is null");
            finish();
            return;
        }

        // The layout is inflated before the areas exist because initCommentArea needs the list
        // container from the binding for its translation callback.
        mBinding = DataBindingUtil
                .setContentView(this, R.layout.comments_popup_comment_layout);
        if (mBinding == null) {
            Logger.e(TAG, "mBinding is null");
            finish();
            return;
        }

        // Orientation, night mode and font scale are applied before any comment area is created.
        PopupCommentSettings settings = PopupCommentHelper.getSettings(getIntent());
        setOrientationMode(settings.getScreenOrientation());
        setNightMode(settings.isNightMode());
        setFontSizeScaleFactor(settings.getFontSizeScaleFactor());
        initCommentArea(settings, mBinding);
        if (mCommentPopupCommentListArea == null) {
            Logger.e(TAG, "popupCommentArea is null.");
            finish();
            return;
        }
        // The provider matches constructor arguments by the listed types, so the types and with
        // lists must stay in the same order; the list area must already exist because its view
        // model is the third argument.
        mPopupCommentViewModel = ViewModelParameterizedProvider
                .of(this)
                .types(Application.class,
                        PopupCommentSettings.class,
                        PopupCommentAreaViewModel.class,
                        UiChangeViewModel.class)
                .with(getApplication(), settings, mCommentPopupCommentListArea.getCommentAreaViewModel(), uiChangeViewModel)
                .get(PopupCommentViewModel.class);
        // Bindings and the lifecycle owner are set before initCommentLayout so that its
        // commentListVisible change reaches the layout through LiveData.
        mBinding.setUiChangeViewModel(uiChangeViewModel);
        mBinding.setPopupCommentViewModel(mPopupCommentViewModel);
        mBinding.setLifecycleOwner(this);
        // System bar styling follows the current night-mode value held by the shared UI view
        // model.
        updateSystemUi(this,
                SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()));
        // Needs mPopupCommentViewModel set above; otherwise it returns early and no comments load.
        initCommentLayout(settings, mBinding);
        initNotchManager(mBinding.getRoot());
        initKeyBoardObserver();
        ChildModeManager.getInstance().addListener(this);
        // 登录状态管理，用于账号登出后，关闭 PopupActivity
        AccountStatusManager.instance().addListener(this);
        // Marked alive here and marked not alive in onDestroy.
        CommentActivityState.getInstance().setCommentActivityAlive(true);
    }

    /**
     * Builds the list area for the POPUP_COMMENT type and wires its count, keyboard-translation,
     * publish and ad callbacks.
     */
    private void initCommentArea(@NonNull PopupCommentSettings settings,
                                 @NonNull final CommentsPopupCommentLayoutBinding binding) {
        Logger.i(TAG, "create new comment area");
        // The detail area reuses onCommentQueried, so the shown count reflects whichever area most
        // recently finished a query.
        final DataChangedListener listener = comment -> onCommentQueried(comment);
        CommentSettings commentSettings = settings.getCommentSettings();
        mCommentPopupCommentListArea = new CommentArea(this, null, 0,
                commentSettings, uiChangeViewModel, BaseCommentArea.CommentAreaType.POPUP_COMMENT);
        mCommentPopupCommentListArea.addDataChangedListener(listener);
        // The callback is bound to the list container, so keyboard shifts move that container and
        // scroll the list.
        mCommentPopupCommentListArea.setInputTranslationCallback(
                createInputTranslationCallback(binding.popupCommentCommentArea));
        mCommentPopupCommentListArea.setOnCommentPublishListener(this::onPopupCommentPublish);
        mCommentPopupCommentListArea.setCommentAdClickListener(this, commentSettings.getCpId());
    }

    /**
     * Copies the total and the forbidden flag before posting, then posts the view-model update
     * through runOnUiThread so it runs on the main thread whichever thread delivers the listener
     * call.
     */
    private void onCommentQueried(Comment comment) {
        int totalComments = comment.getFirstTotalComments();
        boolean twoCommentsForbidden = comment.isCommentForbidden();
        Logger.i(TAG, "query comment finish, totalComments is " + totalComments
                + ", commentForbidden is " + twoCommentsForbidden);
        if (mPopupCommentViewModel == null) {
            Logger.e(TAG, "popupCommentViewModel is null, can not update comment number.");
            return;
        }
        ThreadUtils.runOnUiThread(() -> updateCommentNums(totalComments, twoCommentsForbidden));
    }

    /**
     * Requires the view model, a non-empty docId and the list area; if any is missing it returns,
     * and the list is never loaded or shown.
     */
    @UiThread
    private void initCommentLayout(@NonNull PopupCommentSettings settings,
                                   @NonNull final CommentsPopupCommentLayoutBinding binding) {
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "mPopupCommentViewModel is null.");
            return;
        }
        if (StringUtils.isEmpty(settings.getDocId())) {
            Logger.w(TAG, "docId is null");
            return;
        }
        if (mCommentPopupCommentListArea == null) {
            Logger.w(TAG, "initCommentLayout: popupCommentArea is null.");
            return;
        }
        // loadMore starts the first query, whose result arrives through the data-changed listener
        // set in initCommentArea.
        mCommentPopupCommentListArea.loadMore();
        // Clearing first keeps exactly one list view in the container.
        binding.popupCommentCommentArea.removeAllViews();
        View commentAreaView = mCommentPopupCommentListArea.getView();
        binding.popupCommentCommentArea.addView(commentAreaView);
        mPopupCommentViewModel.commentListVisible.setValue(true);
        // exposure popup comment list area.
        mCommentPopupCommentListArea.startExposure();
        // The detail observer is attached only after the list is shown, since a detail page is
        // opened from the list.
        observeCommentDetailData();
    }

    /**
     * Makes one callback per container; view is either the list container or the detail page
     * container, and targetComment maps it to the matching area.
     */
    private InputTranslationCallback createInputTranslationCallback(View view) {
        return new InputTranslationCallback() {
            @Override
            public void onInputTranslationOpen(boolean animation, float pos) {
                if (animation) {
                    animateTranslationY(view.getTranslationY(), pos);
                } else {
                    smoothScrollComment(targetComment(), (int) pos);
                }
            }

            @Override
            public void onInputTranslationClose(
                    boolean isPublishLayout, float closePos, int publishPosition) {
                // On close the container's current shift decides the path. When it was moved, it
                // is moved back; when it was never moved, its comments scroll instead.
                float originPosY = view.getTranslationY();
                // For the publish layout the shift is undone in one step. The comments scroll by the
                // negative offset, and the translation is then reset to 0 without animation so the
                // content does not jump twice.
                if (isPublishLayout) {
                    // A zero shift means nothing to undo, so the publish case does nothing. For
                    // example, a shift of -300 scrolls the comments by 300 at publishPosition
                    // before the shift is cleared.
                    if (originPosY != 0) {
                        scrollComment(targetComment(),
                                (int) -originPosY, publishPosition);
                        view.setTranslationY(0);
                    }
                } else {
                    if (originPosY != 0) {
                        animateTranslationY(originPosY, 0);
                    } else {
                        smoothScrollComment(targetComment(), (int) closePos);
                    }
                }
            }

            // Animates the view's translationY property by name over 100 ms with fast-out-slow-in
            // easing.
            private void animateTranslationY(float originPosY, float pos) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", originPosY, pos);
                animator.setInterpolator(new HwFastOutSlowInInterpolator());
                animator.setDuration(100);
                animator.start();
            }

            // The target is null when the detail container's area has already been closed, so the
            // scroll is skipped.
            private void smoothScrollComment(@Nullable Comment comment, int pos) {
                if (comment == null) {
                    return;
                }
                comment.smoothScrollBy(pos);
            }

            private void scrollComment(@Nullable Comment comment, int pos, int publishPosition) {
                if (comment == null) {
                    return;
                }
                comment.scroll(pos, publishPosition);
            }

            @Nullable
            private Comment targetComment() {
                // The detail container maps to the detail area, which may be null; every other
                // view maps to the list area.
                if (mBinding != null && view == mBinding.popupCommentDetailPage) {
                    return mCommentDetailArea;
                }
                return mCommentPopupCommentListArea;
            }
        };
    }

    private void onPopupCommentPublish(int position) {
        scrollPopupToPublishPosition(position);
    }

    private void onDetailCommentPublish(int position) {
        scrollDetailToPublishPosition(position);
    }

    /**
     * Takes the detail area's back-press parameters so exitCommentDetailPage can pass them to the
     * list view model.
     */
    private void onDetailBackPressed() {
        if (mCommentDetailArea == null) {
            return;
        }
        CommentDetailHelper.CallbackParams params = mCommentDetailArea.getBackPressCallbackParams();
        exitCommentDetailPage(params);
    }

    /**
     * Position 0 scrolls with no offset; any other position scrolls with the 52 dp offset, for
     * example position 5 with dp2px(52).
     */
    private void scrollPopupToPublishPosition(int position) {
        Logger.i(TAG, "popupScrollToPublishPosition pos " + position);
        if (mCommentPopupCommentListArea == null) {
            Logger.i(TAG, "popupCommentArea is null");
            return;
        }
        int inputHeight = 0;
        if (position != 0) {
            inputHeight = UIUtils.dp2px(this, PUBLISH_OFFSET_DP);
        }
        mCommentPopupCommentListArea.postSmoothScrollToPosition(position, inputHeight);
    }

    private void scrollDetailToPublishPosition(int position) {
        Logger.i(TAG, "detailScrollToPublishPosition pos " + position);
        if (mCommentDetailArea == null) {
            Logger.i(TAG, "commentDetailArea is null");
            return;
        }
        mCommentDetailArea.scrollToPublishPosition(position);
    }

    /**
     * Only a PopupCommentAreaViewModel carries commentDetailData; with any other type the detail
     * page can never open. The observer is bound to this activity's lifecycle.
     */
    private void observeCommentDetailData() {
        if (mCommentPopupCommentListArea == null) {
            return;
        }
        CommentAreaViewModel commentAreaViewModel = mCommentPopupCommentListArea.getCommentAreaViewModel();
        if (!(commentAreaViewModel instanceof PopupCommentAreaViewModel)) {
            return;
        }
        PopupCommentAreaViewModel popupAreaViewModel = (PopupCommentAreaViewModel) commentAreaViewModel;
        popupAreaViewModel.commentDetailData.observe(this, this::startCommentDetailPage);
    }

    /**
     * Each emission builds a fresh detail area and replaces any earlier one in the container.
     */
    private void startCommentDetailPage(CommentDetailHelper.StartSettings startSettings) {
        Logger.i(TAG, "startCommentsDetailPage.");
        if (startSettings == null) {
            Logger.e(TAG, "startSettings is null");
            return;
        }
        if (mBinding == null) {
            Logger.e(TAG, "mBinding is null");
            return;
        }
        if (mPopupCommentViewModel == null) {
            Logger.e(TAG, "mPopupCommentViewModel is null");
            return;
        }
        if (mCommentPopupCommentListArea == null) {
            Logger.e(TAG, "mCommentPopupCommentListArea is null");
            return;
        }
        CommentInfoVo commentInfo = startSettings.getLordCommentInfoVo();
        // The lord comment is flagged as opened from the popup list before the detail area
        // receives it.
        if (commentInfo != null) {
            commentInfo.setFromCommentList(true);
            commentInfo.setFromPopup(true);
        }
        CommentSettings settings = startSettings.getCommentSettings();
        mCommentDetailArea = new CommentDetailArea(this,
                settings, uiChangeViewModel, commentInfo, BaseCommentArea.CommentAreaType.POPUP_COMMENT);
        mBinding.popupCommentDetailPage.removeAllViews();
        mBinding.popupCommentDetailPage.addView(mCommentDetailArea);
        // Flipping both flags swaps which container the layout shows and which area the lifecycle
        // methods target.
        mPopupCommentViewModel.commentDetailVisible.setValue(true);
        mPopupCommentViewModel.commentListVisible.setValue(false);
        mCommentDetailArea.setOnBackPressedListener(this::onDetailBackPressed);
        mCommentDetailArea.addDataChangedListener(comment -> onCommentQueried(comment));
        mCommentDetailArea.setOnCommentPublishListener(this::onDetailCommentPublish);
        // The detail callback is bound to the detail container, so targetComment resolves it to
        // mCommentDetailArea.
        mCommentDetailArea.setInputTranslationCallback(
                createInputTranslationCallback(mBinding.popupCommentDetailPage));
        // Only the visible area stays active: the list is paused and the detail area resumed.
        mCommentPopupCommentListArea.onActivityPause();
        mCommentDetailArea.onActivityResume();
    }

    /**
     * The visibility flags are restored first, so the list is shown again even when an area is
     * missing.
     */
    private void exitCommentDetailPage(CommentDetailHelper.CallbackParams params) {
        Logger.i(TAG, "exitCommentDetailPage.");
        if (mBinding == null) {
            Logger.e(TAG, "mBinding is null");
            return;
        }
        if (mPopupCommentViewModel == null) {
            Logger.e(TAG, "mPopupCommentViewModel is null");
            return;
        }
        mPopupCommentViewModel.commentDetailVisible.setValue(false);
        mPopupCommentViewModel.commentListVisible.setValue(true);
        if (mCommentPopupCommentListArea == null || mCommentDetailArea == null) {
            return;
        }
        CommentAreaViewModel commentAreaViewModel = mCommentPopupCommentListArea.getCommentAreaViewModel();
        if (!(commentAreaViewModel instanceof PopupCommentAreaViewModel)) {
            return;
        }
        PopupCommentAreaViewModel popupAreaViewModel = (PopupCommentAreaViewModel) commentAreaViewModel;
        // The list view model receives the back parameters while the detail area still exists.
        popupAreaViewModel.onCommentDetailPressBack(params);
        // Pause, stop and destroy run in lifecycle order; clearing the field afterwards routes
        // later calls to the list.
        mCommentDetailArea.onActivityPause();
        mCommentDetailArea.onActivityStop();
        mCommentDetailArea.onActivityDestroy();
        mCommentDetailArea = null;
        mCommentPopupCommentListArea.onActivityResume();
    }

    private void stopExposure() {
        if (mCommentPopupCommentListArea == null) {
            return;
        }
        mCommentPopupCommentListArea.stopExposure();
    }

    /**
     * With a detail page open, back closes only that page; otherwise the view model finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed");
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onBackPressed: mPopupCommentViewModel is null.");
            return;
        }
        if (SafeUnbox.unbox(mPopupCommentViewModel.commentDetailVisible.getValue())) {
            onDetailBackPressed();
            return;
        }
        mPopupCommentViewModel.finishActivity(true);
    }

    private void updateCommentNums(int totalComments, boolean commentForbidden) {
        if (mPopupCommentViewModel != null) {
            mPopupCommentViewModel.updateCommentNums(totalComments, commentForbidden);
        }
    }

    /**
     * Forwards the change to the detail area when it is shown and present, else to the list.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig, int configMask) {
        super.onConfigurationChanged(newConfig, configMask);
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onConfigurationChanged: mPopupCommentViewModel is null.");
            return;
        }
        BaseCommentArea commentAreaWidget = null;
        if (SafeUnbox
                .unbox(mPopupCommentViewModel.commentDetailVisible.getValue())
                && mCommentDetailArea != null) {
            commentAreaWidget = mCommentDetailArea;
        } else if (mCommentPopupCommentListArea != null) {
            commentAreaWidget = mCommentPopupCommentListArea;
        }
        if (commentAreaWidget == null) {
            return;
        }
        commentAreaWidget.onActivityConfigurationChanged();
    }

    /**
     * The result and its ACCOUNT_SIGN_OUT_FLAG extra are set before finishing so the caller can
     * see why the screen closed.
     */
    @Override
    public void onAccountSignOut() {
        Logger.i(TAG, "onAccountSignOut");
        Intent intentSignOut = new SafeIntent(null);
        intentSignOut.putExtra("ACCOUNT_SIGN_OUT_FLAG", true);
        setResult(9999, intentSignOut);
        if (mPopupCommentViewModel == null) {
            Logger.i(TAG, "popupCommentViewModel is null");
            return;
        }
        mPopupCommentViewModel.finishActivity(true);
    }

    /**
     * Listener removal and the alive flag run before the null check, so they happen even when
     * onCreate stopped early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountStatusManager.instance().unregister(this);
        ChildModeManager.getInstance().removeListener(this);
        CommentActivityState.getInstance().setCommentActivityAlive(false);
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onDestroy: mPopupCommentViewModel is null.");
            return;
        }
        // The detail area is destroyed only if still open; after exitCommentDetailPage it is
        // already destroyed and null.
        if (SafeUnbox.unbox(mPopupCommentViewModel.commentDetailVisible.getValue())
                && mCommentDetailArea != null) {
            mCommentDetailArea.onActivityDestroy();
        }
        stopExposure();
        // Clears the ad records held by the shared Comments instance.
        Comments.instance().clearAdsRecords();
    }

    /**
     * The toolbar home button acts like back; the superclass result is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resumes only the shown area: the detail area when flagged and present, else the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onResume: mPopupCommentViewModel is null.");
            return;
        }
        if (SafeUnbox.unbox(mPopupCommentViewModel.commentDetailVisible.getValue())
                && mCommentDetailArea != null) {
            mCommentDetailArea.onActivityResume();
        } else if (mCommentPopupCommentListArea != null) {
            mCommentPopupCommentListArea.onActivityResume();
        }
    }

    /**
     * Pauses the same area that onResume would resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onPause: mPopupCommentViewModel is null.");
            return;
        }
        if (SafeUnbox.unbox(mPopupCommentViewModel.commentDetailVisible.getValue())
                && mCommentDetailArea != null) {
            mCommentDetailArea.onActivityPause();
        } else if (mCommentPopupCommentListArea != null) {
            mCommentPopupCommentListArea.onActivityPause();
        }
    }

    /**
     * Stops the shown area, chosen by the same rule as onResume and onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onStop: mPopupCommentViewModel is null.");
            return;
        }
        BaseCommentArea commentAreaWidget = null;
        if (SafeUnbox
                .unbox(mPopupCommentViewModel.commentDetailVisible.getValue())
                && mCommentDetailArea != null) {
            commentAreaWidget = mCommentDetailArea;
        } else if (mCommentPopupCommentListArea != null) {
            commentAreaWidget = mCommentPopupCommentListArea;
        }
        if (commentAreaWidget == null) {
            return;
        }
        commentAreaWidget.onActivityStop();
    }

    /**
     * Gaining focus resumes and losing it pauses the shown area. Unlike the other handlers there
     * is no fallback: if the detail flag is set but the area is null, nothing is called.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mPopupCommentViewModel == null) {
            Logger.w(TAG, "onWindowFocusChanged: mPopupCommentViewModel is null.");
            return;
        }
        BaseCommentArea commentAreaWidget = null;
        if (SafeUnbox
                .unbox(mPopupCommentViewModel.commentDetailVisible.getValue())) {
            commentAreaWidget = mCommentDetailArea;
        } else {
            commentAreaWidget = mCommentPopupCommentListArea;
        }
        if (commentAreaWidget == null) {
            return;
        }
        if (hasFocus) {
            commentAreaWidget.onActivityResume();
        } else {
            commentAreaWidget.onActivityPause();
        }
    }

    // 子模式回调方法
    @Override
    public void onChildModeChange(boolean isChildMode) {
        Logger.i(TAG, "childModeChange" + " isChildMode: " + isChildMode);
        if (mPopupCommentViewModel == null) {
            Logger.e(TAG, "mPopupCommentViewModel is null");
            return;
        }
        if (isChildMode) {
            mPopupCommentViewModel.finishActivity(true);
        }
    }

    @Override
    public boolean onCommentAdClick(Object ad) {
        return false;
    }

    /**
     * Returns false when there is no list area; otherwise returns whatever the list reports for
     * the deleted ad.
     */
    @Override
    public boolean onCommentAdDeleteClick(String adDocumentId) {
        Logger.i(TAG, "onCommentAdDeleteClick() called");
        if (mCommentPopupCommentListArea == null) {
            Logger.w(TAG, "popupCommentArea is null.");
            return false;
        }
        return mCommentPopupCommentListArea.commentAdDeleted(adDocumentId);
    }
}
