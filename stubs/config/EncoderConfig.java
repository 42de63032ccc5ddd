// Stand-in for Firebase encoders' EncoderConfig (firebase-encoders, under the name the app's code uses).
package config;

import encoders.ObjectEncoder;

public interface EncoderConfig {
    EncoderConfig register(Class cls, ObjectEncoder encoder);
}
