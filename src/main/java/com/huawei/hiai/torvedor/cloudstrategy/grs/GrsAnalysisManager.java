/*
 * Resolves a server address from the route config bundled in the app's assets. GrsManager uses it
 * as its fallback when no address is stored. getServerUrl reads and parses the asset file on every
 * call, since nothing here keeps it between calls. It then picks the service entry by name, finds
 * the country group whose list contains the given country code, and returns that group's address
 * for the api name. Problems it detects are logged and give an empty string, except a matching
 * group whose address map lacks the api name, which yields null.
 */
package com.huawei.hiai.torvedor.cloudstrategy.grs;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.torvedor.utils.FileUtil;
import com.huawei.hiai.torvedor.utils.GsonUtil;
import com.huawei.hiai.torvedor.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import grsmodel.CountryGroup;
import grsmodel.GrsAddressBean;
import grsmodel.GrsServiceBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析grs_sdk_global_route_config_torvedor.json文件的类 
 */
public class GrsAnalysisManager {
    private static final String TAG = "GrsAnalysisManager";
    private static final String SERVICES_KEY = "services";
    private static final String LOCAL_CONFIG_FILE = "grs_sdk_global_route_config_torvedor.json";
    /**
     * Shared empty result for load failures; the code here only reads it, and getServerUrl treats
     * its size 0 as failure.
     */
    private static final List<GrsServiceBean> EMPTY_SERVICES = new ArrayList<>(0);

    private GrsAnalysisManager() {
    }

    public static GrsAnalysisManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 在countryOrAreaGroupsList中查找包含用户当前国家码的组
    private String findGroupName(List<CountryGroup> countryGroups, String cc) {
        // Returns the id of the first group whose list contains cc exactly, so with groups
        // A=[CN,HK] and B=[HK], "HK" gives A. Null groups and null country lists are skipped. No
        // match gives "", which getServerUrl reports as a country missing from the configuration.
        if (countryGroups == null) {
            LogUtil.error(TAG, "countryOrAreaGroupsList is null");
            return "";
        }

        for (CountryGroup countryGroup : countryGroups) {
            if (countryGroup == null) {
                LogUtil.error(TAG, "countryOrAreaGroupBean is null");
                continue;
            }

            List<String> countries = countryGroup.getCountriesOrAreas();
            if (countries == null) {
                LogUtil.error(TAG, "countriesOrAreas is null");
                continue;
            }

            if (countries.contains(cc)) {
                return countryGroup.getId();
            }
        }

        return "";
    }

    // 在servingsList中获取该组的addressesMap字典里的地址
    private String findAddress(List<GrsAddressBean> servingsList, String cg, String commonServiceId) {
        // The group id is compared with each serving's group, and only the first match counts. A
        // match whose map is null gives "", while a map without commonServiceId gives null from
        // Map.get.
        if (servingsList == null) {
            LogUtil.error(TAG, "servingsList is null");
            return "";
        }

        if (cg == null) {
            LogUtil.error(TAG, "countryOrAreaGroups is null");
            return "";
        }

        for (GrsAddressBean grsAddressBean : servingsList) {
            if (grsAddressBean == null) {
                LogUtil.error(TAG, "grsAddressBean is null");
                continue;
            }

            if (cg.equals(grsAddressBean.getCountryOrAreaGroup())) {
                Map<String, String> addressesMap = grsAddressBean.getAddresses();
                if (addressesMap == null) {
                    LogUtil.error(TAG, "addressesMap is null");
                    return "";
                }
                return addressesMap.get(commonServiceId);
            }
        }
        return "";
    }

    // 读取assets文件的数据转换为grsServiceBeanList对象
    private List<GrsServiceBean> loadServices(Context context, String fileName) {
        // The asset is read as UTF-8 on each call; an empty or null read falls back to the empty
        // list.
        String contents = FileUtil.readAssetAsString(context, fileName, "UTF-8");
        if (TextUtils.isEmpty(contents)) {
            LogUtil.error(TAG, "invalid contents");
            return EMPTY_SERVICES;
        }

        try {
            JSONObject js = new JSONObject(contents);
            // Only the top-level "services" array is kept, re-serialized to a string so Gson can
            // map it to GrsServiceBean objects. If the key is missing or not an array,
            // JSONException is thrown and caught below.
            String commonServices = js.getJSONArray(SERVICES_KEY).toString();
            List<GrsServiceBean> commonServicesList = GsonUtil.getPlainGson()
                    .fromJson(commonServices, new TypeToken<ArrayList<GrsServiceBean>>() {
                    }.getType());
            if (commonServicesList == null) {
                LogUtil.error(TAG, "invalid commonServicesList");
                return EMPTY_SERVICES;
            }
            return commonServicesList;
        } catch (JSONException e) {
            LogUtil.error(TAG, "getServerUrlLocal occur JSONException");
        }
        return EMPTY_SERVICES;
    }

    // 获取grsServiceBeanList对象的某个grsServiceBean对象
    private GrsServiceBean findService(List<GrsServiceBean> servicesList, String commonService) {
        // The first entry whose name equals commonService wins. With no match, a new
        // GrsServiceBean is returned instead of null, so getServerUrl can still call its getters.
        for (GrsServiceBean grsServiceBean : servicesList) {
            if (grsServiceBean != null && commonService.equals(grsServiceBean.getName())) {
                return grsServiceBean;
            }
        }
        return new GrsServiceBean();
    }

    /**
     * 从grs_sdk_global_route_config_torvedor.json获取访问地址
     *
     * @param context         Context
     * @param cc              国家码
     * @param commonService   服务名
     * @param commonServiceId 服务下的api名
     * @return 访问地址
     */
    public String getServerUrl(Context context, String cc, String commonService, String commonServiceId) {
        // Inputs are checked before the asset is read, so an empty country code, service or api
        // name never costs a file read.
        if (TextUtils.isEmpty(cc)) {
            LogUtil.error(TAG, "countryOrAreaCode is empty");
            return "";
        }

        if (TextUtils.isEmpty(commonService) || TextUtils.isEmpty(commonServiceId)) {
            LogUtil.error(TAG, "invalid input parameter");
            return "";
        }

        List<GrsServiceBean> servicesList = loadServices(context, LOCAL_CONFIG_FILE);
        if (servicesList == null || servicesList.size() == 0) {
            LogUtil.error(TAG, "invalid servicesList");
            return "";
        }

        GrsServiceBean grsServiceBean = findService(servicesList, commonService);

        // Example: cc "CN" listed in group "G1" gives cg "G1", and the address then comes from the
        // serving for "G1" under commonServiceId.
        String cg = findGroupName(grsServiceBean.getCountryOrAreaGroups(), cc);
        if (TextUtils.isEmpty(cg)) {
            LogUtil.error(TAG, "this country or area is not contained in the grs_configuration");
            return "";
        }

        return findAddress(grsServiceBean.getServings(), cg, commonServiceId);
    }

    /**
     * INSTANCE is created when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final GrsAnalysisManager INSTANCE = new GrsAnalysisManager();
    }
}
