/*
 * Defines the two payload models that InfoFlowReporter hands to NewsCylaVel, each implementing
 * MetricsData by turning its state into a string map. EventReportData is filled once in its
 * constructor from document, tracing, advertising and follow values; no method changes it
 * afterwards, and toMap writes each field under a short report key. FixedReportData holds only a
 * source mode and a feed mode and emits a map that is otherwise constant. Both build a
 * LinkedHashMap, so keys come out in the order they are put.
 */
package cylavel;

import androidx.annotation.Nullable;

import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsData;

import java.util.LinkedHashMap;

public class ReportModels {

    /**
     * Event payload for one document interaction; the constructor sets every field and only toMap
     * reads them.
     */
    public static class EventReportData implements MetricsData {
        @Nullable
        private String channel;   //频道ID
        @Nullable
        private String provider; //资讯源ID
        @Nullable
        private String docId;    //资讯ID
        @Nullable
        private String sourceMode;    //进入资讯资源方式
        @Nullable
        private String sourceOrigin;   //活动来源
        @Nullable
        private String docType; //资讯类别
        @Nullable
        private String logInfo; //资讯源渠道返回的打点信息
        @Nullable
        private String pipelineTraceInfo;  //管道透传
        @Nullable
        private String cpChannel; //资讯源的频道
        @Nullable
        private String channelTraceInfo; //频道透传
        @Nullable
        private String refreshNum; // 刷新批次
        /**
         * Not taken from any argument: the constructor fixes it to "0", reported under "po".
         */
        private String positionType;  //点击文章的主动和被动类型
        private String feedMode;     //频道类型 区分信息流频道和详情频道
        @Nullable
        private String userTags;  //用户兴趣标签
        @Nullable
        private String docTags;  //文章兴趣标签
        @Nullable
        private String tagCode;   //算法标签编码
        @Nullable
        private String oriCp;  //原始cpId
        @Nullable
        private String oriDoc;   //原始docId
        @Nullable
        private String cpMode;   //云侧返回的cp合作方式
        /**
         * position is a string, while cardType, independentSum, pageNumber and sectionType are
         * ints that toMap turns into decimal strings.
         */
        private String position;   //卡片在频道列表中的位置
        private int cardType;      //卡片类型
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        //列表卡片点击上报扩展信息
        @Nullable
        private String sourceId;  //广告sourceId
        @Nullable
        private String acExtInfo;  //广告点击上报带回参字段，第三方自定义打点
        @Nullable
        private String acTraceInfo;   //广告透传点击上报，第三方自定义打点
        /**
         * The constructor fixes this to 0, so "acInnerPos" is always reported as "0".
         */
        private int acInnerPos;   //广告是否包含在列表中
        @Nullable
        private String pageType;  //客户端频道容器

        @Nullable
        private String agreementTraceInfo;

        /**
         * These three stay null when no FollowInfo is given.
         */
        @Nullable
        private String allowFollow;  //是否允许关注
        @Nullable
        private String followStatus; //关注状态
        @Nullable
        private String logoShowStatus; //logo显示状态

        @Nullable
        private String cpTrafficTraceInfo; //第三方流量配置信息
        @Nullable
        private String trafficTraceInfo; //自有版权流量配置信息
        @Nullable
        private String mediaType;  //投放形式
        @Nullable
        private String accessScenario; //三方账号接入场景

        /**
         * The parameters are positional and many neighbours share the String type, so a swapped
         * pair still compiles and quietly moves values under other report keys; callers must
         * follow this exact order.
         */
        public EventReportData(@Nullable String channelId, @Nullable String provider, @Nullable String docId, @Nullable String sourceMode,
                               @Nullable String sourceOrigin, @Nullable String docType, @Nullable String logInfo,
                               @Nullable String pipelineTraceInfo, @Nullable String cpChannel, @Nullable String channelTraceInfo,
                               @Nullable String refreshNum, boolean feedTypeIsFeed, @Nullable String userTags, @Nullable String docTags,
                               @Nullable String tagCode, @Nullable String oriCp, @Nullable String oriDoc, @Nullable String cpMode,
                               String position, int cardType, int independentSum, int pageNumber, int sectionType,
                               @Nullable String sourceId, @Nullable String acExtInfo,
                               @Nullable String acTraceInfo, @Nullable String pageType,
                               @Nullable FollowInfo followInfo, @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo,
                               @Nullable String cpTrafficTraceInfo, @Nullable String mediaType, @Nullable String accessScenario) {
            this.channel = channelId;
            this.provider = provider;
            this.docId = docId;
            this.sourceMode = sourceMode;
            this.sourceOrigin = sourceOrigin;
            this.docType = docType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpChannel = cpChannel;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Every instance reports "0" here regardless of input.
            this.positionType = "0";
            // The feed mode text comes from EventMetricsDataModel based on the flag;
            // InfoFlowReporter always passes true.
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedTypeIsFeed);
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
            this.position = position;
            this.cardType = cardType;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            this.acInnerPos = 0;
            this.pageType = pageType;
            this.agreementTraceInfo = agreementTraceInfo;
            // The values are copied into this object, so later setter calls on the FollowInfo do
            // not reach the report; a null FollowInfo leaves them null.
            if (followInfo != null) {
                this.allowFollow = followInfo.getAllowFollow();
                this.followStatus = followInfo.getFollowStatus();
                this.logoShowStatus = followInfo.getLogoShowStatus();
            }
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            this.mediaType = mediaType;
            this.accessScenario = accessScenario;
        }

