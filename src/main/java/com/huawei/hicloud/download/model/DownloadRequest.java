/*
 * Wraps a persisted DownloadInfo record as the request that a download manager works with. It adds
 * settings that are held only in memory: network type, error type, the notification flag, parallel
 * support, Sec-Fetch header values, an apk head hash, a domain url and a parameter-check callback.
 * A request is made either around an existing DownloadInfo, where parallel support is read from
 * the stored slice JSON, or through Builder, whose fields are copied into a fresh DownloadInfo
 * with the cookie and post body encrypted by KeyStoreEncryptUtils. Most getters and setters pass
 * straight through to that one record, while the cookie and post body are decrypted lazily on
 * first read and cached as plain text. The four Sec-Fetch getters return fixed defaults when the
 * record is flagged for Sec-Fetch but no values are held in memory.
 */
package com.huawei.hicloud.download.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.task.parallel.SliceInfo;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 下载任务传递给manager的下载请求内容。
 */
public class DownloadRequest {
    /**
     * Source codes passed to Builder or setSource and stored unchanged in DownloadInfo;
     * declaration order does not follow numeric order, since 8 is declared before 7 and 6.
     */
    public static final int SOURCE_DIRECT_SEARCH = 1;
    public static final int SOURCE_NEWS_FEED = 2;
    public static final int SOURCE_AG_DIVERSION = 3;
    public static final int SOURCE_PAGE = 4;
    public static final int SOURCE_NAVIGATION_AD = 5;
    public static final int SOURCE_SEARCH_PAGE_DOWNLOAD = 8;
    public static final int SOURCE_SEARCH_GAME_RANK = 7;
    public static final int SOURCE_BAIDU_SEARCHSDK = 6;
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_OLD = -1;
    /**
     * The default destination is null, so even when defaults apply, getSecFetchDest returns no
     * value while the other three getters return fixed strings.
     */
    @Nullable
    private static final String DEFAULT_SEC_FETCH_DEST = null;
    /**
     * These three defaults are returned only while shouldUseDefaultSecFetch is true.
     */
    private static final String DEFAULT_SEC_FETCH_MODE = "navigate";
    private static final String DEFAULT_SEC_FETCH_SITE = "none";
    private static final String DEFAULT_SEC_FETCH_USER = "?1";
    /**
     * Sources reported by getDownloadRequestSourceList; the constants with values 6 and -1 are not
     * included, so a membership check against this list treats them as outside it.
     */
    private static final List<Integer> DOWNLOAD_REQUEST_SOURCE_LIST = Arrays.asList(SOURCE_DEFAULT,
        SOURCE_DIRECT_SEARCH, SOURCE_NEWS_FEED, SOURCE_AG_DIVERSION, SOURCE_PAGE, SOURCE_NAVIGATION_AD,
        SOURCE_SEARCH_GAME_RANK, SOURCE_SEARCH_PAGE_DOWNLOAD);
    /**
     * http请求方式。
     */
    public static final String HTTP_POST_METHOD = "POST";
    /**
     * Value written to the record's use-Sec-Fetch flag when any Sec-Fetch field is given to the
     * Builder, and compared against in shouldUseDefaultSecFetch.
     */
    private static final int ENABLE_USE_SEC_FETCH = 1;
    /**
     * Backing record for most request state; it is final, so every setter mutates this one
     * instance, and getDownloadInfo hands out that same instance.
     */
    private final DownloadInfo downloadInfo;
    /**
     * 运行期互斥量。
     */
    protected final Object lock = new Object();
    /**
     * 允许下载的网络类型。
     */
    protected int allowNetworkType = 1;
    /**
     * 下载结果错误类型。
     */
    protected DownloadErrorType downloadErrorType = DownloadErrorType.NO_ERROR;
    /**
     * Null for requests made from a DownloadInfo, which makes onParamCheck do nothing for them.
     */
    @Nullable
    private final Action1<String> paramCheckCallBack;
    /**
     * Plain-text cookie cache; it stays empty until getCookie decrypts the stored user info or
     * setCookie assigns a value.
     */
    @Nullable
    private String cookie;
    /**
     * Fixed at construction, from the slice JSON or from the builder flag; later calls to
     * setSliceInfo do not change it.
     */
    private boolean isSupportParallel;
    /**
     * Defaults to true here, but Builder defaults to false, so built requests hide the
     * notification unless setShowNotification(true) is called.
     */
    private boolean showNotification = true;
    /**
     * Sec-Fetch values live only in memory; the record keeps just a flag saying some were set. A
     * request rebuilt from DownloadInfo therefore has all four null and depends on the defaults.
     */
    @Nullable
    private String secFetchDest;
    @Nullable
    private String secFetchMode;
    @Nullable
    private String secFetchSite;
    @Nullable
    private String secFetchUser;
    /**
     * Plain-text post body cache, filled by the first getPostData call that finds an encrypted
     * body in the record.
     */
    @Nullable
    private String postInfo;
    /**
     * This field and domainUrl are kept only on the request and are not copied into DownloadInfo.
     */
    @Nullable
    private HeadHashInfo apkHeadHashInfo;
    @Nullable
    private String domainUrl;

