package com.lenovo.lps.reaper.sdk.sdac;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** An app on a dual-SIM device reads each slot's device id and IMEI, and the MEID. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setReadPhoneStatePermission(true);
        phone.setPhoneCount(2);
        phone.setImei(0, "864201357924680");
        phone.setImei(1, "864209753186420");

        MultiSIMDeviceInfo info = MultiSIMDeviceInfo.getInstance(context);
        for (int slot = 0; slot < 2; slot++) {
            System.out.println("slot " + slot + " device id: " + new DeviceIdProvider().readDeviceId(context, slot)
                    + ", IMEI: " + info.getIMEI(slot));
        }
        System.out.println("MEID: " + info.getMEID());
    }
}
