/*
 * Wraps CipherUtils.process with a fixed key built in the constructor; decrypt also Base64-decodes
 * the processed text.
 */
package app.ads2;

public final class ObfuscatedKeyCipher
{
	public String key;

	public ObfuscatedKeyCipher()
	{
		final String raw = StringDecryptor.decrypt( "YxZq9XM9cn7T5xv7zFZnMHz5SSSeKEJiyDCel4DjO[UxHpk2cTdW[FfWq:wCjjJthxEur[IQ9RMpGN7p7NSZkX9Rrzs[CJ765nrpVl6TPMEz{pse{PV6RiZhvFKi65r4L2LrNFYqeFRKKkt2Vsrkn3t5khQgD[5iNvJkBNSsFRmvB8GfprXNKPxhidMdQWmfR9QM{BdbLjezcnxiwOByJzLSqc[mdEkODdVwtKZwz{FB:WVJbIlJBK73mqB4FF4I" );
		// The key is the Base64 form of the decrypted constant's bytes in the platform default
		// charset.
		key = Base64Codec.encode( raw.getBytes(), 0 );
	}

	public final String encrypt( String inpt )
	{
		return CipherUtils.process( key, inpt );
	}

	public final String decrypt( String inpt )
	{
		String plaintext = CipherUtils.process( key, inpt );

		// Null or empty output and invalid Base64 both make decrypt return null instead of
		// throwing.
		if (!StringUtils.isNullOrEmpty( plaintext ))
		{
			try
			{
				byte[] rawInputStream = Base64Codec.decode( plaintext );
				return new String( rawInputStream );

			} catch (IllegalArgumentException paramE)
			{
				return null;
			}
		}

		return null;
	}

}
