/*
 * Holds an api name and a mirror flag read from the JSON key "value"; isMirror is true only when
 * that flag is exactly 1.
 */
package com.cytato.livecore.model;

import com.google.gson.annotations.SerializedName;

public class Mirror {
  private String api;
  @SerializedName("value")
  private int mirror;

  public Mirror() {
  }

  public String getApi() {
    return api;
  }

  public void setApi(String api) {
    this.api = api;
  }

  public boolean isMirror() {
    return mirror == 1;
  }

  public void setMirror(int mirror) {
    this.mirror = mirror;
  }

}
