/*
 * Drives PiSoundActivity through Robolectric. Each test starts from a freshly set-up activity,
 * acts on its views (the main image button, the sound spinner, the volume seek bar, the appC
 * button) and checks the result through shadows. Playback is checked by reading the activity's
 * SoundPool fields soundPl and soundPlInf by reflection, then reading the shadow's record of plays
 * started from resources. The private helpers at the end all work on the activity field set before
 * each test.
 */
package pkg.PiSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import jp.adlantis.android.AdlantisView;
import jp.co.cayto.appc.sdk.android.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PiSoundActivityTest {
    private ActivityController<PiSoundActivity> controller;
    private PiSoundActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through create, start, resume and making it visible, so views
        // and pools exist before any test body runs.
        controller = Robolectric.buildActivity(PiSoundActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void mainScreenShowsSoundsVolumeAndAd() {
        // The names must match the spinner's item order; the default locale gives the English
        // strings.
        assertSoundNames("Bleep", "Secret sound", "Buzzer sound", "Gun sound", "Wao sound");
        assertEquals("Volume:7", ((TextView) activity.findViewById(R.id.txtVolume)).getText().toString());
        LinearLayout ad = activity.findViewById(R.id.lnlMainAd);
        assertTrue(ad.getChildAt(0) instanceof AdlantisView);
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void mainScreenShowsJapaneseSoundNamesUnderJapan() {
        // The ja-rJP qualifier makes Robolectric load the Japanese resources, so the same five
        // positions must give the Japanese names.
        assertSoundNames("ピー音", "ナイショ音", "ブザー音", "銃声音", "ワーオ！");
    }

    @Test
    public void holdingLoopingSoundPlaysThenPausesAndResumes() {
        touch(MotionEvent.ACTION_DOWN);
        assertImage(R.drawable.btnpushed);
        // With the default position 0, a press plays snd_pi from the looping pool with loop -1,
        // which repeats until stopped.
        assertLoops(pool("soundPlInf"), R.raw.snd_pi, -1);
        touch(MotionEvent.ACTION_UP);
        assertImage(R.drawable.btnpush);
        touch(MotionEvent.ACTION_DOWN);
        // Still exactly one recorded playback after the second press, so the second press must not
        // start a new play of snd_pi.
        assertLoops(pool("soundPlInf"), R.raw.snd_pi, -1);
    }

    @Test
    public void spinnerChoiceIsWhatPlays() {
        // Position 2 gives snd_boo, which ends up in soundPl with loop 0, a single play.
        select(2);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertLoops(pool("soundPl"), R.raw.snd_boo, 0);

        // Position 1 gives snd_chome, which goes to the looping pool instead, so the pool used
        // depends on the chosen sound.
        select(1);
        touch(MotionEvent.ACTION_DOWN);
        assertLoops(pool("soundPlInf"), R.raw.snd_chome, -1);
    }

    @Test
    public void seekBarSetsMusicVolume() {
        ((SeekBar) activity.findViewById(R.id.skbVolume)).setProgress(10);
        // Robolectric's AudioManager keeps the volume the activity set, so it can be read back
        // here.
        AudioManager am = (AudioManager) activity.getSystemService(PiSoundActivity.AUDIO_SERVICE);
        assertEquals(10, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume:10", ((TextView) activity.findViewById(R.id.txtVolume)).getText().toString());
    }

    @Test
    public void appCButtonOpensRecommendedList() {
        activity.findViewById(R.id.btnAppC).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pr_list", started.getStringExtra("type"));
    }

    @Test
    public void comingBackReloadsSoundsIntoNewPools() {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // This call sequence runs the activity's callbacks for leaving and coming back to the
        // screen. After it, a press must still find exactly one snd_pi play with loop -1 in
        // whatever pool the field then holds.
        controller.stop().restart().start();
        touch(MotionEvent.ACTION_DOWN);
        assertLoops(pool("soundPlInf"), R.raw.snd_pi, -1);
    }

    private void assertSoundNames(String... names) {
        Spinner spinner = activity.findViewById(R.id.spnMain);
        assertEquals(names.length, spinner.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], spinner.getItemAtPosition(i));
        }
    }

    private void select(int position) {
        ((Spinner) activity.findViewById(R.id.spnMain)).setSelection(position);
        // Selection callbacks are posted to the main looper, so idling it delivers them before the
        // next touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action) {
        // The event has zero times and coordinates; dispatching it straight to the button runs its
        // touch handling without any layout pass.
        activity.findViewById(R.id.imgBtnMain).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void assertImage(int resId) {
        ImageView button = activity.findViewById(R.id.imgBtnMain);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the check is on
        // which image is showing.
        assertEquals(resId, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private SoundPool pool(String field) {
        // The field is looked up by name at run time, so renaming it in the activity breaks these
        // tests only when they run.
        return ReflectionHelpers.getField(activity, field);
    }

    /** The pool has played the sound exactly once, with this loop value. */
    private static void assertLoops(SoundPool pool, int resId, int loop) {
        List<Playback> playbacks = shadowOf(pool).getResourcePlaybacks(resId);
        assertEquals(1, playbacks.size());
        assertEquals(loop, playbacks.get(0).loop);
    }
}
