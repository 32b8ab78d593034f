/*
 * Carries the follow-related fields of a source for reporting: whether following is allowed, the
 * current follow status, and whether the follow logo is shown. Gson writes them under the names
 * given in @SerializedName. The object can be built empty, from three strings, or from a video
 * card.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.video.IVideoCardView;

/**
 * 订阅上报数据
 */
public class SourceDataForReport {
    /**
     * 是否允许关注
     */
    @Expose
    @SerializedName("allowFollow")
    @Nullable
    private String allowFollow;

    /**
     * 关注状态
     */
    @Expose
    @SerializedName("followStatus")
    @Nullable
    private String followStatus;

    /**
     * 关注按钮展示状态
     */
    @Expose
    @SerializedName("logoShowStatus")
    @Nullable
    private String logoShowStatus;

    /**
     * The empty constructor lets Gson create an instance before it fills the fields.
     */
    public SourceDataForReport() {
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

    /**
     * 构造方法
     *
     * @param allowFollow 允许关注
     * @param followStatus 关注状态
     * @param logoShowStatus 关注按钮展示状态
     */
    public SourceDataForReport(@Nullable String allowFollow, @Nullable String followStatus,
        @Nullable String logoShowStatus) {
        this.allowFollow = allowFollow;
        this.followStatus = followStatus;
        this.logoShowStatus = logoShowStatus;
    }

    /**
     * 从视频卡片提取的构造方法
     *
     * @param iVideoCardView 视频卡片
     */
    public SourceDataForReport(@Nullable IVideoCardView iVideoCardView) {
        // A null card leaves all three fields null.
        if (iVideoCardView != null) {
            this.allowFollow = iVideoCardView.getAllowFollow();
            this.followStatus = iVideoCardView.getFollowStatus();
            this.logoShowStatus = iVideoCardView.getLogoShowStatus();
        }
    }
}
