/*
 * Hands out players by integer type: type 2 gives one shared, lazily created TtsAudioPlayer, type
 * 1 one shared MediaReadPlayer, and any other value a new PseudoPlayer on every call.
 * releasePlayers drops both cached instances, so the next request builds fresh ones.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.player.api.PlayerInterface;

public class PlayerFactory {
    private static TtsAudioPlayer cachedTtsPlayer;
    private static MediaReadPlayer cachedMediaPlayer;

    public static PlayerInterface createPlayer(int type) {
        PlayerInterface player;
        if (type == 2) {
            if (cachedTtsPlayer == null) {
                cachedTtsPlayer = new TtsAudioPlayer();
            }
            player = cachedTtsPlayer;
        } else if (type == 1) {
            if (cachedMediaPlayer == null) {
                cachedMediaPlayer = new MediaReadPlayer();
            }
            player = cachedMediaPlayer;
        } else {
            player = new PseudoPlayer();
        }

        return player;
    }

    public static void releasePlayers() {
        cachedTtsPlayer = null;
        cachedMediaPlayer = null;
    }
}
