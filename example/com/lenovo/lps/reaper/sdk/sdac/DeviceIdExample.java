/*
 * Sets up a Robolectric device with two SIM slots, each holding an IMEI and a subscription, then
 * prints each slot's device id, IMEI and subscriber id, followed by the MEID. The shadow named in
 * @Config answers subscriber ids by subscription id. The subscription list maps slot 0 to
 * subscription 7 and slot 1 to subscription 9, so slot-based reads must pass through that mapping.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import shadows.ShadowSubscriberIdTelephonyManager;

/** An app on a dual-SIM device reads each slot's device id, IMEI and subscriber id, and the MEID. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSubscriberIdTelephonyManager.class)
public class DeviceIdExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSubscriberIdTelephonyManager phone = Shadow.extract(context.getSystemService(TelephonyManager.class));
        // Permission is granted first; with it refused, the provider test expects readDeviceId to
        // give null.
        phone.setReadPhoneStatePermission(true);
        phone.setPhoneCount(2);
        phone.setImei(0, "864201357924680");
        phone.setImei(1, "864209753186420");
        // Subscriber ids are keyed by subscription id rather than slot; the subscription infos
        // below tie id 7 to slot 0 and id 9 to slot 1.
        phone.setSubscriberId(7, "460001234567890");
        phone.setSubscriberId(9, "460019876543210");
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(9).setSimSlotIndex(1).buildSubscriptionInfo());

        MultiSIMDeviceInfo info = MultiSIMDeviceInfo.getInstance(context);
        for (int slot = 0; slot < 2; slot++) {
            System.out.println("slot " + slot + " device id: " + new DeviceIdProvider().readDeviceId(context, slot)
                    + ", IMEI: " + info.getIMEI(slot) + ", subscriber id: " + info.getSubscriberId(slot));
        }
        // No device id is set here, so the MEID comes from the IMEIs or the telephony MEID,
        // depending on the path taken.
        System.out.println("MEID: " + info.getMEID());
    }
}
