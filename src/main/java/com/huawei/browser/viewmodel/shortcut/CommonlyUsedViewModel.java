/*
 * Backs the home-page card of the user's fast apps. initCommonlyUsedCard builds a card from the
 * navigation shortcut config, keeps its display flags, starts an async top-records query and
 * registers a database observer. Both the query result and observer emissions go through
 * refreshFastAppList, which sets the display flags, drops the extra probe record, gives each app a
 * grid position and posts the card to LiveData. A click launches the fast app and reports it, and
 * a long click offers deletion; isDeleting makes the observer apply the emission that follows a
 * delete.
 */
package com.huawei.browser.viewmodel.shortcut;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.CommonlyUsedFastAppActivity;
import com.huawei.browser.FastViewInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.fastview.FastAppDeletePopupController;
import com.huawei.browser.fastview.FastViewProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AdItemInfo;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.model.CommonlyUsedCard;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;
import java.util.Objects;

/**
 * viewmodel for commonly used card
 *
 */
public class CommonlyUsedViewModel extends AndroidViewModel {
    private static final String TAG = "CommonlyUsedViewModel";

    private final FastAppDeletePopupController fastAppDeletePopupController;

    /**
     * Also acts as the mediator for the database source added in initDbObserver. Report and
     * position lookups read the current card from here, not from a card passed in.
     */
    public final MediatorLiveData<CommonlyUsedCard> commonlyUsedCard = new MediatorLiveData<>();

    /**
     * Whether the "more" entry shows. It is true only when the config allows it and the query
     * returned more than row * column records.
     */
    public final MutableLiveData<Boolean> isAdditionDisplay = new MutableLiveData<>();

    /**
     * Copies of the config display flags taken in setCommonlyUsedApps, so refreshFastAppList can
     * read them later on either the async or the observer path.
     */
    private boolean isDisplayCloud;

    private boolean isAdditionDisplayCloud;

    /**
     * Set before a delete. The observer refreshes the card only while this is true, and it clears
     * the flag on every emission it receives.
     */
    private boolean isDeleting;

    /**
     * constructor
     *
     * @param application application
     */
    public CommonlyUsedViewModel(@NonNull Application application) {
        super(application);
        // Seeds an empty card so that getValue() is non-null before initCommonlyUsedCard runs.
        commonlyUsedCard.setValue(new CommonlyUsedCard());
        fastAppDeletePopupController = new FastAppDeletePopupController();
    }


    public ClickHandler<UserFastApp> commonlyUsedClickHandler() {
        return (fastApp, view) -> onItemClick(fastApp, view);
    }

    public LongClickHandler<UserFastApp> commonlyUserLongClickHandler() {
        return (fastApp, view) -> onItemLongClick(fastApp, view);
    }

    /**
     * Only fast view URIs are launched, and the URI fills both URI arguments of FastAppInfo. If
     * fast view cannot start, the failure goes to FastViewInfoManager and no click is reported.
     */
    private void onItemClick(UserFastApp fastApp, View view) {
        String url = fastApp.getFastAppUri();
        if (!FastViewUtil.isFastViewUrl(url)) {
            Logger.infoLog(TAG, "not fastView url");
            return;
        }
        Context context = AppContextHolder.getAppContext();
        FastAppInfo fastAppInfo = new FastAppInfo(fastApp.getName(), fastApp.getPackageName(),
                fastApp.getFastAppUri(), fastApp.getFastAppUri(),
                FastAppInfo.SceneType.COLOMBO_SHORTCUT_COMMONLY_USED_CARD);
        if (!FastViewUtil.couldStartFastView(context)) {
            Logger.infoLog(TAG, "could not start fastView");
            FastViewInfoManager.getInstance().onFastViewStartFailed(2, 200, fastAppInfo);
            return;
        }
        // Reports position type "9" with the item's "row,col" before launching, so a click is
        // reported only when a launch is attempted.
        doCommonlyUsedCardReport("9", getCommonlyUsedClickPosition(fastApp), url, "1");
        FastViewUtil.startFastViewNoNeedDecode(context, fastAppInfo, null);
    }


