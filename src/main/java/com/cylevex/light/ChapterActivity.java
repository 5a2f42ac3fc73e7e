/*
 * Shows one chapter of the booklet as a bundled HTML page in a WebView, with Next, Previous and
 * Home buttons to move between chapters. The chapter index arrives as the "Chapter No" intent
 * extra and is kept in the static chapterNo. Each button changes that index and then calls
 * displayChapter, which loads the page, closes the activity or adjusts the Next button. Opening
 * this screen erases the "Bookmark" preferences, and in this file only Home writes a new bookmark.
 */
package com.cylevex.light;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class ChapterActivity extends Activity {

	public static boolean LOGGING=false; //Turn this around to print the logs
	public static final String PREFS_NAME = "Bookmark";
	Button buttonNext;
	Button buttonPrevious;
	Button buttonHome;
	/**
	 * Static, so it outlasts a single instance; displayChapter reads it to tell whether Next was
	 * greyed out on the last chapter.
	 */
	static boolean bNextButtonEnabled=true;
	static int lastChPos=6;
	static int firstChPos=0;
	WebView chapterView;
	static int chapterNo;               
	/**
	 * Titles line up by index with ChapterFiles, seven entries each, so valid chapter indices run
	 * from firstChPos 0 to lastChPos 6.
	 */
	String[] contents=new String[]{"The Author","This Booklet","The Light Is For All","The Light Helps All","Light Heals", "Light Channelling","Light Channels World Movement"}; 	

	String[] ChapterFiles =new String[]{
			"file:///android_asset/guruji_krishnananda.html",
			"file:///android_asset/this_booklet.html",
			"file:///android_asset/the_light_is_for_all.html",
			"file:///android_asset/the_light_helps_all.html",
			"file:///android_asset/light_heals.html",
			"file:///android_asset/light_channeling.html",            
			"file:///android_asset/light_channels_world_movement.html"}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chapter);

		// Runs on every creation, so a bookmark saved by an earlier Home press is used up as soon
		// as a chapter opens; later visits to the menus no longer jump here.
		ClearSharedPreferences();		
		
		chapterView = findViewById(R.id.chapter_view);		
		chapterView.getSettings().setSupportZoom(true);		
		chapterView.getSettings().setJavaScriptEnabled(true);		
		chapterView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		chapterView.getSettings().setBuiltInZoomControls(true);

		Bundle extras=getIntent().getExtras();
		// Without extras the buttons are never wired and no page is loaded, so the screen stays
		// empty.
		if(extras==null)
		{			
			Log.e("ChapterActivity","onCreate() — Error: Extras not present in the Intent, exiting...");
		}
		else
		{
			chapterNo = extras.getInt("Chapter No");

			if(LOGGING)
				Log.i("ChapterActivity","onCreate() — Selected "+contents[chapterNo]);

			buttonNext = findViewById(R.id.next_button);  
			buttonPrevious= findViewById(R.id.previous_button);
			buttonHome= findViewById(R.id.home_button);


			buttonNext.setOnClickListener(new View.OnClickListener() {              
				public void onClick(View v) {                 
					// Next is disabled once chapter 6 is shown, which keeps this increment from
					// going past lastChPos.
					chapterNo++;  

					if(LOGGING)
						Log.i("ChapterActivity","onClick — Clicked NEXT button ");
					displayChapter();
				}
			});	


			buttonPrevious.setOnClickListener(new View.OnClickListener() {              
				public void onClick(View v) {                                   
					// From chapter 0 this gives -1, and displayChapter then finishes the activity
					// without saving a bookmark.
					chapterNo--;
					if(LOGGING)
						Log.i("ChapterActivity","onClick — Clicked PREVIOUS button ");
					displayChapter();
				}
			});


			buttonHome.setOnClickListener(new View.OnClickListener() {              
				public void onClick(View v) {                                   
					// Saved before chapterNo is overwritten, so the bookmark holds the chapter
					// being read; the -1 then sends displayChapter down its finish branch.
					SaveBookmark();
					chapterNo=-1;

					if(LOGGING)
						Log.i("ChapterActivity","onClick — Clicked HOME button ");
					displayChapter();
				}
			});
			displayChapter();	
		} 		

	}


	private void displayChapter(){
		if (LOGGING)
			Log.i("ChapterActivity","displayChapter — Content id "+chapterNo+" selected");					

		// Any move turns Next back on first; the last-chapter branch below turns it off again when
		// needed.
		if (bNextButtonEnabled==false)
		{
			bNextButtonEnabled=true; 
			buttonNext.setEnabled(true);

			if(LOGGING)
				Log.i("ChapterActivity","displayChapter — NEXT button enabled");
		}

		if(chapterNo<firstChPos) {		
			if(LOGGING)
				Log.i("ChapterActivity","displayChapter — Ending the activity ");
			finish();				
		} 

		else if(chapterNo>lastChPos) {
			// Past lastChPos nothing is loaded and the current page stays on screen.
			if(LOGGING)
				Log.e("ChapterContentActivity","displayChapter — Something wrong");		
		} else { 
			// Example: chapterNo 4 loads light_heals.html, the page at index 4.
			chapterView.loadUrl(ChapterFiles[chapterNo]); 
			if(chapterNo==lastChPos) {
			buttonNext.setEnabled(false);
			bNextButtonEnabled=false;
			if (LOGGING)
				Log.i("ChapterActivity","displayChapter — NEXT button disabled");
			}
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		if (LOGGING==true)
			Log.w("ChapterActivity","onConfigurationChangede was called");
		super.onConfigurationChanged(newConfig);
	}

	private void SaveBookmark()
	{
		// Same preferences file and "bookmark" key that ContentActivity and MainActivity read;
		// commit writes synchronously.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		SharedPreferences.Editor editor= settings.edit();
		editor.putInt("bookmark", chapterNo);
		editor.commit();
		if(LOGGING)
			Log.i("ChapterActivity","SaveBookmark() — Saved shared preference: bookmark:" + chapterNo);
	}

	private void ClearSharedPreferences()
	{
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		SharedPreferences.Editor editor= settings.edit();
		editor.clear();
		editor.commit();
		if(LOGGING)
			Log.i("ChapterActivity","ClearSharedPreferences() — Cleared shared preferences");
	}
}
