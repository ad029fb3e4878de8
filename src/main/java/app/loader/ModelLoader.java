/*
 * Decides whether a model is handled and builds LoadData for it.
 */
package app.loader;

import com.bumptech.glide.load.Options;

public interface ModelLoader {

  LoadData buildLoadData(Object model, int width, int height, Options options);

  boolean handles(Object model);
}
