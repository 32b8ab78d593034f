/*
 * Hosts the comment message center: it builds a CommentMessageCenterAreaViewModel, inflates its
 * data-bound layout into this FrameLayout, and forwards public calls to that view model. The
 * context must resolve to an activity that is a LifecycleOwner. A UiChangeViewModel passed in is
 * reused; otherwise one is created and seeded with the settings' night-mode flag. Attaching to a
 * window links the scrollbar layout to the message list and starts read-exposure reporting.
 * Detaching unlinks them and stops exposure through the view model, and visibility changes pause
 * or resume that reporting.
 */
package com.huawei.feedskit.comments.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.CommentMessageCenterView;
import com.huawei.feedskit.comments.databinding.CommentsCommentMessageCenterAreaBinding;
import com.huawei.feedskit.comments.exceptions.CommentsInitException;
import com.huawei.feedskit.comments.report.MessageReadReportManager;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.SingleLiveEvent;

public class CommentMessageCenterArea extends FrameLayout implements CommentMessageCenterView {
    private static final String TAG = "CommentMessageCenterArea";
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;
    @NonNull
    private CommentMessageCenterAreaViewModel messageCenterAreaViewModel;
    /**
     * Created in the constructor and used again in the attach and detach callbacks to reach the
     * scrollbar layout and message list.
     */
    private CommentsCommentMessageCenterAreaBinding binding;

    public CommentMessageCenterArea(@NonNull Context context, Comments.CommentMessageCenterSettings commentMessageCenterSettings) {
        // A null UiChangeViewModel makes the full constructor create its own.
        this(context, commentMessageCenterSettings, null);
    }

    /**
     * 检查账号信息并加载消息
     */
    public void checkAccountInfoAndLoadMessages() {
        messageCenterAreaViewModel.checkAccountInfoAndLoadMessages();
    }

    /**
     * 返回键按下事件
     *
     * @return 返回键按下的LiveData
     */
    @NonNull
    public MutableLiveData<Boolean> getActionBarBackPressed() {
        // Lets the host observe back presses from the action bar that the view model publishes.
        return messageCenterAreaViewModel.actionBarBackPressed;
    }

    /**
     * 跳转到网络设置页面的事件
     *
     * @return 跳转网络设置的LiveData
     */
    @NonNull
    public SingleLiveEvent<Boolean> getStartNetworkSetting() {
        return messageCenterAreaViewModel.startNetworkSetting;
    }

    public CommentMessageCenterArea(@NonNull Context context, Comments.CommentMessageCenterSettings commentMessageCenterSettings, @Nullable UiChangeViewModel uiChangeViewModel) {
        this(context, null, 0, commentMessageCenterSettings, uiChangeViewModel);
    }

    public CommentMessageCenterArea(@NonNull Context context) {
        // The cast picks the AttributeSet overload, since null would also match the overload that
        // takes message center settings.
        this(context, (AttributeSet) null);
    }

    public CommentMessageCenterArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMessageCenterArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // XML-inflated areas get no settings and no UiChangeViewModel, so a fresh
        // UiChangeViewModel is created and its night-mode value is set to null.
        this(context, attrs, defStyleAttr, null, null);
    }

    public CommentMessageCenterArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        @Nullable Comments.CommentMessageCenterSettings commentMessageCenterSettings, @Nullable UiChangeViewModel uiChangeViewModel) {
        super(context, attrs, defStyleAttr);
        Activity activity = CommentUtil.getActivity(context);
        // instanceof is also false for a null activity, so an unresolvable context throws too; the
        // activity must be a LifecycleOwner because it becomes the binding's lifecycle owner
        // below.
        if (!(activity instanceof LifecycleOwner)) {
            throw new CommentsInitException("context is not an activity or LifecycleOwner!");
        }
        if (uiChangeViewModel == null) {
            this.uiChangeViewModel = new UiChangeViewModel(activity.getApplication());
            this.uiChangeViewModel.initUiChangeLiveDataCallBack(activity);
            // With no settings the night-mode LiveData holds null instead of a Boolean.
            this.uiChangeViewModel.isNightMode.setValue(commentMessageCenterSettings == null ? null : commentMessageCenterSettings.isNightMode());
        } else {
            this.uiChangeViewModel = uiChangeViewModel;
        }
        messageCenterAreaViewModel = new CommentMessageCenterAreaViewModel(activity.getApplication(), this.uiChangeViewModel, commentMessageCenterSettings);
        // attachToRoot true adds the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.comments_comment_message_center_area, this, true);
        binding.setViewModel(messageCenterAreaViewModel);
        binding.setUiChangeViewModel(this.uiChangeViewModel);
        // Without a lifecycle owner, LiveData-bound expressions in the layout would not refresh
        // the views.
        binding.setLifecycleOwner((LifecycleOwner) activity);
        // A pull-up on the message list asks the view model for the next page.
        binding.commentsMessageList.setOnLoadListener(messageCenterAreaViewModel::loadMoreOnPullUp);

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 将滚动条与消息列表关联
        binding.messageCenterScrollbarLayout.setAssociatedView(binding.commentsMessageList);
        //开启曝光上报
        MessageReadReportManager.getInstance().startExposure();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null detaches the scroll listener that the scrollbar layout added to the message
        // list on attach.
        binding.messageCenterScrollbarLayout.setAssociatedView(null);
        messageCenterAreaViewModel.stopMrExposure();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, pauses exposure; the callback
        // also fires when an ancestor's visibility changes.
        if (visibility == View.VISIBLE) {
            MessageReadReportManager.getInstance().resumeExposure(false);
        } else {
            MessageReadReportManager.getInstance().pauseExposure(false);
        }
    }

    /**
     * 设置日夜间模式
     *
     * @param isNightModel 是否夜间模式
     */
    @Override
    public void setNightMode(boolean isNightModel) {
        // The value is set on the shared UiChangeViewModel, so any other holder of the same
        // instance sees the change as well.
        uiChangeViewModel.isNightMode.setValue(isNightModel);
    }

}
