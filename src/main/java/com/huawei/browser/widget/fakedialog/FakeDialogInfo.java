package com.huawei.browser.widget.fakedialog;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Fake dialog info which can be observed to encapsulates the information of the dialog UI
 * and allows the dialog UI to observe this information and react to information changes.
 */
public class FakeDialogInfo implements FakeDialogDelegate {
    private static final String TAG = "FakeDialogInfo";

    /**
     * Fake dialog params, including button text, enable/disable information.
     */
    @NonNull
    public final MutableLiveData<FakeDialogParam> param = new MutableLiveData<>();

    /**
     * positive button enable/disable information.
     */
    @NonNull
    public final MutableLiveData<Boolean> positiveBtnEnable = new MutableLiveData<>();

    /**
     * positive button textColor information.
     */
    @NonNull
    public final MutableLiveData<Integer> positiveBtnTextColor = new MutableLiveData<>();

    /**
     * Weak, so this object does not keep the container alive. It starts empty, so showFakeDialog
     * before init hands the adapter an empty reference.
     */
    @NonNull
    private WeakReference<ViewGroup> containerRef = new WeakReference<>(null);

    /**
     * Construct method
     */
    public FakeDialogInfo() {
        // Set here, and only ever replaced with non-null params, so readers such as
        // FakeDialogHelper can dereference getValue().
        param.setValue(new FakeDialogParam());
    }

    public FakeDialogParam getParam() {
        return param.getValue();
    }

    /**
     * init fake dialog
     *
     * @param fakeDialogContainer fake dialog container
     */
    public void init(@NonNull ViewGroup fakeDialogContainer) {
        Logger.infoLog(TAG, "enter init");
        containerRef = new WeakReference<>(fakeDialogContainer);
        // Each init starts from a fresh param, dropping any adapter set by an earlier
        // showFakeDialog.
        param.setValue(new FakeDialogParam());
    }

    /**
     * Display the fake dialog with the specified adapter and activity.
     *
     * @param adapter  {@code FakeDialogAdapter}
     * @param activity the activity
     */
    public void showFakeDialog(@Nullable FakeDialogAdapter adapter,
            @NonNull BaseActivity activity) {
        Logger.infoLog(TAG, "enter showFakeDialog");
        if (adapter == null) {
            return;
        }

        // The adapter receives this object as its delegate and reports later data changes through
        // updateFakeDialogParam.
        adapter.attachToActivity(activity, this, containerRef);
        FakeDialogParam fakeDialogParam = param.getValue();
        if (fakeDialogParam != null) {
            fakeDialogParam.setAdapter(adapter);
            positiveBtnEnable.setValue(fakeDialogParam.isPositiveBtnEnable());
            positiveBtnTextColor.setValue(fakeDialogParam.getPositiveBtnTextColor());
        }
        // Setting the same instance again still notifies observers, which is what makes the dialog
        // re-read the new adapter.
        param.setValue(fakeDialogParam);
    }

    /**
     * Update displaying dialog param information when the data source of the {@code Adapter} of
     * dialog changes.
     */
    @Override
    public void updateFakeDialogParam() {
        Logger.infoLog(TAG, "enter updateFakeDialogParam ");
        // Re-posts the unchanged param only so observers re-read the adapter's current data.
        // LiveData.setValue must run on the main thread.
        param.setValue(param.getValue());
    }

    /**
     * Update the positive button enable
     *
     * @param enable buttonEnable
     */
    @Override
    public void updatePositiveBtnEnable(boolean enable) {
        Logger.debugLog(TAG, "enter updatePositiveBtnEnable enable=" + enable);
        // The text color is derived from the adapter's own enabled state, not from this flag, so
        // the adapter must already reflect the change.
        positiveBtnEnable.setValue(enable);
        FakeDialogParam fakeDialogParam = param.getValue();
        if (fakeDialogParam != null) {
            positiveBtnTextColor.setValue(fakeDialogParam.getPositiveBtnTextColor());
        }
    }
}
