/*
 * Holds the three follow-related strings sent with a feed event: whether following is allowed, the
 * follow status and the logo display status. Each field carries Gson @SerializedName and @Expose,
 * so its JSON key equals its field name and it is kept when Gson filters on @Expose. Instances
 * come from raw strings, from a SourceInfo via InfoFlowReporter.toFollowInfo, or from a video card
 * view, and EventReportData copies the values out.
 */
package cylavel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.video.IVideoCardView;

public class FollowInfo {
    @SerializedName("allowFollow")
    @Expose
    @Nullable
    private String allowFollow;  //是否允许关注
    @SerializedName("followStatus")
    @Expose
    @Nullable
    private String followStatus; //关注状态
    @SerializedName("logoShowStatus")
    @Expose
    @Nullable
    private String logoShowStatus; //logo显示状态

    /**
     * Leaves all three fields null, and gives Gson a no-argument constructor to build instances
     * from JSON.
     */
    public FollowInfo() {
    }

    @Nullable
    public String getAllowFollow() {
        return allowFollow;
    }

    @Nullable
    public String getFollowStatus() {
        return followStatus;
    }

    @Nullable
    public String getLogoShowStatus() {
        return logoShowStatus;
    }

    public void setAllowFollow(@Nullable String allowFollow) {
        this.allowFollow = allowFollow;
    }

    public void setFollowStatus(@Nullable String followStatus) {
        this.followStatus = followStatus;
    }

    public void setLogoShowStatus(@Nullable String logoShowStatus) {
        this.logoShowStatus = logoShowStatus;
    }

    public FollowInfo(@Nullable String allowFollow, @Nullable String followStatus,
                      @Nullable String logoShowStatus) {
        this.allowFollow = allowFollow;
        this.followStatus = followStatus;
        this.logoShowStatus = logoShowStatus;
    }

    /**
     * A null view leaves all three fields null instead of failing; otherwise each value comes from
     * the view getter of the same name.
     */
    public FollowInfo(@Nullable IVideoCardView view) {
        if (view != null) {
            this.allowFollow = view.getAllowFollow();
            this.followStatus = view.getFollowStatus();
            this.logoShowStatus = view.getLogoShowStatus();
        }
    }
}
