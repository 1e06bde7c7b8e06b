// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: it fetches
// and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void loadAd(AdRequest request) {
    }
}
