/*
 * A mutable holder for one feed video item: newInstance copies fields from an InfoFlowRecord, and
 * the player and reporting code then reads them back through getters. newInstance takes one of two
 * paths. For ads it reads the URL, duration and size from VideoInfo, ad identity from the first
 * AdMaterial, and monitoring URL lists from the record's AdAction. For other items it reads the
 * URL, preview URL, duration and size from the record and its VideoSize. getPlayVideoUrl prefers a
 * non-empty realVideoUrl set later, getVideoAdMonitorUrls maps a TYPE_ key to one list, and
 * setPlayProgress keeps the highest progress seen until a zero resets it.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.VideoInfo;
import com.huawei.feedskit.data.model.VideoPlayMonitor;
import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * video model
 *
 */
public class VideoModel {
    /**
     * 视频广告首帧素材监播
     */
    public static final String TYPE_VIDEO_AD_PLAY_START_URLS = "type_video_ad_playStartUrls";
    /**
     * 视频广告暂停素材监播
     */
    public static final String TYPE_VIDEO_AD_PLAY_PAUSE_URLS = "type_video_ad_playPauseUrls";
    /**
     * 视频广告播放中的素材监播
     */
    public static final String TYPE_VIDEO_AD_PROGRESS = "type_video_ad_progress";
    /**
     * 视频广告播放结束的素材监播
     */
    public static final String TYPE_VIDEO_AD_PLAY_END_URLS = "type_video_ad_playEndUrls";
    /**
     * 视频广告播放结束的重播的素材监播
     */
    public static final String TYPE_VIDEO_AD_REPLAY_URLS = "type_video_ad_rePlayUrls";
    /**
     * 视频广告第一象限限的素材监播
     */
    public static final String TYPE_VIDEO_AD_FIRST_QUARTILE = "type_video_ad_firstQuartile";
    /**
     * 视频广告中间的素材监播
     */
    public static final String TYPE_VIDEO_AD_MID_POINT = "type_video_ad_midpoint";
    /**
     * 视频广告第三象限的素材监播
     */
    public static final String TYPE_VIDEO_AD_THIRD_QUARTILE = "type_video_ad_thirdQuartile";
    /**
     * 视频广告全屏按钮的素材监播
     */
    public static final String TYPE_VIDEO_AD_FULLSCREEN = "type_video_ad_fullscreen";
    /**
     * 视频广告退出全屏的素材监播
     */
    public static final String TYPE_VIDEO_AD_EXIT_FULLSCREEN = "type_video_ad_exitFullscreen";
    /**
     * 自动播放素材监播
     */
    public static final String TYPE_VIDEO_AD_AUTO_PLAY = "type_video_ad_auto_play";
    /**
     * 手动播放素材监播
     */
    public static final String TYPE_VIDEO_AD_MANUAL_PLAY = "type_video_ad_manual_play";
    /**
     * Log tag for the error logs in setStartEndUrls and getVideoAdMonitorUrls.
     */
    private static final String TAG = "VideoModel";
    /**
     * index id
     */
    @Nullable
    private String id;

    /**
     * is native ad
     */
    private boolean mIsAdvertisement;

    /**
     * Set only in the ad branch of newInstance or through setExtFeedDetail; getExtDocId is its
     * only reader here.
     */
    @Nullable
    private ExtFeedDetail mExtFeedDetail;

    /**
     * video url
     */
    @Nullable
    private String videoUrl;
    /**
     * In newInstance this gets the same VideoInfo download URL as videoUrl, and only for ads.
     */
    @Nullable
    private String adVideoUrl;
    /**
     * Not filled by newInstance; when set to a non-empty value it takes priority over videoUrl in
     * getPlayVideoUrl.
     */
    @Nullable
    private String realVideoUrl;
    /**
     * Filled by newInstance only for non-ad records.
     */
    @Nullable
    private String videoPreviewUrl;

    /**
     * video cover url
     */
    @Nullable
    private String coverUrl;

    /**
     * video aspect ratio
     */
    private float aspectRatio = -1.0f;

