package app.ads2;

import com.talnobex.insightvision.openadsdk.image.glide.Priority;

import java.io.IOException;

/**
 * Retrieves the data of a request.
 */
public interface DataFetcher
{
	/**
	 * Loads the data with the given priority.
	 *
	 * @param priority
	 * 	The priority of this request.
	 */
	Object loadData( Priority priority ) throws IOException;

	/**
	 * Cleanup any resources used by this data fetcher.
	 */
	void cleanup();

	/**
	 * Attempt to cancel the load.
	 */
	void cancel();

	/**
	 * Identifier for the data this fetcher loads.
	 */
	String getId();

}
