/*
 * Decodes an image source into a PairResource that holds either an animated GIF or a bitmap.
 * decodeStream borrows a buffer from ByteArrayPool and wraps the stream so its header can be
 * sniffed and then rewound. A GIF header sends the data to the decoder stored in bitmapDecoder
 * (the second constructor argument). Other types, a failed GIF decode, or a source without a
 * stream go through decodeBitmap, which uses gifDecoder (the first argument). A single-frame GIF
 * becomes a bitmap built from its first frame. getId joins the two decoders' ids once and caches
 * the result.
 */
package ads;

import com.talnobex.insightvision.openadsdk.image.glide.load.resource.bitmap.ImageHeaderParser;
import com.talnobex.insightvision.openadsdk.image.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class GifBitmapDecoder implements CacheStrategy {

  /**
   * Handed to BitmapResources when a single-frame GIF is turned into a bitmap.
   */
  public final BitmapPool2 arrayPool;

  public String cacheKey;

  public final DecoderFactory decoderFactory;

  /**
   * Second constructor argument; it decodes sources whose header reports GIF.
   */
  public final CacheStrategy bitmapDecoder;

  /**
   * First constructor argument; decodeBitmap uses it for non-GIF data and as the fallback.
   */
  public final CacheStrategy gifDecoder;

  public final ParserFactory parserFactory;

  public static final DecoderFactory defaultDecoderFactory = new DecoderFactory();

  public static final ParserFactory defaultParserFactory = new ParserFactory();

  public GifBitmapDecoder(CacheStrategy firstDecoder, CacheStrategy secondDecoder, BitmapPool2 bitmapPool) {
    this(firstDecoder, secondDecoder, bitmapPool, defaultParserFactory, defaultDecoderFactory);
  }

  public static final class DecoderFactory {
  }

  public static final class ParserFactory {
  }

  public GifBitmapDecoder(CacheStrategy firstDecoder, CacheStrategy secondDecoder, BitmapPool2 bitmapPool, ParserFactory parserFactory, DecoderFactory decoderFactory) {
    gifDecoder = firstDecoder;
    bitmapDecoder = secondDecoder;
    arrayPool = bitmapPool;
    this.parserFactory = parserFactory;
    this.decoderFactory = decoderFactory;
  }

  public final ResourceHolder decodeStream(StreamDescriptorPair source, int width, int height)
      throws IOException {
    ByteArrayPool byteArrayPool = ByteArrayPool.getInstance();
    byte[] buffer = byteArrayPool.get();
    ResourcePair newResult = null;
    try {
      InputStream stream = source.stream;
      if (stream != null) {
        RecyclableBufferedInputStream bufferedStream = new RecyclableBufferedInputStream(stream, buffer);
        // Marks the start so that reset can rewind after the header parser has read up to 2048
        // bytes.
        bufferedStream.mark(2048);
        ImageHeaderParser ImageParser = new ImageHeaderParser(bufferedStream);
        ImageHeaderParser.ImageType type = ImageParser.b();

        // Rewinds so the chosen decoder sees the stream from its first byte.
        bufferedStream.reset();

        //判断图片是GIF类型
        if (type == ImageHeaderParser.ImageType.GIF) {
          ResourceHolder gifDrawableResource = bitmapDecoder.decode(bufferedStream, width, height);

          //如果开始解码成功
          if (gifDrawableResource != null) {
            GifDrawable mGifDrawable = (GifDrawable) gifDrawableResource.get();

            //如果图片帧数大于1
            if (mGifDrawable.state.header.frameCount > 1) {
              newResult = new ResourcePair(null, gifDrawableResource);
            } else {
              BitmapResources bitmapResources = new BitmapResources(((GifDrawable) gifDrawableResource.get()).frameLoader.firstFrame, arrayPool);
              newResult = new ResourcePair(bitmapResources, null);
            }
          }
        }

        //否则解码Bitmap
        if (newResult == null) {
          newResult = decodeBitmap(new StreamDescriptorPair(bufferedStream, source.descriptor), width, height);
        }
      } else {
        // With no stream, the source is handed on unchanged.
        newResult = decodeBitmap(source, width, height);
      }
    } finally {
      // Runs even when decoding throws, so the borrowed buffer always returns to the pool.
      byteArrayPool.release(buffer);
    }
    if (newResult != null) {
      return new PairResource(newResult);
    }
    return null;
  }

  public final ResourcePair decodeBitmap(StreamDescriptorPair source, int width, int height)
      throws IOException {
    //解码Bitmap
    ResourceHolder bitmapResource = gifDecoder.decode(source, width, height);
    if (bitmapResource != null) {
      return new ResourcePair(bitmapResource, null);
    }
    return null;
  }

  @Override
  public final String getId() {
    // Computed on the first call and then reused; the bitmapDecoder id comes first, followed by
    // the gifDecoder id.
    if (cacheKey == null) {
      cacheKey = bitmapDecoder.getId() + gifDecoder.getId();
    }
    return cacheKey;
  }

  @Override
  public final ResourceHolder decode(Object source, int width, int height) throws IOException {
    // The source must be a StreamDescriptorPair, or the cast throws.
    return decodeStream((StreamDescriptorPair) source, width, height);
  }
}
