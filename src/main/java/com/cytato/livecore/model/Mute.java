/*
 * A mute message with api, actor ID, version and two int flags. isMute and isForAll report true
 * only when their flag is exactly 1, while getMuted returns the raw int.
 */
package com.cytato.livecore.model;

public class Mute {

  private String api;
  private String actorId;
  private int muted;
  private int forAll;
  private String version;

  public Mute() {

  }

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

  public int getMuted() {
    return muted;
  }

  public void setMuted(int muted) {
    this.muted = muted;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public boolean isMute() {
    return muted == 1;
  }

  /**
   * A missing value leaves forAll at 0, so this returns false.
   */
  public boolean isForAll() {
    return forAll == 1;
  }

  public void setForAll(int forAll) {
    this.forAll = forAll;
  }
}
