/*
 * Static helpers that build the data and the Intent for opening CBGComplaintActivity. They pick a
 * device id, pack ad image URLs into a JSON array string, and append a lang query parameter to the
 * unified complaint URL. They also decide from an InfoFlowRecord whether a complaint entry should
 * be shown, using one of two rule sets chosen by the record's ad action.
 */
package com.huawei.feedskit.complaint.cbgcomplaint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.UnifiedComplaintManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.NegativeFeedbackMonitor;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.report.params.AdComplaintReportParams;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 投诉工具类
 */
public class CBGComplaintUtils {
    private static final String TAG = "CBGComplaintUtils";

    /**
     * Lower-case language-region codes that are passed through unchanged; any other locale falls
     * back to LANG_DEFAULT.
     */
    private static final String[] SUPPORT_LANG_ARRAY =
            {"zh-cn", "zh-tw", "zh-hk", "bo-cn"};

    private static final String LANG_DEFAULT = "en-us";

    private static final String KEY_LANG = "lang";

    /**
     * 获取DeviceId
     *
     * @param context   context
     * @param recordObj record
     * @return deviceId
     */
    @Nullable
    public static String getComplainDeviceId(@Nullable Context context, @NonNull InfoFlowRecord recordObj) {
        // 优先使用手机的udid，为空时使用记录的uuid
        String udid = AccountUtils.getUDIDAndType(context).getUdid();

        // The phone's udid is preferred. When it is empty the record's uuid is returned unchecked,
        // so the result may be empty as well.
        String deviceId = "";
        if (StringUtils.isEmpty(udid, true)) {
            deviceId = recordObj.getUuid();
        } else {
            deviceId = udid;
        }
        return deviceId;
    }

    /**
     * 获取广告图片Url
     *
     * @param adMaterial adMaterial
     * @return json array string
     */
    @NonNull
    public static String getComplainImageUrl(@NonNull AdMaterial adMaterial) {
        JSONArray arr = new JSONArray();
        String image = adMaterial.getImage();
        // The single image comes first, then the list in its own order, with empty entries
        // skipped; for example image "a" with imageUrls ["", "b"] yields ["a","b"].
        if (!StringUtils.isEmpty(image)) {
            arr.put(image);
        }

        List<String> imageUrls = adMaterial.getImageUrls();
        if (imageUrls != null) {
            for (String imageUrl : imageUrls) {
                if (StringUtils.isEmpty(imageUrl)) {
                    continue;
                }
                arr.put(imageUrl);
            }
        }
        // Returns the empty string rather than an empty array when no usable URL was found.
        return arr.length() <= 0 ? "" : arr.toString();
    }

