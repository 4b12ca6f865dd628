/*
 * Resolves a device id for one SIM slot by trying up to three sources in order and keeping the
 * first non-empty result: the MultiSIMDeviceInfo singleton, a reflective getDeviceIdGemini(int)
 * call on the system TelephonyManager, then the slotless TelephonyManager.getDeviceId().
 */
package com.lenovo.lps.reaper.sdk.sdac;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lenovo.lps.reaper.sdk.k.w;

public final class DeviceIdProvider {


    public String readDeviceId(Context context, int slotIndex) {
        try {
            String deviceId = MultiSIMDeviceInfo.getInstance(context).getDeviceId(slotIndex);

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == deviceId || (deviceId.length() == 0)) {
                try {
                    deviceId = (String) ReflectUtils.invokeMethod(telephonyManager, "getDeviceIdGemini", new Class[]{int.class}, slotIndex);
                } catch (Exception e) {
                    // Reached mainly when the reflective result is not a String, since
                    // ReflectUtils already turns its own failures into null.
                    w.e("DeviceDataImpl", e.getMessage());
                }
            }

            if ((deviceId == null) || (deviceId.length() == 0)) {
                deviceId = telephonyManager.getDeviceId();
            }
            return deviceId;
        } catch (SecurityException e) {
            w.a("DeviceDataImpl", "", e);
        } catch (Exception e) {
            w.a("DeviceDataImpl", "", e);
        }
        // Reached only when an exception escaped, such as a SecurityException from getDeviceId;
        // otherwise the last source's result is returned even if null or empty.
        return null;
    }
}
