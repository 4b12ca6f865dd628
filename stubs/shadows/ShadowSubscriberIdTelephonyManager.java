package shadows;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's per-subscription subscriber id lookup, which Robolectric's
 * TelephonyManager shadow lacks: the hidden getSubscriberId(int subId) answers from the ids set
 * here per subscription id, behind the same READ_PHONE_STATE check as getSubscriberId(). Apply it
 * with @Config(shadows = ...).
 */
@Implements(TelephonyManager.class)
public class ShadowSubscriberIdTelephonyManager extends ShadowTelephonyManager {
    private final Map<Integer, String> subscriberIds = new HashMap<>();

    public void setSubscriberId(int subId, String subscriberId) {
        subscriberIds.put(subId, subscriberId);
    }

    @Implementation
    protected String getSubscriberId(int subId) {
        ReflectionHelpers.callInstanceMethod(ShadowTelephonyManager.class, this, "checkReadPhoneStatePermission");
        return subscriberIds.get(subId);
    }
}
