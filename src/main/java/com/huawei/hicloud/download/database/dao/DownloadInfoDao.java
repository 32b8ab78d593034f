/*
 * Stores and queries download records in the download_info table through Room, one SQL statement
 * per method, with no state shared between calls except the table. Callers address rows by guid,
 * while @Delete and @Update match the primary key of the objects passed in. size, sizeLiveData,
 * queryInfo and getItemNumByState all skip rows whose file_name is null or empty, so a page count
 * taken from size fits queryInfo, whose LIMIT beginIndex, endIndex treats beginIndex as offset and
 * endIndex as row count: (20, 10) gives rows 21 to 30, newest first. Inserts use strategy 1,
 * Room's REPLACE.
 */
package com.huawei.hicloud.download.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hicloud.download.database.entities.DownloadInfo;

import java.util.List;

/**
 * db 查询接口
 *
 */
@Dao
public interface DownloadInfoDao {
    /**
     * db 添加
     *
     * @param downloadInfo 信息
     */
    @Insert(onConflict = 1)
    public long add(DownloadInfo downloadInfo);

    /**
     * db 添加
     *
     * @param downloadInfos 信息列表
     */
    @Insert(onConflict = 1)
    public void add(List<DownloadInfo> downloadInfos);

    /**
     * db 获取所有数据
     *
     * @return 所有可下载信息列表
     */
    @Query("SELECT `id`, `guid`, `path`, `file_name`, `mime_type`,  `total_length`, `download_length`, "
            + "`referrer`, `state`, `url`, `storage_type`, `content_uri`, `resumable_flag`, `start_time`, "
            + "`notificationId`, `pause_reason_type`, `check_server_cert`, `use_sec_fetch`, `raw_content_type`,"
            + "`source`, `complete_time`, `ext1`, `accept`, `acceptLanguage`, `ext2` "
            + " FROM `download_info` ORDER BY `id` DESC")
    public List<DownloadInfo> queryAll();

    /**
     * Backslash escapes a literal % or _ in keyword; a null keyword turns the pattern into NULL,
     * which matches no row.
     */
    @Query("SELECT * FROM `download_info` WHERE (`file_name` LIKE '%' || :keyword || '%' ESCAPE '\\') ORDER BY `id` "
            + "DESC")
    public List<DownloadInfo> queryByKeyword(String keyword);

    /**
     * Exact match, so a null mimeType returns an empty list, not the rows that have no type.
     */
    @Query("SELECT * FROM `download_info` WHERE `mime_type` = :mimeType")
    public List<DownloadInfo> queryByMimeType(String mimeType);

    /**
     * db 更新下载状态
     *
     * @param requestId 请求id
     * @param downloadState 下载状态
     * @param pauseReasonType 暂停原因
     */
    @Query("UPDATE `download_info` SET `state` = :downloadState, `pause_reason_type` = :pauseReasonType WHERE `guid` = "
            + ":requestId")
    public void updateDownloadPauseState(@Nullable String requestId, int downloadState, int pauseReasonType);

    /**
     * Changes state only and leaves pause_reason_type as it was; a null requestId matches no row,
     * because guid = NULL is never true.
     */
    @Query("UPDATE `download_info` SET `state` = :downloadState WHERE `guid` = :requestId")
    public void updateDownloadState(@Nullable String requestId, int downloadState);


    /**
     * db 查询指定区间列的任务
     *
     * @param beginIndex int
     * @param endIndex int
     * @return List<DownloadInfo>
     */
    @Query(
        "SELECT * FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> '' ORDER BY id DESC LIMIT "
            + ":beginIndex , :endIndex")
    public List<DownloadInfo> queryInfo(int beginIndex, int endIndex);

    /**
     * db 删除指定数据
     *
     * @param downloadInfos 待删除列表
     */
    @Delete
    public void delete(List<DownloadInfo> downloadInfos);

    /**
     * db 更新指定状态记录
     *
     * @param infoList 记录列表
     */
    @Update
    public void update(List<DownloadInfo> infoList);

    /**
     * db 更新指定状态记录
     *
     * @param downloadInfo 记录
     */
    @Update
    public void update(DownloadInfo downloadInfo);

    /**
     * db 更新指定状态记录
     *
     * @param updateState 更新状态
     * @param pauseReasonType 断点原因
     * @param preState1 更新前状态
     * @param preState2 更新前状态
     */
    @Query("UPDATE `download_info` SET `state` = :updateState, `pause_reason_type` = :pauseReasonType WHERE `state` = "
            + ":preState1 OR `state` = :preState2")
    public void updateByState(int updateState, int pauseReasonType, int preState1, int preState2);

    /**
     * db 获取数据大小
     *
     * @return int
     */
    @Query("SELECT count(*) FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> ''")
    public int size();

    /**
     * Same filter as size, but Room re-runs it and emits a new count whenever download_info
     * changes while the LiveData is observed.
     */
    @Query("SELECT count(*) FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> ''")
    public LiveData<Integer> sizeLiveData();

