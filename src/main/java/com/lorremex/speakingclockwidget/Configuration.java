/*
 * Edits the clock's settings through a volume seek bar and three checkboxes, stored in the private
 * preferences file named by FILECONF. onResume fills the controls from that file, or with fixed
 * defaults when nothing has been saved yet. onStop reads the controls back and writes all four
 * values. The two button handlers either save, start SpeakingClockService and close, or stop that
 * service and close.
 */
package com.lorremex.speakingclockwidget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class Configuration extends Activity{
	
	private SharedPreferences mSettings;
	public static final String FILECONF = "mysettings";
	
	public static final String FILECONF_CONFIGVIEW = "config";
	public static final String FILECONF_VOLUME = "volume";
	
	public static final String FILECONF_THREECLICK = "threeclick";
	public static final String FILECONF_FOURCLICK = "fourclick";
	public static final String FILECONF_FIVECLICK = "fiveclick";
	
	public CheckBox treiclickcb;
	public CheckBox patruclickcb;
	public CheckBox cinciclickcb;
	
	public SeekBar seekbar;
	/**
	 * Holds the seek bar's value; it changes only when settings are loaded in onResume or saved in
	 * onStop.
	 */
	int setvolum = 5;
	int afisare=0;
	
	boolean treiclickstare = true;
	boolean patruclickstare = false;
	boolean cinciclickstare = false;
	  
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
    	// Hardware volume keys adjust the music stream while this screen is in front.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	mSettings = getSharedPreferences(FILECONF, MODE_PRIVATE);
    	seekbar=findViewById(R.id.seekBar1); 
    	treiclickcb = findViewById(R.id.treiclickcb);
    	patruclickcb = findViewById(R.id.patruclickcb);
    	cinciclickcb = findViewById(R.id.cinciclickcb);
    }	 
	
	public void startserviceclick (View view)
    {
    	// Called here so the current control values are written before the service is started.
    	onStop();
    	startService(new Intent(this, SpeakingClockService.class));
    	finish();
    }
	
	public void exitbutonclick(View view)
    {
    	stopService(new Intent(this, SpeakingClockService.class));
	    this.finish();
    }
	
	@Override 
    protected void onStop() 
	{
		super.onStop();
		setvolum = seekbar.getProgress();
		treiclickstare = treiclickcb.isChecked();
		patruclickstare = patruclickcb.isChecked();
		cinciclickstare = cinciclickcb.isChecked();
		Editor ed = mSettings.edit();
		ed.putInt(FILECONF_VOLUME, setvolum);
		ed.putBoolean(FILECONF_THREECLICK, treiclickstare);
		ed.putBoolean(FILECONF_FOURCLICK, patruclickstare);
		ed.putBoolean(FILECONF_FIVECLICK, cinciclickstare);
		// commit writes synchronously, so the values are stored before startserviceclick goes on
		// to start the service.
		ed.commit();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// onStop always writes all four keys together, so the volume key stands for the whole set;
    	// without it, defaults are shown: volume 5, three-click on, the others off.
    	if (mSettings.contains(FILECONF_VOLUME)) {
	        setvolum = mSettings.getInt(FILECONF_VOLUME, 0);
	        seekbar.setProgress(setvolum);
	        
	        treiclickstare = mSettings.getBoolean(FILECONF_THREECLICK, false);
	        treiclickcb.setChecked(treiclickstare);
	        patruclickstare = mSettings.getBoolean(FILECONF_FOURCLICK, false);
	        patruclickcb.setChecked(patruclickstare);
	        cinciclickstare = mSettings.getBoolean(FILECONF_FIVECLICK, false);
	        cinciclickcb.setChecked(cinciclickstare);
	    } else {
    		seekbar.setProgress(5);
    		treiclickcb.setChecked(true);
    		patruclickcb.setChecked(false);
    		cinciclickcb.setChecked(false);
	    }
	 }
	    
}
