/*
 * Sends credential report messages through one reporter held in a static field and shared by every
 * instance. The constructor hands credential.b() and the report options to BaseReporter. onEvent
 * creates the reporter on first use, with the same tag strings this class returns, then calls
 * setOobeCheck on it and passes the message to it.
 */
package credential;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.b_2;
import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.ucs.common.report.BaseReporter;
import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;
import com.huawei.wisesecurity.ucs_credential.o_2;

public class CredentialReporter extends BaseReporter implements HACapability {

    /**
     * HA's instance.
     */
    public static b_2 reporter;

    public CredentialReporter(o_2 credential, ReportOption reportExtra) {
        super(credential.b(), reportExtra);
    }

    @Override
    public String getReporterTag() {
        return "UCS_CREDENTIAL";
    }

    @Override
    public String getLogTag() {
        return "Credential";
    }

    /**
     * Report event.
     *
     * @param context - context
     * @param event   - event
     * @param msg     - message
     */
    @Override
    public void onEvent(Context context, String event, ReportMsgBuilder msg) {
        // Locking on the class object guards the static field, so concurrent first events create
        // it once. If getInstance returns null, the event is dropped and the next call tries
        // again.
        synchronized (CredentialReporter.class) {
            if (reporter == null) {
                reporter = getInstance(context, "UCS_CREDENTIAL", "Credential");
            }
            if (reporter != null) {
                setOobeCheck(reporter);
                reporter.b(context, msg);
            }
        }
    }
}
