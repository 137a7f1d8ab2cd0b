/*
 * Robolectric tests for the Configuration screen. Each test builds the activity through its
 * lifecycle and drives its volume seek bar, its click-count check boxes or its buttons. It then
 * checks what landed in the Configuration.FILECONF preferences file and which service was started
 * or stopped.
 */
package com.lorremex.speakingclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /**
     * Opens the same private preferences file the screen reads, so a test can seed values before
     * building an activity or read back what it saved.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Configuration.FILECONF, Context.MODE_PRIVATE);
    }

    /**
     * With nothing saved, the screen is expected to show volume 5 with only the three-click box
     * ticked; after saving 8, false, true, true, a fresh activity must reflect each value.
     */
    @Test
    public void opensWithDefaultsThenWithSavedOptions() {
        Configuration screen = Robolectric.buildActivity(Configuration.class).setup().get();
        assertEquals(5, screen.seekbar.getProgress());
        assertTrue(screen.treiclickcb.isChecked());
        assertFalse(screen.patruclickcb.isChecked());
        assertFalse(screen.cinciclickcb.isChecked());

        // commit writes synchronously, so the values are in place before the second activity is
        // created and reads them.
        prefs().edit().putInt("volume", 8).putBoolean("threeclick", false)
                .putBoolean("fourclick", true).putBoolean("fiveclick", true).commit();
        screen = Robolectric.buildActivity(Configuration.class).setup().get();
        assertEquals(8, screen.seekbar.getProgress());
        assertFalse(screen.treiclickcb.isChecked());
        assertTrue(screen.patruclickcb.isChecked());
        assertTrue(screen.cinciclickcb.isChecked());
    }

    @Test
    public void leavingSavesTheOptions() {
        ActivityController<Configuration> controller = Robolectric.buildActivity(Configuration.class).setup();
        Configuration screen = controller.get();
        screen.seekbar.setProgress(7);
        screen.treiclickcb.setChecked(false);
        screen.cinciclickcb.setChecked(true);
        // Pause and stop are the save point under test; four-click is expected false because it
        // was left at its default.
        controller.pause().stop();

        assertEquals(7, prefs().getInt("volume", -1));
        assertFalse(prefs().getBoolean("threeclick", true));
        assertFalse(prefs().getBoolean("fourclick", true));
        assertTrue(prefs().getBoolean("fiveclick", false));
    }

    @Test
    public void startSavesStartsTheServiceAndCloses() {
        Configuration screen = Robolectric.buildActivity(Configuration.class).setup().get();
        screen.seekbar.setProgress(3);
        // button1 acts as Start: it must store the seek bar value, start SpeakingClockService and
        // finish the screen.
        screen.findViewById(R.id.button1).performClick();

        assertEquals(3, prefs().getInt("volume", -1));
        assertEquals(SpeakingClockService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitStopsTheServiceAndCloses() {
        Configuration screen = Robolectric.buildActivity(Configuration.class).setup().get();
        // The Exit button is found by position, as the last child of the scroll view's first
        // child, and confirmed by its label.
        ViewGroup controls = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.scroll)).getChildAt(0);
        Button exit = (Button) controls.getChildAt(controls.getChildCount() - 1);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(SpeakingClockService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
