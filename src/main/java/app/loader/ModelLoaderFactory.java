/*
 * Creates a ModelLoader from a given LoaderRegistry.
 */
package app.loader;

public interface ModelLoaderFactory {

  ModelLoader build(LoaderRegistry loaderRegistry);
}
