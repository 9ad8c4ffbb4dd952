/*
 * Plays one of five bundled sounds while a large image button is pressed, with a spinner choosing
 * the sound and a seek bar setting the music stream volume. Sounds flagged as looping go to a
 * one-stream pool and play only while held: they pause on release and resume on the next press.
 * The rest go to a five-stream pool and play once per press. SoundHnd holds each sound's resource
 * and pool ID, startedFlag and streamID track the looping stream, and the pools are released in
 * onStop and rebuilt and reloaded in onStart.
 */
package pkg.PiSound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.utils.AdlantisUtils;
import jp.co.cayto.appc.sdk.android.WebViewActivity;

public class PiSoundActivity extends Activity {
    private int soundNum=5;
    /**
     * Pool for one-shot sounds; up to soundNum of them may overlap.
     */
    private SoundPool soundPl = new SoundPool(soundNum, AudioManager.STREAM_MUSIC, 0);
    /**
     * Single-stream pool for looping sounds, so only one loops at a time and its stream can be
     * paused and resumed.
     */
    private SoundPool soundPlInf = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    private Context cnt;
    private SoundHandler SoundHnd[] = new SoundHandler[soundNum];
    /**
     * Stream returned by the last play call; pause and resume apply it to the looping pool.
     */
    private int streamID;
    private LinearLayout lnLayout;
    private ImageView imgviewBtn;
    /**
     * True once the looping stream has been started, so a later press resumes it instead of
     * starting a second one.
     */
    private boolean startedFlag;
    /**
     * Index into SoundHnd, which matches the spinner position because names are added in array
     * order.
     */
    private int selSound;
    private Spinner spnSound;
	private TextView txtVolume;
	private SeekBar skbVolume;
	private AudioManager am;
    private static final int WrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int FillParent = ViewGroup.LayoutParams.FILL_PARENT;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        lnLayout = (LinearLayout) findViewById(R.id.lnlMain);
        imgviewBtn = (ImageView) findViewById(R.id.imgBtnMain);
        spnSound = (Spinner) findViewById(R.id.spnMain);
        cnt = this;
        
        SoundHnd[0] = new SoundHandler(R.raw.snd_pi, true, "ピー音", "Bleep");
        SoundHnd[1] = new SoundHandler(R.raw.snd_chome, true, "ナイショ音", "Secret sound");
        SoundHnd[2] = new SoundHandler(R.raw.snd_boo, false, "ブザー音", "Buzzer sound");
        SoundHnd[3] = new SoundHandler(R.raw.snd_ju, false, "銃声音", "Gun sound");
        SoundHnd[4] = new SoundHandler(R.raw.snd_wao, false, "ワーオ！", "Wao sound");
        
        LoadingSound(SoundHnd);
        
