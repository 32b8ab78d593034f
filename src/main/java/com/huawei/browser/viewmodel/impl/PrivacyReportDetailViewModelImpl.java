/*
 * Builds the privacy-protection record screen for one site: the site host is read from the
 * launching intent, its stored detail records are loaded off the main thread, and they are turned
 * into a flat list of pairs for the RecyclerView. The list always starts with a site-info header
 * pair (null record, SuggestionTimeInfo(-1)), followed by a date divider row for each day and the
 * record rows under it. Each record row is tagged FIRST, MIDDLE, LAST or SINGLE so the day's group
 * gets a card background. The binder and LiveData fields inherited from the base view model
 * connect this list to the layouts, and a confirm dialog deletes the site's records and reports
 * how it was closed.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.PrivacyReport;
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SuggestionTimeInfo;
import com.huawei.browser.privacyreport.PrivacyReportDetailProvider;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.privacyreport.PrivacyReportUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.StatusCodes;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.DateDividerUtil;
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrivacyReportDetailViewModelImpl extends PrivacyReportDetailViewModel {
    private static final String TAG = "PrivacyReportDetailViewModelImpl";

    /**
     * Host of the page the screen was opened for, used to query and to delete records; stays null
     * when the intent has no usable http URL.
     */
    @Nullable
    private String domain;

    /**
     * Last applied window width in pixels, so summaryMaxWidth is only recomputed when the width
     * really changes.
     */
    private int mCurrentWidth = 0;

    /**
     * Set by the dialog's button handlers and read and reset by its dismiss listener, to tell a
     * button close from any other dismissal.
     */
    private boolean isDialogClickDismiss = false;

    /**
     * class construct function
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     * @param safeIntent safeIntent
     */
    public PrivacyReportDetailViewModelImpl(
            @NonNull Application application,
            UiChangeViewModel uiChangeViewModel,
            SafeIntent safeIntent) {
        super(application, uiChangeViewModel);
        // Must run before loadProtectRecord, because the query uses the domain field that this
        // call fills in.
        getUrlFromIntent(safeIntent);
        loadProtectRecord();
    }

    /**
     * Sends event 676 with the dialog outcome string: "1" confirm, "0" cancel, "99" dismissed any
     * other way.
     */
    private void doReport(String popUpWindowType) {
        EventReporter.getInstance()
                .reportEvent(676,
                        new StatusCodes.ResultData(popUpWindowType));
    }

    private void getUrlFromIntent(@Nullable SafeIntent intent) {
        if (intent == null) {
            Logger.errorLog(TAG, "intent is null");
            return;
        }
        String url = intent.getStringExtra("key_url");
        if (url == null) {
            Logger.errorLog(TAG, "permission is null");
            return;
        }
        // Non-http URLs return here, so domain stays null and the url LiveData is left unset.
        if (!CommonUrlUtils.isHttpUrl(url)) {
            return;
        }
        domain = SiteSettingUtils.getHostFromUrl(url);
        if (TextUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "domain is empty");
            return;
        }
        // The UI shows only scheme and authority, so a path or query in the incoming URL is
        // dropped.
        this.url.setValue(SiteSettingUtils.getSchemeAndAuthority(url));
    }

    /**
     * Despite its name, it returns true when the range is unusable: either index is outside the
     * list, or start comes after end. updateItemBg skips its work in that case.
     */
    private boolean isValidData(int startIndex, int endIndex, final List<Pair<PrivacyReportDetail, SuggestionTimeInfo>> contentList) {
        return startIndex < 0 || startIndex
                > contentList.size() - 1 || endIndex < 0 || endIndex
                > contentList.size() - 1 || startIndex > endIndex;
    }

    /**
     * load Protect list
     */
    private void loadProtectRecord() {
        // The callback runs asynchronously, so every LiveData update inside it uses postValue
        // rather than setValue.
        PrivacyReportDetailProvider.getInstance().queryRecordsAsync(domain)
                .thenAcceptAsync(privacyReportDetailListResultData -> {
                    List<Pair<PrivacyReportDetail, SuggestionTimeInfo>> protectedRecordContentPairList = new ArrayList<>();
                    isInitialized.postValue(true);
                    //list 为空
                    if (privacyReportDetailListResultData == null
                            || ListUtil.isEmpty(privacyReportDetailListResultData.getResult())) {
                        Logger.errorLog(TAG, "getProtectedRecord is null");
                        // Even an empty result keeps the site-info header row, so the header still
                        // shows above the empty view.
                        protectedRecordContentPairList.add(new Pair<>(null, new SuggestionTimeInfo(-1)));
                        protectedRecordPairs.postValue(protectedRecordContentPairList);
                        showEmptyView.postValue(true);
                        cleanMenuEnable.postValue(false);
                    } else {
                        List<PrivacyReportDetail> privacyReportDetailList = privacyReportDetailListResultData.getResult();
                        Logger.infoLog(TAG, "list size ==" + privacyReportDetailList.size());
                        // The raw records go through PrivacyReportUtils.getDisplayList first, and
                        // only its result becomes rows. The non-empty branch leaves showEmptyView
                        // and cleanMenuEnable as they were.
                        List<PrivacyReportDetail> displayList = PrivacyReportUtils.getDisplayList(privacyReportDetailList, 1000);
                        setProtectedRecordContent(displayList, protectedRecordContentPairList);
                    }
                });
    }

    private void setProtectedRecordContent(@NonNull List<PrivacyReportDetail> privacyReportDetailList,
                                           @NonNull List<Pair<PrivacyReportDetail, SuggestionTimeInfo>> protectedRecordContentPairList) {
        // Index 0 is always the site-info header. updateItemBg relies on this when it shifts a
        // start index of 1.
        protectedRecordContentPairList.add(new Pair<>(null, new SuggestionTimeInfo(-1)));
        Date date = new Date();
        Calendar current = Calendar.getInstance();
        Calendar compareDate = Calendar.getInstance();
        // One pair of Calendar objects is reused by every DateDividerUtil call instead of
        // allocating new ones per record.
        Pair<Calendar, Calendar> calendarPair = new Pair<>(current, compareDate);
        Date compareDateTime = null;
        int firstPosition = 0;
        // Worked example: two records on day A, then one on day B. The header goes to 0, divider A
        // to 1, and the records to 2 and 3. At the day change, divider B goes to 4 and
        // updateItemBg(1, 3) runs, which shifts the start to 2 and marks rows 2 FIRST and 3 LAST.
        // The last record goes to 5, and updateItemBg(5, 5) marks it SINGLE.
        for (int i = 0; i < privacyReportDetailList.size(); i++) {
            PrivacyReportDetail privacyReportDetail = privacyReportDetailList.get(i);
            final long lastModifyTime = privacyReportDetail.getLastModifyTime();
            //初始化比较时间
            if (compareDateTime == null) {
                compareDateTime = new Date(lastModifyTime);
                final String dateItem = DateDividerUtil
                        .formatRelativeDate(getApplication(),
                                compareDateTime, calendarPair);
                protectedRecordContentPairList.add(new Pair<>(null, new SuggestionTimeInfo(dateItem)));
            }
            // The single Date instance is reused; from here on it holds the current record's time
            // for the comparison and the HH:mm formatting.
            date.setTime(lastModifyTime);
            //日期不同时，增加日期栏，并刷新item背景
            if (DateDividerUtil.compareDates(date,
                    compareDateTime, calendarPair) != 0) {
                final String dateItem =
                        DateDividerUtil.formatRelativeDate(getApplication(), date,
                                calendarPair);
                protectedRecordContentPairList.add(new Pair<>(null, new SuggestionTimeInfo(dateItem)));
                compareDateTime.setTime(lastModifyTime);
                int position = protectedRecordContentPairList.size() - 1;
                // Closes the previous day's group: its rows run from just after its divider up to
                // just before the new divider.
                updateItemBg(firstPosition + 1, position - 1, protectedRecordContentPairList);
                firstPosition = position;
            }
            final String localTime = TimeUtils
                    .formatDate(date, "HH:mm", Locale.getDefault());
            SuggestionTimeInfo suggestionTimeInfo = new SuggestionTimeInfo();
            suggestionTimeInfo.setTime(localTime);
            protectedRecordContentPairList.add(new Pair<>(privacyReportDetail, suggestionTimeInfo));
            // The final group is never closed by a day change, so it is closed here once the last
            // record has been added.
            if (i == privacyReportDetailList.size() - 1) {
                updateItemBg(firstPosition + 1, protectedRecordContentPairList.size() - 1,
                        protectedRecordContentPairList);
            }
        }
        protectedRecordPairs.postValue(protectedRecordContentPairList);
    }

    private void updateItemBg(int startIndex, int endIndex, List<Pair<PrivacyReportDetail, SuggestionTimeInfo>> contentList) {
        if (ListUtil.isEmpty(contentList)) {
            return;
        }
        // With firstPosition 0, the first group starts at index 1, which is the first date divider
        // and not a record. Moving the start past it keeps the divider from getting a card
        // background.
        if (isWebSiteInfoItem(contentList.get(0)) && startIndex == 1) {
            startIndex += 1;
        }
        if (isValidData(startIndex, endIndex, contentList)) {
            return;
        }
        // One record in a group becomes SINGLE_ITEM. Otherwise the ends become FIRST and LAST, and
        // everything between becomes MIDDLE.
        if (startIndex == endIndex) {
            Pair<PrivacyReportDetail, SuggestionTimeInfo> pair = contentList.get(startIndex);
            // Pair is immutable, so each row is replaced by a new pair that keeps the record and
            // the time string and carries the new ItemType.
            contentList.set(startIndex, new Pair<>(pair.first,
                    new SuggestionTimeInfo(pair.second.getTime(), ItemType.SINGLE_ITEM)));
        } else {
            Pair<PrivacyReportDetail, SuggestionTimeInfo> startPair = contentList.get(startIndex);
            contentList.set(startIndex, new Pair<>(
                    startPair.first, new SuggestionTimeInfo(startPair.second.getTime(), ItemType.FIRST_ITEM)));

            Pair<PrivacyReportDetail, SuggestionTimeInfo> endPair = contentList.get(endIndex);
            contentList.set(endIndex, new Pair<>(
                    endPair.first, new SuggestionTimeInfo(endPair.second.getTime(), ItemType.LAST_ITEM)));

            for (int i = startIndex + 1; i < endIndex; i++) {
                Pair<PrivacyReportDetail, SuggestionTimeInfo> pair = contentList.get(i);
                contentList.set(i,
                        new Pair<>(pair.first, new SuggestionTimeInfo(pair.second.getTime(), ItemType.MIDDLE_ITEM)));
            }
        }
    }

    @Override
    public String getInterceptTitle(int interceptMode, int total) {
        int typeResId;
        // Mode 0 uses the ad-filter plural and modes 1 to 3 share the intercept plural. Any other
        // mode yields an empty string. total picks the plural form, and the locale-formatted count
        // is the format argument.
        final String count = LocaleUtils.formatNumber(total, 1, 0);
        switch (interceptMode) {
            case 0:
                typeResId = R.plurals.ads_total_filter;
                break;
            case 1:
            case 2:
            case 3:
                typeResId = R.plurals.intercept_total;
                break;
            default:
                return "";
        }
        return ResUtils.getQuantityString(getApplication(), typeResId, total, count);
    }

    @Override
    public int getMarginTop() {
        // The margin grows with the system font scale: scale 1.5 gives (0.5 × 20) / 2 = 5 dp, and
        // scale 1.0 gives 0. A scale below 1 gives a negative value.
        return DensityUtil.dpToPx(
                (FontUtil.getCurSystemFontScale() - 1.0F)
                        * 20.0F
                        / 2.0F);
    }

    /**
     * isWebSiteInfoItem
     *
     * @param item
     */
    public boolean isWebSiteInfoItem(Pair<PrivacyReportDetail, SuggestionTimeInfo> item) {
        if (item == null) {
            return false;
        }

        // The header is told apart from date dividers only by getType() being -1. A date divider
        // also has a null record.
        return item.first == null
                && item.second.getType() == -1;
    }

    /**
     * needMarginBottom
     *
     * @param item item
     * @param filterItem
     */
    @Override
    public boolean needMarginBottom(Pair<PrivacyReportDetail, SuggestionTimeInfo> item, int filterItem) {
        if (item == null) {
            return false;
        }
        // FIRST and MIDDLE rows always get a bottom margin, because another row of the same group
        // follows them.
        final ItemType itemType = item.second.getItemType();
        if (itemType == ItemType.FIRST_ITEM || itemType == ItemType.MIDDLE_ITEM) {
            return true;
        }
        PrivacyReportDetail curRecord = item.first;
        if (curRecord == null) {
            return false;
        }
        final int adFilterNum = curRecord.getAdFilterNum();
        final int cookieInterceptedNum = curRecord.getCookieInterceptedNum();
        final int appDownloadInterceptedNum = curRecord.getAppDownloadInterceptedNum();
        final int appOpenInterceptedNum = curRecord.getAppOpenInterceptedNum();
        // For a LAST or SINGLE row, the margin is kept when the given category is empty or any
        // later category has counts. Example: filterItem 1 with cookies 3, downloads 0 and opens 0
        // gives false. Category 3 always gives false, and unknown values give true.
        switch (filterItem) {
            case 0:
                return adFilterNum <= 0 || cookieInterceptedNum > 0
                        || appDownloadInterceptedNum > 0
                        || appOpenInterceptedNum > 0;
            case 1:
                return cookieInterceptedNum <= 0 || appDownloadInterceptedNum > 0
                        || appOpenInterceptedNum > 0;
            case 2:
                return appDownloadInterceptedNum <= 0
                        || appOpenInterceptedNum > 0;
            case 3:
                return false;
            default:
                return true;
        }
    }

    /**
     * properties of kit ItemBinder bind()
     *
     * @return ItemBinder
     */
    @Override
    public ItemBinder<Pair<PrivacyReportDetail, SuggestionTimeInfo>> protectedItemViewBinder() {
        // The three binders' canHandle checks do not overlap: a non-null record goes to the item
        // layout, and a null record goes to the date layout or the site-info layout depending on
        // whether the type is -1. The numbers passed in are binding-variable ids for the item and
        // for the extras.
        return new CompositeItemBinder<Pair<PrivacyReportDetail, SuggestionTimeInfo>>(
                new ProtectedItemBinder(226, R.layout.privacy_protected_item)
                        .bindExtra(325, this)
                        .bindExtra(313, mUiChangeViewModel),
                new DateItemBinder(226, R.layout.privacy_protected_item_date_layout)
                        .bindExtra(313, mUiChangeViewModel),
                new WebSiteInfoBinder(226, R.layout.privacy_portected_site_web_info)
                        .bindExtra(325, this)
                        .bindExtra(313, mUiChangeViewModel)
        );
    }

    static class ProtectedItemBinder extends
            ConditionalDataBinder<Pair<PrivacyReportDetail, SuggestionTimeInfo>> {
        ProtectedItemBinder(final int bindingVariable, final int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(Pair<PrivacyReportDetail, SuggestionTimeInfo> item) {
            if (item == null) {
                return false;
            }
            return item.first != null;
        }
    }

    static class DateItemBinder extends
            ConditionalDataBinder<Pair<PrivacyReportDetail, SuggestionTimeInfo>> {
        DateItemBinder(final int bindingVariable, final int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(Pair<PrivacyReportDetail, SuggestionTimeInfo> item) {
            if (item == null) {
                return false;
            }
            return item.first == null
                    && item.second.getType() != -1;
        }
    }

    static class WebSiteInfoBinder extends
            ConditionalDataBinder<Pair<PrivacyReportDetail, SuggestionTimeInfo>> {
        WebSiteInfoBinder(final int bindingVariable, final int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(Pair<PrivacyReportDetail, SuggestionTimeInfo> item) {
            if (item == null) {
                return false;
            }
            return item.first == null && item.second != null
                    && item.second.getType() == -1;
        }
    }

    @Override
    public void setSummaryOrTitleMaxWidth(int windowWidth) {
        // The width arrives in dp and is compared in pixels. The summary may use the window width
        // less the cs_124_dp dimension.
        int windowWidthInPx = DensityUtil.dpToPx(windowWidth);
        if (mCurrentWidth != windowWidthInPx) {
            mCurrentWidth = windowWidthInPx;
            summaryMaxWidth
                    .setValue(mCurrentWidth - ResUtils.getDimensionPixelSize(getApplication(),
                            R.dimen.cs_124_dp));
        }
    }

    @Override
    public void showClearDialog() {
        Logger.infoLog(TAG, "clearAll");
        final BrowserDialog dialog = new BrowserDialog(true);
        Context context = getApplication().getApplicationContext();
        dialog
                .setMessage(ResUtils.getString(context,
                        R.string.clear_all_protection_record))
                .setPositive(ResUtils.getString(context, R.string.confirm_dialog_clear))
                .setNegative(ResUtils.getString(context, R.string.confirm_dialog_cancel));
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            private void onClearResult(Promise.Result<PrivacyReport> result) {
                // When no aggregate report comes back, the method returns early and
                // deleteReportsByDomain is not called.
                if (result.getResult() == null) {
                    return;
                }
                PrivacyReport privacyReport = result.getResult();

                // The ad count added since the last recorded value is reported as event 473 only
                // when it is positive. Either way, the site's aggregate reports are deleted
                // afterwards.
                int diffAdFilterNum = privacyReport.getAdFilterNum() - privacyReport.getLastAdFilterNum();
                if (diffAdFilterNum <= 0) {
                    Logger.infoLog(TAG, "diffAdFilterNum is not invalid");
                    PrivacyReportProvider.getInstance().deleteReportsByDomain(domain);
                    return;
                }

                int diffFixedAdFilterNum = privacyReport.getFixedAdFilterNum() - privacyReport.getLastFixedAdFilterNum();
                EventReporter.getInstance().reportEvent(473,
                        new MetricsDataModel.AdCountData(privacyReport.getDomain(), String.valueOf(diffAdFilterNum), String.valueOf(diffFixedAdFilterNum)));

                PrivacyReportProvider.getInstance().deleteReportsByDomain(domain);
            }

            @Override
            public boolean call() {
                // Detail rows are deleted right away. The aggregate report is fetched first and
                // handled in onClearResult, so its counts can be reported before it is removed.
                PrivacyReportDetailProvider.getInstance().deleteByDomain(domain);
                PrivacyReportProvider.getInstance().getReportAsync(domain).thenAccept(result -> {
                    onClearResult(result);
                });
                if (!ListUtil.isEmpty(protectedRecordPairs.getValue())) {
                    // The current list is cleared in place before a fresh list holding only the
                    // header is posted.
                    protectedRecordPairs.getValue().clear();
                }
                List<Pair<PrivacyReportDetail, SuggestionTimeInfo>> protectedRecordContentPairList = new ArrayList<>();
                protectedRecordContentPairList.add(new Pair<>(null, new SuggestionTimeInfo(-1)));
                protectedRecordPairs.postValue(protectedRecordContentPairList);
                showEmptyView.setValue(true);
                cleanMenuEnable.setValue(false);
                doReport("1");
                // The flag is set before returning, so a dismiss that follows this click does not
                // report "99".
                isDialogClickDismiss = true;
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                doReport("0");
                isDialogClickDismiss = true;
                return super.call();
            }
        });
        dialog.onKeyDown(new BaseDialog.OnKeyDownAction() {
            @Override
            public boolean call(int keyCode, KeyEvent event) {
                // Back on key-down closes the dialog directly without setting the flag, so the
                // dismiss listener reports it as "99".
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                    return true;
                }

                return super.call(keyCode, event);
            }
        });
        dialog.onDismiss(() -> {
            if (!isDialogClickDismiss) {
                doReport("99");
            }
            // The flag is reset after every dismissal, so the next time the dialog is shown it
            // starts unflagged.
            isDialogClickDismiss = false;
        });
        mUiChangeViewModel.showDialog(dialog);
    }
}
