/*
 * Plays six bundled raw video titles in a VideoView, with banner and interstitial ads and share
 * and exit actions. onCreate sets up the ads and the list, then calls playAll(1), which loads one
 * title and, when it completes, calls itself with the next number kept in nomorJudul2, cycling
 * from 1 to 6 and back to 1. Tapping a list row goes through playTitle: row 0 restarts that chain,
 * and rows 1 to 6 play one title on a loop. Every third tap shows the interstitial if it has
 * loaded, and the back key opens a dialog that offers share or exit.
 */
package com.belredor.secretlovesong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	private VideoView myVideoView1;
    /**
     * Position passed to seekTo when a title is prepared: 0 starts playback, and any other value
     * seeks there and pauses.
     */
    private int positionVideo = 0;
    private MediaController mediaControls1;
    private AdView mAdView, mAdView2, mAdView3;
    private TextView tvCLicked, tv_message;
	private Button tv_share;
	private int widthLayar;
	private String judulSaxo, judulSaxo2;
	/**
	 * nomorJudul is the selected row or title, nomorJudul2 is the title playAll moves to next, and
	 * cacahKlik counts list taps from 0 to 3 before it resets.
	 */
	private int nomorJudul2, nomorJudul, cacahKlik;
	private InterstitialAd mInterstitialAd;
    private Handler handler = new Handler();
    float posisiX = 0;
    private Animation animSlide;
    /**
     * True after a list tap and false after the back key; onAdClosed reads it to decide whether to
     * open the exit dialog.
     */
    private boolean listClick;
    
    private LinearLayout layoutInduk;
	private static int previousSelectedPosition = -1;
    
	private Drawable[] backgrounds = new Drawable[3];
	ListView lv;

	/**
	 * Index 0 maps to the play-all chain, and indexes 1 to 6 match the cases of the switches in
	 * playTitle and playAll.
	 */
	String[] values = new String[] { "Play All","1. Remix", "2. Violin", 
            "3. Piano", "4. Electric guitar", "5. Flute", "6. fingerstyle"
            };
	
	int  timeInterval = 2000 ;
	ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
	ArrayList<Integer> color  = new ArrayList<Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display awake while the activity's window is shown, so long playback does not
        // turn the screen off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        nomorJudul = 0;

//-------------------------Pasang iklan interstitial -------------------------//
        
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");      
        // A freshly built InterstitialAd has not loaded yet, so this starts the first load.
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }    
        // After every close a new ad is requested at once, so the next third tap can show one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
                // The exit dialog opens here only when listClick is false, which the back key
                // sets.
                if(listClick == false) {  //dari tombol back
                	showDialogFinish();
                }
            } //onAdClosed
        });  //setAdlistener

//-------------------------Akhir iklan interstitial -------------------------//  
        
//-------------------------Pasang Banner Bottom -------------------------//
        
        mAdView = findViewById(R.id.ad_view);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);     
        
