package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/** A video view on a page with its own playback controls, shown on demand. */
public class CustomVideoView extends VideoView {
    private final MediaController controller;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new MediaController(context);
        setMediaController(controller);
    }

    /** Shows the playback controls for the given milliseconds. */
    public void show(int timeout) {
        controller.show(timeout);
    }
}
