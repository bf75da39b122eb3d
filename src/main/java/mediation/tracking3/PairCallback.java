/*
 * Declares a callback with separate start and finish notifications; nothing here enforces their
 * order.
 */
package mediation.tracking3;

public interface PairCallback {

    void onStart();

    void onFinish();
}
