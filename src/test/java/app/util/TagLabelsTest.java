/*
 * Checks that TagLabels.labelFor returns an empty label with drawable 0 for an empty or null text,
 * and otherwise returns the text with its position's background: red at position 0 and orange at
 * position 4.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.mdys.vod.R;
import kotlin.Pair;

public class TagLabelsTest {

    @Test
    public void labelTakesThePositionsBackgroundAndNoLabelHidesTheTag() {
        assertEquals(new Pair<>("", 0), TagLabels.labelFor(2, ""));
        assertEquals(new Pair<>("", 0), TagLabels.labelFor(0, null));
        assertEquals(new Pair<>("热播", R.drawable.tag_bg_red), TagLabels.labelFor(0, "热播"));
        assertEquals(new Pair<>("新", R.drawable.tag_bg_orange), TagLabels.labelFor(4, "新"));
    }
}
