package com.huawei.browser.adblock;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;

public class AdBlockUtils {
    private static final String TAG = "AdBlockUtils";

    public static final String ADBLOCK_DIR_NAME = "adblock";

    /**
     * Delete the AdBlock's directory
     */
    public static void deleteAdBlockDir() {
        FileUtils.deleteFile(getAdBlockDirPath());
    }

    /**
     * Gets the path of the directory where AdBlock data is stored
     *
     * @return the path of the directory
     */
    public static String getAdBlockDirPath() {
        // Context.getDir creates the directory when it is missing. Mode 0 is MODE_PRIVATE.
        return AppContextHolder.getAppContext().getDir(ADBLOCK_DIR_NAME, 0).getPath();
    }
}
