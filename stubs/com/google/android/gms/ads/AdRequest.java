/*
 * Stand-in for the Google Mobile Ads SDK, which is a service and is not rebuilt here. It never has
 * an ad. A request to load one.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    /** Reported to onAdFailedToLoad when there is no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * There is never an ad: afterwards, on the main thread, the listener set by then is told that
     * the load failed.
     */
    static void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener target = listener.get();
            if (target != null) {
                target.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
