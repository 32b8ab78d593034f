package com.huawei.appmarket.service.externalservice.distribution.common.request;

import com.huawei.appgallery.agdsdk.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私有协议的Json参数封装类。<br/>
 *
 */
public class CommonParams {
    /**
     * All parameters go into one object. Adding an existing key replaces its earlier value.
     */
    private JSONObject params = new JSONObject();

    /**
     * 添加一个参数
     *
     * @param key 参数名
     * @param value 参数值
     * @return boolean True:添加成功 False:添加失败
     */
    public boolean addParams(String key, Object value) {
        try {
            // If put throws, the failure is logged and false is returned. Earlier parameters are
            // left as they were.
            params.put(key, value);
            return true;
        } catch (JSONException e) {
            SdkLog.error("CommonParams","add params fail!");
            return false;
        }
    }

    /**
     * 转换为Json String
     *
     * @return String
     */
    public String toJson() {
        return params.toString();
    }

}