    /**
     * Only parallel support is derived here, and it is false when the stored slice JSON yields no
     * SliceInfo. The other in-memory fields keep their declared defaults, for example
     * showNotification true and allowNetworkType 1. getSliceInfo is final, so calling it from the
     * constructor cannot reach a subclass override.
     */
    public DownloadRequest(@NonNull DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        paramCheckCallBack = null;
        SliceInfo sliceInfo = getSliceInfo();
        isSupportParallel = sliceInfo != null && sliceInfo.supportParallel;
    }

    /**
     * Builds the new record first, then copies the settings that exist only on the request. The
     * cookie and postInfo caches stay empty, so the first getCookie or getPostData decrypts what
     * buildDownloadInfo encrypted.
     */
    public DownloadRequest(@NonNull Builder builder) {
        downloadInfo = buildDownloadInfo(builder);
        paramCheckCallBack = builder.paramCheckCallBack;
        secFetchDest = builder.secFetchDest;
        secFetchMode = builder.secFetchMode;
        secFetchSite = builder.secFetchSite;
        secFetchUser = builder.secFetchUser;
        allowNetworkType = builder.allowNetworkType;
        downloadErrorType = builder.downloadErrorType;
        showNotification = builder.showNotification;
        isSupportParallel = builder.isSupportParallel;
        apkHeadHashInfo = builder.apkHeadHashInfo;
        domainUrl = builder.domainUrl;
    }

    /**
     * Reads only the builder, not this object's fields, which are still unset when the constructor
     * calls this method.
     */
    private DownloadInfo buildDownloadInfo(Builder builder) {
        DownloadInfo localDownloadInfo = new DownloadInfo();
        // A null or empty requestId gets a random UUID string as its guid, so every built request
        // has an id; a supplied id is used as given, and no uniqueness check is made here.
        if (TextUtils.isEmpty(builder.requestId)) {
            localDownloadInfo.setGuid(UUID.randomUUID().toString());
        } else {
            localDownloadInfo.setGuid(builder.requestId);
        }
        localDownloadInfo.setId(builder.id);
        localDownloadInfo.setUrl(builder.url);
        localDownloadInfo.setTargetPath(builder.filePath);
        localDownloadInfo.setFileName(builder.fileName);
        localDownloadInfo.setContentType(builder.contentType);
        localDownloadInfo.setReferrer(builder.referrer);
        localDownloadInfo.setDownloadLength(builder.downloadLength);
        localDownloadInfo.setTotalLength(builder.totalLength);
        localDownloadInfo.setMimeType(builder.mimeType);
        localDownloadInfo.setStartTime(builder.startTime);
        localDownloadInfo.setState(builder.state);
        localDownloadInfo.setETag(builder.eTag);
        // The post body and the cookie are stored only in encrypted form, the cookie in the
        // user-info field; getPostData and getCookie recover the plain text.
        localDownloadInfo.setPostInfo(KeyStoreEncryptUtils.encrypt("huawei_browser_aes_alias", builder.postInfo));
        localDownloadInfo.setContentType(builder.contentType);
        localDownloadInfo.setUserAgent(builder.userAgent);
        localDownloadInfo.setHttpMethod(builder.httpMethod);
        localDownloadInfo.setUserInfo(KeyStoreEncryptUtils.encrypt("huawei_browser_aes_alias", builder.cookie));
        localDownloadInfo.setStorageType(builder.storageType);
        localDownloadInfo.setContentUri(builder.contentUri);
        // Stored inverted: true becomes 0 and false becomes 1. isCheckServerCert reads 0 back as
        // true, so the builder default of true is persisted as 0.
        localDownloadInfo.setCheckServerCert(builder.checkServerCert ? 0 : 1);
        localDownloadInfo.setSliceInfo(builder.sliceInfo);
        localDownloadInfo.setPkgName(builder.packageName);
        localDownloadInfo.setSource(builder.source);
        localDownloadInfo.setCompleteTime(builder.completeTime);
        localDownloadInfo.setExt1(builder.ext1);
        localDownloadInfo.setAccept(builder.accept);
        localDownloadInfo.setAcceptLanguage(builder.acceptLanguage);
        // The flag is set only when at least one of the four values is non-empty, and the values
        // themselves are not written to the record; when all four are empty, the record's flag is
        // left untouched.
        if (!isSecFetchAllEmpty(builder.secFetchDest, builder.secFetchMode, builder.secFetchSite, builder.secFetchUser)) {
            localDownloadInfo.setUseSecFetch(ENABLE_USE_SEC_FETCH);
        }
        return localDownloadInfo;
    }

