package ui.push.factory;

import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.talravia.api.TalraViaController;
import com.huawei.browser.talravia.impl.TalraViaControllerImpl;
import com.huawei.browser.viewmodel.MainViewModel;

/**
 * 站内信推荐创建工厂
 *
 */
public class TalraViaControllerFactory {

    /**
     * createTalraViaController
     *
     * @param activity BrowserMainActivity
     * @param mainViewModel MainViewModel
     * @param homePageDelegate HomePageDelegate
     * @param containerViewStub ViewStub
     * @param promptWindowManager PromptWindowManager
     * @return TalraViaController
     */
    public static TalraViaController createTalraViaController(
            @NonNull BrowserMainActivity activity, @NonNull MainViewModel mainViewModel,
            HomePageDelegate homePageDelegate, ViewStub containerViewStub,
            PromptWindowManager promptWindowManager) {
        // Each call builds a new TalraViaControllerImpl, and callers see only the API type.
        // The activity and view model must be non-null. The delegate, view stub and prompt window
        // manager are passed on unchecked.
        return new TalraViaControllerImpl(activity, mainViewModel, homePageDelegate,
                containerViewStub, promptWindowManager);
    }
}
