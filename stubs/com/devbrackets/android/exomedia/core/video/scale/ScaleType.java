/*
 * Stand-in for ExoMedia's ScaleType (ExoMedia is not served here).
 */
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    CENTER_CROP
}
