// A plain stand-in for the Mobile Ads SDK, which is not served here: an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends AdView here; in the SDK both extend BaseAdView.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