        /**
         * Insertion order is kept, so the order of the puts below is the order of the reported
         * fields, and renaming a key changes the field the report carries.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ch", EventMetricsDataModel.getNonNullString(channel)); //频道ID
            map.put("cp", EventMetricsDataModel.getNonNullString(provider)); //资讯源ID
            map.put("doc", EventMetricsDataModel.getNonNullString(docId)); //资讯ID
            map.put("sm", EventMetricsDataModel.getNonNullString(sourceMode)); //进入资讯资源方式
            map.put("so", EventMetricsDataModel.getNonNullString(sourceOrigin)); //活动来源
            map.put("dtype", EventMetricsDataModel.getNonNullString(docType)); //资讯类型
            map.put("logInfo", EventMetricsDataModel.getNonNullString(logInfo)); //资讯源渠道返回的打点信息
            map.put("pipelineTraceInfo", EventMetricsDataModel.getNonNullString(pipelineTraceInfo)); //管道透传
            map.put("cpch", EventMetricsDataModel.getNonNullString(cpChannel)); //资讯源频道ID
            map.put("channelTraceInfo", EventMetricsDataModel.getNonNullString(channelTraceInfo)); //频道透传
            // refreshNum, positionType and feedMode go in without getNonNullString; a null
            // refreshNum is stored as a null map value, which LinkedHashMap accepts.
            map.put("re", refreshNum); //刷新批次
            map.put("po", positionType); //点击文章的主动和被动类型
            map.put("feedMode", feedMode); //频道类型
            map.put("userTags", EventMetricsDataModel.getNonNullString(userTags)); //用户兴趣标签
            map.put("docTags", EventMetricsDataModel.getNonNullString(docTags)); //文章兴趣标签
            map.put("tagCode", EventMetricsDataModel.getNonNullString(tagCode)); //算法标签编码
            map.put("oricp", EventMetricsDataModel.getNonNullString(oriCp)); // 原始cpId
            map.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc)); // 原始docId
            map.put("cpmode", EventMetricsDataModel.getNonNullString(cpMode)); // 合作方式
            map.put("pos", EventMetricsDataModel.getNonNullString(position)); //卡片在频道列表中的位置
            // Example: a document-less event passes contentAdp 0, so "ca" becomes "0".
            map.put("ca", String.valueOf(cardType)); //卡片类型
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            //列表卡片点击上报扩展信息
            map.put("sourceId", EventMetricsDataModel.getNonNullString(sourceId)); //广告sourceid
            map.put("acExtInfo", EventMetricsDataModel.getNonNullString(acExtInfo));// 第三方自定义打点
            map.put("acTraceInfo", EventMetricsDataModel.getNonNullString(acTraceInfo));//赋能中心点击透传字段
            map.put("acInnerPos", String.valueOf(acInnerPos));
            map.put("pageType", EventMetricsDataModel.getNonNullString(pageType)); //客户端频道容器
            map.put("allowFollow", EventMetricsDataModel.getNonNullString(allowFollow));
            map.put("followStatus", EventMetricsDataModel.getNonNullString(followStatus));
            map.put("logoShowStatus", EventMetricsDataModel.getNonNullString(logoShowStatus));
            map.put("agreementTraceInfo", EventMetricsDataModel.getNonNullString(agreementTraceInfo));
            // These four values are put as given, so a null argument is stored as null.
            // reportWithoutDoc passes empty strings for the first three and the caller's scenario
            // for accessScenario.
            map.put("trafficTraceInfo", trafficTraceInfo);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            map.put("mediaType", mediaType);
            map.put("accessScenario", accessScenario);
            return map;
        }
    }

    /**
     * Payload whose map is constant except for the source mode.
     */
    public static class FixedReportData implements MetricsData {
        private String feedMode;     //频道类型 区分信息流频道和详情频道
        @Nullable
        private String sourceMode;    //进入资讯资源方式

        public FixedReportData(@Nullable String sourceMode) {
            // Always computed with true, so every instance holds the same feed mode.
            feedMode = EventMetricsDataModel.getFeedModeString(true);
            this.sourceMode = sourceMode;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Every key is written even when empty, so the map always holds the same 26 keys in
            // the same order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("u", "1"); //资源加载成功
            map.put("ch", ""); //频道ID
            map.put("dsp", "");// 服务槽id
            map.put("so", ""); // 活动来源
            map.put("ud", ""); // 自有用户id (ud)
            map.put("re", ""); //刷新批次
            map.put("po", ""); //点击文章的主动和被动类型
            map.put("cp", ""); //资讯源id
            map.put("ad", ""); //广告sourceId
            // "form" is fixed to "2", and "ca" and the three count keys below to "0", the same
            // values EventReportData produces from the zeros reportWithoutDoc passes.
            map.put("form", "2");// 投放形式
            map.put("styleCode", "");  // 排布样式标识
            map.put("interactionType", "");
            map.put("pos", "");//资讯在信息流列表中的位置
            map.put("doc", ""); //资讯源文章ID
            map.put("blockType", "");
            map.put("oricp", ""); //原始资讯源ID
            map.put("oridoc", ""); //原始资讯ID
            map.put("cpmode", ""); //合作方式
            map.put("feedMode", feedMode);  //频道类型 区分信息流频道和详情频道
            map.put("channelTraceInfo", "");
            map.put("extInfo", "");  // 服务槽映射
            // The one input-dependent value: the caller's sourceMode, passed through
            // getNonNullString.
            map.put("sm", EventMetricsDataModel.getNonNullString(sourceMode)); // 进入资讯方式
            map.put("ca", "0"); // 卡片类型
            map.put("independentSum", "0");
            map.put("pageNumber", "0");
            map.put("sectionType", "0");
            return map;
        }
    }
}
