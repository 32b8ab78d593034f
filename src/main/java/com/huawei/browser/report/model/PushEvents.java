/*
 * Holds a push message metrics record and the key names its map uses. Each toMap call writes the
 * fields with plain put, so every key except pushChannel is present even when its value is null.
 * The LinkedHashMap keeps the keys in the order they are written.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.LinkedHashMap;

public class PushEvents {
    public static final String CP_KEY = "cp";
    public static final String DOC_KEY = "doc";
    public static final String TID_KEY = "tid";
    public static final String DTYPE_KEY = "dtype";
    public static final String EXT_INFO_KEY = "extInfo";
    public static final String PUSH_CHANNEL_KEY = "pushChannel";
    public static final String PAGE_TYPE_KEY = "pageType";
    public static final String PAGE_NAME_KEY = "pageName";
    public static final String CH_KEY = "ch";

    public static class PushMessageEvent implements MetricsData {
        @Nullable
        private final String cpId;
        @Nullable
        private final String docId;
        @Nullable
        private final String pushId;
        @Nullable
        private final String dataType;
        @Nullable
        private final String extInfo;
        /**
         * Unlike the fields around it, this one carries no Nullable mark, and the six-argument
         * constructor sets it to an empty string.
         */
        private final String pushChannel;
        @Nullable
        private final String pageType;
        @Nullable
        private final String pageName;
        @Nullable
        private final String channel;

        public PushMessageEvent(@Nullable String cp, @Nullable String doc, @Nullable String tid,
                @Nullable String dtype, @Nullable String extInfo, String pushChannel, @Nullable String pageType, @Nullable String pageName,
                @Nullable String ch) {
            cpId = cp;
            docId = doc;
            pushId = tid;
            dataType = dtype;
            this.extInfo = extInfo;
            this.pushChannel = pushChannel;
            this.pageType = pageType;
            this.pageName = pageName;
            this.channel = ch;
        }

        /**
         * Shorter form that sets pushChannel, pageName and ch to empty strings rather than null,
         * so those keys carry "" in the map instead of null.
         */
        public PushMessageEvent(@Nullable String cp, @Nullable String doc, @Nullable String tid,
                @Nullable String dtype, @Nullable String extInfo,
                @Nullable String pageType) {
            this(cp, doc, tid, dtype, extInfo, "", pageType, "", "");
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(PushEvents.CP_KEY, cpId);
            map.put(PushEvents.DOC_KEY, docId);
            map.put(PushEvents.TID_KEY, pushId);
            map.put(PushEvents.DTYPE_KEY, dataType);
            map.put(PushEvents.EXT_INFO_KEY, extInfo);
            // The app context is checked on every toMap call, so pushChannel is included only when
            // ProductDataUtils.isCrossPackage returns true at that moment. Otherwise the key is
            // absent, unlike the null-valued keys around it, which are always written.
            if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
                map.put(PushEvents.PUSH_CHANNEL_KEY, pushChannel);
            }
            map.put(PushEvents.PAGE_TYPE_KEY, pageType);
            map.put(PushEvents.PAGE_NAME_KEY, pageName);
            map.put(PushEvents.CH_KEY, channel);

            return map;
        }
    }
}
