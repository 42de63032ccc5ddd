// Stand-in for the ad request list of Google's consent SDK package (com.google.ads): the entries of
// an ad waterfall in the order they are tried, with the callback that hears of their results.
package com.google.ads;

import org.json.JSONArray;

import java.util.ArrayList;

import ads.callbacks.AdCallback;
import app.ads.info.AdInfo;

public class ADRequestList extends ArrayList<AdInfo> {
    private final AdCallback listener;

    public ADRequestList(AdCallback listener) {
        this.listener = listener;
    }

    public AdCallback getADListener() {
        return listener;
    }

    /** The order key of each entry, by index. */
    public JSONArray getOrderList() {
        JSONArray order = new JSONArray();
        for (AdInfo info : this) {
            order.put(info.variant);
        }
        return order;
    }
}
