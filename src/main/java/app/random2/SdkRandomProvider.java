/*
 * Supplies Kotlin's platform random source based on the Android API level: below 24 it returns
 * FallbackThreadLocalRandom, otherwise ThreadLocalRandomSource. The level is read once by
 * reflection in SdkVersion's static initializer. When it cannot be read, sdkVersion is null and
 * the non-legacy source is chosen.
 */
package app.random2;

import app.random.ThreadLocalRandomSource;

import kotlin.random.FallbackThreadLocalRandom;

import kotlin.random.Random;

import kotlin.internal.PlatformImplementations;

import java.lang.reflect.Field;

@SuppressWarnings("rawtypes")
public class SdkRandomProvider extends PlatformImplementations {

    @Override
    public Random defaultPlatformRandom() {
        Integer version = SdkVersion.sdkVersion;
        boolean isLegacyVersion = version != null && version < 24;
        if (isLegacyVersion) {
            return new FallbackThreadLocalRandom();
        } else {
            return new ThreadLocalRandomSource();
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkVersion;

        static {
            Integer version = null;
            try {
                Class clazz = Class.forName("android.os.Build$VERSION");
                Field field = clazz.getField("SDK_INT");
                Object value = field.get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                }
            } catch (Throwable ignore) {
            }
            // A missing, non-Integer or non-positive value becomes null, and defaultPlatformRandom
            // then treats the platform as not legacy.
            sdkVersion = version != null && version > 0 ? version : null;
        }
    }
}
