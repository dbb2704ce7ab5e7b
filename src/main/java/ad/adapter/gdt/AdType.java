/*
 * Names eight ad formats, from Splash through FullScreenVideo.
 */
package ad.adapter.gdt;

public enum AdType {
    Splash,
    Interaction,
    Banner,
    Feed,
    RewordVideo,
    Express,
    ExpressDrawFeed,
    FullScreenVideo
}
