/*
 * Checks that ReflectUtils calls instance and static methods matched by name and parameter types.
 * It should return null instead of throwing when the signature does not match, the class only
 * inherits the method, or the class cannot be found.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {
    @Test
    public void onlyDeclaredPublicMethodsWithTheGivenSignatureAreInvoked() {
        assertEquals("abcdef", ReflectUtils.invokeMethod("abc", "concat", new Class[]{String.class}, "def"));
        assertEquals("7", ReflectUtils.invokeStaticMethod("java.lang.String", "valueOf", new Class[]{int.class}, 7));

        // concat takes a String, so asking for an int parameter finds no match and yields null.
        assertNull(ReflectUtils.invokeMethod("abc", "concat", new Class[]{int.class}, 1));
        // The anonymous class does not declare toString itself, so the inherited one is not used
        // and null is expected.
        assertNull(ReflectUtils.invokeMethod(new Object() {}, "toString"));
        assertNull(ReflectUtils.invokeStaticMethod("com.example.Missing", "getDefault", new Class[0]));
    }
}
