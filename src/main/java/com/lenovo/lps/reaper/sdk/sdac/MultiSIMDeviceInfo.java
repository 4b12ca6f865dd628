/*
 * Process-wide singleton that answers SIM identifier queries by choosing a backend from the SDK
 * level: below API 26 it calls a reflectively obtained android.provider.MultiSIMUtils object, and
 * from API 26 on it delegates to MotoMultiSIMDeviceInfo. Both backends are set up in the private
 * constructor on the first getInstance call, and only the Context from that call is used; later
 * contexts are ignored. Below API 26, a null or failed reflective call yields an empty string.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import android.content.Context;

public final class MultiSIMDeviceInfo {
    private static MultiSIMDeviceInfo instance = null;
    /**
     * Static but assigned during construction, and only on API 26+, the same condition under which
     * the public getters dereference it.
     */
    private static MotoMultiSIMDeviceInfo motoInfo = null;
    private Object multiSimUtils;

    /**
     * Synchronized so concurrent first calls build a single instance.
     */
    public static synchronized MultiSIMDeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new MultiSIMDeviceInfo(context);

        }
        return instance;
    }

    private MultiSIMDeviceInfo(Context context) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            motoInfo = new MotoMultiSIMDeviceInfo(context);
        }

        // Runs on every SDK level; it stays null when the class or its getDefault is absent, which
        // makes both invokeMethod helpers return null.
        this.multiSimUtils = ReflectUtils.invokeStaticMethod("android.provider.MultiSIMUtils", "getDefault", new Class[]{Context.class}, new Object[]{context});
    }

    private Object invokeMethod(String methodName, int slotIndex) {
        Object result = null;
        if (this.multiSimUtils != null) {
            try {
                // Integer.TYPE is int.class, so this matches a primitive int parameter.
                result = ReflectUtils.invokeMethod(this.multiSimUtils, methodName, new Class[]{Integer.TYPE}, new Object[]{slotIndex});
            } catch (Exception e) {
            }
        }
        return result;
    }

    private Object invokeMethod(String methodName) {
        Object result = null;
        if (this.multiSimUtils != null) {
            try {
                result = ReflectUtils.invokeMethod(this.multiSimUtils, methodName);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public String getSubscriberId(int slotIndex){
        Object result;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            result = invokeMethod("getSubscriberId", slotIndex);
            if (result != null) {
                return (String) result;
            }
            return "";
        }
        else{
            return motoInfo.getSubscriberId(slotIndex);
        }
    }

    public String getDeviceId(int slotIndex){
        Object result;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            result = invokeMethod("getDeviceId", slotIndex);
            if (result != null) {
                return (String) result;
            }
            return "";
        }
        else{
            return motoInfo.getDeviceId(slotIndex);
        }
    }

    public String getIMEI(int slotIndex){
        Object result;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            result = invokeMethod("getIMEI", slotIndex);
            if (result != null) {
                return (String) result;
            }
            return "";
        }
        else{
            return motoInfo.getIMEI(slotIndex);
        }
    }

    public String getMEID(){
        Object result;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // The MEID query takes no slot, so the no-argument helper is used.
            result = invokeMethod("getMEID");
            if (result != null) {
                return (String) result;
            }
            return "";
        }
        else{
            return motoInfo.getMEID();
        }
    }

}
