/*
 * Loads com.android.id.impl.IdProviderImpl by name, creates it with its no-argument constructor
 * and invokes its getOAID(Context) method reflectively.
 */
package com.ishumei.oaid;

import android.content.Context;

/**
 * Xiaomi oaid: using reflection.
 */
public class ReflectiveOaidProvider extends OaidProvider {
    private Context context;

    public ReflectiveOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        try {
            Class<?> clz = Class.forName("com.android.id.impl.IdProviderImpl");
            Object instance = clz.newInstance();
            return (String) clz.getMethod("getOAID", Context.class).invoke(instance, context);
        } catch (Exception ignored) {
            // Covers a missing class, a missing method, failed instantiation or invocation, and a
            // non-String result.
            return "";
        }
    }
}
