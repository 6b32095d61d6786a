/*
 * An award message: a lesson ID plus a list of awards, each naming its lesson, the user, a target,
 * three star counts and an animation ID. Gson's SerializedName maps the short lowercase JSON keys
 * onto clearer field names, so a renamed field keeps parsing as long as its annotation stays.
 */
package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageAward {

  /**
   * Stays null if the JSON has no matching key, because nothing initializes it.
   */
  private List<Award> data;
  @SerializedName("lessonid")
  private String lessonId;
  public String getlessonId() {
    return lessonId;
  }
  public void setlessonId(String lessonId) {
    this.lessonId = lessonId;
  }
  public List<Award> getData() {
    return data;
  }

  public void setData(List<Award> data) {
    this.data = data;
  }

  public static class Award {
    @SerializedName("lessonid")
    private String lessonId;
    @SerializedName("userid")
    private String userId;
    @SerializedName("targetid")
    private String targetId;
    /**
     * The JSON keys "currentcnt", "rcnt" and "allrcnt" feed curStar, totalStar and allStar;
     * missing keys leave the counts at 0.
     */
    @SerializedName("currentcnt")
    private int curStar;
    @SerializedName("rcnt")
    private int totalStar;
    @SerializedName("allrcnt")
    private int allStar;
    /**
     * The JSON key "animation_id" is read into a field named awardType, so the two names do not
     * match.
     */
    @SerializedName("animation_id")
    private String awardType;

    public Award() {

    }

    public String getLessonId() {
      return lessonId;
    }

    public void setLessonId(String lessonId) {
      this.lessonId = lessonId;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public String getTargetId() {
      return targetId;
    }

    public void setTargetId(String targetId) {
      this.targetId = targetId;
    }

    public int getCurStar() {
      return curStar;
    }

    public void setCurStar(int curStar) {
      this.curStar = curStar;
    }

    public int getTotalStar() {
      return totalStar;
    }

    public void setTotalStar(int totalStar) {
      this.totalStar = totalStar;
    }

    public int getAllStar() {
      return allStar;
    }

    public void setAllStar(int allStar) {
      this.allStar = allStar;
    }

    public String getAwardType() {
      return awardType;
    }

    public void setAwardType(String awardType) {
      this.awardType = awardType;
    }
  }

}
