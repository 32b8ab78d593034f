/*
 * Lazily created singleton cache of the miscellaneous info response from the config server.
 * getData queries the server with the cached response's client head and returns a fresh response,
 * an empty one, the current cache or null depending on the result. Readers then pull the about
 * info and the feedback email out of the cached response body.
 */
package com.huawei.browser.cache;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AboutInfo;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.DLMiscellaneousInfo;
import com.huawei.browser.configserver.model.MiscellaneousInfoResponse;
import com.huawei.browser.configserver.model.ProblemAndSuggestionInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

import java.util.Optional;

/**
 * responsible for the cache of the miscellaneous info from the config server
 */
public class MiscellaneousInfoCache extends ConfigServerCache<MiscellaneousInfoResponse> {
    private static final String TAG = "DLMiscellaneousInfoCache";

    /**
     * Not referenced by any code in this class.
     */
    private static final String SEARCH_DIRECT_DEST_SERVER_TAG = "SearchDirectDestServer";

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock.
     */
    @Nullable
    private static volatile MiscellaneousInfoCache INSTANCE;

    private MiscellaneousInfoCache() {
        // Registers with the application context, the report executor and this cache's tag; the
        // two -1L arguments go to the superclass as they are.
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getReport(),
                TAG, -1L, -1L);
    }

    /**
     * Returns null when nothing is cached; otherwise the body, which may itself be null.
     */
    @Nullable
    private DLMiscellaneousInfo getDlMiscellaneousInfo() {
        // getCache comes from the superclass, while getData and getClientHead read through
        // getCacheDirectly.
        MiscellaneousInfoResponse miscellaneousInfoResponse = getCache();
        if (miscellaneousInfoResponse == null) {
            Logger.warnLog(TAG, "getDLMiscellaneousInfo: miscellaneousInfoResponse is null.");
            return null;
        }
        return miscellaneousInfoResponse.getBody();
    }

    // 双重检测
    public static MiscellaneousInfoCache getInstance() {
        // The first check avoids locking once the instance exists; the second, under the class
        // lock, stops two threads from both creating one.
        if (INSTANCE == null) {
            synchronized (MiscellaneousInfoCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MiscellaneousInfoCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * get 关于信息
     */
    @Nullable
    public AboutInfo getAboutInfo() {
        // Any missing link in the cache, body and about info chain gives null.
        return Optional.ofNullable(getCache())
                .map(MiscellaneousInfoResponse::getBody)
                .map(DLMiscellaneousInfo::getAboutInfo).orElse(null);
    }

    /**
     * Called by the superclass to fetch fresh data; the return value depends on the server result
     * code.
     */
    @Override
    @Nullable
    protected MiscellaneousInfoResponse getData() {
        Logger.infoLog(TAG, "DLMiscellaneousInfoCache getData begin");

        // The old head is reused when present, so the server receives the version information from
        // the last response.
        MiscellaneousInfoResponse oldMiscellaneousInfoResponse = getCacheDirectly();

        ClientHead head = oldMiscellaneousInfoResponse == null || oldMiscellaneousInfoResponse.getHead() == null
                ? BasicConfigServer.createClientHead()
                : oldMiscellaneousInfoResponse.getHead();

        final BasicConfigServer.ConfigResult result1New = ConfigServerClient.getInstance()
                .queryBrowserMiscellaneousInfo(AppContextHolder.getAppContext(), head);
        Logger.infoLog(TAG, "queryDLMiscellaneousInfoCache Server code : " + result1New.getCode());

        // A 204 result yields a new empty response object rather than null.
        if (result1New.getCode() == 204) {
            Logger.errorLog(TAG, "queryDLMiscellaneousInfoCache Server code : 204");
            return new MiscellaneousInfoResponse();
        }
        // A 304 result returns the response already cached, so the stored data stays as it is.
        if (result1New.getCode() == 304) {
            Logger.errorLog(TAG, "queryDLMiscellaneousInfoCache Server code : 304");
            return getCacheDirectly();
        }

        // Any other code takes the body as the new response; a null body returns null.
        MiscellaneousInfoResponse miscellaneousInfoResponse = (MiscellaneousInfoResponse) result1New.getBody();
        if (miscellaneousInfoResponse == null) {
            Logger.errorLog(TAG, "queryDLMiscellaneousInfoCache Server error : obj is null");
            return null;
        }
        Logger.infoLog(TAG, "queryDLMiscellaneousInfoCache getData finish");
        return miscellaneousInfoResponse;
    }

    /**
     * 获取反馈电子邮箱接收地址
     *
     * @return 反馈电子邮箱接收地址
     */
    @Nullable
    public String getFeedbackEmail() {
        // Returns an empty string when the info or its problem-and-suggestion section is missing,
        // but passes on whatever getEmail returns, which may be null.
        DLMiscellaneousInfo dLMiscellaneousInfo = getDlMiscellaneousInfo();
        if (dLMiscellaneousInfo == null) {
            Logger.warnLog(TAG, "getFeedbackEmailReceiver: dLMiscellaneousInfo is null.");
            return "";
        }
        ProblemAndSuggestionInfo problemAndSuggestionInfo = dLMiscellaneousInfo.getProblemAndSuggestionInfo();
        if (problemAndSuggestionInfo == null) {
            Logger.warnLog(TAG, "getFeedbackEmailReceiver: problemAndSuggestionInfo is null");
            return "";
        }
        return problemAndSuggestionInfo.getEmail();
    }

    /**
     * Uses the cached response's head when present; otherwise builds a new head and sets its max
     * version to an empty string.
     */
    @Override
    public ClientHead getClientHead() {
        MiscellaneousInfoResponse miscellaneousInfoResponse = getCacheDirectly();
        if (miscellaneousInfoResponse == null || miscellaneousInfoResponse.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return miscellaneousInfoResponse.getHead();
    }

    /**
     * The name is the simple class name of the data type, so it matches MiscellaneousInfoResponse.
     */
    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<MiscellaneousInfoResponse> getDataType() {
        return MiscellaneousInfoResponse.class;
    }
}
