/*
 * Inflates the floating snack bar container from a ViewStub on first request and hands the
 * resulting FloatSnackBarContainer to a listener the caller supplies. inflate installs an inflate
 * listener and triggers the stub. onViewInflated binds the view, wires both view models and the
 * lifecycle owner, then notifies the listener. Later calls skip inflation and report the container
 * that is already bound straight away.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.LayoutFloatSnackBarContainerBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.floatsnackbar.FloatSnackBarContainer;

/**
 * Provider of snack bar container related view stub
 */
public class FloatSnackBarContainerViewStub {
    private static final String TAG = "FloatSnackBarContainerViewStub";

    @NonNull
    private final ViewStub viewStub;
    @NonNull
    private final LifecycleOwner lifecycleOwner;
    @NonNull
    private final MainViewModel mainViewModel;
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;
    @Nullable
    private LayoutFloatSnackBarContainerBinding binding;

    public FloatSnackBarContainerViewStub(@NonNull ViewStub viewStub, @NonNull FragmentActivity snackBarActivity,
                                          @NonNull MainViewModel mainViewModel,
                                          @NonNull UiChangeViewModel uiChangeViewModel) {
        this.viewStub = viewStub;
        // The activity serves as the lifecycle owner given to the binding.
        lifecycleOwner = snackBarActivity;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
    }

    private void onViewInflated(OnSnackBarContainerInflateListener listener, ViewStub inflatedStub, View view) {
        binding = DataBindingUtil.bind(view);
        if (binding == null) {
            Logger.u(TAG, "inflate, after inflate, binding is null");
            return;
        }
        Logger.p(TAG, "inflate, inflate finish");
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // The listener is captured per inflate call, so only the caller that triggered inflation
        // is notified here.
        if (listener != null) {
            listener.onInflate(viewStub, binding.floatSnackBarContainer);
        }
    }

    /**
     * Provider of snack bar container view stub inflater
     *
     * @param inflateListener inflater listener
     */
    public void inflate(@Nullable OnSnackBarContainerInflateListener inflateListener) {
        // A non-null binding means inflation already succeeded and the stub cannot be inflated
        // again, so the listener gets the existing container at once.
        if (binding != null) {
            if (inflateListener != null) {
                inflateListener.onInflate(viewStub, binding.floatSnackBarContainer);
            }
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflateFloatSnackBarContainerViewStub");
        // The listener runs inside viewStub.inflate, so the timing below also covers binding and
        // the listener callback.
        viewStub.setOnInflateListener((inflatedStub, view) -> onViewInflated(inflateListener, inflatedStub, view));
        viewStub.inflate();
        StartupMetrics.getInstance().measureEnd("inflateFloatSnackBarContainerViewStub");
    }

    /**
     * Receives the stub and its container after the binding is wired, both on first inflation and
     * on later calls.
     */
    public interface OnSnackBarContainerInflateListener {
        void onInflate(@NonNull ViewStub stub, @NonNull FloatSnackBarContainer container);
    }
}
