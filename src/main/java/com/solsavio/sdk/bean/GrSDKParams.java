/*
 * Read-only view over a Properties object.
 */
package com.solsavio.sdk.bean;

import java.util.Properties;

/** gr_sdk_config.properties 中的参数 */
public class GrSDKParams {
  private final Properties properties;

  public GrSDKParams(Properties properties) {
    this.properties = properties;
  }

  public String getString(String key) {
    return properties.getProperty(key);
  }

  public int getInt(String key) {
    // A missing key gives 0 through the "0" default; spaces are trimmed, and non-numeric text
    // throws NumberFormatException.
    return Integer.parseInt(properties.getProperty(key, "0").trim());
  }
}
