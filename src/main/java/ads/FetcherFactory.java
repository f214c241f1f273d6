/*
 * Creates a DataFetcher for a source object and the given source width and height.
 */
package ads;

public interface FetcherFactory {
    DataFetcher createFetcher(final Object o, final int sourceWidth, final int sourceHeight);
}
