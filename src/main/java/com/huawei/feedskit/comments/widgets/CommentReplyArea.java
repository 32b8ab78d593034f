/*
 * Reply-list widget for one comment. It requires the view model from BaseCommentArea to be a
 * CommentReplyAreaViewModel and exposes it typed as T. The constructor stores the lord name and
 * self flag on the view model, inflates the data-bound layout, and ties it to a
 * ViewLifecycleOwner. It then wires pull-up loading, the delete-loading dialog and a delayed
 * scroll after publishing. Most public methods delegate to commentAreaViewModel. The app bar
 * behavior callbacks are answered with the list's scroll range and an info view margin.
 * createCommentAreaViewModel supplies the default view model, and subclasses may override it to
 * return a subtype.
 */
package com.huawei.feedskit.comments.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.databinding.CommentsCommentReplyAreaLayoutBinding;
import com.huawei.feedskit.comments.exceptions.CommentsInitException;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.comments.widgets.view.DeleteLoadingView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;

public class CommentReplyArea<T extends CommentReplyAreaViewModel> extends BaseCommentArea implements BaseAppBarLayoutChangeBehavior.ReplyAreaCallback {
    private static final String TAG = "CommentReplyArea";

    private final CommentsCommentReplyAreaLayoutBinding binding;

    @NonNull
    private final DeleteLoadingView deleteLoadingView;

    @NonNull
    public final T commentAreaViewModel;

    public CommentReplyArea(@NonNull Context context) {
        this(context, (AttributeSet)null);
    }

    public CommentReplyArea(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommentReplyArea(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        // Without settings, the lord name is null and the self flag false.
        this(context, attributeSet, defStyleAttr, null, null, null, false);
    }

    public CommentReplyArea(@NonNull Context context, Comments.CommentSettings commentSettings) {
        // The settings are dereferenced here, so this overload needs non-null settings; the lord
        // name and self flag come from the commenter name and the isMyComment flag.
        this(context, null, 0, commentSettings, null, commentSettings.getCommenterName(), commentSettings.isMyComment());
    }


    public CommentReplyArea(@NonNull Context context, Comments.CommentSettings commentSettings, UiChangeViewModel uiChangeViewModel) {
        this(context, null, 0, commentSettings, uiChangeViewModel, commentSettings.getCommenterName(), commentSettings.isMyComment());
    }


    public CommentReplyArea(@NonNull Context context, Comments.CommentSettings commentSettings, UiChangeViewModel uiChangeViewModel, String lordName, boolean isLordMyself) {
        this(context, null, 0, commentSettings, uiChangeViewModel, lordName, isLordMyself);
    }

    public CommentReplyArea(@NonNull Context context, @Nullable AttributeSet attributeSet,
                            int defStyleAttr, @Nullable Comments.CommentSettings commentSettings, @Nullable UiChangeViewModel uiChangeViewModel, @Nullable String lordName, boolean isLordMyself) {
        super(context, attributeSet, defStyleAttr, commentSettings, uiChangeViewModel);
        // Same activity requirement as other comment areas; a null activity also fails the
        // instanceof test and throws.
        Activity activity = CommentUtil.getActivity(context);
        if (!(activity instanceof LifecycleOwner)) {
            throw new CommentsInitException("context is not an activity or LifecycleOwner!");
        }
        // Guards the cast below, because the view model comes from the base class and may be any
        // BaseCommentAreaViewModel.
        if (!(baseAreaViewModel instanceof CommentReplyAreaViewModel)) {
            throw new CommentsInitException("viewModel is not CommentReplyAreaViewModel!");
        }
        // The check above only proves CommentReplyAreaViewModel, not T; a mismatched subtype would
        // surface later as a ClassCastException where T is used.
        commentAreaViewModel = (T) baseAreaViewModel;
        commentAreaViewModel.setLordName(lordName);
        commentAreaViewModel.setIsLordMyself(isLordMyself);
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.comments_comment_reply_area_layout, this, true);
        binding.setViewModel(commentAreaViewModel);
        // A single owner serves both initViewModel and the delete-dialog observer below.
        ViewLifecycleOwner viewLifecycleOwner = new ViewLifecycleOwner(binding);
        initViewModel(viewLifecycleOwner);
        binding.setUiChangeViewModel(this.uiChangeViewModel);
        // The inherited recyclerView field is pointed at the bound list, which the pull-up,
        // publish-scroll and range methods then use.
        recyclerView = binding.commentsCommentDetailAreaContent;
        recyclerView.setOnLoadListener(commentAreaViewModel::loadMoreOnPullUp);
        deleteLoadingView = new DeleteLoadingView(activity);
        // Bound to this area's own lifecycle owner, which stays active after a detach, so the
        // dialog keeps tracking the flag without the activity holding this area.
        commentAreaViewModel.showDeleteLoadingView.observe(viewLifecycleOwner, aBoolean -> {
            if (SafeUnbox.unbox(aBoolean)) {
                deleteLoadingView.show();
            } else {
                deleteLoadingView.hide();
            }
        });
        // After a publish, the list scrolls to the reported position 100 ms later on the UI
        // thread; the field is checked again when the delayed task runs.
        setOnCommentPublishListener(position -> ThreadUtils.postOnUiThreadDelayed(() -> {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }, 100L));
    }

