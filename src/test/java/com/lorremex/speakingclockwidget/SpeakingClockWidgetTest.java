/*
 * Robolectric tests for the SpeakingClockWidget provider. Widgets are created through the shadow
 * AppWidgetManager, and each test reads the text of R.id.tv, taps views or sends broadcasts. It
 * then checks the activity started or the service stopped. The static servicepornit field holds
 * the on/off state across calls, so setUp zeroes it before every test.
 */
package com.lorremex.speakingclockwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SpeakingClockWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // Static state survives between tests in one process; without this reset, one test's ON
        // state would leak into the next.
        SpeakingClockWidget.servicepornit = 0;
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    private String text(View widget) {
        return ((TextView) widget.findViewById(R.id.tv)).getText().toString();
    }

    /**
     * Empties the queue of stopped services, so the next getNextStoppedService call sees only the
     * stop caused by the action under test.
     */
    private void drainStoppedServices() {
        while (shadowOf(app).getNextStoppedService() != null) { }
    }

    @Test
    public void newWidgetShowsOffAndItsTapOpensConfiguration() {
        View widget = widgets.getViewFor(widgets.createWidget(SpeakingClockWidget.class, R.layout.widget));
        assertEquals("Clock OFF", text(widget));

        widget.findViewById(R.id.tv).performClick();
        assertEquals(Configuration.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateTurnsItOnAndItsTapTurnsItOffAndStopsTheService() {
        View widget = widgets.getViewFor(widgets.createWidget(SpeakingClockWidget.class, R.layout.widget));
        // An explicit ACTION_UPDATECEAS broadcast should switch the label to Clock ON once the
        // looper has run.
        app.sendBroadcast(new Intent(app, SpeakingClockWidget.class).setAction(SpeakingClockService.ACTION_UPDATECEAS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clock ON", text(widget));

        drainStoppedServices();
        widget.findViewById(R.id.imageView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clock OFF", text(widget));
        assertEquals(SpeakingClockService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void firstWidgetResetsTheStateAndLastRemovedStopsTheService() {
        // Set to 1 so that the reset to 0 on ACTION_APPWIDGET_ENABLED can be observed.
        SpeakingClockWidget.servicepornit = 1;
        SpeakingClockWidget provider = new SpeakingClockWidget();
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertEquals(0, SpeakingClockWidget.servicepornit);

        drainStoppedServices();
        // Removing the last widget must stop SpeakingClockService.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals(SpeakingClockService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
