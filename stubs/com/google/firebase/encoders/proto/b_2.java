// Stand-in for Firebase's protobuf encoder context (firebase-encoders-proto, shrunk name b_2): writes fields
// in protobuf's wire format, and a nested object as a length-delimited field through the encoder of its
// class (or the fallback).
package com.google.firebase.encoders.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

public final class b_2 implements ObjectEncoderContext {
    /** The key and the value field of a map entry. */
    public static final FieldDescriptor g = new FieldDescriptor(1);
    public static final FieldDescriptor h = new FieldDescriptor(2);

    private final OutputStream out;
    private final Map<Class<?>, ObjectEncoder<?>> encoders;
    /**
     * Kept but never read here; the library's context encodes these classes through their value
     * encoders.
     */
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallback;

    public b_2(OutputStream out, Map<Class<?>, ObjectEncoder<?>> encoders,
               Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback) {
        this.out = out;
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            return g(field, value.toString(), false);
        }
        if (value instanceof Boolean) {
            return d(field, (Boolean) value ? 1 : 0, false);
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            writeVarint((long) field.tag << 3);
            writeVarint(((Number) value).longValue());
            return this;
        }
        if (value instanceof byte[]) {
            return bytes(field, (byte[]) value);
        }
        // Collections, maps, doubles and floats also end up here, each encoded as one nested
        // message through its class's encoder or the fallback. The library's context instead
        // writes repeated fields, map entries keyed g and h, and fixed-width floating-point
        // values.
        ObjectEncoder encoder = encoders.get(value.getClass());
        ByteArrayOutputStream nested = new ByteArrayOutputStream();
        (encoder != null ? encoder : fallback).encode(value, new b_2(nested, encoders, valueEncoders, fallback));
        return bytes(field, nested.toByteArray());
    }

    /** Writes a string field; skipDefault leaves out an empty one. */
    public b_2 g(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        if (skipDefault && value.isEmpty()) {
            return this;
        }
        return bytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes an int field; skipDefault leaves out a zero. */
    public b_2 d(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        writeVarint((long) field.tag << 3);
        writeVarint(value);
        return this;
    }

    private b_2 bytes(FieldDescriptor field, byte[] value) throws IOException {
        writeVarint(((long) field.tag << 3) | 2);
        writeVarint(value.length);
        out.write(value);
        return this;
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
