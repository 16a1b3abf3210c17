/*
 * Calls public methods of Belal directly. GotoView and GoBack are checked against a table of views
 * and their expected parents. After PlayRabana, the event queue must settle and the clock must
 * keep ticking.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PublicCallsTest {

    @Test
    public void gotoViewKeepsTheViewAndGoBackMapsItToItsParent() throws Exception {
        Belal m = Phone.midlet();
        int[][] viewAndParent = {{32, 3}, {33, 3}, {21, 0}, {40, 3}, {12, 8}, {5, 5}, {-1, -1}};
        // Each pair starts afresh from GotoView, so the pairs do not depend on one another.
        for (int[] pair : viewAndParent) {
            m.GotoView((short) pair[0]);
            assertEquals(pair[0], m.viewPageNumber);
            m.GoBack();
            assertEquals("parent of " + pair[0], pair[1], m.viewPageNumber);
        }
    }

    @Test
    public void playRabanaReturnsWithTheMidletStillRunning() throws Exception {
        Belal m = Phone.midlet();
        m.PlayRabana();
        Phone.settle();
        Phone.afterTick();
        assertSame(m, MIDletBridge.getCurrentMIDlet());
    }
}
