// Stand-in for Firebase A/B Testing's component registrar: its factory (a) makes a plain component, as there are no experiments here.
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    public static Object a(qb.c_2 container) {
        return new AbtRegistrar();
    }
}
