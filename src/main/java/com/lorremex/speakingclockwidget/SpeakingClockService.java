/*
 * Runs a foreground service that speaks the current time when the screen is switched on or off a
 * set number of times in quick succession. onCreate loads every voice clip into one SoundPool.
 * Each start command rereads the click settings and re-registers a screen on/off receiver that
 * counts events in clicuri. The first event of a burst starts pauza, which waits 1.8 s and then
 * calls sunet if the count matches an enabled setting. sunet finds the hour and minute clips by
 * offset from ora00 and minut00, and it restores the music volume afterwards.
 */
package com.lorremex.speakingclockwidget;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SpeakingClockService extends Service  {
/**
 * SoundPool sample IDs: osutams is the tick played on the first screen event, and pre is the clip
 * played before the hour.
 */
int osutams,pre;
/**
 * Hour clip sample IDs. sunet reads them as ora00 plus the hour, so the loads must yield
 * consecutive IDs.
 */
int ora00,ora01,ora02,ora03,ora04,ora05,ora06,ora07,ora08,ora09,ora10,ora11,ora12,ora13,ora14,ora15,ora16,ora17;
int ora18,ora19,ora20,ora21,ora22,ora23,ora24;
/**
 * Minute clip sample IDs, addressed in sunet as minut00 plus the minute.
 */
int minut00,minut01,minut02,minut03,minut04,minut05,minut06,minut07,minut08,minut09,minut10,minut11,minut12,minut13,minut14,minut15,minut16,minut17;
int minut18,minut19,minut20,minut21,minut22,minut23,minut24,minut25,minut26,minut27,minut28,minut29,minut30,minut31,minut32,minut33,minut34,minut35;
int minut36,minut37,minut38,minut39,minut40,minut41,minut42,minut43,minut44,minut45,minut46,minut47,minut48,minut49,minut50,minut51,minut52,minut53;
int minut54,minut55,minut56,minut57,minut58,minut59,minut60;
SoundPool soundpoolser;
AssetManager assman;
SimpleDateFormat formatore;
SimpleDateFormat formatminute; 
String ore,minut,minute;
/**
 * Volume setting, applied by sunet as tenths of the music stream's maximum. It defaults to 5 when
 * no settings are saved.
 */
int ratievolum = 5;
/**
 * These flags say whether bursts of 3, 4 or 5 screen events trigger an announcement. They are
 * overwritten on every start command.
 */
boolean treiclickstare = true;
boolean patruclickstare = false;
boolean cinciclickstare = false;
Thread timpdouasec;
BroadcastReceiver br;
// Save Conf
public static final String FILECONF = "mysettings"; 
public static final String FILECONF_VOLUME = "volume"; 
public static final String FILECONF_THREECLICK = "threeclick"; 
public static final String FILECONF_FOURCLICK = "fourclick";
public static final String FILECONF_FIVECLICK = "fiveclick";
private SharedPreferences mSettings;

/**
 * Screen events counted since the last reset. The receiver on the main thread writes it, and so
 * does the pauza thread.
 */
int clicuri =0; 
static final String ACTION_UPDATECEAS="com.uid.speakingclockwidget.action_updateceas";
/**
 * Milliseconds to wait after the hour clip, indexed by hour, before the minute clip starts. For
 * example, at 13:xx the wait is 1750 ms.
 */
int sleepora[] = {1600,1450,1550,1450,1600,1500,1600,1600,1400,1400,1400,1600,1700,1750,1600,1600,1750,1750,1750,1700,1600,1800,1800,1900,2000};
Context con;
private static long dublupowerdouasecunde; 
String sleepminut;
 
@Override
public IBinder onBind(Intent intent) {
return null;
 
}	 
	@Override
	public void onCreate() {
	super.onCreate();
    Toast.makeText(getBaseContext(), "Initialization...", Toast.LENGTH_SHORT).show();     
	Intent notificationIntent = new Intent(this, Configuration.class);
	PendingIntent pendingIntent = PendingIntent.getActivity(this,0, notificationIntent, 0);
	Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notifico).setContentTitle("Configuration").setContentText("Speaking Clock Configuration").setContentIntent(pendingIntent).build();
	// Foreground status keeps the service and its receiver running. The notification opens
	// Configuration.
	startForeground(7000, notification);
	Intent notsrv = new Intent(this, Notsrv.class);
	startService(notsrv);	
	mSettings = getSharedPreferences(FILECONF, MODE_PRIVATE);
	// Allows at most 3 simultaneous streams: prefix, hour and minute.
	soundpoolser = new SoundPool(3,AudioManager.STREAM_MUSIC,0); 
	incarcaremp3();
	
	}
 
    /**
     * Reached through super.onStartCommand, which calls onStart. The broadcast makes the widget
     * flip its on/off flag and redraw, so every start command toggles the widget.
     */
    @Override
    public void onStart(Intent intent, int startid) {
    Toast.makeText(getBaseContext(), "Initialization...", Toast.LENGTH_SHORT).show();   
	 
	   Intent updateWidget = new Intent(getApplicationContext(), SpeakingClockWidget.class);
	   updateWidget.setAction(ACTION_UPDATECEAS);
	   sendBroadcast(updateWidget); 
    }
	
	// BroadCast Receiver
	@Override
	public int onStartCommand(Intent intentst, int flags, int startId) {
	Toast.makeText(getBaseContext(), "Initialization...", Toast.LENGTH_SHORT).show();

	// Incarcare conf
	if (mSettings.contains(FILECONF_VOLUME)) {
	treiclickstare = mSettings.getBoolean(FILECONF_THREECLICK, false);
	patruclickstare = mSettings.getBoolean(FILECONF_FOURCLICK, false);
	cinciclickstare = mSettings.getBoolean(FILECONF_FIVECLICK, false);
	
	} else {
	treiclickstare = true;
	patruclickstare = false;
	cinciclickstare = false;
	}

	// Drops the receiver from an earlier start command so events are not counted twice. The
	// exception thrown when none is registered is ignored.
	try {
		unregisterReceiver(br);	
	} catch (java.lang.IllegalArgumentException e) {}
	IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    br = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
	if( (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) || (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))) {
	clicuri++;
	}
	// Only the first event starts the timed check. Later events just raise the count that pauza
	// reads after its wait, and a count above 5 restarts counting.
	if (clicuri == 1 ) {
	pauza();
	} else if (clicuri > 5 ) { 
	clicuri=0;
	}
    }
    };
    registerReceiver(br, filter);
    // The superclass implementation calls onStart with this intent.
    return super.onStartCommand(intentst, Service.START_STICKY, startId);
	}
	
	
	/**
	 * Plays the tick, then after 1800 ms compares the count with the enabled triggers. For
	 * example, three events inside that window with treiclickstare set give clicuri 3, and sunet
	 * runs on this thread.
	 */
	public void pauza(){
		timpdouasec = new Thread(new Runnable() {
    	public void run(){	
		soundpoolser.play(osutams, 1,1, 0, 0, 1f);
		try	{TimeUnit.MILLISECONDS.sleep(1800);}
		catch(InterruptedException e){}		
		if(clicuri == 3 && treiclickstare) { clicuri=0; sunet(); }
		else if (clicuri == 4 && patruclickstare) { clicuri=0; sunet(); }
		else if (clicuri == 5 && cinciclickstare) { clicuri=0; sunet(); }
		else { clicuri=0; } 
		
		// Cleared in every branch so the next event starts a new burst.
		clicuri=0;
    }
    });
    timpdouasec.setDaemon(true);
    timpdouasec.setPriority(Thread.MAX_PRIORITY);
    timpdouasec.start();
		
	}	

	@Override
	public void onDestroy() {
	super.onDestroy();
	Toast.makeText(getBaseContext(), "Clock stopped", Toast.LENGTH_SHORT).show();
	// Frees all loaded samples; no clip can play after this.
	soundpoolser.release();
	try {
			unregisterReceiver(br);	
		} catch (java.lang.IllegalArgumentException e) {}
		
	}
	
	/**
	 * Sets the music stream to the saved fraction of its maximum, then plays the prefix, hour and
	 * minute clips with waits between them. Afterwards it puts the previous volume back. Any
	 * exception stops the service.
	 */
	public void sunet(){
	try {
	// Incarcare conf
	if (mSettings.contains(FILECONF_VOLUME)) {
	ratievolum = mSettings.getInt(FILECONF_VOLUME, 0);
	} else {
	ratievolum = 5;
	}
	AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);	
	
	// Integer division rounds down: a setting of 5 with a maximum of 15 gives 75/10 = 7.
	int valvolum=(ratievolum*maxVolume)/10;
	audio.setStreamVolume(AudioManager.STREAM_MUSIC, valvolum, 0);	
	// Ora
	formatore = new SimpleDateFormat("HH");  
	formatminute = new SimpleDateFormat("mm");
	ore=formatore.format(new Date());
	minute=formatminute.format(new Date());
	// Este ora /minut
	soundpoolser.play(pre, 1,1, 2, 0, 1f);
	try	{TimeUnit.MILLISECONDS.sleep(700);}
	catch(InterruptedException e){}	
	// "HH" gives 0–23, so at 14:05 this plays ora00+14 and then waits sleepora[14] = 1600 ms.
	soundpoolser.play(ora00+Integer.parseInt(ore), 1,1,1, 0, 1f);
	try	{TimeUnit.MILLISECONDS.sleep(sleepora[Integer.parseInt(ore)]);}
	catch(InterruptedException e){}	
	// "mm" gives 00–59, so at 14:05 this plays minut00+5.
	soundpoolser.play(minut00+Integer.parseInt(minute), 1,1,0, 0, 1f);
	// refractie lag
	try	{TimeUnit.MILLISECONDS.sleep(2250);}
	catch(InterruptedException e){}		
	// The 2250 ms wait above lets the minute clip finish before the volume is restored.
	audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);	
	} catch (Exception e) {
	stopSelf();
	}
	}
	
	/**
	 * Loads every clip on a background thread, in the order that sunet's offsets depend on. Keep
	 * the hour and minute loads contiguous and in numeric order.
	 */
	public void incarcaremp3(){ 
	Thread sunete = new Thread(new Runnable() {
    public void run(){	
	osutams=soundraw(R.raw.osutams);
	pre=soundraw(R.raw.pre);
	ora00=soundraw(R.raw.hours00);
	ora01=soundraw(R.raw.hours01);
	ora02=soundraw(R.raw.hours02);
	ora03=soundraw(R.raw.hours03);
	ora04=soundraw(R.raw.hours04);
	ora05=soundraw(R.raw.hours05);
	ora06=soundraw(R.raw.hours06);
	ora07=soundraw(R.raw.hours07);
	ora08=soundraw(R.raw.hours08);
	ora09=soundraw(R.raw.hours09);
	ora10=soundraw(R.raw.hours10);
	ora11=soundraw(R.raw.hours11);
	ora12=soundraw(R.raw.hours12);
	ora13=soundraw(R.raw.hours13);
	ora14=soundraw(R.raw.hours14);
	ora15=soundraw(R.raw.hours15);
	ora16=soundraw(R.raw.hours16);
	ora17=soundraw(R.raw.hours17);
	ora18=soundraw(R.raw.hours18);
	ora19=soundraw(R.raw.hours19);
	ora20=soundraw(R.raw.hours20);
	ora21=soundraw(R.raw.hours21);
	ora22=soundraw(R.raw.hours22);
	ora23=soundraw(R.raw.hours23);
	ora24=soundraw(R.raw.hours24);		
	minut00=soundraw(R.raw.minutes00);
	minut01=soundraw(R.raw.minutes01);
	minut02=soundraw(R.raw.minutes02);
	minut03=soundraw(R.raw.minutes03);
	minut04=soundraw(R.raw.minutes04);
	minut05=soundraw(R.raw.minutes05);
	minut06=soundraw(R.raw.minutes06);
	minut07=soundraw(R.raw.minutes07);
	minut08=soundraw(R.raw.minutes08);
	minut09=soundraw(R.raw.minutes09);
	minut10=soundraw(R.raw.minutes10);
	minut11=soundraw(R.raw.minutes11);
	minut12=soundraw(R.raw.minutes12);
	minut13=soundraw(R.raw.minutes13);
	minut14=soundraw(R.raw.minutes14);
	minut15=soundraw(R.raw.minutes15);
	minut16=soundraw(R.raw.minutes16);
	minut17=soundraw(R.raw.minutes17);
	minut18=soundraw(R.raw.minutes18);
	minut19=soundraw(R.raw.minutes19);
	minut20=soundraw(R.raw.minutes20);
	minut21=soundraw(R.raw.minutes21);
	minut22=soundraw(R.raw.minutes22);
	minut23=soundraw(R.raw.minutes23);
	minut24=soundraw(R.raw.minutes24);
	minut25=soundraw(R.raw.minutes25);
	minut26=soundraw(R.raw.minutes26);
	minut27=soundraw(R.raw.minutes27);
	minut28=soundraw(R.raw.minutes28);
	minut29=soundraw(R.raw.minutes29);
	minut30=soundraw(R.raw.minutes30);
	minut31=soundraw(R.raw.minutes31);
	minut32=soundraw(R.raw.minutes32);
	minut33=soundraw(R.raw.minutes33);
	minut34=soundraw(R.raw.minutes34);
	minut35=soundraw(R.raw.minutes35);
	minut36=soundraw(R.raw.minutes36);
	minut37=soundraw(R.raw.minutes37);
	minut38=soundraw(R.raw.minutes38);
	minut39=soundraw(R.raw.minutes39);
	minut40=soundraw(R.raw.minutes40);
	minut41=soundraw(R.raw.minutes41);
	minut42=soundraw(R.raw.minutes42);
	minut43=soundraw(R.raw.minutes43);
	minut44=soundraw(R.raw.minutes44);
	minut45=soundraw(R.raw.minutes45);
	minut46=soundraw(R.raw.minutes46);
	minut47=soundraw(R.raw.minutes47);
	minut48=soundraw(R.raw.minutes48);
	minut49=soundraw(R.raw.minutes49);
	minut50=soundraw(R.raw.minutes50);
	minut51=soundraw(R.raw.minutes51);
	minut52=soundraw(R.raw.minutes52);
	minut53=soundraw(R.raw.minutes53);
	minut54=soundraw(R.raw.minutes54);
	minut55=soundraw(R.raw.minutes55);
	minut56=soundraw(R.raw.minutes56);
	minut57=soundraw(R.raw.minutes57);
	minut58=soundraw(R.raw.minutes58);
	minut59=soundraw(R.raw.minutes59);
	minut60=soundraw(R.raw.minutes60);
	
	}
	});
	sunete.start();
}	
/**
 * Returns the sample ID from SoundPool.load at priority 1.
 */
public int soundraw(int sunete) {
return soundpoolser.load(this,sunete, 1);
}	
	
}
