/*
 * An acknowledgement for a video mute request. api and version start with defaults, so a new
 * instance needs only actorId and result set.
 */
package com.cytato.livecore.model;

public class MuteVideoAck {

  /**
   * Two result strings are defined for the result field; the setter accepts any string, not only
   * these.
   */
  public static final String RESULT_REJECT = "reject";
  public static final String RESULT_TIMEOUT = "timeout";

  private String api = "muteVideoAck";
  private String actorId;
  private String result;
  private String version = "2.0";


  public String getApi() {
    return api;
  }

  public void setApi(String api) {
    this.api = api;
  }

  public String getActorId() {
    return actorId;
  }

  public void setActorId(String actorId) {
    this.actorId = actorId;
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
