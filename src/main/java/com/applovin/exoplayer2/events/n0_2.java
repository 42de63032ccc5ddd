package com.applovin.exoplayer2.events;

import swipemenu.NativeBannerHolder;

/**
 * The file list's swipe-menu creator; c is the file list screen whose rows get the delete item.
 */
public final class n0_2 implements NativeBannerHolder {
    public final Object c;

    public n0_2(Object c) {
        this.c = c;
    }
}
