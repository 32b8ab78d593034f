package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.player.api.PlayerInterface;

/**
 * Types 1 and 2 return one cached player each. Any other type gets a fresh PseudoPlayer every
 * call.
 */
public class PlayerFactory {
    private static TtsAudioPlayer cachedPlayer2;
    private static MediaReadPlayer cachedPlayer1;

    public static PlayerInterface createPlayer(int type) {
        PlayerInterface player;
        if (type == 2) {
            if (cachedPlayer2 == null) {
                cachedPlayer2 = new TtsAudioPlayer();
            }
            player = cachedPlayer2;
        } else if (type == 1) {
            if (cachedPlayer1 == null) {
                cachedPlayer1 = new MediaReadPlayer();
            }
            player = cachedPlayer1;
        } else {
            player = new PseudoPlayer();
        }

        return player;
    }

    /**
     * Only drops the cached references, so the next createPlayer builds new instances.
     */
    public static void releasePlayers() {
        cachedPlayer2 = null;
        cachedPlayer1 = null;
    }
}
