/*
 * Stand-in for the ad service's request: an empty value that its Builder builds.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
