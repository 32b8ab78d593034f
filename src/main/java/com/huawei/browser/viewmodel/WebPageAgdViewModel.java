/*
 * Abstract view model for an app card shown inside a web page. It holds observable state for the
 * app info, the button state and whether the card is visible. It declares the click, state-update,
 * malicious-result and clearing operations that a subclass implements. The nested
 * AgdWebPageListener is the callback pair the page side provides: one method loads a URL, the
 * other tells whether a URL is malicious.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.agd.model.AgdAppInfo;
import com.huawei.browser.agd.model.AgdButtonInfo;
import com.huawei.browser.tab.Tab;

public abstract class WebPageAgdViewModel extends AndroidViewModel {
    private static final String TAG = "WebPageAgdViewModel";

    /**
     * Public and non-final, with no value until a subclass sets one, so observers must handle
     * null.
     */
    public MutableLiveData<AgdAppInfo> agdInfo = new MutableLiveData<>();
    public MutableLiveData<AgdButtonInfo> agdButtonInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> showAgdView = new MutableLiveData<>();

    public WebPageAgdViewModel(Application application) {
        super(application);
    }

    /**
     * The app info may be null, but the button info carries no nullable mark.
     */
    public abstract void installClick(@Nullable AgdAppInfo info, AgdButtonInfo buttonInfo);

    /**
     * Both state methods take a package name that may be null.
     */
    public abstract void updateAgdState(@Nullable String packageName);

    public abstract void resetAgdState(@Nullable String packageName);

    public abstract void closeClick();

    public abstract void appInfoClick(@Nullable AgdAppInfo info);

    public abstract void handleMaliciousResult(@NonNull Tab tab);

    public interface AgdWebPageListener {
        void loadAgdUrl(@NonNull String url);

        boolean isMaliciousUrl(@NonNull String url);
    }

    public abstract void doClear();
}
