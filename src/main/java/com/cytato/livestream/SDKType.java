/*
 * String identifiers for the streaming providers that SDKConfig.CURRENT_SDK_TYPE can hold; compare
 * against these constants, since TTTRTC's value is "3T", not its name.
 */
package com.cytato.livestream;

public class SDKType {
    public static final String TRTC = "TRTC";
    public static final String ZEGO = "ZEGO";
    public static final String AGORA = "AGORA";
    public static final String RTC = "RTC";
    public static final String TTTRTC = "3T";
    public static final String TM = "TM";
}
