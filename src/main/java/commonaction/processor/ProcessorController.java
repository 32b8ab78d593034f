/*
 * Routes a response Bundle to a processor chosen from the bundle's contents. getBusinessType picks
 * a type string from the bundle's keys, and createProcessor builds the matching IRespProcessor.
 * handleResponse then initialises that processor with the command type, callback and object, lets
 * it process the bundle and returns its result. A bundle with none of the recognised keys is not
 * processed and yields 2.
 */
package commonaction.processor;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.CommandContextType;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.IRespProcessor;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processors.messenger.MessengerRspProcessor;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processors.external.ExternalRspProcessor;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processor.intelligent.IntelligentRspProcessor;
import com.huawei.hiassistant.platform.commonaction.util.IntelligentUtil;

public class ProcessorController {
    public static int handleResponse(Bundle bundle, CommandContextType type, Object obj,
            IRespProcessor.ActionCallback callback) {
        String businessType = getBusinessType(bundle);
        if (TextUtils.equals(businessType, "invalid")) {
            return 2;
        }
        // init is called first, so the processor holds its type, callback and object before it
        // reads the bundle.
        IRespProcessor createProcessor = createProcessor(businessType);
        createProcessor.init(type, callback, obj);
        return createProcessor.processRspResult(bundle);
    }

    private static IRespProcessor createProcessor(String businessType) {
        switch (businessType) {
            case "external":
                return new ExternalRspProcessor();
            case "intelligent":
                return new IntelligentRspProcessor();
            // "common" is the only other value that reaches this switch, since "invalid" returns
            // earlier, so it selects MessengerRspProcessor.
            default:
                return new MessengerRspProcessor();
        }
    }

    private static String getBusinessType(Bundle bundle) {
        String str;
        // The checks run in order and the first match wins: a bundle with both a non-empty
        // serviceReply and a retCode is treated as "common", not "external".
        if (!TextUtils.isEmpty(SecureIntentUtil.getSecureBundleString(bundle, "serviceReply", ""))) {
            str = "common";
        } else if (IntelligentUtil.isIntelligentIntent(SecureIntentUtil.getSecureBundleString(bundle, "cardType", ""))) {
            str = "intelligent";
        } else if (!TextUtils.isEmpty(SecureIntentUtil.getSecureBundleString(bundle, "retCode", ""))) {
            str = "external";
        } else {
            KitLog.error("ProcessorController", "error, replyString is empty");
            str = "invalid";
        }
        KitLog.info("ProcessorController", "business type: " + str);
        return str;
    }
}
