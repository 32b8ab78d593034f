package floatsnackbar;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.talravia.api.TalraViaController;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.floatwindow.PromptWindowManager;

import ui.push.factory.TalraViaControllerFactory;

/**
 * Sets up the float snack bar (the in-app push shown at the bottom of the main page).
 */
public final class FloatSnackBarHelper {
    private FloatSnackBarHelper() {
    }

    /**
     * Creates the push controller of the main activity. The controller attaches itself to the
     * activity's lifecycle.
     *
     * @return the controller
     */
    @NonNull
    public static TalraViaController init(@NonNull BrowserMainActivity activity, @NonNull MainViewModel mainViewModel,
            @NonNull HomePageDelegate homePageDelegate, @Nullable ViewStub containerViewStub,
            @Nullable PromptWindowManager promptWindowManager) {
        return TalraViaControllerFactory.createTalraViaController(activity, mainViewModel, homePageDelegate,
                containerViewStub, promptWindowManager);
    }
}
