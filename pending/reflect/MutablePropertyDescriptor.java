package reflect;

import producer.ValueProducer;

/**
 * A property that also produces its value; getGetter returns the mutable accessor type.
 */
public interface MutablePropertyDescriptor<V> extends PropertyDescriptor<V>, ValueProducer<V> {
   Object getDelegate();

   MutablePropertyDescriptor.MutablePropertyAccessor<V> getGetter();

   public interface MutablePropertyAccessor<V> extends PropertyDescriptor.PropertyAccessor<V>, ValueProducer<V> {
   }
}
