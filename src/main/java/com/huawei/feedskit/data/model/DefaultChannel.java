/*
 * Gson-mapped entry for one default channel. It turns the lockType code into two answers, whether
 * the channel is locked and whether it can be moved, using the locked flag as the fallback.
 * isImmovable builds on isLocked, so changing how lockType is read changes both answers.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 用于描述默认频道的锁定状态
 */
public class DefaultChannel {
    /**
     * 可移动，未锁定
     */
    public static final String FREE_MOVE_AND_REMOVE = "1";
    /**
     * 不可移动，锁定
     */
    public static final String NOT_MOVE_OR_REMOVE = "2";
    /**
     * 不可移动，未锁定
     */
    public static final String FREE_MOVE_NOT_REMOVE = "3";

    /**
     * 为true表示默认频道
     */
    @SerializedName("isDefault")
    @Nullable
    private Boolean isDefault;

    /**
     * 锁定类型
     */
    @Nullable
    @SerializedName("lockType")
    private String lockType;

    /**
     * 频道显示的index
     */
    @SerializedName("index")
    private int index;

    /**
     * 描述频道的channel名字
     */
    @SerializedName("channel")
    private String channel;

    /**
     * lockType未指定时，locked为true表示锁定
     */
    @SerializedName("locked")
    private boolean locked;

    /**
     * Sets only index, channel and locked; isDefault and lockType stay null, so isLocked() falls
     * back to the locked flag until setLockType is called.
     */
    public DefaultChannel(int index, String channel, boolean locked) {
        this.index = index;
        this.channel = channel;
        this.locked = locked;
    }

    public String getChannel() {
        return channel;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getLockType() {
        return lockType;
    }

    //是否是默认频道
    public boolean isDefault() {
        return SafeUnbox.unbox(isDefault, false);
    }

    //是否不可移动
    public boolean isImmovable() {
        // Type "3" is immovable yet unlocked, and any locked channel is also immovable; for
        // example lockType null with locked true gives true here.
        return isLocked() || StringUtils.equals(lockType, FREE_MOVE_NOT_REMOVE);
    }

    //是否锁定
    public boolean isLocked() {
        // Known lockType codes override the locked flag: "1" and "3" give false even when locked
        // is true, and "2" gives true even when it is false.
        if (StringUtils.equals(lockType, FREE_MOVE_AND_REMOVE) ||
                StringUtils.equals(lockType, FREE_MOVE_NOT_REMOVE)) {
            return false;
        } else if (StringUtils.equals(lockType, NOT_MOVE_OR_REMOVE)) {
            return true;
        }
        // Reached for a null lockType or any code other than "1", "2" and "3".
        return locked;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
