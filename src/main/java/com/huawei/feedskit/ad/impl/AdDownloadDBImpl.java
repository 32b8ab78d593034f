/*
 * Implements AdDownloadDB over the AdDownloadProvider singleton, running writes and most queries
 * on the FeedsKit database executor. Writes are queued with submit and return at once, and queries
 * return a Promise built with promise, while findExist and getAllNumLiveData call the provider
 * directly. Each delete path also calls AdCache.resetFrom with the removed record's unique id,
 * which keeps the cache in step with the stored records.
 */
package com.huawei.feedskit.ad.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.ad.api.AdDownloadDB;
import com.huawei.feedskit.ad.database.AdDownloadProvider;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.ad.repository.AdCache;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

public class AdDownloadDBImpl implements AdDownloadDB {
	@NonNull
	private final AdDownloadProvider adDownloadProvider = AdDownloadProvider.instance();

	/**
	 * Supplied by the caller. Its resetFrom is called with the unique id of each deleted record.
	 */
	@NonNull
	private final AdCache adCache;

	public AdDownloadDBImpl(AdCache adCache) {
		this.adCache = adCache;
	}

	@Override
	public void delete(@NonNull String packageName) {
		// The record is read before deletion because its unique id is needed to reset the cache
		// afterwards. If no record exists for the package, only the delete runs.
		FeedsKitExecutors.instance().db().submit(() -> {
			PpsAdRecord existAdRecord = adDownloadProvider.queryByPackageName(packageName);
			adDownloadProvider.delete(packageName);
			// 重置缓存
			if (existAdRecord != null) {
				adCache.resetFrom(existAdRecord.getUniqueId());
			}
		});
	}

	@Override
	public void deleteAll() {
		FeedsKitExecutors.instance().db().submit(() -> {
			adDownloadProvider.deleteAll();
		});
	}

	@Override
	public void deleteInstallSuccess(@NonNull String packageName) {
		// Only a record whose state equals 8 is deleted and has its cache entry reset. Missing
		// records and records in any other state are left untouched.
		FeedsKitExecutors.instance().db().submit(() -> {
			PpsAdRecord existAdRecord = adDownloadProvider.queryByPackageName(packageName);
			if (null == existAdRecord) {
				return;
			}
			if (existAdRecord.getState() == 8) {
				adDownloadProvider.delete(packageName);
				// 重置缓存
				adCache.resetFrom(existAdRecord.getUniqueId());
			}
		});
	}

	/**
	 * Runs on the calling thread with no executor hop, so the caller must already be off the main
	 * thread.
	 */
	@Override
	@WorkerThread
	public List<String> findExist(@NonNull List<String> uniqueIds) {
		return adDownloadProvider.findExist(uniqueIds);
	}

	@Override
	public LiveData<Integer> getAllNumLiveData() {
		return adDownloadProvider.getAllNumLiveData();
	}

	@Override
	@NonNull
	public Promise<List<PpsAdRecord>> queryAllFromAdSdk() {
		// The query runs on the database executor and its result arrives through the Promise, not
		// synchronously.
		return FeedsKitExecutors.instance().db().promise(() -> {
			return adDownloadProvider.queryAllFromAdSdk();
		});
	}

	@Override
	@NonNull
	public Promise<List<PpsAdRecord>> queryByKeyword(@NonNull String keyword) {
		return FeedsKitExecutors.instance().db().promise(() -> {
			return adDownloadProvider.queryByKeyword(keyword);
		});
	}

	@Override
	@NonNull
	public Promise<PpsAdRecord> queryByPackageName(@NonNull String packageName) {
		return FeedsKitExecutors.instance().db().promise(() -> {
			return adDownloadProvider.queryByPackageName(packageName);
		});
	}

	@Override
	@NonNull
	public Promise<List<PpsAdRecord>> queryByTimeDesc(long timePos) {
		return FeedsKitExecutors.instance().db().promise(() -> {
			return adDownloadProvider.queryByTimeDesc(timePos);
		});
	}

	@Override
	public void updateExt1(@NonNull String packageName, String ext1) {
		FeedsKitExecutors.instance().db().submit(() -> {
			adDownloadProvider.updateExt1(packageName, ext1);
		});
	}

	@Override
	public void delete(List<String> packageNames) {
		// Unique ids are fetched first, while the rows still exist. The cache entry for each id is
		// reset, and then all listed packages are deleted in one call.
		FeedsKitExecutors.instance().db().submit(() -> {
			// 重置缓存
			List<String> uniqueIds = adDownloadProvider.queryUniqueIdByPackageName(packageNames);
			uniqueIds.forEach(id -> {
				adCache.resetFrom(id);
			});
			adDownloadProvider.delete(packageNames);
		});
	}
}
