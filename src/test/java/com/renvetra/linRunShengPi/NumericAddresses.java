package com.renvetra.linRunShengPi;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's fix: under Robolectric InetAddresses.isNumericAddress resolves the name, so
 * "localhost" counts as numeric; on Android only an address literal does. The OSS SDK asks this
 * to choose how it addresses the bucket.
 */
@Implements(InetAddresses.class)
public class NumericAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
