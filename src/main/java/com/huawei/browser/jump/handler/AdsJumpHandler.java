/*
 * Turns an ad jump into a click through AdService. When the JumpParam carries a non-empty
 * ppsUniqueId, the handler reports success with tag "5" and asks AdService's ad handler to trigger
 * the click against the current activity. A missing AdsJumpInfo or an empty id sends the jump to
 * the next handler through BaseUrlHandler.handle.
 */
package com.huawei.browser.jump.handler;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.jump.data.AdsJumpInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 广告跳转处理类
 *
 */
public class AdsJumpHandler extends BaseUrlHandler {
    private static final String ADS_JUMP_TAG = "AdsJumpHandler";

    @Override
    public void handle(
            @NonNull JumpHandlerContext jumpHandlerContext, @NonNull JumpParam jumpParam) {
        Logger.infoLog(ADS_JUMP_TAG, "handle");
        AdsJumpInfo adsJumpInfo = jumpParam.getAdsJumpInfo();
        if (adsJumpInfo == null) {
            Logger.infoLog(ADS_JUMP_TAG, "AdsJumpInfo is null");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }
        String ppsUniqueId = adsJumpInfo.getPpsUniqueId();
        if (StringUtils.isEmpty(ppsUniqueId)) {
            Logger.infoLog(ADS_JUMP_TAG, "ppsUniqueId is invalid");
            super.handle(jumpHandlerContext, jumpParam);
            return;
        }

        // Success is reported with an empty URL before the click is triggered, so the report does
        // not depend on what the click call does.
        onLoadSuccess(jumpHandlerContext.getReportListener(), "", "5");
        AdService.instance()
                .getAdHandler()
                .triggerClickNoBrowserReport(
                        BrowserActivityManager.getInstance().getCurrentActivity(), ppsUniqueId);
    }
}
