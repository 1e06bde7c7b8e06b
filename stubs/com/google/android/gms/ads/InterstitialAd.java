// Stand-in for the Google Mobile Ads SDK's interstitial ad: nothing is fetched. A loaded ad is
// blank, and once shown it counts as closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Ad a = new Ad();
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public class Ad {
        /** Whether an ad is loaded. */
        public boolean a() {
            return loaded;
        }

        /** Shows the loaded ad, which closes at once. */
        public void c() {
            loaded = false;
            if (listener != null) {
                listener.c();
            }
        }
    }
}
