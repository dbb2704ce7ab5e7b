/*
 * Declares two no-argument callbacks, onConfirm and onCancel, one for each outcome.
 */
package app.callback;

public interface ConfirmCallback {

    void onConfirm();

    void onCancel();
}
