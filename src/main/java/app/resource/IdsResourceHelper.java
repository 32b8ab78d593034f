/*
 * Registers, looks up and watches resources in the Ids data service for this app. Every call
 * identifies the caller by the package name of the app context held by IAssistantConfig, so that
 * context must be set first. Registration writes a resource id with a domain, a version and a JSON
 * description of this device. queryRegisterRecordByResId reads the registration entry for an id,
 * queryResourcesByResId lists the resource metadata stored under it, and the observer pair reports
 * changes under the resource-data URI for one id. Empty ids are rejected up front with -1, an
 * empty Optional or an empty list.
 */
package app.resource;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.kv.bean.ResMetaDataValues;
import com.huawei.hiai.pdk.dataservice.kv.bean.ResMetaQueryValue;
import com.huawei.hiai.pdk.dataservice.kv.bean.ResPackageUpdateValue;
import com.huawei.hiai.pdk.dataservice.kv.impl.EntitiesResMetaDataBuilder;
import com.huawei.hiai.pdk.dataservice.kv.impl.EntitiesResPackagesBuilder;
import com.huawei.hiassistant.platform.base.bean.RegisterRecord;
import com.huawei.hiassistant.platform.base.bean.ResourceRecord;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecurityComponentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 通过ids接口注册、查询和监听资源的工具类。
 */
public class IdsResourceHelper {
    private static final String TAG = "IdsResourceHelper";

    /**
     * Base content URI of the resource-data table; registerObserverToIds appends the resource id
     * to it as a path segment.
     */
    private static final String I_ENTITIES_RESDATA_URI = "content://com.huawei.deprovider.hiai/t_entities_res_datas";

    /**
     * 资源注册入库.
     *
     * @param resId 存入的资源id
     * @param version 被存储资源的版本号，例如 123
     * @param domain 自定义域，该域对应的value为资源详细存储信息，这些信息有利于资源检索和守护。
     * @return 注册结果，resId为空时返回-1
     */
    public static int registerResourceToIds(String resId, int version, String domain) {
        // TextUtils.isEmpty covers both null and "", so either one returns -1 without contacting
        // the service.
        if (TextUtils.isEmpty(resId)) {
            KitLog.warn(TAG, "resId is null when registerResourceToIds");
            return -1;
        }
        EntitiesResPackagesBuilder.LocalRegisterBuilder localRegisterBuilder =
                new EntitiesResPackagesBuilder.LocalRegisterBuilder();
        ResPackageUpdateValue resPackage = new ResPackageUpdateValue();
        // 注册本机语音助手存储的扩展信息
        resPackage.setDistrict(DeviceUtil.isOversea() ? "oversea" : "china");
        // The device description records the region (oversea or china), a fixed common device
        // type, the model, and the ROM and OS release strings from Build. It is serialized with
        // GsonUtils and stored as the entry value together with the version.
        resPackage.setDeviceType("common");
        resPackage.setProductName(DeviceUtil.getDeviceModel());
        resPackage.setRomVersion(Build.DISPLAY);
        resPackage.setOsVersion(Build.VERSION.RELEASE);
        EntitiesResPackagesBuilder entitiesResPackagesBuilder =
                localRegisterBuilder
                        .setCallingUid(IAssistantConfig.getInstance().getAppContext().getPackageName())
                        .setResId(resId)
                        .setDomain(domain)
                        .setValue(GsonUtils.toJson(resPackage), version)
                        .build();
        // The service's result code is returned unchanged; this helper does not interpret it.
        int result = entitiesResPackagesBuilder.execute(IAssistantConfig.getInstance().getAppContext());
        KitLog.info(TAG, "register resId: " + resId + ", result: " + result);
        return result;
    }

    /**
     * 根据id，查询资源注册的详情(包括版本号和domain)
     *
     * @param resId resId.
     * @return the resource register detail
     */
    public static Optional<RegisterRecord> queryRegisterRecordByResId(String resId) {
        if (TextUtils.isEmpty(resId)) {
            KitLog.warn(TAG, "resId is null when queryRegisterRecordByResId");
            return Optional.empty();
        }
        EntitiesResPackagesBuilder.LocalQueryBuilder builder =
                new EntitiesResPackagesBuilder.LocalQueryBuilder();
        EntitiesResPackagesBuilder entitiesResPackagesBuilder =
                builder.setCallingUid(IAssistantConfig.getInstance().getAppContext().getPackageName())
                        .setResId(resId)
                        .build();
        List<IdsMainData.IdsDataValues> idsDataValuesList =
                entitiesResPackagesBuilder.execute(IAssistantConfig.getInstance().getAppContext());
        // A null or empty result means the id has no registration.
        if (idsDataValuesList == null || idsDataValuesList.isEmpty()) {
            KitLog.info(TAG, "no record: " + resId);
            return Optional.empty();
        }
        // More than one entry for the same id is treated as inconsistent data, so nothing is
        // returned rather than picking one of them.
        if (idsDataValuesList.size() != 1) {
            KitLog.warn(TAG, resId + "%s has not only one register record, ids is abnormal");
            return Optional.empty();
        }
        IdsMainData.IdsDataValues idsDataValues = idsDataValuesList.get(0);
        if (idsDataValues == null) {
            return Optional.empty();
        }
        // 返回注册时使用的domain和版本号
        RegisterRecord registerRecord = new RegisterRecord();
        // The record takes the entry's data version, and its domain field is filled with the
        // entry's stored value string.
        registerRecord.setVersion(idsDataValues.getDataVersion());
        String value = idsDataValues.getValue();
        registerRecord.setResId(resId);
        registerRecord.setDomain(value);
        return Optional.of(registerRecord);
    }

