/*
 * Stateless utilities used by the push checks: mapping card type strings to codes, checking
 * whether the prepared card's document already appears in the current feed channel, matching a URL
 * against the push source, and classifying page mode values. Unlike the callback steps in
 * TalraViaCommonHelper, checkDocRepeated returns its TalraViaResult directly.
 */
package app.push.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

public class TalraViaHelper {

    private static final String logTag = "TalraViaHelper";

    /**
     * Returns 1 to 4 for the four recognized strings and -1 for anything else, which fillPushData
     * rejects with 33.
     */
    public static int toCardTypeCode(@Nullable String cType) {
        if (StringUtils.equals("topic", cType)) {
            return 2;
        } else if (StringUtils.equals("video_live", cType)) {
            return 3;
        } else if (StringUtils.equals("ebook", cType)) {
            return 4;
        } else if (StringUtils.equals("news", cType)) {
            return 1;
        }
        return -1;
    }

    /**
     * doc是否重复
     */
    @WorkerThread
    public static TalraViaResult checkDocRepeated(TalraViaContext context,
                                                      @Nullable NewsFeedView newsFeedView) {
        if (newsFeedView == null) {
            return new TalraViaResult(3);
        }
        String channelId = newsFeedView.getCurrentChannelId();
        if (TextUtils.isEmpty(channelId)) {
            return new TalraViaResult(15);
        }
        // The document ID comes from the card that fillPushData stored on the context. If no card
        // is stored, the ID is empty and the result is 16.
        String docId = Optional.ofNullable(context)
                .map(TalraViaContext::getNewsFeedInfo)
                .map(TalraViaNewsFeedInfo::getNewsFeedInfo)
                .map(NewsFeedInfo::getDocId)
                .orElse("");
        if (TextUtils.isEmpty(docId)) {
            return new TalraViaResult(16);
        }
        // Looks up the ID in the current channel, passing an empty third argument; a hit rejects
        // with 17.
        boolean isRepeat = newsFeedView.includeArticles(docId, channelId, "");
        Logger.infoLog(logTag, "docId is repeats " + isRepeat);
        return isRepeat ? new TalraViaResult(17) :
                TalraViaResult.createSuccess();
    }

    public static boolean isPushUrlMatched(@Nullable String newUrl,
                                           @Nullable TalraViaContext context) {
        // Returns false when the context, its source or the source URL is null. Otherwise it
        // compares with TextUtils.equals, so a null newUrl never matches.
        return Optional.ofNullable(context)
                .map(TalraViaContext::getSourceType)
                .map(TalraViaSource::getUrl)
                .map(url -> TalraViaHelper.urlEquals(newUrl, url))
                .orElse(false);
    }

    private static Boolean urlEquals(String url1, String url2) {
        return TextUtils.equals(url1, url2);
    }

    public static boolean isFeedPageMode(int pageMode) {
        // Recognizes exactly two page mode values as feed modes.
        return pageMode == 1090519042 || (pageMode
                == 1073741834);
    }

    public static boolean isSpecialPageMode(int pageMode) {
        return pageMode == 1073741831;
    }
}
