/*
 * Loads the user's floating-ball settings from DataSpUtil storage, falling back to defaults, and
 * saves them back. The defaults come from the supplied FloatBallParam, or from fixed values when
 * it is null.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.data.bean.UserFloatBallParam;
import com.huawei.vassistant.readersdk.data.manager.DataSpUtil;

/**
 * 悬浮球参数工具
 */
public class FloatBallParamUtil {

    /**
     * 获取用户参数
     *
     * @param params 参数
     * @return 获取用户参数
     */
    public static UserFloatBallParam getUserParam(FloatBallParam params) {
        // orElse evaluates its argument eagerly, so createDefaultParam runs on every call, even
        // when a stored value is returned.
        return DataSpUtil.getUserFloatBallParam().orElse(createDefaultParam(params));
    }

    /**
     * 存储用户参数
     *
     * @param param 参数
     */
    public static void saveUserParam(UserFloatBallParam param) {
        // A null param returns here, so a null never reaches DataSpUtil.
        if (param == null) {
            return;
        }
        DataSpUtil.saveUserFloatBallParam(param);
    }

    /**
     * 创建默认的参数
     *
     * @param params 参数
     * @return 创建默认的参数
     */
    private static UserFloatBallParam createDefaultParam(FloatBallParam params) {
        // Without params, the first and third arguments are 100 and the location is "left". With
        // params, getDefaultHeight fills both float arguments and getDefaultLocation the location.
        float defaultHeight = 100F;
        if (params != null) {
            defaultHeight = params.getDefaultHeight();
            return new UserFloatBallParam(defaultHeight, params.getDefaultLocation(), defaultHeight);
        }
        return new UserFloatBallParam(defaultHeight, "left", defaultHeight);
    }
}
