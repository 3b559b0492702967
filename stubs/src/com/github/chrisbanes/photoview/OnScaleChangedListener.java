// Stand-in for the PhotoView library in this build: hears each change of a PhotoView's zoom.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    /** scaleFactor is this step's factor: above 1 zooms in, below 1 zooms out. */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
