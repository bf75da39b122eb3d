package mediation.v2;

/**
 * The mraid:// commands an MRAID creative sends to the bridge; UNSPECIFIED for any other name.
 */
public enum Command {
    CLOSE("close"),
    EXPAND("expand"),
    USE_CUSTOM_CLOSE("usecustomclose"),
    OPEN("open"),
    CREATE_CALENDAR_EVENT("createCalendarEvent"),
    STORE_PICTURE("storePicture"),
    SET_ORIENTATION_PROPERTIES("setOrientationProperties"),
    RESIZE("resize"),
    PLAY_VIDEO("playVideo"),
    UNSPECIFIED("");

    public final String value;

    Command(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The match is a linear scan and case-sensitive. "Close" matches no constant and returns
     * UNSPECIFIED, and so does null, because equals(null) is false.
     */
    public static Command fromValue(String value) {
        for (Command command : values()) {
            if (command.value.equals(value)) {
                return command;
            }
        }
        return UNSPECIFIED;
    }
}
