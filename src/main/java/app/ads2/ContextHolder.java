/*
 * Keeps one Context, set at construction and never reassigned, for callers to read.
 */
package app.ads2;

import android.content.Context;

public final class ContextHolder
{
	public final Context context;

	public ContextHolder( final Context context )
	{
		this.context = context;
	}

}
