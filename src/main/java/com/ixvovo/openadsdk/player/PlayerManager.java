/*
 * A single shared instance whose looping flag, false until set, is copied into each InsightPlayer
 * at creation. InsightPlayer.setLooping can still change it per player.
 */
package com.ixvovo.openadsdk.player;

import com.ixvovo.openadsdk.player.core.InsightPlayer;

/**
 * Makes the players; setLooping applies to those made afterwards.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private boolean looping;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public InsightPlayer createPlayer() {
        InsightPlayer player = new InsightPlayer();
        player.setLooping(looping);
        return player;
    }
}
