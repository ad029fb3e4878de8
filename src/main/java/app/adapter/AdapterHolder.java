/*
 * Holds one RecyclerView adapter, fixed at construction, in a public final field.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolder {

  public final RecyclerView.Adapter adapter;

  public AdapterHolder(RecyclerView.Adapter wrapped) {
    this.adapter = wrapped;
  }
}
