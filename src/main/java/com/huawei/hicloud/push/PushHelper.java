/*
 * Starts third-party push channels and rebuilds notification-click intents. init sets the country
 * code and starts vivo push at once. It then reads the Mi and OPPO configuration on the given
 * executor and starts those two channels on the UI thread, before the optional callback.
 * parseIntent takes the target URI from a Mi push message or from the intent data, and builds a
 * new intent that carries the remaining extras. reportClickNotification passes the message id and
 * analytic extras to the reporter.
 */
package com.huawei.hicloud.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.concurrent.Action0;
import com.huawei.hicloud.base.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.push.local.OvmConfigManager;
import com.huawei.hicloud.push.local.OvmConfigModel;
import com.huawei.hms.push.plugin.base.proxy.ProxySettings;
import com.huawei.hms.push.plugin.base.proxy.Reporter;
import com.huawei.hms.push.plugin.oppo.OPushProxy;
import com.huawei.hms.push.plugin.oppo.OPushSettings;
import com.huawei.hms.push.plugin.vivo.VPushProxy;
import com.huawei.hms.push.plugin.xiaomi.MiPushProxy;
import com.huawei.hms.push.plugin.xiaomi.MiPushSettings;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.net.URISyntaxException;
import java.util.Map;
import java.util.Optional;

public class PushHelper {
	private static final PushHelper INSTANCE = new PushHelper();

	private static final String TAG = "PushHelper";

	// 小米推送平台注册的APP ID
	private static final String MI_APP_ID = "YOUR_MI_APP_ID";

	// OPPO推送平台注册的APP ID
	private static final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";

	// 小米推送消息扩展参数中intent uri的key
	private static final String MI_KEY_INTENT = "intent_uri";

	// 华为推送的Intent Extra中MessageId的key
	private static final String HUAWEI_MSG_ID = "msgId";

	// 数据分析需要的扩展参数analyticInfo的key
	private static final String ANALYTIC_INFO = "analyticInfo";

	public static PushHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * 设置国家码并初始化vivo推送，再异步读取配置，在UI线程初始化小米和OPPO推送。
	 * <p>
	 *
	 * @param context 上下文
	 * @param sdkExecutorService 读取推送配置的线程池
	 * @param callBack 初始化完成后的回调方法
	 */
	public void init(@NonNull final Context context, @NonNull ObservableThreadExecutor sdkExecutorService, @Nullable Action0 callBack) {
		Logger.i(TAG, "init start");

		ProxySettings.setCountryCode(context, "CN");
		VPushProxy.init(context);
		// init returns before Mi and OPPO are started, so callBack is the only signal that they
		// have been.
		Promise.supplyAsync(() -> OvmConfigManager.getConfig(context), sdkExecutorService).thenAccept(r -> {
			// A null promise result or a null model stops here, and callBack is then never called.
			if (null == r) {
				Logger.e(TAG, "result is null");
				return;
			}

			OvmConfigModel config = r.getResult();
			if (null == config) {
				Logger.e(TAG, "Read config returns null");
				return;
			}
			// getConfig returns an empty model when either asset is missing. In that case
			// initOMSdk starts nothing, but callBack still runs here on the UI thread.
			ThreadUtils.runOnUiThread(() -> {
				initOMSdk(context, config);
				if (callBack != null) {
					callBack.call();
				}
			});
		});
	}

	/**
	 * Each channel starts only if its part of config is present. Its app id, key and, for OPPO,
	 * secret are written to the settings before the matching proxy init.
	 */
	private void initOMSdk(@NonNull final Context context, @NonNull OvmConfigModel config) {
		if (config.getM() != null) {
			MiPushSettings.setAppId(context, MI_APP_ID);
			MiPushSettings.setAppKey(context, config.getM().getK());
			MiPushProxy.init(context);
		}
		if (config.getO() != null) {
			OPushSettings.setAppId(context, OPPO_APP_ID);
			OPushSettings.setAppKey(context, config.getO().getK());
			OPushSettings.setAppSecret(context, config.getO().getP());
			OPushProxy.init(context);
		}
	}

	/**
	 * 解析Intent中发送过来的字符 解析顺序： 1. 优先取intent中xm推送过来的intent_uri 字段 2. 其次获取intent的data uri
	 * <p>
	 *
	 * @param safeIntentPamras safe intent
	 * @return 下发的safe intent处理后的intent
	 */
	public static SafeIntent parseIntent(SafeIntent safeIntentPamras) {
		// Every failure path returns a SafeIntent wrapping null, never null itself.
		if (safeIntentPamras == null) {
			Logger.i(TAG, "parseIntent: intent is null");
			return new SafeIntent(null);
		}
		try {
			Bundle bundle = safeIntentPamras.getExtras();
			String uri = parseIntentData(safeIntentPamras, bundle);
			if (uri == null) {
				Logger.i(TAG, "parseIntent: uri is null");
				return new SafeIntent(null);
			}
			final Intent intent = Intent.parseUri(uri, 0);
			SafeIntent safeIntent = new SafeIntent(intent);
			if (bundle != null) {
				safeIntent.putExtras(bundle);
			}
			return safeIntent;
		} catch (URISyntaxException e) {
			Logger.i(TAG, "URISyntaxException happen");
			return new SafeIntent(null);
		}
	}

	/**
	 * Returns the intent_uri extra of a MiPushMessage stored under key_message when present.
	 * Otherwise it returns the intent's data string, which may be null.
	 */
	private static String parseIntentData(@NonNull SafeIntent safeIntent, Bundle bundle) {
		if (bundle == null) {
			return safeIntent.getDataString();
		}
		for (String key : bundle.keySet()) {
			if (!TextUtils.equals(key, "key_message")) {
				continue;
			}
			Object obj = safeIntent.getSerializableExtra("key_message");
			if (!(obj instanceof MiPushMessage)) {
				continue;
			}
			return Optional.ofNullable(ClassCastUtils.cast(obj, MiPushMessage.class)).map(miPushMessage -> {
				Logger.i(TAG, "miPushMessage contains extras");
				Map<String, String> extras = miPushMessage.getExtra();
				// Removed so that parseIntent does not copy the message object onto the new
				// intent. The method returns right after this, so the keySet loop never continues
				// past the change.
				bundle.remove("key_message");
				return extras.containsKey(MI_KEY_INTENT) ? extras.get(MI_KEY_INTENT) : safeIntent.getDataString();
			}).orElse(safeIntent.getDataString());
		}
		return safeIntent.getDataString();
	}

	/**
	 * 上报消息点击数据
	 */
	public static void reportClickNotification(Context context, Intent intent) {
		if (intent == null) {
			Logger.i(TAG, "intent is null");
			return;
		}
		SafeIntent safeIntent = new SafeIntent(intent);
		// Missing extras are passed to the reporter as null.
		String msgId = safeIntent.getStringExtra(HUAWEI_MSG_ID);
		String analyticInfo = safeIntent.getStringExtra(ANALYTIC_INFO);
		Reporter.onMsgClickedReport(context, msgId, analyticInfo);
	}

	public static Context contextProcessor(Context context, Activity activity) {
		return context;
	}
}