//-------------------------Akhir Pasang iklan banner bottom ------------------------	
        
        tv_message = findViewById(R.id.tv_message);
        
    	myVideoView1 = findViewById(R.id.video_view1);
    	nomorJudul = 1;
    	// Starts the continuous chain from title 1 as soon as the screen opens, before the list
    	// exists.
    	playAll(nomorJudul);
        tv_message.setText("Title : Secret love song - Remix");
	    
	    // Find the ListView resource.     
        lv = findViewById(R.id.listView1);      
           
        // This is a simple adapter that accepts as parameter
        // Context
        // The row layout that is used during the row creation
        // The View id used to show the data
        // Data list
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
                R.layout.list_row,
                R.id.textView1,
                values
                );  
        lv.setAdapter(aa) ;     
        //pasang listener
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);    
        //default nilai posisi array 
        lv.setItemChecked(0, true);
        lv.setOnItemClickListener(this);

        lv.setDivider(null);
        tv_share = findViewById(R.id.tv_share);
        cacahKlik = 0;

    } //onCreate
    
	
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lv.setItemChecked(position, true);  //agar tetep nilai posisi array ter-klik
        // Stores the row in the field; playTitle also receives it as a parameter with the same
        // name.
        nomorJudul = position;
        playTitle(nomorJudul);
        listClick = true;
        // Example: taps 1 and 2 only count; on tap 3 the ad shows if loaded, and the counter goes
        // back to 0 either way, so an ad that was not ready is skipped until tap 6.
        cacahKlik++;
        if (mInterstitialAd.isLoaded() && cacahKlik == 3) {
        	mInterstitialAd.show();       
        }  //if 	
        if(cacahKlik >= 3) {
        	cacahKlik = 0;
        } //if
    	    	
    } //onItemClick()
    
    
    /**
     * Converts density-independent pixels to pixels with the screen's display metrics, and the
     * cast drops the fraction: at density 1.5, 15 dp gives 22.5, returned as 22.
     */
    public static int getPixelsFromDPs(Activity activity, int dps){
    	Resources r = activity.getResources();
    	return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    } //getPixelFromDPs
    
    

    /**
     * Takes a View so a layout onClick attribute can call it; it sends the store link as plain
     * text through a chooser.
     */
    public void share(View view) {
    	
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
		.putExtra(
				Intent.EXTRA_TEXT,
		"https://play.google.com/store/apps/details?id=com.example.secretlovesong"		
				);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share SECRET LOVE SONG MP3"));
				
	} //share
    
    public void otherApps(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needs an app that handles market: links. With none installed, a message says so.
        intent.setData(Uri.parse("market://search?q=com.example"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
        }
    }  //otherApps
    
    
    /**
     * Each AdRequest starts a new load into the same InterstitialAd object.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }  //requestNewInterstitial
	
    //----------------Bagian video---------------
    
    public void playTitle(int nomorJudul) {

    	// Row 0 means play all, so the field is set to 1 and the chain starts from the first title
    	// instead of playing one.
    	if(nomorJudul == 0) {
    		this.nomorJudul = 1;
    	    playAll(this.nomorJudul); //play all
    	    return;
    	} //if
 
    	// Created once and reused by every later call to playTitle and playAll.
    	if(mediaControls1==null) {
    		mediaControls1 = new MediaController(MainActivity.this);
    	} //if
    	
        try {
 
            // set the media controller in the VideoView
        	mediaControls1.setAnchorView(myVideoView1);   
        	myVideoView1.setMediaController(mediaControls1);
        	
            // Numbers outside 1 to 6 match no case, so the current video and title text stay
            // unchanged.
            switch (nomorJudul) {
            case 1: myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.remix));
                    tv_message.setText("Title : Secret love song - Remix");
                    break;
            case 2: myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.violin));
                    tv_message.setText("Title : Secret love song - Violin");
                    break;
            case 3: myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.piano));
                    tv_message.setText("Title : Secret love song - Piano");
                    break;
            case 4: myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.electric_guitar));
                    tv_message.setText("Title : Secret love song - Electric guitar");
                    break;
            case 5: myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.flute));
                    tv_message.setText("Title : Secret love song - Flute");
                    break;
            case 6: myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fingerstyle));
                    tv_message.setText("Title : Secret love song - Fingerstyle");
                    break;
            } //switch
            
        } catch (Exception e) {
        }
        myVideoView1.requestFocus();
        // This listener replaces the one playAll set, so a single title no longer moves on to the
        // next.
        myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Play the video in a loop
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping makes the player repeat the title instead of completing, so it plays
                // until another row is chosen.
                mp.setLooping(true);
                myVideoView1.seekTo(positionVideo);
                if (positionVideo == 0) {
                	myVideoView1.start();
                } else {
                	myVideoView1.pause();
                } //if                
            }  //play the video            
        }); //setOnPreparedListener
        
	
    } //playTitle
    
    /**
     * Unlike playTitle, it does not treat 0 as a special case; callers pass 1 to 6.
     */
    public void playAll(int nomorJudul) {
    	
 
    	if(mediaControls1==null) {
    		mediaControls1 = new MediaController(MainActivity.this);
    	} //if
    	
        try {
 
            // set the media controller in the VideoView
        	mediaControls1.setAnchorView(myVideoView1);   
        	myVideoView1.setMediaController(mediaControls1);
        	
            switch (nomorJudul) {
            // Each case records the follower before the video loads: 1 gives 2, and so on, until 6
            // gives 1, so the chain wraps around.
            case 1: nomorJudul2 = 2;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.remix));
                    tv_message.setText("Title : Secret love song - Remix");
                    break;
            case 2: nomorJudul2 = 3;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.violin));
                    tv_message.setText("Title : Secret love song - Violin");
                    break;
            case 3: nomorJudul2 = 4;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.piano));
                    tv_message.setText("Title : Secret love song - Piano");
                    break;
            case 4: nomorJudul2 = 5;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.electric_guitar));
                    tv_message.setText("Title : Secret love song - Electric guitar");
                    break;
            case 5: nomorJudul2 = 6;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.flute));
                    tv_message.setText("Title : Secret love song - Flute");
                    break;
            case 6: nomorJudul2 = 1;
                    myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fingerstyle));
                    tv_message.setText("Title : Secret love song - Fingerstyle");
                    break;
            } //switch
            
        } catch (Exception e) {
        }
        myVideoView1.requestFocus();
        // No looping is set here, so the player reaches completion and the listener below moves to
        // the next title.
        myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Play the video, then continue with the next title
            @Override
			public void onPrepared(MediaPlayer mp) {
               	myVideoView1.seekTo(positionVideo); 
                if (positionVideo == 0) {
                	myVideoView1.start();

                } else {

                	myVideoView1.pause();

                } //if 
                // Registered on the prepared player, so it belongs to this title only; example:
                // after title 6 ends, playAll(1) runs because nomorJudul2 was set to 1.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                  		playAll(nomorJudul2);
                    }
                });               
            }  //play the video            
        }); //setOnPreparedListener
        
	
    } //playAll

	
	 @Override
	public void onPause() {
	  // The banner is paused before the activity itself pauses, and it resumes only after
	  // super.onResume.
	  if (mAdView != null) {
	    mAdView.pause();
	  }
	  super.onPause();
	}
	
	  @Override
	public void onResume() {
	  super.onResume();
	  if (mAdView != null) {
	    mAdView.resume();
	  }
	}
	
	   @Override
	public void onDestroy() {
	  // Frees the banner's resources before the activity is torn down.
	  if (mAdView != null) {
	    mAdView.destroy();
	  }
	  super.onDestroy();
	}
   
  
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)  {
	   // Returning true consumes the back key, so the activity does not close on its own; only the
	   // dialog's EXIT button finishes it.
	   if ((keyCode == KeyEvent.KEYCODE_BACK))  {
		   // Cleared so that an interstitial closed after this point opens the exit dialog again.
		   listClick = false;
		   showDialogFinish();
		   return true;
	   } //if
       return super.onKeyDown(keyCode, event);

   } //onKeyDown
   
   private void showDialogFinish() {
   AlertDialog.Builder builder = new AlertDialog.Builder(this,
           R.style.AlertDialogStyle);
   builder.setTitle("SECRET LOVE SONG MP3");
   builder.setMessage("Do you want to EXIT or SHARE ?");

   // Back or a touch outside the dialog dismisses it without sharing or exiting.
   builder.setCancelable(true);
   builder.setPositiveButton("SHARE",
           new DialogInterface.OnClickListener() {

               @Override
               public void onClick(DialogInterface dialog,
                       int which) {
                   // The dialog is closed before the share chooser opens, so it is not left on
                   // screen behind it.
                   dialog.cancel();
                   share2();
               }
           });

   builder.setNegativeButton("EXIT",
           new DialogInterface.OnClickListener() {

               @Override
               public void onClick(DialogInterface dialog,
                       int which) {
                   // Finishes this activity, which onDestroy follows, releasing the banner.
                   finish();
               }

		
           });

   AlertDialog alert = builder.create();
   alert.show();

	   } //showDialogFinish
   
   /**
    * Builds the same share intent as share, but needs no View, so the dialog's listener can call
    * it.
    */
   private void share2() {

   	Intent sendIntent = new Intent();
   	sendIntent.setAction(Intent.ACTION_SEND);
   	sendIntent
   			.putExtra(
   					Intent.EXTRA_TEXT,
   			"https://play.google.com/store/apps/details?id=com.example.secretlovesong"
   					);
   	sendIntent.setType("text/plain");
   	startActivity(Intent.createChooser(sendIntent, "Share SECRET LOVE SONG MP3"));
   	
   } //share2
	

}
