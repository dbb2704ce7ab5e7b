package app.util;

import cn.mdys.vod.R;
import kotlin.Pair;

/** The tag over a video's picture: its label, on a background that changes with the position. */
public class TagLabels {
    public static final int[] BACKGROUNDS = {R.drawable.tag_bg_red, R.drawable.tag_bg_orange, R.drawable.tag_bg_blue};

    /** ("", 0) when the video has no label: the tag hides. */
    public static Pair<String, Integer> labelFor(int position, String label) {
        if (label == null || label.isEmpty()) {
            return new Pair<>("", 0);
        }
        return new Pair<>(label, BACKGROUNDS[Math.max(position, 0) % BACKGROUNDS.length]);
    }

    public static Pair<String, Integer> getLabel(int position, String label) {
        return labelFor(position, label);
    }
}
