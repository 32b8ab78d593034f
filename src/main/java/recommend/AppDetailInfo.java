/*
 * Holds an app's score, install count and package size as raw strings and derives a display text
 * for each at construction. A value that is empty or parses to zero or less gets an empty text.
 * isValid reports whether all three texts are present and logs which ones are.
 */
package recommend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 应用详情信息：评分、安装次数、安装包大小
 *
 */
public class AppDetailInfo {
    private static final String TAG = "BackTraceAppDetailInfo";

    @Nullable
    private final String score;

    @Nullable
    private final String installationTimes;

    @Nullable
    private final String packageSize;

    /**
     * Derived once in the constructor from the raw value; the formatter never returns null, only
     * an empty string when the raw value is unusable.
     */
    @Nullable
    private final String scoreText;

    @Nullable
    private final String installationTimesText;

    @Nullable
    private final String packageSizeText;

    /**
     * AppDetailInfo 构造函数
     *
     * @param score 评分
     * @param installationTimes 安装次数
     * @param packageSize 安装包大小
     */
    public AppDetailInfo(
            @Nullable String score, @Nullable String installationTimes, @Nullable String packageSize) {
        this.score = score;
        this.installationTimes = installationTimes;
        this.packageSize = packageSize;

        scoreText = formatScore(score);
        installationTimesText = formatInstallationTimes(installationTimes);
        packageSizeText = formatPackageSize(packageSize);
    }

    @NonNull
    private String formatInstallationTimes(@Nullable String installationTimes) {
        // Parses the count as a long, so "", "0" or "-3" give "", while a positive count is
        // formatted with the app context.
        if (StringUtils.isEmpty(installationTimes)
                || StringUtils.parseLong(installationTimes, 0) <= 0) {
            return "";
        }
        return BrowserTextUtils.formatCount(
                AppContextHolder.getAppContext(), StringUtils.parseLong(installationTimes, 0));
    }

    @NonNull
    private String formatPackageSize(@Nullable String packageSize) {
        // Same rule as the install count: only a positive long reaches the file-size formatter.
        if (StringUtils.isEmpty(packageSize) || StringUtils.parseLong(packageSize, 0) <= 0) {
            return "";
        }
        return DownloadUtils.formatFileSize(
                AppContextHolder.getAppContext(), StringUtils.parseLong(packageSize, 0), true);
    }

    @NonNull
    private String formatScore(@Nullable String score) {
        // The positive check parses as float, but the text is formatted from a double to one
        // decimal place, e.g. "4.56" gives "4.6" and "5" gives "5.0"; the decimal separator
        // follows the default locale.
        if (StringUtils.isEmpty(score) || StringUtils.parseFloat(score, 0) <= 0) {
            return "";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        return decimalFormat.format(StringUtils.parseDouble(score, 0));
    }

    /**
     * 获取下载安装次数文本
     *
     * @return 安装次数文本
     */
    @Nullable
    public String getInstallationTimesText() {
        return installationTimesText;
    }

    /**
     * 获取下载安装次数
     *
     * @return 安装次数
     */
    @Nullable
    public String getInstallationTimes() {
        return installationTimes;
    }

    /**
     * 获取安装包大小
     *
     * @return 安装包大小
     */
    @Nullable
    public String getPackageSize() {
        return packageSize;
    }

    /**
     * 获取评分
     *
     * @return 评分
     */
    @Nullable
    public String getScore() {
        return score;
    }

    /**
     * 获取下载安装包大小文本
     *
     * @return 安装包大小文本
     */
    @Nullable
    public String getPackageSizeText() {
        return packageSizeText;
    }

    /**
     * 获取评分文本
     *
     * @return 评分文本
     */
    @Nullable
    public String getScoreText() {
        return scoreText;
    }

    /**
     * isValid
     *
     * @return true合法 false非法
     */
    public boolean isValid() {
        // Validity rests on the derived texts, not the raw strings, so any non-positive value
        // makes the item invalid.
        boolean isScoreValid = StringUtils.isNotEmpty(scoreText);
        boolean isInstallationTimesValid = StringUtils.isNotEmpty(installationTimesText);
        boolean isPackageValid = StringUtils.isNotEmpty(packageSizeText);

        Logger.infoLog(
                TAG,
                "isScoreValid:"
                        + isScoreValid
                        + "  isInstallationTimesValid:"
                        + isInstallationTimesValid
                        + "  isPackageValid"
                        + isPackageValid);
        // All three must be present; e.g. score "4.5", count "1000" and size "0" give false.
        return isScoreValid && isInstallationTimesValid && isPackageValid;
    }
}