    /**
     * video duration
     */
    private long duration;
    /**
     * pilot video duration
     */
    private long pilotDuration = -2L;
    /**
     * video size
     */
    private long size = -1L;

    /**
     * video url expire time
     */
    private long expireTime;

    /**
     * video title
     */
    @Nullable
    private String title;

    @Nullable
    private String channelId;

    @Nullable
    private String docId;

    @Nullable
    private String cpId;

    @Nullable
    private String cType;

    @Nullable
    private String dType;

    @Nullable
    private String interactionType;

    @Nullable
    private String blockType;

    @Nullable
    private String source;
    @Nullable
    private String tags;

    /**
     * Copied from the record in newInstance.
     */
    private int refreshNum;

    private int position;

    /**
     * Left false by newInstance; only setInDetailPage changes it.
     */
    private boolean isInDetailPage;

    @Nullable
    private String logInfo;
    @Nullable
    private String pipelineTraceInfo;

    @Nullable
    private String functionId;

    @Nullable
    private String cpCh;
    /**
     * Not filled by newInstance; only setTransId writes it, so it stays null unless a caller sets
     * it.
     */
    @Nullable
    private String transId;
    @Nullable
    private String tagCode;
    @Nullable
    private String adId;
    @Nullable
    private String adSource;
    @Nullable
    private String oriCp;
    @Nullable
    private String oriDoc;
    @Nullable
    private String cpMode;

    /**
     * Highest playback progress reported so far; setPlayProgress only raises it, except that a
     * zero input resets it.
     */
    private double mPlayProgress;

    @Nullable
    private String channelTraceInfo;

    /**
     * Comes from the first AdMaterial. The monitoring URL lists below come from the record's own
     * AdAction in setStartEndUrls instead.
     */
    @Nullable
    private AdAction adAction;

    @Nullable
    private String extInfo;
    @Nullable
    private String adStyleCode;
    @Nullable
    private String exDocList;
    /**
     * elId, elUd and elType are never filled by newInstance and only change through their public
     * setters.
     */
    @Nullable
    private String elId;
    @Nullable
    private String elUd;
    @Nullable
    private String elType;
    /**
     * This list and the other monitoring URL lists through exitFullscreen are filled only for ads,
     * by setStartEndUrls. They stay null for non-ads or when the AdAction or VideoPlayMonitor is
     * missing.
     */
    @Nullable
    private List<String> playStartUrls;
    @Nullable
    private List<String> playPauseUrls;
    @Nullable
    private List<String> playEndUrls;
    @Nullable
    private List<String> rePlayUrls;
    @Nullable
    private List<String> progress;
    /**
     * Filled by setStartEndUrls like the other lists, but it has no TYPE_ key in
     * getVideoAdMonitorUrls. Read it through getPlayTimeUrls.
     */
    @Nullable
    private List<String> playTimeUrls;
    @Nullable
    private List<String> firstQuartile;
    @Nullable
    private List<String> midpoint;
    @Nullable
    private List<String> thirdQuartile;
    @Nullable
    private List<String> fullscreen;
    @Nullable
    private List<String> exitFullscreen;
    /**
     * Set only in the ad branch of newInstance; false for other items.
     */
    private boolean isNewsFeedV2;
    @Nullable
    private String userTags;
    @Nullable
    private String docTags;
    private int ca;
    private int independentSum;
    private int sectionType;
    private int pageNumber;
    @Nullable
    private String docExtInfo;
    @Nullable
    private String sourceId;
    @Nullable
    private String acExtInfo;
    @Nullable
    private String acTraceInfo;
    private int acInnerPos;
    @Nullable
    private String pageType;
    @Nullable
    private String agreementTraceInfo;
    @Nullable
    private String trafficTraceInfo;
    @Nullable
    private String cpTrafficTraceInfo;

    /**
     * Copied from the record for both ads and non-ads.
     */
    @Nullable
    private List<Monitor> monitors;
    /**
     * Returned by getVideoAdMonitorUrls for TYPE_VIDEO_AD_AUTO_PLAY, as manualPlayUrls is for
     * TYPE_VIDEO_AD_MANUAL_PLAY.
     */
    @Nullable
    private List<String> autoPlayUrls;
    @Nullable
    private List<String> manualPlayUrls;

