/*
 * Plugs third-party hot events into the BaseHotListData hooks, backed by the injected database.
 * RspEventToRecord flattens each event: it resolves the tag, maps the type string through getType
 * and picks one URL per link type. It stamps every record with the source and trafficTraceInfo
 * given to getToRecordFunction. ThirdPartyRecordToZalneLix reverses this, rebuilding a fixed
 * four-entry PageLink list from the stored URLs and title. The response list itself is passed on
 * unmodified.
 */
package com.huawei.feedskit.hotlist.data.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.hotlist.HotListInfo;
import com.huawei.feedskit.data.model.hotlist.TpZalneLix;
import com.huawei.feedskit.data.model.hotlist.TpZalneLixTag;
import com.huawei.feedskit.data.model.hotlist.TpPageLink;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.data.BaseHotListData;
import com.huawei.feedskit.hotlist.preference.HotListPreferenceManager;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListDatabase;
import com.huawei.feedskit.hotlist.repository.PageLink;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot list data whose server response is a list of TpZalneLix and whose stored form is
 * ThirdPartyHotListRecord.
 */
public class HotListDataThird extends BaseHotListData<TpZalneLix, ThirdPartyHotListRecord> {
    /**
     * Within this class only THIRD_EVENT_TYPE_RSP_LIST is read, by getType.
     */
    public static final String THIRD_EVENT_TYPE_RSP_LIST = "hotList";
    public static final String THIRD_EVENT_TYPE_RSP_NORMAL = "zalneLix";

    private static final String TAG = "HotListDataThird";

    @NonNull
    private HotListDatabase<ThirdPartyHotListRecord> mThirdHotListDatabase;

    public HotListDataThird(@NonNull HotListPreferenceManager hotListPreferenceManager,
            @NonNull HotListDatabase<ThirdPartyHotListRecord> thirdHotListDatabase) {
        super(hotListPreferenceManager);
        this.mThirdHotListDatabase = thirdHotListDatabase;
    }

    /**
     * "hotList" maps to 1, the list type. Anything else, including null and "zalneLix", maps to 0.
     */
    private static int getType(@Nullable String type) {
        if (StringUtils.equals(type, THIRD_EVENT_TYPE_RSP_LIST)) {
            return 1;
        }
        return 0;
    }

    @Nullable
    private static String getUrl(@Nullable List<TpPageLink> tpPageLinks, int linkType) {
        // Returns the URL of the first non-null link whose type, read with a default of 0, equals
        // linkType, or null when none matches. For example, links [{"2", a}, {"2", b}] give a for
        // linkType 2 and null for 3.
        if (tpPageLinks == null) {
            Logger.i(TAG, "ThirdPageLinks is null!");
            return null;
        }
        for (TpPageLink tpPageLink : tpPageLinks) {
            if (tpPageLink != null && StringUtils.parseInt(tpPageLink.getType(), 0) == linkType) {
                return tpPageLink.getUrl();
            }
        }
        return null;
    }

    @Override
    @NonNull
    protected HotListDatabase<ThirdPartyHotListRecord> getHotListDatabase() {
        return mThirdHotListDatabase;
    }

    @Nullable
    @Override
    protected List<TpZalneLix> getRspDataList(HotListInfo hotListInfo) {
        // No rewriting happens here, unlike the Hw variant; source and trace info are attached per
        // record by RspEventToRecord.
        return hotListInfo.getTpHotEvents();
    }

    @Override
    protected boolean isDataValid(HotListInfo hotListInfo) {
        // Valid when at least one event is present; entries are not inspected, and null ones are
        // turned into null by RspEventToRecord.
        if (hotListInfo == null) {
            return false;
        }
        if (ListUtil.isEmpty(hotListInfo.getTpHotEvents())) {
            return false;
        }
        return true;
    }

    @Override
    protected Function<TpZalneLix, ThirdPartyHotListRecord> getToRecordFunction(int source,
            @Nullable String trafficTraceInfo) {
        // A new converter per call captures this request's source and trace info.
        return new RspEventToRecord(source, trafficTraceInfo);
    }

    @Override
    protected Function<ThirdPartyHotListRecord, ZalneLix> getToZalneLixFunction() {
        return new ThirdPartyRecordToZalneLix();
    }

    private static class RspEventToRecord implements Function<TpZalneLix, ThirdPartyHotListRecord> {
        int cloudSource;
        @Nullable
        String trafficTraceInfo;

        public RspEventToRecord(int cloudSource, @Nullable String trafficTraceInfo) {
            this.cloudSource = cloudSource;
            this.trafficTraceInfo = trafficTraceInfo;
        }

        @Nullable
        @Override
        public ThirdPartyHotListRecord apply(@Nullable TpZalneLix event) {
            if (event == null) {
                Logger.i(TAG, "event data is null!");
                return null;
            }
            List<TpPageLink> linkList = event.getPageLinks();
            TpZalneLixTag zalneLixTag = event.getTpZalneLixTag();
            // A missing tag gives tag type 0 and an empty tag title.
            int tagType = zalneLixTag != null ? StringUtils.parseInt(zalneLixTag.getType(), 0) : 0;
            String tagTitle = zalneLixTag != null ? zalneLixTag.getZalneLixLabel() : "";
            // link types: 3 app, 2 fast app, 1 web page
            return new ThirdPartyHotListRecord(cloudSource, getType(event.getType()),
                    SafeUnbox.unbox(event.getSeq()), event.getTitle(), SafeUnbox.unbox(event.getPopularity()), tagType,
                    getUrl(linkList, 3),
                    getUrl(linkList, 2),
                    getUrl(linkList, 1), event.getZalneLixId(), event.getUd(),
                    trafficTraceInfo, tagTitle, event.getH5LinkMode());
        }
    }

    public static class ThirdPartyRecordToZalneLix implements Function<ThirdPartyHotListRecord, ZalneLix> {
        @Nullable
        @Override
        public ZalneLix apply(@Nullable ThirdPartyHotListRecord record) {
            if (record == null) {
                return null;
            }
            // Links are always added in the order 3, 2, 1, 4, even when a URL is null, so the list
            // has four entries; type 4 holds the title, not a URL.
            List<PageLink> linkList = new ArrayList<>();
            linkList.add(new PageLink(3, record.getAppUrl()));
            linkList.add(new PageLink(2, record.getFastAppUrl()));
            linkList.add(new PageLink(1, record.getUrl()));
            linkList.add(new PageLink(4, record.getTitle()));

            // Argument order matches the Hw converter: type, title, popularity, icon tag and
            // source, then a null info-flow record, the links and this record.
            return new ZalneLix(record.getType(), record.getTitle(), record.getPopularity(), record.getIconTag(),
                    record.getSource(), null, linkList, record);
        }
    }
}
