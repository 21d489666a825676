/*
 * Holds a single process-wide flag that VideoPlayerView's constructor reads to render through a
 * SurfaceView (true) or a TextureView (false, the default).
 */
package com.evbenex.player;

public class VideoSingleton {

    public static final VideoSingleton instance = new VideoSingleton();

    public boolean surface = false;

    public static VideoSingleton getInstance() {
        return instance;
    }

    public boolean isSurface() {
        return surface;
    }

    public void setSurface(boolean surface) {
        this.surface = surface;
    }
}
