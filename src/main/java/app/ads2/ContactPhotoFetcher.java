/*
 * Opens image streams for content URIs, handling some URIs from the contacts provider specially. A
 * static UriMatcher sorts each URI into one of four match codes. openStream turns codes 1 and 3
 * into a contact photo stream and sends every other URI straight to
 * ContentResolver.openInputStream. closeStream casts its argument to InputStream and closes it, so
 * it expects what openStream returned.
 */
package app.ads2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A data fetcher for loading photos from the contacts database.
 */
public final class ContactPhotoFetcher extends BaseFetcher
{
	/**
	 * Shared by all instances and filled once in the static block; match returns NO_MATCH (-1) for
	 * any URI not registered there.
	 */
	public static final UriMatcher uriMatcher;

	static
	{
		uriMatcher = new UriMatcher( UriMatcher.NO_MATCH );

		uriMatcher.addURI( StringDecryptor.decrypt( "dpn/boespje/dpoubdut" ), StringDecryptor.decrypt( "dpoubdut0mpplvq0+0$" ), 1 );
		uriMatcher.addURI( StringDecryptor.decrypt( "dpn/boespje/dpoubdut" ), StringDecryptor.decrypt( "dpoubdut0mpplvq0+" ), 1 );
		uriMatcher.addURI( StringDecryptor.decrypt( "dpn/boespje/dpoubdut" ), StringDecryptor.decrypt( "dpoubdut0$0qipup" ), 2 );
		uriMatcher.addURI( StringDecryptor.decrypt( "dpn/boespje/dpoubdut" ), StringDecryptor.decrypt( "dpoubdut0$" ), 3 );
		uriMatcher.addURI( StringDecryptor.decrypt( "dpn/boespje/dpoubdut" ), StringDecryptor.decrypt( "dpoubdut0$0ejtqmbz`qipup" ), 4 );
	}

	public ContactPhotoFetcher( Context context, Uri uri )
	{
		super( context, uri );

	}

	/**
	 * Opens the contact photo for match codes 1 and 3 (code 1 is looked up
	 * first); any other URI is opened directly through the resolver.
	 */
	@Override
	public final Object openStream( Uri uri, ContentResolver resolver )
			throws FileNotFoundException
	{
		Uri contactPhotoUri = uri;
		final int match = uriMatcher.match( uri );

		if (match != 1 && match != 3)
		{
			return resolver.openInputStream( uri );
		}

		if (match == 1)
		{
			// Resolves a lookup-style URI to a contact URI; a null result means no contact
			// matched, and that is reported as FileNotFoundException.
			final Uri contactLookupUri = ContactsContract.Contacts.lookupContact( resolver, uri );

			if (contactLookupUri != null)
			{
				contactPhotoUri = contactLookupUri;
			} else
			{
				throw new FileNotFoundException( StringDecryptor.decrypt( "Dpoubdu!dboopu!cf!gpvoe" ) );
			}
		}

		// The true flag asks for the high-resolution photo first; the call returns null when the
		// contact has no photo, and that null goes back to the caller.
		return ContactsContract.Contacts.openContactPhotoInputStream( resolver, contactPhotoUri, true );
	}

	@Override
	public final void closeStream( Object data ) throws IOException
	{
		((InputStream) data).close();
	}

}
