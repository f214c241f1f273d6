/*
 * Callback interface that reports one boolean value each time it changes.
 */
package app.ads2;

public interface BooleanListener
{
	void onChanged( boolean mRequired );
}
