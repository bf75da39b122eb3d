/*
 * Declares a callback with no arguments that reports one event.
 */
package mediation.tracking3;

public interface SimpleCallback {

    void onEvent();
}
