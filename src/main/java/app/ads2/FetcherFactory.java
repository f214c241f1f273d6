package app.ads2;

/**
 * Creates {@link DataFetcher} instances for a model.
 */
public interface FetcherFactory
{
	/**
	 * Builds a new {@link DataFetcher} using the given arguments.
	 *
	 * @param model
	 * 	The model.
	 * @param width
	 * 	The width.
	 * @param height
	 * 	The height.
	 */
	DataFetcher create( Object model, int width, int height );
}
