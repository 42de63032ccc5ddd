/*
 * Kotlin Random whose methods delegate to the calling thread's ThreadLocalRandom. current() is
 * fetched on every call, so each thread uses its own generator and no instance is shared between
 * threads.
 */
package app.random;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
  @Override
  public Random getImpl() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
  
  @Override
  public double nextDouble(double endExclusive) {
    return ThreadLocalRandom.current().nextDouble(endExclusive);
  }
  
  @Override
  public int nextInt(int origin, int bound) {
    return ThreadLocalRandom.current().nextInt(origin, bound);
  }
  
  /**
   * Returns a value from 0 up to but not including the argument.
   */
  @Override
  public long nextLong(long origin) {
    return ThreadLocalRandom.current().nextLong(origin);
  }
  
  @Override
  public long nextLong(long origin, long bound) {
    return ThreadLocalRandom.current().nextLong(origin, bound);
  }
}
