/*
 * Implements the comment area as a frame layout that answers the ScrollableContent and Comment
 * contracts. Comment data and state queries go to a BaseCommentAreaViewModel built by the
 * subclass, while scrolling and item lookups go to an optional CommentsRecyclerView that
 * subclasses fill in. The constructor resolves the hosting activity, prepares a UiChangeViewModel
 * for night mode and font scale, and builds the view model and an InputCommentReceiver whose
 * keyboard translation events are forwarded to an outside callback. initViewModel must run before
 * published scroll positions reach the publish listener. Attaching to and detaching from the
 * window drive the lifecycle owner's appear and disappear and register or unregister the receiver.
 */
package com.huawei.feedskit.comments.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.CommentInput;
import com.huawei.feedskit.comments.api.ScrollableContent;
import com.huawei.feedskit.comments.broadcast.InputCommentReceiver;
import com.huawei.feedskit.comments.exceptions.CommentsInitException;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommentArea extends FrameLayout implements ScrollableContent, Comment {

    private static final String TAG = "BaseCommentArea";
    /**
     * Listeners told about data changes, each receiving this area; addDataChangedListener keeps
     * out null and duplicate entries.
     */
    private final List<DataChangedListener> dataChangedListeners = new ArrayList<>();
    /**
     * Scratch pair reused by scrollIntern to receive what nested-scroll parents consume, so no
     * array is allocated for it per call.
     */
    private final int[] mReusableIntPair = new int[2];
    protected final UiChangeViewModel uiChangeViewModel;
    protected DataChangedListener viewModelDataChangedListener;
    protected BaseCommentAreaViewModel baseAreaViewModel;
    /**
     * Always set through Optional.of in the constructor, so the ifPresent calls on it always run.
     */
    final Optional<InputCommentReceiver> inputCommentReceiver;
    @Nullable
    protected CommentsRecyclerView recyclerView;
    @Nullable
    protected View subHeaderView;
    @Nullable
    private final Activity activity;
    @Nullable
    private CommentInput.InputTranslationCallback translationCallback;
    @Nullable
    private ScrollableContent.OnCommentPublishListener publishListener;
    /**
     * Stays null until initViewModel runs; until then attach and detach skip the appear and
     * disappear calls.
     */
    @Nullable
    private ViewLifecycleOwner lifecycleOwner;

    /**
     * Where the area is shown: in a page (NORMAL) or in the popup comment screen.
     */
    @NonNull
    protected final CommentAreaType areaType;

    public BaseCommentArea(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, @Nullable Comments.CommentSettings settings,
            @Nullable UiChangeViewModel uiChangeViewModel) {
        this(context, attrs, defStyleAttr, settings, uiChangeViewModel, null);
    }

    public BaseCommentArea(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, @Nullable Comments.CommentSettings settings,
            @Nullable UiChangeViewModel uiChangeViewModel, @Nullable CommentInfoVo defaultTopComment) {
        this(context, attrs, defStyleAttr, settings, uiChangeViewModel, defaultTopComment, CommentAreaType.NORMAL);
    }

    public BaseCommentArea(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, @Nullable Comments.CommentSettings settings,
            @Nullable UiChangeViewModel uiChangeViewModel, @Nullable CommentInfoVo defaultTopComment,
            @NonNull CommentAreaType areaType) {
        super(context, attrs, defStyleAttr);
        // Set first: createCommentAreaViewModel below reads it.
        this.areaType = areaType;
        // Throws CommentsInitException unless the context resolves to an activity that is a
        // LifecycleOwner, so activity is non-null from here on.
        activity = CommentUtil.getActivity(context);
        if (!(activity instanceof LifecycleOwner)) {
            throw new CommentsInitException("context is not an activity or LifecycleOwner!");
        }
        // Records this activity as the current one only when none is recorded yet, leaving an
        // existing value untouched.
        if (ActivityManager.getInstance().getCurrentActivity() == null) {
            ActivityManager.getInstance().setCurrentActivity(activity);
        }
        // Without a shared UiChangeViewModel the area creates its own, scoped to the activity's
        // application.
        if (uiChangeViewModel == null) {
            this.uiChangeViewModel = new UiChangeViewModel(activity.getApplication());
        } else {
            this.uiChangeViewModel = uiChangeViewModel;
        }
        // Night mode is only overridden when settings are given; otherwise the view model keeps
        // its own value.
        if (settings != null) {
            this.uiChangeViewModel.isNightMode.setValue(Comments.instance().isNightMode(settings.isNightMode()));
        }
        // Fans one view-model change out to every registered listener, passing this area rather
        // than the changed comment.
        viewModelDataChangedListener = comment -> {
            for (DataChangedListener listener : dataChangedListeners) {
                listener.onDataChanged(BaseCommentArea.this);
            }
        };
        // Null settings fall back to the defaults of a fresh Comments.Builder.
        baseAreaViewModel = createCommentAreaViewModel(activity.getApplication(),
                settings == null ? new Comments.Builder().getSettings() : settings,
                defaultTopComment);
        // The receiver needs the view model's layout type, so the view model must be created
        // before this line.
        inputCommentReceiver = Optional.of(new InputCommentReceiver(context, this,
                baseAreaViewModel.getLayoutType().getType()));
        if (settings != null) {
            setFontSizeScaleFactor(settings.getFontSizeScaleFactor());
        }
        // Must follow the receiver's creation, because it installs the forwarding callback on that
        // receiver.
        setOnCommentInputListener();
    }

    /**
     * Called from the base constructor, so subclass fields are not yet initialized when it runs;
     * areaType is already set.
     */
    abstract BaseCommentAreaViewModel createCommentAreaViewModel(Application application,
            Comments.CommentSettings settings,
            @Nullable CommentInfoVo defaultTopComment);

    /**
     * Installs a one-shot layout-completed listener that waits until topView has a positive
     * height, then removes itself and smooth-scrolls the leftover dyUnconsumed over 400 ms.
     */
    private void addReplyListOnLayoutChange(View topView, int dyUnconsumed) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof CommentLinearLayoutManage) {
            CommentLinearLayoutManage layoutManager =
                    (CommentLinearLayoutManage) recyclerView.getLayoutManager();
            layoutManager.setOnLayoutCompletedListener(() -> {
                // Returning without clearing the listener keeps it installed for the next layout
                // pass.
                if (topView.getHeight() <= 0) {
                    return;
                }
                layoutManager.setOnLayoutCompletedListener(null);
                Logger.i(TAG, "smoothScrollBy dyUnconsumed " + dyUnconsumed);
                smoothScrollBy(dyUnconsumed, 400);
            });
        }
    }

    /**
     * get topLocation
     *
     * @param view view
     * @return top data
     */
    private int getViewTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * scroll inter
     *
     * @param dy scroll target dy
     */
    private void scrollIntern(int dy) {
        if (recyclerView == null) {
            return;
        }

        // Cleared first so nothing left over from an earlier call is subtracted when no parent
        // reports consumption.
        mReusableIntPair[0] = 0;
        mReusableIntPair[1] = 0;
        // Offers dy to nested-scrolling parents as a non-touch scroll and scrolls the list only by
        // what they leave. For example, with dy 300 and a parent consuming 120, the list scrolls
        // 180.
        if (recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
                && recyclerView.dispatchNestedPreScroll(0, dy, mReusableIntPair, new int[2],
                ViewCompat.TYPE_NON_TOUCH)) {
            dy -= mReusableIntPair[1];
        }

        recyclerView.scrollBy(0, dy);
        // Ends the nested scroll started above; this is also called when startNestedScroll
        // returned false.
        recyclerView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
    }

    /**
     * Keeps the owner for attach and detach, binds UI live data to the activity and owner, and
     * forwards each scrollToPosition value to the current publish listener.
     */
    protected void initViewModel(ViewLifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        uiChangeViewModel.initUiChangeLiveDataCallBack(activity, lifecycleOwner);
        baseAreaViewModel.scrollToPosition.observe(lifecycleOwner, pos -> {
            if (publishListener != null) {
                publishListener.onCommentPublish(pos);
            }
        });
    }

    /**
     * Both callbacks read translationCallback when the event arrives, so a callback set later
     * still receives events, and events are dropped while it is null.
     */
    private void setOnCommentInputListener() {
        inputCommentReceiver.ifPresent(receiver -> receiver.setOnCommentInputListener(new CommentInput.InputTranslationCallback() {
            @Override
            public void onInputTranslationClose(boolean isKeyBoardClose, float scroll, int inputViewHeight) {
                Logger.d(TAG, "onInputTranslationClose: " + scroll);
                if (translationCallback != null) {
                    translationCallback.onInputTranslationClose(isKeyBoardClose, scroll, inputViewHeight);
                }
            }

            @Override
            public void onInputTranslationOpen(boolean isKeyboardClose, float inputToBottom) {
                Logger.d(TAG, "onInputTranslationOpen: " + inputToBottom);
                if (translationCallback != null) {
                    translationCallback.onInputTranslationOpen(isKeyboardClose, inputToBottom);
                }
            }
        }));
    }

    @Override
    public void addDataChangedListener(DataChangedListener listener) {
        if (listener == null) {
            return;
        }
        if (!dataChangedListeners.contains(listener)) {
            dataChangedListeners.add(listener);
        }
    }

    @Override
    public boolean canScrollDown() {
        if (recyclerView == null) {
            return false;
        }
        // Direction -1 asks about upward scrolling, so this is true while the list is not at its
        // top.
        return recyclerView.canScrollVertically(-1);
    }

    @Override
    public void fling(int velocityX, int velocityY) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.fling(velocityX, velocityY);
    }

    @Override
    public int getFirstTotalComments() {
        return baseAreaViewModel.getFirstTotalComments();
    }

    @Override
    public int getHeaderHeightWithMargin() {
        if (subHeaderView == null) {
            return 0;
        }
        // The header's height plus its vertical margins when its layout params carry them. For
        // example, 48 px with margins 8 and 4 gives 60.
        int height = subHeaderView.getHeight();
        if (subHeaderView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) subHeaderView.getLayoutParams();
            height = height + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        return height;
    }

    @Override
    @Nullable
    public String getInputDraft() {
        return baseAreaViewModel.getInputDraft();
    }

    @Nullable
    @Override
    public View getItem(int position) {
        if (recyclerView == null) {
            return null;
        }
        // Null when the position is not currently laid out, for example an item that has scrolled
        // off screen.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.itemView;
    }

    @Override
    public int getTotalComments() {
        return baseAreaViewModel.getTotalComments();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getVerticalScrollOffset() {
        // A hidden (GONE) list reports offset 0.
        if (recyclerView == null || recyclerView.getVisibility() == View.GONE) {
            return 0;
        }
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getVerticalScrollRange() {
        // The range is always reported as 0 here.
        return 0;
    }

    @Override
    public boolean isAnonymous() {
        return baseAreaViewModel.isAnonymous();
    }

    @Override
    public boolean isBottomViewShown() {
        // Always reports the bottom view as shown.
        return true;
    }

    @Override
    public boolean isCommentDeleted() {
        return baseAreaViewModel.isCommentDeleted();
    }

    @Override
    public boolean isCommentForbidden() {
        return baseAreaViewModel.isCommentForbidden();
    }

    @Override
    public void loadMore() {
        // CommentArea do not support load more action.
    }

    @Override
    public void onActivityConfigurationChanged() {
        // Any open popup menu is dismissed on configuration change and again on stop.
        uiChangeViewModel.dismissPopupMenu();
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityStop() {
        uiChangeViewModel.dismissPopupMenu();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.onAppear();
        }
        // Registered on attach and unregistered on detach, so the receiver only handles broadcasts
        // while the area is in a window.
        inputCommentReceiver.ifPresent(InputCommentReceiver::register);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.onDisappear();
        }
        inputCommentReceiver.ifPresent(InputCommentReceiver::unregister);
    }

    @Override
    public void postScrollToPosition(int position, int offset) {
        if (recyclerView == null) {
            return;
        }
        // Posted so that it runs after pending layout; the field is read again inside the runnable
        // because it may have become null in the meantime.
        recyclerView.post(() -> {
            RecyclerView recyclerV = recyclerView;
            if (recyclerV == null) {
                return;
            }
            // Jumps to the item first, then for linear layouts places it offset pixels from the
            // top.
            recyclerV.scrollToPosition(position);
            @Nullable
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                Logger.i(TAG, "position " + position + ", offset " + offset);
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset + 0);
            }
        });
    }

    @Override
    public void postSmoothScrollToPosition(int position, int offset) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            CommentsRecyclerView recyclerV = recyclerView;
            if (recyclerV == null) {
                return;
            }
            // With no offset the list's default smooth scroll is used; otherwise a
            // CommentSmoothScroller carries the offset and is started only under a
            // LinearLayoutManager.
            if (offset == 0) {
                recyclerV.smoothScrollToPosition(position);
                return;
            }
            CommentSmoothScroller scroller = new CommentSmoothScroller(recyclerV.getContext());
            scroller.setTargetPosition(position);
            scroller.setOffset(offset);
            @Nullable
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            scroller.setLayoutManager(layoutManager);
            if (layoutManager instanceof LinearLayoutManager) {
                Logger.i(TAG, "position " + position + ", offset " + offset);
                layoutManager.startSmoothScroll(scroller);
            }
        });
    }

    @Override
    public void removeDataChangedListener(DataChangedListener listener) {
        dataChangedListeners.remove(listener);
    }

    @Override
    public void scroll(int remainHeight, int itemPosition) {
        if (recyclerView == null) {
            return;
        }
        // A negative height scrolls the list directly by that amount, bypassing nested parents and
        // the item lookup.
        if (remainHeight < 0) {
            recyclerView.scrollBy(0, remainHeight);
            return;
        }
        @Nullable
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(itemPosition);
        // Nothing is scrolled when the target item is not laid out.
        if (viewHolder == null) {
            return;
        }
        View itemView = viewHolder.itemView;
        int topPreScroll = getViewTop(itemView);
        scrollIntern(remainHeight);
        // Movement is measured from the item's on-screen top before and after scrolling. For
        // example, remainHeight 500 with the item moving 320 leaves 180 to scroll after the reply
        // list lays out.
        int consumed = topPreScroll - getViewTop(itemView);
        if (consumed < remainHeight) {
            // Without a reply list in the item, the shortfall is simply dropped.
            View replyListView = itemView.findViewById(R.id.comments_reply_list);
            if (replyListView == null) {
                return;
            }
            addReplyListOnLayoutChange(replyListView, remainHeight - consumed);
        }
    }

    public void setCommentSettings(@NonNull Comments.CommentSettings settings) {
        baseAreaViewModel.setCommentSettings(settings);
    }

    @Override
    public final void setFontSizeScaleFactor(float scaleFactor) {
        uiChangeViewModel.fontSizeScaleFactor.setValue(scaleFactor);
    }

    @Override
    public void setInputTranslationCallback(CommentInput.InputTranslationCallback callback) {
        this.translationCallback = callback;
    }

    public void setIsLordMyself(boolean isLordMyself) {
        baseAreaViewModel.setIsLordMyself(isLordMyself);
    }

    @Override
    public void setNightMode(boolean isNightMode) {
        uiChangeViewModel.isNightMode.setValue(isNightMode);
    }

    @Override
    public void setOnCommentPublishListener(@Nullable OnCommentPublishListener listener) {
        this.publishListener = listener;
    }

    @Override
    public void setOnCommentScrollListener(ScrollListener.OnCommentScrollListener listener) {
        // CommentArea do not support this method.
    }

    @Override
    public void smoothScrollBy(int dy) {
        // The public variant uses a fixed 100 ms duration.
        smoothScrollBy(dy, 100);
    }

    private void smoothScrollBy(int dy, int duration) {
        if (recyclerView == null) {
            return;
        }
        // Scrolls vertically only, using HwFastOutSlowInInterpolator over the given duration.
        recyclerView.smoothScrollBy(0, dy, new HwFastOutSlowInInterpolator(), duration);
    }

    @Override
    public void stopScroll() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
    }

    @Override
    public void updateCommentPosAndOffset(@NonNull int[] commentPosAndOffset) {
        // BaseComments do not support this method.
    }


    @Override
    public void startExposure() {
        // Exposure start, pause and stop, and the read time, are all handled entirely by the view
        // model.
        baseAreaViewModel.startExposure();
    }

    @Override
    public void pauseExposure() {
        baseAreaViewModel.pauseExposure();
    }

    @Override
    public void stopExposure() {
        baseAreaViewModel.stopExposure();
    }

    @Override
    public long getCommentDetailReadTime() {
        return baseAreaViewModel.getCommentDetailReadTime();
    }

    /**
     * Kind of screen a comment area is shown in.
     */
    public enum CommentAreaType {
        /** In a page or the comment activities. */
        NORMAL,
        /** In the popup comment screen (its own layouts and view models). */
        POPUP_COMMENT
    }
}
