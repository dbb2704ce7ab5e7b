package cn.lvdou.vod.bean;

/** Posted when a list starts or stops scrolling: binders skip loading pictures while it scrolls. */
public class UpdateEvent {
    public final boolean isScroll;

    public UpdateEvent(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
