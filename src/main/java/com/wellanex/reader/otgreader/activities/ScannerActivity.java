package com.wellanex.reader.otgreader.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellanex.reader.otgreader.R;
import com.wellanex.reader.otgreader.models.DataManager;
import com.wellanex.reader.otgreader.models.Myfriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Simulated scan. Each active friend appears as a blinking point after a random delay, and an end
 * message follows once the summed delays have passed.
 */
public class ScannerActivity extends FragmentActivity {
	private Context context;
	private DataManager dataManager;
	private RelativeLayout rlGlobal;
	private TextView tvScanningStatus;
	private RelativeLayout scannerBarHor;
	private RelativeLayout scannerBarVer;
	private Animation animationLineHor;
	private Animation animationLineVer;
	private Button btnNewSearch;
	private int height;
	private int width;
	private MediaPlayer mediaPlayer;
	private long fullTime=0;
	private int adsCounter=0;
	private int adsNumber=3;
	private List<CountDownTimer> allCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_activity);
		
		context=this;
		dataManager=new DataManager();
		allCountDownTimer=new ArrayList<CountDownTimer>();
		Display display=getWindowManager().getDefaultDisplay();
		// Screen size in pixels drives both the sweep range and the random point positions.
		height=display.getHeight();
		width=display.getWidth();
		rlGlobal=(RelativeLayout) findViewById(R.id.rlScanner);
		tvScanningStatus=(TextView) findViewById(R.id.tvScanningStatus);
		btnNewSearch=(Button) findViewById(R.id.btnNewSearch);
		btnNewSearch.setVisibility(View.INVISIBLE);
		//Create animation to the textview
		Animation animationText = new AlphaAnimation(0.0f, 1.0f);
		animationText.setDuration(2000);
		animationText.setRepeatCount(Animation.INFINITE);
		tvScanningStatus.setAnimation(animationText);
		
		
		mediaPlayer=MediaPlayer.create(context, R.raw.scanner);
		// The looping sound runs until the final timer stops it; it is released on Back or destroy.
		mediaPlayer.setLooping(true);
		//Create animation to scanner layout in horizontal
		
		animationLineHor = new TranslateAnimation(
			TranslateAnimation.ABSOLUTE, 0f,
			TranslateAnimation.ABSOLUTE, 0f, 
			TranslateAnimation.ABSOLUTE, height/2,	
			TranslateAnimation.ABSOLUTE, -height/2);
		// The bar moves from +height/2 to -height/2 and back every 2 seconds, e.g. height 1920
		// sweeps 960 to -960.
		animationLineHor.setDuration(2000);
		animationLineHor.setRepeatCount(Animation.INFINITE);
		animationLineHor.setRepeatMode(Animation.REVERSE);
		
		//Create animation to scanner layout in vertical
		animationLineVer = new TranslateAnimation(
			TranslateAnimation.ABSOLUTE, width/2, 
			TranslateAnimation.ABSOLUTE, -width/2,
			TranslateAnimation.ABSOLUTE, 0f,	
			TranslateAnimation.ABSOLUTE, 0f);
		animationLineVer.setDuration(2000);
		animationLineVer.setRepeatCount(Animation.INFINITE);
		animationLineVer.setRepeatMode(Animation.REVERSE);
		
		//Start Animation on scaner
		scannerBarHor=(RelativeLayout) findViewById(R.id.llScannerBarHor);
		scannerBarHor.setAnimation(animationLineHor);
		scannerBarVer=(RelativeLayout) findViewById(R.id.llScannerBarVer);
		scannerBarVer.setAnimation(animationLineVer);
		//Get all Active Terrorist
		List<Myfriend> terrorists= dataManager.findAllActiveFriends();
		// With no active friends no timer starts, the sound never plays and the new-search button
		// stays hidden.
		if(terrorists!=null && !terrorists.isEmpty())
		{
			fullTime=0;
			for (Myfriend myfriend : terrorists) 
			{
				// All timers start now, each with its own 1 to 10 s delay, and fullTime is their
				// sum. E.g. delays 3 s and 7 s show points at 3 s and 7 s and the end at 10 s.
				long nextTime=random1to10()*1000;
				fullTime+=nextTime;
				addAfterTime(nextTime,completeInfo(myfriend));
			}
			
			//Start the scanner sound
			mediaPlayer.start();
			//add end message
			tvScanningStatus.setText(getResources().getString(R.string.looking_for_terrorist));
			// fullTime is at least the longest single delay, so the end message never comes before
			// the last point.
			showScanningMessage();
		}
		
		
		btnNewSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restarts this activity with the same intent to run a fresh scan.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
				
			}
		});
		
		
	}
	
	private Myfriend completeInfo(Myfriend myfriend) {
		//Generation of random info for the terrorist
		
		String yes=getResources().getString(R.string.terrorist_popup_yes);
		String no=getResources().getString(R.string.terrorist_popup_no);
		
		// random1to10 gives 1 to 10, so integer division yields 0/5 to 5/5, e.g. 1 gives 0/5 and 10
		// gives 5/5.
		myfriend.setViolence(((random1to10())/2)+"/5");
		// Each call draws a new number, so bomb and kill are independent; an even draw gives yes
		// for both.
		myfriend.setBomb((random1to10()%2==0)?yes:no);
		myfriend.setKill((random1to10()%2!=0)?no:yes);
		
		
		// The object passed in is modified and returned, not copied.
		return myfriend;
	}

	/**
	 * Show the end message once all the points have been found
	 * 
	 */
	private void showScanningMessage()
	{
		CountDownTimer countDownTimer=null;	
		
		// Only onFinish does work; 250 ms is just the tick interval.
		countDownTimer=new CountDownTimer(fullTime,250) {
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				//stop the animation and show the end message instead of the scanning message
				animationLineHor.cancel();
				animationLineVer.cancel();
				mediaPlayer.stop();
				tvScanningStatus.setText(getResources().getString(R.string.all_terrorist_found));
				// Clearing the animation stops the blinking so the final text stays visible.
				tvScanningStatus.setAnimation(null);
				btnNewSearch.setVisibility(View.VISIBLE);
				//play sound result
				playSound(R.raw.result);
			}
		}; 
		
		countDownTimer.start();
		// Kept so onBackPressed and onDestroy can cancel it.
		allCountDownTimer.add(countDownTimer);
		
	}
	/**
	 * Show a new Terrorist after a certain time   
	 * @param time
	 */
	private  void addAfterTime(long time,final Myfriend myfriend)
	{
		CountDownTimer countDownTimer=null;
		
		 
		countDownTimer=new CountDownTimer(time, 250) {
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				playSound(R.raw.found);
				// Each point gets a random margin; its data was generated earlier in completeInfo.
				rlGlobal.addView(generatePoint(context, myfriend), randomPosition(width, height));
				tvScanningStatus.setText(getResources().getString(R.string.a_terrorist_found));
				
			}
		}; 
		
		countDownTimer.start();
		allCountDownTimer.add(countDownTimer);
		//Add message next
		
		tvScanningStatus.setText(getResources().getString(R.string.looking_for_terrorist));
		
	}
	/**
	 * Return a LayoutParams filled with TopMargin and LeftMargin in a random form
	 */ 
	public RelativeLayout.LayoutParams randomPosition(int width, int height)
	{
	
		RelativeLayout.LayoutParams rlParams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlParams.leftMargin=findAWidth(width);
		rlParams.topMargin=findAHeight(height);
		
		return rlParams;
	}
	
	public int findAWidth(int width)
	{
		// The divisor is 2 to 11, so the margin lies between width/11 and width/2, e.g. 1080 gives
		// 98 to 540.
		return width/(new Random().nextInt(10)+2);
	}
	public int findAHeight(int height)
	{
		return height/(new Random().nextInt(10)+2);
	}
	@Override
	public void onBackPressed() {
		// Stops the sound and cancels every pending timer so no point or end message fires after
		// leaving.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer=null;
		
		for (CountDownTimer counDown : allCountDownTimer) {
			counDown.cancel();
		}
		
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Leaving without Back, e.g. on rotation, also ends the scan's timers and sound.
		for (CountDownTimer counDown : allCountDownTimer) {
			counDown.cancel();
		}
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	
	private RelativeLayout generatePoint(Context context,final Myfriend myfriend)
	{
		RelativeLayout RLayout = new RelativeLayout(context);

		ImageView point = new ImageView(context);
		
		point.setImageResource(R.drawable.green_point);
		//generate density layout parameter and add it to the layout
		RLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		RLayout.addView(point);
		

		Animation livePointAnimation = new AlphaAnimation(0.0f, 1.0f);
		// Each point blinks with its own 1 to 10 s period, so points flash out of step.
		livePointAnimation.setDuration(1000*random1to10());
		livePointAnimation.setRepeatCount(Animation.INFINITE);
		RLayout.setAnimation(livePointAnimation);
		
		//Add the click listener to the point
		point.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				displayFriend(myfriend);
			}

		});
		return RLayout;

	}
	
	/**
	 * Returns 1 to 10 inclusive, never 0.
	 */
	private int random1to10()
	{
		return new Random().nextInt(10)+1;
	}
	

	public void displayFriend(Myfriend myfriend) {

		//display information about the point on a popup					
		
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("myfriend", myfriend);
		DialogFragment resultFragment=new ResultFragment();
		resultFragment.setArguments(bundle);
		resultFragment.show(getSupportFragmentManager(),"RESULT");
		
		
		// Shows the interstitial on the 1st, 4th, 7th… point opened (counter 0, 3, 6 leave
		// remainder 0).
		int numberAds=adsCounter%adsNumber;
		if(numberAds==0)
		{
			MainActivity.adsNetwork.showFullInterstitial();
		}
		adsCounter++;
		
	}
	
	private void playSound(int sound)
	{
		// Creates a separate player for each call, so sounds can overlap; each is released when done.
		MediaPlayer player=MediaPlayer.create(context, sound);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
