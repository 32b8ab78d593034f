/*
 * Acts on an AgdJumpInfo according to its interaction type. Type 2 opens the app when its package
 * is installed and otherwise starts a download through AgdClickHelper. Type 8 reserves through
 * AgdClickHelper, and any other type is only logged. Success is reported with tag "6" as soon as
 * an AgdJumpInfo is present, before the switch, so even an unsupported type ends the chain here.
 * The jump is passed on only when no AgdJumpInfo is set.
 */
package com.huawei.browser.jump.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.jump.data.AgdJumpInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.clickresult.AgdClickHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.feedskit.data.model.inventory.AgdParam;

import java.util.Optional;

/**
 * AGD跳转处理类
 *
 */
public class AgdJumpHandler extends BaseUrlHandler {
    private static final String AGD_JUMP_TAG = "AgdJumpHandler";

    /**
     * Launches by package name through the application context and then hides the keyboard of the
     * current activity; without an application context it logs an error and does neither.
     */
    private void launchApp(@Nullable String packageName) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(AGD_JUMP_TAG, "context is null");
            return;
        }
        OpenAppUtil.launchApp(context, packageName);
        UiUtils.hideKeyboardForActivity(
                BrowserActivityManager.getInstance().getCurrentActivity());
    }

    @Override
    public void handle(
            @NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.infoLog(AGD_JUMP_TAG, "handle");
        AgdJumpInfo agdJumpInfo = jumpParam.getAgdJumpInfo();
        if (agdJumpInfo == null) {
            Logger.infoLog(AGD_JUMP_TAG, "AgdJumpInfo is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        // Reported before the switch runs, so the report does not reflect which branch runs or
        // whether it works.
        onLoadSuccess(jumpHandlerContext.getReportListener(), "", "6");
        switch (agdJumpInfo.getInteractionType()) {
            case 2:
                // open the installed app, otherwise download it from AGD
                if (PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(),
                        agdJumpInfo.getPackageName())) {
                    launchApp(agdJumpInfo.getPackageName());
                } else {
                    // A missing AgdParam or download parameter becomes an empty string rather than
                    // null.
                    String downloadParam = Optional.ofNullable(agdJumpInfo.getAgdParam())
                            .map(AgdParam::getDownloadParam).orElse("");
                    AgdClickHelper.downloadFromAgd(agdJumpInfo.getAppId(),
                            agdJumpInfo.getAppName(), agdJumpInfo.getPackageName(), downloadParam,
                            agdJumpInfo.getInstallType(), 1, "100001");
                }
                break;

            case 8:
                // Passes the whole info object, so the reservation uses the same fields the
                // constructor pulled from the creative.
                AgdClickHelper.reserveByJumpInfo(agdJumpInfo, null);
                break;

            default:
                Logger.warnLog(AGD_JUMP_TAG, "interactionType is not supported");
                break;
        }
    }
}