    /**
     * 获取下载请求来源列表。
     *
     * @return 不可修改的来源列表
     */
    public static List<Integer> getDownloadRequestSourceList() {
        // Wraps the fixed-size list so that callers cannot replace its elements either.
        return Collections.unmodifiableList(DOWNLOAD_REQUEST_SOURCE_LIST);
    }

    private static boolean isSecFetchAllEmpty(@Nullable String secFetchDest, @Nullable String secFetchMode,
        @Nullable String secFetchSite, @Nullable String secFetchUser) {
        // TextUtils.isEmpty treats null and "" alike, so a field set to "" counts as absent.
        return TextUtils.isEmpty(secFetchDest) && TextUtils.isEmpty(secFetchMode) && TextUtils.isEmpty(secFetchSite)
            && TextUtils.isEmpty(secFetchUser);
    }

    private boolean shouldUseDefaultSecFetch() {
        // True when the record says Sec-Fetch is used but all four in-memory values are empty, as
        // with the DownloadInfo constructor, which sets none of them. Example: flag 1 with no
        // fields gives mode "navigate", site "none", user "?1" and dest null. A builder request
        // with only mode "cors" returns "cors" for mode and null for the other three.
        return isSecFetchAllEmpty(secFetchDest, secFetchMode, secFetchSite, secFetchUser)
            && downloadInfo.getUseSecFetch() == ENABLE_USE_SEC_FETCH;
    }

    /**
     * 是否启用AGD组件。
     *
     * @return 该任务是否启用AGD组件
     */
    public boolean isEnableAgd() {
        return false;
    }

    /**
     * 获取header请求中的accept内容。
     *
     * @return accept内容
     */
    @Nullable
    public String getAccept() {
        return downloadInfo.getAccept();
    }

    /**
     * 获取header请求中的acceptLanguage内容。
     *
     * @return acceptLanguage内容
     */
    @Nullable
    public String getAcceptLanguage() {
        return downloadInfo.getAcceptLanguage();
    }

    /**
     * 获取AllowNetworkType内容
     *
     * @return AllowNetworkType
     */
    public int getAllowNetworkType() {
        return allowNetworkType;
    }

    /**
     * 获取apkHeadHashInfo的值。
     *
     * @return apkHeadHashInfo的值
     */
    @Nullable
    public HeadHashInfo getApkHeadHashInfo() {
        return apkHeadHashInfo;
    }

    /**
     * 获取完成任务时的毫秒数，若为未完成状态，则为0。
     *
     * @return 完成时间毫秒
     */
    public long getCompleteTime() {
        return downloadInfo.getCompleteTime();
    }

    /**
     * 获取contentType的值。
     *
     * @return contentType内容
     */
    @Nullable
    public String getContentType() {
        return downloadInfo.getContentType();
    }

    /**
     * 获取contentUri的值。
     *
     * @return contentUri内容
     */
    @Nullable
    public String getContentUri() {
        return downloadInfo.getContentUri();
    }

    /**
     * 获取cookie内容。
     *
     * @return cookie内容
     */
    public String getCookie() {
        // Returns the cached plain text when present; otherwise it decrypts the stored user info
        // and caches the result. When both are empty it returns "" rather than null. An empty
        // cached value counts as missing, so the record is consulted again on the next call.
        if (!TextUtils.isEmpty(cookie)) {
            return cookie;
        }
        String userInfo = downloadInfo.getUserInfo();
        if (!TextUtils.isEmpty(userInfo)) {
            cookie = KeyStoreEncryptUtils.decrypt("huawei_browser_aes_alias", userInfo);
            return cookie;
        }
        return "";
    }

    /**
     * 获取domain url的值。
     *
     * @return domain url的值
     */
    @Nullable
    public String getDomainUrl() {
        return domainUrl;
    }

    /**
     * 获取已下载字节数。
     *
     * @return 已下载字节数
     */
    public long getDownloadBytes() {
        return downloadInfo.getDownloadLength();
    }

    /**
     * 获取自定义的错误type。
     *
     * @return DownloadErrorType
     */
    public DownloadErrorType getDownloadErrorType() {
        return downloadErrorType;
    }

    /**
     * 获取downloadInfo的值。
     *
     * @return 返回downloadInfo
     */
    public DownloadInfo getDownloadInfo() {
        // Returns the live record, not a copy, so changes made through it are seen by this
        // request's pass-through getters.
        return downloadInfo;
    }

    /**
     * 获取eTag内容。
     */
    @Nullable
    public String getETag() {
        return downloadInfo.getETag();
    }

