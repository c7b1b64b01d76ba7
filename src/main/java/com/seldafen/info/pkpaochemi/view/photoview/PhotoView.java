/*
 * Zooms an ImageView with a pinch. A ScaleGestureDetector receives every touch, and onScale
 * multiplies the running scale, clamps it between 1 and 3, and applies it to the view's X and Y
 * scale. The only constructor takes just a Context, so the view is built in code rather than
 * inflated from XML.
 */
package com.seldafen.info.pkpaochemi.view.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that a pinch zooms, from its own size up to three times it.
 */
public class PhotoView extends ImageView {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // At scale 2.5, a factor of 1.5 gives 3.75, clamped to 3; at scale 1.0, a factor
                // of 0.8 gives 0.8, clamped to 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 3f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result is returned; ImageView's own touch
        // handling is not called.
        return scaleDetector.onTouchEvent(event);
    }
}
