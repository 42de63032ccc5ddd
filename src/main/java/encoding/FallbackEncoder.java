/*
 * Encoder of last resort. Instead of writing anything, it throws an EncodingException that names
 * the object's canonical class name. One shared stateless INSTANCE is used.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;

import app.media.PathTextUtils;

import encoders.ObjectEncoder;

public final class FallbackEncoder implements ObjectEncoder {

    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override
    public final void encode(Object o, Object context) {
        throw new EncodingException(PathTextUtils.newBuilder("Couldn't find encoder for type ")
                .append(o.getClass().getCanonicalName()).toString());
    }
}