    /**
     * 获取加密的slice信息。
     *
     * @return 加密的Slice信息
     */
    @Nullable
    public String getEncodedSliceInfo() {
        // Returns the stored JSON string as is; getSliceInfo is the method that parses it.
        return downloadInfo.getSliceInfo();
    }

    /**
     * 获取ext1内容。
     *
     * @return ext1内容
     */
    @Nullable
    public String getExt1() {
        return downloadInfo.getExt1();
    }

    /**
     * 获取文件名。
     *
     * @return 文件名
     */
    @Nullable
    public String getFileName() {
        return downloadInfo.getFileName();
    }

    /**
     * 获取下载文件存放路径。
     *
     * @return 下载文件存放路径
     */
    @Nullable
    public String getFilePath() {
        return downloadInfo.getTargetPath();
    }

    /**
     * 获取http请求方式。
     *
     * @return http请求方式
     */
    @Nullable
    public String getHttpMethod() {
        return downloadInfo.getHttpMethod();
    }

    /**
     * 获取实例ID。
     *
     * @return 实例ID
     */
    public int getId() {
        return downloadInfo.getId();
    }

    /**
     * 获取互斥量。
     *
     * @return 互斥量
     */
    public Object getLock() {
        // Callers use this object for their own synchronized blocks; no method in this class locks
        // on it.
        return lock;
    }

    /**
     * 获取mimeType的值。
     *
     * @return mimeType内容
     */
    @Nullable
    public String getMimeType() {
        return downloadInfo.getMimeType();
    }

    /**
     * 获取暂停原因。
     *
     * @return 暂停原因
     */
    public int getPauseReasonType() {
        return downloadInfo.getPauseReasonType();
    }

    /**
     * 获取post的body。
     *
     * @return post的body
     */
    public String getPostData() {
        // Follows the same decrypt-and-cache steps as getCookie, but reads the encrypted post body
        // and returns "" when none is stored.
        if (!TextUtils.isEmpty(postInfo)) {
            return postInfo;
        }
        // This local shadows the field, so the cache is written through this.postInfo below.
        String postInfo = downloadInfo.getPostInfo();
        if (!TextUtils.isEmpty(postInfo)) {
            this.postInfo = KeyStoreEncryptUtils.decrypt("huawei_browser_aes_alias", postInfo);
            return this.postInfo;
        }
        return "";
    }

    /**
     * 获取进度。
     *
     * @return 进度
     */
    public Progress getProgress() {
        // A total of zero or less is treated as unknown and gives a null max, which makes the
        // Progress indeterminate; the unit is always 0. Example: 300 bytes of unknown size gives
        // Progress(300, null, 0), whose percentage is 100, while 300 of 1200 gives 25.
        return downloadInfo.getTotalLength() <= 0 ? new Progress(downloadInfo.getDownloadLength(), null, 0)
            : new Progress(downloadInfo.getDownloadLength(), downloadInfo.getTotalLength(), 0);
    }

    /**
     * 获取rawContentType的值。
     *
     * @return rawContentType内容
     */
    @Nullable
    public String getRawContentType() {
        return downloadInfo.getRawContentType();
    }

    /**
     * 获取下载任务的referer值。
     *
     * @return referer的值
     */
    @Nullable
    public String getReferrer() {
        return downloadInfo.getReferrer();
    }

    /**
     * 获取下载请求的id。
     *
     * @return 下载请求id
     */
    @Nullable
    public String getRequestId() {
        return downloadInfo.getGuid();
    }

    /**
     * 获取sec fetch dest值。
     *
     * @return sec fetch dest值。
     */
    @Nullable
    public String getSecFetchDest() {
        // shouldUseDefaultSecFetch is checked on every call. Because the dest default is null,
        // this getter returns null both when defaults apply and when nothing was set.
        if (shouldUseDefaultSecFetch()) {
            return DEFAULT_SEC_FETCH_DEST;
        }
        return secFetchDest;
    }

    /**
     * 获取sec fetch mode值。
     *
     * @return sec fetch mode值。
     */
    @Nullable
    public String getSecFetchMode() {
        // The defaults apply as a set: the four getters return either all four defaults or all
        // four stored values, never a mix.
        if (shouldUseDefaultSecFetch()) {
            return DEFAULT_SEC_FETCH_MODE;
        }
        return secFetchMode;
    }

    /**
     * 获取sec fetch site值。
     *
     * @return sec fetch site值。
     */
    @Nullable
    public String getSecFetchSite() {
        if (shouldUseDefaultSecFetch()) {
            return DEFAULT_SEC_FETCH_SITE;
        }
        return secFetchSite;
    }

