package app.stacktrace;

/**
 * Shortens an over-long stack trace before it is reported.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
