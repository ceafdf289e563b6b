package cn.velvolio.search.core.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.velvolio.search.R;

import java.io.IOException;

/**
 * 扫描成功时声音与震动的设置
 * @ClassName CaptureSettings
 */
public final class CaptureSettings {
	
	private static final String TAG = CaptureSettings.class.getSimpleName();

	/**
	 * playBeep表示播放声音，vibrate表示震动
	 */
	private boolean playBeep;
	private boolean vibrate;

	private final Activity activity;
	
	public CaptureSettings(Activity activity) {
		this.activity = activity;
		// Must be null before updatePrefs runs, because that method creates the player only
		// when none exists yet.
		mediaPlayer = null;
		updatePrefs();
	}

	private static MediaPlayer createBeepPlayer(Context context) {
		MediaPlayer result = new MediaPlayer();
		// Plays on the music stream, matching setVolumeControlStream in updatePrefs, so the
		// volume keys change the beep volume.
		result.setAudioStreamType(AudioManager.STREAM_MUSIC);
		result.setOnCompletionListener(new BeepCompletionListener());
		// 播放一个声音文件
		final AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
		try {
			result.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			file.close();
			// Sets the player to 10% of the current music stream volume on both channels.
			result.setVolume(0.1f, 0.1f);
			result.prepare();
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			// Returns null when the sound cannot be loaded, and playBeepAndVibrate then skips the
			// sound.
			result = null;
		}
		return result;
	}

	private static boolean shouldPlayBeep(SharedPreferences sharedPrefs,
			Context activity) {
		// Defaults to false, so there is no beep until the user turns it on.
		boolean shouldPlayBeep = sharedPrefs.getBoolean("preferences_play_beep", false);
		// 铃声模式不是正常模式时不播放声音
		if (shouldPlayBeep) {
			AudioManager audioService = (AudioManager) activity
					.getSystemService(Context.AUDIO_SERVICE);
			// Silent and vibrate ringer modes turn the beep off even when the preference is on.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				shouldPlayBeep = false;
			}
		}
		return shouldPlayBeep;
	}

	/**
	 * Writes the preference synchronously. The playBeep field keeps its old value until
	 * readPreferences, updatePrefs or saveSettings runs.
	 */
	public void setSoundEnabled(boolean playBeep) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(activity).edit();
		editor.putBoolean("preferences_play_beep", playBeep);
		editor.commit();
	}

	public boolean isSoundEnabled() {
		return PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("preferences_play_beep", false);
	}

	public void setVibrateEnabled(boolean vibrate) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(activity).edit();
		editor.putBoolean("preferences_vibrate", vibrate);
		editor.commit();
	}

	public boolean isVibrateEnabled() {
		return PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("preferences_vibrate", false);
	}

	/**
	 * Unlike updatePrefs, this skips the ringer-mode check and creates no player.
	 */
	public void readPreferences() {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		playBeep = sharedPrefs.getBoolean("preferences_play_beep", false);
		vibrate = sharedPrefs.getBoolean("preferences_vibrate", false);
	}

	/**
	 * The mediaPlayer that plays the beep of a successful scan event.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * 根据偏好设置更新声音和震动的设置，需要播放声音时创建mediaPlayer
	 */
	public void updatePrefs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		playBeep = shouldPlayBeep(prefs, activity);
		vibrate = prefs.getBoolean("preferences_vibrate", false);

		// The player is built once and kept. Turning the beep off later only clears playBeep, and
		// the existing player is not released.
		if (playBeep && mediaPlayer == null) {
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = createBeepPlayer(activity);
		}
	}

	/**
	 * Brings the fields in line with the preferences just written.
	 */
	public void saveSettings() {
		updatePrefs();
	}

	public void playBeepAndVibrate() {
		// Both checks are needed because the player can be null after a load failure.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(vibrateDuration);
		}
	}
	
	/** 
	 * 震动时长（毫秒）
	 */
	private static final long vibrateDuration = 200L;

}
