package batch;

/** An item of the batch handler that MultiTask calls. */
public interface BatchItem {
}
