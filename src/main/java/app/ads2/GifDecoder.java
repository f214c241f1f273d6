package app.ads2;

import android.util.Log;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class GifDecoder
{

	public ByteBuffer buffer;

	public final byte[] block = new byte[256];
	public int blockSize = 0;

	public GifHeader header;

	/**
	 * Requires setData first. Status 0 means no error. Reading stops at the first error, and the
	 * header is returned either way.
	 */
	public final GifHeader parse()
	{
		if (buffer == null)
		{
			throw new IllegalStateException( StringDecryptor.decrypt( "Zpv!nvtu!dbmm!tfuEbub)*!cfgpsf!qbstfIfbefs)*" ) );
		}

		// An error already recorded returns the header without reading anything.
		if (hasError())
		{
			return header;
		}

		readLogicalScreen();
		if (!hasError())
		{
			readContents();
			// A negative frame count after reading is recorded as a format error.
			if (header.frameCount < 0)
			{
				header.status = 1;
			}
		}

		return header;
	}

	/**
	 * Sets the GIF data to decode.
	 *
	 * @param data
	 * 	The GIF header information encoded in bytes.
	 */
	public final GifDecoder setData( final byte[] data )
	{
		// Clears all per-image state so one decoder can be reused for another image.
		buffer = null;
		Arrays.fill( block, (byte) 0 );
		header = new GifHeader();
		blockSize = 0;

		if (data != null)
		{
			buffer = ByteBuffer.wrap( data );
			// Read multi-byte values as little endian.
			buffer.rewind();
			buffer.order( ByteOrder.LITTLE_ENDIAN );
		} else
		{
			buffer = null;
			header.status = 2;
		}

		return this;
	}

	/**
	 * Reads GIF content blocks.
	 */
	public final void readContents()
	{
		// Read GIF file content blocks.
		boolean done = false;
		// Ends on the trailer byte or on the first error. readByte at the end of the buffer sets
		// status 1, so truncated data also ends the loop.
		while (!(done || hasError()))
		{
			final int code = readByte();
			switch (code)
			{
				case 0x2C: // image separator
					if (header.currentFrame == null)
					{
						header.currentFrame = new GifFrame();
					}
					readBitmap();
					break;
				case 0x21: // extensions
					switch (readByte())
					{
						case 0xf9: // graphics control extension
							// Each graphic control extension starts a new frame, which the image
							// descriptor that follows fills in.
							header.currentFrame = new GifFrame();
							readGraphicControlExt();
							break;
						case 0xff: // application extension
							readBlock();
							String app = "";

							// The first 11 bytes are the application identifier and authentication
							// code.
							for (int i = 0; i < 11; i++)
							{
								app += (char) block[i];
							}

							// readBlock has already consumed the identifier sub-block, so
							// skipBlock only drops the remaining sub-blocks.
							if (app.equals( StringDecryptor.decrypt( "OFUTDBQF3/1" ) ))
							{
								readLoopCountExtension();
							} else
							{
								skipBlock();
							}

							break;
						case 0xfe:// comment extension
							skipBlock();
							break;
						case 0x01:// plain text extension
							skipBlock();
							break;
						default: // uninteresting extension
							skipBlock();
							break;
					}
					break;
				case 0x3b: // terminator
					done = true;
					break;
				// Any other block code is a format error and ends the loop.
				default:
					header.status = 1;
					break;
			}
		}
	}

	/**
	 * Reads extension sub-blocks; sub-block 1 holds the loop count.
	 */
	public final void readLoopCountExtension()
	{
		do
		{
			readBlock();
			if (block[0] == 1)
			{
				// Loop count sub-block.
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				// Little-endian 16-bit value: bytes 0x05, 0x01 give 0x0105 = 261.
				header.loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Reads next frame image.
	 */
	private void readBitmap()
	{
		// (sub)image position & size.
		if (buffer.remaining() < 8)
		{
			header.status = 1;
			return;
		}
		header.currentFrame.x = buffer.getShort();
		header.currentFrame.y = buffer.getShort();

		header.currentFrame.width = buffer.getShort();
		header.currentFrame.height = buffer.getShort();

		// Packed byte: bit 7 is the local table flag, bit 6 interlace, and bits 0-2 hold n for
		// 2^(n+1) entries, e.g. n = 7 gives 256.
		final int packed = readByte();
		// local color table flag
		final boolean lctFlag = (packed & 0x80) != 0;
		// local color table size
		final int lctSize = (int) Math.pow( 2, (packed & 0x07) + 1 );
		// interlace flag
		header.currentFrame.interlace = (packed & 0x40) != 0;
		if (lctFlag)
		{
			// Read table.
			header.currentFrame.localColorTable = readColorTable( lctSize );
		} else
		{
			header.currentFrame.localColorTable = null;
		}

		// Save this as the decoding position pointer.
		header.currentFrame.dataPosition = buffer.position();

		// Skip the image data to advance the buffer.
		readByte();
		// The byte just read is the LZW minimum code size that dataPosition points at. skipBlock
		// then passes the image data sub-blocks and their terminator.
		skipBlock();
		// A frame whose data is cut short is neither counted nor added.
		if (hasError())
		{
			return;
		}

		header.frameCount++;
		// Add image to frame.
		header.frames.add( header.currentFrame );

	}

	/**
	 * Reads Graphics Control Extension values
	 */
	private void readGraphicControlExt()
	{
		readByte(); // block size
		final int packed = readByte(); // packed fields
		// Disposal method.
		header.currentFrame.disposalMethod = (packed & 0x1c) >> 2;
		// Disposal method 0 is stored as 1, so later code sees 1 for both.
		if (header.currentFrame.disposalMethod == 0)
		{
			header.currentFrame.disposalMethod = 1;
		}
		header.currentFrame.transparent = (packed & 1) != 0;
		// Delay.
		if (buffer.remaining() < 2)
		{
			header.status = 1;
			return;
		}
		final short delayInHundredthOfASecond = buffer.getShort();
		// Delays under 3 hundredths become 10, and the result is stored in milliseconds: 0 or 2
		// gives 100 ms, 5 gives 50 ms. getShort is signed, so raw values of 0x8000 and above read
		// as negative and also become 10.
		final int delay = delayInHundredthOfASecond < 3
				? 10
				: delayInHundredthOfASecond;
		header.currentFrame.delay = delay * 10;
		// Transparent color index
		header.currentFrame.transparentColorIndex = readByte();
		readByte(); // block terminator
	}

	public final void readLogicalScreen()
	{
		String idLiteral = "";

		// These six bytes are signature and version; only the first three are checked.
		for (int i = 0; i < 6; i++)
		{
			idLiteral += (char) readByte();
		}

		// Read Logical Screen Descriptor.
		if (!idLiteral.startsWith( StringDecryptor.decrypt( "HJG" ) ))
		{
			header.status = 1;
			return;
		}

		// logical screen size
		if (buffer.remaining() < 4)
		{
			header.status = 1;
			return;
		}
		header.width = buffer.getShort();
		header.height = buffer.getShort();
		// packed fields
		final int packed = readByte();

		// global color table flag
		header.hasGlobalColorTable = (packed & 0x80) != 0;
		// global color table size
		header.globalColorTableSize = 2 << (packed & 7);
		// The global table size above is 2 << n, the same 2^(n+1) as for local tables, e.g. n = 2
		// gives 8 entries.
		header.backgroundColorIndex = readByte(); // background color index
		header.pixelAspectRatio = readByte(); // pixel aspect ratio

		// Global color table used.
		if (header.hasGlobalColorTable && !hasError())
		{
			// Read GCT.
			header.globalColorTable = readColorTable( header.globalColorTableSize );
			// Set background color.
			if (header.globalColorTable != null)
			{
				// The index is 0-255 and the palette always has 256 slots, so it stays in bounds.
				// Slots past the table size hold 0.
				header.backgroundColor = header.globalColorTable[header.backgroundColorIndex];
			}
		}
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	public final void skipBlock()
	{
		int blockSize;

		do
		{
			// Each length byte is followed by that many data bytes. Length 0 ends the run, and so
			// does the 0 that readByte returns at end of data.
			blockSize = readByte();

			final int currentOffset = buffer.position();
			buffer.position( Math.min( currentOffset + blockSize, buffer.limit() ) );

		} while (blockSize > 0);
	}

	/**
	 * Reads next variable length block from input.
	 *
	 * @return number of bytes stored in "block".
	 */
	public final int readBlock()
	{
		// A length byte is 0-255, so data always fits the 256-byte block. On failure status 1 is
		// set and 0 is returned, since get copies all bytes or throws.
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0)
		{
			int count = 0;
			try
			{
				while (n < blockSize)
				{
					count = blockSize - n;
					buffer.get( block, n, count );
					n += count;
				}
			} catch (Exception e)
			{
				if (Log.isLoggable( StringDecryptor.decrypt( "HjgIfbefsQbstfs" ), Log.DEBUG ))
				{
					StringDecryptor.decrypt( "HjgIfbefsQbstfs" );
					String xx = StringDecryptor.decrypt( "Fssps!Sfbejoh!Cmpdl!o;!" )
							+ n + StringDecryptor.decrypt( "!dpvou;!" )
							+ count
							+ StringDecryptor.decrypt( "!cmpdlTj{f;!" ) + blockSize;
				}

				header.status = 1;
			}
		}
		return n;
	}

	/**
	 * Reads a color table with the given number of entries.
	 *
	 * @param ncolors
	 * 	int
	 */
	public final int[] readColorTable( int ncolors )
	{
		// Reads 3 bytes per entry. The palette always has 256 slots; unused slots stay 0. Short
		// data returns null and sets status 1.
		final byte[] data = new byte[3 * ncolors];
		int[] pal = null;

		try
		{
			buffer.get( data );
			pal = new int[256];// always 256 entries

			int i = 0;
			int r;
			int g;
			int b;

			for (int j = 0; j < ncolors; j++)
			{
				r = ((int) data[i++]) & 0xff;
				g = ((int) data[i++]) & 0xff;
				b = ((int) data[i++]) & 0xff;

				// Opaque ARGB: r = 0x12, g = 0x34, b = 0x56 gives 0xFF123456.
				pal[j] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		} catch (final BufferUnderflowException e)
		{
			if (Log.isLoggable( StringDecryptor.decrypt( "HjgIfbefsQbstfs" ), Log.DEBUG ))
			{
				StringDecryptor.decrypt( "HjgIfbefsQbstfs" );
				StringDecryptor.decrypt( "Gpsnbu!Fssps!Sfbejoh!Dpmps!Ubcmf" );
			}

			header.status = 1;
		}

		return pal;
	}

	public final int readByte()
	{
		int currByte;

		try
		{
			// Masks to 0-255. At end of data this returns 0 and sets status 1, so callers check
			// hasError instead of catching.
			currByte = buffer.get() & 0xFF;

		} catch (Exception e)
		{
			header.status = 1;
			currByte = 0;
		}

		return currByte;
	}

	public final boolean hasError()
	{
		return header.status != 0;
	}

}
