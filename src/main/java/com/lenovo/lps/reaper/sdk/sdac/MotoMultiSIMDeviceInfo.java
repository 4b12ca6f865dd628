/*
 * Reads SIM and device identifiers through TelephonyManager and SubscriptionManager methods called
 * by reflection, so a lookup does not throw and instead ends as an empty string or -1. The
 * constructor fetches both system services once. getImeiList is the shared core: it walks slots 0
 * to getSimCount-1 and prefers getImei over getDeviceId for each slot. getDeviceId picks an entry
 * from that list. getMEID tries the smallest 14-digit prefix first and falls back to the trimmed
 * first IMEI. getSubscriberId first maps the slot to a subscription id.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class MotoMultiSIMDeviceInfo {
    private Object telephonyManager = null;
    private Object subscriptionManager = null;

    MotoMultiSIMDeviceInfo(Context context) {
        this.telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE);
        this.subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * Guards against a null service and swallows failures, so callers see null for a missing
     * service, an absent method or a failed call alike.
     */
    private Object invokeMethod(Object target, String methodName, int slotId){
        Object result = null;
        if (target != null) {
            try {
                result = ReflectUtils.invokeMethod(target, methodName, new Class[]{int.class}, slotId);
            }catch (Exception e){}
        }
        return result;
    }

    private Object invokeMethod(Object target, String methodName){
        Object result = null;
        if (target != null) {
            try {
                result = ReflectUtils.invokeMethod(target, methodName, new Class[0]);
            }catch (Exception e){}
        }
        return result;
    }

    /**
     * Takes the first subscription id SubscriptionManager reports for the slot, or -1 when the
     * call fails or the array is empty.
     */
    public int getSubId(int slot){
        Log.d("MotoMultiSIMDeviceInfo", "subscriptionManager:"+subscriptionManager);
        Object result = invokeMethod(subscriptionManager,"getSubId",slot);
        if (result == null)return -1;
        int[] subIds = (int[]) result;
        if (subIds == null || subIds.length == 0) {
            return -1;
        }
        return subIds[0];
    }

    public String getSubscriberId(int slotIndex){
        int SubId = getSubId(slotIndex);

        // The subscription id, not the slot index, is passed here; a null result becomes an empty
        // string.
        Object result = invokeMethod(telephonyManager,"getSubscriberId",SubId);
        if (result != null)
            return (String)result;

        return "";
    }

    public String getIMEI(int slotIndex){
        Object result = invokeMethod(telephonyManager,"getImei",slotIndex);
        if (result != null)
            return (String)result;

        return "";
    }

    public String getDeviceId(int slotIndex){
        Log.d("MotoMultiSIMDeviceInfo","slotIndex:"+slotIndex);
        if (slotIndex < 0 || slotIndex > 1){
            return "";
        }
        ArrayList<String> imeiList = getImeiList();
        // With one id in the list, both valid slots get it, so slot 1 on a single-IMEI device
        // still returns the sole entry; with exactly two, the slot indexes the list; zero or three
        // or more ids give an empty string.
        if (imeiList.size() == 1){
            return imeiList.get(0);
        }else if (imeiList.size() == 2){
            return imeiList.get(slotIndex);
        }

        return "";
    }


    public String getMEID() {
        // An empty CDMA result, for example no slots or no parseable ids, triggers the GSM
        // fallback; neither path returns null.
        String MEID = getMeidForCDMA();
        if (MEID == null || MEID.length() == 0) {
            MEID = getMeidForGSM();
        }
        return MEID;
    }

    // Smallest 14-digit device id prefix over all SIM slots.
    private String getMeidForCDMA() {
        // 0 doubles as the nothing-found-yet marker, so a parsed prefix of 0 counts as absent.
        long Meid = 0L;
        String DeviceId = null;

        Object result = invokeMethod(telephonyManager,"getSimCount");
        int len = 0;
        if (result != null)
            len = (Integer)result;
        for (int i = 0; i < len; i++) {

            result = invokeMethod(telephonyManager,"getDeviceId",i);
            if (result != null)
                DeviceId = (String)result;

            long IMEIMeid;
            if ((null != DeviceId))
            {
                try
                {
                    // Ids shorter than 14 characters or not numeric throw and are skipped by the
                    // empty catch; for example, prefixes 35000000000002 and 35000000000001 yield
                    // 35000000000001.
                    IMEIMeid = Long.parseLong(DeviceId.substring(0, 14));
                    if (Meid == 0L) {
                        Meid = IMEIMeid;
                    } else if (Meid > IMEIMeid) {
                        Meid = IMEIMeid;
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
        if (Meid != 0L) {
            // The round trip through long drops leading zeros, so a prefix of 01234567890123 comes
            // back as 1234567890123.
            return String.valueOf(Meid);
        }
        return "";
    }

    // First IMEI without its last digit.
    private String getMeidForGSM() {
        String meidStr = "";

        ArrayList<String> imeiList = getImeiList();
        if (imeiList != null && imeiList.size() > 0) {
            String imei = imeiList.get(0);
            // Needs at least two characters; a 15-digit IMEI gives its first 14 digits, and a
            // one-character entry leaves the result empty.
            if ((imei != null) && (imei.length() - 1 > 0)) {
                meidStr = imei.substring(0, imei.length() - 1);
            }
        }

        return meidStr;
    }

    private ArrayList<String> getImeiList() {
        Object result = null;
        ArrayList<String> imeis = new ArrayList<>();
        Log.d("MotoMultiSIMDeviceInfo","telephonyManager:"+telephonyManager);
        result = invokeMethod(telephonyManager, "getSimCount");

        // A missing getSimCount yields an empty list, which makes getDeviceId return empty and
        // getMeidForGSM fall through.
        if (result == null) return imeis;
        int len = (Integer)result;

        for (int i = 0; i < len; i++) {
            result = invokeMethod(telephonyManager, "getImei", i);
            String imei = null;
            if (result != null)
                imei = (String) result;
            // Slots with neither value are dropped, so list positions need not match slot numbers
            // once a slot is skipped.
            if (TextUtils.isEmpty(imei)) {
                result = invokeMethod(telephonyManager, "getDeviceId", i);
                if (result != null)
                    imei = (String) result;
            }

            if (!TextUtils.isEmpty(imei)) {
                imeis.add(imei);
            }
        }

        return imeis;
    }
}
