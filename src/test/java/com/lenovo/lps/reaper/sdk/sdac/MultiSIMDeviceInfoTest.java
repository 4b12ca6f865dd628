/*
 * Exercises MultiSIMDeviceInfo on a two-slot device whose slots 0 and 1 carry subscriptions 7 and
 * 9, each with a subscriber id registered through the shadow in @Config. Tests cover per-slot
 * IMEIs, the single-IMEI case, the two-stage MEID choice, and subscriber ids found through the
 * slot-to-subscription mapping. A last test covers the path below API 26, where every value is
 * expected from MultiSIMUtils. Each test resets the static instance and sets its own IMEIs or
 * device ids before calling getInstance.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import shadows.ShadowSubscriberIdTelephonyManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSubscriberIdTelephonyManager.class)
public class MultiSIMDeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowSubscriberIdTelephonyManager phone;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(MultiSIMDeviceInfo.class, "instance", null);
        phone = Shadow.extract(context.getSystemService(TelephonyManager.class));
        phone.setPhoneCount(2);
        phone.setSubscriberId(7, "460001234567890");
        phone.setSubscriberId(9, "460019876543210");
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(9).setSimSlotIndex(1).buildSubscriptionInfo());
    }

    @Test
    public void eachSlotGivesItsOwnImeiWhateverItsSubscriptionId() {
        phone.setImei(0, "864201357924680");
        phone.setImei(1, "864209753186420");
        // IMEIs are read by slot index, so subscription ids 7 and 9 play no part in this lookup.
        MultiSIMDeviceInfo info = MultiSIMDeviceInfo.getInstance(context);
        assertEquals("864201357924680", info.getIMEI(0));
        assertEquals("864209753186420", info.getIMEI(1));
    }

    @Test
    public void oneImeiServesBothSlots() {
        phone.setImei(0, "864201357924680");
        // Only slot 0 has an IMEI, so there is one IMEI in all and both slots are expected to
        // return it.
        MultiSIMDeviceInfo info = MultiSIMDeviceInfo.getInstance(context);
        assertEquals("864201357924680", info.getDeviceId(0));
        assertEquals("864201357924680", info.getDeviceId(1));
    }

    @Test
    public void meidIsSmallestDeviceIdPrefixElseFirstImeiLessLastDigit() {
        phone.setDeviceId(0, "990000862471854");
        phone.setDeviceId(1, "351234567890123");
        // Both device ids are numeric, with 14-digit prefixes 99000086247185 and 35123456789012;
        // the smaller one is expected.
        assertEquals("35123456789012", MultiSIMDeviceInfo.getInstance(context).getMEID());

        phone.setDeviceId(0, "A10000009296F2");
        phone.setDeviceId(1, "A10000009296F3");
        phone.setImei(0, "864201357924680");
        // These device ids contain letters, so neither yields a numeric prefix. The expected value
        // falls back to slot 0's IMEI without its final digit, 86420135792468.
        assertEquals("86420135792468", MultiSIMDeviceInfo.getInstance(context).getMEID());
    }

    @Test
    public void eachSlotGivesItsOwnSubscriptionsSubscriberId() {
        MultiSIMDeviceInfo info = MultiSIMDeviceInfo.getInstance(context);
        assertEquals("460001234567890", info.getSubscriberId(0));
        assertEquals("460019876543210", info.getSubscriberId(1));
        // Slot 2 has no subscription, so an empty string rather than null is expected.
        assertEquals("", info.getSubscriberId(2));
    }

    @Test
    public void belowApi26EverythingComesFromMultiSimUtils() {
        // With SDK_INT forced to 25, each value is expected to come from MultiSIMUtils, which
        // reads the same shadowed telephony, so the values set here come back as set.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        phone.setDeviceId(1, "990000862471854");
        phone.setImei(1, "864209753186420");
        phone.setMeid("A10000009296F2");
        MultiSIMDeviceInfo info = MultiSIMDeviceInfo.getInstance(context);
        assertEquals("990000862471854", info.getDeviceId(1));
        assertEquals("864209753186420", info.getIMEI(1));
        assertEquals("460019876543210", info.getSubscriberId(1));
        // The expected MEID is the telephony MEID exactly as set, with neither the prefix rule nor
        // the IMEI rule applied.
        assertEquals("A10000009296F2", info.getMEID());
    }
}
