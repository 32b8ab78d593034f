/*
 * Sends agreement queries, sign reports and revocations to a remote agreement service, and caches
 * what comes back. Each call builds a Gson JSON body from the current country and language. The
 * user calls wrap that body, with a method name and an access token, into a form-encoded string
 * posted to getUserUrl; version lookups post the raw JSON to the common user URL instead. A
 * response counts only when its body exists and its error code is 0. Protocol versions are cached
 * in preferences through AgreementSpHelper, and sign states become AgreementSign rows that share
 * one save time.
 */
package com.huawei.browser.agreement.common.server;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.browser.impl.AgreementSignMgrImpl;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.configserver.CustomConfigServerClient;
import com.huawei.browser.consent.ConsentClientManager;
import com.huawei.browser.database.entities.AgreementSign;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.agreement.AgreementDbHelper;
import app.agreement.AgreementHistoryReport;
import app.agreement.AgreementSpHelper;

import agreement.AgreementInfo;
import agreement.ErrorResult;
import agreement.QuerySignRequest;
import agreement.QuerySignResponse;
import agreement.QueryVersionRequest;
import agreement.QueryVersionResponse;
import agreement.ReportSignRequest;
import agreement.RevokeInfo;
import agreement.RevokeRequest;
import agreement.SignInfo;
import agreement.UserSignatureStatus;
import agreement.VersionInfo;

/**
 * Agreement Server
 *
 */
public class AgreementServer {
    /**
     * 资讯授权协议类型
     */
    public static final int NEWS_FEED_PROTOCOL_TYPE = 214;

    /**
     * getSignProtocolType returns this value in a normal build and the next constant in a
     * cross-package build.
     */
    private static final int SIGN_PROTOCOL_TYPE_A = 129;

    private static final int SIGN_PROTOCOL_TYPE_B = 481;

    /**
     * getSignAppId returns this value in a normal build and the next constant in a cross-package
     * build.
     */
    private static final int APP_ID_NORMAL = 10016;

    private static final int APP_ID_CROSS_PACKAGE = 10241;

    private static final String TAG = "AgreementServer";

    /**
     * sign server time out
     */
    private static final int SIGN_TIMEOUT_MS = 3000;

    /**
     * The three keys below name the form fields that encodeTmsParams builds, in the order nsp_svc,
     * access_token, request.
     */
    private static final String ACCESS_TOKEN_KEY = "access_token";

    private static final String REQUEST_KEY = "request";

    private static final String NSP_SVC_KEY = "nsp_svc";

    /**
     * These method names go into the nsp_svc field and select the server operation for query, sign
     * and revoke-all calls.
     */
    private static final String QUERY_METHOD = "as.user.query";

    private static final String SIGN_METHOD = "as.user.sign";

    private static final String REVOKE_ALL_METHOD = "as.user.revokeAll";

    /**
     * Turns each server sign status into an AgreementSign row. Every row from one converter
     * carries the timestamp given at construction, so a batch saved from one query has a single
     * save time.
     */
    private static final class SignInfoConverter
            implements Function<UserSignatureStatus, AgreementSign> {
        private long saveTimeStamp;

        SignInfoConverter(long time) {
            saveTimeStamp = time;
        }

        @Override
        public AgreementSign apply(UserSignatureStatus userSignatureStatus) {
            return new AgreementSign(userSignatureStatus, saveTimeStamp);
        }
    }

    @Nullable
    private static String buildQueryBody() {
        // Asks about the same three agreement types that getProtocolInfo asks versions for: the
        // app id, the sign protocol type and the news feed type, all for the current country.
        String country = AgreementUtil.getCountry2();
        final List<AgreementInfo> agreementInfoList = Arrays
                .asList(new AgreementInfo(getSignAppId(), country),
                        new AgreementInfo(getSignProtocolType(), country),
                        new AgreementInfo(NEWS_FEED_PROTOCOL_TYPE, country));
        QuerySignRequest querySignRequest = new QuerySignRequest(agreementInfoList);
        return GsonUtils.instance().toJson(querySignRequest);
    }

