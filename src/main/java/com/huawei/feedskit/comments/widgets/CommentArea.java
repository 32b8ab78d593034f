/*
 * A comment list view that picks its layout and view model by area type, binds them through data
 * binding, and forwards host calls such as paging, pause and resume, ads and reply results to the
 * view model. Construction fails with CommentsInitException unless the context resolves to an
 * Activity that is a LifecycleOwner and the base class holds a CommentAreaViewModel. Attaching to
 * and detaching from the window registers and removes the view model's load status.
 * updateCommentPosAndOffset, getVerticalScrollRange and isBottomViewShown report scroll state to
 * the host from the list, or from the standby layout when the list is gone.
 */
package com.huawei.feedskit.comments.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.databinding.CommentsCommentAreaLayoutBinding;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentAreaLayoutBinding;
import com.huawei.feedskit.comments.exceptions.CommentsInitException;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.helper.CommentLoadStatusCollection;
import com.huawei.feedskit.comments.widgets.view.DeleteLoadingView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

/**
 * CommentArea View
 *
 */
public class CommentArea extends BaseCommentArea {
    private static final String TAG = "CommentArea";

    /**
     * Minimum length of the array that updateCommentPosAndOffset fills: index 0 takes the item
     * position and index 1 takes that item's top offset.
     */
    private static final int POS_AND_OFFSET_LENGTH = 2;

    /**
     * The viewmodel shared with this view.
     */
    @NonNull
    private final CommentAreaViewModel commentAreaViewModel;

    /**
     * Loading indicator built from the activity; the view model's showDeleteLoadingView flag shows
     * and hides it.
     */
    @NonNull
    private final DeleteLoadingView deleteLoadingView;
    /**
     * Standby layout from whichever binding was inflated; it stands in for the list in the scroll
     * range and bottom-visibility checks.
     */
    @NonNull
    private final View standbyContent;

    /**
     * Builds a NORMAL area with no host UI-change view model.
     */
    public CommentArea(@NonNull Context context, Comments.CommentSettings commentSettings) {
        this(context, commentSettings, null);
    }

    public CommentArea(@NonNull Context context, Comments.CommentSettings commentSettings,
                @Nullable UiChangeViewModel hostViewModel) {
        this(context, null, 0, commentSettings, hostViewModel);
    }

