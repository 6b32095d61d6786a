/*
 * Builds the request parameter maps for the user-info, channel and room-info calls from the class
 * join info. The user-info and room-info maps carry a sign made by generateSign, which sorts the
 * parameters, joins them as a query string and hashes the result twice with MD5. The channel map
 * puts a fixed "1" where the others put a computed sign.
 */
package com.cytato.livecore.network.request;

import android.text.TextUtils;

import com.cytato.commonutils.encryption.MD5Util;
import com.cytato.livecore.URL;
import com.cytato.livecore.model.WcrClassJoinInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RequestParam {

    public static Map<String, String> getUserInfoParam(WcrClassJoinInfo classJoinInfo) {
        Map<String, String> params = new HashMap<>(8);
        params.put("client_type", "android");
        params.put("app_id", classJoinInfo.getClassInfo().getInstitutionID());
        params.put("user_id", classJoinInfo.getUser().getUserId());
        params.put("user_type", "student");
        params.put("room_type", "" + classJoinInfo.getClassInfo().getClasstype());
        params.put("lang", "ch");
        // The sign is computed over the seven fields above, and "sign" itself is added only
        // afterwards, so it is never part of its own input.
        String sign = generateSign(params);
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        return params;
    }


    public static Map<String, String> getChannelReq(WcrClassJoinInfo classJoinInfo) {
        Map<String, String> params = new HashMap<>(4);
        params.put("i", classJoinInfo.getClassInfo().getInstitutionID());
        params.put("t", "" + classJoinInfo.getClassInfo().getClasstype());
        params.put("l", classJoinInfo.getClassInfo().getRealClassID());
        params.put("sign", "1");
        return params;
    }


    /**
     * @return params required by roomInfoAPI
     */
    public static Map<String, String> getRoomInfoReq(WcrClassJoinInfo classJoinInfo) {
        Map<String, String> params = new HashMap<>(10);
        params.put("client_type", "android");
        params.put("app_id", classJoinInfo.getClassInfo().getInstitutionID());
        params.put("room_id", classJoinInfo.getClassInfo().getRealClassID());
        params.put("user_id", classJoinInfo.getUser().getUserId());
        params.put("user_type", "student");
        params.put("lang", "ch");
        params.put("room_type", String.valueOf(classJoinInfo.getClassInfo().getClasstype()));
        params.put("teacher_id", String.valueOf(classJoinInfo.getClassInfo().getTeacherID()));
        String sign = generateSign(params);
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        // This key is added after the sign is computed, so it is not part of the signed string.
        params.put("agora_upgrade", "1");
        return params;
    }

    public static String generateSign(Map<String, String> params) {
        // The TreeMap orders keys by natural string order (case-sensitive, uppercase before
        // lowercase) so the signed string does not depend on HashMap iteration order; a null key
        // would throw in the comparator.
        TreeMap<String, String> treeMap = new TreeMap<>((obj1, obj2) -> obj1.compareTo(obj2));
        for (Map.Entry entry : params.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            treeMap.put(key, value);
        }

        StringBuilder sb = new StringBuilder();
        List<String> keyList = new ArrayList<>();
        Iterator it = treeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            keyList.add((String) entry.getKey());
        }
        // Builds "key=value" pairs joined by "&" with no trailing separator: {b=2, a=1} gives
        // "a=1&b=2". A null value is appended as the text "null".
        for (int i = 0; i < keyList.size(); i++) {
            sb.append(keyList.get(i)).append("=").append(params.get(keyList.get(i)));
            if (i <= keyList.size() - 2) {
                sb.append("&");
            }
        }
        // The sign is the MD5 of the query string, with URL.FC_API_SECRET appended, hashed by MD5
        // again.
        StringBuilder result = new StringBuilder(MD5Util.MD52StringBuilder(sb.toString()));
        String paramSign = MD5Util.MD52StringBuilder(result.append(URL.FC_API_SECRET).toString()).toString();
        return paramSign;
    }

}
