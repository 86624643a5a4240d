/*
 * Forwards playback calls to an InsightPlayer that may be set, cleared and replaced at any time,
 * and gives that player the view's TextureView as its output surface. Listeners set on the view
 * are kept in fields, so a player set later still receives them. The Surface is created when the
 * texture becomes available, handed to the current player, and withdrawn and released when the
 * texture is destroyed. A player set in between gets the existing surface at once.
 */
package com.ixvovo.openadsdk.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.ixvovo.openadsdk.player.core.InsightPlayer;

/**
 * Shows the video of its InsightPlayer on a TextureView. Every call is safe without a player.
 */
public class InsightPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private InsightPlayer player;
    /**
     * Surface over the TextureView's texture. It is null before onSurfaceTextureAvailable and
     * after onSurfaceTextureDestroyed.
     */
    private Surface surface;
    /**
     * Both listeners are kept even without a player, so that setInsightPlayer can hand them to the
     * next one.
     */
    private InsightPlayer.StateListener stateListener;
    private InsightPlayer.PositionListener positionListener;

    public InsightPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Releases the player set before.
     */
    public void setInsightPlayer(InsightPlayer player) {
        // The old player is released and dropped before the new one is stored, so the view never
        // holds two players.
        release();
        this.player = player;
        // Listeners set earlier, including null ones, are applied to the new player.
        player.setStateListener(stateListener);
        player.setPositionListener(positionListener);
        // When the texture already exists, the new player draws onto it now. Otherwise
        // onSurfaceTextureAvailable hands the surface over later.
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    public void setOnVideoStateChangeListener(InsightPlayer.StateListener listener) {
        this.stateListener = listener;
        if (player != null) {
            player.setStateListener(listener);
        }
    }

    public void setOnVideoPositionListener(InsightPlayer.PositionListener listener) {
        this.positionListener = listener;
        if (player != null) {
            player.setPositionListener(listener);
        }
    }

    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSource(url);
        }
    }

    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // After this, every forwarding method does nothing until a new player is set.
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * The templates' videos play once.
     */
    public boolean getLooping() {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is kept even without a player, so setInsightPlayer can pass it on later.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached first, so it stops using the surface before the surface is
        // released.
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
