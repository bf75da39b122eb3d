package mediation.debug;

public final class Logger {

  /**
   * Switch for trace logging; it is off and the methods below do nothing.
   */
  private static final boolean ENABLED = false;
  private static final int MAX_TAG_LENGTH = 127;

  private Logger() {
    // Prevents instantiation.
  }

  public static void trace(String tag) {
  }

  public static void debug(String tag, Object obj) {
  }

  public static void info(String tag, Object obj1, Object obj2) {
  }

  public static void warn(String tag, Object obj1, Object obj2, Object obj3) {
  }

  public static void flush() {
  }

  private static String truncate(String tag) {
    return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH - 1) : tag;
  }
}
