/*
 * Declares an empty callback interface with no methods.
 */
package app.recycler;

public interface BaseCallback {
}
