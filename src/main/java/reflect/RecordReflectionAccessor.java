/*
 * Answers record questions through Java's record reflection API by name: the constructor looks up
 * Class.isRecord, Class.getRecordComponents and RecordComponent.getName and getType, and each
 * method invokes those handles reflectively. getRecordConstructor and getRecordComponentNames both
 * read getRecordComponents, so their results share component order.
 */
package reflect;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection using {@link java.lang.reflect.RecordComponent java.lang.reflect.RecordComponent}. */
public final class RecordReflectionAccessor extends ReflectionAccessor {

  public final Method isRecordMethod;

  public final Method getRecordComponentsMethod;
  public final Method getComponentNameMethod;
  public final Method getComponentTypeMethod;

  /**
   * Construction fails on a runtime without record reflection, with NoSuchMethodException for
   * isRecord or ClassNotFoundException for RecordComponent.
   */
  public RecordReflectionAccessor() throws ClassNotFoundException, NoSuchMethodException {
    isRecordMethod = Class.class.getMethod("isRecord");

    getRecordComponentsMethod = Class.class.getMethod("getRecordComponents");
    Class<?> recordComponent = Class.forName("java.lang.reflect.RecordComponent");
    getComponentNameMethod = recordComponent.getMethod("getName");
    getComponentTypeMethod = recordComponent.getMethod("getType");
  }

  @Override
  public Method findAccessorMethod(Class<?> recordType, Field field) {
    try {
      // Looks up a public no-argument method named like the field, e.g. x() for field x; a
      // non-public accessor gives NoSuchMethodException, rethrown below.
      return recordType.getMethod(field.getName());
    } catch (ReflectiveOperationException e) {
      // Checked reflection failures are rethrown unchecked (ReflectionHelper keeps its helper private), here and in
      // every method below.
      throw new RuntimeException("Unexpected ReflectiveOperationException occurred", e);
    }
  }

  @Override
  public Constructor<?> getRecordConstructor(Class<?> recordType) {
    try {
      // Components come back in declaration order, which is the canonical constructor's parameter
      // order.
      Object[] recordComponents = (Object[]) getRecordComponentsMethod.invoke(recordType);
      // A record with no components gives a zero-length array and so asks for the no-argument
      // constructor.
      Class<?>[] recordComponentTypes = new Class<?>[recordComponents.length];
      for (int i = 0; i < recordComponents.length; i++) {
        recordComponentTypes[i] = (Class<?>) getComponentTypeMethod.invoke(recordComponents[i]);
      }
      // For record P(int x, String y) this asks for P(int, String); getDeclaredConstructor also
      // finds a non-public constructor.
      return recordType.getDeclaredConstructor(recordComponentTypes);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unexpected ReflectiveOperationException occurred", e);
    }
  }

  @Override
  public String[] getRecordComponentNames(Class<?> recordType) {
    try {
      // Same component order as getRecordConstructor, so names match its parameter types index by
      // index.
      Object[] recordComponents = (Object[]) getRecordComponentsMethod.invoke(recordType);
      String[] componentNames = new String[recordComponents.length];
      for (int i = 0; i < recordComponents.length; i++) {
        componentNames[i] = (String) getComponentNameMethod.invoke(recordComponents[i]);
      }
      return componentNames;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unexpected ReflectiveOperationException occurred", e);
    }
  }

  @Override
  public boolean isRecord(Class<?> raw) {
    try {
      // invoke returns a boxed Boolean, unboxed by the cast.
      return (boolean) isRecordMethod.invoke(raw);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unexpected ReflectiveOperationException occurred", e);
    }
  }
}