    /**
     * 反注册监听器.
     *
     * @param contentObserver 需取消注册的观察者
     */
    public static void unregisterObserverToIds(ContentObserver contentObserver) {
        // ContentResolver only removes the exact observer instance that was registered, so callers
        // must pass the same object they gave registerObserverToIds.
        if (contentObserver == null) {
            KitLog.debug(TAG, "input param is null when unregisterObserverToIds");
            return;
        }
        ContentResolver contentResolver = IAssistantConfig.getInstance().getAppContext().getContentResolver();
        contentResolver.unregisterContentObserver(contentObserver);
    }

    /**
     * 监听Ids的注册，当Ids上的注册有变化时，会onchange.
     *
     * @param contentObserver 需要注册的Observer
     * @param resId 被监听资源id, 若传递了非法值，将无法接受到ids底层的消息。
     */
    public static void registerObserverToIds(ContentObserver contentObserver, String resId) {
        KitLog.debug(TAG, "registerObserverToIds: " + resId);
        if (contentObserver == null || TextUtils.isEmpty(resId)) {
            KitLog.warn(TAG, "input param maybe null when registerObserverToIds");
            return;
        }
        // The constant URI is checked with SecurityComponentUtils before use; if the check fails,
        // no observer is registered and the caller gets nothing back except the log entry.
        final Uri resourceUri = Uri.parse(I_ENTITIES_RESDATA_URI);
        if (!SecurityComponentUtils.isValidUri(resourceUri)) {
            KitLog.error(TAG, "invalid resourceUri");
            return;
        }
        ContentResolver contentResolver =
                IAssistantConfig.getInstance().getAppContext().getContentResolver();
        // For resId "abc" the observed URI is the table URI followed by /abc. Passing true for
        // notifyForDescendants also delivers changes on paths below it.
        Uri uri = Uri.withAppendedPath(resourceUri, resId);
        contentResolver.registerContentObserver(uri, true, contentObserver);
    }

    /**
     * 通过id去Ids服务中查找注册的资源.
     *
     * @param resId resId
     * @return 查询到的资源记录
     */
    public static List<ResourceRecord> queryResourcesByResId(String resId) {
        if (TextUtils.isEmpty(resId)) {
            KitLog.warn(TAG, "resId is empty when queryResourcesByResId");
            return Collections.emptyList();
        }
        EntitiesResMetaDataBuilder.LocalQueryBuilder queryBuilder =
                new EntitiesResMetaDataBuilder.LocalQueryBuilder();
        EntitiesResMetaDataBuilder entitiesResMetaDataBuilder =
                queryBuilder.setCallingUid(IAssistantConfig.getInstance().getAppContext().getPackageName())
                        .setResId(resId)
                        .build();
        List<ResMetaDataValues> resMetaDataValues =
                entitiesResMetaDataBuilder.execute(IAssistantConfig.getInstance().getAppContext());
        // When there are no rows, an immutable empty list is returned, so callers must not add to
        // the result in that case.
        if (resMetaDataValues == null || resMetaDataValues.isEmpty()) {
            KitLog.warn(TAG, "no resource record find.");
            return Collections.emptyList();
        }
        // Presized to the row count. The result can be shorter, because rows that are null or lack
        // a query value are skipped.
        List<ResourceRecord> resourceRecordList = new ArrayList<>(resMetaDataValues.size());
        for (ResMetaDataValues resMetaDataValue : resMetaDataValues) {
            if (resMetaDataValue == null || resMetaDataValue.getResMetaQueryValue() == null) {
                continue;
            }
            ResourceRecord resourceRecord = new ResourceRecord();
            // Every record carries the requested id, takes its version from the row, and takes the
            // stored resource path and origin id from the row's query value.
            resourceRecord.setResId(resId);
            resourceRecord.setDataVersion(resMetaDataValue.getDataVersion());
            ResMetaQueryValue resMetaQueryValue = resMetaDataValue.getResMetaQueryValue();
            String resPath = resMetaQueryValue.getResPath();
            resourceRecord.setResUri(resPath);
            String originId = resMetaQueryValue.getOriginId();
            resourceRecord.setOriginId(originId);
            resourceRecordList.add(resourceRecord);
        }
        return resourceRecordList;
    }
}
