package batch;

/** The source of the batch handler that MultiTask calls. */
public interface BatchSource {
}
