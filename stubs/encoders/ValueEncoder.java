// Stand-in for Firebase encoders' ValueEncoder (firebase-encoders, under the name the app's code uses):
// the type of the value encoders an encoder is built with.
package encoders;

public interface ValueEncoder<T> {
}