    /**
     * 获取sec fetch user值。
     *
     * @return sec fetch user值。
     */
    @Nullable
    public String getSecFetchUser() {
        if (shouldUseDefaultSecFetch()) {
            return DEFAULT_SEC_FETCH_USER;
        }
        return secFetchUser;
    }

    /**
     * 获取切片信息。
     *
     * @return 切片信息
     */
    @Nullable
    public final SliceInfo getSliceInfo() {
        // Parses the stored JSON through GsonUtils on each call. Changes to the returned object
        // are not stored unless it is passed back through setSliceInfo.
        return GsonUtils.instance().fromJson(downloadInfo.getSliceInfo(), SliceInfo.class);
    }

    /**
     * 获取内容源头。
     *
     * @return 下载的内容的source
     */
    public int getSource() {
        return downloadInfo.getSource();
    }

    /**
     * 获取开始下载时的毫秒数。
     *
     * @return 开始下载时间毫秒
     */
    public long getStartTime() {
        return downloadInfo.getStartTime();
    }

    /**
     * 获取下载任务状态。
     *
     * @return 下载任务状态
     */
    public int getState() {
        return downloadInfo.getState();
    }

    /**
     * 获取保存类型。
     *
     * @return 保存类型
     */
    public int getStorageType() {
        return downloadInfo.getStorageType();
    }

    /**
     * 获取文件大小。
     *
     * @return 文件大小
     */
    public long getTotalLength() {
        return downloadInfo.getTotalLength();
    }

    /**
     * 获取downloadInfo的Url内容
     *
     * @return 下载的url
     */
    @Nullable
    public String getUrl() {
        return downloadInfo.getUrl();
    }

    /**
     * 获取userAgent的值。
     *
     * @return userAgent的值
     */
    @Nullable
    public String getUserAgent() {
        return downloadInfo.getUserAgent();
    }

    /**
     * 判断downloadRequest的checkServerCert是否为true
     *
     * @return checkServerCert
     */
    public boolean isCheckServerCert() {
        // A stored 0 means verification is on, matching the inverted encoding written by
        // buildDownloadInfo.
        return downloadInfo.getCheckServerCert() == 0;
    }

    /**
     * 判断是否为post请求。
     *
     * @return true为post请求。
     */
    public boolean isPostRequest() {
        // The comparison ignores case, so "post" also counts; a null method gives false.
        return HTTP_POST_METHOD.equalsIgnoreCase(downloadInfo.getHttpMethod());
    }

    /**
     * 是否需要支持分片下载。
     *
     * @return true为支持分片下载
     */
    public boolean isSupportParallel() {
        // Reports the value fixed at construction, not one recomputed from the current slice info.
        return isSupportParallel;
    }

    /**
     * 在分片下载过程中检测到不允许分片下载时, 通过该回调获得实际参数
     *
     * @param value 实际参数
     */
    public void onParamCheck(@NonNull String value) {
        // Forwards to the callback given to the builder and does nothing when there is none, which
        // includes every request made from a DownloadInfo.
        if (paramCheckCallBack != null) {
            paramCheckCallBack.call(value);
        }
    }

    /**
     * 设置downloadRequest的AllowNetworkType的内容
     *
     * @param downloadConfigAllowNetworkType 允许下载的网络类型
     */
    public void setAllowNetworkType(int downloadConfigAllowNetworkType) {
        allowNetworkType = downloadConfigAllowNetworkType;
    }

    /**
     * 设置apkHeadHashInfo的值。
     *
     * @param headHashInfo apk的头信息
     */
    public void setApkHeadHashInfo(@Nullable HeadHashInfo headHashInfo) {
        apkHeadHashInfo = headHashInfo;
    }

    /**
     * 当任务完成时，设定完成任务时的毫秒数。
     *
     * @param completeTime 完成时间毫秒
     */
    public void setCompleteTime(long completeTime) {
        downloadInfo.setCompleteTime(completeTime);
    }

    /**
     * 设置contentUri的值。
     *
     * @param contentUri contentUri内容
     */
    public void setContentUri(String contentUri) {
        downloadInfo.setContentUri(contentUri);
    }

    /**
     * 设置cookie。
     *
     * @param cookie cookie内容
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
        // Updates the cache and the encrypted record together, so getCookie and the stored user
        // info agree.
        downloadInfo.setUserInfo(KeyStoreEncryptUtils.encrypt("huawei_browser_aes_alias", cookie));
    }

    /**
     * 设置domain url的值。
     *
     * @param domainUrl domain url的值
     */
    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    /**
     * 设置已下载字节数。
     *
     * @param downloadBytes 已下载字节数
     */
    public void setDownloadBytes(long downloadBytes) {
        downloadInfo.setDownloadLength(downloadBytes);
    }