    @Nullable
    private static String buildSignRequest(final boolean isSign, final int operationSrc) {
        String language = AgreementUtil.getLanguage2();
        String country = AgreementUtil.getCountry2();
        final List<SignInfo> signInfoList = new ArrayList<>();
        final String clientVersion = ConsentClientManager.getInstance().getClientVersion();
        // A pending privacy sign change takes precedence over operationSrc and sends only the app
        // id entry. The flag is cleared as soon as the body is built, before any response arrives.
        if (AgreementSignMgrImpl.getInstance().isPrivacySignStateChanged()) {
            signInfoList.add(new SignInfo(getSignAppId(), country, language, isSign));
            AgreementSignMgrImpl.getInstance().setPrivacySignStateChanged(false);
        } else if (operationSrc == 0x00) {
            signInfoList.add(new SignInfo(getSignProtocolType(), country, language, isSign));
        } else if (operationSrc == 0x01) {
            signInfoList.add(new SignInfo(getSignProtocolType(), country, language, isSign));
            signInfoList.add(new SignInfo(getSignAppId(), country, language, isSign));
        }
        ReportSignRequest reportSignRequest = new ReportSignRequest(signInfoList, clientVersion);
        return GsonUtils.instance().toJson(reportSignRequest);
    }

    @Nullable
    private static String buildNewsFeedSignRequest(final boolean isSign) {
        String language = AgreementUtil.getLanguage2();
        String country = AgreementUtil.getCountry2();
        String clientVersion = ConsentClientManager.getInstance().getClientVersion();
        final SignInfo signInfo = new SignInfo(NEWS_FEED_PROTOCOL_TYPE, country, language, isSign);
        // Only one entry is ever added; the capacity of 10 only sizes the backing array.
        final List<SignInfo> signInfoList = new ArrayList<>(10);
        signInfoList.add(signInfo);
        final ReportSignRequest reportSignRequest = new ReportSignRequest(signInfoList, clientVersion);
        return GsonUtils.instance().toJson(reportSignRequest);
    }

    @Nullable
    private static String buildRevokeRequest() {
        String language = AgreementUtil.getLanguage2();
        String country = AgreementUtil.getCountry2();
        // The revoke-all request names only the app id for the current country and language.
        final List<RevokeInfo> revokeInfoList = Collections.singletonList(
                new RevokeInfo(getSignAppId(), country, language));
        final RevokeRequest revokeRequest = new RevokeRequest(revokeInfoList);
        return GsonUtils.instance().toJson(revokeRequest);
    }

    private static boolean checkSignResponse(
            CustomConfigServerClient.ConfigResponse<AgreementResponse> response) {
        // A missing body or a nonzero error code fails the report. A null sign info list is only
        // logged and still counts as success.
        AgreementResponse agreementResponse = response.getBody();
        if (agreementResponse == null) {
            Logger.errorLog(TAG, "Report sign error! Response is null!");
            return false;
        }
        if (agreementResponse.getErrorCode() != 0) {
            Logger.errorLog(TAG, "Report result is error. ErrorCode: "
                    + agreementResponse.getErrorCode());
            return false;
        }
        final List<SignInfo> signInfoList = agreementResponse.getSignInfos();
        if (signInfoList == null) {
            Logger.infoLog(TAG, "Response's SignInfos is null");
        }
        return true;
    }

    @Nullable
    private static String encodeTmsParams(String nspSvc, String accessToken,
            @Nullable String request) {
        final List<Pair<String, String>> paramPairs = new ArrayList<>();
        paramPairs.add(new Pair(NSP_SVC_KEY, nspSvc));
        paramPairs.add(new Pair(ACCESS_TOKEN_KEY, accessToken));
        // The request value may be null here and is passed unchanged to buildQueryString.
        paramPairs.add(new Pair(REQUEST_KEY, request));
        try {
            return UrlUtils.buildQueryString(paramPairs);
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(TAG,
                    "handle UnsupportedEncodingException in encodeTmsParams: " + e.getMessage());
        }

        // Null here means encoding failed. Every caller checks for it and returns without
        // contacting the server.
        return null;
    }

