/*
 * Rewinds a finished MediaPlayer to its start, so the same prepared player can play the beep again
 * on the next start call.
 */
package cn.velvolio.search.core.qrcode;

import android.media.MediaPlayer;

/**
 * 当MediaPlayer播放结束时，回到开头以便再次播放
 * @ClassName BeepCompletionListener
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