    /**
     * 设置错误type。
     *
     * @param errorType {@link DownloadErrorType}
     */
    public void setDownloadErrorType(DownloadErrorType errorType) {
        downloadErrorType = errorType;
    }

    /**
     * 设置eTag内容。
     */
    public void setETag(@Nullable String eTag) {
        downloadInfo.setETag(eTag);
    }

    /**
     * 设置ext1内容。
     *
     * @param ext1 ext1内容
     */
    public void setExt1(String ext1) {
        downloadInfo.setExt1(ext1);
    }

    /**
     * 设置文件名。
     *
     * @param fileName 文件名
     */
    public void setFileName(String fileName) {
        downloadInfo.setFileName(fileName);
    }

    /**
     * 设置下载文件存放路径。
     *
     * @param filePath 下载文件存放路径
     */
    public void setFilePath(String filePath) {
        downloadInfo.setTargetPath(filePath);
    }

    /**
     * 设置实例ID。
     *
     * @param id 实例ID
     */
    public void setId(int id) {
        downloadInfo.setId(id);
    }

    /**
     * 设置暂停原因。
     *
     * @param pauseReasonType 暂停原因
     */
    public void setPauseReasonType(int pauseReasonType) {
        downloadInfo.setPauseReasonType(pauseReasonType);
    }

    /**
     * 设置rawContentType的值。
     *
     * @param rawContentType rawContentType内容
     */
    public void setRawContentType(String rawContentType) {
        downloadInfo.setRawContentType(rawContentType);
    }

    /**
     * 设置下载请求的id。
     *
     * @param requestId 下载请求的id。
     */
    public void setRequestId(String requestId) {
        downloadInfo.setGuid(requestId);
    }

    /**
     * 是否展示通知栏。
     *
     * @param showNotification boolean
     */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /**
     * 设置slice信息。
     *
     * @param sliceInfo slice信息
     */
    public void setSliceInfo(@NonNull SliceInfo sliceInfo) {
        // Serializes the object to JSON for the record; isSupportParallel is not recomputed from
        // it.
        downloadInfo.setSliceInfo(GsonUtils.instance().toJson(sliceInfo));
    }

    /**
     * 设置内容源头，表明该条下载是来自哪一个源头。
     *
     * @param source 内容的Source
     */
    public void setSource(int source) {
        downloadInfo.setSource(source);
    }

    /**
     * 设置下载开始时间。
     *
     * @param startTime 下载开始时间
     */
    public void setStartTime(long startTime) {
        downloadInfo.setStartTime(startTime);
    }

    /**
     * 设置下载状态。
     *
     * @param state 下载状态
     */
    public void setState(int state) {
        downloadInfo.setState(state);
        // COMPLETE or FAILED stamps the completion time with the current clock and overwrites any
        // earlier value. Other states leave it unchanged, so a task moved back to running keeps
        // its old time.
        if (state == DownloadState.COMPLETE || state == DownloadState.FAILED) {
            downloadInfo.setCompleteTime(System.currentTimeMillis());
        }
    }

    /**
     * 设置保存类型。
     *
     * @param storageType 保存类型
     */
    public void setStorageType(int storageType) {
        downloadInfo.setStorageType(storageType);
    }

    /**
     * 设置下载文件大小。
     *
     * @param totalLength 下载文件大小
     */
    public void setTotalLength(long totalLength) {
        downloadInfo.setTotalLength(totalLength);
    }

    /**
     * 设置downloadInfo的Url
     *
     * @param url 下载url
     */
    public void setUrl(String url) {
        downloadInfo.setUrl(url);
    }

    /**
     * 是否展示通知栏。
     *
     * @return boolean
     */
    public boolean showNotification() {
        return showNotification;
    }

    /**
     * 下载请求Builder内部类。
     */
    @SuppressWarnings("NullableProblems")
    public static class Builder {
        /**
         * Network type 1 and no error match the request's own defaults, but showNotification
         * defaults to false here.
         */
        protected int allowNetworkType = 1;
        protected DownloadErrorType downloadErrorType = DownloadErrorType.NO_ERROR;
        protected boolean showNotification = false;
        protected int id;
        @Nullable
        protected String eTag;
        @Nullable
        protected String requestId;
        @Nullable
        protected String url;
        @Nullable
        protected String filePath;
        @Nullable
        protected String fileName;
        @Nullable
        protected String contentType;
        @Nullable
        protected String referrer;
        @Nullable
        protected String ext1;
        @Nullable
        protected String mimeType;
        @Nullable
        protected String userAgent;
        @Nullable
        protected String httpMethod;
        @Nullable
        protected String cookie;
        /**
         * Verification defaults to on; buildDownloadInfo stores this flag inverted.
         */
        protected boolean checkServerCert = true;
        @Nullable
        protected String postInfo;
        protected long totalLength;
        protected long completeTime;
        protected long downloadLength;
        protected int state;
        protected long startTime;
        protected int source;
        protected int progress;
        protected int storageType;
        @Nullable
        protected String contentUri;
        protected boolean isSupportParallel;
        @Nullable
        protected String sliceInfo;
        @Nullable
        protected String accept;
        @Nullable
        private String acceptLanguage;
        @Nullable
        protected String packageName;
        @Nullable
        protected String secFetchDest;
        @Nullable
        protected String secFetchMode;
        @Nullable
        protected String secFetchSite;
        @Nullable
        protected String secFetchUser;
        @Nullable
        private Action1<String> paramCheckCallBack;
        @Nullable
        private HeadHashInfo apkHeadHashInfo;
        @Nullable
        private String domainUrl;

