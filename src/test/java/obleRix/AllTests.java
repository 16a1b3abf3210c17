package obleRix;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * The MIDlet is started once per run: the start comes first, the stored settings are read while
 * the device is still fresh, and exit, which ends the MIDlet, comes last.
 */
@RunWith(Suite.class)
@SuiteClasses({StartTest.class, StoredSettingsTest.class, SunAndCalendarTest.class, AzanScreenTest.class,
        CityListTest.class, SurePageTest.class, HideAndClockTest.class, AzanMenuTest.class, SettingsTest.class,
        AlarmTest.class, MainMenuTest.class, PublicCallsTest.class, ExitTest.class})
public class AllTests {
}
