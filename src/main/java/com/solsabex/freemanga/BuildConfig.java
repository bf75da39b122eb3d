package com.solsabex.freemanga;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solsabex.freemanga";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "gp";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.1.0";
  // Servers: the system property freemanga.server (a base URL such as http://127.0.0.1:8080/)
  // replaces both hosts.
  public static final String API_HOST = System.getProperty("freemanga.server", "https://api.comics.example/");
  public static final String NOTICE_HOST = System.getProperty("freemanga.server", "https://www.comics-app.example/");

  /** Any other address the code names: freemanga.server, when set, replaces its scheme and host. */
  public static String server(String url) {
    String base = System.getProperty("freemanga.server");
    return base == null ? url : url.replaceFirst("^[a-z]+://[^/?]+/?", base);
  }
  // Ad
  public static final String AD_APP_ID = "YOUR_AD_APP_ID";  
  public static final String AD_APP_TOKEN = "YOUR_AD_APP_TOKEN";  
  public static final String PLACEMENT_ID_1 = "1468482997738176512";  
  public static final String PLACEMENT_ID_2 = "1468482765201768448";  
  public static final String PLACEMENT_ID_3 = "1468483592062664704";  
  public static final String PLACEMENT_ID_4 = "1468515906933055488";  
  public static final String PLACEMENT_ID_5 = "1468482121279635456";  
  public static final String PLACEMENT_ID_6 = "1468483176946032640";  
  public static final String PLACEMENT_ID_7 = "1468483779032154112";  
  public static final String PLACEMENT_ID_8 = "1468481202936774656";  
  public static final String PLACEMENT_ID_9 = "1468484074365681664";  
  public static final String PLACEMENT_ID_10 = "1468483357924032512";  
  public static final String PLACEMENT_ID_11 = "1468480269947404288";  
}
