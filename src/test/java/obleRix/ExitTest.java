/*
 * Exits through row 2 of the azan menu, then waits for the host to drop the MIDlet and reads a
 * setting stored just before the exit.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Runs last: exit keeps the stored reminder minutes and ends the MIDlet. */
public class ExitTest {

    @Test
    public void menuExitKeepsTheStoredBeforeMinutesReleasesTheGlyphsAndTheHostEndsTheMidlet() throws Exception {
        Belal m = Phone.midlet();
        m.setBefore(25);
        Phone.show(m.azanCanvas);
        Phone.press(Phone.LEFT_SOFT);
        for (int i = 0; i < 3 && AzanMenuTest.highlighted() != 2; i++) {
            Phone.press(Phone.UP);
        }
        // FIRE goes straight to the display without Phone.settle, whose callSerially waits on the
        // display of a MIDlet that is ending. The loop then allows 250 × 20 ms, five seconds.
        Phone.display().keyPressed(Phone.FIRE);
        for (int i = 0; MIDletBridge.getCurrentMIDlet() == m; i++) {
            assertTrue("the host still runs the MIDlet", i < 250);
            Thread.sleep(20);
        }
        assertNull(m.farsiLetters);
        assertEquals(25, m.getBefore());
    }
}
