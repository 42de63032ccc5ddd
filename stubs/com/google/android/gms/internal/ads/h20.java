// Stand-in for AdMob's native ad image (play-services-ads, shrunk name h20): the drawable it shows.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class h20 {
    public final Drawable b;

    public h20(Drawable drawable) {
        this.b = drawable;
    }
}
