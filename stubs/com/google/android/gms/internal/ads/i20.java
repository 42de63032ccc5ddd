// Stand-in for AdMob's native ad (play-services-ads, shrunk name i20): a placeholder set of fields, headline
// "Ad", a plain body and call to action, and a solid grey icon.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.google.android.gms.ads.ResponseInfo;

import e9.a_2;
import x8.b3_2;

public final class i20 extends a_2 {
    public final Assets a = new Assets();
    public final h20 c = new h20(new ColorDrawable(Color.GRAY));
    private final ResponseInfo responseInfo = new ResponseInfo();

    @Override
    public String a() {
        return "Placeholder ad";
    }

    @Override
    public String b() {
        return "Ad";
    }

    @Override
    public ResponseInfo d() {
        return responseInfo;
    }

    /** The ad's remote side. */
    public static final class Assets {
        /** The call to action. */
        public String z() throws RemoteException {
            return "Open";
        }

        /** Sets the paid-event listener; a placeholder ad earns nothing, so it is never called. */
        public void a3(b3_2 listener) throws RemoteException {
        }
    }
}
