/*
 * Checks stored settings on the in-memory record store from Phone's --rms memory option, which the
 * test expects to hold nothing yet. It checks the defaults first, then overwrites, then a raw
 * round trip through RS.
 */
package obleRix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StoredSettingsTest {

    @Test
    public void aFreshDeviceGivesTheDefaultsAndEachSetterOverwritesRecordOne() throws Exception {
        Belal m = Phone.midlet();
        assertEquals(12, m.getCity());
        assertEquals(1, m.getMoazen());
        assertEquals(0, m.getBefore());
        assertEquals(0, m.getAfter());
        assertEquals("wake-up, dawn, noon, sunset", "true true true true",
                m.getBidari() + " " + m.getAzanSobh() + " " + m.getAzanZohr() + " " + m.getAzanAsr());

        // Writing 3 and then 4 through every setter must read back 4, so each write replaces the
        // earlier value instead of adding to it.
        for (int value = 3; value <= 4; value++) {
            m.setCity(value);
            m.setMoazen(value);
            m.setBefore(value);
            m.setAfter(value);
            m.setBidari(value == 3);
            m.setAzanSobh(value == 3);
            m.setAzanZohr(value == 3);
            m.setAzanAsr(value == 3);
        }
        assertEquals(4, m.getCity());
        assertEquals(4, m.getMoazen());
        assertEquals(4, m.getBefore());
        assertEquals(4, m.getAfter());
        assertEquals("false false false false",
                m.getBidari() + " " + m.getAzanSobh() + " " + m.getAzanZohr() + " " + m.getAzanAsr());

        m.setCity(12);
        m.setMoazen(1);
        m.setBefore(0);
        m.setAfter(0);
        m.setBidari(true);
        m.setAzanSobh(true);
        m.setAzanZohr(true);
        m.setAzanAsr(true);

        // The store Text is expected fresh, so the added text is record 1. It must come back as
        // the same bytes that String.getBytes gives.
        RecordStore store = RS.open("Text");
        RS.addRecord(store, "\u00e9t\u00e9");
        assertArrayEquals("a record keeps every byte of its text", "\u00e9t\u00e9".getBytes(), store.getRecord(1));
        RS.close(store);
    }
}
