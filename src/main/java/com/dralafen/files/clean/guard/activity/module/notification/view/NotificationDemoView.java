/*
 * Demo panel that loops a video from the app's resources and pulses a clean-now button while
 * attached to a window, forwarding button taps to a caller-supplied listener.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.ShakeButton;
import com.dralafen.files.clean.guard.view.VideoPlayer;

public class NotificationDemoView extends LinearLayout {

    @BindView(R.id.notification_demo_video)
    VideoPlayer mVideoPlayer;

    @BindView(R.id.notification_demo_clean_now)
    ShakeButton mShakeButton;

    private OnClickListener startCleanListener;

    /**
     * The layout is inflated into this view before binding; the children are then centred
     * horizontally and stacked vertically.
     */
    public NotificationDemoView(Context context) {
        super(context, null);

        View view = LayoutInflater.from(context).inflate(R.layout.notification_demo_view, this, true);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        ButterKnife.bind(this, view);
    }

    /**
     * Taps do nothing until setOnStartCleanListener supplies a listener; the button itself is
     * passed as the clicked view.
     */
    @OnClick(R.id.notification_demo_clean_now)
    public void onClickCleanNow() {
        if (startCleanListener != null) {
            startCleanListener.onClick(mShakeButton);
        }
    }


    /**
     * Playback and pulsing start on every attach, using a resource URI built from this app's
     * package name and a fixed numeric id; each child is null-checked before use.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoPlayer != null) {
            Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131558401");
            mVideoPlayer.setAutoReplay(true);
            mVideoPlayer.videoUri = uri;
            mVideoPlayer.startPlayback();
        }
        if (mShakeButton != null) {
            mShakeButton.startPulse();
        }
    }

    /**
     * Detach releases the player and stops the pulse, pairing with onAttachedToWindow so that
     * reattaching restarts both.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVideoPlayer != null) {
            mVideoPlayer.releasePlayer();
        }
        if (mShakeButton != null) {
            mShakeButton.cancelPulse();
        }
    }

    /**
     * The stored listener is replaced on each call, and passing null turns the button off again.
     */
    public void setOnStartCleanListener(OnClickListener startCleanListener) {
        this.startCleanListener = startCleanListener;
    }
}
