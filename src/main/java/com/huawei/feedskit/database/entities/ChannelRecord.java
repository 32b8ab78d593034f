/*
 * Room entity for the channel_record table, one row per channel id, holding the channel's name,
 * ordering numbers, selection and lock state, refresh counters, optional city data and a JSON
 * string for H5 details. Besides plain accessors it derives a few values: the display name uses
 * the city name for local channels, the formatted id prefers the city channel id, and the lock
 * type string overrides the boolean locked flag when deciding whether a channel is locked, only
 * movable or removable. Several @Ignore constructors seed fresh records, while Room reads rows
 * through the long constructor and the setters.
 */
package com.huawei.feedskit.database.entities;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Channel entity class in the database.
 */
@Entity(tableName = "channel_record", indices = @Index(value = ChannelRecord.Columns.CHANNEL_ID, unique = true))
public class ChannelRecord implements Cloneable {
    private static final String TAG = "ChannelRecord";

    /**
     * Not taken by any constructor; starts false and changes only through setIsDefaultChannel or
     * when Room loads the is_default column.
     */
    @ColumnInfo(name = Columns.IS_DEFAULT)
    private boolean isDefaultChannel = false;
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Columns.ID)
    private int id;

    @NonNull
    @ColumnInfo(name = Columns.CHANNEL_ID)
    private String channelId;

    @Nullable
    @ColumnInfo(name = Columns.CHANNEL_NAME)
    private String channelName;

    /**
     * serialNumber and oldSerialNumber below start equal when built by the two constructors that
     * take channelId first; the constructor taking serialNumber first leaves oldSerialNumber at 0.
     */
    @ColumnInfo(name = Columns.SERIAL_NUMBER)
    private int serialNumber;

    /**
     * Original sequence number.
     */
    @ColumnInfo(name = Columns.OLD_SERIAL_NUMBER)
    private int oldSerialNumber;

    @ColumnInfo(name = Columns.SELECTED)
    private int selected;

    /**
     * Raw flag only; isLocked lets lockType override it, so the two can disagree.
     */
    @ColumnInfo(name = Columns.LOCKED)
    private boolean locked;

    @ColumnInfo(name = Columns.CITY_TYPE)
    private int cityType;

    @ColumnInfo(name = Columns.REFRESH_TIMES)
    private int refreshTimes;

    @ColumnInfo(name = Columns.LAST_REFRESH_TIME)
    private long lastRefreshTime;

    @ColumnInfo(name = Columns.LEAVE_TIME)
    private long leaveTime;

    @ColumnInfo(name = Columns.NEW_ADDED)
    private boolean newAdded;

    @Nullable
    @ColumnInfo(name = Columns.CPID)
    private String cpId;

    @Nullable
    @ColumnInfo(name = Columns.BUSINESS)
    private String business;

    @Nullable
    @ColumnInfo(name = Columns.FIRST_SHOW)
    private String firstShow;

    @Nullable
    @ColumnInfo(name = Columns.CATEGORY_CODE)
    private String categoryCode;

    @Nullable
    @ColumnInfo(name = Columns.CATEGORY_NAME)
    private String categoryName;

    @Nullable
    @ColumnInfo(name = Columns.CITY_CHANNEL_ID)
    private String cityChannelId;

    @Nullable
    @ColumnInfo(name = Columns.CITY_ID)
    private String cityId;

    @Nullable
    @ColumnInfo(name = Columns.CITY_NAME)
    private String cityName;

    @Nullable
    @ColumnInfo(name = Columns.CP_TITLE)
    private String cpTitle;

    @Nullable
    @ColumnInfo(name = Columns.CP_POWER_BY)
    private String cpPowerBy;

    @ColumnInfo(name = Columns.PULL_DOWN_TO_REFRESH_TIMES)
    private int pullDownToRefreshTimes;

    @ColumnInfo(name = Columns.LOAD_MORE_TIMES)
    private int loadMoreTimes;

    @ColumnInfo(name = Columns.TRY_TO_REFRESH_TIMES)
    private int tryToRefreshTimes;

    @Nullable
    @ColumnInfo(name = Columns.CHANNEL_LANGUAGE)
    private String channelLanguage;

    @ColumnInfo(name = Columns.PAGE_NUMBER)
    private int pageNumber;

    @Nullable
    @ColumnInfo(name = Columns.LOCK_TYPE)
    private String lockType;

    @Nullable
    @ColumnInfo(name = Columns.CHANNEL_IMP_MODE)
    private String channelImpMode;

    /**
     * Deprecated but still mapped to the state column, so it remains part of the table schema Room
     * checks.
     */
    @Deprecated
    @ColumnInfo(name = Columns.STATE)
    private int state;

    /**
     * Raw JSON text; getH5ChannelInfoFromJson parses it on every call and keeps no parsed copy.
     */
    @Nullable
    @ColumnInfo(name = Columns.H5_CHANNEL_INFO)
    private String h5ChannelInfo;

    @Ignore
    public ChannelRecord() {
        // Only leaveTime and channelId are set here; every other number is 0, every boolean false
        // and every other string null.
        leaveTime = 0;
        channelId = "";
    }

    @Ignore
    public ChannelRecord(int serialNumber, @NonNull String channelId, String channelName, String categoryCode,
        boolean locked) {
        // Leaves oldSerialNumber at 0 and all counters and optional strings at their defaults of 0
        // and null, unlike the two constructors below, which seed empty strings.
        this.serialNumber = serialNumber;
        this.channelId = channelId;
        this.channelName = channelName;
        this.categoryCode = categoryCode;
        this.locked = locked;
    }

    @Ignore
    public ChannelRecord(@NonNull String channelId, String channelName, int serialNumber, int selected,
        boolean locked) {
        // Seeds a fresh record: oldSerialNumber copies serialNumber, counters and times start at
        // 0, cpId stays null and the optional text fields become empty strings; city fields,
        // categories and channelLanguage stay null.
        this.channelId = channelId;
        this.channelName = channelName;
        this.serialNumber = serialNumber;
        this.oldSerialNumber = serialNumber;
        this.selected = selected;
        this.locked = locked;
        this.refreshTimes = 0;
        this.lastRefreshTime = 0;
        this.leaveTime = 0;
        this.newAdded = false;
        this.cpId = null;
        this.business = "";
        this.firstShow = "";
        this.pullDownToRefreshTimes = 0;
        this.loadMoreTimes = 0;
        this.tryToRefreshTimes = 0;
        this.pageNumber = 0;
        this.lockType = "";
        this.channelImpMode = "";
        this.h5ChannelInfo = "";
    }

    @Ignore
    public ChannelRecord(@NonNull String channelId, String channelName, int serialNumber, int selected) {
        // Same seeding as the constructor above, with locked forced to false.
        this.channelId = channelId;
        this.channelName = channelName;
        this.serialNumber = serialNumber;
        this.oldSerialNumber = serialNumber;
        this.selected = selected;
        this.locked = false;
        this.refreshTimes = 0;
        this.lastRefreshTime = 0;
        this.leaveTime = 0;
        this.newAdded = false;
        this.cpId = null;
        this.business = "";
        this.firstShow = "";
        this.pullDownToRefreshTimes = 0;
        this.loadMoreTimes = 0;
        this.tryToRefreshTimes = 0;
        this.pageNumber = 0;
        this.lockType = "";
        this.channelImpMode = "";
        this.h5ChannelInfo = "";
    }

    /**
     * Constructor function
     *
     * @param channelId channelId
     * @param channelName channelName
     * @param serialNumber serialNumber
     * @param oldSerialNumber old channel serial number
     * @param selected selected
     * @param locked locked
     * @param refreshTimes refreshTimes
     * @param lastRefreshTime last refresh time
     * @param newAdded newAdded
     * @param business business
     * @param firstShow first show
     * @param categoryCode category code
     * @param categoryName category name
     * @param cityId city id
     * @param cityName city name
     * @param cityType city type
     * @param cpTitle cp title
     * @param cpPowerBy cp power by
     * @param pullDownToRefreshTimes pull down to refresh times
     * @param loadMoreTimes load more times
     * @param tryToRefreshTimes try to refresh times
     * @param pageNumber page number
     * @param lockType lock type
     */
    public ChannelRecord(@NonNull String channelId, String channelName, int serialNumber, int oldSerialNumber,
        int selected, boolean locked, int refreshTimes, long lastRefreshTime, boolean newAdded, String business,
        String firstShow, String categoryCode, String categoryName, String cityId, String cityName, int cityType,
        String cpTitle, String cpPowerBy, int pullDownToRefreshTimes, int loadMoreTimes, int tryToRefreshTimes,
        int pageNumber, String lockType) {
        // Room uses this constructor, the only one not marked @Ignore, matching parameters to
        // fields by name; the columns it does not take, such as id, leaveTime, cpId,
        // cityChannelId, channelLanguage, channelImpMode and h5ChannelInfo, are then filled
        // through their setters, so the null and empty-string defaults here only last for records
        // built directly in code.
        this.channelId = channelId;
        this.channelName = channelName;
        this.serialNumber = serialNumber;
        this.oldSerialNumber = oldSerialNumber;
        this.selected = selected;
        this.locked = locked;
        this.refreshTimes = refreshTimes;
        this.lastRefreshTime = lastRefreshTime;
        this.newAdded = newAdded;
        this.cpId = null;
        this.business = business;
        this.firstShow = firstShow;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.cityId = cityId;
        this.cityType = cityType;
        this.cityName = cityName;
        this.cpTitle = cpTitle;
        this.cpPowerBy = cpPowerBy;
        this.pullDownToRefreshTimes = pullDownToRefreshTimes;
        this.loadMoreTimes = loadMoreTimes;
        this.tryToRefreshTimes = tryToRefreshTimes;
        this.pageNumber = pageNumber;
        this.lockType = lockType;
        this.channelImpMode = "";
        this.h5ChannelInfo = "";
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone, which works because the class implements Cloneable;
        // every field is a primitive or a String, so the copy shares no mutable state with the
        // original.
        return super.clone();
    }

    @Nullable
    public String getBusiness() {
        return business;
    }

    @Nullable
    public String getCategoryCode() {
        return categoryCode;
    }

    @Nullable
    public String getCategoryName() {
        return categoryName;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelImpMode() {
        return channelImpMode;
    }

    @Nullable
    public String getChannelLanguage() {
        return channelLanguage;
    }

    @NonNull
    public String getChannelName() {
        // Replaces a null name with the four-letter text "null" and stores it back, so the first
        // call changes the record itself and later reads see that text instead of null.
        if (channelName == null) {
            channelName = "null";
        }
        return channelName;
    }

    @Nullable
    public String getCityChannelId() {
        return cityChannelId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    @Nullable
    public String getCityName() {
        return cityName;
    }

    public int getCityType() {
        return cityType;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpPowerBy() {
        return cpPowerBy;
    }

    @Nullable
    public String getCpTitle() {
        return cpTitle;
    }

    public String getDisplayName() {
        // The city name is returned only for a business of exactly "local" with a non-empty
        // cityName; e.g. business "local" with cityName "Lyon" gives "Lyon", while cityName "" or
        // business "news" falls back to getChannelName, which never returns null.
        if (StringUtils.equal(business, "local"))
            if (cityName == null || StringUtils.isEmpty(cityName)) {
                return getChannelName();
            } else {
                return cityName;
            }
        return getChannelName();
    }

    @Nullable
    public String getFirstShow() {
        return firstShow;
    }

    @NonNull
    public String getFormatedChannelId() {
        // TextUtils.isEmpty treats null and "" alike, so cityChannelId "c1" gives "c1" while null
        // or "" gives channelId.
        return TextUtils.isEmpty(cityChannelId) ? channelId : cityChannelId;
    }

    @Nullable
    public String getH5ChannelInfo() {
        return h5ChannelInfo;
    }

    @Nullable
    public H5ChannelInfo getH5ChannelInfoFromJson() {
        // Parses h5ChannelInfo anew on every call; changes to the returned object do not alter the
        // stored string.
        return GsonUtils.instance().fromJson(h5ChannelInfo, H5ChannelInfo.class);
    }

    public int getId() {
        return id;
    }

    public boolean getIsDefaultChannel() {
        return isDefaultChannel;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public int getLoadMoreTimes() {
        return loadMoreTimes;
    }

    @Nullable
    public String getLockType() {
        return lockType;
    }

    public int getOldSerialNumber() {
        return oldSerialNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPullDownToRefreshTimes() {
        return pullDownToRefreshTimes;
    }

    public int getRefreshTimes() {
        return refreshTimes;
    }

    public int getSelected() {
        return selected;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    @Deprecated
    public int getState() {
        return state;
    }

    public int getTryToRefreshTimes() {
        return tryToRefreshTimes;
    }

    public boolean isLocked() {
        // lockType takes precedence over the locked flag: "1" or "3" give false and "2" gives true
        // whatever locked holds, and only other values fall through to locked; e.g. locked true
        // with lockType "1" reports unlocked.
        if (StringUtils.equals(lockType, "1") || StringUtils.equals(lockType, "3")) {
            return false;
        }

        if (StringUtils.equals(lockType, "2")) {
            return true;
        }
        return locked;
    }

    public boolean isNewAdded() {
        return newAdded;
    }

    public boolean isOnlyMovable() {
        // Depends only on lockType "3", which isLocked also reports as unlocked, so such a channel
        // is unlocked yet not removable.
        return StringUtils.equals(lockType, "3");
    }

    public boolean isRemovable() {
        // Trace: lockType "1" is unlocked and not only movable, so true; "3" gives false through
        // isOnlyMovable; "2" gives false through isLocked; any other value gives the opposite of
        // locked.
        return !isLocked() && !isOnlyMovable();
    }

    public void setBusiness(@Nullable String business) {
        this.business = business;
    }

    public void setCategoryCode(@Nullable String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(@Nullable String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public void setChannelImpMode(@Nullable String channelImpMode) {
        this.channelImpMode = channelImpMode;
    }

    public void setChannelLanguage(@Nullable String channelLanguage) {
        this.channelLanguage = channelLanguage;
    }

    /**
     * Accepts null, which getChannelName later turns into the text "null".
     */
    public void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public void setCity(@Nullable String cityChannelId, @Nullable String cityId, @Nullable String cityName,
        int cityType) {
        // Sets all four city fields at once; a null or empty cityChannelId makes
        // getFormatedChannelId fall back to channelId.
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityType = cityType;
        this.cityChannelId = cityChannelId;
    }

    public void setCityChannelId(String cityChannelId) {
        this.cityChannelId = cityChannelId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpPowerBy(String cpPowerBy) {
        this.cpPowerBy = cpPowerBy;
    }

    public void setCpTitle(String cpTitle) {
        this.cpTitle = cpTitle;
    }

    public void setFirstShow(@Nullable String firstShow) {
        this.firstShow = firstShow;
    }

    public void setH5ChannelInfo(@Nullable String h5ChannelInfo) {
        this.h5ChannelInfo = h5ChannelInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefaultChannel(boolean isDefaultChannel) {
        this.isDefaultChannel = isDefaultChannel;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setLoadMoreTimes(int loadMoreTimes) {
        this.loadMoreTimes = loadMoreTimes;
    }

    public void setLockType(@Nullable String lockType) {
        this.lockType = lockType;
    }

    /**
     * Has no effect on isLocked while lockType is "1", "2" or "3".
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setNewAdded(boolean newAdded) {
        this.newAdded = newAdded;
    }

    public void setOldSerialNumber(int oldSerialNumber) {
        this.oldSerialNumber = oldSerialNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPullDownToRefreshTimes(int pullDownToRefreshTimes) {
        this.pullDownToRefreshTimes = pullDownToRefreshTimes;
    }

    public void setRefreshTimes(int refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Deprecated
    public void setState(int state) {
        this.state = state;
    }

    public void setTryToRefreshTimes(int tryToRefreshTimes) {
        this.tryToRefreshTimes = tryToRefreshTimes;
    }

    @Override
    public String toString() {
        // Leaves out id, leaveTime, isDefaultChannel and state, prints the raw locked field
        // instead of isLocked(), and reads channelName directly, so it does not trigger the null
        // replacement in getChannelName.
        return "ChannelRecord{" + "channelId='" + channelId + '\'' + ", channelName='" + channelName + '\''
            + ", serialNumber=" + serialNumber + ", oldSerialNumber=" + oldSerialNumber + ", selected=" + selected
            + ", locked=" + locked + ", refreshTimes=" + refreshTimes + ", lastRefreshTime=" + lastRefreshTime
            + ", newAdded=" + newAdded + ", cpid='" + cpId + '\'' + ", business='" + business + '\'' + ", firstShow='"
            + firstShow + '\'' + ", categoryCode='" + categoryCode + '\'' + ", categoryName='" + categoryName + '\''
            + ", cityChannelId='" + cityChannelId + '\'' + ", cityId='" + cityId + '\'' + ", cityName='" + cityName
            + '\'' + ", cityType=" + cityType + ", cpTitle='" + cpTitle + "', cpPowerBy='" + cpPowerBy + '\''
            + ", pullDownToRefreshTimes=" + pullDownToRefreshTimes + ", loadMoreTimes=" + loadMoreTimes
            + ", tryToRefreshTimes=" + tryToRefreshTimes + ", channelLanguage=" + channelLanguage + ", pageNumber="
            + pageNumber + ", lockType=" + lockType + ", channelImpMode=" + channelImpMode + ", h5ChannelInfo="
            + h5ChannelInfo + '}';
    }

    /**
     * Several names differ from their constants: CP_TITLE is "title", CP_POWER_BY is "powerby" and
     * the three refresh counters use pull_times, load_times and try_times, so hand-written SQL
     * should use these constants; the entity's unique index refers to CHANNEL_ID here.
     */
    public interface Columns {
        String ID = "id";
        String CHANNEL_ID = "channel_id";
        String CHANNEL_NAME = "channel_name";
        String SERIAL_NUMBER = "serial_number";
        String SELECTED = "selected";
        String LOCKED = "locked";
        String REFRESH_TIMES = "refresh_times";
        String LAST_REFRESH_TIME = "last_refresh_time";
        String LEAVE_TIME = "leave_time";
        String NEW_ADDED = "new_added";
        String CPID = "cpid";
        String BUSINESS = "business";
        String FIRST_SHOW = "first_show";
        String CATEGORY_CODE = "category_code";
        String CATEGORY_NAME = "category_name";
        String CITY_CHANNEL_ID = "city_channel_id";
        String CITY_ID = "city_id";
        String CITY_NAME = "city_name";
        String CITY_TYPE = "city_type";
        String CP_TITLE = "title";
        String CP_POWER_BY = "powerby";
        String PULL_DOWN_TO_REFRESH_TIMES = "pull_times";
        String LOAD_MORE_TIMES = "load_times";
        String TRY_TO_REFRESH_TIMES = "try_times";
        String CHANNEL_LANGUAGE = "channel_language";
        String PAGE_NUMBER = "page_number";
        String LOCK_TYPE = "lock_type";
        String OLD_SERIAL_NUMBER = "old_serial_number";
        String CHANNEL_IMP_MODE = "channel_imp_mode";
        String IS_DEFAULT = "is_default";
        String STATE = "state";
        String H5_CHANNEL_INFO = "h5_channel_info";
    }
}
