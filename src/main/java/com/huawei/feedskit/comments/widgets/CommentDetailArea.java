/*
 * A comment detail view that shows the lord comment in an app bar above a CommentReplyArea listing
 * the replies, with a BaseAppBarLayoutChangeBehavior coupling the scrolling of the two.
 * Construction checks the activity and view model as the list view does, but builds the layout
 * only when settings are given. initLayout binds the view model, creates the reply area and links
 * it both ways: reply data changes update the detail view model, publishing a reply scrolls to the
 * top of the replies, and the view model keeps the reply area as its reply callback. On back,
 * getBackPressCallbackParams packs the lord comment id, its like state, the total reply count and
 * the deleted reply ids. onActivityDestroy removes the links set on the behavior and on the
 * scrollbars layout.
 */
package com.huawei.feedskit.comments.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentDetailHelper;
import com.huawei.feedskit.comments.activity.CommentInputHelper;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLayoutBinding;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutBinding;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentDetailAreaLayoutBinding;
import com.huawei.feedskit.comments.exceptions.CommentsInitException;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.comments.widgets.view.DeleteLoadingView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;

/**
 * CommentDetailArea View
 *
 */
public class CommentDetailArea extends BaseCommentArea {
    private static final String TAG = "CommentDetailArea";

    /**
     * Set only by initLayout; stays null when the view was built without settings.
     */
    @Nullable
    private AppBarLayout appBarLayout;

    /**
     * Also serves as the nested-scroll callback given to the app bar behavior.
     */
    @Nullable
    private CommentScrollbarsLayout commentScrollbarsLayout;


    /**
     * Called only when actionBarBackPressed emits true; it is read at emit time, so it can be set
     * after construction.
     */
    @Nullable
    protected BackPressedListener backPressedListener;

    /**
     * The viewmodel shared with this view.
     */
    @NonNull
    protected final CommentDetailAreaViewModel commentAreaViewModel;

    /**
     * Created in initLayout; null when there are no settings, which is why the pause, resume and
     * deleted-id methods check it.
     */
    @Nullable
    protected CommentReplyArea<CommentReplyAreaViewModel> commentReplyArea;

    public CommentDetailArea(@NonNull Context context, Comments.CommentSettings commentSettings,
                             UiChangeViewModel hostViewModel, @Nullable CommentInfoVo lordComment) {
        this(context, null, 0,
                commentSettings, hostViewModel, lordComment);
    }

    /**
     * Constructors without settings inflate no layout, which leaves the nullable fields null.
     */
    public CommentDetailArea(@NonNull Context context) {
        this(context, null);
    }

