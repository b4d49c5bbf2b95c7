/*
 * Stand-in for the ad service's banner view: an empty view group that takes a request and shows
 * nothing; like a banner holding no ad, it measures to its padding alone. The ad service itself
 * is not rebuilt here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
