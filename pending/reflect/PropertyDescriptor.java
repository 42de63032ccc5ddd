package reflect;

/**
 * Read-only view of a property, with const and lateinit flags and callable accessors.
 */
public interface PropertyDescriptor<V> extends CallableMember<V> {
   boolean isConst();

   boolean isLateinit();

   public interface PropertyAccessor<V> extends CallableDescriptor<V> {
   }
}
