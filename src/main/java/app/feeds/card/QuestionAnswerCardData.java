/*
 * Holds a question-and-answer card's data source, filled from JSON through the SerializedName
 * fields, and decides whether the card can be used. verify requires a non-empty title and summary.
 * It then walks the card info to its action's click links and accepts the card only if at least
 * one link has both a type and a URL.
 */
package app.feeds.card;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.inventory.Action;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.datasource.DataSourceVerifier;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Question-Answer Card Data Source
 *
 */
public class QuestionAnswerCardData implements DataSourceVerifier {
    private static final String TAG = "QuestionAnswerCardData";

    /**
     * Any of these fields may be null after deserialization; verify checks only title and summary,
     * never answerId or time.
     */
    @SerializedName("answerId")
    private @Nullable String answerId;

    @SerializedName("title")
    private @Nullable String title;

    @SerializedName("time")
    private @Nullable String time;

    @SerializedName("summary")
    private @Nullable String summary;

    @Nullable
    public String getAnswerId() {
        return answerId;
    }

    @Nullable
    public String getSummary() {
        return summary;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setAnswerId(@Nullable String answerId) {
        this.answerId = answerId;
    }

    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    public void setTime(@Nullable String time) {
        this.time = time;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public boolean verify(@Nullable FeedsCardInfo cardInfo) {
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(summary)) {
            Logger.w(TAG, "questionAnswerCard dataSource invalid");
            return false;
        }
        // A null card info, action or link list makes the Optional empty, so verify returns false
        // instead of throwing.
        return Optional.ofNullable(cardInfo)
                .map(FeedsCardInfo::getAction)
                .map(Action::getClickLinkList)
                .flatMap(QuestionAnswerCardData::findFirstValidLink)
                .isPresent();
    }

    private static boolean isValidLink(@NonNull PageLink pageLink) {
        return !TextUtils.isEmpty(pageLink.getType()) && !TextUtils.isEmpty(pageLink.getUrl());
    }

    private static Optional<PageLink> findFirstValidLink(@NonNull List<PageLink> linkList) {
        // Null entries are filtered out before isValidLink runs, because isValidLink dereferences
        // each link. findAny yields some matching link, and verify only uses whether one exists.
        return linkList.stream()
                .filter(Objects::nonNull)
                .filter(QuestionAnswerCardData::isValidLink)
                .findAny();
    }
}
