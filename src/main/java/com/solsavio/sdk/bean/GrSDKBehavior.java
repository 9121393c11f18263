/*
 * Fluent holder for one action id; toJson builds the text by concatenation, e.g. id 5 gives
 * {"sdk_action_id":5}.
 */
package com.solsavio.sdk.bean;

/** SDK行为上报 */
public class GrSDKBehavior {
  private int sdkActionId;

  public GrSDKBehavior sdkActionId(int sdkActionId) {
    this.sdkActionId = sdkActionId;
    return this;
  }

  public String toJson() {
    return "{\"sdk_action_id\":" + sdkActionId + "}";
  }
}
