/*
 * Shortens stack traces longer than 1024 frames. It tries each given trimmer in order and, if the
 * result is still too long, cuts it with a head-and-tail trimmer limited to maxDepth.
 */
package app.stacktrace;

public class ChainedStackTraceTrimmer implements StackTraceTrimmer {

  public final StackTraceTrimmer[] trimmers;

  public final HeadTailStackTraceTrimmer fallbackTrimmer;

  public ChainedStackTraceTrimmer(final int maxDepth, final StackTraceTrimmer... trimmers) {
    this.trimmers = trimmers;
    this.fallbackTrimmer = new HeadTailStackTraceTrimmer(maxDepth);
  }

  @Override
  public StackTraceElement[] trim(final StackTraceElement[] stackTrace) {
    // Traces of 1024 frames or fewer are returned unchanged, and no trimmer runs.
    if (stackTrace.length <= 1024) {
      return stackTrace;
    }
    StackTraceElement[] st = stackTrace;
    // Each trimmer gets the original trace; the first result that is short enough wins.
    for (final StackTraceTrimmer trimmer : trimmers) {
      if (st.length <= 1024) {
        break;
      }
      st = trimmer.trim(stackTrace);
    }
    // Example: a 3000-frame trace that every trimmer leaves at 2000 frames is passed to the
    // fallback, which cuts it to maxDepth frames.
    return st.length > 1024 ? fallbackTrimmer.trim(st) : st;
  }
}
