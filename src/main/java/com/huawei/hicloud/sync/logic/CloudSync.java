package com.huawei.hicloud.sync.logic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * 封装同步SDK为单独的类
 *
 */
public class CloudSync {
    /**
     * Stores none of its arguments; every instance method below returns a fixed value.
     */
    public CloudSync(Context context, String dataType, @NonNull SyncProcessInterface syncProcessInterface) {}

    /**
     * 获取sync_tag的管理权限
     *
     * @param context context
     * @param tag     tag
     * @return permission
     */
    public static boolean hasPermission(Context context, String tag) {
        // Always false for any context and tag.
        return false;
    }

    /**
     * Check hi cloud validate boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean checkHiCloudValidate(Context context) {
        // Always false.
        return false;
    }

    /**
     * HiSync支持跨空间协同能力判断
     *
     * @return boolean
     */
    public static boolean hisyncHasCollaborativeAbility() {
        // Always false.
        return false;
    }

    /**
     * 设置同步开关状态
     *
     * @param context the context
     * @param tag     tag
     * @param isOn    开关值
     * @return value
     */
    public static int setSwitchState(Context context, String tag, int isOn) {
        // Always returns 0 and changes no switch.
        return 0;
    }

    /**
     * 查询sync switch状态
     *
     * @param context the context
     * @param tag     tag
     * @return 开关状态
     */
    public static int getSwitchState(Context context, String tag) {
        // Always 0 for any tag.
        return 0;
    }

    /**
     * 获取开关状态和版本号
     *
     * @param context    the context
     * @param dataType   需要操作的数据类型
     * @param switchType 开关类型
     * @return int array, 生效的开关值和版本号
     */
    @Nullable
    public static int[] getSwitchStateAndVersionMatch(Context context, String dataType, int switchType) {
        // Always null, so callers must check for null before reading the switch value and version
        // entries.
        return null;
    }

    /**
     * 获取开关是否打开和版本是否匹配
     *
     * @param tag        数据类型
     * @param switchType 开关类型
     * @return boolean array, 开关状态和版本匹配结果
     */
    @Deprecated
    @Nullable
    public boolean[] isSyncSwitchOnAndVersionMatch(String tag, int switchType) {
        // Always null, so callers must check for null before indexing.
        return null;
    }

    /**
     * 查询sync switch状态
     *
     * @param context    context
     * @param tag        tag
     * @param hasOverall hasOverall
     * @return 开关状态
     */
    public static int getSwitchState(Context context, String tag, boolean hasOverall) {
        // Always 0, whatever hasOverall is.
        return 0;
    }

    /**
     * 解析异常码
     *
     * @param hasChanged 异常码
     * @return 解析结果
     */
    public int parseException(int hasChanged) {
        // Always 0, whatever code is passed.
        return 0;
    }

    /**
     * Report event.
     *
     * @param eventType the event type
     * @param tag       the tag
     */
    public void reportEvent(int eventType, String tag) {}

    /**
     * 替换etag和luid信息
     *
     * @param etagLuidMap    the etag luid map
     * @param addOperationId the add operation Id
     * @return the int
     */
    public int replaceEtagLuid(Map<String, String> etagLuidMap, String addOperationId) {
        // Always returns 0 and leaves the map unchanged.
        return 0;
    }

    /**
     * 跳转到云空间引导页
     *
     * @param context the context
     * @param tag     tag
     */
    public static void goToHiCloudGuideActivity(Context context, String tag) {}

    /**
     * 结束同步
     *
     * @param tag        数据类型
     * @param updateList 修改列表
     * @param removeList 删除列表
     */
    public void endSync(String tag, List<String> updateList, List<String> removeList) {}

    /**
     * 获取云空间登录状态
     *
     * @param context    the context
     * @param contactTag 数据类型
     * @return 登录状态
     */
    public static int getHiCloudLoginStatus(Context context, String contactTag) {
        // Always 0 for any tag.
        return 0;
    }

    /**
     * 获取同步封装层版本号
     *
     * @param context the context
     * @return 版本号
     */
    public static int getSyncFeature(Context context) {
        // Always 0, which is below every minimum in CloudSyncSDKNewVersion, so feature checks
        // against those constants fail.
        return 0;
    }

    /**
     * 解绑同步服务
     */
    public void doUnbindCloudSyncService() {}

    /**
     * 数据同步对外调用方法
     *
     * @param timeStampDate     上次同步结束的时间戳
     * @param operationDataList 请求服务端的数据
     * @param operationId       操作id
     * @param listSize          数据数量
     * @param queryTag          查询标识
     * @return 结果
     */
    public int syncData(String timeStampDate, String operationDataList, int operationId, int listSize, int queryTag) {
        // Always returns 0 and sends nothing.
        return 0;
    }

    /**
     * 数据同步对外调用方法
     *
     * @param timeStampDate     上次同步结束的时间戳
     * @param operationDataList 请求服务端的数据
     * @param operationId       操作id
     * @param listSize          数据数量
     * @param queryTag          查询标识
     * @param syncToken         同步标识
     * @return 结果
     */
    public int syncData(String timeStampDate, String operationDataList, int operationId, int listSize, int queryTag, int syncToken) {
        // Always 0, whatever syncToken is.
        return 0;
    }

    /**
     * 数据同步对外调用方法
     *
     * @param tag               数据类型
     * @param operationDataList 请求服务端的数据
     * @param operationId       操作id
     * @param listSize          数据数量
     */
    @Deprecated()
    public void syncData(String tag, String operationDataList, int operationId, int listSize) {}

    /**
     * 清理同步tag
     *
     * @param context         the context
     * @param contactTag      数据类型
     * @param backOperationId 操作id
     * @return 结果
     */
    public static int clearSyncTag(Context context, String contactTag, String backOperationId) {
        // Always 0.
        return 0;
    }

    /**
     * 清理同步tag
     *
     * @return 结果
     */
    public int clearSyncTag() {
        // Always 0.
        return 0;
    }

    /**
     * 查询同步开关状态
     *
     * @param tag tag
     * @return 开关状态
     */
    @Deprecated
    public boolean switchState(String tag) {
        // Always false.
        return false;
    }
}
