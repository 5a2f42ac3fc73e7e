/*
 * Shows the front page image with Next and Exit buttons: Next opens the chapter list and Exit
 * closes this screen. When a bookmark is saved, it skips straight to the list. The list's own
 * bookmark check then opens the chapter, so a saved place is restored in two steps.
 */
package com.cylevex.light;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity {

	// Tag to enable or disable logging
	public static boolean LOGGING=false; //Turn this around to print the logs
	public static final String PREFS_NAME = "Bookmark"; //Shared preference label
	private int bookmark; 	//Saved bookmark, index in the table of contents

	ImageView frontPageView;    //The ImageView showing the front page
	Button buttonNext; 	
	Button buttonExit;
	Intent intent;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		frontPageView = findViewById(R.id.front_page_view);

		if(LOGGING)
			Log.i("MainActivity","onCreate() — Main Activity Started");

		//Check whether bookmark is present in the shared preferences, index from zero
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		// Reads the same "Bookmark" file that ChapterActivity clears when it opens, so this
		// redirect happens once for each saved bookmark.
		bookmark=settings.getInt("bookmark", -1);
		if(LOGGING)
			Log.i("MainActivity","onCreate() — Retrieved shared preference: bookmark:"+bookmark);

		buttonNext = findViewById(R.id.fp_next_button);
		buttonExit = findViewById(R.id.fp_exit_button);

		buttonNext.setOnClickListener(new View.OnClickListener() {              
			public void onClick(View v) {
			
				if(LOGGING)
					Log.i("MainActivity","onClick — Clicked NEXT button ");
				intent = new Intent(MainActivity.this, ContentActivity.class);
				startActivity(intent);
				 
			}
		});


		buttonExit.setOnClickListener(new View.OnClickListener() {              
			public void onClick(View v) {
				
				if(LOGGING)
					Log.i("MainActivity","onClick — Clicked EXIT button ");
				finish();
			}
		});	

		// Example: bookmark 0, the author page, passes this check too, since only -1 means no
		// bookmark.
		if(bookmark>-1)
		{
			intent = new Intent(this, ContentActivity.class);
			startActivity(intent);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
		super.onConfigurationChanged(newConfig);
		if (LOGGING==true)
			Log.i("MainActivity","onConfigurationChanged called ");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {				
		// Returning true lets the inflated menu be shown.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
}
