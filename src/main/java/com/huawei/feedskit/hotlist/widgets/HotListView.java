/*
 * Hosts a data-bound hot list inside a frame layout that callers embed through IHotListView. The
 * constructor finds the hosting activity and inflates the layout into itself. It builds a
 * UiChangeViewModel and a HotListViewModel from the supplied setting and data source, seeds their
 * live values, and binds both to the layout under a view-scoped lifecycle owner. Window attach and
 * detach drive that owner's appear and disappear calls, and they create and tear down a keyboard
 * observer that notifies visible HotListItemView rows. The remaining interface methods forward to
 * the two view models.
 */
package com.huawei.feedskit.hotlist.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.comments.widgets.ViewLifecycleOwner;
import com.huawei.feedskit.databinding.FeedskitHotlistLayoutBinding;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.api.view.IHotListView;
import com.huawei.feedskit.hotlist.exceptions.HotListInitException;
import com.huawei.feedskit.hotlist.viewmodel.HotListViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.Optional;

/**
 * hot list view for external call.
 */
public class HotListView extends FrameLayout implements IHotListView {

    /**
     * Binding for the inflated layout; its hotList recycler view is the one scanned when keyboard
     * visibility changes.
     */
    private final FeedskitHotlistLayoutBinding binding;

    private final Activity activity;

    /**
     * Null until the first window attach; a new observer is built on every attach and destroyed on
     * every detach.
     */
    @Nullable
    private AndroidBug5497Workaround keyBoardObserver;

    /**
     * Set in the constructor and used as the binding's lifecycle owner; its appear and disappear
     * calls follow window attach and detach.
     */
    @Nullable
    private ViewLifecycleOwner lifecycleOwner;

    @NonNull
    protected final UiChangeViewModel uiChangeViewModel;
    /**
     * Public and not final, so every forwarding method that uses it checks it for null first.
     */
    public HotListViewModel hotListViewModel;

    public HotListView(@NonNull Context context, @NonNull HotListViewSetting hotListViewSetting,
            @NonNull IHotListData hotListDataManager) {
        super(context, null, 0);
        // A context with no activity yields null, which also fails the instanceof check, so both
        // cases throw HotListInitException before anything is inflated.
        Activity tmpActivity = ActivityUtils.getActivity(context);
        if (!(tmpActivity instanceof LifecycleOwner)) {
            throw new HotListInitException("context is not an activity or LifecycleOwner!");
        }
        activity = tmpActivity;
        // Passing this with attachToParent true makes the inflated layout a child of this frame.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.feedskit_hotlist_layout, this, true);

        uiChangeViewModel = new UiChangeViewModel(activity.getApplication());
        hotListViewModel = new HotListViewModel(activity.getApplication(), uiChangeViewModel, hotListDataManager,
                hotListViewSetting);

        // The same owner is handed to the UI change callbacks here and to the binding further
        // down.
        lifecycleOwner = new ViewLifecycleOwner(binding);
        uiChangeViewModel.initUiChangeLiveDataCallBack(activity, lifecycleOwner);

        // init data before binding
        uiChangeViewModel.isNightMode.setValue(hotListViewSetting.isNightMode());
        // These values must be in place before setVariable so the first binding pass already sees
        // the setting's night mode, font scale and notch padding.
        hotListViewModel.isSupperFontScale.setValue(hotListViewSetting.isSupportFontScale());
        uiChangeViewModel.notchPaddingParams.setValue(hotListViewSetting.getNotchPaddingParam());

        // set data binding
        binding.setVariable(BR.hotListViewModel, hotListViewModel);
        binding.setVariable(BR.uiChangeViewModel, uiChangeViewModel);

        // life cycle
        binding.setLifecycleOwner(lifecycleOwner);
    }

    private void destroyKeyBoardObserver() {
        Optional.ofNullable(keyBoardObserver).ifPresent(AndroidBug5497Workaround::destroy);
    }

    private void initKeyBoardObserver() {
        if (activity == null) {
            return;
        }
        // Rebuilt on each attach so it pairs with the destroy call made on detach.
        keyBoardObserver = new AndroidBug5497Workaround(activity, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean visible, int keyboardHeight) {
                RecyclerView recyclerView = binding.hotList;
                // Only the children currently laid out are visited, so rows scrolled out of view
                // get no keyboard notification.
                for (int index = 0; index < recyclerView.getChildCount(); index++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
                    // Rows of other view types are skipped.
                    if (viewHolder != null && viewHolder.itemView instanceof HotListItemView) {
                        HotListItemView itemView = (HotListItemView) viewHolder.itemView;
                        itemView.onKeyboardVisibility();
                    }
                }
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });
    }

    @Nullable
    @Override
    public IHotListView.HotListReportInfo getReportInfo() {
        // Returns null instead of throwing when no view model is present.
        if (hotListViewModel == null) {
            return null;
        }
        return hotListViewModel.getReportInfo();
    }

    @Override
    public boolean isDataValid() {
        if (hotListViewModel == null) {
            return false;
        }
        return hotListViewModel.isDataValid();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Super runs first; then the owner is marked as appeared before the keyboard observer is
        // created.
        if (lifecycleOwner != null) {
            lifecycleOwner.onAppear();
        }
        initKeyBoardObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors attach: the owner disappears and the observer is destroyed.
        if (lifecycleOwner != null) {
            lifecycleOwner.onDisappear();
        }
        destroyKeyBoardObserver();
    }

    @Override
    public void onEnterSearchPage(int scene, int feedsNum) {
        if (hotListViewModel == null) {
            return;
        }
        hotListViewModel.onEnterSearchPage(scene, feedsNum);
    }

    @Override
    public void removeListeners() {
        if (hotListViewModel == null) {
            return;
        }
        hotListViewModel.removeListeners();
    }

    @Override
    public void requestData(int scene, int feedsNum) {
        if (hotListViewModel == null) {
            return;
        }
        hotListViewModel.requestData(scene, feedsNum);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        // No null check is needed because uiChangeViewModel is final and assigned in the
        // constructor.
        uiChangeViewModel.isNightMode.setValue(nightMode);
    }

    @Override
    public void setNotchPaddingParams(NotchManager.NotchPaddingParams notchPaddingParams) {
        uiChangeViewModel.notchPaddingParams.setValue(notchPaddingParams);
    }

    @Override
    public void setSupportFontScale(boolean supportFontScale) {
        if (hotListViewModel == null) {
            return;
        }
        // Pushes the new value into the same live value the constructor seeded from the setting.
        hotListViewModel.isSupperFontScale.setValue(supportFontScale);
    }

    @Override
    public View getView() {
        return this;
    }
}
