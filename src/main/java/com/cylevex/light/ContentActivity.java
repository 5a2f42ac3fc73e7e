/*
 * Lists the seven chapter titles and opens ChapterActivity for the chosen one, passing its index
 * as the "Chapter No" extra. On creation it reads the saved bookmark and, if there is one, opens
 * that chapter at once, so a reader who left through Home returns to the same page. Next opens the
 * first chapter and Previous closes the list.
 */
package com.cylevex.light;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class ContentActivity extends ListActivity {

	// Tag to enable or disable logging
	public static boolean LOGGING=false; //Turn this around to print the logs
	public static final String PREFS_NAME = "Bookmark"; //Shared preference label
	private int bookmark; 	//Saved bookmark, index in the table of contents


	Button buttonNext;
	Button buttonPrevious;
	Intent intent;
	/**
	 * Index 0 is the author page, which the Next button opens.
	 */
	int AuthorInfoPos=0;

	/**
	 * Order must match ChapterActivity's ChapterFiles, because the clicked position is used there
	 * as the page index.
	 */
	String[] contents=new String[]{"The Author","This Booklet","The Light Is For All","The Light Helps All","Light Heals", "Light Channelling","Light Channels World Movement"}; 	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, contents));

		if(LOGGING)
			Log.i("ContentActivity","onCreate() — Main Activity Started");

		//Check whether bookmark is present in the shared preferences, index from zero
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		// A missing key gives -1, which the check below treats as no bookmark.
		bookmark=settings.getInt("bookmark", -1);
		if(LOGGING)
			Log.i("ContentActivity","onCreate() — Retrieved shared preference: bookmark:"+bookmark);


		buttonNext = findViewById(R.id.next_button02);
		buttonPrevious = findViewById(R.id.previous_button02);


		buttonNext.setOnClickListener(new View.OnClickListener() {              
			public void onClick(View v) {					
				if(LOGGING)
					Log.i("ContentActivity","onClick — Clicked NEXT button ");
				intent = new Intent(ContentActivity.this, ChapterActivity.class);
				intent.putExtra("Chapter No", AuthorInfoPos);						
				startActivity(intent);

			}
		});	

		buttonPrevious.setOnClickListener(new View.OnClickListener() {              
			public void onClick(View v) {

				if(LOGGING)
					Log.i("ContentActivity","onClick — Clicked NEXT button ");

				finish();
			}
		});	

		// The list is still created underneath, so Back from the chapter lands on it. Example:
		// bookmark 3 opens The Light Helps All.
		if(bookmark>-1){
			if(LOGGING)
				Log.i("ContentActivity","onCreate() — Opening bookmarked page "+ bookmark);
			intent = new Intent(this, ChapterActivity.class);
			intent.putExtra("Chapter No", bookmark);
			startActivity(intent);
		}

	}



	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {		

		super.onListItemClick(l, v, position, id);

		String selection = " position:"+position+"  " + contents[position];
		if(LOGGING)
			Log.i("ContentActivity","onListItemClick() — Selected "+selection);					

		Intent intent = new Intent(this, ChapterActivity.class);
		// position is the 0-based row; for example, row 2, "The Light Is For All", opens
		// the_light_is_for_all.html.
		intent.putExtra("Chapter No", position);						
		startActivity(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		if (LOGGING==true)
			Log.w("ContentActivity","onConfigurationChangede was called");
		super.onConfigurationChanged(newConfig);
	}
}
