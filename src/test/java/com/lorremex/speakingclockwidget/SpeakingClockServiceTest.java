/*
 * Robolectric tests for SpeakingClockService. Starting the service must post a foreground
 * notification, start Notsrv, register for screen on/off broadcasts and tell the widget it is
 * running. The toggle helper stands in for presses of the power button by alternating SCREEN_OFF
 * and SCREEN_ON broadcasts. It then waits on a real background thread of the service while
 * recording the music stream volume. From that record, tests check which SoundPool resources
 * played and that the volume was raised for speech and then restored. Stopping the service must
 * show a toast and drop the screen receiver.
 */
package com.lorremex.speakingclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication.Wrapper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeakingClockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs onCreate, then one start command with no flags and start id 1, and leaves the service
     * running.
     */
    private ServiceController<SpeakingClockService> start() {
        return Robolectric.buildService(SpeakingClockService.class).create().startCommand(0, 1);
    }

    /**
     * True when any registered receiver's filter includes SCREEN_OFF; used to confirm registration
     * on start and removal on destroy.
     */
    private boolean listensForScreen() {
        for (Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)) return true;
        }
        return false;
    }

    /** Toggles the screen, then waits out the window and any speech while sampling the music volume. */
    private Set<Integer> toggle(SpeakingClockService service, int times) throws InterruptedException {
        // Waits up to 500 × 10 ms, about five seconds, for the service's pre field to become
        // nonzero before sending any toggle.
        for (int i = 0; service.pre == 0 && i < 500; i++) Thread.sleep(10);
        for (int i = 0; i < times; i++) {
            app.sendBroadcast(new Intent(i % 2 == 0 ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_SCREEN_ON));
            // Idling the main looper delivers each broadcast before the next is sent, so the
            // service sees them in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AudioManager audio = app.getSystemService(AudioManager.class);
        Set<Integer> volumes = new HashSet<>();
        // The volume is sampled every 20 ms while timpdouasec runs and once more after it ends, so
        // the set holds both the speaking volume and the final one.
        while (service.timpdouasec.isAlive()) {
            volumes.add(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            Thread.sleep(20);
        }
        volumes.add(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        return volumes;
    }

    @Test
    public void startGoesForegroundStartsNotsrvListensAndTellsTheWidget() {
        SpeakingClockService service = start().get();

        assertEquals(7000, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(Configuration.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(Notsrv.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(listensForScreen());
        boolean toldWidget = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            toldWidget |= SpeakingClockService.ACTION_UPDATECEAS.equals(sent.getAction())
                    && SpeakingClockWidget.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue(toldWidget);
    }

    @Test
    public void threeTogglesSpeakTheTimeAtTheSetVolumeThenRestoreIt() throws InterruptedException {
        SpeakingClockService service = start().get();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // Expected speaking volume for the default setting of 5, which is five tenths of the
        // stream maximum rounded down; a maximum of 15 gives 75 / 10 = 7.
        int tenths = 5 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10;
        // The time is read before and after the run, so a change of minute or hour during the test
        // still matches one of the two readings.
        String before = new SimpleDateFormat("HHmm").format(new Date());

        Set<Integer> volumes = toggle(service, 3);
        String after = new SimpleDateFormat("HHmm").format(new Date());

        ShadowSoundPool sounds = shadowOf(service.soundpoolser);
        assertTrue(sounds.wasResourcePlayed(R.raw.osutams));
        assertTrue(sounds.wasResourcePlayed(R.raw.pre));
        // Resource ids are treated as consecutive from hours00 and minutes00, so at 14:07 the
        // expected sounds are hours00 + 14 and minutes00 + 7.
        assertTrue(sounds.wasResourcePlayed(R.raw.hours00 + Integer.parseInt(before.substring(0, 2)))
                || sounds.wasResourcePlayed(R.raw.hours00 + Integer.parseInt(after.substring(0, 2))));
        assertTrue(sounds.wasResourcePlayed(R.raw.minutes00 + Integer.parseInt(before.substring(2)))
                || sounds.wasResourcePlayed(R.raw.minutes00 + Integer.parseInt(after.substring(2))));
        assertTrue(volumes.contains(tenths));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void otherCountsOrDisabledCountsSpeakNothingUntilEnabledAndStartedAgain() throws InterruptedException {
        ServiceController<SpeakingClockService> controller = start();
        SpeakingClockService service = controller.get();
        ShadowSoundPool sounds = shadowOf(service.soundpoolser);

        // Two toggles are expected to play osutams; four toggles, with four-click still at its
        // disabled default, must not play pre.
        toggle(service, 2);
        assertTrue(sounds.wasResourcePlayed(R.raw.osutams));
        toggle(service, 4);
        assertFalse(sounds.wasResourcePlayed(R.raw.pre));

        app.getSharedPreferences(SpeakingClockService.FILECONF, Context.MODE_PRIVATE).edit().putInt(SpeakingClockService.FILECONF_VOLUME, 5)
                .putBoolean(SpeakingClockService.FILECONF_FOURCLICK, true).commit();
        // A new start command with start id 2 lets the service pick up the saved four-click
        // option; pre is expected only after it.
        controller.startCommand(0, 2);
        toggle(service, 4);
        assertTrue(sounds.wasResourcePlayed(R.raw.pre));
    }

    @Test
    public void stopSaysSoAndStopsListening() {
        ServiceController<SpeakingClockService> controller = start();
        // Destroying the service must toast the stop message and unregister the screen receiver.
        controller.destroy();

        assertEquals("Clock stopped", ShadowToast.getTextOfLatestToast());
        assertFalse(listensForScreen());
    }
}
