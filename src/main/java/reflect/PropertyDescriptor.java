/*
 * KCallable for properties, adding const and lateinit queries and a nested CallableDescriptor
 * accessor type.
 */
package reflect;

import kotlin.reflect.KCallable;

public interface PropertyDescriptor<V> extends KCallable<V> {
   boolean isConst();

   boolean isLateinit();

   public interface PropertyAccessor<V> extends CallableDescriptor<V> {
   }
}
