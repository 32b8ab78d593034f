/*
 * Answers queries for cloud public data through the IDS data operator, and rejects upload and
 * delete by only logging a warning. queryData reads the data type and key map from the bundle held
 * by the base class. It wraps them in a single NameSpace inside a PublicDataInfo tagged with this
 * app's package name, then runs the query synchronously. convertResponse flattens a non-null
 * response into a Bundle with the overall code and description, plus the first returned namespace
 * as a nested bundle when there is one.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;

import android.os.Bundle;

import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.ids.pdk.IdsManager;
import com.huawei.ids.pdk.databean.cloud.common.ResponseNameSpace;
import com.huawei.ids.pdk.databean.outer.NameSpace;
import com.huawei.ids.pdk.databean.outer.PublicDataInfo;
import com.huawei.ids.pdk.operator.ICloudDataCallback;
import com.huawei.ids.pdk.operator.QueryCloudPublicDataResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 查询IDS云侧公共数据的适配器，仅支持查询
 */
public class IdsEntitiesFeaturesAppListAdapter extends IdsCloudAbstractAdapter {
    private static final String TAG = "IdsEntitiesFeaturesAppListAdapter";

    IdsEntitiesFeaturesAppListAdapter(Bundle bundle) {
        super(bundle);
    }

    /**
     * Delete is not supported for public data here; the callback is not invoked.
     */
    @Override
    public void deleteData(ICloudDataCallback callback) {
        KitLog.warn(TAG, "deleteData unexpected method call");
    }

    @Override
    public void uploadData(ICloudDataCallback callback) {
        KitLog.warn(TAG, "uploadData unexpected method call");
    }

    @Override
    public Optional<Bundle> queryData() {
        KitLog.debug(TAG, "queryData");
        String dataTypeStr = BaseUtils.getStringFromBundle(mBundle, "dataType");
        Serializable dataMapSerializable = mBundle.getSerializable("dataMap");
        NameSpace.Builder builder = new NameSpace.Builder();
        // If dataMap is absent or not a Map, neither the keys nor the data type is set, so the
        // query carries a bare namespace.
        if (dataMapSerializable instanceof Map<?, ?>) {
            // The cast is unchecked; entries are taken as String to String without being verified
            // here.
            Map<String, String> dataMap = (Map<String, String>) dataMapSerializable;
            builder.setDataType(dataTypeStr).setKeys(dataMap);
        }
        List<NameSpace> nameSpaces = new ArrayList<>();
        NameSpace nameSpace = builder.build();
        nameSpaces.add(nameSpace);
        PublicDataInfo publicDataInfo = new PublicDataInfo.Builder().setCallingUid(
            IAssistantConfig.getInstance().getAppContext().getPackageName()).setNameSpaces(nameSpaces).build();
        QueryCloudPublicDataResponse queryPublicDataResponse =
            IdsManager.getInstance().getDataOperator().queryPublicData(publicDataInfo);
        // A null response yields Optional.empty rather than a bundle carrying an error code.
        if (queryPublicDataResponse != null) {
            return Optional.of(convertResponse(queryPublicDataResponse));
        }
        KitLog.warn(TAG, "ids result empty");
        return Optional.empty();
    }

    private Bundle convertResponse(QueryCloudPublicDataResponse response) {
        Bundle bundle = new Bundle();
        bundle.putInt("retCode", response.getRetCode());
        bundle.putString("description", response.getDescription());
        // Only the first namespace is copied; a null or empty list leaves the nameSpace key
        // absent, so readers of the bundle must check for it.
        Optional.ofNullable(response.getNameSpaces())
            .filter(IdsEntitiesFeaturesAppListAdapter::hasNameSpaces)
            .map(IdsEntitiesFeaturesAppListAdapter::getFirstNameSpace)
            .ifPresent(nameSpace -> putNameSpace(bundle, nameSpace));
        KitLog.debug(TAG, "idsResultCode:{} description:{}", response.getRetCode(), response.getDescription());
        return bundle;
    }

    private static boolean hasNameSpaces(List<ResponseNameSpace> nameSpaces) {
        return !nameSpaces.isEmpty();
    }

    private static ResponseNameSpace getFirstNameSpace(List<ResponseNameSpace> nameSpaces) {
        return nameSpaces.get(0);
    }

    private static void putNameSpace(Bundle bundle, ResponseNameSpace nameSpace) {
        Bundle nameSpaceBundle = new Bundle();
        nameSpaceBundle.putString("dataType", nameSpace.getDataType());
        nameSpaceBundle.putInt("retCode", nameSpace.getRetCode());
        nameSpaceBundle.putString("description", nameSpace.getDescription());
        nameSpaceBundle.putStringArray("values", nameSpace.getValues());
        final String updateTimeKey = "updateTimes";
        nameSpaceBundle.putStringArray(updateTimeKey, nameSpace.getUpdateTimes());
        // For a response with one namespace, the result holds retCode, description and
        // nameSpace{dataType, retCode, description, values, updateTimes}.
        bundle.putBundle("nameSpace", nameSpaceBundle);
        KitLog.debug(TAG, "nameSpaceList: {}", nameSpace);
    }
}
