/*
 * Assembles a ClientInfo from several helpers: common client and header data, tracking and consent
 * flags, GPS location, device id, start channel and local IP address. The ad consent flag, the TC
 * string and the HwAc string are filled through callbacks. The object is returned right after
 * those callbacks are requested, so whether these fields are set by then depends on when the
 * helpers invoke them.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.detailpage.data.BasicConfigServer;
import com.huawei.feedskit.detailpage.data.LppHeaderBuildHelper;
import com.huawei.feedskit.manager.GeoLocationHelper;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.newsfeedv2.model.IpInfo;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * ClientInfoUtil.
 */
public class ClientInfoUtil {
    private static final String TAG = "ClientInfoUtil";

    /**
     * Build info from context.
     *
     * @param context context
     * @return com.huawei.feedskit.newsfeedv2.model.ClientInfo
     */
    public static ClientInfo clientInfoFromContext(Context context) {
        ClientInfo clientInfo = new ClientInfo();

        clientInfo.setClient(BasicConfigServer.buildCommonClient(context,
                15, null));

        clientInfo.setPublicHeader(BasicConfigServer.buildCommonHttpHeader(context,
                null));

        clientInfo.setOaidTrackFlag(LppHeaderBuildHelper.getInstance()
                .getOaidTrackFlag());

        clientInfo.setGaidTrackFlag(LppHeaderBuildHelper.getInstance()
                .getGaidTrackFlag());

        // The consent flag is written into clientInfo from inside the callback, not from a return
        // value.
        LppHeaderBuildHelper.getInstance()
                .buildAdConsentFlag(adConsentFlag -> {
                    Logger.i(TAG, "adConsentFlag is : " + adConsentFlag);
                    clientInfo.setAdConsentFlag(adConsentFlag);
                });

        clientInfo.setGpsLocation(GeoLocationHelper.getInstance().getGpsLocation());
        clientInfo.setVirtualDeviceId(ReportDeviceIdManager.getDeviceId());
        clientInfo.setAdTrackFlag(PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        clientInfo.setStartChannel(NewsFeedStartTypeUtils.getStartType());
        // set device IP address.
        String hostIP = ApInterfaceFacade.getLocalIpAddress(context);
        if (StringUtils.isNotEmpty(hostIP)) {
            if (hostIP.contains(".")) {
                clientInfo.setIpInfo(new IpInfo("0", hostIP));
            } else if (hostIP.contains(":")) {
                clientInfo.setIpInfo(new IpInfo("1", hostIP));
            }
        }
        // Both consent strings are delivered through callbacks bound to clientInfo's setters.
        LppHeaderBuildHelper.getInstance().buildAdConsentTcString(clientInfo::setTcString);
        LppHeaderBuildHelper.getInstance().buildAdConsentHwacString(clientInfo::setHwAcString);
        return clientInfo;
    }
}
