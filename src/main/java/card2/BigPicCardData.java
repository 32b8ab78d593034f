/*
 * Gson-mapped data of a big picture card, holding a title, an image and a corner tag, and checked
 * through the DataSourceVerifier contract. verify passes only when both the title and the image
 * are non-empty according to StringUtils.isEmpty. cornerTag plays no part in the check.
 */
package card2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.datasource.DataSourceVerifier;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Data source of a big picture card
 *
 */
public class BigPicCardData implements DataSourceVerifier {
    private static final String TAG = "BigPicCardData";

    @SerializedName("creativeTitle")
    @Nullable
    private String creativeTitle;

    @SerializedName("creativeImg")
    @Nullable
    private String creativeImg;

    @SerializedName("cornerTag")
    @Nullable
    private String cornerTag;

    @Nullable
    public String getCornerTag() {
        return cornerTag;
    }

    @Nullable
    public String getCreativeImg() {
        return creativeImg;
    }

    @Nullable
    public String getCreativeTitle() {
        return creativeTitle;
    }

    public void setCornerTag(@Nullable String cornerTag) {
        this.cornerTag = cornerTag;
    }

    public void setCreativeImg(@Nullable String creativeImg) {
        this.creativeImg = creativeImg;
    }

    public void setCreativeTitle(@Nullable String creativeTitle) {
        this.creativeTitle = creativeTitle;
    }

    @Override
    public boolean verify(@Nullable FeedsCardInfo feedsCardInfo) {
        if (StringUtils.isEmpty(creativeTitle) || StringUtils.isEmpty(creativeImg)) {
            Logger.i(TAG, "bigPicCard dataSource invalid");
            return false;
        }
        return true;
    }
}
