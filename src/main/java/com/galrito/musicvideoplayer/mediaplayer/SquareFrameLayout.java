/*
 * Lays out its children in a frame whose height matches its width.
 */
package com.galrito.musicvideoplayer.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout kept square: its height follows its width. */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions measures the height under the width's
        // constraints, so the view comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
