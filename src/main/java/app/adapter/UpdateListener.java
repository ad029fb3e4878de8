package app.adapter;

/** Receives the changes an AdapterObserver forwards (advrecyclerview's BridgeAdapterDataObserver.Subscriber). */
public interface UpdateListener {
}
