package obleRix;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts Belal once per run in MicroEmulator's headless host, as a 240x320 phone, and drives it
 * the way the host does: keys and taps go through the display's event queue.
 */
final class Phone {

    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int WIDTH = 240, HEIGHT = 320;

    private static Belal midlet;
    private static boolean loaded;

    private Phone() {
    }

    /** Starts the MIDlet if it is not running yet, without waiting for it to load. */
    static synchronized Belal boot() {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--resizableDevice", "" + WIDTH, "" + HEIGHT, "obleRix.Belal"});
            midlet = (Belal) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** The running MIDlet, once its loading has reached the azan screen. */
    static synchronized Belal midlet() throws InterruptedException {
        boot();
        for (int i = 0; !loaded && i < 300; i++) {
            loaded = midlet.display.getCurrent() == midlet.azanCanvas && midlet.azanCanvas != null;
            Thread.sleep(100);
        }
        assertTrue("loading never reached the azan screen", loaded);
        return midlet;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static void show(Displayable d) throws InterruptedException {
        midlet.display.setCurrent(d);
        settle();
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            display().keyPressed(key);
            settle();
        }
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        settle();
    }

    /** Waits until the event queue has run what was put in it, and what that put in turn. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            midlet.display.callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            assertTrue("the event thread stopped", done.await(5, TimeUnit.SECONDS));
        }
    }

    /** Waits until the clock task has just run, so the next run is about a second away. */
    static void afterTick() throws InterruptedException {
        int second = midlet.second;
        for (int i = 0; midlet.second == second; i++) {
            assertTrue("the clock stopped", i < 150);
            Thread.sleep(20);
        }
        Thread.sleep(100);
    }

    /** What the current screen paints, painted on the event thread. */
    static BufferedImage screen() throws InterruptedException {
        final Image image = Image.createImage(WIDTH, HEIGHT);
        final CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(new Runnable() {
            public void run() {
                display().paint(image.getGraphics());
                done.countDown();
            }
        });
        assertTrue("the event thread stopped", done.await(5, TimeUnit.SECONDS));
        return (BufferedImage) ((J2SEMutableImage) image).getImage();
    }

    /** The colour of the centre pixel of an image the program ships. */
    static int colourOf(String resource) throws Exception {
        Image image = Image.createImage(resource);
        int[] argb = new int[1];
        image.getRGB(argb, 0, 1, image.getWidth() / 2, image.getHeight() / 2, 1, 1);
        return argb[0] & 0xFFFFFF;
    }

    static int pixel(BufferedImage screen, int x, int y) {
        return screen.getRGB(x, y) & 0xFFFFFF;
    }

    /** Glyph codes of a number in the order showFarsiNumber draws them, right to left. */
    static short[] number(int n) {
        String digits = new StringBuffer("" + n).reverse().toString();
        short[] codes = new short[digits.length()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = (short) (197 + digits.charAt(i) - '0');
        }
        return codes;
    }

    /** Entry n (from 1) of a glyph-code file whose entries end with 0xC3, in reading order. */
    static short[] entry(String resource, int n) throws Exception {
        InputStream in = Phone.class.getResourceAsStream(resource);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b, count = 1; (b = in.read()) != -1 && count <= n; ) {
            if (b == 0xC3) {
                count++;
            } else if (count == n) {
                out.write(b);
            }
        }
        byte[] bytes = out.toByteArray();
        short[] codes = new short[bytes.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = (short) (bytes[i] & 0xFF);
        }
        return codes;
    }

    /**
     * Where the glyphs of codes, laid right to left on the colour background, stand on the
     * screen: {x, y} of their left top, or null. With row not -1 only that row is searched.
     */
    static int[] find(BufferedImage screen, short[] codes, int background, int row) {
        int width = 0, height = 0;
        for (int i = 0; i < codes.length; i++) {
            Image glyph = midlet.farsiLetters.getImageOfCode(codes[i]);
            width += glyph.getWidth();
            height = Math.max(height, glyph.getHeight());
        }
        Image text = Image.createImage(width, height);
        Graphics g = text.getGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        for (int i = 0, x = width; i < codes.length; i++) {
            Image glyph = midlet.farsiLetters.getImageOfCode(codes[i]);
            x -= glyph.getWidth();
            g.drawImage(glyph, x, 0, Graphics.TOP | Graphics.LEFT);
        }
        BufferedImage want = (BufferedImage) ((J2SEMutableImage) text).getImage();
        for (int y = row == -1 ? 0 : row; y <= (row == -1 ? HEIGHT - height : row); y++) {
            for (int x = 0; x <= WIDTH - width; x++) {
                if (same(screen, want, background, x, y)) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    /** Every inked pixel of the glyphs stands there; the background around them may differ. */
    private static boolean same(BufferedImage screen, BufferedImage want, int background, int x0, int y0) {
        for (int y = 0; y < want.getHeight(); y++) {
            for (int x = 0; x < want.getWidth(); x++) {
                int ink = want.getRGB(x, y) & 0xFFFFFF;
                if (ink != (background & 0xFFFFFF) && (screen.getRGB(x0 + x, y0 + y) & 0xFFFFFF) != ink) {
                    return false;
                }
            }
        }
        return true;
    }
}
