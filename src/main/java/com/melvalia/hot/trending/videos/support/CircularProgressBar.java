package com.melvalia.hot.trending.videos.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round, indeterminate spinner of the player screen.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super reads the attributes, so the spinner is indeterminate whatever the
        // layout says.
        setIndeterminate(true);
    }
}
