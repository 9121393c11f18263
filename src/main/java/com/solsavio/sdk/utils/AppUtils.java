/*
 * contain wraps the array as a list and compares with equals, so a null value matches a null
 * element.
 */
package com.solsavio.sdk.utils;

import java.util.Arrays;

public class AppUtils {
  public static boolean contain(String[] array, String value) {
    return Arrays.asList(array).contains(value);
  }
}
