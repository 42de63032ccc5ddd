/*
 * Holds a generic type, canonicalized with Gson's type helpers, together with its raw class and a
 * cached hash. Equality compares the types with Gson's equals, so two tokens built the same way
 * for the same type are equal.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
  public final Class<? super T> rawType;
  
  public final int hash;
  
  public final Type type;
  
  /**
   * Must be called through an anonymous subclass such as new TypeToken<List<String>>(){}, which
   * yields type List<String> and raw type List. A subclass that gives no type argument throws.
   */
  public TypeToken() {
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof Class)
      throw new RuntimeException("Missing type parameter."); 
    this.type = $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }
  
  /**
   * A null type throws NullPointerException before any work is done.
   */
  public TypeToken(Type type) {
    Objects.requireNonNull(type);
    this.type = $Gson$Types.canonicalize(type);
    this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }
  
  @Override
  public final boolean equals(Object other) {
    return (other instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)other).type));
  }
  
  @Override
  public final int hashCode() {
    return this.hash;
  }
  
  @Override
  public final String toString() {
    return $Gson$Types.typeToString(this.type);
  }
}
