package app.typetoken;

import adapters.ItemAdapter;

import java.util.List;

/**
 * A list of items together with a way to build an ItemAdapter.
 */
public interface ItemCollection {
    ItemAdapter createAdapter();
    boolean isEmpty();

    List getItems();
}
