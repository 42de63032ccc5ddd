/*
 * Cuts a stack trace to maxDepth frames, keeping the outermost frames from the start and the end.
 */
package app.stacktrace;

public class HeadTailStackTraceTrimmer implements StackTraceTrimmer {

  public final int maxDepth;

  public HeadTailStackTraceTrimmer(final int maxDepth) {
    this.maxDepth = maxDepth;
  }

  @Override
  public StackTraceElement[] trim(final StackTraceElement[] stackTrace) {
    if (stackTrace.length <= maxDepth) {
      return stackTrace;
    }
    // Example: maxDepth 5 on 10 frames gives a tail of 2 and a head of 3, keeping indices 0–2 and
    // 8–9; an odd maxDepth gives the extra frame to the head.
    final int tail = maxDepth / 2;
    final int head = maxDepth - tail;
    final StackTraceElement[] st = new StackTraceElement[maxDepth];
    System.arraycopy(stackTrace, 0, st, 0, head);
    System.arraycopy(stackTrace, stackTrace.length - tail, st, head, tail);
    return st;
  }
}
