/*
 * Stores per-site settings, one row per protocol and domain, through a single SiteSettingDao taken
 * from the shared BrowserDatabase when the singleton is built. Most public methods hand a private
 * worker that calls the DAO to the database executor from AppExecutors, and either return a
 * Promise or submit the task with no result. The few synchronous methods marked WorkerThread call
 * the DAO directly on the caller's thread. Insert paths compare the row count after insertion with
 * MAX_SITE_COUNT, and then either evict rows through deleteLastRecords or skip the insert.
 * saveSiteSetting chooses between insert and update by first looking the row up by protocol and
 * domain.
 */
package com.huawei.browser.setting;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.SiteSettingDao;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

@SuppressWarnings({"PMD.TooManyPublicMembers", "PMD.GodClass"})
public class SiteSettingRepository {
    private static final String TAG = "SiteSettingProvider";
    // Row cap shared by every insert path; each one compares countAll() plus the rows to be added
    // against it.
    private static final int MAX_SITE_COUNT = 10000;
    private static final SiteSettingRepository INSTANCE = new SiteSettingRepository();
    // Assigned only in the constructor; every read and write in this class goes through it.
    private SiteSettingDao siteSettingDao;

    private SiteSettingRepository() {
        // Runs while INSTANCE is initialized, so BrowserDatabase.instance() is called the first
        // time this class is initialized.
        siteSettingDao = BrowserDatabase.instance().siteSettingDao();
    }

    public static SiteSettingRepository getInstance() {
        return INSTANCE;
    }

    public Promise<Long> addSiteSettingAsync(@Nullable SiteSetting siteSetting) {
        // Resolves with the value the DAO returns from the insert, or 0 when siteSetting is null;
        // the count check and insert run on the database executor.
        return AppExecutors.getInstance().getDb().promise(() -> addSiteSettingAndGetId(siteSetting));
    }

    private Long addSiteSettingAndGetId(SiteSetting siteSetting) throws Exception {
        return addSiteSettingWithLimit(siteSetting);
    }

    /**
     * 批量添加权限数据到数据库
     *
     * @param siteSettings 数据集合
     */
    public void addSiteSettingsAsync(List<SiteSetting> siteSettings) {
        // The task is submitted rather than wrapped in a Promise, so callers get no result or
        // failure signal back from the batch insert.
        AppExecutors.getInstance().getDb().submit(() -> addSiteSettings(siteSettings));
    }

    /**
     * 批量插入数据
     *
     * @param siteSettings 要插入的数据
     */
    private void addSiteSettings(List<SiteSetting> siteSettings) {
        if (siteSettings == null || siteSettings.isEmpty()) {
            Logger.infoLog(TAG, "settingList is empty, will not add.");
            return;
        }
        // Example: 9,995 stored rows plus a batch of 10 gives 10,005, which exceeds the cap, so 5
        // rows are evicted before the batch is added.
        int targetSize = siteSettingDao.countAll() + siteSettings.size();
        if (targetSize > MAX_SITE_COUNT) {
            Logger.infoLog(TAG, "targetSize is " + targetSize + ", large than 10000, will do delete.");
            // Eviction and batch insert run inside one transaction, so they are applied or rolled
            // back together.
            BrowserDatabase.instance().runInTransaction(() -> deleteOverLimitAndAdd(targetSize, siteSettings));
        } else {
            siteSettingDao.add(siteSettings);
        }
    }

    // Single-row insert used by addSiteSettingAsync and saveSiteSetting; it returns the DAO insert
    // result, or 0 without touching the database when the argument is null.
    private long addSiteSettingWithLimit(@Nullable SiteSetting siteSetting) {
        if (siteSetting == null) {
            Logger.infoLog(TAG, "siteSetting is null, will not add.");
            return 0;
        }
        int targetSize = siteSettingDao.countAll() + 1;
        if (targetSize > MAX_SITE_COUNT) {
            Logger.infoLog(TAG, "targetSize is " + targetSize + ", large than 10000, will do delete.");
            // With the table at exactly 10,000 rows, targetSize is 10,001 and one row is removed
            // before the insert.
            siteSettingDao.deleteLastRecords(targetSize - MAX_SITE_COUNT);
        }
        return siteSettingDao.add(siteSetting);
    }

    private void deleteOverLimitAndAdd(int targetSize, List<SiteSetting> siteSettings) {
        // Removes only the overflow counted by the caller, for example 5 rows when targetSize is
        // 10,005.
        siteSettingDao.deleteLastRecords(targetSize - MAX_SITE_COUNT);
        siteSettingDao.add(siteSettings);
    }

    public Promise<Integer> deleteSiteSettingAsync(SiteSetting siteSetting) {
        // Resolves with the DAO's delete count for this row.
        return AppExecutors.getInstance().getDb().promise(() -> deleteSiteSettingInternal(siteSetting));
    }

