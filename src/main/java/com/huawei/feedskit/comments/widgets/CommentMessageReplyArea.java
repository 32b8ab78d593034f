/*
 * Specializes the reply area for the message center. It passes no lord name and a false self flag
 * to the parent, and its factory override supplies a CommentMessageReplyViewModel, a
 * CommentReplyAreaViewModel subtype, as the area's view model. The remaining public methods
 * forward to that view model: updating the complaint menu, inserting a comment at the top, and
 * looking up a comment by id.
 */
package com.huawei.feedskit.comments.widgets;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentMessageReplyViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public class CommentMessageReplyArea extends CommentReplyArea<CommentMessageReplyViewModel> {
    private static final String TAG = "CommentMessageReplyArea";
    public CommentMessageReplyArea(@NonNull Context context) {
        this(context, null);
    }

    public CommentMessageReplyArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMessageReplyArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, null);
    }


    public CommentMessageReplyArea(@NonNull Context context, Comments.CommentSettings commentSettings, UiChangeViewModel uiChangeViewModel) {
        this(context, null, 0, commentSettings, uiChangeViewModel);
    }

    public CommentMessageReplyArea(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr, @Nullable Comments.CommentSettings commentSettings, @Nullable UiChangeViewModel uiChangeViewModel) {
        // The last two arguments give the parent a null lord name and a false "lord is myself"
        // flag, whatever the settings say.
        super(context,attrs,defStyleAttr,commentSettings,uiChangeViewModel, null, false);
    }


    /**
     * 更新投诉菜单
     *
     * @param reportMenuStr 投诉评论菜单
     */
    public void updateComplaintMenu(@Nullable String reportMenuStr) {
        // A null menu string is forwarded to the view model as is.
        commentAreaViewModel.updateComplaintMenu(reportMenuStr);

    }


    /**
     * 添加数据到第一条评论
     *
     * @param comment comment
     */
    public void addToTop(@Nullable CommentInfoVo comment) {
        // A null comment is forwarded to the view model unchanged.
        commentAreaViewModel.addToTop(comment);
    }


    /**
     * 根据评论id查询评论
     *
     * @param commentId 评论id
     * @return 对应的评论，可能为空
     */
    @Nullable
    public CommentInfoVo queryCommentById(@NonNull String commentId) {
        // Returns null when the view model has no comment with this id.
        return commentAreaViewModel.queryCommentById(commentId);
    }

    /**
     * get view model
     *
     * @return CommentReplyAreaViewModel
     */
    public CommentReplyAreaViewModel getViewModel() {
        // Returned under the base CommentReplyAreaViewModel type, although the field holds a
        // CommentMessageReplyViewModel.
        return commentAreaViewModel;
    }

    @Override
    BaseCommentAreaViewModel createCommentAreaViewModel(@NonNull Application application, Comments.CommentSettings commentSettings, @Nullable CommentInfoVo commentInfoVo) {
        // commentInfoVo is ignored; the model is built from the inherited uiChangeViewModel and
        // data-changed listener, and its type satisfies the parent constructor's
        // CommentReplyAreaViewModel check.
        return new CommentMessageReplyViewModel(application, uiChangeViewModel, commentSettings, viewModelDataChangedListener);
    }
}
