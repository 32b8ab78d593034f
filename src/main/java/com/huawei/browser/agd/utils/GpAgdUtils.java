package com.huawei.browser.agd.utils;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * Gp agd utils
 *
 */
public class GpAgdUtils {
    private static final String GP_AGD_PREFIX = "gp_agd_";

    /**
     * Generate id
     *
     * @return String
     */
    public static String generateId() {
        // The prefix is what isGpAgdId looks for, for example "gp_agd_" followed by a UUID.
        return GP_AGD_PREFIX + StringUtils.generateUUID();
    }

    /**
     * Is gp agd id
     *
     * @param requestId
     * @return boolean
     */
    public static boolean isGpAgdId(String requestId) {
        if (StringUtils.isEmpty(requestId)) {
            return false;
        }
        // A case-sensitive prefix match. Null or empty ids return false.
        return requestId.startsWith(GP_AGD_PREFIX);
    }

    /**
     * Is gp agd request
     *
     * @param request
     * @return boolean
     */
    public static boolean isGpAgdRequest(DownloadRequest request) {
        // A null request counts as not gp agd.
        if (request == null) {
            return false;
        }
        return isGpAgdId(request.getRequestId());
    }
}
