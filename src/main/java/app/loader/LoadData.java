/*
 * Pairs a Glide cache key with the data fetcher for it and an empty alternate-key list. The
 * constructor fails through Preconditions.checkNotNull on a null key or fetcher.
 */
package app.loader;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

public final class LoadData {

  public final List alternateKeys;
  public final com.bumptech.glide.load.data.DataFetcher dataFetcher;
  public final Key key;

  public LoadData(Key key, com.bumptech.glide.load.data.DataFetcher dataFetcher) {
    List emptyList = Collections.EMPTY_LIST;
    Preconditions.checkNotNull(key, "Argument must not be null");
    this.key = key;
    // The empty list is never null, so this check always passes.
    Preconditions.checkNotNull(emptyList, "Argument must not be null");
    this.alternateKeys = emptyList;
    Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
    this.dataFetcher = dataFetcher;
  }
}
