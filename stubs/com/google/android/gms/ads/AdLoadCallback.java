// Stand-in for the Google Mobile Ads SDK's load callback: noFill() reports, on the main thread, that
// no ad was loaded, which is all this stand-in ever reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void noFill() {
        new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad(new LoadAdError()));
    }
}
