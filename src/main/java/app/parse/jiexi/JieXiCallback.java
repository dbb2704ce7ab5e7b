/*
 * Callbacks a parse reports to: a video link, a link with its index, or an error.
 */
package app.parse.jiexi;

public interface JieXiCallback {
    void onSuccess(String videoLink);

    void onSuccessIndexed(String videoLink, int index);

    void onError();
}
