/*
 * Helpers that build a MediaPlayer with a legacy stream type and its four callbacks, and start
 * async loading of an AudioInfo URL. Readiness and errors come back through those callbacks; a
 * load I/O failure is reported to the PlayerListener with code 206.
 */
package com.huawei.vassistant.readerbase;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;

import java.io.IOException;

/**
 * 音频相关工具
 *
 */
public class MediaPlayerUtils {
    private static final String TAG = "MediaPlayerUtils";

    /**
     * 创建MediaPlayer
     *
     * @param streamType 音频播放类型
     * @param errorListener 错误回调
     * @param completeListener 完成回调
     * @param seekCompleteListener seek完成回调
     * @param preparedListener 准备完成回调
     * @return MediaPlayer
     */
    public static MediaPlayer createMediaPlayer(int streamType, MediaPlayer.OnErrorListener errorListener,
                                                MediaPlayer.OnCompletionListener completeListener,
                                                MediaPlayer.OnSeekCompleteListener seekCompleteListener,
                                                MediaPlayer.OnPreparedListener preparedListener) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // If the stream type is rejected, the error is logged and the player keeps its default
            // audio attributes; it is still returned with the listeners attached.
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
        } catch (IllegalArgumentException e) {
            ReaderLog.error(TAG, "createMediaPlayer exception");
        }
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completeListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        return mediaPlayer;
    }

    /**
     * 加载数据
     *
     * @param mediaPlayer MediaPlayer
     * @param audioData AudioInfo
     * @param lifecycle PlayerListener回调
     */
    public static void loadData(MediaPlayer mediaPlayer, AudioInfo audioData, PlayerListener lifecycle) {
        // A null player, null audio or empty URL returns silently, with no listener callback.
        if (mediaPlayer == null || audioData == null || TextUtils.isEmpty(audioData.getUrl())) {
            return;
        }
        try {
            mediaPlayer.setDataSource(audioData.getUrl());
            // prepareAsync returns at once, so the caller learns the player is ready only through
            // the OnPreparedListener set in createMediaPlayer.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            ReaderLog.error(TAG, "loadData exception");
            // lifecycle is dereferenced only here, on IOException. Other exceptions from
            // setDataSource or prepareAsync are not caught and reach the caller.
            lifecycle.onError(206, "loadData failed");
        }
    }
}
