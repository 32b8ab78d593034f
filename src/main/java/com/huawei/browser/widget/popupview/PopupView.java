/*
 * Hosts a bottom popup whose content layout comes from data binding and whose showing and hiding
 * run through the PopupViewContainer slide animation. bindContent stores the tag, priority and
 * optional PromptWindowManager, then inflates the binder's layout. show() and hide() either go
 * through the manager via the nested PopupPromptWindow or toggle the container directly. The
 * container reports back through PopupViewStateListener, which makes this view visible or gone and
 * passes the event to the prompt window's listener and to every registered PopupStateListener,
 * with contentTag and hideScene.
 */
package com.huawei.browser.widget.popupview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.R;
import com.huawei.browser.databinding.PopupViewLayoutBinding;
import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/** Shortcut popup view. */
public class PopupView extends FrameLayout implements IPopupView {
    private static final String TAG = "PopupView";
    @Nullable private LifecycleOwner lifecycleOwner;
    @Nullable private String contentTag;
    private final Set<PopupStateListener> stateListeners = new HashSet<>();
    /**
     * Why the popup is being hidden. It is read only when onHideEnd fires, so a setter just has to
     * run before the hide animation ends. It is reset to EXTERNAL_API_CALL on every show.
     */
    private PopupStateListener.HideScene hideScene =
            PopupStateListener.HideScene.EXTERNAL_API_CALL;

    @Nullable private PromptWindowManager promptWindowManager;
    /**
     * Exists even when no manager is bound; its dispatchState does nothing until setStateListener
     * has been called.
     */
    private final PopupPromptWindow promptWindow = new PopupPromptWindow(this);

    private final PopupViewLayoutBinding binding;

