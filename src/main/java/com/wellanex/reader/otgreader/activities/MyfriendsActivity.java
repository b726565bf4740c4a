/*
 * Lists the friends stored through DataManager and opens SaveFriendFragment to add or edit them.
 * The loadData task reads every friend in the background while a progress dialog shows. It then
 * builds a new adapter and item click listener from the friends field it wrote. onDialogClick,
 * called by the fragment after a save or delete, reloads the list the same way. A banner is added
 * and a full-screen interstitial shown on create, and onDialogClick shows another on every third
 * call through adsCounter.
 */
package com.wellanex.reader.otgreader.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.models.DataManager;
import com.wellanex.reader.otgreader.models.Myfriend;
import com.wellanex.reader.otgreader.models.MyfriendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyfriendsActivity extends FragmentActivity implements SaveFriendFragment.SaveFriendListener{
	private DataManager dataManager;
	private Context context;
	private ListView listView;
	private List<Myfriend> friends=new ArrayList<Myfriend>();
	private MyfriendListAdapter adapter;
	private ProgressDialog dialog;
	/**
	 * Counts onDialogClick calls; with adsNumber at 3, an interstitial shows on calls 0, 3, 6 and
	 * so on.
	 */
	private int adsCounter=0;
	private int adsNumber=3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		
		
		context=this;
		dataManager=new DataManager();
		dialog=new ProgressDialog(context);
		
		
		LinearLayout llShowListFriend=(LinearLayout) findViewById(R.id.llShowListFriend);				
		// Index 0 puts the banner before the list inside the linear layout.
		llShowListFriend.addView(MainActivity.adsNetwork.smartBanner(),0);
		MainActivity.adsNetwork.showFullInterstitial();
		
		
		listView=(ListView) findViewById(R.id.lvShowFriendElement);
			
		new loadData().execute("");

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.friends, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		
		if(id==R.id.action_add_friend)
		{			
			Bundle bundle = new Bundle(); 
			// Passes 0 as the id; the fragment treats any id that findMyFriend does not find as a
			// new friend.
			bundle.putLong("friend_id", 0);
			DialogFragment saveFriendFragment=new SaveFriendFragment();
			saveFriendFragment.setArguments(bundle);
			saveFriendFragment.show(getSupportFragmentManager(), "TAG");
			
			return true;
		}else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Refresh the list of myFriends when they are already adding,
	 * updating or deleting
	 */
	@Override
	public void onDialogClick(DialogFragment dialogFragment) {
		// With the counter at 0 the remainder is 0, so the first save or delete shows an
		// interstitial; at 1 and 2 it is skipped, and at 3 it shows again.
		int numberAds=adsCounter%adsNumber;
		if(numberAds==0)
		{
			MainActivity.adsNetwork.showFullInterstitial();
		}
		adsCounter++;
		new loadData().execute("");
	}
	
	
	/**
	 * Loads all friends off the UI thread while the progress dialog shows. The result travels
	 * through the friends field, not the return value.
	 */
	private class loadData extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			dialog.setMessage(getResources().getString(R.string.loading_message));
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread and replaces the field with whatever DataManager returns,
			// which may be null.
			friends=dataManager.findAllFriends();
			return null;
		}
		@Override
		protected void onCancelled() {
			dialog.dismiss();
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// An empty result clears the list; only a null one keeps the adapter it had before.
			if(friends!=null)
			{
							
				// Each load builds a new adapter over the new list rather than updating the old
				// one.
				adapter= new MyfriendListAdapter(context, friends);
				listView.setAdapter(adapter);
				
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					 
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row's item comes from the adapter, so the fragment is opened with
						// the id of that friend.
						Myfriend myFriend=(Myfriend)listView.getItemAtPosition(position);
						Bundle bundle = new Bundle(); 
						bundle.putLong("friend_id", myFriend.getId());
						DialogFragment saveFriendFragment=new SaveFriendFragment();
						saveFriendFragment.setArguments(bundle);
						saveFriendFragment.show(getSupportFragmentManager(), "TAG");
					}
				});                                                                                            
			}
		}
	}
	
		

	
}
