package app.typetoken;

import adapters.SetAdapter;

import com.google.common.reflect.v_2;

import java.util.List;

public final class ListTypeToken extends v_2 {

    /**
     * Always builds a SetAdapter; the kind passed to the constructor is not read here.
     */
    @Override
    public final SetAdapter a() {
        return new SetAdapter((List) b);
    }

    public ListTypeToken(Object source, int kind) {
        super(source, kind);
    }
}
