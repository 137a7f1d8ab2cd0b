package com.lorremex.speakingclockwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by SpeakingClockService right after it goes foreground. The notification is built and
 * shown by SpeakingClockService itself, so this service has nothing more to do and stops itself.
 */
public class Notsrv extends Service {

@Override
public IBinder onBind(Intent intent) {
return null;
}

@Override
public int onStartCommand(Intent intent, int flags, int startId) {
stopSelf(startId);
return START_NOT_STICKY;
}

}