        startedFlag=false;
        selSound=0;
        imgviewBtn.setImageResource(R.drawable.btnpush);
        imgviewBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgviewBtn.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    		public boolean onTouch(View v, MotionEvent event){
    	    	if(event.getAction()==MotionEvent.ACTION_DOWN){
    	    		imgviewBtn.setImageResource(R.drawable.btnpushed);
    	    		//音を流して
    	    		if(SoundHnd[selSound].infinityFlag){
        	    		if(!startedFlag){
        	    			// Loop count -1 repeats until the stream is paused or its pool
        	    			// released.
        	    			streamID =soundPlInf.play(SoundHnd[selSound].soundId, 1.0f, 1.0f, 0, -1, 1.0f);
            	    		startedFlag = true;
        	    		}else{
        	    			soundPlInf.resume(streamID);
        	    		}
    	    		}else{
    	    			// Loop count 0 plays once, and release does not stop it, so the sound
    	    			// plays to its end unless the pool is released.
    	    			streamID=soundPl.play(SoundHnd[selSound].soundId, 1.0f, 1.0f, 0, 0, 1.0f);
	    	    		startedFlag = true;
    	    		}
    	    	}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
    	    		//音を止めて
    	    		imgviewBtn.setImageResource(R.drawable.btnpush);
    	    		// Pausing keeps the stream, so the next press resumes from where it stopped.
    	    		if(SoundHnd[selSound].infinityFlag && startedFlag){
    	    			soundPlInf.pause(streamID);
    	    		}
    	    	}
    	    	// Consuming the down event is needed to receive the matching up or cancel.
    	    	return true;
    		}
        });
        
        //spinnerを設定
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        		android.R.layout.simple_spinner_item);
        // Only an exact Japanese-language, Japan-country locale gets the Japanese names; any
        // other, including Japanese without a country, gets English.
        if(Locale.JAPAN.equals(Locale.getDefault())){
            for(int i=0; i<soundNum; i++){
            	adapter.add(SoundHnd[i].sndNameJ);
            }
        }else{
            for(int i=0; i<soundNum; i++){
            	adapter.add(SoundHnd[i].sndNameE);
            }        	
        }
        spnSound.setAdapter(adapter);
        spnSound.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				//選択されたspnnerのIDを取得
				selSound = spnSound.getSelectedItemPosition();
				if(SoundHnd[selSound].infinityFlag){
					// The looping pool is rebuilt with just the chosen sound, so any looping
					// stream is dropped, and startedFlag is cleared so the next press starts the
					// sound rather than resuming it.
					soundPlInf.release();
					soundPlInf = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
					SoundHnd[selSound].soundId=soundPlInf.load(cnt, SoundHnd[selSound].resource, 1);
		        	startedFlag=false;
		        	try {
						// load returns before the sample is decoded; this pause on the UI thread
						// gives it time before the next press plays it.
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
        	
        });
        //Volume
    	am = (AudioManager) getSystemService(AUDIO_SERVICE);
    	// Starts the music stream at index 7 on each creation, whatever the user had set before.
    	am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    	int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    	int nowVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
    	txtVolume = (TextView) findViewById(R.id.txtVolume);
    	txtVolume.setText("Volume:" + nowVolume);
    	skbVolume = (SeekBar) findViewById(R.id.skbVolume);
    	// The bar spans the stream's own index range, so progress is used directly as the volume
    	// index: with a max of 15 and the bar at 10, index 10 is set and "Volume:10" is shown.
    	skbVolume.setMax(maxVolume);
    	skbVolume.setProgress(nowVolume);
    	skbVolume.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            	am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            	txtVolume.setText("Volume:" + progress);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    	Button btnAppC = (Button) findViewById(R.id.btnAppC);
    	btnAppC.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(cnt, WebViewActivity.class);
                    intent.putExtra("type","pr_list");
                    cnt.startActivity(intent);
                }
        });
    	//add AD
    	LinearLayout lnlAd = (LinearLayout) findViewById(R.id.lnlMainAd);
    	AdlantisView adView = new AdlantisView(this);
    	adView.setGapPublisherID("YOUR_PUBLISHER_ID");
    	// The ad view fills the width and uses the height the ad library computes for this device.
    	lnlAd.addView(adView,new LinearLayout.LayoutParams(FillParent,AdlantisUtils.adHeightPixels(this)));
    	// Hardware volume keys then adjust the same music stream the seek bar controls.
    	this.setVolumeControlStream( AudioManager.STREAM_MUSIC );
    }
    @Override
    public void onStop(){
    	super.onStop();
		// Releasing both pools stops any sound and frees the samples; onStart builds new ones.
		soundPl.release();
		soundPlInf.release();
    }
    @Override
    public void onStart(){
    	super.onStart();
    	// onStart also runs right after onCreate, so sounds are loaded again into new pools at
    	// first launch too. The pools being replaced are released first.
    	selSound = spnSound.getSelectedItemPosition();
    	soundPl.release();
    	soundPlInf.release();
    	soundPl = new SoundPool(soundNum, AudioManager.STREAM_MUSIC, 0);
    	soundPlInf = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    	// New pools hold no stream, so the next looping press must start playing instead of
    	// resuming.
    	startedFlag=false;
        LoadingSound(SoundHnd);
    }
    /**
     * Loads each sound into the pool its flag picks and stores the returned ID in its handler,
     * which the touch listener then passes to play.
     */
    private void LoadingSound(SoundHandler[] SndHnd){
        for(int i = 0; i < SndHnd.length; i++){
        	if(!SndHnd[i].infinityFlag){
        		SndHnd[i].soundId = soundPl.load(cnt, SndHnd[i].resource, 1);
        	}else{
        		SndHnd[i].soundId = soundPlInf.load(cnt, SndHnd[i].resource, 1);
        	}
        }
    }
}
