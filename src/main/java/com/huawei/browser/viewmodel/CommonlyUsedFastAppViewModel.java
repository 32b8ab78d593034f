/*
 * Drives a screen that lists the user's commonly used fast apps as a paged list loaded from
 * FastViewProvider, with its title taken from the cached home page shortcut config. Clicking a row
 * first reports the click with the row's 1-based position. It then starts the fast app, but only
 * if the URI is a fast view URL and the device can start one; otherwise the failure goes to
 * FastViewInfoManager. Long-pressing opens a delete popup holding a callback that removes the
 * record. Row helpers search the current paged list by fast app URI to pick card backgrounds and
 * to spot the last row.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.huawei.browser.R;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.fastview.FastAppDeletePopupController;
import com.huawei.browser.fastview.FastViewProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.FastViewInfoManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;
import java.util.Objects;

/**
 * fastAppItems and the popup controller are set once in the constructor; the title and back-click
 * fields are observable outputs for the screen.
 */
public class CommonlyUsedFastAppViewModel extends AndroidViewModel {
    /**
     * TAG
     */
    private static final String TAG = "CommonlyUsedFastAppViewModel";
    /**
     * 分页大小
     */
    private static final int PAGE_SIZE = 50;
    // 页面标题
    public MutableLiveData<String> commonActionBarTitle = new MutableLiveData<>();

    // 点击返回事件
    public MutableLiveData<Boolean> backBtnClick = new MutableLiveData<>();

    // 列表数据
    public LiveData<PagedList<UserFastApp>> fastAppItems;

    private final FastAppDeletePopupController fastAppDeletePopupController;

