package app.typetoken;

import adapters.GroupAdapter;
import adapters.ItemAdapter;
import adapters.ListAdapter;
import adapters.MapAdapter;

import com.google.common.reflect.v_2;

import java.util.List;

/**
 * kind2 picks the adapter, while the base always receives 2 as its own kind.
 */
public final class ParserTypeToken extends v_2 {
    public final int kind2;

    public ParserTypeToken(List list, int i) {
        super(list, 2);
        this.kind2 = i;
    }

    @Override
    public final ItemAdapter a() {
        int i = this.kind2;
        List items = (List) this.b;
        switch (i) {
            case 0:
                return new ListAdapter(items, 0);
            case 1:
                return new GroupAdapter(items, 0);
            case 2:
                return new ListAdapter(items, 1);
            case 3:
                return new GroupAdapter(items, 1);
            case 4:
                return new GroupAdapter(items, 2);
            case 5:
                return new MapAdapter(items);
            // Any kind2 other than 0 to 5 builds a ListAdapter with 2.
            default:
                return new ListAdapter(items, 2);
        }
    }
}
