/*
 * Eagerly created single holder for the agent and site ids; every getInstance caller shares the
 * same values, and both stay null until set.
 */
package com.solsavio.sdk.bean;

/** 渠道的代理与站点编号 */
public class GrBaseInfo {
  private static final GrBaseInfo instance = new GrBaseInfo();
  private String agentId;
  private String siteId;

  public static GrBaseInfo getInstance() { return instance; }
  public String getAgentId() { return agentId; }
  public void setAgentId(String agentId) { this.agentId = agentId; }
  public String getSiteId() { return siteId; }
  public void setSiteId(String siteId) { this.siteId = siteId; }
}
