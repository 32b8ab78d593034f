/*
 * Caches the translate config response together with a translate file downloaded from the location
 * the response names. getData sends the cached head, or a default one, to the server. It returns
 * an empty response on code 204 and the cached one on code 304. For any other code, the body must
 * carry file info before the file is downloaded into the hbs directory and parsed into the
 * response body. Missing file info or a failed download makes getData return null.
 * deleteCacheFiles removes both the current file and its .old copy from that same hbs directory.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.TranslateCfgBody;
import com.huawei.browser.configserver.model.TranslateCfgData;
import com.huawei.browser.configserver.model.TranslateCfgResponse;
import com.huawei.browser.configserver.model.TranslateFile;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;

import java.io.File;
import java.util.Optional;

public class TranslateCfgCache extends ConfigServerCache<TranslateCfgResponse> {

    private static final String TAG = "TranslateCfgCache";
    /**
     * translate_cfg holds the temporary download; hbs holds the current file and its .old copy.
     */
    private static final String TRANSLATE_CFG_DIR = "translate_cfg";
    private static final String HBS_DIR = "hbs";
    private static final String TRANSLATE_CFG_FILE = "translate_cfg.json";
    private static final String TRANSLATE_CFG_OLD_FILE = "translate_cfg.json.old";
    /**
     * Volatile so the double-checked getInstance never exposes a partly built instance.
     */
    @Nullable private static volatile TranslateCfgCache instance;

    private TranslateCfgCache() {
        super(
                AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);
    }

    /**
     * 删除hbs目录下的翻译配置文件及其旧文件
     */
    public static void deleteCacheFiles(){
        // Without an application context there is no directory to resolve, so nothing is deleted.
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }

        String dirOfTranslate =
                context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
        File oldFile = new File(dirOfTranslate + File.separator + TRANSLATE_CFG_OLD_FILE);
        File currentFile = new File(dirOfTranslate + File.separator + TRANSLATE_CFG_FILE);
        FileUtils.deleteFile(oldFile);
        FileUtils.deleteFile(currentFile);
    }

    /**
     * 获取 TranslateCfgCache 单例对象。
     *
     * @return TranslateCfgCache 单例对象
     */
    public static TranslateCfgCache getInstance() {
        // Double-checked locking: the second check inside the lock stops two racing callers from
        // each creating an instance.
        if (instance == null) {
            synchronized (TranslateCfgCache.class) {
                if (instance == null) {
                    instance = new TranslateCfgCache();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    protected TranslateCfgResponse getData() {
        Logger.infoLog(TAG, "TranslateCfgCache getData begin");

        TranslateCfgResponse response = getCacheDirectly();
        // Unlike getClientHead, this fallback does not clear the max version.
        ClientHead clientHead =
                response != null && response.getHead() != null
                        ? response.getHead()
                        : BasicConfigServer.createClientHead();

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult<TranslateCfgResponse> result =
                ConfigServerClient.getInstance()
                        .queryTranslateCfg(context, clientHead);
        Logger.infoLog(TAG, "queryTranslateCfgFile Server code : " + result.getCode());

        // Code 204 yields an empty, non-null response and skips any download.
        if (result.getCode() == 204) {
            Logger.warnLog(TAG, "Server code 204, return empty TranslateCfgResponse!");
            return new TranslateCfgResponse();
        }

        // Code 304 reuses the cached response without downloading the file again.
        if (result.getCode() == 304) {
            return getCacheDirectly();
        }

        response = result.getBody();

        // Walks from the response to its body, then its object data, then its file info. A null at
        // any step yields null.
        BaseServerConfigBody translateFileInfo =
                Optional.ofNullable(response)
                        .map(TranslateCfgResponse::getBody)
                        .map(TranslateCfgBody::getObjData)
                        .map(TranslateCfgData::getTransFileInfo)
                        .orElse(null);
        if (translateFileInfo == null) {
            Logger.warnLog(TAG, "TranslateCfgResponse translateFileInfo is null");
            return null;
        }

        // The download goes to a temporary name inside translate_cfg. The current and .old paths
        // both sit in hbs, the same place deleteCacheFiles clears.
        String localDir =
                context.getDir(TRANSLATE_CFG_DIR, Context.MODE_PRIVATE).getPath();
        String fileName = localDir + File.separator + getTempFileName();
        String filePath = context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
        String tempFilePath = fileName;
        String targetFilePath = filePath + File.separator + TRANSLATE_CFG_OLD_FILE;
        String currentFilePath = filePath + File.separator + TRANSLATE_CFG_FILE;

        // Passes the URL and SHA-256 taken from the file info, together with the temporary,
        // current and .old paths.
        if (downloadServerFile(
                context,
                translateFileInfo.getUrl(),
                translateFileInfo.getSha256(),
                tempFilePath,
                currentFilePath,
                targetFilePath,
                true)) {
            // After a successful download the file is read back from currentFilePath, not from the
            // temporary path.
            TranslateFile transFile =
                    ConfigServerClient.parseJsonFile(currentFilePath, TranslateFile.class);
            // A parsed file without a body, or a response without a body, leaves the file data
            // unset, but the response is still returned.
            if (transFile != null
                    && transFile.getBody() != null
                    && response != null
                    && response.getBody() != null) {
                response.getBody().setFileData(transFile);
            }
        } else {
            // On failure the method returns null instead of a response lacking its file data.
            Logger.errorLog(TAG, TAG + ": downloadServerFile failed");

            return null;
        }
        Logger.infoLog(TAG, "TranslateCfgCache getData ended");
        return response;
    }

    @Override
    public ClientHead getClientHead() {
        TranslateCfgResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields the simple class name of TranslateCfgResponse.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<TranslateCfgResponse> getDataType() {
        return TranslateCfgResponse.class;
    }
}
