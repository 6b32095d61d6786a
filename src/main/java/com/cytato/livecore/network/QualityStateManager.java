/*
 * Collects network and media quality samples for one local pushed stream and for each played
 * stream (keyed by stream id), then turns them into reports sent through Reporter. Callers feed
 * samples through the add/set methods; reportQuality stores the class join info, sends a channel
 * summary and then per-stream media lists, and clears every sample. The channel report takes
 * averages and a maximum, while the media reports join each sample list into one dash-separated
 * string. Stutter (caton) events are kept apart: reset never clears them, and only
 * reportCartonEvent sends and empties them.
 */
package com.cytato.livecore.network;

import android.content.Context;
import android.text.TextUtils;

import com.cytato.livecore.model.CatonData;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QualityStateManager {

    private volatile static QualityStateManager sInstance;
    private WcrClassJoinInfo classJoinInfo;

    /**
     * Lazily builds the shared instance with double-checked locking; the volatile field makes sure
     * a thread that sees a non-null reference sees a fully built object.
     */
    public static QualityStateManager getInstance() {
        if (sInstance == null) {
            synchronized (QualityStateManager.class) {
                if (sInstance == null) {
                    sInstance = new QualityStateManager();
                }
            }
        }
        return sInstance;
    }

    private List<Long> mChanelDelayList= new CopyOnWriteArrayList<>();
    /**
     * The play maps below are keyed by stream id and gain a list on the first sample for that id;
     * reportChannelQuality and reportDownStreamQuality walk only the keys of playQualityMap, so
     * samples for a stream with no quality sample are never sent.
     */
    private Map<String, List<Integer>> playQualityMap = new HashMap<>();
    private Map<String, List<Long>> playFpsMap = new HashMap<>();
    private List<String> pushAudioBitrate = new CopyOnWriteArrayList<>();
    private List<String> pushAudioSampleRate = new CopyOnWriteArrayList<>();
    private Map<String, List<String>> playAudioBitrateMap = new HashMap<>();
    private Map<String, List<String>> playAudioSampleRateMap = new HashMap<>();
    private Map<String, List<Double>> playBitrateMap = new HashMap<>();
    private List<Integer> pushStreamQualityList = new CopyOnWriteArrayList<>();
    private List<Double> pushPlayVideoFPS = new CopyOnWriteArrayList<>();
    private List<Double> pushPlayVideoBitrate = new CopyOnWriteArrayList<>();
    private List<Integer> pushPKtLostRate = new CopyOnWriteArrayList<>();
    private List<Integer> pushRtDelayTime = new CopyOnWriteArrayList<>();
    private Map<String, List<Integer>> playLostRateMap = new HashMap<>();
    private Map<String, List<Integer>> playDelayMap = new HashMap<>();
    private List<CatonData> catonDataList  = new ArrayList<>();
    private List<WcrUser> userList;
    private String sdkType = "";
    private String teacherStreamId = "";
    private String selfStreamId = "";

    private int index = 0;

    /**
     * Both init and uninit only clear the collected samples; the SDK type, stream ids, user list
     * and caton events are left as they are.
     */
    public void init() {
        reset();
    }

    public void uninit() {
        reset();
    }

    public void addChannelDelayValue(Long value) {
        mChanelDelayList.add(value);
    }

    public void setUserList(List<WcrUser> list){
        this.userList = list;
    }
    public void setChannelDelayList(List<Long> list) {

        if (list != null) {
            mChanelDelayList.addAll(list);
        }
    }

    public void addDownStreamQualityValue(String streamId, int value) {
        List<Integer> list = playQualityMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playQualityMap.put(streamId, list);
        }
        list.add(value);
    }

    public void addDownPlayVideoFPSValue(String streamId, Double value) {
        List<Long> list = playFpsMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playFpsMap.put(streamId, list);
        }
        // The FPS value is cast to long, which cuts off the fraction toward zero (24.9 becomes
        // 24); a null value throws on unboxing.
        list.add((long) (double) value);
    }

    public void addDownPlayVideoBitrateValue(String streamId, Double value) {
        List<Double> list = playBitrateMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playBitrateMap.put(streamId, list);
        }
        list.add(value);
    }

    /**
     * The push methods ignore streamId, so samples from any pushed stream go into one shared list.
     */
    public void addPushStreamQualityValue(String streamId, int value) {
        pushStreamQualityList.add(value);
    }

    public void addPushVideoFPSValue(String streamId, Double value) {
        pushPlayVideoFPS.add(value);
    }

    public void addPushAudioBitrate(String bitrate) {
        pushAudioBitrate.add(bitrate);
    }

    public void addPushAudioSampleRate(String audioSampleRate) {
        pushAudioSampleRate.add(audioSampleRate);
    }

    public void addPushVideoBitrateValue(String streamId, Double value) {
        pushPlayVideoBitrate.add(value);
    }

    public void addPushPktLostRateValue(String streamId, Integer value) {
        pushPKtLostRate.add(value);
    }

    public void addPushRttDelayValue(String streamId, Integer value) {
        pushRtDelayTime.add(value);
    }

    public void addDownPktLostRateValue(String streamId, Integer value) {
        List<Integer> list = playLostRateMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playLostRateMap.put(streamId, list);
        }
        list.add(value);
    }

    public void addDownRttDelayValue(String streamId, Integer value) {
        List<Integer> list = playDelayMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playDelayMap.put(streamId, list);
        }
        list.add(value);
    }

    public void addPlayAudioBitrate(String streamId, String audioRate) {
        List<String> list = playAudioBitrateMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playAudioBitrateMap.put(streamId, list);
        }
        list.add(audioRate);
    }

    public void addPlayAudioSampleRate(String streamId, String audioSampleRate) {
        List<String> list = playAudioSampleRateMap.get(streamId);
        if (list == null) {
            list = new ArrayList<>();
            playAudioSampleRateMap.put(streamId, list);
        }
        // The rate is stored as a whole-number string ("44100.0" becomes "44100"); an unparsable
        // value is dropped with a printed stack trace, but its stream still gets an empty list in
        // the map.
        try {
            double sampleRate = Double.parseDouble(audioSampleRate);
            list.add((long) sampleRate + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public  void addCatonEvent(CatonData catonData){
        catonDataList.add(catonData);
    }

    /**
     * Setting the same type again does nothing; a new type clears all samples so readings from two
     * SDKs are never mixed. A null argument throws on the equals call.
     */
    public void setSdkType(String sdkType) {
        if(sdkType.equals(this.sdkType)) return;
        this.sdkType = sdkType;
        reset();
    }
    public String getSdkType() {
        return this.sdkType;
    }

    public void setStudentStreamId(String streamId) {
        selfStreamId = streamId;
    }

    /**
     * The join info must be stored before the media report, because reportDownStreamQuality reads
     * the class info from it. Both reports read the same collections, so reset has to come last.
     */
    public void reportQuality(Context context, WcrClassJoinInfo classJoinInfo) {
        this.classJoinInfo = classJoinInfo;
        reportChannelQuality(context);
        reportMediaQuality(context);
        index++;
        reset();
    }

    public void reportChannelQuality(Context context) {
        // The per-stream loop sends the same channel average and maximum delay with each played
        // stream. If no stream has a quality sample, nothing is sent, even when delay samples
        // exist.
        if (mChanelDelayList.isEmpty() && playQualityMap.isEmpty()) return;
        long avgDelay = 0;
        long maxDelay = 0;
        if (!mChanelDelayList.isEmpty()) {
            long totalDelay = 0;
            for (Long value : mChanelDelayList) {
                if (maxDelay < value) {
                    maxDelay = value;
                }
                totalDelay += value;
            }
            // Integer division drops the remainder: delays 10 and 15 give total 25 and an average
            // of 12.
            avgDelay = totalDelay / mChanelDelayList.size();
        }
        for (String streamId : playQualityMap.keySet()) {
            List<Integer> list = playQualityMap.get(streamId);
            int totalQuality = 0;
            double avgFps = 0;
            double avgBitrate = 0;
            if (list != null) {
                for (int value : list) {
                    totalQuality += value;
                }
            }
            List<Long> fpsList = playFpsMap.get(streamId);
            if (fpsList != null) {
                for (long value : fpsList) {
                    avgFps += value;
                }
            }
            List<Double> bitrateList = playBitrateMap.get(streamId);
            if (bitrateList != null) {
                for (double value : bitrateList) {
                    avgBitrate += value;
                }
            }
            // all averages use the number of quality samples
            if (list != null && list.size() > 0) {
                // Math.rint rounds halves to the even neighbour: qualities 3 and 4 average 3.5 and
                // round to 4, while 2 and 3 average 2.5 and round to 2.
                totalQuality = (int) (Math.rint((double) totalQuality / (double) list.size()));
                avgFps = avgFps / (double) list.size();
                avgBitrate = avgBitrate / (double) list.size();
            }
            String avgDelayStr = String.format(Locale.ENGLISH, "%d", avgDelay);
            String maxDelayStr = String.format(Locale.ENGLISH, "%d", maxDelay);
            Reporter.getInstance().reportNetstateMessage(context, avgDelayStr, maxDelayStr, sdkType, totalQuality, avgFps, avgBitrate);
        }
    }

    public void reportMediaQuality(Context context) {

        // The upstream report is sent whenever either the push quality list or the play map holds
        // data, even if all push lists are empty, in which case each field is an empty string.
        if (playQualityMap.isEmpty() && pushStreamQualityList.isEmpty())
            return;

        String upStreamQuality = list2String(pushStreamQualityList);
        String upBitrateQuality = list2String(pushPlayVideoBitrate);
        String upFpsQuality = list2String(pushPlayVideoFPS);

        String upDelayString = list2String(pushRtDelayTime);
        String upLostQuality = list2String(pushPKtLostRate);

        String upAudioBitQuality = list2String(pushAudioBitrate);
        String upSampleRate = list2String(pushAudioSampleRate);

        Reporter.getInstance().reportMediaQuality(context, "", "mediaupqos",
                selfStreamId, upStreamQuality, upBitrateQuality, upFpsQuality,
                upDelayString, upLostQuality, upBitrateQuality, upFpsQuality, upAudioBitQuality
                , upSampleRate, sdkType);

        reportDownStreamQuality(context);
    }

    private void reportDownStreamQuality(Context context) {
        // Class types 1, 2, 5 and 6 give every played stream the teacher's user id; other types
        // look the user up by stream id.
        int classType = classJoinInfo.getClassInfo().getClasstype();
        boolean isSmall = classType == 1 || classType == 2 || classType == 5 || classType == 6;
        if (playQualityMap != null)
            for (String streamId : playQualityMap.keySet()) {
                String userId = isSmall ? classJoinInfo.getClassInfo().getTeacherID() : findUserIdByStreamId(streamId);
                // A stream with no resolvable user is skipped; the remaining streams are still
                // reported.
                if (TextUtils.isEmpty(userId)) continue;
                String downStreamQualityStr = list2String(playQualityMap.get(streamId));
                String downFpsQualityStr = list2String(playFpsMap.get(streamId));
                String downBitRateQualityStr = list2String(playBitrateMap.get(streamId));

                String downDelayString = list2String(playDelayMap.get(streamId));
                String downLostQuality = list2String(playLostRateMap.get(streamId));

                String bitQuality = list2String(playAudioBitrateMap.get(streamId));
                String sampleRate = list2String(playAudioSampleRateMap.get(streamId));

                Reporter.getInstance().reportMediaQuality(context, userId, "mediadownqos",
                        streamId, downStreamQualityStr, downBitRateQualityStr, downFpsQualityStr,
                        downDelayString, downLostQuality, downBitRateQualityStr, downFpsQualityStr
                        , bitQuality, sampleRate, sdkType);
            }
    }

    /**
     * Caton events survive reset, so they pile up across quality reports until this sends them and
     * clears the list; with no events nothing is sent.
     */
    public void reportCartonEvent(Context context, String classId){
        if (catonDataList.size() == 0) return;
        Reporter.getInstance().reportCatonEvent(context, classId, catonDataList);
        catonDataList.clear();
    }

    /**
     * A stream id with no underscore is itself returned as the user id. An id with an underscore
     * is matched against each user's stream id or screen-share URL, and yields an empty string if
     * there is no user list or no match.
     */
    private String findUserIdByStreamId(String streamId) {
        String userId = streamId;
        if (streamId.contains("_")) {//need to get userId
            userId = "";
            if (userList == null) return "";
            for (WcrUser user : userList) {
                if (user.getStreamId().equals(streamId) || streamId.equals(user.getScreenShareStreamUrl())) {
                    userId = user.getUserId();
                    break;
                }
            }
        }
        return userId;
    }


    /**
     * Clears every per-interval sample collection, but not caton events, the user list, the SDK
     * type or the stream ids.
     */
    private void reset() {
        mChanelDelayList.clear();
        pushStreamQualityList.clear();
        pushPlayVideoFPS.clear();
        pushPlayVideoBitrate.clear();
        pushRtDelayTime.clear();
        pushPKtLostRate.clear();
        pushAudioBitrate.clear();
        pushAudioSampleRate.clear();
        playAudioSampleRateMap.clear();
        playAudioBitrateMap.clear();
        playDelayMap.clear();
        playLostRateMap.clear();
        playBitrateMap.clear();
        playFpsMap.clear();
        playQualityMap.clear();
    }

    /**
     * Joins the elements' string forms with "-": [3, 4, 5] gives "3-4-5", and a null or empty list
     * gives "".
     */
    private String list2String(List list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append("-");
            }
        }
        return sb.toString();
    }
}
