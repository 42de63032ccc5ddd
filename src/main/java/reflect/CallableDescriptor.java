/*
 * Kotlin callable that adds external, infix, inline, operator and suspend queries to KCallable and
 * Function.
 */
package reflect;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface CallableDescriptor<R> extends KCallable<R>, Function<R> {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
