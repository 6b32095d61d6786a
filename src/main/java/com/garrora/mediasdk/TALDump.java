/*
 * Turns native media data dumping on and off. dumpList maps each dump point name to a flag;
 * enableDump and disableDump flip sIsEnable and, only on an actual change, serialize the whole map
 * to JSON and send it with the new flag to setDataDump, so repeated calls in the same direction do
 * nothing.
 */
package com.garrora.mediasdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TALDump {

    /**
     * Public and mutable, starting all false; values changed here reach native code only at the
     * next enable or disable transition.
     */
    public static final HashMap<String,Boolean> dumpList = new HashMap<String,Boolean>(){{
        put("RtpAudioIn",false);
        put("RtpAudioOut",false);
        put("RtpVideoIn",false);
        put("RtpVideoOut",false);
        put("AudioDec",false);
        put("AudioEnc",false);
        put("VideoDec",false);
        put("VideoEnc",false);
        put("PCMIn",false);
        put("PCMOut",false);
        put("YUVIn",false);
        put("YUVOut",false);
        put("AEC",false);
        put("MicOnly",false);
        put("CamOnly",false);
    }};

    static public native void setDataDump(String jsonStr, boolean enable);

    private static boolean sIsEnable = false;

    static public Boolean isEnable()
    {
        return sIsEnable;
    }

    static public void disableDump()
    {
        if (sIsEnable)
        {
            // The flag is flipped before the JSON is built, so if serialization throws, the state
            // stays changed and native code is not told.
            sIsEnable = false;
            JSONObject tmp = new JSONObject();
            try
            {
                for (Map.Entry<String, Boolean> entry : dumpList.entrySet())
                {
                    String key = entry.getKey();
                    Boolean val = entry.getValue();
                    tmp.put(key, val);
                    Log.d("TALDump", "dump " + key + " is " + val);
                }

                // toString(1) formats the JSON with one space of indentation per nesting level.
                setDataDump(tmp.toString(1), sIsEnable);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    static public void enableDump()
    {
        if (!sIsEnable)
        {
            sIsEnable = true;
            JSONObject tmp = new JSONObject();
            try
            {
                for (Map.Entry<String, Boolean> entry : dumpList.entrySet())
                {
                    String key = entry.getKey();
                    Boolean val = entry.getValue();
                    tmp.put(key, val);
                    Log.d("TALDump", "dump " + key + " is " + val);
                }

                setDataDump(tmp.toString(1), sIsEnable);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
