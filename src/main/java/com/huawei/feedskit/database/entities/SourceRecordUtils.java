/*
 * Turns a list of CertificationInfo into a JSON string and back, using the shared GsonUtils
 * instance, so the list can be kept in one text column. Decoding reads the text as a generic list
 * type, and empty input on either side is handled before Gson is called.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.CertificationInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Source Record Utils
 */
public class SourceRecordUtils {
    private static final String TAG = "SourceRecordUtils";
    /**
     * The anonymous TypeToken subclass keeps the generic List<CertificationInfo> type, which a
     * plain class literal cannot carry, so Gson builds elements of the right class.
     */
    private static final transient Type CERTIFICATION_INFO_TYPE = new TypeToken<List<CertificationInfo>>(
    ) { }.getType();

    /**
     * Decode certification infos.
     *
     * @param certificationInfos the certification infos
     *
     * @return the list
     */
    @Nullable
    public static List<CertificationInfo> decodeCertificationInfos(@Nullable String certificationInfos) {
        if (StringUtils.isEmpty(certificationInfos)) {
            Logger.d(TAG, "CertificationInfos is null");
            // Null or empty text gives null rather than an empty list, so callers must check for
            // null.
            return null;
        }
        return GsonUtils.instance()
                .fromJson(certificationInfos, CERTIFICATION_INFO_TYPE);
    }

    /**
     * Encode certification infos.
     *
     * @param certificationInfoList the certification info list
     *
     * @return the string
     */
    public static String encodeCertificationInfos(@Nullable List<CertificationInfo> certificationInfoList) {
        if (ArrayUtils.isEmpty(certificationInfoList)) {
            Logger.d(TAG, "CertificationInfoList is null");
            // A null or empty list encodes as "", which decodeCertificationInfos turns back into
            // null, not an empty list.
            return "";
        }
        return GsonUtils.instance()
                .toJson(certificationInfoList);
    }
}
