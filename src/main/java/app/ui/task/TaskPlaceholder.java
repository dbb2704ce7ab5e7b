/*
 * Declares an empty final class with no fields or methods.
 */
package app.ui.task;

public final class TaskPlaceholder {
}