    public CommonlyUsedFastAppViewModel(@NonNull Application application) {
        super(application);
        // Asks for up to 150 rows (3 × 50) on the first load and prefetches once scrolling comes
        // within 150 rows of the loaded end.
        PagedList.Config config =
                new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE * 3)
                        .setPrefetchDistance(PAGE_SIZE * 3).build();
        // Until the first page is delivered, getValue() returns null, and the position helpers
        // treat that as not found.
        fastAppItems =
                new LivePagedListBuilder<>(FastViewProvider.getInstance().loadAllRecordsFactory(), config)
                        .build();
        fastAppDeletePopupController = new FastAppDeletePopupController();
        // Reads HomePageCache once, so the title stays unset if the home page response is not
        // cached yet.
        setActionBarTitle();
    }

    // 点击事件上报
    private void doReport(@NonNull UserFastApp fastApp, String fastAppUrl) {
        // Both events carry the same position and URL, and they are sent even when the URI later
        // turns out not to be a fast view URL.
        String clickPosition = getClickPosition(fastApp);
        EventReporter.getInstance().reportEvent(10005,
                new ReportMetrics.PosUrlTypeMetrics("15", clickPosition, fastAppUrl, "1"));
        EventReporter.getInstance().reportEvent(522, new MetricsDataModel.ItemClickData(
            "6", clickPosition, fastAppUrl, "1"));
    }

    // 求点击上报的位置
    private String getClickPosition(UserFastApp item) {
        if (fastAppItems == null) {
            Logger.infoLog(TAG, "fastAppItems is null");
            return "";
        }
        // Matching is by fast app URI, not by object identity, and the first match wins. For
        // example, a URI held by the third entry reports "3".
        List<UserFastApp> userFastApps = fastAppItems.getValue();
        if (userFastApps != null && item != null) {
            for (int i = 0; i < userFastApps.size(); i++) {
                // Unloaded placeholder slots in a PagedList come back as null and are skipped
                // here.
                UserFastApp fastApp = userFastApps.get(i);
                if (fastApp != null && TextUtils.equals(item.getFastAppUri(), fastApp.getFastAppUri())) {
                    return Integer.toString(i + 1);
                }
            }
        }
        // An empty string means the item was not found or there is no list yet; the events are
        // still sent with it.
        return "";
    }

    private void setActionBarTitle() {
        HomePageResponse response = HomePageCache.getInstance().getCache();
        // Any link in the response chain may be missing, and any gap leaves the title unset.
        if (response == null || response.getBody() == null || response.getBody().getShortcut() == null) {
            Logger.infoLog(TAG, "cache is null");
            return;
        }
        List<NavigationShortcut> navigationDataList =
            response.getBody().getShortcut().getShortcutData();
        if (navigationDataList == null || ListUtil.isEmpty(navigationDataList)) {
            Logger.infoLog(TAG, "navigationDataList is empty");
            return;
        }
        for (NavigationShortcut navigationShortcut : navigationDataList) {
            // Only the first shortcut of type UserFastApps sets the label; later matches are
            // ignored.
            if (navigationShortcut != null && "UserFastApps".equals(navigationShortcut.getItemType())) {
                commonActionBarTitle.setValue(navigationShortcut.getItemLabel());
                break;
            }
        }
        // This only logs; an empty title stays as it is.
        if (StringUtils.isEmpty(commonActionBarTitle.getValue(), true)) {
            Logger.infoLog(TAG, "commonActionBarTitle is empty");
        }
    }

    /**
     * 点击返回按钮
     */
    public void backClick() {
        backBtnClick.setValue(true);
    }

    /**
     * 长按快应用
     *
     * @return LongClickHandler
     */
    public LongClickHandler<UserFastApp> commonlyUserLongClickHandler() {
        return (item, view) -> {
            // Deletion is passed as a callback that captures the long-pressed item, so it acts on
            // that item whenever the popup calls it.
            fastAppDeletePopupController.show(view, R.id.fastapp_name,
                () -> FastViewProvider.getInstance().deleteFastApp(item));
        };
    }

    /**
     * DiffUtil，判断item内容是否相同，始终刷新view
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<UserFastApp> fastAppDiffContentsHandler() {
        // Always false, so every row matched by the items handler is rebound on each list update.
        return (oldItem, newItem) -> false;
    }

    /**
     * DiffUtil，判断两个item是否相同
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<UserFastApp> fastAppDiffItemsHandler() {
        // Row identity depends on UserFastApp's equals.
        return Objects::equals;
    }

    /**
     * 点击快应用
     *
     * @return ClickHandler with UserFastApp
     */
    public ClickHandler<UserFastApp> fastAppItemClickHandler() {
        return (item, view) -> {
            // The same URI is later passed as both URL arguments of FastAppInfo.
            String fastAppUrl = item.getFastAppUri();
            doReport(item, fastAppUrl);
            // A URI that is not a fast view URL stops here after reporting, so the click is
            // counted but nothing opens.
            if (!FastViewUtil.isFastViewUrl(fastAppUrl)) {
                Logger.infoLog(TAG, "not fastView url");
                return;
            }

            Context context = AppContextHolder.getAppContext();
            FastAppInfo fastAppInfo =
                new FastAppInfo(item.getName(), item.getIconUrl(), fastAppUrl, fastAppUrl,
                    FastAppInfo.SceneType.COLOMBO_SHORTCUT_COMMONLY_USED_CARD);
            // When the device cannot start fast view, FastViewInfoManager is told of the failure
            // with arguments 2 and 200, and nothing launches.
            if (!FastViewUtil.couldStartFastView(context)) {
                Logger.infoLog(TAG, "could not start fastView");
                FastViewInfoManager instance = FastViewInfoManager.getInstance();
                instance.onFastViewStartFailed(2, 200, fastAppInfo);
                return;
            }
            FastViewUtil.startFastViewNoNeedDecode(context, fastAppInfo, null);
        };
    }

    /**
     * 快应用数据绑定
     *
     * @return ItemBinder with UserFastApp
     */
    public ItemBinder<UserFastApp> fastAppItemViewBinder() {
        return new ItemBinderBase<UserFastApp>(85, R.layout.commonly_used_fastapp_item_layout).bindExtra(
            325, this);
    }

    /**
     * 获取标题bar高度
     *
     * @return 高度值
     */
    public int getDefaultAppBarHeight(boolean isFloat) {
        // When floating, the status bar height in pixels is added to cs_56_dp; otherwise the
        // result is cs_48_dp alone.
        if (isFloat) {
            return ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                R.dimen.cs_56_dp) + StatusBarUtil.getStatusBarHeightPx(AppContextHolder.getAppContext());
        } else {
            return ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                R.dimen.cs_48_dp);
        }
    }

    /**
     * 设置tab选项卡背景
     *
     * @param fastApp PagedList<UserFastApp>
     * @return background id
     */
    public int getItemBg(UserFastApp fastApp) {
        // -1 means no background: it is returned for a null item, no list, or a URI that is not in
        // the list.
        if (fastApp == null || fastAppItems == null) {
            return -1;
        }
        List<UserFastApp> userFastApps = fastAppItems.getValue();
        if (ListUtil.isEmpty(userFastApps)) {
            return -1;
        }
        // Size includes unloaded placeholders, so the card type reflects the row's place among all
        // apps, not only among the loaded ones.
        int size = userFastApps.size();
        for (int i = 0; i < userFastApps.size(); i++) {
            UserFastApp userFastApp = userFastApps.get(i);
            if (userFastApp != null && TextUtils.equals(fastApp.getFastAppUri(),
                userFastApp.getFastAppUri())) {
                ItemType cardIndxe =
                        FakeCardViewUtil.getItemType(i, size);
                return FakeCardViewUtil.getItemBackground(cardIndxe);
            }
        }
        return -1;
    }

    /**
     * 判断是不是最后一个快应用
     * @param fastApp CurrentFastApp
     * @return booolean
     */
    public boolean isLastFastApp(UserFastApp fastApp) {
        if (fastApp == null || fastAppItems == null) {
            return false;
        }
        List<UserFastApp> userFastApps = fastAppItems.getValue();
        if (ListUtil.isEmpty(userFastApps)) {
            return false;
        }
        // With placeholders, the last slot may not be loaded yet; it is then null and the result
        // is false.
        UserFastApp lastFastApp = userFastApps.get(userFastApps.size() - 1);
        if (lastFastApp == null) {
            return false;
        }
        // Comparing by URI means an item whose URI matches the last entry also reports true, even
        // if it sits earlier in the list.
        return TextUtils.equals(fastApp.getFastAppUri(), lastFastApp.getFastAppUri());
    }


    /**
     * 切换屏幕方向
     */
    public void onConfigurationChanged() {
        fastAppDeletePopupController.dismiss();
    }
}
