// Stand-in for the unserved quick-card UI SDK: plain stand-in for QCardConfig.
package common.ui.qcard.config;

public class QCardConfig {
    public static common.ui.qcard.config.QCardConfig getInstance() {
        return new common.ui.qcard.config.QCardConfig();
    }

    public com.huawei.qcardsupport.qcard.BindResultListener getBindListener() {
        return null;
    }
}
