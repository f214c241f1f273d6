package ads;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, charset, (byte) 0);
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buf == null) {
                throw new IOException(StringDecoder.decrypt("MjofSfbefs!jt!dmptfe"));
            }
            if (this.pos >= this.end) {
                fillBuffer();
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == (byte) 10) {
                    int i2;
                    if (i != this.pos) {
                        int i3 = this.buf[i - 1] == (byte) 13 ? i - 1 : i;
                        i2 = i3;
                    } else {
                        i2 = i;
                    }
                    String str = new String(this.buf, this.pos, i2 - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public final String toString() {
                    int i = this.count;
                    if (i > 0) {
                        if (this.buf[i - 1] == (byte) 13) {
                            i = i - 1;
                        }
                    }
                    try {
                        return new String(this.buf, 0, i, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                this.end = -1;
                fillBuffer();
                for (int i4 = this.pos; i4 != this.end; i4++) {
                    if (this.buf[i4] == (byte) 10) {
                        if (i4 != this.pos) {
                            out.write(this.buf, this.pos, i4 - this.pos);
                        }
                        this.pos = i4 + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public final void fillBuffer() throws IOException {
        int read = this.stream.read(this.buf, 0, this.buf.length);
        if (read == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = read;
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }

    public LineReader(InputStream inputStream, Charset charset, byte b) {
        if (inputStream == null || charset == null) {
            throw null;
        } else if (charset.equals(CharsetUtil.charsetPrimary)) {
            this.stream = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException(StringDecoder.decrypt("Votvqqpsufe!fodpejoh"));
        }
    }
}
