/*
 * Describes one server-sent filtering rule and, through its compare methods, decides whether a
 * given page, target package and intent URL fall under it. compareUrlOrDomain checks the page: it
 * uses the url regular expression when one is set and the domain otherwise. comparePackageName
 * checks the target app, and compareIntentUrlWithRegularExpression applies the nested
 * IntentUrlMatcherPara to the intent URL. When a rule field is missing or malformed, each method
 * returns false, usually with a warning log, instead of throwing. operType holds the action the
 * rule carries, OPERTYPE_PASS or OPERTYPE_REFUSE.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * List of hijack application rules
 */
public class AppFilterCtrlInfoBody {
    private static final String TAG = "AppFilterCtrlInfoBody";

    // If the current domain/url is not set, then the domain is to be matched
    private static final String URL_NOT_SETTING = "-1";

    // If the current domain value is -1, it indicates the default value, which indicates any
    // domain name and matches all without processing
    private static final String DOMAIN_PACKAGENAME_MATCH_ALL = "-1";

    // pass operation
    public static final int OPERTYPE_PASS = 0;

    // refuse operation
    public static final int OPERTYPE_REFUSE = 1;

    // Warning time in milliseconds
    public static final int REGULAR_EX_DOS_WARNING_TIME = 50;

    /**
     * App interception match mode
     */
    private enum IntentUrlMatcherType {
        /**
         * These numbers are the paramType values the rule carries. NOT_SETTING makes any intent
         * URL match, and a paramType outside these four makes the match fail.
         */
        NOT_SETTING(-1),
        NOT_INCLUDE(0),
        INCLUDE(1),
        REGULAR_EXPRESSION(2);

        int matcherValue;

        IntentUrlMatcherType(int value) {
            matcherValue = value;
        }

        public int getValue() {
            return matcherValue;
        }
    }

    @SerializedName("id")
    @Nullable
    private String id = null;

    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * "-1" matches any host. A value that starts with a dot matches only subdomains; any other
     * value matches the host itself and its subdomains.
     */
    @SerializedName("domain")
    @Nullable
    private String domain = null;

    /**
     * Compared for exact, case-sensitive equality with the target package name; "-1" matches any
     * package.
     */
    @SerializedName("pkgName")
    @Nullable
    private String pkgName = null;

    /**
     * Whether hijacked
     * 0: No 1: Yes
     */
    @SerializedName("operType")
    private int operType;

    /**
     * Regular expression matching criteria
     */
    @SerializedName("param")
    @Nullable
    private IntentUrlMatcherPara param;

    /**
     * Match the intent url against the configured matching criteria
     *
     * @return true/false
     */
    private boolean compareIntentUrlWithRegularExpressionValid(@Nullable String intentUrl,
            @NonNull IntentUrlMatcherPara param) {
        // Reached only for types other than NOT_SETTING, so a null or empty intent URL fails even
        // a NOT_INCLUDE rule.
        if (intentUrl == null || StringUtils.isEmpty(intentUrl)) {
            Logger.warnLog(TAG, "url form intent is Null");
            return false;
        }
        int paramType = param.getParamType();
        String paramValue = param.getParamValue();
        // An empty paramValue fails every type, so a NOT_INCLUDE rule with no value never matches.
        if (StringUtils.isEmpty(paramValue)) {
            Logger.warnLog(TAG, "paramValue is empty");
            return false;
        }
        if (paramType == IntentUrlMatcherType.INCLUDE.getValue()) {
            return intentUrl.contains(paramValue);
        } else if (paramType == IntentUrlMatcherType.NOT_INCLUDE.getValue()) {
            return !intentUrl.contains(paramValue);
        } else if (paramType == IntentUrlMatcherType.REGULAR_EXPRESSION.getValue()) {
            Pattern pattern = param.getPattern();
            // startTime is taken after getPattern returns, so the timing covers only the match,
            // not compiling the pattern.
            long startTime = System.currentTimeMillis();
            if (pattern == null) {
                Logger.warnLog(TAG, "type is Regular,but regular expression is null");
                return false;
            }
            try {
                return pattern.matcher(intentUrl).matches();
            } catch (Exception e) {
                Logger.warnLog(TAG, "please check regular expression");
                return false;
            } finally {
                // Runs on every exit from the try, including its return. A match taking longer
                // than REGULAR_EX_DOS_WARNING_TIME (50) ms is logged as an error, but the result
                // is still returned unchanged.
                if (System.currentTimeMillis() - startTime > REGULAR_EX_DOS_WARNING_TIME) {
                    Logger.errorLog(TAG, "maybe regular dos attack！");
                }
            }
        } else {
            Logger.warnLog(TAG, "please check paramType");
            return false;
        }
    }

    /**
     * Get substring of url
     *
     * @param oriUrl        original url
     * @param ignoreProtols input specific substring
     * @return substring
     */
    private String getSubString(@NonNull String oriUrl, @NonNull String... ignoreProtols) {
        return Stream.of(ignoreProtols)
                .filter(oriUrl::startsWith)
                .findFirst()
                .map(protocol -> oriUrl.substring(protocol.length()))
                .orElse(oriUrl);
    }

