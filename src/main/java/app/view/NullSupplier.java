package app.view;

import functions.a_2;

/**
 * Stateless supplier that always returns null. Share INSTANCE rather than creating new ones.
 */
public final class NullSupplier implements a_2 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
