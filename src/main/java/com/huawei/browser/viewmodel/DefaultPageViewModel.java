/*
 * Defines the abstract base for list-style default pages: it holds the icon and channel list that
 * views observe and the shared UI change view model. Subclasses supply the item binder, diff and
 * click handlers, update logic, image geometry for each orientation, and a background for each
 * item position.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.data.model.DefaultPageInfo;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;

/**
 * DefaultPageViewModel
 *
 */
public abstract class DefaultPageViewModel extends AndroidViewModel {

    /**
     * The four position keys are the values getLargeAngleSelectBg is expected to receive for each
     * item's place in the list.
     */
    public static final String SINGLE_ITEM = "SINGLE_ITEM";

    public static final String FIRST_ITEM = "FIRST_ITEM";

    public static final String MIDDLE_ITEM = "MIDDLE_ITEM";

    public static final String LAST_ITEM = "LAST_ITEM";

    protected static final String TAG = "DefaultPageViewModel";

    public MutableLiveData<String> icon = new MutableLiveData<>();

    public MutableLiveData<List<DefaultPageInfo>> channelList = new MutableLiveData<>();

    /**
     * Final and set once in the constructor; subclasses share it.
     */
    protected final UiChangeViewModel mUiChangeViewModel;

    public DefaultPageViewModel(@NonNull BaseActivity activity, UiChangeViewModel uiChangeViewModel) {
        super(activity.getApplication());
        mUiChangeViewModel = uiChangeViewModel;
    }

    public abstract ItemBinder<DefaultPageInfo> itemViewBinder();

    public abstract DiffItemsHandler<DefaultPageInfo> diffItemsHandler();

    public abstract DiffContentsHandler<DefaultPageInfo> diffContentsHandler();

    public abstract ClickHandler<DefaultPageInfo> itemClickHandler();

    public abstract void update();

    public abstract int imageLandTop(boolean isLandscape);

    public abstract int topImageSize(boolean isLandscape);

    /**
     * The channelPosition argument may be null, so implementations need to handle that case.
     */
    public abstract int getLargeAngleSelectBg(@Nullable String channelPosition);
}
