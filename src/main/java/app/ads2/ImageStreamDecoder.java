/*
 * Decodes a StreamPair into a ResourcePair holding either an animation or a still image. load
 * casts the source and calls decodeStream. decodeStream borrows a byte buffer from the shared
 * ByteArrayPool2, wraps the stream in a buffered stream and sniffs the header; for a GIF it tries
 * fileLoader first. Anything that is not a multi-frame GIF, and any input without a stream, goes
 * through decodeFile and streamLoader. getId joins both loaders' ids once and caches the result.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.image.glide.load.resource.bitmap.ImageHeaderParser;
import com.talnobex.insightvision.openadsdk.image.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;

/**
 * 图片流解码器。
 *
 * <p>优先识别动图，无法处理时回退到静态位图编码资源。</p>
 */
public final class ImageStreamDecoder implements ResourceDecoder {

    /**
     * GIF 构造工厂。
     */
    public static final GifDecoderFactory defaultGifFactory = new GifDecoderFactory();

    /**
     * 位图构造工厂。
     */
    public static final DefaultBitmapFactory defaultBitmapFactory = new DefaultBitmapFactory();

    /**
     * 缓存的标识。
     */
    public String cachedKey;

    /**
     * 静态资源解码器。
     */
    public final ResourceDecoder streamLoader;
    /**
     * 动图（GIF）解码工厂。
     */
    public final GifDecoderFactory gifFactory;

    /**
     * Bitmap 池化。
     */
    public final BitmapPool2 bitmapPool;

    /**
     * 图文/图片解码工厂。
     */
    public final DefaultBitmapFactory bitmapFactory;

    /**
     * 动图资源解码器。
     */
    public final ResourceDecoder fileLoader;

    /**
     * 完整构造方法。
     */
    public ImageStreamDecoder(ResourceDecoder streamLoader, ResourceDecoder fileLoader, BitmapPool2 bitmapPool, GifDecoderFactory gifFactory, DefaultBitmapFactory bitmapFactory) {
        this.streamLoader = streamLoader;
        this.fileLoader = fileLoader;
        this.bitmapPool = bitmapPool;
        this.gifFactory = gifFactory;
        this.bitmapFactory = bitmapFactory;
    }

    /**
     * 使用默认动图与静态图工厂。
     */
    public ImageStreamDecoder(ResourceDecoder streamLoader, ResourceDecoder fileLoader, BitmapPool2 bitmapPool) {
        this(streamLoader, fileLoader, bitmapPool, defaultGifFactory, defaultBitmapFactory);
    }

    @Override
    public String getId() {
        if (cachedKey == null) {
            // Order matters: fileLoader's id comes first, so ids "a" and "b" give "ab"; it is
            // computed on the first call and reused after that.
            cachedKey = fileLoader.getId() + streamLoader.getId();
        }
        return cachedKey;
    }

    /**
     * 解码自定义流。
     */
    public Resource decodeStream(StreamPair input, int width, int height) throws IOException {
        Resource result;

        ByteArrayPool2 pool = ByteArrayPool2.getInstance();
        // The buffer goes back to the pool in the finally block below, so a failed decode still
        // returns it.
        byte[] bytes = pool.acquire();

        DecodeResult decodeResult = null;
        try {
            if (input.stream != null) {
                /**
                 * 通过专用缓冲流分离解析阶段和真实解码阶段。
                 */
                RecyclableBufferedInputStream bufferedStream = new RecyclableBufferedInputStream(input.stream, bytes);
                // Marks the start so the header parser can read ahead, and reset can rewind to the
                // first byte, as long as the parser stays within 2048 bytes.
                bufferedStream.mark(2048);

                ImageHeaderParser parser = new ImageHeaderParser(bufferedStream);
                ImageHeaderParser.ImageType imageType = parser.b();
                // The loaders below must see the stream from its first byte, header included, so
                // it is rewound after parsing.
                bufferedStream.reset();

                if (imageType == ImageHeaderParser.ImageType.GIF) {
                    result = fileLoader.load(bufferedStream, width, height);
                    if (result != null) {
                        GifDrawable gifDrawable = (GifDrawable) result.get();
                        // More than one frame keeps the animation; a single-frame GIF is
                        // downgraded to its first frame, wrapped as a bitmap resource with the
                        // pool, and then handled like a still image.
                        if (gifDrawable.state.frameLoader.frameCount > 1) {
                            decodeResult = new DecodeResult(null, result);
                        } else {
                            decodeResult = new DecodeResult(new BitmapResources(gifDrawable.frameState.firstFrame, bitmapPool), null);
                        }
                    } else {
                        // A null GIF result leaves decodeResult null, so the still-image path
                        // below is tried next.
                        decodeResult = null;
                    }
                }

                if (decodeResult == null) {
                    // Swaps the raw stream for the buffered one and keeps the descriptor, because
                    // the header bytes already read now live in the buffer.
                    input = new StreamPair(bufferedStream, input.descriptor);
                    decodeResult = decodeFile(input, width, height);
                }
            } else {
                // With no stream, the pair goes to the still-image loader unchanged, with only its
                // descriptor to work from.
                decodeResult = decodeFile(input, width, height);
            }
        } finally {
            pool.release(bytes);
        }

        if (decodeResult != null) {
            return new ResourcePair(decodeResult);
        }

        // Null means neither loader produced a resource, and callers must handle it.
        return null;
    }

    /**
     * 使用静态资源解码器解码。
     */
    public DecodeResult decodeFile(final StreamPair input, int width, int height) throws IOException {
        // Only streamLoader is used here, and a null result becomes a null DecodeResult.
        Resource result = streamLoader.load(input, width, height);

        if (result != null) {
            return new DecodeResult(result, null);
        }

        return null;
    }

    @Override
    public Resource load(Object source, int width, int height) throws IOException {
        StreamPair src = (StreamPair) source;
        return decodeStream(src, width, height);
    }


    /**
     * GIF 解码工厂。
     */
    public static final class GifDecoderFactory {
    }


    /**
     * Bitmap 解码默认工厂。
     */
    public static final class DefaultBitmapFactory {
    }
}