    /**
     * new instance
     *
     * @param record {@link InfoFlowRecord}
     * @return {@link VideoModel}
     */
    public static VideoModel newInstance(@NonNull InfoFlowRecord record) {
        // The model starts with aspectRatio -1, size -1, duration 0 and pilotDuration -2. Any
        // branch below that does not set a field leaves these defaults in place.
        VideoModel model = new VideoModel();
        model.setCoverUrl(record.getImage());
        VideoSize videoSize = record.getVideoSizeObj();
        // An empty VideoSize stands in so the size and aspect ratio reads below do not dereference
        // null; the values then come from VideoSize's own defaults.
        if (videoSize == null) {
            videoSize = new VideoSize();
        }

        // Ads and regular videos take their URL, duration and size from different sources.
        // Everything after the branch is copied the same way for both.
        if (record.isAdvertisement()) {
            // Fills the monitoring URL lists from the record's AdAction; it returns early and
            // leaves them null if that chain is missing.
            model.setStartEndUrls(record);
            VideoInfo videoInfo = record.getVideoInfo();
            // Without VideoInfo, an ad keeps a null videoUrl, duration 0 and size -1.
            if (videoInfo != null) {
                // Which setDuration overload the duration lines below call depends on the getter's
                // return type. The long overload ignores values of zero or less; the int overload
                // stores any value.
                model.setVideoUrl(videoInfo.getVideoDownloadUrl());
                model.setAdVideoUrl(videoInfo.getVideoDownloadUrl());
                model.setDuration(videoInfo.getVideoDuration());
                model.setSize(videoInfo.getVideoFileSize());
            }
            List<AdMaterial> adMaterials = record.getAdMaterialList();
            // Only the first material is used; more materials are ignored, and a null first
            // element leaves adId, adSource and adAction null.
            if (adMaterials != null && !ListUtil.isEmpty(adMaterials)) {
                AdMaterial adMaterial = adMaterials.get(0);
                if (adMaterial != null) {
                    model.setAdId(adMaterial.getAdId());
                    model.setAdSource(adMaterial.getSource());
                    model.setAdAction(adMaterial.getAdAction());
                }
            }
            model.setExtInfo(record.getAdExtInfo());
            // The interaction type is stored as its text form, so getInteractionType returns a
            // String.
            model.setInteractionType(String.valueOf(record.getAdInteractionType()));
            model.setAdStyleCode(record.getAdStyleCode());
            model.setBlockType(record.getBlockType());
            model.setIsNewsFeedV2(record.isNewsFeedV2());
            model.setExtFeedDetail(record.getExtFeedDetail());
        } else {
            model.setVideoUrl(record.getVideoUrl());
            model.setVideoPreviewUrl(record.getVideoPreviewUrl());
            // The record's duration is multiplied by 1000 to give the milliseconds that
            // setDuration documents, so 15 becomes 15000.
            model.setDuration(record.getDuration() * 1000);
            model.setSize(videoSize.getSize());
        }
        model.setAspectRatio(videoSize.getFloatAspectRatio());
        model.setIsAdvertisement(record.isAdvertisement());
        model.setId(record.getUuid());
        model.setExpireTime(record.getExpireTime());
        model.setFunctionId(record.getFunctionId());
        model.setTitle(record.getTitle());
        model.setChannelId(record.getChannelId());
        model.setDocId(record.getDocId());
        model.setCpId(record.getCpId());
        model.setCType(record.getCardType());
        model.setDType(record.getDisplayType());
        model.setSource(record.getSource());
        model.setTags(record.getTags());
        model.setRefreshNum(record.getRefreshNum());
        model.setPosition(record.getPosition());
        // A zero input takes the reset path of setPlayProgress, so a new model starts at progress
        // 0.
        model.setPlayProgress(0.0d);
        model.setLogInfo(record.getLogInfo());
        model.setPipelineTraceInfo(record.getPipelineTraceInfo());
        model.setCpCh(record.getCpChannelId());
        model.setTagCode(record.getTagCode());
        model.setOriCp(record.getRealCpId());
        model.setOriDoc(record.getOriDoc());
        // The cooperation mode is kept as text, like the interaction type above.
        model.setCpMode(String.valueOf(record.getCpCooperationMode()));
        model.setChannelTraceInfo(record.getChannelTraceInfo());
        model.setUserTags(record.getUserTagInfo());
        model.setDocTags(record.getDocTagInfo());
        model.setCa(record.getCa());
        model.setIndependentSum(record.getIndependentSum());
        model.setPageNumber(record.getPageNumber());
        model.setSectionType(record.getSectionType());
        model.setDocExtInfo(record.getDocExtInfo());
        model.setSourceId(record.getSourceId());
        model.setAcExtInfo(record.getAcExtInfo());
        model.setAcTraceInfo(record.getAcTraceInfo());
        model.setAcInnerPos(record.getAcInnerPos());
        model.setPageType(record.getPageType());
        model.setAgreementTraceInfo(record.getAgreementTraceInfo());
        model.setTrafficTraceInfo(record.getTrafficTraceInfo());
        model.setCpTrafficTraceInfo(record.getCpTrafficTraceInfo());
        model.setMonitors(record.getMonitorsObj());
        return model;
    }

