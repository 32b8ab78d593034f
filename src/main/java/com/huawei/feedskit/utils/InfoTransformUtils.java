/*
 * Builds a ClientInfo snapshot for requests by gathering the common client and header data,
 * tracking and consent flags, location, device id, start channel and local IP from the helpers it
 * calls. Consent values arrive through callbacks, so they reach the ClientInfo only when the
 * helper invokes them.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.newsfeedv2.model.IpInfo;
import com.huawei.hicloud.base.utils.StringUtils;

public class InfoTransformUtils {
    private static final String TAG = "InfoTransformUtils";

    public static ClientInfo clientInfoFromContext(Context context) {
        ClientInfo clientInfo = new ClientInfo();

        clientInfo.setClient(BasicConfigServer.buildCommonClient(context, 15, null));
        clientInfo.setPublicHeader(BasicConfigServer.buildCommonHttpHeader(context, null));
        clientInfo.setOaidTrackFlag(UrlHeadersBuildHelper.getInstance().getOaidTrackFlag());
        clientInfo.setGaidTrackFlag(UrlHeadersBuildHelper.getInstance().getGaidTrackFlag());
        // The lambda writes into the same clientInfo instance that is returned, so the flag lands
        // on that object whenever the callback runs.
        UrlHeadersBuildHelper.getInstance().buildAdConsentFlag(adConsentFlag -> {
            Logger.i(TAG, "adConsentFlag is : " + adConsentFlag);
            clientInfo.setAdConsentFlag(adConsentFlag);
        });
        clientInfo.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
        clientInfo.setVirtualDeviceId(ReportDeviceIdManager.getDeviceId());
        clientInfo.setAdTrackFlag(PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        clientInfo.setStartChannel(NewsFeedStartTypeUtils.getStartType());
        String localIpAddress = ApInterfaceFacade.getLocalIpAddress(context);
        // An empty address leaves the IP info unset; an address containing a dot gets type code
        // "0", one with a colon but no dot gets "1", and anything else is skipped.
        if (StringUtils.isNotEmpty(localIpAddress)) {
            if (localIpAddress.contains(".")) {
                clientInfo.setIpInfo(new IpInfo("0", localIpAddress));
            } else if (localIpAddress.contains(":")) {
                clientInfo.setIpInfo(new IpInfo("1", localIpAddress));
            }
        }
        UrlHeadersBuildHelper.getInstance().buildAdConsentTcString(clientInfo::setTcString);
        UrlHeadersBuildHelper.getInstance().buildAdConsentHwacString(clientInfo::setHwAcString);
        return clientInfo;
    }
}
