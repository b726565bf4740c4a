package com.wellanex.reader.otgreader.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.commun.ADSNetwork;
import com.wellanex.reader.otgreader.commun.Commun;

/**
 * Main screen: opens the scanner or the friends list. The dialogs of those screens call
 * setContent when they close, so the running instance is kept in a static field.
 */
public class MainActivity extends FragmentActivity {
	// AdMob's published test unit ids; no account exists for this app.
	public static final String ADMOB_INTERSTITIAL="ca-app-pub-3940256099942544/1033173712";
	public static final String ADMOB_BANNER="ca-app-pub-3940256099942544/6300978111";
	public static ADSNetwork adsNetwork;
	private static MainActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		adsNetwork=new ADSNetwork(this);
		setContent();
	}

	/**
	 * Sets up the main screen of the running MainActivity.
	 */
	public static void setContent() {
		activity.setContentView(R.layout.activity_main);
		
		TextView tvTitle=(TextView) activity.findViewById(R.id.tvTitle);
		tvTitle.setTypeface(Commun.getFace(activity));
		LinearLayout llMain=(LinearLayout) activity.findViewById(R.id.llMain);
		llMain.addView(adsNetwork.banner());
		
		activity.findViewById(R.id.btnScanner).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, ScannerActivity.class));
			}
		});
		
		activity.findViewById(R.id.btnFriends).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, MyfriendsActivity.class));
			}
		});
	}
}
