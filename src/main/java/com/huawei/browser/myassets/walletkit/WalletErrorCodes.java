package com.huawei.browser.myassets.walletkit;

public class WalletErrorCodes {
    public static final int ERROR_RANGE_MIN = 90000;
    public static final int ERROR_RANGE_MAX = 99999;

    // Wallet codes treated as fatal although they lie inside the wallet range
    public static final int ERROR_RECOVERABLE_1 = 94001;
    public static final int ERROR_RECOVERABLE_2 = 94006;
    public static final int ERROR_RECOVERABLE_3 = 94008;

    /**
     * Codes outside 90000–99999 and the three listed codes are fatal. For example 89999 and 94008
     * are fatal, while 90000 and 94002 are not.
     */
    public static boolean isFatalError(int errCode) {
        return errCode < ERROR_RANGE_MIN || errCode > ERROR_RANGE_MAX
                || errCode == ERROR_RECOVERABLE_1 || errCode == ERROR_RECOVERABLE_2
                || errCode == ERROR_RECOVERABLE_3;
    }
}