    /**
     * This and the other private setters are only called from newInstance and setStartEndUrls, so
     * callers outside this class cannot change those fields.
     */
    private void setPlayStartUrls(@Nullable List<String> playStartUrls) {
        this.playStartUrls = playStartUrls;
    }

    private void setPlayPauseUrls(@Nullable List<String> playPauseUrls) {
        this.playPauseUrls = playPauseUrls;
    }

    private void setPlayEndUrls(@Nullable List<String> playEndUrls) {
        this.playEndUrls = playEndUrls;
    }

    private void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    private void setAdSource(@Nullable String adSource) {
        this.adSource = adSource;
    }

    private void setAdStyleCode(@Nullable String adStyleCode) {
        this.adStyleCode = adStyleCode;
    }

    private void setBlockType(@Nullable String blockType) {
        this.blockType = blockType;
    }

    private void setFunctionId(@Nullable String functionId) {
        this.functionId = functionId;
    }

    private void setIsNewsFeedV2(boolean isNewsFeedV2) {
        this.isNewsFeedV2 = isNewsFeedV2;
    }

    /**
     * Copies the thirteen monitoring URL lists from the record's AdAction and its VideoPlayMonitor
     * onto this model.
     */
    private void setStartEndUrls(@NonNull InfoFlowRecord record) {
        AdAction adAction = record.getAdAction();
        // A missing AdAction returns silently. A missing VideoPlayMonitor is logged, and the lists
        // stay as they were.
        if (adAction == null) {
            return;
        }
        VideoPlayMonitor videoPlayMonitor = adAction.getVideoPlayMonitor();
        if (videoPlayMonitor == null) {
            Logger.e(TAG, " videoPlayMonitor is null ");
            return;
        }
        // Each list is stored as returned, with no copy or filtering, so a null or empty list from
        // the monitor is kept as is.
        List<String> playStartUrls = videoPlayMonitor.getPlayStartUrls();
        List<String> playPauseUrls = videoPlayMonitor.getPlayPauseUrls();
        List<String> playEndUrls = videoPlayMonitor.getPlayEndUrls();
        List<String> rePlayUrls = videoPlayMonitor.getRePlayUrls();
        List<String> progress = videoPlayMonitor.getProgress();
        List<String> firstQuartile = videoPlayMonitor.getFirstQuartile();
        List<String> midpoint = videoPlayMonitor.getMidpoint();
        List<String> thirdQuartile = videoPlayMonitor.getThirdQuartile();
        List<String> fullscreen = videoPlayMonitor.getFullscreen();
        List<String> exitFullscreen = videoPlayMonitor.getExitFullscreen();
        List<String> autoPlayUrls = videoPlayMonitor.getAutoPlayUrls();
        List<String> manualPlayUrls = videoPlayMonitor.getManualPlayUrls();
        List<String> playTimeUrls = videoPlayMonitor.getPlayTimeUrls();
        setPlayStartUrls(playStartUrls);
        setPlayPauseUrls(playPauseUrls);
        setPlayEndUrls(playEndUrls);
        setRePlayUrls(rePlayUrls);
        setProgress(progress);
        setFirstQuartile(firstQuartile);
        setMidpoint(midpoint);
        setThirdQuartile(thirdQuartile);
        setFullscreen(fullscreen);
        setExitFullscreen(exitFullscreen);
        setAutoPlayUrls(autoPlayUrls);
        setManualPlayUrls(manualPlayUrls);
        setPlayTimeUrls(playTimeUrls);
    }