    /**
     * Get the app agreement type, which differs for cross-package builds
     *
     * @return app agreement type
     */
    public static int getSignAppId() {
        // Example: a cross-package build gets 10241 and any other build gets 10016.
        // getSignProtocolType makes the same check, so the two values always switch together.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return APP_ID_CROSS_PACKAGE;
        }
        return APP_ID_NORMAL;
    }

    /**
     * Get sign_type
     *
     * @return sign protocol type, which differs for cross-package builds
     */
    public static int getSignProtocolType() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return SIGN_PROTOCOL_TYPE_B;
        }
        return SIGN_PROTOCOL_TYPE_A;
    }

    /**
     * get protocol latest version by protocol type
     *
     * @param protocolType protocol type
     * @param isForce      whether to query the server instead of the cached info
     * @return latest version of the protocol, or null
     */
    @Nullable
    public static String getProtocolVersion(final int protocolType, final boolean isForce) {
        // With isForce false, a version response cached in preferences is reused, and only a cache
        // miss reaches the server.
        QueryVersionResponse response = getProtocolInfo(isForce);
        if (response == null) {
            Logger.warnLog(TAG, "Protocol info is null.");
            return null;
        }
        List<VersionInfo> versionInfoList = response.getVersionInfo();
        if (versionInfoList == null || ListUtil.isEmpty(versionInfoList)) {
            Logger.warnLog(TAG, "Protocol list is null.");
            return null;
        }
        // Returns the first non-null entry whose type matches, as a string; for example, latest
        // version 3 for type 214 gives "3". Null is returned when nothing matches.
        for (VersionInfo protocol : versionInfoList) {
            if (protocol != null && protocol.getAgrType() == protocolType) {
                return String.valueOf(protocol.getLatestVersion());
            }
        }
        return null;
    }

    @Nullable
    private static QuerySignResponse querySignResponseFromTms(String accessToken,
            @Nullable String requestStr) {
        Logger.infoLog(TAG, "getSignResponseFromTMS Begin");
        Context appCtx = AppContextHolder.getAppContext();
        // The query reaches the user URL as a form-encoded body carrying the as.user.query method
        // name and the caller's token.
        String encodeTmsParams = encodeTmsParams(QUERY_METHOD, accessToken, requestStr);
        if (encodeTmsParams == null) {
            Logger.errorLog(TAG, "encode params failed");
            return null;
        }
        CustomConfigServerClient.ConfigResponse<QuerySignResponse> configResponse = CustomConfigServerClient
                .request(appCtx, getUserUrl(), encodeTmsParams,
                        "application/x-www-form-urlencoded; charset=UTF-8",
                        QuerySignResponse.class);
        QuerySignResponse response = configResponse.getBody();
        // A missing body or a missing sign info list fails the query before the error code is even
        // checked.
        if (response == null || response.getSignInfo() == null) {
            Logger.errorLog(TAG, "getSignResponseFromTMS(), Agreement from TMS is null!");
            return null;
        }
        if (response.getErrorCode() != 0) {
            Logger.errorLog(TAG, "getSignResponseFromTMS(), Query result is error. ErrorCode: "
                    + response.getErrorCode());
            return null;
        }
        List<UserSignatureStatus> signInfoList = response.getSignInfo();
        // An empty list is only logged, and the response is still returned to the caller.
        if (signInfoList.size() <= 0) {
            Logger.infoLog(TAG, "getSignResponseFromTMS(), signInfos's size <= 0");
        }
        return response;
    }

    private static String getCommonUserUrl() {
        // Both URLs start from the service base that ServiceLocationManager supplies. This one
        // serves only the version query, while getUserUrl serves query, sign and revoke.
        return ServiceLocationManager.getInstance().getServiceCodeN()
                + "/agreementservice/common/user";
    }

    /**
     * Get user url
     *
     * @return agreement user service url
     */
    public static String getUserUrl() {
        return ServiceLocationManager.getInstance().getServiceCodeN()
                + "/agreementservice/user";
    }

    /**
     * Get Agreement version
     *
     * @param isForce whether to query the server instead of the cached info
     * @return protocol version response, or null
     */
    @Nullable
    public static QueryVersionResponse getProtocolInfo(boolean isForce) {
        // A cache hit in preferences skips the network unless isForce is set.
        if (!isForce) {
            QueryVersionResponse response = AgreementSpHelper.getLatestVersionResponse();
            if (response != null) {
                Logger.infoLog(TAG, "Protocol info in sp is valid. use it.");
                return response;
            }
            Logger.infoLog(TAG, "Protocol info in sp is not valid,will query from TMS");
        }

        // The request holds three entries for one country, in the order app id, sign protocol
        // type, news feed type.
        String country = AgreementUtil.getCountry2();
        AgreementInfo agreementInfo = new AgreementInfo(getSignAppId(), country);
        AgreementInfo signProtocolType = new AgreementInfo(getSignProtocolType(), country);
        AgreementInfo groupCode = new AgreementInfo(NEWS_FEED_PROTOCOL_TYPE, country);
        List<AgreementInfo> agreementInfoList = new ArrayList<AgreementInfo>();
        agreementInfoList.add(agreementInfo);
        agreementInfoList.add(signProtocolType);
        agreementInfoList.add(groupCode);
        QueryVersionRequest request = new QueryVersionRequest(agreementInfoList);
        return queryProtocolVersion(AppContextHolder.getAppContext(), request);
    }

    @Nullable
    private static QueryVersionResponse queryProtocolVersion(Context context,
            QueryVersionRequest request) {
        Logger.infoLog(TAG, "queryProtocolVersionResponse Begin");
        // Unlike the user calls, the version query sends the request JSON directly with a JSON
        // content type, and it carries no method name or access token.
        String encodeTmsParams = GsonUtils.instance().toJson(request);
        CustomConfigServerClient.ConfigResponse<QueryVersionResponse> configResponse =
                CustomConfigServerClient.request(context,
                        getCommonUserUrl() + "/getVersion", encodeTmsParams,
                        "application/json; charset=UTF-8", QueryVersionResponse.class);
        QueryVersionResponse response = configResponse.getBody();
        // A nonzero error code is handled exactly like a missing body.
        if (response == null || response.getErrorCode() != 0) {
            Logger.errorLog(TAG, "report version infos error, null rsp body");
            return null;
        }

        List<VersionInfo> downgradeVersionInfos = response.getVersionInfo();
        if (downgradeVersionInfos == null || downgradeVersionInfos.size() <= 0) {
            Logger.errorLog(TAG, "report version infos error, null version info");
            return null;
        }
        // Only a successful response with a nonempty version list is written to the cache, so a
        // failed query never replaces the stored versions.
        AgreementSpHelper.updateLatestVersionInfos(response);
        return response;
    }

    /**
     * query sign infos
     *
     * @param accessToken accessToken
     * @return list of AgreementSign
     */
    @Nullable
    public static List<AgreementSign> querySignInfos(String accessToken) {
        String requestBody = buildQueryBody();
        QuerySignResponse response = querySignResponseFromTms(accessToken, requestBody);
        if (response == null) {
            return null;
        }
        // Each successful query stores the grow-up sign indication in browser preferences before
        // the sign states are converted.
        long growupSignBody = response.getGrowUpSignIndication();
        BrowserPreferenceManager.getInstance().setGrowUpSignIndication(growupSignBody);
        Logger.infoLog(TAG, " GrowUpSignIndication " + growupSignBody);
        // One wall-clock time is read for the whole batch, so all converted rows share it.
        long saveTimeStamp = System.currentTimeMillis();
        return FuncUtil.map(response.getSignInfo(), new SignInfoConverter(saveTimeStamp), true);
    }

    /**
     * reportNewsFeedSign
     *
     * @param context     context
     * @param accessToken accessToken
     * @param isSign      isSign
     * @return true if report news feed sign info success
     */
    public static boolean reportNewsFeedSign(Context context, String accessToken,
            final boolean isSign) {
        Logger.infoLog(TAG,
                "reportNewsFeedSignToTMS(), Report SignInfo to TMS server , isAgree is  : "
                        + isSign);
        // The report carries a single entry, for the news feed type 214.
        String requestBody = buildNewsFeedSignRequest(isSign);
        String encodeTmsParams = encodeTmsParams(SIGN_METHOD, accessToken, requestBody);
        if (encodeTmsParams == null) {
            Logger.errorLog(TAG, "encode params failed");
            return false;
        }
        CustomConfigServerClient.ConfigResponse<AgreementResponse> httpResponse = CustomConfigServerClient
                .request(context, getUserUrl(), encodeTmsParams,
                        "application/x-www-form-urlencoded; charset=UTF-8",
                        AgreementResponse.class);
        if (!checkSignResponse(httpResponse)) {
            return false;
        }
        Logger.infoLog(TAG,
                "reportNewsFeedSignToTMS() , Cache the latest result to local DB.");
        // After a successful report, the sign states are queried again with the same token and
        // handed to AgreementDbHelper. The method returns true whatever that second query yields.
        AgreementDbHelper.deleteAndSaveSignInfo(querySignInfos(accessToken));
        return true;
    }

    /**
     * Report sign infos
     *
     * @param context      context
     * @param accessToken  accessToken
     * @param isSign       isSign
     * @param operationSrc signing source
     * @return if report sign success
     */
    public static boolean reportSign(Context context, String accessToken,
            final boolean isSign, final int operationSrc) {
        Logger.infoLog(TAG, "reportSignToTMS(), Report SignInfo to TMS server , isAgree is  : "
                + isSign);
        // The body depends on the pending privacy flag and on operationSrc, as buildSignRequest
        // decides.
        String requestBody = buildSignRequest(isSign, operationSrc);
        String encodeTmsParams = encodeTmsParams(SIGN_METHOD, accessToken, requestBody);
        if (encodeTmsParams == null) {
            Logger.errorLog(TAG, "encode params failed");
            return false;
        }
        CustomConfigServerClient.ConfigResponse<AgreementResponse> httpResponse;
        // Agreeing uses the client's default request and then reports agreement history.
        // Disagreeing uses requestWithTimeout with SIGN_TIMEOUT_MS, 3000 ms, and reports no
        // history.
        if (isSign) {
            httpResponse = CustomConfigServerClient.request(context, getUserUrl(), encodeTmsParams,
                    "application/x-www-form-urlencoded; charset=UTF-8", AgreementResponse.class);

            // Runs before the response is checked, so history is reported even when the sign
            // report fails.
            AgreementHistoryReport.reportAgreementHistory();
        } else {
            httpResponse =
                    CustomConfigServerClient.requestWithTimeout(context, getUserUrl(), encodeTmsParams,
                            "application/x-www-form-urlencoded; charset=UTF-8", AgreementResponse.class,
                            SIGN_TIMEOUT_MS);
        }
        // Unlike reportNewsFeedSign, a success here does not refresh the locally stored sign rows.
        return checkSignResponse(httpResponse);
    }

    /**
     * revoke sign info
     *
     * @param context     context
     * @param accessToken accessToken
     * @return if revoke sign success
     */
    public static boolean revokeSign(Context context, String accessToken) {
        Logger.infoLog(TAG, "revokeSignToTms(), revoke RevokeInfo to TMS server");
        String requestBody = buildRevokeRequest();
        String encodeTmsParams = encodeTmsParams(REVOKE_ALL_METHOD, accessToken, requestBody);
        if (encodeTmsParams == null) {
            Logger.errorLog(TAG, "encode params failed");
            return false;
        }
        // The reply is parsed as ErrorResult because only its error code is read.
        CustomConfigServerClient.ConfigResponse<ErrorResult> httpResponse = CustomConfigServerClient
                .request(context,
                        getUserUrl(), encodeTmsParams, "application/x-www-form-urlencoded; charset=UTF-8",
                        ErrorResult.class);

        // History is reported before the reply is inspected, so it runs whether or not the
        // revocation succeeded.
        AgreementHistoryReport.reportAgreementHistory();
        ErrorResult errorResult = httpResponse.getBody();
        if (errorResult == null) {
            Logger.errorLog(TAG, "Report sign error! Response is null!");
            return false;
        }
        // Zero is the only success code, the same rule that checkSignResponse applies to sign
        // reports.
        if (errorResult.getErrorCode() != 0) {
            Logger.errorLog(TAG, "Report result is error. ErrorCode: "
                    + errorResult.getErrorCode());
            return false;
        }
        return true;
    }
}