    /**
     * Control servers do not set expressions
     *
     * @param param Expression of regular matching mode
     * @return true/false
     */
    private boolean isRegularExpressionNotSetting(@NonNull IntentUrlMatcherPara param) {
        return param.getParamType() == IntentUrlMatcherType.NOT_SETTING.getValue();
    }

    /**
     * Only domain is lowercased, using Locale.US; host is compared exactly as passed, so a host
     * containing capitals will not match.
     */
    public boolean compareDomain(@NonNull String host) {
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "Please check the appfilterctrl domain setting on the Server!");
            return false;
        }

        if (domain.equals(DOMAIN_PACKAGENAME_MATCH_ALL)) {
            return true;
        }
        String lowerDomain = domain.toLowerCase(Locale.US);
        // For domain "example.com", both "example.com" and "m.example.com" match but
        // "badexample.com" does not. For ".example.com", only subdomains such as "m.example.com"
        // match.
        return lowerDomain.startsWith(".") ? host.endsWith(lowerDomain)
                : (host.equals(lowerDomain) || host.endsWith("." + lowerDomain));
    }

    /**
     * A rule with no param never matches. A param of type NOT_SETTING matches any intent URL, null
     * included, without looking at it.
     */
    public boolean compareIntentUrlWithRegularExpression(@Nullable String intentUrl) {
        if (getParam() == null || param == null) {
            return false;
        }

        if (isRegularExpressionNotSetting(param)) {
            return true;
        }

        return compareIntentUrlWithRegularExpressionValid(intentUrl, param);
    }

    /**
     * An empty pkgName fails with a warning. Otherwise the check is exact equality, with "-1" as
     * the match-all value.
     */
    public boolean comparePackageName(@NonNull String packageName) {
        if (pkgName == null || StringUtils.isEmpty(pkgName)) {
            Logger.warnLog(TAG, "Please check the appfilterctrl pkgName setting on the Server!");
            return false;
        }
        return pkgName.equals(packageName) || pkgName.equals(DOMAIN_PACKAGENAME_MATCH_ALL);
    }

    /**
     * When url is set, the regex replaces the domain check entirely: host is used only on the
     * fallback path, and webUrl only on the regex path.
     */
    public boolean compareUrlOrDomain(@Nullable String webUrl, @NonNull String host) {
        if (url == null || StringUtils.isEmpty(url) || URL_NOT_SETTING.equals(url)) {
            return compareDomain(host);
        }

        if (webUrl == null || StringUtils.isEmpty(webUrl)) {
            return false;
        }

        String subUrl = getSubString(webUrl, "http://", "https://");
        try {
            // Pattern.matches compiles url on each call and needs a full match. An invalid
            // expression throws, and the catch below turns that into false.
            return Pattern.matches(url, subUrl);
        } catch (Exception e) {
            Logger.warnLog(TAG, "compareUrlOrDomain exception");
            return false;
        }
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public int getOperType() {
        return operType;
    }

    @Nullable
    public IntentUrlMatcherPara getParam() {
        return param;
    }

    @Nullable
    public String getPkgName() {
        return pkgName;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setParam(@Nullable IntentUrlMatcherPara param) {
        this.param = param;
    }

    public void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves out id, url and domain; only pkgName, operType and param appear.
        return "AppFilterCtrlInfoBody{" +
                "pkgName='" + pkgName + '\'' +
                ", operType='" + operType + '\'' +
                ", param=" + param +
                '}';
    }

    /**
     * Regular matching mode expression
     */
    public static final class IntentUrlMatcherPara {
        /**
         * Compared with the IntentUrlMatcherType values -1, 0, 1 and 2.
         */
        @SerializedName("paramType")
        private int paramType;

        @SerializedName("paramValue")
        @Nullable
        private String paramValue;

        /**
         * Filled lazily by getPattern and returned as is on later calls.
         */
        @Nullable
        private Pattern pattern;

        @Nullable
        private Pattern getPattern() {
            if (pattern != null) {
                Logger.warnLog(TAG, "paramValue is " + paramValue);
                return pattern;
            }

            if ((paramType == IntentUrlMatcherType.REGULAR_EXPRESSION.getValue())
                    || !StringUtils.isEmpty(paramValue)) {
                // A compile failure is logged and leaves pattern null, so the next call tries
                // again and the caller treats null as no match.
                try {
                    pattern = Pattern.compile(paramValue);
                } catch (Exception e) {
                    Logger.warnLog(TAG, "please check Pattern");
                }
            }

            return pattern;
        }

        public int getParamType() {
            return paramType;
        }

        @Nullable
        public String getParamValue() {
            return paramValue;
        }

        public void setParamType(int paramType) {
            this.paramType = paramType;
        }

        public void setParamValue(@Nullable String paramValue) {
            this.paramValue = paramValue;
        }

        @Override
        public String toString() {
            return "IntentUrlMatcherPara{" +
                    "paramType='" + paramType + '\'' +
                    ", paramValue='" + paramValue + '\'' +
                    '}';
        }
    }
}