    @Nullable
    public String getAcExtInfo() {
        return acExtInfo;
    }

    public int getAcInnerPos() {
        return acInnerPos;
    }

    @Nullable
    public String getAcTraceInfo() {
        return acTraceInfo;
    }

    @Nullable
    public AdAction getAdAction() {
        return adAction;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAdSource() {
        return adSource;
    }

    @Nullable
    public String getAdStyleCode() {
        return adStyleCode;
    }

    @Nullable
    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Nullable
    public List<String> getAutoPlayUrls() {
        return autoPlayUrls;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    public int getCa() {
        return ca;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getCoverUrl() {
        return coverUrl;
    }

    @Nullable
    public String getCpCh() {
        return cpCh;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDType() {
        return dType;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDocTags() {
        return docTags;
    }

    public long getDuration() {
        return duration;
    }

    @Nullable
    public String getElId() {
        return elId;
    }

    @Nullable
    public String getElType() {
        return elType;
    }

    @Nullable
    public String getElUd() {
        return elUd;
    }

    @Nullable
    public String getExDocList() {
        return exDocList;
    }

    @Nullable
    public List<String> getExitFullscreen() {
        return exitFullscreen;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns "" when no ExtFeedDetail is set; otherwise returns that detail's docId, which may
     * still be null.
     */
    @Nullable
    public String getExtDocId() {
        if (mExtFeedDetail == null) {
            return "";
        }
        return mExtFeedDetail.getDocId();
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public List<String> getFirstQuartile() {
        return firstQuartile;
    }

    @Nullable
    public List<String> getFullscreen() {
        return fullscreen;
    }

    @Nullable
    public String getFunctionId() {
        return functionId;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public int getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    @Nullable
    public List<String> getManualPlayUrls() {
        return manualPlayUrls;
    }

    @Nullable
    public List<String> getMidpoint() {
        return midpoint;
    }

    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    public long getPilotDuration() {
        return pilotDuration;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    @Nullable
    public List<String> getPlayEndUrls() {
        return playEndUrls;
    }

    @Nullable
    public List<String> getPlayPauseUrls() {
        return playPauseUrls;
    }

    public double getPlayProgress() {
        return mPlayProgress;
    }

    @Nullable
    public List<String> getPlayStartUrls() {
        return playStartUrls;
    }

    @Nullable
    public List<String> getPlayTimeUrls() {
        return playTimeUrls;
    }

    /**
     * Chooses the URL to play. realVideoUrl wins when it is non-empty; otherwise videoUrl is
     * returned, even if null. With realVideoUrl "" and videoUrl "a", the result is "a".
     */
    @Nullable
    public String getPlayVideoUrl() {
        if (!StringUtils.isEmpty(realVideoUrl)) {
            return realVideoUrl;
        }
        return videoUrl;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public List<String> getProgress() {
        return progress;
    }

    @Nullable
    public List<String> getRePlayUrls() {
        return rePlayUrls;
    }

    @Nullable
    public String getRealVideoUrl() {
        return realVideoUrl;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public int getSectionType() {
        return sectionType;
    }

    public long getSize() {
        return size;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getTagCode() {
        return tagCode;
    }

    @Nullable
    public String getTags() {
        return tags;
    }

    @Nullable
    public List<String> getThirdQuartile() {
        return thirdQuartile;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getTransId() {
        return transId;
    }

    @Nullable
    public String getUserTags() {
        return userTags;
    }

    /**
     * 根据type返回不同的监播地址
     *
     * @param type 不同的监播地址
     * @return 返回该类型的监播地址数组
     */
    @Nullable
    public List<String> getVideoAdMonitorUrls(String type) {
        // Matches the type against the TYPE_ constants by string value. type must not be null,
        // because switching on a null String throws NullPointerException.
        switch (type) {
            case TYPE_VIDEO_AD_PLAY_START_URLS:
                return getPlayStartUrls();
            case TYPE_VIDEO_AD_PLAY_PAUSE_URLS:
                return getPlayPauseUrls();
            case TYPE_VIDEO_AD_PROGRESS:
                return getProgress();
            case TYPE_VIDEO_AD_PLAY_END_URLS:
                return getPlayEndUrls();
            case TYPE_VIDEO_AD_REPLAY_URLS:
                return getRePlayUrls();
            case TYPE_VIDEO_AD_FIRST_QUARTILE:
                return getFirstQuartile();
            case TYPE_VIDEO_AD_MID_POINT:
                return getMidpoint();
            case TYPE_VIDEO_AD_THIRD_QUARTILE:
                return getThirdQuartile();
            case TYPE_VIDEO_AD_FULLSCREEN:
                return getFullscreen();
            case TYPE_VIDEO_AD_EXIT_FULLSCREEN:
                return getExitFullscreen();
            case TYPE_VIDEO_AD_AUTO_PLAY:
                return getAutoPlayUrls();
            case TYPE_VIDEO_AD_MANUAL_PLAY:
                return getManualPlayUrls();
            // An unknown type is logged and yields null, the same result as a known type whose
            // list was never filled.
            default:
                Logger.e(TAG, "type is invalid " + type);
                break;
        }
        return null;
    }

    @Nullable
    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isAdvertisement() {
        return mIsAdvertisement;
    }

    public boolean isInDetailPage() {
        return isInDetailPage;
    }

    public boolean isNewsFeedV2() {
        return isNewsFeedV2;
    }

    public void setAcExtInfo(@Nullable String acExtInfo) {
        this.acExtInfo = acExtInfo;
    }

    public void setAcInnerPos(int acInnerPos) {
        this.acInnerPos = acInnerPos;
    }

    public void setAcTraceInfo(@Nullable String acTraceInfo) {
        this.acTraceInfo = acTraceInfo;
    }

    public void setAdAction(@Nullable AdAction adAction) {
        this.adAction = adAction;
    }

    /**
     * set ad video url
     *
     * @param adVideoUrl ad video url
     * @return self
     */
    public VideoModel setAdVideoUrl(@Nullable String adVideoUrl) {
        // Returns this so the call can be chained.
        this.adVideoUrl = adVideoUrl;
        return this;
    }

    public void setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    /**
     * set aspect ratio
     *
     * @param aspectRatio aspect ratio
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAutoPlayUrls(@Nullable List<String> autoPlayUrls) {
        this.autoPlayUrls = autoPlayUrls;
    }

    public void setCType(@Nullable String cType) {
        this.cType = cType;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    /**
     * set video cover url
     *
     * @param coverUrl cover url
     */
    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCpCh(@Nullable String cpCh) {
        this.cpCh = cpCh;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpMode(@Nullable String cpMode) {
        this.cpMode = cpMode;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setDType(@Nullable String dType) {
        this.dType = dType;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setDocTags(@Nullable String docTags) {
        this.docTags = docTags;
    }

    /**
     * set duration
     *
     * @param duration duration for milliseconds
     */
    public void setDuration(int duration) {
        // Unlike the long overload, this stores any value, including zero or a negative number.
        this.duration = duration;
    }

    /**
     * set duration
     *
     * @param duration duration for milliseconds
     */
    public void setDuration(long duration) {
        // Values of zero or less are ignored and the previous duration is kept. After
        // setDuration(5000L) then setDuration(0L), the duration is still 5000.
        if (duration > 0) {
            this.duration = duration;
        }
    }

    public void setElId(@Nullable String elId) {
        this.elId = elId;
    }

    public void setElType(@Nullable String elType) {
        this.elType = elType;
    }

    public void setElUd(@Nullable String elUd) {
        this.elUd = elUd;
    }

    public void setExDocList(@Nullable String exDocList) {
        this.exDocList = exDocList;
    }

    public void setExitFullscreen(@Nullable List<String> exitFullscreen) {
        this.exitFullscreen = exitFullscreen;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtFeedDetail(@Nullable ExtFeedDetail extFeedDetail) {
        this.mExtFeedDetail = extFeedDetail;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFirstQuartile(@Nullable List<String> firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public void setFullscreen(@Nullable List<String> fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * true if the video is in detail page，false else.
     *
     * @param inDetailPage true if the video is in detail page，false else
     */
    public void setInDetailPage(boolean inDetailPage) {
        isInDetailPage = inDetailPage;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    public void setInteractionType(@Nullable String interactionType) {
        this.interactionType = interactionType;
    }

    /**
     * set advertisement flag
     *
     * @param isAd true for native ads，false else.
     */
    public void setIsAdvertisement(boolean isAd) {
        this.mIsAdvertisement = isAd;
    }

    public void setLogInfo(@Nullable String logInfo) {
        this.logInfo = logInfo;
    }

    public void setManualPlayUrls(@Nullable List<String> manualPlayUrls) {
        this.manualPlayUrls = manualPlayUrls;
    }

    public void setMidpoint(@Nullable List<String> midpoint) {
        this.midpoint = midpoint;
    }

    public void setMonitors(@Nullable List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setOriCp(@Nullable String oriCp) {
        this.oriCp = oriCp;
    }

    public void setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    /**
     * set pilotVideo duration(free of duration check)
     *
     * @param pilotDuration pilot duration for milliseconds
     */
    public void setPilotDuration(long pilotDuration) {
        // Stored without the positive-value check that setDuration(long) applies, so the -2
        // default or any negative value can be set.
        this.pilotDuration = pilotDuration;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    /**
     * if play progress greater than {@link #mPlayProgress}, update; a zero progress resets it
     *
     * @param playProgress Video playback progress
     */
    public void setPlayProgress(double playProgress) {
        // Keeps a high-water mark: inputs 0.3 then 0.2 leave 0.3. A negative input is ignored once
        // the mark is at least 0.
        if (playProgress > mPlayProgress) {
            mPlayProgress = playProgress;
        }

        // Math.abs(x) < Double.MIN_VALUE holds only for 0.0 and -0.0, because MIN_VALUE is the
        // smallest positive double. So only an exact zero resets the progress; 1e-10 does not.
        if (Math.abs(playProgress) < Double.MIN_VALUE) {
            mPlayProgress = 0;
        }
    }

    public void setPlayTimeUrls(@Nullable List<String> playTimeUrls) {
        this.playTimeUrls = playTimeUrls;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(@Nullable List<String> progress) {
        this.progress = progress;
    }

    public void setRePlayUrls(@Nullable List<String> rePlayUrls) {
        this.rePlayUrls = rePlayUrls;
    }

    public void setRealVideoUrl(@Nullable String realVideoUrl) {
        this.realVideoUrl = realVideoUrl;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    /**
     * set video size
     *
     * @param size video size
     */
    public void setSize(long size) {
        // Stored without a check, so -1 or any other value is kept as given.
        this.size = size;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTagCode(@Nullable String tagCode) {
        this.tagCode = tagCode;
    }

    public void setTags(@Nullable String tags) {
        this.tags = tags;
    }

    public void setThirdQuartile(@Nullable List<String> thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setTransId(@Nullable String transId) {
        this.transId = transId;
    }

    public void setUserTags(@Nullable String userTags) {
        this.userTags = userTags;
    }

    /**
     * Returns this so the call can be chained.
     */
    public VideoModel setVideoPreviewUrl(@Nullable String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
        return this;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
