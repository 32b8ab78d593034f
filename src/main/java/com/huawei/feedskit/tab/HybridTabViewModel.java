/*
 * Holds a hybrid tab's observable page state: tab count, visibility, error page and loading page.
 * It serves as HybridLayout's LayoutChangeCallback, so the layout drives the error and loading
 * flags. The last error reason is stored as a plain int instead of LiveData.
 */
package com.huawei.feedskit.tab;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class HybridTabViewModel extends AndroidViewModel implements HybridLayout.LayoutChangeCallback {
    private static final int ERROR_DEFAULT = -1;

    public final MutableLiveData<Integer> tabCount = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isShowErrorPage = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isShow = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isShowLoadingPage = new MutableLiveData<>();

    /**
     * Stays -1 until an error reason is given.
     */
    private int errorReason = ERROR_DEFAULT;

    public HybridTabViewModel(@NonNull Application application) {
        super(application);
    }

    public int getErrorReason() {
        return errorReason;
    }

    @Override
    public void onErrorPageChange(boolean isShow, @Nullable Integer reason) {
        isShowErrorPage.setValue(isShow);
        // A null reason resets the stored reason to -1; for example, hiding the error page without
        // a reason clears the earlier code.
        errorReason = reason == null ? ERROR_DEFAULT : reason;
    }

    @Override
    public void onLoadingPageChange(boolean isShow) {
        // Skips setValue when the flag already matches, so observers are not notified again for an
        // unchanged state.
        if (SafeUnbox.unbox(isShowLoadingPage.getValue()) == isShow) {
            return;
        }
        isShowLoadingPage.setValue(isShow);
    }

    public void setTabCount(int count) {
        tabCount.setValue(count);
    }

}
