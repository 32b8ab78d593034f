/*
 * Abstract base for a floating snack bar that inflates a data-bound layout and passes card clicks,
 * close clicks, show events and dismiss events on to registered listeners. A subclass supplies the
 * layout id and the log tag, and does its setup in onFinishInflate. That method runs only after
 * inflate has produced a binding whose root is a ViewGroup. The manager and the view model come in
 * through setters and are kept in protected fields for subclasses to use.
 */
package com.huawei.browser.widget.floatsnackbar.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.floatsnackbar.DefaultFloatSnackBarAnimatorOperator;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBar;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBarAnimatorOperator;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBarManager;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;
import com.huawei.browser.widget.floatsnackbar.listener.OnSnackBarDismissListener;
import com.huawei.browser.widget.floatsnackbar.listener.OnSnackBarShowListener;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BaseFloatSnackBar
 */
public abstract class BaseFloatSnackBar<T extends ViewDataBinding> implements FloatSnackBar {
    /**
     * Binding from the last successful inflate; null before inflate runs or when inflation
     * returned no binding.
     */
    @Nullable
    protected T mDataBinding;

    /**
     * Stays null until setFloatSnackBarManager is called; a later call replaces the earlier
     * manager.
     */
    @Nullable
    protected FloatSnackBarManager mFloatSnackBarMgr;

    @Nullable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * One default animator instance, returned on every getAnimatorOperator call; a subclass can
     * override that public method to supply its own show and hide animations.
     */
    private final FloatSnackBarAnimatorOperator mDefAnimatorOperator =
            new DefaultFloatSnackBarAnimatorOperator();

    /**
     * Copy-on-write lists make each dispatch loop iterate a snapshot, so a listener added during a
     * callback is not called in that pass and no ConcurrentModificationException is thrown.
     */
    private List<View.OnClickListener> onClickCloseListenerList = new CopyOnWriteArrayList<>();

    private List<View.OnClickListener> onClickCardListenerList = new CopyOnWriteArrayList<>();

    private List<OnSnackBarDismissListener> onDismissListenerList = new CopyOnWriteArrayList<>();

    private List<OnSnackBarShowListener> onSnackBarShowListenerList = new CopyOnWriteArrayList<>();

    /**
     * Set only by inflate; stays null when the binding is null or its root is not a ViewGroup.
     */
    @Nullable
    private ViewGroup mRootView;

    /**
     * 获取layout资源
     *
     * @return layout资源
     */
    protected abstract int getLayoutId();

    /**
     * 获取日志TAG
     *
     * @return 日志TAG
     */
    protected abstract String getLogTag();

    /**
     * 当inflate后，可以进行初始化操作
     *
     * @param binding binding
     */
    protected abstract void onFinishInflate(@NonNull T binding);

    @Override
    public void addClickCardListener(@Nullable View.OnClickListener listener) {
        // Null listeners are dropped, so the dispatch loops need no null check; adding the same
        // listener twice makes it fire twice.
        if (listener != null) {
            onClickCardListenerList.add(listener);
        }
    }

    @Override
    public void addClickCloseListener(@Nullable View.OnClickListener listener) {
        if (listener != null) {
            onClickCloseListenerList.add(listener);
        }
    }

    @Override
    public void addOnDismissListener(@Nullable OnSnackBarDismissListener listener) {
        if (listener != null) {
            onDismissListenerList.add(listener);
        }
    }

    @Override
    public void addOnShowListener(@Nullable OnSnackBarShowListener listener) {
        if (listener != null) {
            onSnackBarShowListenerList.add(listener);
        }
    }

    @NonNull
    @Override
    public FloatSnackBarAnimatorOperator getAnimatorOperator() {
        return mDefAnimatorOperator;
    }

    @Override
    @Nullable
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Override
    public void inflate(@NonNull BaseActivity activity) {
        // No parent and attachToRoot false leave the inflated root detached; it is handed out
        // through getRootView for placement.
        mDataBinding = DataBindingUtil
                .inflate(activity.getLayoutInflater(), getLayoutId(), null, false);
        if (mDataBinding == null) {
            Logger.p(getLogTag(), "create,binding is null");
            return;
        }
        // Lets LiveData used in the layout's binding expressions update the views while the
        // activity's lifecycle is active.
        mDataBinding.setLifecycleOwner(activity);

        mRootView = ClassCastUtils.cast(mDataBinding.getRoot(), ViewGroup.class);
        // Subclass setup is skipped when the root is not usable, so onFinishInflate can assume a
        // non-null binding with a ViewGroup root.
        if (mRootView == null) {
            Logger.p(getLogTag(), "layout is null");
            return;
        }
        onFinishInflate(mDataBinding);
    }

    public void onCardClick(View view) {
        // Listeners are called in the order they were registered; with none registered the click
        // does nothing.
        for (View.OnClickListener listener : onClickCardListenerList) {
            listener.onClick(view);
        }
    }

    public void onCloseBtnClick(View view) {
        for (View.OnClickListener listener : onClickCloseListenerList) {
            listener.onClick(view);
        }
    }

    @Override
    public void onDismiss(@SnackBarDismissActionCode int actionCode) {
        // Receives the manager's action code unchanged, e.g. YIELD when another bar replaces this
        // one or TEMPORARY for a hide that can be undone.
        for (OnSnackBarDismissListener listener : onDismissListenerList) {
            listener.onDismiss(actionCode);
        }
    }

    @Override
    public void onShow(int actionCode) {
        for (OnSnackBarShowListener listener : onSnackBarShowListenerList) {
            listener.onShow(actionCode);
        }
    }

    @Override
    public void setFloatSnackBarManager(@NonNull FloatSnackBarManager floatSnackBarMgr) {
        // Lets the subclass drive its own dismissal or timer through the manager, e.g. from click
        // handlers.
        mFloatSnackBarMgr = floatSnackBarMgr;
    }

    @Override
    public void setUiViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
    }
}