    /**
     * Create PopupView by code.
     *
     * @param context the context
     */
    public PopupView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Create PopupView by xml.
     *
     * @param context the context
     * @param attrs the attributes
     */
    public PopupView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create PopupView by xml.
     *
     * @param context the context
     * @param attrs the attributes
     * @param defStyleAttr the style id
     */
    public PopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Create PopupView by xml.
     *
     * @param context the context
     * @param attrs the attributes
     * @param defStyleAttr the style id
     * @param defStyleRes the style res
     */
    public PopupView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.popup_view_layout, this, true);

        setupListeners(binding, context);
        // Starts gone; the view becomes visible only in onPreShow, when the container begins to
        // show.
        setVisibility(GONE);
    }

    @BindingAdapter({"contentBinder", "priority", "promptWindowManager"})
    public static void bindContent(
            PopupView view,
            @Nullable PopupContentBinder contentBinder,
            @Nullable PromptWindow.Priority priority,
            @Nullable PromptWindowManager promptWindowManager) {
        if (contentBinder == null) {
            Logger.c(TAG, "bind: contentBinder is null");
            return;
        }

        // A null manager here makes later show() and hide() calls toggle the container directly
        // instead of going through the prompt window.
        view.contentTag = contentBinder.getTag();
        Logger.p(TAG, "bind: " + contentBinder.getTag());
        view.promptWindowManager = promptWindowManager;
        view.promptWindow.setPriority(priority);
        view.inflateContentBinder(contentBinder);
    }

    private void inflateContentBinder(@Nullable ItemBinder<?> contentBinder) {
        if (contentBinder == null) {
            Logger.c(TAG, "setContentBinder: contentBinder is null");
            return;
        }

        // The layout id is asked for with a null item. Zero or negative ids are rejected before
        // the old content is removed, so a bad binder leaves the previous content in place.
        int layoutRes = contentBinder.getLayoutRes(null);
        if (layoutRes <= 0) {
            Logger.c(TAG, "setContentBinder: layout id invalid");
            return;
        }

        // Only one content layout is kept: the previous one is cleared and the new one is attached
        // to the container.
        binding.popupContentContainer.removeAllViews();
        ViewDataBinding contentBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()),
                        layoutRes,
                        binding.popupContentContainer,
                        true);
        if (contentBinding == null) {
            Logger.c(TAG, "setContentBinder: inflate error");
            return;
        }

        Logger.p(TAG, "setContentBinder: " + contentBinder.bind(contentBinding, null));
        // Present only if the hosting activity was a LifecycleOwner when this view was built.
        if (this.lifecycleOwner != null) {
            contentBinding.setLifecycleOwner(this.lifecycleOwner);
        }
    }

    private void setupListeners(PopupViewLayoutBinding binding, Context context) {
        // LifeCycler
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) activity;
            binding.setLifecycleOwner(lifecycleOwner);
        } else {
            Logger.c(TAG, "activity is not LifecycleOwner");
        }

        // Background taps are recorded as CLICK_OUTSIDE_AREA before hiding. The container itself
        // detects taps on the hide button and reports them through onHiddenViewClick.
        binding.popupViewBackground.setOnClickListener(this::onOutsideClick);
        binding.popupViewContainer.setClickHideView(binding.popupHideButton);
        binding.popupViewContainer.setOnStateChangeListener(new PopupViewStateListener(this));
    }

    private void onOutsideClick(View view) {
        hideScene = PopupStateListener.HideScene.CLICK_OUTSIDE_AREA;
        hide();
    }

    private void notifyListener(boolean showOrDismiss, PopupStateListener listener) {
        if (showOrDismiss) {
            listener.onShowStart(contentTag);
        } else {
            listener.onHideEnd(contentTag, hideScene);
        }
    }

    private void notifyStateChanged(boolean showOrDismiss) {
        // The prompt window's listener is told first, then each registered PopupStateListener in
        // the HashSet's unspecified order. The lock makes add and remove calls from other threads
        // wait until the loop ends.
        promptWindow.dispatchState(showOrDismiss);

        synchronized (stateListeners) {
            stateListeners.forEach(listener -> notifyListener(showOrDismiss, listener));
        }
    }

    private void setContainerShown(boolean shown) {
        binding.popupViewContainer.toggleVisibility(shown);
    }

    @Override
    public void addPopupStateListener(PopupStateListener listener) {
        synchronized (stateListeners) {
            // A listener already in the set is not added again, so it is notified once per event.
            stateListeners.add(listener);
        }
    }

    @Override
    public void hide() {
        // With a manager, the manager hears of the dismissal only when the hide animation ends and
        // dispatchState sends onDismiss.
        if (promptWindowManager != null) {
            promptWindow.dismiss(); // Will hide the container by dismiss() at last
        } else {
            setContainerShown(false);
        }
    }

    @Override
    public void removePopupStateListener(@Nullable PopupStateListener listener) {
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    /** Sets the UI change ViewModel. */
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        binding.setUiChangeViewModel(uiChangeViewModel);
    }

    @Override
    public void show() {
        if (promptWindowManager != null) {
            promptWindowManager.show(promptWindow); // Will show the container at last
        } else {
            // The container ignores this request while a slide animation is still running.
            setContainerShown(true);
        }
    }

    /** PopupViewStateListener. */
    private static class PopupViewStateListener
            implements PopupViewContainer.OnStateChangeListener {
        private final PopupView popupView;

        public PopupViewStateListener(PopupView popupView) {
            this.popupView = popupView;
        }

        @Override
        public void onAnimationStart(boolean toShow) {
            Logger.p(TAG, "onAnimationStart");
            // The container calls this just before its slide animator starts, both when showing
            // and when hiding, so the background animates alongside the slide.
            int bgAnimId =
                    toShow ? R.anim.shortcut_popup_bg_show_anim : R.anim.shortcut_popup_bg_hide_anim;
            Animation bgAnimation = AnimationUtils.loadAnimation(popupView.getContext(), bgAnimId);
            if (null == bgAnimation) {
                Logger.u(TAG, "animation is null");
                return;
            }
            popupView.binding.popupViewBackground.startAnimation(bgAnimation);
        }

        @Override
        public void onAnimationEnd() {}

        /**
         * Runs when the slide-out animation ends. The whole view goes gone, then the prompt window
         * gets onDismiss and listeners get onHideEnd with the recorded hideScene.
         */
        @Override
        public void onHidden() {
            popupView.setVisibility(GONE);
            popupView.notifyStateChanged(false);
        }

        @Override
        public void onHiddenViewClick() {
            // The container calls this after starting the hide animation, which is still in time
            // because hideScene is read only in onHidden.
            popupView.hideScene = PopupStateListener.HideScene.CLICK_HIDE_BUTTON;
        }

        @Override
        public void onPreShow() {
            // Shows are announced before the slide-in starts, while hides are announced only after
            // they finish. hideScene is reset after the notification, so a later plain hide()
            // reports EXTERNAL_API_CALL.
            popupView.setVisibility(VISIBLE);
            popupView.notifyStateChanged(true);
            popupView.hideScene = PopupStateListener.HideScene.EXTERNAL_API_CALL;
        }

        @Override
        public void onSlideHidden() {
            // Set after the container starts the slide-out, before onHidden reads it.
            popupView.hideScene = PopupStateListener.HideScene.SLIDE_DOWN;
        }
    }

    /**
     * Adapts PopupView to the PromptWindow contract. show() and dismiss() only toggle the
     * container, and the single listener given to setStateListener learns the outcome through
     * dispatchState.
     */
    private static class PopupPromptWindow implements PromptWindow {
        @Nullable private Priority priority;
        @Nullable private PromptWindowStateListener stateListener;
        private final PopupView popupView;

        public PopupPromptWindow(PopupView popupView) {
            this.popupView = popupView;
        }

        private static void notifyShowOrDismiss(
                boolean showOrDismiss, PromptWindowStateListener listener) {
            if (showOrDismiss) {
                listener.onShow();
            } else {
                listener.onDismiss();
            }
        }

        /**
         * Dispatch prompt window state to the state listener.
         *
         * @param showOrDismiss true: to show or else to dismiss
         */
        public void dispatchState(boolean showOrDismiss) {
            Optional.ofNullable(stateListener)
                    .ifPresent(listener -> notifyShowOrDismiss(showOrDismiss, listener));
        }

        /** Only logs the cancel; no dismiss event is dispatched here. */
        @Override
        public void cancel() {
            Logger.p(TAG, "PromptWindow is cancel");
        }

        public void setPriority(@Nullable Priority priority) {
            this.priority = priority;
        }

        @Override
        public void dismiss() {
            popupView.setContainerShown(false);
        }

        @NonNull
        @Override
        public Priority getPriority() {
            // Falls back to HIGH when bindContent supplied a null priority.
            return Optional.ofNullable(this.priority).orElse(Priority.HIGH);
        }

        @Override
        public void setStateListener(@NonNull PromptWindowStateListener listener) {
            // Replaces any earlier listener; only one is kept.
            this.stateListener = listener;
        }

        @Override
        public void show() {
            popupView.setContainerShown(true);
        }

        @Override
        public int getType() {
            return 1;
        }
    }
}
