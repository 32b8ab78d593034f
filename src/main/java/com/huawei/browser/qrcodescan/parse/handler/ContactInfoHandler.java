/*
 * Turns a parsed ContactInfo into an insert-contact intent. Name, company, job title and notes go
 * in as plain extras, and phones, addresses, emails and websites go in as a list of data rows. The
 * intent is aimed at the device's contacts package when that package can handle it, and otherwise
 * at any app that can. From an Activity the intent is started for a result, and launchedForResult
 * then stops the base class from finishing that activity.
 */
package com.huawei.browser.qrcodescan.parse.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.qrcodescan.bean.ContactInfo;
import com.huawei.browser.qrcodescan.parse.parser.ScanResultParser;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import browser.scanwifi.QrcodeUtils;

class ContactInfoHandler extends ScanResultHandler<ContactInfo> {
    private static final String TAG = "ContactInfoHandler";

    /**
     * True only after a successful startActivityForResult; finishActivity reads and resets it, so
     * it suppresses a single finish.
     */
    private boolean launchedForResult = false;

    ContactInfoHandler(ScanResultParser<ContactInfo> parser) {
        super(parser);
    }

    /**
     * Each address becomes a postal-address row holding its type and formatted address.
     */
    private ArrayList<ContentValues> buildAddressValues(@NonNull ContactInfo contactInfo) {
        return toContentValues(
                contactInfo.getAddresses(),
                "vnd.android.cursor.item/postal-address_v2",
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
    }

    private ArrayList<ContentValues> buildEmailValues(@NonNull ContactInfo contactInfo) {
        return toContentValues(
                contactInfo.getEmails(),
                "vnd.android.cursor.item/email_v2",
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS);
    }


    private ArrayList<ContentValues> buildPhoneValues(@NonNull ContactInfo contactInfo) {

        return toContentValues(
                contactInfo.getPhones(),
                "vnd.android.cursor.item/phone_v2",
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER);
    }

    /**
     * One website row per link, carrying only the URL and no type; an empty links array yields an
     * empty list.
     */
    private ArrayList<ContentValues> buildWebsiteValues(@NonNull ContactInfo contactInfo) {
        ArrayList<ContentValues> arrayListData = new ArrayList<>();
        String[] contactLinks = contactInfo.getContactLinks();
        for (String web : contactLinks) {
            ContentValues webValue = new ContentValues();
            webValue.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
            webValue.put(ContactsContract.CommonDataKinds.Website.URL, web);
            arrayListData.add(webValue);
        }
        return arrayListData;
    }

    /**
     * Shared by the phone, address and email builders; a null list gives an empty result. For a
     * phone field of type 2 and value 555, it yields one row holding the phone mime type, TYPE 2
     * and NUMBER 555.
     */
    private ArrayList<ContentValues> toContentValues(
            @Nullable List<ContactInfo.ContactField> contactFields,
            String mimeType,
            String typeTagName,
            String valueTagName) {
        ArrayList<ContentValues> arrayListData = new ArrayList<>();
        if (contactFields == null) {
            return arrayListData;
        }
        for (ContactInfo.ContactField contactField : contactFields) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.MIMETYPE, mimeType);
            values.put(typeTagName, contactField.getType());
            values.put(valueTagName, contactField.getValue());
            arrayListData.add(values);
        }
        return arrayListData;
    }

    /**
     * Returns true only when the start call returned without throwing. Any exception is logged and
     * reported as false, which leaves the flag off so the activity is finished as usual.
     */
    private boolean startContactActivity(
            @NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        boolean startForResultSuccess = false;
        try {
            activity.startActivityForResult(intent, requestCode);
            startForResultSuccess = true;
        } catch (ActivityNotFoundException exception) {
            Logger.errorLog(TAG, "ActivityNotFoundException: " + exception.getMessage());
        } catch (Exception ex) {
            Logger.errorLog(TAG, "catch Exception when startActivityForResult: " + ex.getMessage());
        }
        return startForResultSuccess;
    }

    @Override
    public void handleInternal(@NonNull Context context, @NonNull ContactInfo contactInfo) {
        // NEW_TASK lets the plain start at the end work from a context that is not an Activity.
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SafeIntentUtils.safeSetPackage(intent, EmuiBuildVersion.getContactsPkgName());
        // If nothing in the contacts package resolves the insert action, the package restriction
        // is dropped so the system can pick any matching app.
        List<ResolveInfo> apps =
                QrcodeUtils.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (apps.isEmpty()) {
            SafeIntentUtils.safeSetPackage(intent, null);
        }
        intent.putExtra(
                ContactsContract.Intents.Insert.JOB_TITLE, contactInfo.getJobTitle());
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactInfo.getCompany());
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contactInfo.getFullName());
        intent.putExtra(ContactsContract.Intents.Insert.NOTES, contactInfo.getNotes());
        // Rows are appended in a fixed order (phones, addresses, emails, then websites) and sent
        // in the insert DATA extra.
        ArrayList<ContentValues> arrayListData = new ArrayList<>();
        arrayListData.addAll(buildPhoneValues(contactInfo));
        arrayListData.addAll(buildAddressValues(contactInfo));
        arrayListData.addAll(buildEmailValues(contactInfo));
        arrayListData.addAll(buildWebsiteValues(contactInfo));
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListData);
        Activity activity = ClassCastUtils.cast(context, Activity.class);
        if (activity != null) {
            // Request code 1; whether the start succeeds decides if the scanning activity is kept
            // open.
            launchedForResult = startContactActivity(activity, intent, 1);
        } else {
            IntentUtils.safeStartActivity(context, intent);
        }
    }

    @Override
    protected void finishActivity(Activity activity) {
        if (launchedForResult) {
            launchedForResult = false;
            return;
        }
        super.finishActivity(activity);
    }

    @Override
    String getTag() {
        return TAG;
    }
}
