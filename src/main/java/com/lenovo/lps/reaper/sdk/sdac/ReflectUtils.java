/*
 * Static helpers that call methods by name through reflection and turn every failure into a null
 * result. Each invoke helper checks hasMethod first, so a missing name returns null before
 * getMethod runs; any other exception is caught and its message handed to w.e.
 */
package com.lenovo.lps.reaper.sdk.sdac;

import com.lenovo.lps.reaper.sdk.k.w;

import java.lang.reflect.Method;

public final class ReflectUtils {
    public static Object invokeStaticMethod(String className, String methodName, Class[] classes, Object... parameter) {
        try {
            Class clazz = Class.forName(className);
            if (!hasMethod(clazz,methodName)){
                return null;
            }

            // invoke ignores its receiver for static methods, so passing the Class works;
            // getMethod finds only public methods, so a non-public match accepted by hasMethod
            // fails here and lands in the catch.
            return clazz.getMethod(methodName, classes).invoke(clazz, parameter);
        } catch (Exception e) {
            w.e("ReflectUtils", e.getMessage());
        }

        return null;
    }
    public static Object invokeMethod(Object instance, String methodName, Class[] classes, Object... parameter) {
        try {
            // A null instance throws NullPointerException here, which the catch converts to null.
            if (!hasMethod(instance.getClass(),methodName)){
                return null;
            }

            return instance.getClass().getMethod(methodName, classes).invoke(instance, parameter);
        } catch (Exception e) {
            w.e("ReflectUtils", e.getMessage());
        }

        return null;
    }
    public static Object invokeMethod(Object instance, String methodName) {
        try {
            if (!hasMethod(instance.getClass(),methodName)){
                return null;
            }

            return instance.getClass().getMethod(methodName).invoke(instance);
        } catch (Exception e) {
            w.e("ReflectUtils", e.getMessage());
        }

        return null;
    }
    /**
     * Matches by name only, among methods declared directly on the class, ignoring parameter types
     * and visibility; inherited methods are not seen, so a method defined only in a superclass
     * makes the invoke helpers return null even though getMethod could find it.
     */
    public static boolean hasMethod(Class clazz, String methodName){
        boolean result = false;
        try{
            Method[] methods = clazz.getDeclaredMethods();
            for (int i=0;i<methods.length;i++){
                if (methodName.equals(methods[i].getName())){
                    result = true;
                    break;
                }
            }
        }catch (Exception e){
            w.e("ReflectUtils", e.getMessage());
        }
        return result;
    }
}
