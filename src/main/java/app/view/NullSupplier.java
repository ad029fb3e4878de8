/*
 * Stateless Function0 singleton whose invoke always returns null, shared through INSTANCE.
 */
package app.view;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0<Object> {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
