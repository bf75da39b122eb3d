package mediation.request;

/**
 * Told when the splash countdown ends or its skip button is pressed.
 */
public interface SplashSkipListener {
    void onTimeOver();

    void onClick();
}
