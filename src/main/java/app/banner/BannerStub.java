/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.banner;

public class BannerStub {
}
