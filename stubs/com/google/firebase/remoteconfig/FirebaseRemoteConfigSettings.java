package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings, which is not served here: with no server to
 * fetch from, there is nothing for the fetch interval to govern.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
