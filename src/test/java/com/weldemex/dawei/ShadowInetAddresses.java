package com.weldemex.dawei;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's InetAddresses: only an address literal is numeric. Robolectric's stand-in for the
 * system's address parser resolves names, so "localhost" passed for an IP address there, and
 * the OSS SDK then sent an empty Host header to the stand-in server.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        // Four dot-separated groups of one to three digits, or any colon, count as numeric, so
        // "localhost" stays a host name.
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
