// Stand-in for AdMob's ResponseInfo (play-services-ads): the id of the response that filled an ad.
package com.google.android.gms.ads;

import java.util.UUID;

public final class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    /** The response id. */
    public String a() {
        return responseId;
    }
}
