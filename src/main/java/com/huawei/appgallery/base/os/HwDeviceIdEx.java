package com.huawei.appgallery.base.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.util.crypto.hash.HashAtom;
import app.base.util.crypto.hash.HashRound;

import java.util.UUID;

/**
 * This class provides access to several identifiers of this device,
 * in order of the priority as below:<br/>
 * <ul>
 * <li>UDID (IMEI or MEID when no UDID source is present)</li>
 * <li>Serial code hash</li>
 * <li>Pseudo UUID hash</li>
 * </ul>
 * <p>
 * <br/><b>Examples:</b>
 * Simply call {@code getDeviceId()} and get the top quality identifier which is available.<br/>
 */
public class HwDeviceIdEx {
    /**
     * Also used as the preferences file name, so renaming it loses the stored UUID hash and a new
     * one is generated.
     */
    private static final String TAG = "com.huawei.appgallery.os.HwDeviceIdEx";

    private static final String UUID_HASH_KEY = "uuid.hash";

    private final Context context;

    /**
     * Represents a device identifier with {@code type}, {@code value} and {@code category}.
     */
    public static class DeviceId {
        /**
         * id category: imei
         */
        public static final int CATEGORY_IMEI = 0;

        /**
         * id category: other
         */
        public static final int CATEGORY_OTHER = 9;

        /**
         * Lower numbers are higher quality. getDeviceId tries UDID, then IMEI, then serial hash,
         * then UUID hash.
         */
        public static final int TYPE_UDID = 1;
        public static final int TYPE_IMEI = 2;
        public static final int TYPE_SERIAL = 3;

        public static final int TYPE_UUID = 4; // lowest quality

        public final int type;
        public final int category;
        public final String value;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Produces, for example, "udid/9: <value>" or "imei|meid/0: <value>".
            sb.append(typeName(type)).append("/").append(category).append(": ").append(value);
            return sb.toString();
        }

        private static String typeName(final int type) {
            String name = "unknown";
            switch (type) {
                case TYPE_UDID:
                    name = "udid";
                    break;
                case TYPE_IMEI:
                    name = "imei|meid";
                    break;
                case TYPE_SERIAL:
                    name = "serial_hash";
                    break;
                case TYPE_UUID:
                    name = "uuid_hash";
                    break;
                default:
                    break;
            }
            return name;
        }

        // only imei has its own category
        private int categoryOf(int eventType) {
            return eventType == TYPE_IMEI ? CATEGORY_IMEI : CATEGORY_OTHER;
        }

        /**
         * Category is always derived from type here, so callers cannot set it separately. Unknown
         * types get CATEGORY_OTHER.
         */
        private DeviceId(int type, final String value) {
            this.type = type;
            this.category = categoryOf(type);
            this.value = value;
        }
    }

    public HwDeviceIdEx(@NonNull Context ctx) {
        // The annotation alone does not stop a null, so the constructor fails at once rather than
        // on first use of context.
        if (ctx == null) {
            throw new NullPointerException("context must not be null.");
        }
        this.context = ctx;
    }

    @Nullable
    private DeviceId getSerialHash() {
        String serialCode = DeviceIdProvider.getSecondaryId();
        // An empty secondary id means no serial source, and getDeviceId then falls through to the
        // UUID hash.
        if (serialCode.isEmpty()) {
            return null;
        }
        // Only the hash is returned; the raw serial code never leaves this method.
        String serialHash = HashAtom.encode(HashRound.hash(serialCode));
        return new DeviceId(DeviceId.TYPE_SERIAL, serialHash);
    }

    @NonNull
    private DeviceId getUuidHash() {
        // generate a pseudo uuid on first invocation and keep it in preferences
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The stored hash is reused, so the value stays the same across calls until the
        // preferences are cleared.
        String uuidHash = prefs.getString(UUID_HASH_KEY, "");
        if (TextUtils.isEmpty(uuidHash)) {
            uuidHash = HashAtom.encode(HashRound.hash(UUID.randomUUID().toString()));
            // apply() writes in the background; the value returned is the in-memory one either
            // way.
            prefs.edit().putString(UUID_HASH_KEY, uuidHash).apply();
        }
        return new DeviceId(DeviceId.TYPE_UUID, uuidHash);
    }

    /**
     * the imei or meid, null is returned if failed to get.
     */
    @Nullable
    public DeviceId getImei() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String imei = "";
        try {
            // getDeviceId throws SecurityException when the phone-state permission is missing. It
            // may also return null, which the empty check below covers.
            imei = tm.getDeviceId();
        } catch (SecurityException ignored) {
            // treated as no imei available
        }
        if (TextUtils.isEmpty(imei)) {
            return null;
        }
        return new DeviceId(DeviceId.TYPE_IMEI, imei);
    }

    /**
     * Get the best quality device id possible.<br/>
     * <p>
     * The priority among ids is in descending order:<br/>
     * <ol>
     * <li>UDID, or IMEI/MEID when no UDID source is present.</li>
     * <li>SERIAL hash.</li>
     * <li>Self made UUID hash, created on first use and kept in preferences.</li>
     * </ol>
     * </p>
     */
    @NonNull
    public DeviceId getDeviceId() {
        DeviceId deviceId = null;

        // try first for UDID
        String udid = DeviceIdProvider.getPrimaryId();
        // Null and empty differ here. Null means there is no UDID source, so IMEI is tried. Empty
        // means a source exists but gave nothing, so IMEI is skipped and serial is tried next.
        if (udid == null) { // no UDID source: fall back to IMEI
            deviceId = getImei();
        } else if (!udid.isEmpty()) { // UDID
            deviceId = new DeviceId(DeviceId.TYPE_UDID, udid);
        }

        // try for SERIAL HASH
        if (deviceId == null) {
            deviceId = getSerialHash();
            // try alt: UUID HASH
            if (deviceId == null) {
                // getUuidHash never returns null, so this method always returns a value.
                deviceId = getUuidHash();
            }
        }
        return deviceId;
    }
}
