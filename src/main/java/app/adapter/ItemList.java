/*
 * Holds one ArrayList, and both switch cases in the constructor create the same empty list.
 */
package app.adapter;

import java.util.ArrayList;

public final class ItemList {

  public final ArrayList items;

  public ItemList(int i) {
    switch (i) {
      case 1:
        this.items = new ArrayList();
        break;
      default:
        this.items = new ArrayList();
        break;
    }
  }
}
