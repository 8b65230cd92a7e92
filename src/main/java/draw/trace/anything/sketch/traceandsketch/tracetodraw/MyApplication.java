/*
 * Loads one app-open ad when the process starts, unless a stored preference marks ads as removed,
 * and lets an activity show it later through a completion listener. The load callback and
 * showAdIfAvailable share the appOpenAd field, so an ad is shown only after the asynchronous load
 * has succeeded. Until then, callers get their listener called straight away.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends Application {
    public static String mad;
    public static boolean check = false;
    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The default string is returned when nothing is stored, so the ad request is skipped only
        // when the stored "name" is exactly "remove".
        if (!"remove".equals(getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("name", "No name defined"))) {
            AppOpenAd.load(this, getString(R.string.ad_unit_id), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            appOpenAd = null;
                        }
                    });
        }
    }

    // Shows the app-open ad where one is loaded; the listener runs once it is gone, or at once.
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
        // The field is cleared right after showing, so the same ad is never shown twice. Later
        // calls take the null branch and complete at once.
        appOpenAd = null;
    }
}