    private Integer deleteSiteSettingInternal(SiteSetting siteSetting) throws Exception {
        return siteSettingDao.delete(siteSetting);
    }

    public void deleteSiteSettingsAsync(List<SiteSetting> siteSettings) {
        // The delete count from the worker is discarded because the task is submitted rather than
        // wrapped in a Promise.
        AppExecutors.getInstance().getDb().submit(() -> deleteSiteSettingsInternal(siteSettings));
    }

    private Integer deleteSiteSettingsInternal(List<SiteSetting> siteSettings) throws Exception {
        return siteSettingDao.delete(siteSettings);
    }

    public Promise<Integer> deleteAllSiteSettingsAsync() {
        return AppExecutors.getInstance().getDb().promise(() -> deleteAllSiteSettingsInternal());
    }

    private Integer deleteAllSiteSettingsInternal() throws Exception {
        return siteSettingDao.deleteAll();
    }

    public Promise<List<SiteSetting>> getAllWebSiteListAsync() {
        return AppExecutors.getInstance().getDb().promise(() -> getAllWebSiteList());
    }

    private List<SiteSetting> getAllWebSiteList() throws Exception {
        return siteSettingDao.getAllWebSite();
    }

    // 查询网站的应用查询权限
    public Promise<Integer> getAppQueryPermissionAsync(final int protocol, @NonNull final String domain) {
        // Asynchronous form of queryAppPermission; the lookup runs on the database executor.
        return AppExecutors.getInstance().getDb().promise(() -> getAppQueryPermissionInternal(protocol, domain));
    }

    private Integer getAppQueryPermissionInternal(int protocol, String domain) throws Exception {
        return queryAppPermission(protocol, domain);
    }

    /**
     * 查询网站的应用查询权限
     *
     * @param protocol protocol
     * @param domain   domain
     * @return permission
     */
    @WorkerThread
    public int queryAppPermission(final int protocol, @NonNull final String domain) {
        // Runs on the caller's thread, as the WorkerThread mark requires, and returns the int the
        // DAO yields for this protocol and domain.
        return siteSettingDao.getAppQueryPermissionByUrl(protocol, domain);
    }

    /**
     * 设置网站永不保存密码
     *
     * @param protocol protocol
     * @param domain   domain
     */
    public Promise<Void> setNeverSavePassword(final int protocol, @NonNull final String domain) {
        // The returned Promise finishes once the row is handed to saveSiteSetting. That write
        // is not chained, so it may still be pending.
        return getPermissionAsync(protocol, domain)
                .thenAccept(result -> setNeverSavePasswordResult(protocol, domain, result));
    }

    // Runs after the asynchronous lookup. A null Result wrapper stops here, while a Result holding
    // no row means the site has no settings yet, so a new row is built.
    private static void setNeverSavePasswordResult(int protocol, String domain,
            Promise.Result<SiteSetting> result) {
        if (result == null) {
            Logger.warnLog(TAG, "setWebsiteNeverSavePassword result is null");
            return;
        }
        SiteSetting data = result.getResult();
        if (data == null) {
            // A new row carries only protocol, domain and the sld returned by UrlUtils.findSld for
            // the domain; no other fields are set here.
            data = new SiteSetting();
            data.setProtocol(protocol);
            data.setDomain(domain);
            data.setSld(UrlUtils.findSld(domain));
        }
        // The same value is set on existing and new rows. Saving goes through saveSiteSetting,
        // so existing rows are updated and only new rows meet the row-count cap and eviction.
        data.setSavePassword(2);
        // Reaches the repository through getInstance because this method is static.
        SiteSettingRepository.getInstance().saveSiteSetting(data);
    }

    public Promise<List<SiteSetting>> getAutoDownloadBlockingUrlsAsync(String domainUrl) {
        return AppExecutors.getInstance().getDb().promise(() -> getAutoDownloadBlockingUrls(domainUrl));
    }

    private List<SiteSetting> getAutoDownloadBlockingUrls(String domainUrl) throws Exception {
        return siteSettingDao.getDomainAutoDownloadBlockingStatus(domainUrl);
    }

    public Promise<Integer> updateSiteSettingAsync(@Nullable SiteSetting siteSetting) {
        // Resolves with the DAO's update count, or 0 when the argument is null.
        return AppExecutors.getInstance().getDb().promise(() -> updateSiteSettingInternal(siteSetting));
    }

    private Integer updateSiteSettingInternal(SiteSetting siteSetting) throws Exception {
        if (siteSetting == null) {
            return 0;
        }
        return siteSettingDao.update(siteSetting);
    }

