/*
 * Wraps one MediaPlayer in a PlayerState machine. prepare, start, pause and stop act only from the
 * states they accept, and MediaPlayer's listeners advance the state on prepare, completion and
 * error. Each change goes to one StateListener, and a main-looper handler reports the position
 * while the state is STARTED. The usual order is setDataSource, prepare, then start (or
 * setAutoStart beforehand), then release.
 */
package com.ixvovo.openadsdk.player.core;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ixvovo.openadsdk.log.AdLogger;

/**
 * Plays one video on MediaPlayer and reports its states and, while playing, its position (ms)
 * every 250 ms. Use it from the main thread.
 */
public class InsightPlayer {
    private static final String TAG = "InsightPlayer";
    private static final long POSITION_INTERVAL_MS = 250;

    public interface StateListener {
        void onStateChanged(InsightPlayer source, PlayerState newState);
    }

    public interface PositionListener {
        void onPosition(int positionMs);
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.IDLE;
    private boolean autoStart;
    private StateListener stateListener;
    private PositionListener positionListener;

    /**
     * Reposts itself every 250 ms only while STARTED. Once the state leaves STARTED, the next run
     * posts nothing, which ends the loop until start posts it again.
     */
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.STARTED) {
                if (positionListener != null) {
                    positionListener.onPosition(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    public InsightPlayer() {
        // With autoStart, PREPARED is reported first and start follows at once, so listeners see
        // PREPARED and then STARTED.
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(PlayerState.PREPARED);
            if (autoStart) {
                start();
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // The first frame is an event, not a state of its own: the playing state stays.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                notifyState(PlayerState.COVERED);
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // A looping player restarts by itself, so its state stays STARTED and its position
            // loop goes on.
            if (!mediaPlayer.isLooping()) {
                setState(PlayerState.COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            AdLogger.error(TAG, "error what = " + what + ", extra = " + extra);
            setState(PlayerState.ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setDataSource(String url) {
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            AdLogger.error(TAG, "setDataSource " + url + ": " + e);
            // A failed source moves to ERROR. prepare, start, pause and stop then all do nothing,
            // since none of them accepts ERROR.
            setState(PlayerState.ERROR);
        }
    }

    public void prepare() {
        // Acts only from IDLE, so a second prepare, or one after stop, is ignored. The result
        // arrives later through the prepared or error listener.
        if (state == PlayerState.IDLE) {
            setState(PlayerState.PREPARING);
            mediaPlayer.prepareAsync();
        }
    }

    public void start() {
        if (state == PlayerState.PREPARED || state == PlayerState.PAUSED || state == PlayerState.COMPLETED) {
            mediaPlayer.start();
            setState(PlayerState.STARTED);
            // From COMPLETED this plays again from the beginning, as MediaPlayer does. The
            // position loop begins on the next main-loop turn.
            handler.post(positionTask);
        }
    }

    public void pause() {
        if (state == PlayerState.STARTED) {
            mediaPlayer.pause();
            setState(PlayerState.PAUSED);
        }
    }

    public void stop() {
        if (state == PlayerState.STARTED || state == PlayerState.PAUSED || state == PlayerState.PREPARED
                || state == PlayerState.COMPLETED) {
            mediaPlayer.stop();
            setState(PlayerState.STOPPED);
        }
    }

    public void release() {
        // Removes the position task and both listeners before releasing, so no state or position
        // callback follows. The state field itself is left as it was.
        handler.removeCallbacks(positionTask);
        stateListener = null;
        positionListener = null;
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        return state == PlayerState.STARTED;
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    private void setState(PlayerState newState) {
        state = newState;
        notifyState(newState);
    }

    private void notifyState(PlayerState newState) {
        if (stateListener != null) {
            stateListener.onStateChanged(this, newState);
        }
    }
}
