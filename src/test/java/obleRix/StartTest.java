/*
 * Boots the MIDlet and follows it from the progress screen to the azan screen. It must be the
 * first to start the MIDlet, since otherwise the first screen seen is not the progress screen.
 */
package obleRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEMutableImage;

public class StartTest {

    private static int barLength() {
        // Reads the image the emulator displays, rather than repainting it, and counts pixels of
        // colour 0x8291FF along y = 300.
        BufferedImage shown = (BufferedImage) ((J2SEMutableImage) DeviceImpl.getEmulatorContext()
                .getDisplayComponent().getDisplayImage()).getImage();
        int length = 0;
        for (int x = 0; x < Phone.WIDTH; x++) {
            length += Phone.pixel(shown, x, Phone.HEIGHT - 20) == 0x8291FF ? 1 : 0;
        }
        return length;
    }

    @Test
    public void theHostStartsBelalThroughTheProgressScreenToTheAzanScreen() throws Exception {
        long start = System.currentTimeMillis();
        Belal midlet = Phone.boot();
        while (Phone.current() == null) {
            Thread.sleep(20);
        }
        Object progress = midlet.progressCanvas;
        assertSame(progress, Phone.current());
        Thread.sleep(1500);
        int bar = barLength();
        Thread.sleep(2000);
        assertTrue("the bar grows", barLength() > bar);

        midlet = Phone.midlet();
        // Loading must take at least 8000 ms from boot, then rest on the azan screen with city 12,
        // the default.
        assertTrue("nine steps a second apart", System.currentTimeMillis() - start >= 8000);
        assertSame(midlet.azanCanvas, Phone.current());
        assertEquals(12, midlet.cityNumber);
    }
}
