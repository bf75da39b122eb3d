package mediation.ads;

public class SdkVersion {



    public static String getVersion() {
        return "5.3.0" + "." + "2";
    }

}
