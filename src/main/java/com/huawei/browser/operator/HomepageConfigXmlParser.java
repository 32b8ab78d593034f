/*
 * Extracts a preinstalled home page URL from an XML stream: the text of a url element is taken
 * only once a home_page start tag has been seen, and it is returned when a home_page end tag
 * closes. Parsing errors, or a document that ends before that end tag, yield null.
 */
package com.huawei.browser.operator;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HomepageConfigXmlParser implements BaseConfigXmlParser {
    private static final String TAG = "HomepageConfigXmlParser";

    /**
     * Set on the first home_page start and never cleared, even between parse calls on the same
     * instance, so any url element after that point is read.
     */
    private boolean inHomePage = false;

    /**
     * Holds the last url read and stays on the instance after parse returns.
     */
    @Nullable
    private String homepageUrl;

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
            for (int eventType = pullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType
                    = pullParser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (pullParser.getName().equals("home_page")) {
                            Logger.infoLog(TAG, "parse, find start_tag:home_page");
                            inHomePage = true;
                        } else if (pullParser.getName().equals("url") && inHomePage) {
                            Logger.infoLog(TAG, "parse, find start_tag:home_page->url");
                            // nextText moves the parser onto the url end tag, which the loop's
                            // next() then steps past.
                            homepageUrl = pullParser.nextText();
                            String body = homepageUrl;
                            Logger.debugLog(TAG, "parse, find start_tag:home_page->url, body is " + body);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (pullParser.getName().equals("home_page") && inHomePage) {
                            Logger.infoLog(TAG, "parse, find end_tag:home_page");
                            // Returns the url read so far, or null if none appeared after
                            // home_page started.
                            return homepageUrl;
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

        // Reached on exceptions or when the document ends without a home_page end tag, even if a
        // url was read.
        return null;
    }
}
