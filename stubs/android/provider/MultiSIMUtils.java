package android.provider;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the vendor framework class that multi-SIM devices below API 26 ship and this host
 * lacks. It answers from the context's telephony for the slot.
 */
public class MultiSIMUtils {
    private final TelephonyManager telephonyManager;

    private MultiSIMUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static MultiSIMUtils getDefault(Context context) {
        return new MultiSIMUtils(context);
    }

    public String getSubscriberId(int slot) {
        return telephonyManager.getSubscriberId(SubscriptionManager.getSubscriptionId(slot));
    }

    public String getDeviceId(int slot) {
        return telephonyManager.getDeviceId(slot);
    }

    public String getIMEI(int slot) {
        return telephonyManager.getImei(slot);
    }

    public String getMEID() {
        return telephonyManager.getMeid();
    }
}