    /**
     * db 获取数据大小
     *
     * @return int
     */
    @Query("SELECT count(*) FROM `download_info`")
    public int getAllNum();

    /**
     * db 获取根据url获取数据大小
     *
     * @return int
     */
    @Query("SELECT count(*) FROM `download_info` WHERE `url` = :url")
    public int getSizeByUrl(@NonNull String url);

    /**
     * db 根据状态获取记录
     *
     * @return List<DownloadInfo>
     */
    @Query("SELECT * FROM `download_info` WHERE `state` = :state1 OR `state` = :state2 ORDER BY `state` DESC")
    public List<DownloadInfo> getItemsByState(int state1, int state2);

    /**
     * db 清空表
     */
    @Query("DELETE FROM `download_info`")
    public void deleteAll();

    /**
     * db 删除最后num个文件
     *
     * @param deleteNum int
     */
    @Query("DELETE FROM `download_info` WHERE `id` IN (SELECT `id` FROM `download_info` ORDER BY `id` ASC LIMIT "
            + ":deleteNum)")
    public void deleteLastItems(int deleteNum);


    /**
     * db 保存位at后退出，自动恢复
     *
     * @return List<DownloadInfo>
     */
    @Query("SELECT * FROM `download_info` WHERE `state` = :state AND (`pause_reason_type` = :pauseReason1 OR "
            + "`pause_reason_type` = :pauseReason2) ORDER BY `state` DESC")
    public List<DownloadInfo> getAutoResumeTask(int state, int pauseReason1, int pauseReason2);

    /**
     * A result above zero means some record already points at targetFilePath; a null path counts
     * zero.
     */
    @Query("SELECT count(*) FROM `download_info`  WHERE `path` = :targetFilePath")
    public int getNumByTargetFilePath(String targetFilePath);

    /**
     * Applies the same named-row filter as size, narrowed to rows in one state.
     */
    @Query("SELECT count(*) FROM `download_info`  WHERE `state` = :state AND `file_name` IS NOT NULL AND `file_name` <> "
            + "''")
    public int getItemNumByState(int state);

    /**
     * Room returns null when no row has this guid; if several rows share it, LIMIT 1 returns one
     * of them, since no order is set.
     */
    @Query("SELECT * FROM `download_info` WHERE `guid` = :guid LIMIT 1")
    DownloadInfo findByGuid(@NonNull String guid);

    /**
     * Removes every row with this guid, whereas delete(List) matches rows by primary key.
     */
    @Query("DELETE FROM `download_info` WHERE `guid` = :requestId")
    void delete(String requestId);

    /**
     * Returns the entries of guidList that are present in the table, one per matching row, so
     * absent guids are simply missing from the result.
     */
    @Query("SELECT `guid` FROM `download_info` WHERE `guid` in (:guidList)")
    List<String> findExist(@NonNull List<String> guidList);

    @Query("DELETE FROM `download_info` WHERE `guid` in (:requestIdList)")
    void deleteByIdList(List<String> requestIdList);

    @Query("UPDATE `download_info` SET `ext1` = :ext1 WHERE `guid` = :guid")
    void updateExt1(String ext1, String guid);

    /**
     * IS NOT is null-aware, so with a non-null ext1 the rows whose ext1 is null are included; in
     * SQLite a negative count removes the limit.
     */
    @Query("SELECT * FROM `download_info` WHERE (`start_time` >= :startTime AND `ext1` IS NOT :ext1) ORDER BY "
            + "`start_time` DESC LIMIT :count")
    List<DownloadInfo> queryAllRecordWithoutExt1(long startTime, int count, String ext1);

    @Query("SELECT count(*) FROM `download_info` WHERE "
            + "(`ext2` = :ext2 AND `start_time` >= :startTime)")
    int countExt2(int ext2, long startTime);

    /**
     * No WHERE clause, so every row in download_info receives this ext2 value.
     */
    @Query("UPDATE `download_info` SET `ext2` = :ext2")
    void updateExt2(int ext2);

    @Query("UPDATE `download_info` SET `ext2` = :ext2 WHERE `guid` = :guid")
    void updateExt2(int ext2, String guid);

    /**
     * Both this and deleteByUrlAndMimeType compare mime_type with =, so a null mimeType matches no
     * row in either.
     */
    @Query("SELECT count(*) FROM `download_info` WHERE `url` = :url AND `mime_type` = :mimeType")
    int countByUrlAndMimeType(@NonNull String url, String mimeType);

    @Query("DELETE FROM `download_info` WHERE `url` = :url AND `mime_type` = :mimeType")
    void deleteByUrlAndMimeType(@NonNull String url, String mimeType);

    /**
     * queryAll does not read pkg_name, so only queries that select *, like this one, fill it; a
     * null referer matches nothing.
     */
    @Query("SELECT * FROM `download_info` WHERE `pkg_name` = :pkgName AND `referrer` = :referer LIMIT 1")
    DownloadInfo findByPkgName(@NonNull String pkgName, String referer);
}
