/*
 * Creates shared loggers once when the class loads. logger and sdkLogger are one instance with the
 * same tag, and mraidLogger is a separate instance with its own tag.
 */
package mediation.util;

import com.sydedex.core.log.ObjectLogUtils;

public class Logs {

    public static ObjectLogUtils logger;
    public static ObjectLogUtils sdkLogger;
    public static ObjectLogUtils mraidLogger;

    static {
        ObjectLogUtils.Builder builder = new ObjectLogUtils.Builder();
        ObjectLogUtils tmp = builder.setGlobalTag("HIPPO_SDK")
                .setLogHeadSwitch(true)
                .setBorderSwitch(false)
                .create();
        logger = tmp;
        sdkLogger = tmp;
        ObjectLogUtils.Builder mraidBuilder = new ObjectLogUtils.Builder();
        mraidLogger = mraidBuilder.setGlobalTag("HIPPO_MRAID")
                .setLogHeadSwitch(true)
                .setBorderSwitch(false)
                .create();
    }

}
