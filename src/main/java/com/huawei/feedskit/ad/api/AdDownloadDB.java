package com.huawei.feedskit.ad.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * The query methods return a Promise, so their results arrive asynchronously. findExist, the
 * update and the delete methods return their results directly.
 */
public interface AdDownloadDB {

    /**
     * 根据 PKG 查询 App 信息
     *
     * @param pkgs 包名列表
     * @return 存在的列表
     */
    List<String> findExist(@NonNull List<String> pkgs);


    /**
     * 获取下载列表的长度
     *
     * @return 下载的任务总数
     */
    LiveData<Integer> getAllNumLiveData();


    /**
     * 查询 AdSdk DB 所有下载的数据
     *
     * @return A promise of query result
     */
    @NonNull
    Promise<List<PpsAdRecord>> queryAllFromAdSdk();

    /**
     * 根据包名查询 ApkInfo
     *
     * @param pkgName 包名
     * @return A promise of query result
     */
    @NonNull
    Promise<PpsAdRecord> queryByPackageName(@NonNull String pkgName);

    /**
     * 查询此时间之后的记录
     *
     * @param updateTime 更新时间
     */
    @NonNull
    Promise<List<PpsAdRecord>> queryByTimeDesc(long updateTime);

    /**
     * Query by keyword.
     *
     * @param keyword Keywords
     * @return A promise of query result
     */
    @NonNull
    Promise<List<PpsAdRecord>> queryByKeyword(@NonNull String keyword);

    /**
     * 更新 ext1 字段
     *
     * @param pkgName 包名
     * @param ext1    更新的内容
     */
    void updateExt1(@NonNull String pkgName, String ext1);

    /**
     * 根据包名删除下载记录
     *
     * @param pkgName 包名
     */
    void delete(@NonNull String pkgName);

    void delete(List<String> pkgs);

    /**
     * Takes the same package key as delete(String) but is a separate operation.
     */
    void deleteInstallSuccess(@NonNull String pkgName);

    /**
     * 删除所有下载记录
     */
    void deleteAll();
}
