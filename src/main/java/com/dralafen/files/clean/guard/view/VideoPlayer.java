/*
 * Plays a video Uri with the sound muted on a MediaPlayer that draws into this TextureView's
 * surface. Playback starts only when three things hold: the surface texture exists, no prepare is
 * in progress, and videoUri is set. Because onSurfaceTextureAvailable calls startPlayback, a Uri
 * set before the view is attached starts on its own; a Uri set later needs an explicit
 * startPlayback. prepareAsync leads to onPrepared, which starts the player. On completion with
 * autoReplay set, a new player is built from scratch. onVideoSizeChanged sets a transform that
 * scales the video to fill the view and crops the overflow evenly on both sides.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

// 通用视频播放控件
public class VideoPlayer extends TextureView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {

    private Context context;
    public Uri videoUri = null;

    private MediaPlayer mediaPlayer;

    private Surface surface = null;

    private boolean surfaceReady;
    private boolean preparing;

    // 播放完成之后是否自动循环
    private boolean autoReplay = true;

    private CompletionCallback completionListener;

    public interface CompletionCallback {

    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSurfaceTextureListener(this);
    }

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public void setAutoReplay(boolean autoReplay) {
        this.autoReplay = autoReplay;
    }

    public void setOnCompletionListener(CompletionCallback callback) {
        completionListener = callback;
    }

    /**
     * 准备并开始播放
     */
    public final void startPlayback() {
        // Until onSurfaceTextureAvailable has run there is no Surface to draw on, so the call does
        // nothing.
        if (!surfaceReady) {
            return;
        }

        // This stops a second player from being created while one is still preparing.
        if (preparing) {
            return;
        }

        if (videoUri == null) {
            return;
        }

        try {
            // Any earlier player is stopped and released first, so only one player exists at a
            // time.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Zero on both channels mutes the video.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.prepareAsync();
            // The flag is set only after prepareAsync returns. If setDataSource throws, the
            // exception is printed and preparing stays false, so a later call can try again.
            preparing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        preparing = false;
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        // Returning false makes MediaPlayer call onCompletion after an error, so with autoReplay
        // on, an error leads to another startPlayback.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Clearing the flag here lets the next startPlayback, for example a replay, go ahead.
        preparing = false;
        player.start();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // A replay releases this player and builds a new one through startPlayback rather than
        // seeking back to the start.
        if (autoReplay) {
            startPlayback();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        surfaceReady = true;
        startPlayback();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The flag is cleared first so that any startPlayback from a late callback returns early.
        // Returning true tells the TextureView it may release the SurfaceTexture.
        surfaceReady = false;
        surface.release();
        surface = null;
        releasePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // 下面是一段处理视频比例, 使全屏
        float videoWidth = width;
        float videoHeight = height;
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // If either size is zero, such as before layout, the scale factors below would divide by
        // zero, so the transform is left unchanged.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        float scaleWidth = videoWidth / viewWidth;
        float scaleHeight = videoHeight / viewHeight;
        // For a 1080x1920 view and a 1920x1080 video, 1080*1080 is less than 1920*1920, so
        // scaleMax = 1920/1080 ≈ 1.778. The first scale (1.778, 0.5625) gives the content its true
        // 1920x1080 shape. Scaling by 1.778 makes it about 3413x1920, and the translate moves x by
        // (1080-3413)/2 ≈ -1167 and y by 0, so the video is centred and cropped at the sides.
        float scaleMax = (viewWidth * videoHeight < viewHeight * videoWidth) ? viewHeight / videoHeight : viewWidth / videoWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight, 0, 0);
        matrix.postScale(scaleMax, scaleMax, 0, 0);
        matrix.postTranslate((viewWidth - scaleWidth * viewWidth * scaleMax) * 0.5f, (viewHeight - scaleHeight * viewHeight * scaleMax) * 0.5f);
        setTransform(matrix);
    }
}
