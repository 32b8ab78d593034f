/*
 * Backs a user-centre row of top fast apps. It sizes the cards from the window width and loads the
 * items from MyFastAppService, publishing both through the LiveData fields it inherits. The window
 * width is first reduced to the usable content width. refreshViewConfig then sets the maximum item
 * count and the per-card pixel width, and loading reads that count, so sizing must come before
 * loadDataFromDbAsync. Both onConfigurationChange and onParentVisibilityChanged keep that order,
 * and the first visible event also runs the one-time initial sizing.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.SubpageFastAppActivity;
import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.database.entities.UserCenterFastApp;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.myfastapp.MyFastAppService;
import com.huawei.browser.myfastapp.MyFastAppReportUtils;
import com.huawei.browser.myfastapp.MyFastAppServiceProvider;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class UserFastAppViewModelImpl extends UserFastAppViewModel {
    /**
     * The class log tag.
     */
    private static final String TAG = "UserFastAppViewModelImpl";

    // 默认的两边Margin, 24dp
    public static final int DEFAULT_MARGIN = 24;

    // 卡片区域默认的间距，8dp
    public static final int CARD_DEFAULT_MARGIN = 8;

    /**
     * 屏幕宽度显示4条书签, 0-600dp
     */
    public static final int DISPLAY_NUMBER_FOUR = 4;

    /**
     * 屏幕宽度显示6条书签, 600dp-840dp
     */
    public static final int DISPLAY_NUMBER_SIX = 6;

    /**
     * 屏幕宽度显示8条书签, 大于 840dp
     */
    public static final int DISPLAY_NUMBER_EIGHT = 8;

    /**
     * Created once in the constructor and used for the visibility check, for loading items and for
     * item clicks.
     */
    @NonNull
    private final MyFastAppService myFastAppService;

    /**
     * One-shot task set in the constructor. The first visible event runs and then clears it, so
     * initData runs at most once and later sizing comes only from configuration changes.
     */
    @Nullable
    private Runnable initDataTask;

    public UserFastAppViewModelImpl(@NonNull Application application,
                                    @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
        this.myFastAppService = MyFastAppServiceProvider.createService();
        this.initDataTask = () -> initData();
    }

    /**
     * A null app or a null URI both become "", so the diff and canHandle callers can compare
     * strings without null checks.
     */
    private static String getFastAppUri(@Nullable UserCenterFastApp fastApp) {
        return Optional.ofNullable(fastApp)
                .map(FastAppRecord::getFastAppUri)
                .orElse("");
    }

    private int getRealWindowWidthDp(int appWindowWidthDp) {
        // Without the left navigation, only the 24dp side margin is removed, e.g. a 600dp window
        // gives 576dp.
        if (!SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue())) {
            return appWindowWidthDp - DEFAULT_MARGIN;
        }

        // With the left navigation, the content region is the window minus the bar width. The
        // indentation is then taken from both sides, and the side margin last.
        int currentContentRegionMaxWidth = appWindowWidthDp - ColumnContainerWidthHelper
                .getLeftNavigationBarWidthDp();
        int padddingNumber = 14;
        int indentationDp = ColumnContainer.getIndentation(padddingNumber, currentContentRegionMaxWidth,
                BrowserActivityManager.getInstance().getCurrentActivity());
        return currentContentRegionMaxWidth - indentationDp * 2 - DEFAULT_MARGIN;
    }

    private void initData() {
        // The value from getAppWindowWidthPx is used as a dp width here, the same as screenWidthDp
        // in onConfigurationChange.
        int appWindowWidthDp = ViewLayoutUtils.getAppWindowWidthPx();
        Logger.infoLog(TAG, "initData appWindowWidthDp:" + appWindowWidthDp);
        refreshViewConfig(getRealWindowWidthDp(appWindowWidthDp));
    }

    private void loadDataFromDbAsync() {
        // When the service reports the section hidden, it publishes hidden with a null list and
        // does not query.
        if (!myFastAppService.isMyFastAppShow()) {
            notifyDataChangeAsync(false, null);
            return;
        }

        // The count comes from maxFastAppDisplayNumber, which refreshViewConfig sets, and is
        // passed as both arguments.
        final int maxDisplayNumber = getMaxBookDisplayNumber();
        myFastAppService.getTopFastAppsAsync(maxDisplayNumber, maxDisplayNumber)
                .thenAcceptAsync(result -> {
                    // A null result or a null inner list becomes empty, so the section is shown
                    // only when at least one item comes back.
                    List<UserCenterFastAppItem> list = Optional.ofNullable(result)
                            .map(Promise.Result::getResult)
                            .orElse(Collections.emptyList());
                    boolean showMyFastApp = !ListUtil.isEmpty(list);
                    notifyDataChangeAsync(showMyFastApp, list);
                });
    }

    private void notifyDataChangeAsync(boolean show, @Nullable List<UserCenterFastAppItem> models) {
        Logger.infoLog(TAG, "notifyDataChangeAsync begin - size: " + ListUtil.getSize(models));
        // LiveData.setValue must run on the main thread. The flag and the list are set in the same
        // runnable, with the flag first.
        ThreadUtils.runOnUiThread(() -> {
            isMyFastAppShow.setValue(show);
            userFastAppModelLiveData.setValue(models);
        });
    }

    private void refreshViewConfig(int appWindowWidthDp) {
        Logger.infoLog(TAG, "appWindowWidthDp = " + appWindowWidthDp);
        // Both steps use the same width thresholds, so the item count and the card width always
        // agree on 4, 6 or 8.
        updateMaxBookNumberForScreenSize(appWindowWidthDp);
        updateCardSizeLivedata(appWindowWidthDp);
    }

    private void updateCardSizeLivedata(int appWindowWidthDp) {
        // A width under 600 gives 4 cards, 600 to 840 inclusive gives 6, and above 840 gives 8.
        // For example, a 576dp content width uses 4.
        if (appWindowWidthDp < 600) {
            updateCardSizeWithCardNumber(appWindowWidthDp, DISPLAY_NUMBER_FOUR);
        } else if (appWindowWidthDp <= 840) {
            updateCardSizeWithCardNumber(appWindowWidthDp, DISPLAY_NUMBER_SIX);
        } else {
            updateCardSizeWithCardNumber(appWindowWidthDp, DISPLAY_NUMBER_EIGHT);
        }
    }

    private void updateCardSizeWithCardNumber(int appWindowWidthDp, int style) {
        int containerWidth = appWindowWidthDp;
        // Removes style+1 gaps of 8dp, one before each card and one after the last. For example,
        // 576 - 5*8 = 536, and 536 / 4 = 134dp per card, with integer division dropping any
        // remainder.
        int cardWidth = containerWidth - (style + 1) * CARD_DEFAULT_MARGIN;
        updateCardWidth(cardWidth / style);
    }

    private void updateCardWidth(int cardWidth) {
        // recycleItemWidthPx holds pixels, so the dp width is converted first.
        recycleItemWidthPx.setValue(DensityUtil.dpToPx(cardWidth));
    }

    private void updateMaxBookNumberForScreenSize(int appWindowWidthDp) {
        // Widths under 600dp show 4 apps, up to 840dp inclusive show 6, and otherwise show 8.
        int bookNumber = appWindowWidthDp < 600 ? DISPLAY_NUMBER_FOUR :
                appWindowWidthDp <= 840 ? DISPLAY_NUMBER_SIX : DISPLAY_NUMBER_EIGHT;
        maxFastAppDisplayNumber.setValue(bookNumber);
    }

    @Override
    public int getItemMarginForPx() {
        // Same 8dp as CARD_DEFAULT_MARGIN, which the card width calculation assumes between cards.
        return DensityUtil.dpToPx(8.0F);
    }

    public int getMaxBookDisplayNumber() {
        return SafeUnbox.unbox(maxFastAppDisplayNumber.getValue());
    }

    @Override
    public void onClick(View view) {
        // Any click routed here opens the full fast app page.
        onMoreFastAppClick();
    }

    @Override
    public void onConfigurationChange(Configuration newConfig) {
        Logger.infoLog(TAG, "onConfigurationChange");
        // Uses the new configuration's screenWidthDp when given, and otherwise falls back to the
        // current window width. A reload follows because the item count may have changed.
        if (newConfig != null) {
            int screenWidthDp = newConfig.screenWidthDp;
            Logger.infoLog(TAG, "onConfigurationChange screenWidthDp:" + screenWidthDp);
            refreshViewConfig(getRealWindowWidthDp(screenWidthDp));
        } else {
            int appWindowWidthDp = ViewLayoutUtils.getAppWindowWidthPx();
            Logger.infoLog(TAG, "onConfigurationChange appWindowWidthDp:" + appWindowWidthDp);
            refreshViewConfig(getRealWindowWidthDp(appWindowWidthDp));
        }
        loadDataFromDbAsync();
    }

    @Override
    public void onMoreFastAppClick() {
        Logger.infoLog(TAG, "more fast app,click.");
        // Opens the subpage first, then reports the click with no item.
        uiChangeViewModel.startActivity(SubpageFastAppActivity.class);
        // report single fast app
        MyFastAppReportUtils.reportSingleFastApp(2, null);
    }

    @Override
    public void onParentVisibilityChanged(boolean isVisible) {
        // Hidden events do nothing; only becoming visible refreshes.
        if (!isVisible) {
            return;
        }

        Logger.infoLog(TAG, "visibility change, refresh myFastApp");
        // Sizing runs before loading because loadDataFromDbAsync reads the count that sizing sets.
        if (initDataTask != null) {
            initDataTask.run();
            initDataTask = null;
        }
        loadDataFromDbAsync();
    }

    @Nullable
    @Override
    public ClickHandler<UserCenterFastAppItem> userFastAppClickViewItem() {
        return (userFastAppModel, view) -> {
            // A null item is logged and ignored instead of being passed to the service.
            if (userFastAppModel == null) {
                Logger.infoLog(TAG, "userFastAppModel is null on userFastAppClickViewItem");
                return;
            }
            myFastAppService.onItemClick(1, userFastAppModel);
        };
    }

    @Nullable
    @Override
    public DiffContentsHandler<UserCenterFastAppItem> userFastAppDiffContentsHandler() {
        // Two items have the same contents when their fast app URIs match, with a null app or URI
        // counting as "".
        return (oldData, newData) -> StringUtils.equal(getFastAppUri(oldData.getFastApp()), getFastAppUri(newData.getFastApp()));
    }

    @Nullable
    @Override
    public DiffItemsHandler<UserCenterFastAppItem> userFastAppDiffItemsHandler() {
        // Treats every old and new pair as the same item, leaving change detection to the URI
        // comparison in userFastAppDiffContentsHandler.
        return (oldData, newData) -> true;
    }

    @Nullable
    @Override
    public ItemBinder<UserCenterFastAppItem> userFastAppItemViewBinder() {
        // Binds each item to user_fast_app_item and passes uiChangeViewModel and this view model
        // as extra variables. FastAppItemBinder decides which items it accepts.
        return (new FastAppItemBinder(319, R.layout.user_fast_app_item))
                .bindExtra(313, uiChangeViewModel)
                .bindExtra(320, this);
    }

    /**
     * Conditional binder that accepts an item only when it carries a fast app with a non-empty
     * URI.
     */
    static class FastAppItemBinder extends ConditionalDataBinder<UserCenterFastAppItem> {

        FastAppItemBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(UserCenterFastAppItem data) {
            // Rejects a null item, and also an item whose app or URI is null or empty, since
            // getFastAppUri maps both of those to "".
            return data != null && StringUtils
                    .isNotEmpty(UserFastAppViewModelImpl.getFastAppUri(data.getFastApp()));
        }
    }
}