    /**
     * Inserts the row when its protocol and domain have no row yet, and updates it otherwise.
     *
     * @param siteSetting the row to save
     * @return true when a row was inserted or updated
     */
    public Promise<Boolean> saveSiteSetting(@Nullable SiteSetting siteSetting) {
        // Returns at once; the existence check and the write run in the same task on the database
        // executor.
        return AppExecutors.getInstance().getDb().promise(() -> saveSiteSettingInternal(siteSetting));
    }

    private Boolean saveSiteSettingInternal(SiteSetting siteSetting) throws Exception {
        if (siteSetting == null) {
            return false;
        }
        // Looks the row up by its protocol and domain; getPermission passes a null domain to the
        // DAO as an empty string.
        if (getPermission(siteSetting.getProtocol(), siteSetting.getDomain()) == null) {
            // New rows go through the capped insert, so saving may evict other rows; the insert
            // counts as a success only when the DAO returns a positive value.
            return addSiteSettingWithLimit(siteSetting) > 0;
        }
        // For an existing row, success means the DAO reported at least one updated row.
        return siteSettingDao.update(siteSetting) > 0;
    }

    public Promise<List<SiteSetting>> getAutoOpenAppBlockingUrlsAsync(String domainUrl) {
        return AppExecutors.getInstance().getDb().promise(() -> getAutoOpenAppBlockingUrls(domainUrl));
    }

    private List<SiteSetting> getAutoOpenAppBlockingUrls(String domainUrl) throws Exception {
        return siteSettingDao.getDomainAutoOpenAppBlockingStatus(domainUrl);
    }

    public Promise<Integer> updateSiteSettingsAsync(List<SiteSetting> siteSettings) {
        // Resolves with the DAO's update count for the whole list.
        return AppExecutors.getInstance().getDb().promise(() -> updateSiteSettingsInternal(siteSettings));
    }

    private Integer updateSiteSettingsInternal(List<SiteSetting> siteSettings) throws Exception {
        return siteSettingDao.update(siteSettings);
    }

    public Promise<List<SiteSetting>> getCookieBlockingUrlsAsync(String domainUrl) {
        return AppExecutors.getInstance().getDb().promise(() -> getCookieBlockingUrls(domainUrl));
    }

    private List<SiteSetting> getCookieBlockingUrls(String domainUrl) throws Exception {
        return siteSettingDao.getDomainCookieBlockingStatus(domainUrl);
    }

    public Promise<SiteSetting> getPermissionAsync(final int protocol, @Nullable final String url) {
        // The url may be null; it is passed to the DAO as an empty string.
        return AppExecutors.getInstance().getDb().promise(() -> getPermissionByUrlInternal(protocol, url));
    }

    private SiteSetting getPermissionByUrlInternal(int protocol, String url) throws Exception {
        return siteSettingDao.getPermissionByUrl(protocol, BrowserTextUtils.nullToEmpty(url));
    }

    @Nullable
    public SiteSetting getPermission(final int protocol, @Nullable final String url) {
        return siteSettingDao.getPermissionByUrl(protocol, BrowserTextUtils.nullToEmpty(url));
    }

    public Promise<LiveData<SiteSetting>> getPermissionLiveDataAsync(final int protocol, @Nullable final String url) {
        // The Promise resolves with the LiveData object itself, not with a row.
        return AppExecutors.getInstance().getDb().promise(() -> getPermissionLiveDataInternal(protocol, url));
    }

    private LiveData<SiteSetting> getPermissionLiveDataInternal(int protocol, String url) throws Exception {
        return siteSettingDao.getPermissionLiveDataByUrl(protocol, BrowserTextUtils.nullToEmpty(url));
    }

    public Promise<List<SiteSetting>> getAdaptiveLayoutSiteSettingsAsync() {
        // Each per-permission list getter follows this pattern: a private method runs one DAO list
        // query on the database executor.
        return AppExecutors.getInstance().getDb().promise(this::getAdaptiveLayoutSiteSettings);
    }

    private List<SiteSetting> getAdaptiveLayoutSiteSettings() throws Exception {
        return siteSettingDao.getSiteSettingListByAdaptiveLayout();
    }

