/*
 * Holds an Encoder2 and a quality value and reports a fixed identifier through getId. Encoder2 has
 * no members, and the no-argument constructor uses the shared static DEFAULT_ENCODER.
 */
package ads;

/** 编码 */
public final class BitmapEncoder implements ResourceEncoder {

    public Encoder2 encoder;

    public static final Encoder2 DEFAULT_ENCODER = new Encoder2();

    public int quality;

    public static final class Encoder2 {
    }

    public BitmapEncoder() {
        this(DEFAULT_ENCODER);
    }

    public BitmapEncoder(Encoder2 encoder) {
        this.encoder = encoder;
        // Quality starts at -1, and nothing in this class changes it.
        quality = -1;
    }

    @Override
    public final String getId() {
        return StringDecoder.decrypt("WjefpCjunbqEfdpefs/dpn/zpvlv/jotjhiuwjtjpo/tel/pqfobetel/jnbhf/hmjef/mpbe/sftpvsdf/cjunbq");
    }
}
