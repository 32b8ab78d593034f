/*
 * Selects a home page URL from a dict-style XML config whose string elements carry their name in a
 * key attribute. Inside config and dict, a string keyed ChromeHomePageUrl plus an underscore and
 * the upper-cased device brand is preferred over the plain ChromeHomePageUrl string. Parsing ends
 * at the first dict or config end tag, which returns the chosen URL. Exceptions and a document
 * without either end tag give null.
 */
package com.huawei.browser.operator;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HomepageDictXmlParser implements BaseConfigXmlParser {
    private static final String TAG = "HomepageDictXmlParser";

    private static final String CONFIG_TAG = "config";

    private static final String DICT_TAG = "dict";

    private static final String STRING_TAG = "string";

    private static final String CHROME_HOME_PAGE_URL_KEY = "ChromeHomePageUrl";

    private static final String SEPARATOR = "_";

    private static final String KEY_ATTR = "key";

    /**
     * Computed once, when the class is loaded.
     */
    private static final String PRODUCT_BRAND = EmuiBuildVersion.getProductBrand();

    /**
     * The English locale keeps upper-casing independent of the device locale. Example: a brand of
     * abc gives the key ChromeHomePageUrl_ABC.
     */
    private static final String BRAND_HOME_PAGE_URL_KEY = CHROME_HOME_PAGE_URL_KEY + SEPARATOR +
            PRODUCT_BRAND.toUpperCase(Locale.ENGLISH);

    /**
     * Both flags are only ever set, never cleared, so they persist across parse calls on one
     * instance.
     */
    private boolean inConfig = false;

    private boolean inDict = false;

    @Nullable
    private String brandUrl = null;

    @Nullable
    private String defaultUrl = null;

    /**
     * A brand URL wins whatever the order in the file; example: default read first and brand
     * second still returns the brand value.
     */
    @Nullable
    private String getHomePageUrl() {
        if (brandUrl != null) {
            return brandUrl;
        } else {
            return defaultUrl;
        }
    }

    /**
     * Any dict end tag stops parsing, even one outside config; a config end tag stops it if the
     * dict never closed.
     */
    private boolean handleEndTag(XmlPullParser pullParser) {
        String tagName = pullParser.getName();
        if (DICT_TAG.equals(tagName)) {
            Logger.infoLog(TAG, "parse, find end_tag:dict");
            return true;
        } else if (CONFIG_TAG.equals(tagName)) {
            Logger.errorLog(TAG, "parse, find end_tag:config");
            return true;
        }
        return false;
    }

    /**
     * Strings are read only after both config and dict have been entered; a dict outside config
     * does not set inDict. IO and parser errors propagate to parse, which then returns null.
     */
    private void handleStartTag(XmlPullParser pullParser) throws IOException, XmlPullParserException {
        String tagName = pullParser.getName();
        if (CONFIG_TAG.equals(tagName)) {
            Logger.infoLog(TAG, "parse, find start_tag:config");
            inConfig = true;
        } else if (DICT_TAG.equals(tagName)) {
            if (inConfig) {
                Logger.infoLog(TAG, "parse, find start_tag:config->dict");
                inDict = true;
            }
        } else if (STRING_TAG.equals(tagName) && inConfig && inDict) {
            Logger.infoLog(TAG, "parse, find start_tag:config->dict->string");
            String keyName = pullParser.getAttributeValue(null, KEY_ATTR);
            // If the same key appears twice, the later value replaces the earlier one.
            if (BRAND_HOME_PAGE_URL_KEY.equals(keyName)) {
                brandUrl = pullParser.nextText();
                Logger.debugLog(TAG, "parse, find brand url is " + brandUrl);
            } else if (CHROME_HOME_PAGE_URL_KEY.equals(keyName)) {
                defaultUrl = pullParser.nextText();
                Logger.debugLog(TAG, "parse, default url is " + defaultUrl);
            }
        }
    }

    /**
     * Parse XML based on the input stream.
     *
     * @param inputStream input stream for parsing XML.
     * @return URL of the pre-installed home page.
     */
    @Nullable
    @Override
    public String parse(InputStream inputStream) {
        try {
            XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
            pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);
            pullParser.setInput(inputStream, StandardCharsets.UTF_8.name());
            for (int eventType = pullParser.getEventType();
                    eventType != XmlPullParser.END_DOCUMENT;
                    eventType = pullParser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        handleStartTag(pullParser);
                        break;
                    case XmlPullParser.END_TAG:
                        if (handleEndTag(pullParser)) {
                            return getHomePageUrl();
                        }
                        break;
                    default:
                        Logger.debugLog(TAG, "parse, find other event type " + eventType);
                        break;
                }
            }
        } catch (IOException e) {
            Logger.infoLog(TAG, "IOException: ");
        } catch (XmlPullParserException e) {
            Logger.infoLog(TAG, "XmlPullParserException: ");
        } finally {
            CloseUtils.close(inputStream);
        }

        // Reached after an exception or when the document ends without a dict or config end tag.
        return null;
    }
}
