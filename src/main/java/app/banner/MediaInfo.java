/*
 * Describes an item by a title and an image URL.
 */
package app.banner;

public interface MediaInfo {


    String getTitle();
    String getUrl();
}
