/*
 * Inflates the main browser layout's binding inside a themed activity and checks that each of its
 * view stubs, once inflated, leaves its proxy holding a binding of the expected generated class. A
 * table pairs each stub proxy with that class, so covering a new stub takes one more row. The
 * theme is set before setup, while the activity is only built. Pending bindings run last, after
 * every stub has been inflated, so the main binding runs with all its inflated children present.
 */
package com.huawei.browser.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.ViewStubProxy;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen's stubs inflate the layouts whose bindings their handlers bind and use
 * (BookmarkColumnsViewStub, FakeDialogViewStub, WisdomTipsViewStub, ...): ViewStubProxy binds the
 * inflated view through the mapper by the layout's tag, and the main binding then binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class)
public class BrowserMainStubsTest {
    @Test
    public void mainScreenStubsBindWhatTheirHandlersUse() {
        ActivityController<BaseAppCompatActivity> controller = Robolectric.buildActivity(BaseAppCompatActivity.class);
        controller.get().setTheme(R.style.BrowserTheme);
        Activity context = controller.setup().get();
        BrowserMainBinding main = BrowserMainBinding.inflate(LayoutInflater.from(context));
        Object[][] stubs = {
            {main.bookMarkColumns, LayoutBookMarkColumnsContainerBinding.class},
            {main.fakeDialogLayout, FakeDialogLayoutBinding.class},
            {main.vbFloatSnackBarContainer, LayoutFloatSnackBarContainerBinding.class},
            {main.wisdomTipsViewStub, WisdomTipsDetailPageLayoutBinding.class},
            {main.webDownloadPopup, WebDownloadPopupBinding.class},
            {main.downloadBacktraceChoose, WebDownloadPopupBinding.class},
            {main.moreSites, MoreSitesPageBinding.class},
            {main.moreSitesH5, MoreSitesH5PageBinding.class},
            {main.bottomVoiceSearch, BottomVoiceSearchBinding.class},
        };
        for (Object[] stub : stubs) {
            ViewStubProxy proxy = (ViewStubProxy) stub[0];
            proxy.getViewStub().inflate();
            // The binding's string form is the failure message, so a mismatch reports what the
            // proxy actually bound, or "null" when the stub produced no binding at all.
            assertTrue(String.valueOf(proxy.getBinding()), ((Class<?>) stub[1]).isInstance(proxy.getBinding()));
        }
        main.executePendingBindings();
    }
}
