/*
 * Immutable login result: all four fields are final and set once by the constructor, so a result
 * never changes after it is built.
 */
package com.solsavio.sdk.bean;

/** 登录结果 */
public class GrTokenBean {
  private final boolean suc;
  private final String userID;
  private final String token;
  private final int channelID;

  public GrTokenBean(boolean suc, String userID, String token, int channelID) {
    this.suc = suc;
    this.userID = userID;
    this.token = token;
    this.channelID = channelID;
  }

  public boolean isSuc() { return suc; }
  public String getUserID() { return userID; }
  public String getToken() { return token; }
  public int getChannelID() { return channelID; }
}