    public Promise<List<SiteSetting>> getAdFilterUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getAdFilterUrls);
    }

    private List<SiteSetting> getAdFilterUrls() throws Exception {
        return siteSettingDao.getUrlListByAdFilterPermission();
    }

    public Promise<List<SiteSetting>> getAppQueryUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getAppQueryUrls);
    }

    private List<SiteSetting> getAppQueryUrls() throws Exception {
        return siteSettingDao.getUrlListByAppQueryPermission();
    }

    public Promise<List<SiteSetting>> getCalendarUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getCalendarUrls);
    }

    private List<SiteSetting> getCalendarUrls() throws Exception {
        return siteSettingDao.getUrlListByCalendarPermission();
    }

    public Promise<List<SiteSetting>> getCameraUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getCameraPermissionUrls);
    }

    private List<SiteSetting> getCameraPermissionUrls() throws Exception {
        return siteSettingDao.getUrlListByCameraPermission();
    }

    public Promise<List<SiteSetting>> getEmeUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getEmePermissionUrls);
    }

    private List<SiteSetting> getEmePermissionUrls() throws Exception {
        return siteSettingDao.getUrlListByEmePermission();
    }

    public Promise<List<SiteSetting>> getLocationUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getLocationPermissionUrls);
    }

    private List<SiteSetting> getLocationPermissionUrls() throws Exception {
        return siteSettingDao.getUrlListByLocationPermission();
    }

    public Promise<List<SiteSetting>> getMicrophoneUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getMicroPhonePermissionUrls);
    }

    private List<SiteSetting> getMicroPhonePermissionUrls() throws Exception {
        return siteSettingDao.getUrlListByMicroPhonePermission();
    }

    public Promise<List<SiteSetting>> getMidiUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getMidiPermissionUrls);
    }

    private List<SiteSetting> getMidiPermissionUrls() throws Exception {
        return siteSettingDao.getUrlListByMidiPermission();
    }

    @Nullable
    public Promise<List<SiteSetting>> getUrlListByPermission(String permission) {
        // A null or empty name returns null instead of a Promise, so callers must check for null.
        if (TextUtils.isEmpty(permission)) {
            Logger.errorLog(TAG, "getUrlListByPermission, permission is null");
            return null;
        }

        Promise<List<SiteSetting>> promise = new Promise<>();
        // Only "mic", "midi", "eme", "calendar" and "personalization" map to queries; any other
        // name returns the Promise constructed above unchanged, and camera or location lists are
        // reached only through their own getters.
        switch (permission) {
            case "mic":
                promise = getMicrophoneUrlsAsync();
                break;
            case "midi":
                promise = getMidiUrlsAsync();
                break;
            case "eme":
                promise = getEmeUrlsAsync();
                break;
            case "calendar":
                promise = getCalendarUrlsAsync();
                break;
            case "personalization":
                promise = getPersonalizationUrlsAsync();
                break;
            default:
                break;
        }
        return promise;
    }

    public Promise<List<SiteSetting>> getPersonalizationUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getPersonalizationPermissionUrls);
    }

    private List<SiteSetting> getPersonalizationPermissionUrls() throws Exception {
        return siteSettingDao.getUrlListByPersonalizationPermission();
    }

    public Promise<List<SiteSetting>> getSavePasswordUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getSavePasswordUrls);
    }

    private List<SiteSetting> getSavePasswordUrls() throws Exception {
        return siteSettingDao.getUrlListBySavePassword();
    }

    public Promise<List<SiteSetting>> getUserAgentUrlsAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getUserAgentUrls);
    }

    private List<SiteSetting> getUserAgentUrls() throws Exception {
        return siteSettingDao.getUrlListByUserAgent();
    }

    /**
     * 查询所有网站数据的游标
     *
     * @return cursor
     */
    @Nullable
    @WorkerThread
    public Cursor getAllWebSiteQueryCursor() {
        // Synchronous; the caller gets the Cursor the DAO returns, which may be null as annotated.
        return siteSettingDao.getAllWebSiteQueryCursor();
    }

    /**
     * 如果表中没有对应domain的在SiteSetting表中，则插入一条对应的数据
     *
     * @param siteSetting 要插入的数据
     * @return true : 插入了一条新数据
     */
    @WorkerThread
    public boolean addSiteSettingIfAbsent(@NonNull final SiteSetting siteSetting) {
        // A one-element array lets the transaction lambda report whether it inserted, because a
        // lambda cannot assign a local variable.
        final Boolean[] inserted = new Boolean[]{false};
        // The count check, the existence lookup and the insert run inside one transaction, and the
        // method returns only after it ends.
        BrowserDatabase.instance().runInTransaction(() -> insertSiteSettingIfAbsent(siteSetting, inserted));
        return inserted[0];
    }

    private void insertSiteSettingIfAbsent(SiteSetting siteSetting, Boolean[] inserted) {
        // Unlike the other insert paths, a full table makes this method skip the insert and return
        // false instead of evicting rows.
        int targetSize = siteSettingDao.countAll() + 1;
        if (targetSize > MAX_SITE_COUNT) {
            Logger.warnLog(TAG, "exceed max site count, just return");
            return;
        }
        // Duplicates are matched by protocol and domain; an existing row is left unchanged and
        // false is returned.
        SiteSetting old = siteSettingDao.getPermissionByUrl(siteSetting.getProtocol(), siteSetting.getDomain());
        if (old != null) {
            Logger.debugLog(TAG, "target site setting exist, just return");
            return;
        }
        siteSettingDao.add(siteSetting);
        inserted[0] = true;
    }
}
