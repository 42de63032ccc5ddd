// Stand-in for Firebase's common component registrar: only a (its safe value), which makes a name fit a version string.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