        /**
         * DownloadRequest Builder的构造方法。
         *
         * @param source source
         */
        public Builder(int source) {
            // Setting the source here only starts it off; a later setSource call replaces it.
            this.source = source;
        }

        /**
         * 获取一个新的DownloadRequest对象。
         *
         * @return 下载任务的request
         */
        public DownloadRequest build() {
            // Each call makes a new request and a new record; when no requestId was set, each one
            // gets a different random guid.
            return new DownloadRequest(this);
        }

        /**
         * 获取自定义的错误type。
         *
         * @return DownloadErrorType
         */
        public DownloadErrorType getDownloadErrorType() {
            return downloadErrorType;
        }

        /**
         * 获取进度。
         *
         * @return 进度
         */
        public int getProcess() {
            return progress;
        }

        /**
         * 设置accept内容。
         */
        public Builder setAccept(String accept) {
            this.accept = accept;
            return this;
        }

        /**
         * 设置acceptLanguage内容。
         */
        public Builder setAcceptLanguage(String acceptLanguage) {
            this.acceptLanguage = acceptLanguage;
            return this;
        }

        /**
         * 设置允许下载的网络类型。
         *
         * @param allowNetworkType 允许下载的网络类型
         * @return 当前对象
         */
        public Builder setAllowNetworkType(int allowNetworkType) {
            this.allowNetworkType = allowNetworkType;
            return this;
        }

        /**
         * 设置head文件hash信息。
         *
         * @param apkHeadHashInfo head文件hash信息
         * @return {@link Builder}
         */
        public Builder setApkHeadHashInfo(@Nullable HeadHashInfo apkHeadHashInfo) {
            this.apkHeadHashInfo = apkHeadHashInfo;
            return this;
        }

        /**
         * 设置是否校验证书。
         *
         * @param checkServerCert 是否校验证书。true校验证书
         * @return this
         */
        public Builder setCheckServerCert(boolean checkServerCert) {
            this.checkServerCert = checkServerCert;
            return this;
        }

        /**
         * 设置完成任务时的毫秒数。
         *
         * @param completeTime 完成时间毫秒
         * @return 当前对象
         */
        public Builder setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
            return this;
        }

        /**
         * 设置contentType内容。
         *
         * @param contentType contentType内容
         * @return this
         */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * 设置contentUri内容。
         *
         * @param contentUri contentUri内容
         * @return this
         */
        public Builder setContentUri(String contentUri) {
            this.contentUri = contentUri;
            return this;
        }

        /**
         * 设置cookie内容。
         *
         * @param cookie ck内容
         * @return this
         */
        public Builder setCookie(String cookie) {
            // Held as plain text in the builder; build stores it encrypted as the record's user
            // info.
            this.cookie = cookie;
            return this;
        }

        /**
         * 设置Domain url内容。
         *
         * @param domainUrl 域名url
         * @return {@link Builder}
         */
        public Builder setDomainUrl(@Nullable String domainUrl) {
            this.domainUrl = domainUrl;
            return this;
        }

        /**
         * 设置自定义错误类型。
         *
         * @param errorType {@link DownloadErrorType}
         * @return 当前对象
         */
        public Builder setDownloadErrorType(DownloadErrorType errorType) {
            downloadErrorType = errorType;
            return this;
        }

        /**
         * 设置已下载字节数。
         *
         * @param downloadLength 已下载字节数
         * @return 当前对象
         */
        public Builder setDownloadLength(long downloadLength) {
            this.downloadLength = downloadLength;
            return this;
        }

        /**
         * 设置eTag内容。
         *
         * @param eTag eTag内容
         * @return this
         */
        public Builder setETag(String eTag) {
            this.eTag = eTag;
            return this;
        }

        /**
         * 设置ext1内容。
         *
         * @param ext1 ext1内容
         * @return this
         */
        public Builder setExt1(String ext1) {
            this.ext1 = ext1;
            return this;
        }

