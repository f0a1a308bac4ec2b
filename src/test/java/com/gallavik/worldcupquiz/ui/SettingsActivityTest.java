/*
 * Checks under Robolectric that SettingsActivity highlights the stored choice in each row and
 * writes a tapped choice through Perference. It also checks that the sound preference controls
 * QuizService's looping game music. The first test starts the service from the intent MainActivity
 * sends, then toggles the sound row twice and watches the player. The last builds services
 * directly to check creation with sound off and release on destroy.
 */
package com.gallavik.worldcupquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.QuizService;
import com.gallavik.worldcupquiz.util.Perference;
import com.gallavik.worldcupquiz.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void freshInstall() throws Exception {
		Preferences.forget();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void soundItemPausesAndResumesTheRunningMusic() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The service is built from the intent MainActivity started while being set up, so its
		// music begins as it would on launch.
		QuizService service = Robolectric.buildService(QuizService.class,
				shadowOf(main).getNextStartedService()).create().get();
		// With preferences cleared, sound is on, so the music is already playing and looping once
		// the service is created.
		assertTrue(service.gameMusicPlayer.isPlaying());
		assertTrue(service.gameMusicPlayer.isLooping());
		main.findViewById(R.id.OptionsButton).performClick();
		Activity settings = Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();

		settings.findViewById(R.id.setting_music).performClick();
		// Idling runs anything the click posted before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.gameMusicPlayer.isPlaying());
		assertFalse(Perference.isSoundEnabled(app));
		assertHighlighted(settings, R.id.setting_music_no, R.id.setting_music_yes);

		settings.findViewById(R.id.setting_music).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.gameMusicPlayer.isPlaying());
		assertTrue(service.gameMusicPlayer.isLooping());
		assertTrue(Perference.isSoundEnabled(app));
		assertHighlighted(settings, R.id.setting_music_yes, R.id.setting_music_no);
	}

	@Test
	public void opensOnSavedChoicesAndSavesTappedOnes() {
		// As the highlight checks show, level 0 selects the easy label and one-play level 1 the
		// normal one.
		Perference.setLevel(app, 0);
		Perference.setOnePlayLevel(app, 1);
		Perference.enableSound(app, false);
		// Built without an intent, the activity can only show what the preferences hold.
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertHighlighted(settings, R.id.setting_level_easy, R.id.setting_level_normal, R.id.setting_level_hard);
		assertHighlighted(settings, R.id.setting_oneplaytime_normal, R.id.setting_oneplaytime_easy,
				R.id.setting_oneplaytime_hard);
		assertHighlighted(settings, R.id.setting_music_no, R.id.setting_music_yes);

		settings.findViewById(R.id.setting_level_hard).performClick();
		assertEquals(2, Perference.getLevel(app));
		assertHighlighted(settings, R.id.setting_level_hard, R.id.setting_level_easy, R.id.setting_level_normal);
		settings.findViewById(R.id.setting_oneplaytime_easy).performClick();
		// Choosing a one-play time leaves the level at 2, so the two choices are stored apart.
		assertEquals(0, Perference.getOnePlayLevel(app));
		assertEquals(2, Perference.getLevel(app));
		assertHighlighted(settings, R.id.setting_oneplaytime_easy, R.id.setting_oneplaytime_normal,
				R.id.setting_oneplaytime_hard);

		settings.findViewById(R.id.setting_button).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void serviceCreatedWithSoundOffStaysSilentAndDestroyReleasesThePlayer() {
		Perference.enableSound(app, false);
		assertFalse(Robolectric.buildService(QuizService.class).create().get().gameMusicPlayer.isPlaying());

		Perference.enableSound(app, true);
		ServiceController<QuizService> playing = Robolectric.buildService(QuizService.class).create();
		assertTrue(playing.get().gameMusicPlayer.isPlaying());
		playing.destroy();
		// END is the shadow player's state after release(), so destroying the service releases its
		// player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing.get().gameMusicPlayer).getState());
	}

	/**
	 * The selected id must carry the selected colour and every other id the normal colour.
	 */
	private static void assertHighlighted(Activity settings, int selected, int... others) {
		int highlight = settings.getResources().getColor(R.color.setting_color_selected);
		int normal = settings.getResources().getColor(R.color.setting_color_normal);
		assertEquals(highlight, ((TextView) settings.findViewById(selected)).getCurrentTextColor());
		for (int other : others) {
			assertEquals(normal, ((TextView) settings.findViewById(other)).getCurrentTextColor());
		}
	}
}
