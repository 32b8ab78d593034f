/*
 * Gson-mapped push configuration. JSON key m holds the Mi part and o the OPPO part, each an
 * AppInfo with k and p strings; Mi uses only k, while OPPO uses both.
 */
package com.huawei.hicloud.push.local;

import com.google.gson.annotations.SerializedName;

public class OvmConfigModel {
	@SerializedName("m")
	private AppInfo miConfig;

	@SerializedName("o")
	private AppInfo oppoConfig;

	public AppInfo getM() {
		return miConfig;
	}

	public AppInfo getO() {
		return oppoConfig;
	}

	public void setM(AppInfo miConfig) {
		this.miConfig = miConfig;
	}

	public void setO(AppInfo oppoConfig) {
		this.oppoConfig = oppoConfig;
	}

	/**
	 * Unset fields stay null; OvmConfigManager fills them by joining values from both asset files.
	 */
	public static class AppInfo {
		@SerializedName("k")
		private String appKey;

		@SerializedName("p")
		private String appSecret;

		public String getK() {
			return appKey;
		}

		public String getP() {
			return appSecret;
		}

		public void setK(String appKey) {
			this.appKey = appKey;
		}

		public void setP(String appSecret) {
			this.appSecret = appSecret;
		}
	}
}
