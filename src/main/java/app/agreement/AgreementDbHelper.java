/*
 * Wraps the agreement-sign table of BrowserDatabase. Writes replace all rows, a clear can run on
 * the database executor, and reads are filtered by the country code from
 * AgreementUtil.getCountry2.
 */
package app.agreement;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.AgreementSign;
import com.huawei.browser.log.Logger;

import java.util.List;

public class AgreementDbHelper {
    public static final int VERSION = 2;
    private static final String TAG = "AgreementDBHelper";

    /**
     * Deletes before adding, so the table ends up holding only the given list. A null or empty
     * list leaves the table empty.
     */
    public static void deleteAndSaveSignInfo(@Nullable List<AgreementSign> agreementSignList) {
        Logger.infoLog(TAG, "deleteAndUpdateSignInfoToDB()");
        deleteAllSignInfo();
        saveSignInfo(agreementSignList);
    }

    public static void deleteAllSignInfo() {
        BrowserDatabase.instance().agreementSignDao().deleteAll();
    }

    /**
     * Queues deleteAllSignInfo on the database executor and returns without waiting for it to
     * finish.
     */
    public static void deleteAllSignInfoAsync() {
        AppExecutors.getInstance().getDb().submit(AgreementDbHelper::deleteAllSignInfo);
    }

    public static List<AgreementSign> querySignInfo() {
        Logger.infoLog(TAG, "querySignFromDB() , Get sign info from Local DB.");
        return BrowserDatabase.instance().agreementSignDao().findByCountryCode(AgreementUtil.getCountry2());
    }

    private static void saveSignInfo(@Nullable List<AgreementSign> agreementSignList) {
        // Null and empty lists stop here, so add is never called with nothing to insert.
        if (null == agreementSignList || agreementSignList.size() == 0) {
            Logger.warnLog(TAG, "The records is empty. Do nothing ");
            return;
        }

        Logger.infoLog(TAG, "Save the sign info of Country: size " + agreementSignList.size());
        BrowserDatabase.instance().agreementSignDao().add(agreementSignList);
    }
}
