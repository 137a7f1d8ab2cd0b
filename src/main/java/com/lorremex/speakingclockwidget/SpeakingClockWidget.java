/*
 * Home-screen widget that shows whether the speaking clock is on and switches it off. The static
 * flag servicepornit flips each time ACTION_UPDATECEAS arrives. The service sends that broadcast
 * on every start, and the widget sends it when tapped while on. Each flip redraws all instances
 * through onUpdate, which stops the service whenever the flag is 0.
 */
package com.lorremex.speakingclockwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class SpeakingClockWidget extends AppWidgetProvider
{
static final String ACTION_UPDATECEAS="com.uid.speakingclockwidget.action_updateceas";
/**
 * 1 means the widget shows the clock as on. It is reset to 0 when the first instance is placed.
 */
public static int servicepornit = 0;
public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";


PendingIntent srvintent,actintent;
RemoteViews srvviews;
Intent ceasservice,ceasactivity;
@Override
public void onEnabled(Context context)
{
super.onEnabled(context);
servicepornit = 0;

}
@Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
        int[] appWidgetIds) {
	super.onUpdate(context, appWidgetManager, appWidgetIds);
	srvviews = new RemoteViews(context.getPackageName(),
          R.layout.widget);	
	// While on, a tap sends ACTION_UPDATECEAS back here. That sets the flag to 0, and the redraw
	// stops the service.
	if(servicepornit == 1) {
			ceasservice = new Intent(context, SpeakingClockWidget.class);
            ceasservice.setAction(ACTION_UPDATECEAS);
            srvintent = PendingIntent.getBroadcast(context, 0, ceasservice,0);
            srvviews.setOnClickPendingIntent(R.id.imageView1, srvintent);
			srvviews.setOnClickPendingIntent(R.id.tv, srvintent);
			srvviews.setTextViewText(R.id.tv,  "Clock ON");
		} else {
			srvviews.setTextViewText(R.id.tv,  "Clock OFF");
			ceasactivity = new Intent(context,Configuration.class);
			srvintent = PendingIntent.getActivity(context, 0, ceasactivity,0);
			srvviews.setOnClickPendingIntent(R.id.imageView1, srvintent);
			srvviews.setOnClickPendingIntent(R.id.tv, srvintent);
			context.stopService(new Intent(context,SpeakingClockService.class));
		}    
    // The same RemoteViews is applied to every instance.
    for (int i = 0; i < appWidgetIds.length; i++) {
        int appWidgetId = appWidgetIds[i];
        appWidgetManager.updateAppWidget(appWidgetId, srvviews);
    
	  
	}
}
@Override
public void onDeleted(Context context, int[] appWidgetIds)
{
super.onDeleted(context, appWidgetIds);
}
@Override
public void onDisabled(Context context)
{
super.onDisabled(context);
// Removing the last instance stops the service.
context.stopService(new Intent(context,SpeakingClockService.class));
}
@Override
public void onReceive(Context context, Intent intent)
{
super.onReceive(context, intent);
String action = intent.getAction();

if(ACTION_UPDATECEAS.equals(action)) 
{
// A flip rather than a set, so each broadcast reverses the state.
if(servicepornit == 0) {
servicepornit = 1;
} else {
servicepornit = 0;
}
AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
ComponentName thisAppWidget = new ComponentName(context.getPackageName(), SpeakingClockWidget.class.getName());
int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
onUpdate(context, appWidgetManager, appWidgetIds);
}

}
}
