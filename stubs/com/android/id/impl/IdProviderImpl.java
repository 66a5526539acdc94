// Xiaomi system device-ID provider stand-in, which Umeng's OAID reader finds by reflection.
package com.android.id.impl;

import android.content.Context;

import java.util.UUID;

public class IdProviderImpl {
    private static final String OAID = UUID.randomUUID().toString();

    public String getUDID(Context context) {
        return null;
    }

    public String getOAID(Context context) {
        return OAID;
    }
}