        /**
         * 设置文件名。
         *
         * @param fileName 文件名
         * @return 返回Builder对象
         */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * 设置下载文件存放路径。
         *
         * @param filePath 下载文件存放路径
         * @return 返回Builder对象
         */
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * 设置http请求方式。
         *
         * @param httpMethod http请求方式
         */
        public Builder setHttpMethod(String httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        /**
         * 设置实例编号。
         *
         * @param id 实例编号
         * @return 返回Builder对象
         */
        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * 设置mimeType内容。
         *
         * @param mimeType mimeType内容
         * @return this
         */
        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * 设置包名。
         *
         * @param packageName 包名
         * @return this
         */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * 设置下载时入参的回调
         *
         * @param paramCheckCallBack 回调参数
         * @return this
         */
        public Builder setParamCheckCallBack(@Nullable Action1<String> paramCheckCallBack) {
            this.paramCheckCallBack = paramCheckCallBack;
            return this;
        }

        /**
         * 设置post body。
         *
         * @param postInfo post info
         * @return 返回Builder对象
         */
        public Builder setPostInfo(String postInfo) {
            // Held as plain text in the builder; build encrypts it before it reaches the record.
            this.postInfo = postInfo;
            return this;
        }

        /**
         * 设置进度。
         *
         * @param progress 进度
         * @return 返回Builder对象
         */
        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * 设置referrer内容。
         *
         * @param referrer | referrer内容
         * @return this
         */
        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        /**
         * 设置requestId内容。
         *
         * @param requestId requestId内容
         * @return 此对象
         */
        public Builder setRequestId(String requestId) {
            // If this is left null or empty, build assigns a random UUID instead.
            this.requestId = requestId;
            return this;
        }

        /**
         * 设置sec fetch dest内容。
         *
         * @param secFetchDest sec fetch dest内容
         * @return this
         */
        public Builder setSecFetchDest(String secFetchDest) {
            // Setting any of the four Sec-Fetch values marks the record for Sec-Fetch use when the
            // request is built.
            this.secFetchDest = secFetchDest;
            return this;
        }

        /**
         * 设置sec fetch mode内容。
         *
         * @param secFetchMode sec fetch mode内容
         * @return this
         */
        public Builder setSecFetchMode(String secFetchMode) {
            this.secFetchMode = secFetchMode;
            return this;
        }

        /**
         * 设置sec fetch site内容。
         *
         * @param secFetchSite sec fetch site内容
         * @return this
         */
        public Builder setSecFetchSite(String secFetchSite) {
            this.secFetchSite = secFetchSite;
            return this;
        }

        /**
         * 设置sec fetch user内容。
         *
         * @param secFetchUser sec fetch user内容
         * @return this
         */
        public Builder setSecFetchUser(String secFetchUser) {
            this.secFetchUser = secFetchUser;
            return this;
        }

        /**
         * 是否展示通知栏。
         *
         * @param showNotification boolean
         * @return 当前builder
         */
        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        /**
         * 设置slice信息。
         *
         * @param sliceInfo slice信息
         * @return 此对象
         */
        public Builder setSliceInfo(String sliceInfo) {
            // Expects the JSON form that getSliceInfo parses; build stores it as given without
            // checking it.
            this.sliceInfo = sliceInfo;
            return this;
        }

        /**
         * 设置当前下载请求的来源。
         *
         * @param source 下载请求的来源
         * @return 返回Builder对象
         */
        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        /**
         * 设置开始下载时间。
         *
         * @param startTime 开始下载时间
         * @return 当前对象
         */
        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * 设置下载线程状态。
         *
         * @param state {@link DownloadState}
         * @return 当前对象
         */
        public Builder setState(int state) {
            this.state = state;
            // Sets completeTime to now for COMPLETE or FAILED, so the order of this call and
            // setCompleteTime matters: whichever runs last decides the value.
            if (state == DownloadState.COMPLETE || state == DownloadState.FAILED) {
                this.completeTime = System.currentTimeMillis();
            }
            return this;
        }

        /**
         * 设置保存类型。
         */
        public Builder setStorageType(int storageType) {
            this.storageType = storageType;
            return this;
        }

        /**
         * 设置是否支持分片下载。
         */
        public Builder setSupportParallel(boolean supportParallel) {
            // Copied straight to the request; build does not check it against the slice JSON given
            // to setSliceInfo.
            this.isSupportParallel = supportParallel;
            return this;
        }

        /**
         * 设置文件大小。
         *
         * @param totalLength 文件大小
         * @return 返回Builder对象
         */
        public Builder setTotalLength(long totalLength) {
            this.totalLength = totalLength;
            return this;
        }

        /**
         * 设置下载url。
         *
         * @param url 下载url
         * @return 返回Builder对象
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置userAgent内容。
         *
         * @param userAgent userAgent内容
         */
        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
