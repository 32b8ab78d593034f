/*
 * Builds the Mi and OPPO push configuration from two JSON assets. Each asset is parsed into an
 * OvmConfigModel. getConfig then joins, field by field, the first file's value, a fixed constant
 * and the second file's value, and runs the result through decode. A platform appears in the
 * output only when both files carry its part.
 */
package com.huawei.hicloud.push.local;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.secure.android.common.j.g;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OvmConfigManager {
	private static final String TAG = "OvmConfigManager";

	private static final String OWE_MKO = "g4OTY3M";

	private static final String QWE_OKO = "ODE2NDFlYTg4ZjI3";

	private static final String QWE_OP = "YzEyNDRkNjlmM2Yx";
	private static final String ASSETS_CONFIG1 = "jkl/as.json";

	private static final String ASSETS_CONFIG2 = "rfv/hn.json";

	private OvmConfigManager() {
	}

	/**
	 * Passes the joined string to g.a and reads the returned bytes as UTF-8.
	 */
	private static String decode(@NonNull String base64Content) {
		byte[] valueDecoded = g.a(base64Content, 0);
		return new String(valueDecoded, StandardCharsets.UTF_8);
	}

	private static OvmConfigModel getAssetsConfig(@NonNull Context context, String path) {
		OvmConfigModel model = null;
		// Try-with-resources closes the reader and the asset stream. A missing or unreadable asset
		// is logged and yields null.
		try (InputStreamReader isr = new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8)) {
			model = GsonUtils.instance().fromJson(isr, OvmConfigModel.class);
		} catch (IOException e) {
			Logger.e(TAG, "IOException when getAssetsConfig from " + path);
		}
		return model;
	}

	/**
	 * 获取外部配置： 做过密钥分段处理
	 * 综合两个配置文件合成推送需要的配置
	 * <p>
	 *
	 * @return push config
	 */
	public static OvmConfigModel getConfig(@NonNull Context context) {
		OvmConfigModel assetsConfig1 = getAssetsConfig(context, ASSETS_CONFIG1);
		OvmConfigModel assetsConfig2 = getAssetsConfig(context, ASSETS_CONFIG2);
		OvmConfigModel result = new OvmConfigModel();
		// If either file failed to load, an empty model with neither part is returned, never null.
		if (assetsConfig1 == null || assetsConfig2 == null) {
			return result;
		}

		// xm part
		OvmConfigModel.AppInfo xmConfig1 = assetsConfig1.getM();
		OvmConfigModel.AppInfo xmConfig2 = assetsConfig2.getM();

		OvmConfigModel.AppInfo xmResult = new OvmConfigModel.AppInfo();
		if (xmConfig1 != null && xmConfig2 != null) {
			// Example: a first k of "A" and a second k of "B" give decode("A" + OWE_MKO + "B"), so
			// the file order matters.
			xmResult.setK(decode(xmConfig1.getK() + OWE_MKO + xmConfig2.getK()));
			result.setM(xmResult);
		}

		// oppo part
		OvmConfigModel.AppInfo oppoConfig1 = assetsConfig1.getO();
		OvmConfigModel.AppInfo oppoConfig2 = assetsConfig2.getO();

		OvmConfigModel.AppInfo oppoResult = new OvmConfigModel.AppInfo();
		if (oppoConfig1 != null && oppoConfig2 != null) {
			oppoResult.setK(decode(oppoConfig1.getK() + QWE_OKO + oppoConfig2.getK()));
			oppoResult.setP(decode(oppoConfig1.getP() + QWE_OP + oppoConfig2.getP()));
			result.setO(oppoResult);
		}

		return result;
	}
}