    /**
     * Constructors without settings pass null through, so the canComment observer below records
     * nothing for them.
     */
    public CommentArea(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public CommentArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, null);
    }

    public CommentArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       @Nullable Comments.CommentSettings commentSettings,
                       @Nullable UiChangeViewModel hostViewModel) {
        this(context, attrs, defStyleAttr, commentSettings, hostViewModel, CommentAreaType.NORMAL);
    }

    /**
     * Full constructor that the others delegate to; the area type selects both the layout and the
     * view model class.
     */
    public CommentArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       @Nullable Comments.CommentSettings commentSettings,
                       @Nullable UiChangeViewModel hostViewModel, @NonNull CommentAreaType areaType) {
        super(context, attrs, defStyleAttr, commentSettings, hostViewModel, null, areaType);

        // The activity's layout inflater inflates the layout, and the activity must also be a
        // LifecycleOwner or construction stops here.
        Activity activity = CommentUtil.getActivity(context);
        if (!(activity instanceof LifecycleOwner)) {
            throw new CommentsInitException("context is not an activity or LifecycleOwner!");
        }

        // The base class keeps the view model as its base type; this view needs the list-specific
        // API, so any other type is rejected.
        if (!(baseAreaViewModel instanceof CommentAreaViewModel)) {
            throw new CommentsInitException("viewModel is not CommentAreaViewModel!");
        }

        commentAreaViewModel = (CommentAreaViewModel) baseAreaViewModel;

        ViewDataBinding binding;
        // The popup screen has its own list layout (load-fail and no-connection pages) over the
        // same list, sub header and standby views.
        if (areaType == CommentAreaType.POPUP_COMMENT) {
            CommentsPopupCommentAreaLayoutBinding popupBinding = DataBindingUtil.inflate(
                    activity.getLayoutInflater(), R.layout.comments_popup_comment_area_layout,
                    this, true);
            // recyclerView and subHeaderView are base-class fields, set here from whichever layout
            // was inflated.
            recyclerView = popupBinding.commentList;
            subHeaderView = popupBinding.commentsNewsSubHeader.commentSubHeader;
            standbyContent = popupBinding.commentsStandbyLayout;
            binding = popupBinding;
        } else {
            CommentsCommentAreaLayoutBinding areaBinding = DataBindingUtil.inflate(
                    activity.getLayoutInflater(), R.layout.comments_comment_area_layout,
                    this, true);
            recyclerView = areaBinding.commentList;
            subHeaderView = areaBinding.commentsNewsSubHeader.commentSubHeader;
            standbyContent = areaBinding.commentsStandbyLayout;
            binding = areaBinding;
        }

        // One lifecycle owner built from the binding is shared by the view model setup, the
        // binding and every observer below.
        ViewLifecycleOwner viewLifecycleOwner = new ViewLifecycleOwner(binding);
        initViewModel(viewLifecycleOwner);

        // The variable ids must match the viewModel and uiChangeViewModel variables declared in
        // both layouts.
        binding.setVariable(BR.viewModel, commentAreaViewModel);
        binding.setVariable(BR.uiChangeViewModel, this.uiChangeViewModel);
        // With a lifecycle owner set, LiveData used in the layout expressions updates the bound
        // views.
        binding.setLifecycleOwner(viewLifecycleOwner);

        // A pull-up on the list calls loadMoreOnPullUp; host-driven paging goes through loadMore
        // instead.
        recyclerView.setOnLoadListener(() -> commentAreaViewModel.loadMoreOnPullUp());

        this.deleteLoadingView = new DeleteLoadingView(activity);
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

        // Records per document id whether commenting is closed, the negation of canComment, so a
        // canComment of false is stored as true; nothing is stored when there are no settings.
        commentAreaViewModel.canComment.observe(viewLifecycleOwner, canCommentTemp -> {
            if (commentSettings != null) {
                CommentLoadStatusCollection.add(commentSettings.getDocId(), !canCommentTemp);
            }
        });
    }

    /**
     * Uses areaType and uiChangeViewModel from the base class, so both must be set before this
     * runs; the initial lord comment is not used for either list type.
     */
    @Override
    BaseCommentAreaViewModel createCommentAreaViewModel(Application application,
                                                        Comments.CommentSettings settings,
                                                        @Nullable CommentInfoVo initLordComment) {
        if (areaType == CommentAreaType.POPUP_COMMENT) {
            return new PopupCommentAreaViewModel(application, this.uiChangeViewModel, settings,
                    this.viewModelDataChangedListener);
        }
        return new CommentAreaViewModel(application, this.uiChangeViewModel, settings,
                this.viewModelDataChangedListener);
    }

    @Override
    public void loadMore() {
        Logger.i(TAG, "loadMore");
        // Host-triggered paging, as opposed to the pull-up listener set in the constructor.
        commentAreaViewModel.loadMore();
    }

    /**
     * The view model shared with this view.
     */
    @NonNull
    public CommentAreaViewModel getCommentAreaViewModel() {
        return commentAreaViewModel;
    }

    /**
     * Hands the host's ad click callback for this cp to the list, with the listener that gets the
     * ad clicks and ad deletions. Without a host ad callback nothing is set.
     */
    public void setCommentAdClickListener(CommentAds.CommentAdClickListener listener, @Nullable String cpId) {
        // The callback is looked up by context and cp id; the listener is set on it before the
        // view model receives it as the ads adapter.
        CommentAds.CommentAdClickCallback callback = Comments.instance().getCommentAdClickCallback(getContext(), cpId);
        if (callback == null) {
            Logger.w(TAG, "setCommentAdClickListener, no comment ad callback");
            return;
        }
        callback.setCommentAdClickListener(listener);
        commentAreaViewModel.setCommentAdsAdapter(callback);
    }

    /**
     * Removes the comment ad with the given id from the list.
     *
     * @return whether an ad was removed
     */
    public boolean commentAdDeleted(String adDocumentId) {
        // Returns the view model's result unchanged.
        return commentAreaViewModel.commentAdDeleted(adDocumentId);
    }

    @Override
    public void onActivityPause() {
        // Lifecycle forwarding only; this view keeps no state of its own for pause or resume.
        commentAreaViewModel.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        commentAreaViewModel.onActivityResume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, and onDetachedFromWindow removes it again, so a view that is
        // re-attached registers its load status again.
        commentAreaViewModel.initLoadStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        commentAreaViewModel.removeLoadStatus();
    }

    @Override
    public boolean replyCallback(Intent intent) {
        // Hands a reply result Intent to the view model and returns its answer on whether the
        // Intent was used.
        return commentAreaViewModel.replyCallback(intent);
    }

    @Override
    public void setOnCommentScrollListener(ScrollListener.OnCommentScrollListener onCommentScrollListener) {
        // Checked because recyclerView is a nullable base-class field, even though the constructor
        // always assigns it.
        if (this.recyclerView == null) {
            Logger.e(TAG, "setOnCommentScrollListener, recyclerView is null");
            return;
        }
        this.recyclerView.setOnCommentScrollListener(onCommentScrollListener);
    }

    /**
     * Writes the first completely visible item and its top offset into the caller's array; on any
     * early return the array is left unchanged. Example: if item 3 is the first fully visible item
     * and its top sits 12 px below the list top, the array becomes {3, 12}.
     */
    @Override
    public void updateCommentPosAndOffset(@NonNull int[] lastCommentPosAndOffset) {
        Logger.i(TAG, "updateCommentPosAndOffset");
        if (lastCommentPosAndOffset.length < POS_AND_OFFSET_LENGTH) {
            Logger.i(TAG, "lastPosAndOffset is invalid!");
            return;
        }

        if (recyclerView == null) {
            Logger.e(TAG, "updateCommentPosAndOffset, recyclerView is null");
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Position lookups need a LinearLayoutManager; any other layout manager leaves the array
        // untouched.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManagerTemp = (LinearLayoutManager) layoutManager;
        // Returns a negative value (NO_POSITION) when no item is fully visible, for example when
        // one item is taller than the list.
        int completelyVisiblePos = linearLayoutManagerTemp.findFirstCompletelyVisibleItemPosition();
        if (completelyVisiblePos < 0) {
            Logger.i(TAG, "pos invalid!");
            return;
        }

        // The layout manager can return null for a position that has no laid-out child view.
        View firstVisibleChildView = layoutManager.findViewByPosition(completelyVisiblePos);
        if (firstVisibleChildView == null) {
            Logger.i(TAG, "view is null!");
            return;
        }

        // getTop is measured from the top edge of the RecyclerView, not from the window.
        int itemTopMargin = firstVisibleChildView.getTop();
        lastCommentPosAndOffset[0] = completelyVisiblePos;
        lastCommentPosAndOffset[1] = itemTopMargin;
        Logger.i(TAG, "lastCommentPos " + lastCommentPosAndOffset[0] + ", "
                + "lastCommentOffset " + lastCommentPosAndOffset[1]);
    }

    @Override
    public int getVerticalScrollRange() {
        // Stays 0 when both the list and the standby layout are GONE.
        int scrollRange = 0;
        // A list that is only INVISIBLE still reports its own range; the standby layout counts
        // only when the list is GONE or null.
        if (recyclerView != null && recyclerView.getVisibility() != View.GONE) {
            scrollRange = recyclerView.computeVerticalScrollRange();
        } else if (standbyContent.getVisibility() != View.GONE) {
            // 直接以未滑动到这个view作为最大范围
            int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Measuring with UNSPECIFIED specs lets the standby layout take its full natural
            // height, which serves as the whole scroll range.
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            standbyContent.measure(widthSpec, heightSpec);
            scrollRange = standbyContent.getMeasuredHeight();
        }

        return scrollRange;
    }

    @Override
    public boolean isBottomViewShown() {
        // isShown is true only when the view and all of its ancestors are visible, so a hidden
        // parent makes this false.
        return (recyclerView != null && recyclerView.isShown()) || standbyContent.isShown();
    }
}
