/*
 * Layers optional overrides on a delegate RequestConfig: each getter returns its own field when
 * set and otherwise defers to the delegate, except getFactory, which always comes from the
 * delegate. Setting a field back to null restores the delegate's value.
 */
package app.ads2;

public final class RequestConfigImpl
		implements RequestConfig, Cloneable
{
	public final RequestConfig delegate;

	public CookieJar cookies;

	public ResourceTransformation timeout;

	public BodySpec body;

	public ResourceDecoder headers;

	public ResourceDecoder trailers;

	public RequestConfigImpl( final RequestConfig delegate )
	{
		this.delegate = delegate;
	}

	@Override
	public final ResourceDecoder getHeaders()
	{
		if (headers != null)
		{
			return headers;
		}

		return delegate.getHeaders();
	}

	@Override
	public final ResourceDecoder getTrailers()
	{
		if (trailers != null)
		{
			return trailers;
		}

		return delegate.getTrailers();
	}

	@Override
	public final CookieJar getCookies()
	{
		if (cookies != null)
		{
			return cookies;
		}

		return delegate.getCookies();
	}

	@Override
	public final Object clone()
	{
		return copy();
	}

	@Override
	public final BodySpec getBody()
	{
		if (body != null)
		{
			return body;
		}

		return delegate.getBody();
	}

	@Override
	public final FetcherFactory getFactory()
	{
		return delegate.getFactory();
	}

	@Override
	public final ResourceTransformation getTimeout()
	{
		if (timeout != null)
		{
			return timeout;
		}

		return delegate.getTimeout();
	}

	/**
	 * Object.clone makes a shallow copy, so the new instance shares the delegate and every
	 * override object with this one. Because the class implements Cloneable, the catch is not
	 * expected to run.
	 */
	public final RequestConfigImpl copy()
	{
		try
		{
			return (RequestConfigImpl) super.clone();

		} catch (CloneNotSupportedException paramE)
		{
			throw new RuntimeException( paramE );
		}
	}

}
