/*
 * Implements the fast app service on top of UserCenterFastAppProvider. Loading runs
 * queryTopFastApps on the database executor: it reads the top valid records, asks the provider to
 * delete expired ones, and lays the results out in a grid through MyFastAppListTransformer.
 * Deletion maps items back to their stored entities and hands them to the provider's asynchronous
 * removal. A click builds a jump request for the app's URI and, on a successful launch, reports
 * that item through MyFastAppReportUtils.
 */
package com.huawei.browser.myfastapp;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.UserCenterFastApp;
import com.huawei.browser.fastview.UserCenterFastAppProvider;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.jump.data.FastAppUrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.handler.FastAppUrlHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class MyFastAppServiceImpl implements MyFastAppService {
    private static final String TAG = "MyFastAppServiceImpl";

    /**
     * The app URI serves as both the launch target and the report URL, and the scene is fixed to
     * the user center's my fast app type.
     */
    @NonNull
    private FastAppUrlInfo toJumpFastApp(@NonNull UserCenterFastApp fastApp) {
        return new FastAppUrlInfo(fastApp.getFastAppUri(), FastAppInfo.SceneType.USER_CENTER_MY_FAST_APP)
                .setIconUrl(fastApp.getIconUrl())
                .setName(fastApp.getName())
                .setReportUrl(fastApp.getFastAppUri());
    }

    private static List<UserCenterFastApp> toEntities(List<UserCenterFastAppItem> models) {
        return models.stream().map(UserCenterFastAppItem::getFastApp).collect(Collectors.toList());
    }

    private static void deleteFastAppEntities(List<UserCenterFastApp> entities) {
        UserCenterFastAppProvider.getInstance().removeRecordsAsync(entities);
    }

    private static List<UserCenterFastAppItem> queryTopFastApps(int maxTotalCount,
            int maxColumnCount) throws Exception {
        List<UserCenterFastApp> fastApps =
                UserCenterFastAppProvider.getInstance().getTopValidRecords(maxTotalCount);

        // Expired-record cleanup runs after the read, inside the same database executor task,
        // before the grid layout is built.
        UserCenterFastAppProvider.getInstance().deleteExpiredRecords();

        return new MyFastAppListTransformer(maxTotalCount, maxColumnCount).apply(fastApps);
    }

    /**
     * Logs the launch and reports the clicked item as a single-app event for the given scene.
     */
    private static void onLaunchSuccess(int scene, UserCenterFastAppItem model, String stage,
            String reportUrl) {
        Logger.infoLog(TAG, "launch myFastApp item success");
        MyFastAppReportUtils.reportSingleFastApp(scene, model);
    }

    @Override
    public void deleteAllFastApps() {
        UserCenterFastAppProvider.getInstance().clearAllRecords();
    }

    @Override
    public void deleteFastApps(@NonNull List<UserCenterFastAppItem> models) {
        // Maps each item to its stored entity and passes the list to asynchronous removal, so the
        // records may still exist when this returns.
        Optional.ofNullable(models).map(MyFastAppServiceImpl::toEntities)
                .ifPresent(MyFastAppServiceImpl::deleteFastAppEntities);
    }

    @Override
    @NonNull
    public Promise<List<UserCenterFastAppItem>> getTopFastAppsAsync(int maxTotalCount,
            int maxColumnCount) {
        // A zero or negative count or column limit returns a failed promise without touching the
        // database; for example, (5, 0) fails at once.
        if (maxTotalCount <= 0 || maxColumnCount <= 0) {
            Logger.infoLog(TAG, "any of params is invalid when getTopFastAppAsync");
            return Promise.fail();
        }

        return AppExecutors.getInstance().getDb()
                .promise(() -> queryTopFastApps(maxTotalCount, maxColumnCount));
    }

    @Override
    public boolean isMyFastAppShow() {
        // The section shows only when all four conditions hold: not child mode, not trial mode,
        // not hidden by the preference, and enabled by PersonalCenterFastAppManager. Evaluation
        // stops at the first condition that fails.
        return !ChildModeManager.getInstance().isChildMode()
                && !ServiceModeManager.getInstance().isTrialMode()
                && !BrowserPreferenceManager.getInstance().isMyFastAppHidden()
                && PersonalCenterFastAppManager.getInstance().isMyFastAppEnabled();
    }

    @Override
    public void onItemClick(int scene, @NonNull UserCenterFastAppItem model) {
        JumpParam param = new JumpParam();
        param.setFastAppUrlInfo(toJumpFastApp(model.getFastApp()));

        // The report listener captures scene and model, so the success report is tied to this
        // click.
        final JumpHandlerContext jumpHandlerContext =
                new JumpHandlerContext.Builder().setReportListener(
                        (stage, reportUrl) -> MyFastAppServiceImpl.onLaunchSuccess(scene, model,
                                stage, reportUrl)).build();
        new FastAppUrlHandler().handle(jumpHandlerContext, param);
    }
}
