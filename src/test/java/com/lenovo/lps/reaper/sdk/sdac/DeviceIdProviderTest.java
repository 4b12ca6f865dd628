/*
 * Checks which id DeviceIdProvider.readDeviceId returns on a two-slot device. Slots 0 and 1 should
 * give their own IMEI, and a slot beyond them should give the single slot-less device id. With
 * phone-state permission refused, it should give null and log a SecurityException.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        // Clearing the static instance field of MultiSIMDeviceInfo makes each test start without
        // an object left over from an earlier test.
        ReflectionHelpers.setStaticField(MultiSIMDeviceInfo.class, "instance", null);
        phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneCount(2);
        phone.setImei(0, "864201357924680");
        phone.setImei(1, "864209753186420");
        // The one-argument setDeviceId is not tied to a slot; the slot 2 test expects exactly this
        // value.
        phone.setDeviceId("990000862471854");
    }

    @Test
    public void eachSlotGivesItsOwnImei() {
        assertEquals("864201357924680", new DeviceIdProvider().readDeviceId(context, 0));
        assertEquals("864209753186420", new DeviceIdProvider().readDeviceId(context, 1));
    }

    @Test
    public void slotOutsideTwoSimsFallsBackToSingleSimDeviceId() {
        // Slot 2 lies outside the two configured slots, so the expected value is the slot-less
        // device id from setUp rather than either IMEI.
        assertEquals("990000862471854", new DeviceIdProvider().readDeviceId(context, 2));
    }

    @Test
    public void refusedPermissionGivesNullAndIsLogged() {
        phone.setReadPhoneStatePermission(false);
        assertNull(new DeviceIdProvider().readDeviceId(context, 0));
        // The error is expected under the tag "DeviceDataImpl", with the SecurityException
        // attached as the logged throwable.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("DeviceDataImpl").get(0);
        assertTrue(item.throwable instanceof SecurityException);
    }
}
