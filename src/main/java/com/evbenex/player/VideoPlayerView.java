/*
 * Shows an ExoPlayer video inside an aspect-ratio frame, with a controller and a shutter image
 * layered on it. setPlayer unhooks the listeners and render view from the old player through
 * clearPlayer, then hooks them to the new one through refreshPlayer. Video size callbacks reach
 * applyVideoSize, which sets the frame's aspect ratio. For a TextureView it also rotates the
 * texture and keeps a layout listener that redoes the rotation on resize. Playback state changes
 * fade the shutter out while playing and back in while paused, and the render view type is fixed
 * at construction from VideoSingleton.
 */
package com.evbenex.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoListener;
import com.evbenex.player.view.AspectRatioFrameLayout;

import java.util.List;

public class VideoPlayerView extends FrameLayout {

    public VideoControllerView controllerView;
    public AspectRatioFrameLayout contentFrame;

    public View videoView;

    public ImageView shutterView;

    public Player player;

    public int videoRotation;

    /**
     * When the player is ready, the shutter follows playWhenReady: playing fades it out and paused
     * fades it in. Buffering and idle leave it as it is, and the end of playback shows the
     * controller only while this view is enabled.
     */
    public Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                fadeOutShutter();
            } else if (!playWhenReady && playbackState == Player.STATE_READY) {
                fadeInShutter();
            } else if (isEnabled() && playbackState == Player.STATE_ENDED) {
                controllerView.show();
            }
        }
    };

    public VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            applyVideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        @Override
        public void onRenderedFirstFrame() {
        }
    };

    /**
     * applyTextureRotation works from the view's current width and height, so a resize needs the
     * rotation redone; applyVideoSize registers this listener only while videoRotation is nonzero.
     */
    public OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v instanceof TextureView) {
                applyTextureRotation((TextureView) v, videoRotation);
            }
        }
    };

    public TextOutput textOutput = new TextOutput() {
        @Override
        public void onCues(List<Cue> cues) {

        }
    };

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.WHITE);

        // The layout must be inflated before the findViewById calls below, which expect the
        // content frame, controller and shutter ids in it.
        inflate(context, R.layout.exo_layout_player, this);

        contentFrame = findViewById(R.id.exo_content_frame);
        controllerView = findViewById(R.id.exo_controller_view);
        shutterView = findViewById(R.id.exo_shutter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The flag is read once here, so changing VideoSingleton later affects only views created
        // afterwards.
        boolean isSurface = VideoSingleton.getInstance().isSurface();

        videoView = isSurface ? new SurfaceView(context) : new TextureView(context);
        videoView.setLayoutParams(params);

        // Adding the view at index 0 makes it the first child, so the frame draws it beneath
        // children that came from the layout.
        contentFrame.addView(videoView, 0);
    }

    /**
     * Undoes refreshPlayer on the current player but leaves the player field set; setPlayer relies
     * on this to detach the old player before replacing it.
     */
    public void clearPlayer() {

        if (player != null) {
            if (eventListener != null) {
                player.removeListener(eventListener);
            }
            // Video and text components are looked up only on ExoPlayer instances; any other
            // Player gets only the event listener.
            ExoPlayer.VideoComponent component = player instanceof ExoPlayer ? ((ExoPlayer) player).getVideoComponent() : null;
            if (component != null) {
                component.removeVideoListener(videoListener);
                if (videoView instanceof TextureView) {
                    component.clearVideoTextureView((TextureView) videoView);
                } else if (videoView instanceof SurfaceView) {
                    component.clearVideoSurfaceView((SurfaceView) videoView);
                }
            }
            ExoPlayer.TextComponent textComponent = player instanceof ExoPlayer ? ((ExoPlayer) player).getTextComponent() : null;
            if (textComponent != null && textOutput != null) {
                textComponent.removeTextOutput(textOutput);
            }
        }
    }

    public VideoControllerView getControllerView() {
        return controllerView;
    }

    public ImageView getShutterView() {
        return shutterView;
    }

    public void refreshPlayer() {
        if (player != null) {
            if (eventListener != null) {
                player.addListener(eventListener);
            }
            ExoPlayer.VideoComponent component = player instanceof ExoPlayer ? ((ExoPlayer) player).getVideoComponent() : null;
            if (component != null) {
                if (videoView instanceof TextureView) {
                    component.setVideoTextureView((TextureView) videoView);
                } else if (videoView instanceof SurfaceView) {
                    component.setVideoSurfaceView((SurfaceView) videoView);
                }
                component.addVideoListener(videoListener);
            }
            ExoPlayer.TextComponent textComponent = player instanceof ExoPlayer ? ((ExoPlayer) player).getTextComponent() : null;
            if (textComponent != null && textOutput != null) {
                textComponent.addTextOutput(textOutput);
            }
        }
    }

    /**
     * The controller follows this view's enabled state, and eventListener checks isEnabled before
     * showing the controller at the end of playback.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        controllerView.setEnabled(enabled);
    }

    public void setOnControllerListener(VideoControllerView.OnControllerListener listener) {
        controllerView.setOnControllerListener(listener);
    }

    /**
     * Passing null or the player already held changes nothing, which prevents the listeners from
     * being registered twice on the same player.
     */
    public void setPlayer(Player player) {

        if (this.player != player && player != null) {

            // This must run before the field is reassigned, because clearPlayer acts on
            // this.player.
            clearPlayer();

            this.player = player;

            refreshPlayer();

            controllerView.setPlayer(player);

        }
    }


    public final void applyVideoSize(
            int videoWidth,
            int videoHeight,
            int unappliedRotationDegrees,
            float videoPixelWidthHeightRatio) {

        // The ratio is width times the pixel ratio over height, so 1920x1080 with square pixels
        // gives about 1.78. A zero dimension falls back to 1, which avoids dividing by zero.
        float videoAspectRatio = (videoHeight == 0 || videoWidth == 0) ? 1 : (videoWidth * videoPixelWidthHeightRatio) / videoHeight;

        if (videoView instanceof TextureView) {
            // The texture is turned a quarter for these angles, so the frame has to take the
            // inverse shape; 1.78 becomes 0.5625.
            if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                videoAspectRatio = 1 / videoAspectRatio;
            }

            // The listener is removed before it may be added again, so it is registered at most
            // once and only while a rotation is pending.
            if (videoRotation != 0) {
                if (layoutChangeListener != null) {
                    videoView.removeOnLayoutChangeListener(layoutChangeListener);
                }
            }
            videoRotation = unappliedRotationDegrees;
            if (videoRotation != 0) {
                if (layoutChangeListener != null) {
                    videoView.addOnLayoutChangeListener(layoutChangeListener);
                }
            }
            applyTextureRotation((TextureView) videoView, videoRotation);
        }

        contentFrame.setAspectRatio(videoAspectRatio);
    }

    // Rotates the texture around its center and scales it back to fill the view bounds.
    public static void applyTextureRotation(TextureView textureView, int rotation) {

        float textureViewWidth = textureView.getWidth();
        float textureViewHeight = textureView.getHeight();

        // A view not yet laid out has zero size and gets no transform; the layout listener applies
        // the rotation once a real size exists.
        if (textureViewWidth == 0 || textureViewHeight == 0 || rotation == 0) {

            textureView.setTransform(null);

        } else {

            Matrix transformMatrix = new Matrix();
            float pivotX = textureViewWidth / 2;
            float pivotY = textureViewHeight / 2;
            transformMatrix.postRotate(rotation, pivotX, pivotY);
            RectF originalTextureRect = new RectF(0, 0, textureViewWidth, textureViewHeight);
            RectF rotatedTextureRect = new RectF();
            transformMatrix.mapRect(rotatedTextureRect, originalTextureRect);
            // For a 1600x900 view turned 90 degrees, the rotated bounds are 900x1600. Scaling by
            // 1600/900 across and 900/1600 down maps them back onto 1600x900.
            transformMatrix.postScale(textureViewWidth / rotatedTextureRect.width(), textureViewHeight / rotatedTextureRect.height(), pivotX, pivotY);

            textureView.setTransform(transformMatrix);
        }
    }

    public final void fadeOutShutter() {
        // Cancelling the running fade lets the new one start from the current alpha instead of
        // competing with the old animation.
        shutterView.animate().cancel();
        shutterView.animate().alpha(0f).setDuration(300).start();
    }

    public final void fadeInShutter() {
        shutterView.animate().cancel();
        shutterView.animate().alpha(1f).setDuration(300).start();
    }

}
