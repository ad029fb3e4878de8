package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Abstracts access to record reflection capabilities.
 */
public abstract class ReflectionAccessor {
  /**
   * Returns the accessor method of the given record type for the given component field.
   */
  public abstract Method findAccessorMethod(Class<?> recordType, Field field);

  /**
   * Returns a constructor for canonical record initialization for the given record type.
   */
  public abstract Constructor<?> getRecordConstructor(Class<?> recordType);

  /**
   * Returns the record component names of the given record type.
   */
  public abstract String[] getRecordComponentNames(Class<?> recordType);

  /**
   * Returns whether the given {@code Class} represents a record type.
   *
   * @param raw a {@code Class} instance to be checked for being a record type
   * @return true, if {@code raw} is a record type, false otherwise
   */
  public abstract boolean isRecord(Class<?> raw);
}