    @Override
    BaseCommentAreaViewModel createCommentAreaViewModel(@NonNull Application application, Comments.CommentSettings commentSettings, @Nullable CommentInfoVo commentInfoVo) {
        // commentInfoVo is not used; the model is built from the inherited uiChangeViewModel and
        // data-changed listener.
        return new CommentReplyAreaViewModel(application, uiChangeViewModel, commentSettings, viewModelDataChangedListener);
    }


    /**
     * 设置lordName
     *
     * @param lordName String
     */
    public void setLordName(@Nullable String lordName) {
        commentAreaViewModel.setLordName(lordName);
    }


    /**
     * get reply delete comment ids
     *
     * @return ArrayList
     */
    public ArrayList<String> getDeleteReplyIds() {
        return commentAreaViewModel.getDeleteReplyIds();
    }

    @Override
    public void onActivityPause() {
        commentAreaViewModel.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        commentAreaViewModel.onActivityResume();
    }

    @Override
    public void loadMore() {
        Logger.i(TAG, "loadMore");
        commentAreaViewModel.loadMore();
    }

    public RecyclerView getRecyclerView() {
        // Reads the list from the binding rather than from the inherited field.
        return binding.commentsCommentDetailAreaContent;
    }

    @Override
    public int getRecyclerViewScrollRange() {
        // Returns 0 and logs an error when there is no list; a list reporting 2400 yields 2400.
        int range = 0;
        if (recyclerView == null) {
            Logger.e(TAG, "getRecyclerViewScrollRange, recyclerView is null");
        } else {
            range += recyclerView.computeVerticalScrollRange();
        }
        return range;
    }

    @Override
    public void updateInfoViewMargin(int margin) {
        commentAreaViewModel.infoViewMargin.setValue(margin);
    }

    public NestedScrollView getInfoView() {
        return binding.commentsCommentReplyAreaInfoView;
    }

    @Override
    public boolean hasComment() {
        // An area counts as having comments when the view model reports the normal detail layout
        // style.
        return commentAreaViewModel.isDetailLayoutStyleNormal();
    }

    /**
     * is comment area empty
     *
     * @return boolean
     */
    public boolean isCommentAreaEmpty() {
        return commentAreaViewModel.isCommentEmpty();

    }

    @Override
    public boolean replyCallback(Intent data) {
        // The reply result Intent goes to the view model, whose boolean is returned unchanged.
        return commentAreaViewModel.replyCallback(data);
    }

}
