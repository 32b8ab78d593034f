/*
 * Reads raw telephony and location data for the device: operator codes, country codes, the serving
 * cell and the last known position. Operator and country reads go through getTelephonyInfo. It
 * returns null unless there is a context and a TelephonyManager and the SIM is ready, and the
 * public getters turn that null into an empty string. Cell and location reads check location
 * permissions first. They return an empty string when a service or permission is missing or an
 * exception occurs.
 */
package com.huawei.browser.grs.utils;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.log.Logger;

import java.util.Locale;
import java.util.function.Function;

public class PhoneAttrUtil {
    private static final String LOG_TAG = "PhoneAttrUtil";

    /**
     * Operator codes are split after this many characters, giving the MCC first and the MNC from
     * the rest.
     */
    private static final int MCC_LENGTH = 3;

    /**
     * Largest MNC length that isInvalidOperator accepts, which caps an operator code at 6
     * characters.
     */
    private static final int MNC_MIN_LENGTH = 3;

    private static final int OPERATOR_NONE = 0;

    private static final int OPERATOR_CMCC = 1;

    private static final int OPERATOR_CTCC = 2;

    private static final int OPERATOR_CUCC = 3;

    private static final int OPERATOR_OTHER = 4;

    private static final String[] CMCC_OPERATORS = {"46000", "46002", "46004", "46007", "46008"};

    private static final String[] CTCC_OPERATORS = {"46003", "46005", "46011"};

    private static final String[] CUCC_OPERATORS = {"46001", "46006", "46009"};

    private PhoneAttrUtil() {
    }

    /**
     * Any RuntimeException from the permission check counts as denied.
     */
    private static boolean hasPermission(Context context, String permission) {
        try {
            return PermissionUtil.checkSelfPermission(context, permission);
        } catch (RuntimeException exception) {
            return false;
        }
    }

    /**
     * Returns whichever fix has the later timestamp. On equal times location2 wins, and if both
     * are null the result is null.
     */
    private static Location newerLocation(Location location1, @Nullable Location location2) {
        if (location2 == null) {
            return location1;
        }
        if (location1 == null) {
            return location2;
        }
        return location1.getTime() > location2.getTime() ? location1 : location2;
    }

