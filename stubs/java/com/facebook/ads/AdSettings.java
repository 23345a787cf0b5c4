// Stand-in for the Meta Audience Network setting that the app calls (the served 5.8.0 SDK lacks it);
// see README. It keeps the data processing options for the ad requests that would carry them.
package com.facebook.ads;

public class AdSettings {
  private static String[] dataProcessingOptions = new String[0];
  private static int dataProcessingCountry;
  private static int dataProcessingState;

  public static void setDataProcessingOptions(String[] options, int country, int state) {
    dataProcessingOptions = options == null ? new String[0] : options.clone();
    dataProcessingCountry = country;
    dataProcessingState = state;
  }
}
