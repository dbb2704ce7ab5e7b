/*
 * Checks that ErrorHelper.getErrorMessage falls back to "unknown error" for a code it does not
 * map, such as 424242.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorHelperTest {

    @Test
    public void unknownCodeGetsTheDefaultMessage() {
        assertEquals("unknown error", ErrorHelper.getErrorMessage(424242));
    }
}