    @Nullable
    private static String getTelephonyInfo(@Nullable Context context, Function<TelephonyManager, String> function) {
        if (context == null) {
            Logger.e(LOG_TAG, "context is null!");
            return null;
        }

        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            return null;
        }
        // Even network-side values such as the network operator are withheld unless the SIM is
        // ready.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            Logger.i(LOG_TAG, "SIM state is not ready");
            return null;
        }
        return function.apply(tm);
    }

    /**
     * Does not go through getTelephonyInfo, so no SIM-state check applies. It needs either
     * location permission instead.
     */
    public static String getConnectedCellInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                Logger.e(LOG_TAG, "TelephonyManager null");
                return "";
            }
            if (!(hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) || hasPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION))) {
                Logger.w(LOG_TAG, "getConnectedCellInfo no permission");
                return "";
            }

            CellLocation cell = tm.getCellLocation();
            if (cell == null) {
                Logger.w(LOG_TAG, "getCellLocation null");
                return "";
            }
            if (cell instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) cell;
                // CDMA cells are formatted as C|networkId|baseStationId, for example C|12|345.
                return "C|" + location.getNetworkId() + "|" + location.getBaseStationId();
            } else if (cell instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) cell;
                // GSM cells become G|lac|cid, and any other cell type falls through to the empty
                // result.
                return "G|" + location.getLac() + "|" + location.getCid();
            } else {
                Logger.w(LOG_TAG, "other cellLocation type");
            }
        } catch (Exception exception) {
            Logger.e(LOG_TAG, "getConnectedCellInfo error: " + exception.getMessage());
        }
        return "";
    }

    public static String getGeoLocation(Context context) {
        Location location = null;
        try {
            location = getLastKnownLocation(context);
        } catch (Exception exception) {
            Logger.e(LOG_TAG, "getGeoLocation error: " + exception.getMessage());
        }
        if (location == null) {
            Logger.e(LOG_TAG, "getGeoLocation null");
            return "";
        }
        // Longitude comes before latitude; for example, a fix at latitude 52.5 and longitude 13.4
        // gives 13.4|52.5.
        return location.getLongitude() + "|" + location.getLatitude();
    }

    /**
     * Coarse permission is required for any result. Fine permission also lets a GPS fix replace
     * the network fix when it is newer. Either provider may return null.
     */
    @Nullable
    private static Location getLastKnownLocation(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.w(LOG_TAG, "getLastKnownLocation no permission");
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            Logger.e(LOG_TAG, "LocationManager null");
            return null;
        }
        Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            location = newerLocation(location, manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
        return location;
    }

    /**
     * Compares the full network operator code with the three lists in order and returns 1, 2 or 3
     * for the list that contains it. Any other non-empty code gives 4, and 0 means no code was
     * available, for example because the SIM is not ready.
     */
    public static int getOperatorType(@Nullable Context context) {
        String operator = getTelephonyInfo(context, TelephonyManager::getNetworkOperator);
        if (StringUtils.isEmpty(operator)) {
            return OPERATOR_NONE;
        }
        for (String operatorCmcc : CMCC_OPERATORS) {
            if (StringUtils.equal(operatorCmcc, operator)) {
                return OPERATOR_CMCC;
            }
        }
        for (String operatorCtcc : CTCC_OPERATORS) {
            if (StringUtils.equal(operatorCtcc, operator)) {
                return OPERATOR_CTCC;
            }
        }
        for (String operatorCucc : CUCC_OPERATORS) {
            if (StringUtils.equal(operatorCucc, operator)) {
                return OPERATOR_CUCC;
            }
        }

        return OPERATOR_OTHER;
    }

    public static String getNetworkCountryCode(@Nullable Context context) {
        String countryCode = getTelephonyInfo(context, TelephonyManager::getNetworkCountryIso);
        // Upper-cased with Locale.US so the result does not depend on the device locale; for
        // example, "de" gives "DE".
        return countryCode == null ? "" : countryCode.toUpperCase(Locale.US);
    }

    public static String getNetworkMcc(@Nullable Context context) {
        String mccMnc = getTelephonyInfo(context, TelephonyManager::getNetworkOperator);
        // For example, a network operator of "310260" yields the MCC "310". Codes of 3 or fewer
        // characters, or more than 6, give an empty string.
        return mccMnc == null || isInvalidOperator(mccMnc) ? "" : mccMnc.substring(0, MCC_LENGTH);
    }

    public static String getNetworkMnc(@Nullable Context context) {
        String mccMnc = getTelephonyInfo(context, TelephonyManager::getNetworkOperator);
        // With "310260" this returns "260", while a 4-character code leaves a 1-digit MNC.
        return mccMnc == null || isInvalidOperator(mccMnc) ? "" : mccMnc.substring(MCC_LENGTH);
    }

    public static String getSimCountryCode(@Nullable Context context) {
        String countryCode = getTelephonyInfo(context, TelephonyManager::getSimCountryIso);
        return countryCode == null ? "" : countryCode.toUpperCase(Locale.US);
    }

    public static String getSimMcc(@Nullable Context context) {
        // Reads the SIM operator rather than the network operator, so the result comes from the
        // card, not the current network.
        String mccMnc = getTelephonyInfo(context, TelephonyManager::getSimOperator);
        return mccMnc == null || isInvalidOperator(mccMnc) ? "" : mccMnc.substring(0, MCC_LENGTH);
    }

    /**
     * Any exception from getSystemService is logged, and null is returned instead.
     */
    @Nullable
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager result = null;
        try {
            result = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception exception) {
            Logger.e(LOG_TAG, "TelephonyManager error: " + exception.getMessage());
        }
        return result;
    }

    private static boolean hasLocationAndWifiPermission(Context context) {
        return (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) || hasPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION)) && hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /**
     * Valid codes have 4 to 6 characters, which keeps both substring calls above within range and
     * leaves the MNC with at least one character.
     */
    private static boolean isInvalidOperator(String operator) {
        return operator == null || operator.length() <= MCC_LENGTH || operator.length() > MNC_MIN_LENGTH + MCC_LENGTH;
    }
}