    public CommentDetailArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDetailArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, null, null);
    }

    public CommentDetailArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                             @Nullable Comments.CommentSettings commentSettings, @Nullable UiChangeViewModel hostViewModel,
                             @Nullable CommentInfoVo lordComment) {
        this(context, attrs, defStyleAttr, commentSettings, hostViewModel, lordComment, CommentAreaType.NORMAL);
    }

    public CommentDetailArea(@NonNull Context context, Comments.CommentSettings commentSettings,
                             UiChangeViewModel hostViewModel, @Nullable CommentInfoVo lordComment,
                             @NonNull CommentAreaType areaType) {
        this(context, null, 0, commentSettings, hostViewModel, lordComment, areaType);
    }

    public CommentDetailArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                             @Nullable Comments.CommentSettings commentSettings, @Nullable UiChangeViewModel hostViewModel,
                             @Nullable CommentInfoVo lordComment, @NonNull CommentAreaType areaType) {
        super(context, attrs, defStyleAttr, commentSettings, hostViewModel, lordComment, areaType);

        Activity activity = CommentUtil.getActivity(context);
        if (!(activity instanceof LifecycleOwner)) {
            throw new CommentsInitException("context is not an activity or LifecycleOwner!");
        }

        if (!(baseAreaViewModel instanceof CommentDetailAreaViewModel)) {
            throw new CommentsInitException("viewModel is not CommentAreaViewModel!");
        }

        commentAreaViewModel = (CommentDetailAreaViewModel) baseAreaViewModel;
        // Without settings there is no layout, reply area or observers; the view is then only a
        // shell around the view model.
        if (commentSettings != null) {
            initLayout(commentSettings, activity);
        }
    }

    private void initLayout(Comments.CommentSettings commentSettings, Activity activity) {
        ViewDataBinding binding;
        FrameLayout commentReplyAreaLayout;
        View commentDetailContentLayout;
        CommentsCommentDetailAreaNavBarLayoutBinding navBarLayoutBinding;
        // The popup screen has its own detail layout (nested-scrolling content, header without
        // nesting, nav bar without column) with the same parts.
        if (areaType == CommentAreaType.POPUP_COMMENT) {
            CommentsPopupCommentDetailAreaLayoutBinding popupBinding = DataBindingUtil.inflate(
                    activity.getLayoutInflater(), R.layout.comments_popup_comment_detail_area_layout,
                    this, true);
            commentReplyAreaLayout = popupBinding.commentDetailContentPart;
            appBarLayout = popupBinding.commentDetailAppBarLayout;
            commentScrollbarsLayout = popupBinding.commentDetailContentScrollbars;
            commentDetailContentLayout = popupBinding.commentDetailContent;
            navBarLayoutBinding = popupBinding.commentsCommentDetailInputLayout.commentsCommentDetailAreaNavBarLayout;
            binding = popupBinding;
        } else {
            CommentsCommentDetailAreaLayoutBinding areaBinding = DataBindingUtil.inflate(
                    activity.getLayoutInflater(), R.layout.comments_comment_detail_area_layout,
                    this, true);
            commentReplyAreaLayout = areaBinding.commentDetailContentPart;
            appBarLayout = areaBinding.commentDetailAppBarLayout;
            commentScrollbarsLayout = areaBinding.commentDetailContentScrollbars;
            commentDetailContentLayout = areaBinding.commentDetailContent;
            navBarLayoutBinding = areaBinding.commentsCommentDetailInputLayout.commentsCommentDetailAreaNavBarLayout;
            binding = areaBinding;
        }
        // Reply entry views from the nav bar, used only to disable them when commenting is
        // forbidden.
        FrameLayout replyLayout = navBarLayoutBinding.commentsCommentDetailReply;
        FrameLayout replayClickArea = navBarLayoutBinding.commentsCommentDetailReplyClickArea;

        // A single lifecycle owner is shared by the view model setup, the binding and every
        // observer in initViewModelObserver.
        ViewLifecycleOwner viewLifecycleOwner = new ViewLifecycleOwner(binding);
        initViewModel(viewLifecycleOwner);

        // 绑定viewModel
        binding.setVariable(BR.viewModel, commentAreaViewModel);
        binding.setVariable(BR.uiChangeViewModel, this.uiChangeViewModel);
        binding.setLifecycleOwner(viewLifecycleOwner);

        // The reply area gets the same settings and host UI-change view model, and is added into
        // the content frame of the inflated layout.
        commentReplyArea = new CommentReplyArea<>(activity, commentSettings, uiChangeViewModel);
        commentReplyArea.setId(R.id.comment_detail_reply_content);
        commentReplyAreaLayout.addView(commentReplyArea);

        // Must run after the reply area exists, since the behavior takes it as its reply-area
        // callback and the scrollbars layout as its nested-scroll callback.
        setReplyAreaCallback(appBarLayout, commentReplyArea, commentScrollbarsLayout);

        // Pushes the reply list's deleted and forbidden flags and its first total count into the
        // detail view model; null data is skipped.
        commentReplyArea.addDataChangedListener((data) -> {
            if (data != null) {
                commentAreaViewModel.dataSetChanged(data.isCommentDeleted(), data.isCommentForbidden(),
                        data.getFirstTotalComments());
            }
        });

        // The translation callback is built from the reply area and the detail content layout it
        // acts on.
        commentReplyArea.setInputTranslationCallback(CommentInputHelper
                .getInputTranslationCallback(commentReplyArea, commentDetailContentLayout));

        // After a reply is published the view moves to the top of the replies, through
        // scrollToPublishPosition.
        commentReplyArea.setOnCommentPublishListener((publishPos) ->
                scrollToPublishPosition(publishPos));

        // 创建Observable对象并添加到观察者列表中
        initViewModelObserver(activity, viewLifecycleOwner, commentAreaViewModel);

        // The view model keeps the reply area as its reply callback, the same object whose data
        // changes it observes above.
        commentAreaViewModel.setReplyCallback(commentReplyArea);

        // Links the scrollbars to the app bar, the reply list and the info view; onActivityDestroy
        // passes nulls to undo this.
        commentScrollbarsLayout.setAssociatedView(appBarLayout, commentReplyArea.getRecyclerView(),
                commentReplyArea.getInfoView());
        // When commenting is forbidden on entry, the reply entries are disabled and the first page
        // of replies is never requested here.
        if (commentSettings.getCommentForbidden()) {
            // 进入详情页禁评
            replyLayout.setEnabled(false);
            replayClickArea.setEnabled(false);
        } else {
            commentReplyArea.loadMore();
        }
    }

    /**
     * Follows the app bar's CoordinatorLayout params to its behavior and stops quietly when either
     * cast yields null; passing nulls clears both callbacks, as onActivityDestroy does.
     */
    private void setReplyAreaCallback(@Nullable AppBarLayout appBarLayout,
                                      @Nullable CommentReplyArea<CommentReplyAreaViewModel> replyArea,
                                      @Nullable BaseAppBarLayoutChangeBehavior.NestedScrollCallback nestedScrollCallback) {
        if (appBarLayout == null) {
            Logger.e(TAG, "setReplyAreaCallback, appBarLayout is null");
            return;
        }

        CoordinatorLayout.LayoutParams params = ClassCastUtils.cast(appBarLayout.getLayoutParams());
        if (params == null) {
            return;
        }

        BaseAppBarLayoutChangeBehavior behavior = ClassCastUtils.cast(params.getBehavior(),
                BaseAppBarLayoutChangeBehavior.class);
        if (behavior == null) {
            return;
        }

        behavior.setReplyAreaCallback(replyArea);
        behavior.setNestedScrollCallback(nestedScrollCallback);
    }

    @Override
    BaseCommentAreaViewModel createCommentAreaViewModel(Application application,
                                                        Comments.CommentSettings settings,
                                                        @Nullable CommentInfoVo lordComment) {
        // Unlike the list view, the detail view model receives the lord comment it will show.
        return new CommentDetailAreaViewModel(application, this.uiChangeViewModel, settings,
                this.viewModelDataChangedListener, lordComment);
    }

    /**
     * Protected so subclasses can change the observers; its view model parameter hides the field
     * of the same name.
     */
    protected void initViewModelObserver(@NonNull Activity activity, @NonNull ViewLifecycleOwner viewLifecycleOwner,
                                         @NonNull CommentDetailAreaViewModel commentAreaViewModel) {
        // A new indicator is made on each call and only the observer below keeps a reference to
        // it.
        DeleteLoadingView deleteLoadingView = new DeleteLoadingView(activity);

        // 操作评论的loading圈
        commentAreaViewModel.showDeleteLoadingView.observe(viewLifecycleOwner,
                aBoolean -> {
                    if (SafeUnbox.unbox(aBoolean)) {
                        deleteLoadingView.show();
                    } else {
                        deleteLoadingView.hide();
                    }
                }
        );


        commentAreaViewModel.actionBarBackPressed.observe(viewLifecycleOwner,
                flag -> {
                    // The Boolean is unboxed directly; true calls the listener only if one has
                    // been set.
                    if (flag && backPressedListener != null) {
                        backPressedListener.onBackPressed();
                    }
                });

        // 监听删除评论事件，带回调参数关闭详情页
        commentAreaViewModel.deleteCallbackParams.observe(viewLifecycleOwner, deleteCallbackParams -> {
            if (deleteCallbackParams == null) {
                return;
            }

            // Finishes the hosting screen through the host UI-change view model and passes along
            // the Intent carried by the delete parameters.
            uiChangeViewModel.finishActivity(deleteCallbackParams.getIntent());
        });
    }

    /**
     * Brings the replies to the top of the screen. If the reply list has no child views yet, it
     * waits for the list's next layout; otherwise it scrolls the list to its first item and moves
     * the app bar at once.
     */
    public void scrollToPublishPosition(int position) {
        if (appBarLayout == null) {
            Logger.e(TAG, "scrollToPublishPosition, appBarLayout is null");
            return;
        }

        CoordinatorLayout.LayoutParams params = ClassCastUtils.cast(appBarLayout.getLayoutParams());
        if (params == null) {
            return;
        }

        BaseAppBarLayoutChangeBehavior behavior = ClassCastUtils.cast(params.getBehavior(),
                BaseAppBarLayoutChangeBehavior.class);
        if (behavior == null) {
            return;
        }

        if (commentReplyArea == null) {
            return;
        }

        RecyclerView recyclerView = commentReplyArea.getRecyclerView();
        if (recyclerView.getChildCount() == 0) {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    // The listener removes itself first, so it fires for a single layout pass
                    // only.
                    recyclerView.removeOnLayoutChangeListener(this);
                    // The nullable field is checked again because this runs later, at layout time.
                    if (appBarLayout != null) {
                        behavior.toReplyTop(appBarLayout);
                    }
                }
            });
        } else {
            recyclerView.scrollToPosition(0);
            behavior.toReplyTop(appBarLayout);
        }
    }

    @Override
    public void loadMore() {
        Logger.i(TAG, "loadMore");
        commentAreaViewModel.loadMore();
    }

    public void onActivityDestroy() {
        // Both fields are set only by initLayout, so a view built without settings has nothing to
        // detach.
        if (appBarLayout != null && commentScrollbarsLayout != null) {
            setReplyAreaCallback(appBarLayout, null, null);
            commentScrollbarsLayout.setAssociatedView(null, null, null);
        }
    }

    @Override
    public void onActivityPause() {
        if (commentReplyArea != null) {
            commentReplyArea.onActivityPause();
        }
    }

    @Override
    public void onActivityResume() {
        if (commentReplyArea != null) {
            commentReplyArea.onActivityResume();
        }
    }

    @NonNull
    private BackPressResult getBackPressResult() {
        String mdfCommentId = null;
        boolean hasLikeThisComment = false;

        // Reads the current LiveData value; it may be null if no lord comment was loaded.
        CommentInfoVo lordComment = this.commentAreaViewModel.lordCommentInfo.getValue();

        if (lordComment != null) {
            mdfCommentId = lordComment.getCommentId();
            hasLikeThisComment = lordComment.isHasLikeThisComment();
        }

        // The reply count comes from the view model and the deleted ids from the reply area, or
        // null when there is none.
        return new BackPressResult(mdfCommentId, this.commentAreaViewModel.getTotalReplyCounts(),
                hasLikeThisComment, this.getDeleteReplyIds());
    }

    @NonNull
    public CommentDetailHelper.CallbackParams getBackPressCallbackParams() {

        BackPressResult backPressResult = getBackPressResult();

        // Copies each field of BackPressResult into the callback parameters through the
        // builder-style setters.
        return new CommentDetailHelper.CallbackParams(backPressResult.getCommentId(),
                backPressResult.getTotalReplyCounts())
                .setLike(backPressResult.isHasLikeThisComment())
                .setDeleteReplyIds(backPressResult.getDeleteReplyIds());
    }


    /**
     * Immutable holder for the state returned on back; it keeps the list reference it is given
     * rather than a copy.
     */
    public static class BackPressResult {
        @Nullable
        private final String commentId;

        @Nullable
        private final ArrayList<String> deleteReplyIds;

        private final int totalReplyCounts;
        private final boolean hasLikeThisComment;

        public BackPressResult(@Nullable String commentId, int totalReplyCounts, boolean hasLikeThisComment,
                               @Nullable ArrayList<String> deleteReplyIds) {
            this.commentId = commentId;
            this.totalReplyCounts = totalReplyCounts;
            this.hasLikeThisComment = hasLikeThisComment;
            this.deleteReplyIds = deleteReplyIds;
        }

        @Nullable
        public String getCommentId() {
            return commentId;
        }

        @Nullable
        public ArrayList<String> getDeleteReplyIds() {
            return deleteReplyIds;
        }

        public int getTotalReplyCounts() {
            return totalReplyCounts;
        }

        public boolean isHasLikeThisComment() {
            return hasLikeThisComment;
        }
    }

    @Nullable
    public ArrayList<String> getDeleteReplyIds() {
        // Stays null when there is no reply area, which happens when the view was built without
        // settings.
        ArrayList<String> deleteReplyIds = null;
        if (this.commentReplyArea != null) {
            deleteReplyIds = this.commentReplyArea.getDeleteReplyIds();
        }

        return deleteReplyIds;
    }

    @Override
    public boolean replyCallback(Intent intent) {
        // The view model holds the reply area as its reply callback, set during initLayout.
        return commentAreaViewModel.replyCallback(intent);
    }

    /**
     * back action listener.
     *
     */
    @UiThread
    public interface BackPressedListener {
        /**
         * on back pressed handler.
         */
        void onBackPressed();
    }

    /**
     * Replaces any earlier listener; null disables the back action raised by the view model.
     */
    public void setOnBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }
}
