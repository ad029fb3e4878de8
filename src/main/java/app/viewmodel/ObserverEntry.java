package app.viewmodel;

/** androidx.loader's package-private LoaderManagerImpl.LoaderInfo, as ObserverViewModel uses it. */
public interface ObserverEntry {

    void destroy(boolean reset);
}
