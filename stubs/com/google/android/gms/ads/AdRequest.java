package com.google.android.gms.ads;

/** Stand-in for the ad service's request: the lock screen only builds one, nothing is fetched. */
public class AdRequest {

    /**
     * Builder has only build() here, unlike the real one with its targeting setters.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
