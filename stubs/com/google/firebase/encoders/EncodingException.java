// Stand-in for Firebase encoders' EncodingException (firebase-encoders): a value that can't be encoded.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
