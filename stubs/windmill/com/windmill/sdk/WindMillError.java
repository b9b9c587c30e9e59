// Stand-in for the WindMill ad SDK's error (the ad service can't be had here).
package com.windmill.sdk;

public class WindMillError extends Exception {
    public WindMillError(String message) {
        super(message);
    }
}
