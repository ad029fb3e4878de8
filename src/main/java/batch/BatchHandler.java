package batch;

import java.util.ArrayList;
import java.util.Collection;

/** The batch handler that MultiTask kinds 10 and 11 call (an unknown library's internal type). */
public interface BatchHandler {
    void handle(BatchSource source, BatchItem item, ArrayList items);

    void handle(BatchSource source, BatchItem item, Collection items);
}
