/*
 * Defines a loader that fetches data at a given priority and can be cleaned up, cancelled and
 * identified by a string.
 */
package ads;

import com.talnobex.insightvision.openadsdk.image.glide.Priority;

import java.io.IOException;

public interface DataFetcher {
    Object loadData(Priority priority) throws IOException;

    void cleanup();

    String getId();

    void cancel();
}