    /**
     * 获取cbg投诉url（带lang参数）
     *
     * @return fullUrl
     */
    @NonNull
    public static String getFullUrl() {
        String url = UnifiedComplaintManager.getInstance().getUrl();
        // With no configured URL there is nothing to build on, so the empty string is returned.
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "unified complaint url is empty.");
            return "";
        }
        // Uri.Builder encodes and appends the parameter, adding ?lang=en-us to a URL without a
        // query or &lang=en-us to one that already has a query.
        return Uri.parse(url).buildUpon().appendQueryParameter(KEY_LANG, getLanguageCode()).toString();
    }

    private static String getLanguageCode() {
        // Joins the lower-cased language and country with "-". For example Locale zh_CN gives
        // "zh-cn", which is supported, while en_GB gives "en-gb", which is not listed and falls
        // back to "en-us".
        String languageCode = StringUtils.join("-", toLowerCase(Locale.getDefault().getLanguage()),
                toLowerCase(Locale.getDefault().getCountry()));
        if (Arrays.asList(SUPPORT_LANG_ARRAY).contains(languageCode)) {
            return languageCode;
        }

        return LANG_DEFAULT;
    }

    /**
     * 打开广告投诉页面
     */
    public static void launchCBGAdComplaintPage(@NonNull Context context,
                                                @NonNull CBGComplainAddInfoBuilder complaintAddInfo,
                                                @NonNull AdComplaintReportParams params,
                                                boolean isPPSSDKMode, @Nullable String ppsUniqueId,
                                                @NonNull String adDislikeDspUuid,
                                                @Nullable NegativeFeedbackMonitor monitors) {
        Logger.i(TAG, "launchCBGAdComplaintPage");
        // Both launch methods put the builder's JSON under the extra key complaintAddInfo.
        Intent intent = new Intent(context, CBGComplaintActivity.class);
        // 传cbg投诉中心相关参数
        intent.putExtra("complaintAddInfo", complaintAddInfo.toJson());
        intent.putExtra("adComplaintReportParams", GsonUtils.instance().toJson(params));
        // In PPS SDK mode only ppsUniqueId is added; otherwise the DSP uuid and the monitors JSON
        // are added, so the activity must read the keys that match the mode.
        if (isPPSSDKMode) {
            intent.putExtra("ppsUniqueId", ppsUniqueId);
        } else {
            intent.putExtra("uuid", adDislikeDspUuid);
            intent.putExtra("negativeFeedbackMonitor", GsonUtils.instance().toJson(monitors));
        }
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * 打开资讯投诉页面
     */
    public static void launchCBGComplaintPage(@NonNull Context context,
                                              @NonNull CBGComplainAddInfoBuilder complaintAddInfo) {
        Logger.i(TAG, "launchCBGComplaintPage begin");
        Intent intent = new Intent(context, CBGComplaintActivity.class);
        // 传cbg投诉中心相关参数
        intent.putExtra("complaintAddInfo", complaintAddInfo.toJson());
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * 判断是否应该显示投诉入口
     *
     * @param record record
     * @return true需要显示投诉入口
     */
    public static boolean needShowComplaintEntry(@Nullable InfoFlowRecord record) {
        // A null record never shows the entry.
        if (record == null) {
            return false;
        }

        // Records not in the new feedback mode use V1, which accepts any negative option; the new
        // mode uses V2, which needs a specific option.
        if (!AdFeedbackDataUtils.isFeedsAdFeedbackNewMode(record.getAdAction())) {
            return needShowComplaintEntryV1(record);
        } else {
            return needShowComplaintEntryV2(record);
        }
    }

    /**
     * 判断是否应该显示投诉入口(方案1)
     *
     * @param record record
     * @return true需要显示投诉入口
     */
    public static boolean needShowComplaintEntryV1(@Nullable InfoFlowRecord record) {
        // V1 is true as soon as the record yields at least one ad negative option, whatever its
        // content.
        List<NegativeOption> negativeOptions = AdFeedbackDataUtils.getAdNegativeOptions(record);
        return !ListUtil.isEmpty(negativeOptions);
    }

    /**
     * 判断是否应该显示投诉入口(方案2)
     *
     * @param record record
     * @return true需要显示投诉入口
     */
    public static boolean needShowComplaintEntryV2(@Nullable InfoFlowRecord record) {
        NegativeMenu feedbackMenu = AdFeedbackDataUtils.getFeedbackMenu(record);

        if (feedbackMenu == null) {
            Logger.i(TAG, "feedbackMenu is null, not show entryV2");
            return false;
        }

        // 判断是否存在反馈途径需要接入反馈处理中心
        List<NegativeOption> negativeOptions = feedbackMenu.getOptions();
        if (negativeOptions == null || ListUtil.isEmpty(negativeOptions)) {
            Logger.i(TAG, "negativeOptions is null, not show entryV2");
            return false;
        }

        // V2 needs at least one option with reason code "3" and a non-empty DSP app id. For
        // example options coded "1" and "3", where the "3" option has no app id, give false.
        return negativeOptions.stream()
                .anyMatch(feed -> ("3".equals(feed.getReasonCode())
                        && StringUtils.isNotEmpty(feed.getDspAppId())));
    }

    @NonNull
    private static String toLowerCase(String str) {
        // Null locale parts become empty strings. Locale.US keeps lower-casing independent of the
        // device locale, which for example changes how "I" is lower-cased under Turkish rules.
        if (str == null) {
            return "";
        }

        return str.toLowerCase(Locale.US);
    }
}