    /**
     * Anchors the delete popup on the pressed item view. Confirming it runs deleteFastAppRecord
     * for this app.
     */
    private void onItemLongClick(UserFastApp fastApp, View view) {
        fastAppDeletePopupController
                .show(view, R.id.ll_fast_app_item, () -> deleteFastAppRecord(fastApp));
    }

    private void deleteFastAppRecord(UserFastApp fastApp) {
        // set delete flag.
        isDeleting = true;
        FastViewProvider.getInstance().deleteFastApp(fastApp);
    }

    /**
     * OnCommonlyUsedMoreClick
     */
    public void onCommonlyUsedMoreClick() {
        // The "more" click reports type "10" with empty position and URL and cost type "99".
        doCommonlyUsedCardReport("10", "", "", "99");
        Intent intent = new Intent(AppContextHolder.getAppContext(),
                CommonlyUsedFastAppActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(AppContextHolder.getAppContext(),
                new SafeIntent(intent));
    }

    /**
     * OnConfigurationChanged
     */
    public void onConfigurationChanged() {
        // Dismisses the popup so it does not stay anchored to a view laid out for the old
        // configuration.
        fastAppDeletePopupController.dismiss();
    }

    /**
     * set item list to show on card
     *
     * @param commonlyUsedCard card info
     */
    private void setCommonlyUsedApps(@NonNull CommonlyUsedCard commonlyUsedCard) {
        isDisplayCloud = commonlyUsedCard.isDisplay();
        isAdditionDisplayCloud = commonlyUsedCard.isAdditionalDisplay();
        getFastAppsFromDB(commonlyUsedCard);
    }

    private void getFastAppsFromDB(@NonNull CommonlyUsedCard commonlyUsedCard) {
        // Capacity of the grid. For example, 2 rows and 4 columns give 8 items, so 9 records are
        // queried.
        int count = commonlyUsedCard.getRow() * commonlyUsedCard.getColumn();
        // A zero or negative capacity hides the card and the "more" entry at once with setValue,
        // without a query. Because it uses setValue, this path must run on the main thread.
        if (count <= 0) {
            commonlyUsedCard.setDisplay(false);
            commonlyUsedCard.setAdditionalDisplay(false);
            isAdditionDisplay.setValue(false);
            this.commonlyUsedCard.setValue(commonlyUsedCard);
            return;
        }

        // query one more item for detect if has more records.
        int queryResultCount = count + 1;
        FastViewProvider.getInstance().getTopRecordsListAsync(queryResultCount)
                .thenAccept(result -> {
                    // A null result leaves the card as it was.
                    if (result == null) {
                        Logger.infoLog(TAG, "return result is null");
                        return;
                    }
                    List<UserFastApp> fastApps = result.getResult();
                    // The list is handed to the main looper before the card is rebuilt.
                    new Handler(Looper.getMainLooper()).post(() -> refreshFastAppList(fastApps,
                            commonlyUsedCard, count, queryResultCount));
                });
    }

    /**
     * The observed query uses the same capacity plus one probe record. Emissions are applied to
     * the card currently held in LiveData, not to the card passed in here.
     */
    private void initDbObserver(CommonlyUsedCard currentCommonlyUsedCard) {
        int itemCount = currentCommonlyUsedCard.getRow() * currentCommonlyUsedCard.getColumn();
        // query one more item for detect if has more records.
        int queryResultCount = itemCount + 1;
        commonlyUsedCard.addSource(
                FastViewProvider.getInstance().getTopRecords(queryResultCount),
                fastApps -> {
                    if (isDeleting) {
                        refreshFastAppList(fastApps, commonlyUsedCard.getValue(), itemCount,
                                queryResultCount);
                    }
                    // Reset delete flag.
                    isDeleting = false;
                });
    }

    /**
     * A null or empty list hides the card and clears its apps. Otherwise the "more" flag is always
     * posted, but the card is rebuilt only when needRefresh sees a change. For example, with
     * capacity 8: 9 records show "more" (if the config allows it) and 8 apps, while 5 records show
     * no "more" and 5 apps.
     */
    private void refreshFastAppList(@Nullable List<UserFastApp> fastApps,
            CommonlyUsedCard commonlyUsedCard, int itemCount, int queryResultCount) {
        if (fastApps == null || ListUtil.isEmpty(fastApps)) {
            Logger.infoLog(TAG, "fastApps is empty");
            commonlyUsedCard.setDisplay(false);
            commonlyUsedCard.setAdditionalDisplay(false);
            commonlyUsedCard.setApps(null);
            isAdditionDisplay.postValue(false);
            this.commonlyUsedCard.postValue(commonlyUsedCard);
            return;
        }

        int updatedAppCount = fastApps.size();
        isAdditionDisplay.postValue(isAdditionDisplayCloud && updatedAppCount > itemCount);
        if (needRefresh(fastApps, commonlyUsedCard)) {
            boolean isCardDisplay = isDisplayCloud && updatedAppCount > 0;
            commonlyUsedCard.setDisplay(isCardDisplay);
            commonlyUsedCard
                    .setAdditionalDisplay(isAdditionDisplayCloud && updatedAppCount > itemCount);

            commonlyUsedCard.setApps(null);
            // update temp appList removed added item.
            if (updatedAppCount == queryResultCount) {
                fastApps.remove(updatedAppCount - 1);
            }

            updateReportPos(fastApps);
            commonlyUsedCard.setApps(fastApps);
            this.commonlyUsedCard.postValue(commonlyUsedCard);
        }
    }


    /**
     * fastApps still holds the probe record here. A change is reported when there was no previous
     * list, or when a partly filled card (for example 5 apps) gets a different count (for example
     * 6), or when a full card gets fewer records. Otherwise the first preCount entries are
     * compared with equals. Those checks ensure fastApps has at least preCount entries before the
     * loop, so a full card of 8 checked against 9 new records compares only the first 8.
     */
    private boolean needRefresh(List<UserFastApp> fastApps, CommonlyUsedCard commonlyUsedCard) {
        List<UserFastApp> preAppList = commonlyUsedCard.getApps();
        if (ListUtil.isEmpty(preAppList)) {
            return true;
        }

        if (preAppList == null) {
            Logger.errorLog(TAG, "needRefresh, preList == null");
            return false;
        }

        int preCount = preAppList.size();
        int itemCount = commonlyUsedCard.getColumn() * commonlyUsedCard.getRow();

        if ((preCount != itemCount) && (fastApps.size() != preCount)) {
            return true;
        }

        if (preCount == itemCount && fastApps.size() < preCount) {
            return true;
        }

        for (int i = 0; i < preCount; i++) {
            UserFastApp userFastApp = preAppList.get(i);
            UserFastApp fastApp = fastApps.get(i);
            if (!Objects.equals(userFastApp, fastApp)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Gives each app a 1-based "row,col" string from its index, using the column count of the card
     * in LiveData. For example, index 5 with 4 columns gives "2,2". Null entries are skipped.
     */
    private void updateReportPos(List<UserFastApp> fastApps) {
        if (ListUtil.isEmpty(fastApps)) {
            Logger.infoLog(TAG, "fastApp is empty");
            return;
        }
        CommonlyUsedCard currentCard = commonlyUsedCard.getValue();
        if (currentCard == null) {
            Logger.infoLog(TAG, "currentCard is null");
            return;
        }
        int column = currentCard.getColumn();
        if (column <= 0) {
            Logger.infoLog(TAG, "column is not valid");
            return;
        }

        for (int i = 0; i < fastApps.size(); i++) {
            UserFastApp fastApp = fastApps.get(i);
            if (fastApp == null) {
                Logger.infoLog(TAG, "fastApp is null");
                continue;
            }
            fastApp.setReportPos(i / column + 1 + "," + (i % column + 1));
        }
    }

    /**
     * init card by info cmd
     *
     * @param shortcutData cmd to set data
     */
    public void initCommonlyUsedCard(@NonNull List<NavigationShortcut> shortcutData) {
        // Takes the user fast app entry from the shortcut config. If there is none, nothing is
        // loaded and no observer is registered.
        Logger.infoLog(TAG, "initCommonlyUsedCard");
        NavigationShortcut navigationData = NtpShortcutUtils
                .getUserFastAppData(shortcutData);

        if (navigationData == null) {
            Logger.infoLog(TAG, "useFastAppData is null");
            return;
        }
        CommonlyUsedCard temCard = new CommonlyUsedCard(navigationData);
        // Stores the flags and starts the async load before the observer is registered, so both
        // paths use this card's row and column counts.
        setCommonlyUsedApps(temCard);
        initDbObserver(temCard);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Same "row,col" format as updateReportPos, but taken from the app's index in the current
     * list. With 4 columns, an app missing from the list gives index -1 and yields "1,0". A column
     * count of zero or less gives an empty string.
     */
    private String getCommonlyUsedClickPosition(UserFastApp fastApp) {
        CommonlyUsedCard currentCard = commonlyUsedCard.getValue();
        if (currentCard == null) {
            Logger.infoLog(TAG, "CommonlyUsedCard is empty");
            return "";
        }
        List<UserFastApp> fastAppList = currentCard.getApps();
        if (ListUtil.isEmpty(fastAppList)) {
            Logger.infoLog(TAG, "fastAppList is empty");
            return "";
        }
        if (fastAppList == null) {
            Logger.errorLog(TAG, "getCommonlyUsedClickPosition, fastAppList == null");
            return "";
        }
        int index = fastAppList.indexOf(fastApp);
        int column = currentCard.getColumn();
        StringBuilder pos = new StringBuilder();
        if (column > 0) {
            int row = index / column;
            pos.append(row + 1);
            pos.append(",");
            pos.append((index % column) + 1);
        }
        return pos.toString();
    }

    /**
     * Sends two events: 10005 with the metrics plus the card's item style and category as JSON,
     * and 522 with the same fields and the mapped type. Nothing is reported while no card is set.
     */
    private void doCommonlyUsedCardReport(String position, String pos, @NonNull String url,
            String costType) {
        CommonlyUsedCard card = commonlyUsedCard.getValue();
        if (card == null) {
            Logger.infoLog(TAG, "card is null");
            return;
        }

        AdItemInfo adItemInfo = new AdItemInfo(card.getItemStyle(), card.getCategory());

        ReportMetrics.PosUrlTypeMetrics posUrlTypeMetrics = new ReportMetrics.PosUrlTypeMetrics(position,
                pos, url, costType, GsonUtils.instance().toJson(adItemInfo));
        EventReporter.getInstance().reportEvent(10005,
                posUrlTypeMetrics);

        EventReporter.getInstance().reportEvent(522, new MetricsDataModel.ItemClickData(
                getOverSeasType(position), pos, url, costType,
                adItemInfo.getItemStyle(), adItemInfo.getCategory()));
    }

    /**
     * Maps the item click "9" to "0" and the more click "10" to "1". Any other value maps to an
     * empty string.
     */
    private String getOverSeasType(String position) {
        switch (position) {
            case "9":
                return "0";
            case "10":
                return "1";
            default:
                return "";
        }
    }

    /**
     * refresh the commonly used card
     *
     * @param shortcutState shortcut state
     */
    public void refreshCommonlyUsedCard(int shortcutState) {
        // Only state 2 reloads the card. It reuses the current card's row and column counts and
        // the display flags from the last initCommonlyUsedCard.
        if (shortcutState != 2) {
            return;
        }
        CommonlyUsedCard temCard = commonlyUsedCard.getValue();
        if (temCard == null) {
            Logger.infoLog(TAG, "commonlyUsedCard is null");
            return;
        }
        getFastAppsFromDB(temCard);
    }

    /**
     * bind binder
     *
     * @return CommonlyUsedAppItemBinder
     */
    public ItemBinder<UserFastApp> commonlyUsedAppBinder() {
        // 46 and 325 are the data binding variable ids for the item and the view model
        ItemBinderBase<UserFastApp> itemBinder = new ItemBinderBase<>(46,
                R.layout.shortcut_commonly_used_item);
        // The view model is bound as an extra so each item layout can reach its click handlers.
        itemBinder.bindExtra(325, this);
        return itemBinder;
    }


}
