/*
 * Reports a throwable only by printing its stack trace to standard error.
 */
package eventloop;

public final class ErrorReporter {

    public static void report(Throwable throwable) {
        throwable.printStackTrace();
    }
}
