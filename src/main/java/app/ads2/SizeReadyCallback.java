package app.ads2;

/**
 * Receives width and height together in a single call.
 */
public interface SizeReadyCallback
{
	/**
	 * @param width
	 * 	The width.
	 * @param height
	 * 	The height.
	 */
	void onSizeReady( int width, int height );

}
