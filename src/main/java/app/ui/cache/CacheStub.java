/*
 * Empty public class with no fields, methods or behavior.
 */
package app.ui.cache;

public class CacheStub {
}
