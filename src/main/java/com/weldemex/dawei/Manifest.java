/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.weldemex.dawei;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.weldemex.dawei.permission.JPUSH_MESSAGE";
    }
}
