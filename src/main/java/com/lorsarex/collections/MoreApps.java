/*
 * Shows a grid of other apps from the shared list CCOfMoreApps.records, which is downloaded at
 * most once and then reused across launches of this screen. onCreate starts LoadImages only when a
 * network is up and the list is still null. Otherwise it hides the progress bar and either shows a
 * connection toast or fills the grid from the cached list. LoadImages sends a GET request with a
 * category name, turns the "frontlink" array into RecordName entries off the UI thread, and then
 * hides the progress bar and fills the grid. Tapping a cell opens its link. The two buttons either
 * open the activity named by CCOfMoreApps.className or just close this screen.
 */
package com.lorsarex.collections;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements  View.OnClickListener
{
	JSONParser jParser = new JSONParser();
	JSONArray images = null;
	Animation myAnimation;
	GridView gridView;
	ImageView iv_no,iv_yes;
	ProgressBar googleProgress;
	TextView myText;
	CustomGridViewAdapter customGridAdapter;
	public static final String TAG_ARRAY = "frontlink";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		myAnimation = AnimationUtils.loadAnimation(this, R.anim.myanimation);
		myText= findViewById(R.id.tv_exitmsg);
        myText.startAnimation(myAnimation);
		gridView = findViewById(R.id.gridView1);
		googleProgress =findViewById(R.id.google_progress);
		SettingUI.settingProgressbar(googleProgress);
		iv_no = findViewById(R.id.iv_no);
		iv_yes = findViewById(R.id.iv_yes);
		iv_no.setOnClickListener(this);
		iv_yes.setOnClickListener(this);
		// Both conditions are needed: with no network nothing is fetched, and once the list exists
		// it is shown without another request.
		if (isNetworkAvailable() && (CCOfMoreApps.records ==null))
		{
			new LoadImages().execute();
		}
		else
		{
			googleProgress.setVisibility(View.INVISIBLE);
			if(!isNetworkAvailable())
				Toast.makeText(MoreApps.this, "Check your Internet connection! try again", Toast.LENGTH_LONG).show();
			else
				setGrideData();
	    }
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id)
		{
			// An entry with an empty link ignores the tap; otherwise the link is opened with
			// ACTION_VIEW.
			if(CCOfMoreApps.records.get(position).getLink().length()!=0)
			{
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(CCOfMoreApps.records.get(position).getLink()));
		    	startActivity(goToMarket);
			}
		}
		});
	}
	
	private boolean isNetworkAvailable()
	{
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A device with no active network gives null here, which counts as unavailable.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected(); 
	}

	public void setGrideData()
	{
		try
		{
			// An empty list leaves the grid without an adapter. Any exception is caught and
			// ignored, which also leaves the grid without an adapter.
			if(CCOfMoreApps.records.size()!=0)
			{
				customGridAdapter = new CustomGridViewAdapter(getApplicationContext(), R.layout.row_grid, CCOfMoreApps.records);
				gridView.setAdapter(customGridAdapter);
			}
		}
		catch (Exception e)
		{
			
		}
	}

	class LoadImages extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			googleProgress.setVisibility(View.VISIBLE);
	        
		}
		
		@Override
		protected String doInBackground(String... args)
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server receives the category from CCOfMoreApps.catName as the "categoryName"
			// query parameter.
			params.add(new BasicNameValuePair("categoryName", CCOfMoreApps.catName));
			JSONObject json = jParser.makeHttpRequest(CCOfMoreApps.moreAppUrl,"GET", params);
			
			try
			{
				images = json.getJSONArray(TAG_ARRAY);
				RecordName currentRecord = null;
				// The shared list is replaced before parsing. If an entry fails to parse, the
				// entries added so far stay in the list and the rest are skipped.
				CCOfMoreApps.records=new ArrayList<RecordName>();
				for (int i = 0; i < images.length(); i++)
				{
					JSONObject catObj = (JSONObject) images.get(i);
					currentRecord =new RecordName();
					currentRecord.setLogo(catObj.getString("logo"));
					currentRecord.setAppName(catObj.getString("app_name"));
					currentRecord.setLink(catObj.getString("link_path"));
					CCOfMoreApps.records.add(currentRecord);
				 }
			}
			catch (Exception e)
			{
				Log.d("Exception", e.toString());
			}
			// The result is unused; onPostExecute then runs on the UI thread and builds the grid
			// from the shared list.
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			// GONE removes the bar from the layout; the offline path in onCreate only makes it
			// INVISIBLE.
			googleProgress.setVisibility(View.GONE);
			setGrideData();
		}
	}


	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.iv_no)
		{
			Intent it = new Intent(Intent.ACTION_VIEW);
			// The target activity comes from CCOfMoreApps.className inside this package's context,
			// and this screen finishes after starting it.
			it.setClassName(getApplicationContext(),CCOfMoreApps.className);
			startActivity(it);
			finish();
		}
		// A second id check handles iv_yes, which closes the screen without opening anything.
		if(v.getId() == R.id.iv_yes)
		{
			finish();
		}
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
}
