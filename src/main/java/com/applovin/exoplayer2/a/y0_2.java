/*
 * Six shared static instances differ only in the mode number c. apply is the only method that
 * depends on the mode: mode 3 joins payload chunks from a cursor, and any other mode turns a
 * session event into UTF-8 bytes. The other methods ignore the mode and either read the installer
 * package name or forward to extractor, bundle and listener helpers.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.j.c_2;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p_2;
import com.google.firebase.FirebaseCommonRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import m8.t_2;

import tc.f_2;

import xb.a0_2;

public final class y0_2 implements p_2.b_2, l_2, g_2.a_2, t_2.b_2, f_2.a_2 {
    public static final y0_2 d = new y0_2(0);
    public static final y0_2 e = new y0_2(1);
    public static final y0_2 f = new y0_2(2);
    public static final y0_2 g = new y0_2(3);
    public static final y0_2 h = new y0_2(4);
    public static final y0_2 i = new y0_2(5);
    public final int c;

    public y0_2(int mode) {
        this.c = mode;
    }

    @Override
    public final String a(Object appContext) {
        Context context = (Context) appContext;
        // The package manager returns null when the installer is unknown, for example for a
        // sideloaded app; that case gives an empty string rather than null.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installerPackageName != null) {
            installerPackageName = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            installerPackageName = "";
        }
        return installerPackageName;
    }

    @Override
    public final Object apply(Object obj) {
        switch (c) {
            // Every mode except 3 takes this branch and needs an a0_2 argument; passing a cursor
            // here throws ClassCastException.
            default:
                a0_2 sessionEvent = (a0_2) obj;
                return bc.a_2.b.h(sessionEvent).getBytes(Charset.forName("UTF-8"));
            case 3: {
                // Concatenate all payload chunks from the cursor into one array
                Cursor cursor = (Cursor) obj;
                b8.a_2 sentinel = t_2.h;
                ArrayList list = new ArrayList();
                int totalLength = 0;
                // A first pass collects the chunks and sums their lengths, so the result array is
                // made once at its exact size; an empty cursor gives a zero-length array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int currentLength = 0;
                for (int index = 0; index < list.size(); index++) {
                    byte[] chunk = (byte[]) list.get(index);
                    // Each chunk is copied at the running offset: chunks of 3 and 2 bytes fill
                    // offsets 0 to 2 and then 3 to 4 of a 5-byte result.
                    System.arraycopy(chunk, 0, result, currentLength, chunk.length);
                    currentLength += chunk.length;
                }
                return result;
            }
        }
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        return c_2.c_3.d(bundle);
    }

    @Override
    public final void invoke(Object listener, m events) {
        a_2.i0((b_2) listener, events);
    }
}
