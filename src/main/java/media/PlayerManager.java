/*
 * Keeps the main page's video players and releases them all in one call, emptying the list.
 */
package media;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Video players of the main page; released together when the main activity goes away.
 */
public final class PlayerManager {
    private static final String TAG = "PlayerManager";

    private static final PlayerManager INSTANCE = new PlayerManager();

    private final List<VideoPlayer> players = new ArrayList<>();

    private PlayerManager() {
    }

    @NonNull
    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Releases every player still held.
     */
    public void release() {
        List<VideoPlayer> toRelease;
        // The list is copied and cleared under the lock and the players are released outside it,
        // so no release call runs while the list is locked and a second release finds nothing.
        synchronized (players) {
            toRelease = new ArrayList<>(players);
            players.clear();
        }
        Logger.i(TAG, "release players: " + toRelease.size());
        for (VideoPlayer player : toRelease) {
            // Fully qualified because this class shares the simple name PlayerManager.
            com.huawei.hicloud.player.logic.PlayerManager.getInstance().release(player);
        }
    }
}
