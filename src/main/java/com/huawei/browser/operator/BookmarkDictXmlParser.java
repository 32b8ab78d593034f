/*
 * Reads a bookmark configuration XML stream with a pull parser and builds a CustomBookmarksFolder
 * of bookmarks grouped by language. parse walks the parser events and hands each start and end tag
 * to a handler. Dict and array tags are forwarded, with a numeric code and this parser, to an
 * XmlParserStateMachine, while string tags fill the pending language, folder name, title and url
 * fields. addBookmark turns the pending title and url into an entry under the current language and
 * folder. A hash attribute on the config tag is compared with the one kept in
 * BrowserPreferenceManager: an unchanged file ends parsing at once, and the stored hash is rolled
 * back if parsing fails.
 */
package com.huawei.browser.operator;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.bookmarkparser.XmlParserStateMachine;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BookmarkDictXmlParser implements BaseConfigXmlParser {
    private static final String TAG = "BookmarkDictXmlParser";

    private static final String CONFIG_TAG = "config";

    private static final String DICT_TAG = "dict";

    private static final String ARRAY_TAG = "array";

    private static final String STRING_TAG = "string";

    private static final String HASH_VALUE_KEY = "hashvalue";

    private static final String KEY_ATTR = "key";

    private static final String BOOKMARKS_FOLDERS_KEY = "bookmarks_folders";

    private static final String BOOKMARKS_FOLDERS_LANGUAGE_KEY = "bookmarks_folders_language";

    private static final String BOOKMARKS_LANGUAGE_KEY = "bookmarks_language";

    private static final String BOOKMARKS_FOLDER_NAME_KEY = "bookmarks_folder_name";

    private static final String BOOKMARKS_KEY = "bookmarks";

    private static final String TITLE_KEY = "title";

    private static final String URL_KEY = "url";

    /**
     * Cap on bookmarks stored per parse; addBookmark returns true once bookmarkCount reaches it.
     */
    private static final int MAX_BOOKMARK_COUNT = 10000;

    /**
     * Used until a string keyed bookmarks_folder_name overrides it, and restored by reset.
     */
    private static final String DEFAULT_FOLDER_NAME = "Bookmarksfolder";

    private static final String DEFAULT_LANGUAGE = "default";

    /**
     * One result object is reused by every parse call, and parse clears it first, so an instance
     * returned earlier is emptied by the next call. It starts marked as changed; isHashChanged and
     * discardPartialResult set the flag afterwards.
     */
    @NonNull
    private final CustomBookmarksFolder bookmarkData = new CustomBookmarksFolder(true);

    @NonNull
    private final XmlParserStateMachine tagHandler = new XmlParserStateMachine();

    /**
     * Number of bookmarks stored during the current parse; entries dropped for a missing url are
     * not counted.
     */
    private int bookmarkCount = 0;

    /**
     * Can become null when reading a string body fails, because handleStartString then assigns
     * null; the same holds for the folder name.
     */
    @Nullable
    private String bookmarksLanguage = DEFAULT_LANGUAGE;

    @Nullable
    private String bookmarksFolderName = DEFAULT_FOLDER_NAME;

    /**
     * Pending values of the bookmark being read; addBookmark consumes and clears them, while
     * language and folder name carry over between bookmarks.
     */
    @Nullable
    private String bookmarkTitle;

    @Nullable
    private String bookmarkUrl;

    private void clearBookmark() {
        bookmarkTitle = null;
        bookmarkUrl = null;
    }

    /**
     * Returns true to make parse stop and return the data. A config end tag always stops; for
     * array and dict end tags the state machine decides, and its result is passed straight back.
     */
    private boolean handleEndTag(XmlPullParser pullParser) {
        String tagName = pullParser.getName();
        if (CONFIG_TAG.equals(tagName)) {
            Logger.errorLog(TAG, "parse, find end_tag:config");
            return true;
        } else if (ARRAY_TAG.equals(tagName)) {
            return tagHandler.dispatch(201, this);
        } else if (DICT_TAG.equals(tagName)) {
            return tagHandler.dispatch(200, this);
        } else if (STRING_TAG.equals(tagName)) {
            // nextText in handleStartString leaves the parser on the string end tag and parse's
            // following next() steps past it, so a string read that way brings no end-tag event
            // here.
            return false;
        } else {
            Logger.errorLog(TAG, "parse, find end_tag:unknown tag " + tagName);
            return false;
        }
    }

    /**
     * A key of bookmarks_folders_language or bookmarks selects the state-machine code; any other
     * key logs an error and returns false, so parsing goes on past the unknown array.
     */
    private boolean handleStartArray(XmlPullParser pullParser) {
        String keyAttr = pullParser.getAttributeValue(null, KEY_ATTR);
        if (BOOKMARKS_FOLDERS_LANGUAGE_KEY.equals(keyAttr)) {
            Logger.infoLog(TAG, "parse, find start_tag:language array");
            return tagHandler.dispatch(103, this);
        }

        if (BOOKMARKS_KEY.equals(keyAttr)) {
            Logger.infoLog(TAG, "parse, find start_tag:boomarks array");
            return tagHandler.dispatch(102, this);
        }

        Logger.errorLog(TAG, "parse error, find start_tag:unknown array");
        return false;
    }

    /**
     * Every dict start is dispatched: a bookmarks_folders key gets one code, and any other key,
     * including a missing one, gets the other.
     */
    private boolean handleStartDict(XmlPullParser pullParser) {
        String keyAttr = pullParser.getAttributeValue(null, KEY_ATTR);
        if (BOOKMARKS_FOLDERS_KEY.equals(keyAttr)) {
            return tagHandler.dispatch(101, this);
        } else {
            return tagHandler.dispatch(100, this);
        }
    }

    /**
     * Only a config tag whose hash matches the stored one returns true and ends the parse early; a
     * changed hash falls through to the final false and parsing continues.
     */
    private boolean handleStartTag(XmlPullParser pullParser) {
        String tagName = pullParser.getName();
        if (CONFIG_TAG.equals(tagName)) {
            Logger.infoLog(TAG, "parse, find start_tag: " + tagName);
            String hashValue = pullParser.getAttributeValue(null, HASH_VALUE_KEY);
            // Example: stored hash equals the attribute, so isHashChanged returns false, the data
            // (already cleared by parse) is marked unchanged, and parse returns it empty.
            if (!isHashChanged(hashValue)) {
                Logger.infoLog(TAG, "handleStartTagEvent, hash is not changed");
                return true;
            }
        } else if (ARRAY_TAG.equals(tagName)) {
            return handleStartArray(pullParser);
        } else if (DICT_TAG.equals(tagName)) {
            return handleStartDict(pullParser);
        } else if (STRING_TAG.equals(tagName)) {
            return handleStartString(pullParser);
        } else {
            Logger.errorLog(TAG, "parse, find start_tag:unknown tag " + tagName);
            return false;
        }

        return false;
    }

    /**
     * Always returns false, so string tags never stop parsing. If nextText throws, the error is
     * logged and body stays null, and that null is still assigned to whichever field the key
     * names.
     */
    private boolean handleStartString(XmlPullParser pullParser) {
        String key = pullParser.getAttributeValue(null, KEY_ATTR);
        String body = null;
        try {
            body = pullParser.nextText();
        } catch (IOException e) {
            Logger.errorLog(TAG, "handleStartTagString, IOException: ");
        } catch (XmlPullParserException e) {
            Logger.errorLog(TAG, "handleStartTagString, XmlPullParserException: ");
        }

        if (TextUtils.equals(BOOKMARKS_LANGUAGE_KEY, key)) {
            Logger.debugLog(TAG, "parse, find start_tag:language string");
            bookmarksLanguage = body;
        } else if (TextUtils.equals(BOOKMARKS_FOLDER_NAME_KEY, key)) {
            Logger.debugLog(TAG, "parse, find start_tag:language string");
            bookmarksFolderName = body;
        } else if (TextUtils.equals(TITLE_KEY, key)) {
            Logger.debugLog(TAG, "parse, find start_tag:boomark title");
            bookmarkTitle = body;
        } else if (TextUtils.equals(URL_KEY, key)) {
            Logger.debugLog(TAG, "parse, find start_tag:boomark url");
            bookmarkUrl = body;
        } else {
            // Unknown keys are logged but do not stop parsing.
            Logger.errorLog(TAG, "parse, find start_tag:unknown string");
            return false;
        }

        return false;
    }

    /**
     * A differing hash is saved to preferences right away, before the rest of the file is parsed,
     * which is why parse keeps the previous value to restore on failure. TextUtils.equals treats
     * two nulls as equal.
     */
    private boolean isHashChanged(String hashValue) {
        if (TextUtils.equals(BrowserPreferenceManager.getInstance().getBookmarkConfigXmlHashValue(), hashValue)) {
            bookmarkData.setChanged(false);
            return false;
        }

        BrowserPreferenceManager.getInstance().setBookmarkConfigXmlHashValue(hashValue);
        bookmarkData.setChanged(true);
        return true;
    }

    /**
     * Add a bookmark.
     *
     * @return {@code true} if the maximum number of bookmarks has been reached, and {@code false} otherwise.
     */
    public boolean addBookmark() {
        Logger.debugLog(TAG, "enter addBookmark, find end_tag:bookmark dict");
        // A bookmark with a null or empty url is dropped without being counted, and its pending
        // title is discarded with it.
        if (bookmarkUrl == null || StringUtils.isEmpty(bookmarkUrl)) {
            Logger.errorLog(TAG, "addBookmark, bookmarkUrl is empty");
            clearBookmark();
            return false;
        }

        // An empty title falls back to the url, so every stored bookmark has a non-empty title.
        if (bookmarkTitle == null || StringUtils.isEmpty(bookmarkTitle)) {
            Logger.errorLog(TAG, "addBookmark, bookmarkTitle is empty");
            bookmarkTitle = bookmarkUrl;
        }

        bookmarkData.addBookmark(bookmarksLanguage, bookmarksFolderName, bookmarkTitle, bookmarkUrl);
        ++bookmarkCount;
        // Only title and url are cleared; the current language and folder name apply to the next
        // bookmark too.
        clearBookmark();

        // Example: with 9,999 stored, storing one more makes the count 10,000 and the method
        // returns true; stopping is left to the caller.
        if (bookmarkCount >= MAX_BOOKMARK_COUNT) {
            Logger.warnLog(TAG,
                    "handleEndTagDict, end_tag:boomark dict, bookmarkNum >= BOOKMARK_NUM_MAX");
            return true;
        }

        return false;
    }

    /**
     * Undoes isHashChanged after a failure: restores the hash read before parsing, empties the
     * partial result and marks it unchanged, so a later parse of the same file is not skipped as
     * unchanged.
     */
    private void discardPartialResult(String previousHash) {
        BrowserPreferenceManager.getInstance().setBookmarkConfigXmlHashValue(previousHash);
        bookmarkData.clear();
        bookmarkData.setChanged(false);
    }

    /**
     * Reset bookmark information.
     */
    public void reset() {
        // parse does not call this, so language and folder name persist between parse calls unless
        // reset is invoked.
        bookmarksLanguage = DEFAULT_LANGUAGE;
        bookmarksFolderName = DEFAULT_FOLDER_NAME;
        bookmarkTitle = null;
        bookmarkUrl = null;
    }

    /**
     * Parse XML based on the input stream.
     *
     * @param inputStream input stream for parsing XML.
     * @return parsed bookmarks data.
     */
    @Override
    public CustomBookmarksFolder parse(InputStream inputStream) {
        // Only the data and the counter are cleared here; language, folder name and pending fields
        // keep their values.
        bookmarkData.clear();
        bookmarkCount = 0;
        // Read before any config tag can overwrite it, so discardPartialResult can put it back.
        String previousHash = BrowserPreferenceManager.getInstance().getBookmarkConfigXmlHashValue();
        try {
            XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
            // DOCTYPE processing is switched off before the input is attached.
            pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);
            pullParser.setInput(inputStream, StandardCharsets.UTF_8.name());
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // An early return still closes the stream through the finally block.
                        if (handleStartTag(pullParser)) {
                            return bookmarkData;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (handleEndTag(pullParser)) {
                            return bookmarkData;
                        }
                        break;
                    default:
                        Logger.debugLog(TAG, "parse, find other event type " + eventType);
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (IOException e) {
            Logger.infoLog(TAG, "IOException: ");
            discardPartialResult(previousHash);
        } catch (XmlPullParserException e) {
            Logger.infoLog(TAG, "XmlPullParserException: ");
            discardPartialResult(previousHash);
        } finally {
            CloseUtils.close(inputStream);
        }
        // Reached at the end of the document or after a caught exception; in the exception case
        // the data is empty and marked unchanged.
        return bookmarkData;
    }
}
