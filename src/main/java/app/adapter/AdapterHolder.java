package app.adapter;

import androidx.recyclerview.widget.o0_2;

public final class AdapterHolder {

  /**
   * Holds the wrapped adapter reference exactly as passed.
   */
  public final o0_2 adapter;

  public AdapterHolder(o0_2 wrapped) {
    this.adapter = wrapped;
  }
}
