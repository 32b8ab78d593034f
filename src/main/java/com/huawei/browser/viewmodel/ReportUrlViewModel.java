/*
 * Backs a form for reporting the URL passed to the constructor. Clicking a report type stores it,
 * shows the free-text field only for REPORT_TYPE_OTHER, and recomputes mCanSubmit. On submit, the
 * inputs are validated again. If they pass, the request is sent on the network IO executor, its
 * response is only logged, and event 559 is reported. After the check the screen is closed through
 * the shared UiChangeViewModel and a toast is shown, whatever the check returned.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.base.ApiResponse;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.appsearch.model.server.ReportUrlReq;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

public class ReportUrlViewModel extends AndroidViewModel {
    /**
     * 性暗示或色情内容
     */
    public static final int REPORT_TYPE_SEXUAL_CONTENT = 1;

    /**
     * 赌博
     */
    public static final int REPORT_TYPE_GAMBLING = 2;

    /**
     * 诈骗
     */
    public static final int REPORT_TYPE_SCAM_FRAUD = 3;

    /**
     * 广告
     */
    public static final int REPORT_TYPE_ADS = 4;

    /**
     * 其他
     */
    public static final int REPORT_TYPE_OTHER = 99;

    /**
     * 最大输入长度
     */
    public static final int INPUT_MAX_LENGTH = 200;

    /**
     * 警告长度
     */
    public static final int INPUT_WARNING_LENGTH = 180;

    /**
     * 收缩URL时展开的行数
     */
    public static final int DEFAULT_EXPAND_LINE = 2;

    public MutableLiveData<Float> mBottomMargin = new MutableLiveData<>();

    public MutableLiveData<String> mReportUrl = new MutableLiveData<>();

    /**
     * Holds one of the REPORT_TYPE_ constants once an item has been clicked; checkSubmit rejects
     * 0.
     */
    public MutableLiveData<Integer> mSelectReportType = new MutableLiveData<>();

    /**
     * Toggled by expandChange; the view decides from it whether the URL is collapsed.
     */
    public MutableLiveData<Boolean> mExpandUrl = new MutableLiveData<>();

    public MutableLiveData<Boolean> mShowOtherType = new MutableLiveData<>();

    public MutableLiveData<String> mEnteredOtherType = new MutableLiveData<>();

    /**
     * Enables the submit control. It is recomputed on each type click and by updateCanSubmit.
     */
    public MutableLiveData<Boolean> mCanSubmit = new MutableLiveData<>();

    public MutableLiveData<String> mTextCounter = new MutableLiveData<>();

    public MutableLiveData<Boolean> mShowCounter = new MutableLiveData<>();

    /**
     * Starts as true; nothing in this class changes it.
     */
    public MutableLiveData<Boolean> mCanEntered = new MutableLiveData<>(true);

    private static final String TAG = "ReportUrlViewModel";

    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Instantiates a new Report URL view model.
     *
     * @param application 应用程序
     */
    public ReportUrlViewModel(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel, String reportUrl) {
        super(application);
        this.mUiChangeViewModel = uiChangeViewModel;
        this.mReportUrl.setValue(reportUrl);
    }

    /**
     * Checks run in order: a non-empty url, then a non-zero type, then non-empty info, which is
     * required only for REPORT_TYPE_OTHER. For example, type 2 with info "" passes, while type 99
     * with info "" fails.
     */
    private boolean checkSubmit(int reportType, String url, String info) {
        if (TextUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "checkSubmit: url is empty! ");
            return false;
        } else if (reportType == 0) {
            Logger.infoLog(TAG, "checkSubmit: reportType is invalid! ");
            return false;
        } else {
            if (reportType == REPORT_TYPE_OTHER && StringUtils.isEmpty(info, true)) {
                Logger.infoLog(TAG, "checkSubmit: reportType is 'TYPE_OTHER' ,and info is empty! ");
                return false;
            }
            return true;
        }
    }

    /**
     * 展开和收起
     */
    public void expandChange() {
        // Re-setting the same URL makes LiveData notify its observers again, so the URL view is
        // rebound together with the new expansion state.
        mReportUrl.setValue(mReportUrl.getValue());
        mExpandUrl.setValue(!SafeUnbox.unbox(mExpandUrl.getValue()));
    }

    /**
     * On resume 刷新界面数据
     */
    public void onResume() {
        Logger.infoLog(TAG, "onResume mSelectReportType: " + mSelectReportType.getValue());
        // Re-dispatches the current selection so bound views refresh their checked state when the
        // screen resumes.
        mSelectReportType.setValue(mSelectReportType.getValue());
    }

    /**
     * reportType 点击
     *
     * @param reportType 报表类型
     * @param view       被点击的视图
     */
    public void reportTypeItemClick(Integer reportType, View view) {
        Logger.infoLog(TAG, "reportTypeItemHandler: " + reportType);
        mSelectReportType.setValue(reportType);
        // The free-text field is shown only for type 99; any other type hides it.
        mShowOtherType.setValue(SafeUnbox.unbox(reportType) == REPORT_TYPE_OTHER);
        updateCanSubmit();
    }

    /**
     * 提交Url
     */
    public void submitReportUrl() {
        int reportType = SafeUnbox.unbox(mSelectReportType.getValue());
        String url = mReportUrl.getValue();
        // Free text is sent only for REPORT_TYPE_OTHER; every other type sends an empty info.
        String info = reportType == REPORT_TYPE_OTHER ? mEnteredOtherType.getValue() : "";
        Logger.infoLog(TAG, "submitReportUrl reportType: " + reportType + " , info: " + info);
        if (checkSubmit(reportType, url, info)) {
            // The completion step only logs the response code, or that no response arrived; it
            // does not change any UI state.
            AppExecutors.getInstance()
                    .getNetworkIo()
                    .promise(() -> ConfigServerClient.getInstance().reportUrl(getApplication(),
                            new ReportUrlReq(reportType, url, info)))
                    .thenAcceptAsync(r -> {
                        BasicConfigServer.ConfigResult result = r.getResult();
                        if (result != null) {
                            ApiResponse response = (ApiResponse) result.getBody();
                            if (response != null) {
                                Logger.infoLog(TAG,
                                        "submitReportUrl request complete: response code is "
                                                + response.getCode());
                                return;
                            }
                        }
                        Logger.infoLog(TAG, "submitReportUrl request complete: response is null");
                    });
            // Reported right after the request is started, with the report type as text, without
            // waiting for the response.
            EventReporter.getInstance().reportEvent(559,
                    new MetricsDataModel.TypeOnlyData(String.valueOf(reportType)));
        }
        // finish current activity
        mUiChangeViewModel.finishActivity();
        // Shown after finishActivity has been requested, including when checkSubmit failed and
        // nothing was sent.
        ToastUtils.toastShortMsg(getApplication(), R.string.report_url_submitted);
    }

    /**
     * 提交是否可用的更新
     */
    public void updateCanSubmit() {
        // For example, type 4 sets true at once, while type 99 sets true only once text has been
        // entered.
        if (SafeUnbox.unbox(mSelectReportType.getValue()) == REPORT_TYPE_OTHER) {
            mCanSubmit.setValue(!StringUtils.isEmpty(mEnteredOtherType.getValue(), true));
        } else {
            mCanSubmit.setValue(true);
        }
    }
}
