/*
 * Property descriptor that is also a no-argument Function0, exposing its delegate and a getter
 * typed as its nested accessor.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface MutablePropertyDescriptor<V> extends PropertyDescriptor<V>, Function0<V> {
   Object getDelegate();

   MutablePropertyDescriptor.MutablePropertyAccessor<V> getGetter();

   public interface MutablePropertyAccessor<V> extends PropertyDescriptor.PropertyAccessor<V>, Function0<V> {
   }
}
