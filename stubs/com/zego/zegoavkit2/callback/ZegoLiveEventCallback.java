/* Stand-in for Zego's ZegoLiveEventCallback (not served on Maven Central; the project has only ZegoAVKit and ZegoAVKitJNI): live events such as stalls, with their info. */
package com.zego.zegoavkit2.callback;

import java.util.HashMap;

public interface ZegoLiveEventCallback {

    void onLiveEvent(int event, HashMap<String, String> info);
}
