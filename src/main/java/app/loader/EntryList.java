/*
 * Holds one list of entries, stored exactly as the constructor received it.
 */
package app.loader;

import java.util.List;

public final class EntryList {

  public final List entries;

  public EntryList(List entries) {
    this.entries = entries;
  }
}
