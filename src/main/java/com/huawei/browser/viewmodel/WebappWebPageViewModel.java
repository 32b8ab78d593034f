/*
 * Web page view model for web-app windows that adds nothing to WebPageViewModel beyond passing
 * along its constructor arguments.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import com.huawei.browser.viewmodel.webpage.WebPageViewModel;

public class WebappWebPageViewModel extends WebPageViewModel {
    public WebappWebPageViewModel(Application application, UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
    }
}
