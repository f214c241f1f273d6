/*
 * Reads the block structure of a GIF byte array into a GifHeader without decoding pixels. setData
 * must come first: it resets the parser, wraps the bytes little-endian and creates a fresh header.
 * parseHeader then reads the screen descriptor and global color table and walks extension, image
 * and trailer blocks, recording each frame's geometry, timing and data offset. The readers never
 * throw on bad data; they set header.status to a nonzero value, and the loops stop once hasError
 * sees it.
 */
package ads;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class GifHeaderParser {
    /**
     * 256 bytes holds any sub-block, since a block size is one byte and so at most 255.
     */
    public final byte[] blockBuffer = new byte[256];
    public ByteBuffer buffer;
    public GifHeader header;
    /**
     * Size of the last block read by readBlock; readNetscapeExtension uses it to detect the
     * zero-length terminator.
     */
    public int blockSize = 0;

    public final GifHeader parseHeader() {
        // setData(null) also leaves buffer null, so it makes this throw even though it set status
        // 2.
        if (this.buffer == null) {
            throw new IllegalStateException(StringDecoder.decrypt("Zpv!nvtu!dbmm!tfuEbub)*!cfgpsf!qbstfIfbefs)*"));
        } else if (this.hasError()) {
            // A header already in error is returned as is, without reading.
            return this.header;
        } else {
            this.readHeaderBlock();
            if (!this.hasError()) {
                this.readContents();
                // Negative frame counts are treated as a format error.
                if (this.header.frameCount < 0) {
                    this.header.status = 1;
                }
            }

            return this.header;
        }
    }

    public final GifHeaderParser setData(byte[] data) {
        this.buffer = null;
        // Clearing all state lets one parser be reused across images.
        Arrays.fill(this.blockBuffer, (byte)0);
        this.header = new GifHeader();
        this.blockSize = 0;
        if (data != null) {
            this.buffer = ByteBuffer.wrap(data);
            ((Buffer) this.buffer).rewind();
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            this.buffer = null;
            this.header.status = 2;
        }

        return this;
    }

    public final int[] readColorTable(int ncolors) {
        // Each color takes three bytes; the table is sized 256 whatever ncolors is, so unused
        // entries stay 0 and any one-byte index stays in range.
        byte[] data = new byte[3 * ncolors];
        int[] index = null;

        try {
            this.buffer.get(data);
            index = new int[256];
            int p = 0;

            for (int i = 0; i < ncolors; ++i) {
                int r = data[p++] & 255;
                int g = data[p++] & 255;
                int b = data[p++] & 255;
                // Alpha is forced opaque: bytes 0x12, 0x34, 0x56 give 0xFF123456.
                index[i] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        } catch (BufferUnderflowException e) {
            if (Log.isLoggable(StringDecoder.decrypt("HjgIfbefsQbstfs"), 3)) {
                StringDecoder.decrypt("HjgIfbefsQbstfs");
                StringDecoder.decrypt("Gpsnbu!Fssps!Sfbejoh!Dpmps!Ubcmf");
            }

            // The table is only allocated after the bulk read succeeds, so a short buffer returns
            // null with status 1.
            this.header.status = 1;
        }

        return index;
    }

    public final void readContents() {
        boolean done = false;

        // Block codes follow the GIF layout: 33 introduces an extension, 44 an image descriptor
        // and 59 the trailer; any other code is a format error that ends the loop.
        while(!done && !this.hasError()) {
            int code = this.readByte();
            switch(code) {
            case 33:
                code = this.readByte();
                switch(code) {
                case 249:
                    // Graphic control extension: skips its size byte, then reads the packed flags,
                    // delay, transparent index and terminator. It starts a new frame that the
                    // following image descriptor fills in.
                    this.header.currentFrame = new GifFrame();
                    this.readByte();
                    int packed = this.readByte();
                    // Disposal sits in bits 2-4 of the packed byte; 0 is stored as 1.
                    this.header.currentFrame.disposal = (packed & 28) >> 2;
                    if (this.header.currentFrame.disposal == 0) {
                        this.header.currentFrame.disposal = 1;
                    }

                    this.header.currentFrame.transparency = (packed & 1) != 0;
                    int delayInHundredthsOfASecond = this.readShort();
                    // Delays below 3 hundredths are replaced by 10, then converted to
                    // milliseconds: a stored 2 becomes 100 ms and a stored 5 becomes 50 ms.
                    if (delayInHundredthsOfASecond < 3) {
                        delayInHundredthsOfASecond = 10;
                    }

                    this.header.currentFrame.delay = delayInHundredthsOfASecond * 10;
                    this.header.currentFrame.transIndex = this.readByte();
                    this.readByte();
                    continue;
                case 255:
                    this.readBlock();
                    StringBuilder appExt = new StringBuilder();

                    // The first 11 bytes of the first sub-block form the application identifier; a
                    // match reads loop data, anything else is skipped.
                    for(int i = 0; i < 11; ++i) {
                        appExt.append((char)this.blockBuffer[i]);
                    }

                    if (appExt.toString().equals(StringDecoder.decrypt("OFUTDBQF3/1"))) {
                        this.readNetscapeExtension();
                        continue;
                    }

                    this.skipBlock();
                    continue;
                default:
                    this.skipBlock();
                    continue;
                }
            case 44:
                // An image with no preceding graphic control extension still gets a frame.
                if (this.header.currentFrame == null) {
                    this.header.currentFrame = new GifFrame();
                }

                this.header.currentFrame.left = this.readShort();
                this.header.currentFrame.top = this.readShort();
                this.header.currentFrame.width = this.readShort();
                this.header.currentFrame.height = this.readShort();
                int packed = this.readByte();
                boolean hasLocalColorTable = (packed & 128) != 0;
                // Table size is 2 to the power of the low three bits plus one: 0 gives 2 entries
                // and 7 gives 256.
                int lctSize = (int)Math.pow(2.0D, (double)((packed & 7) + 1));
                this.header.currentFrame.interlace = (packed & 64) != 0;
                if (hasLocalColorTable) {
                    this.header.currentFrame.lct = this.readColorTable(lctSize);
                } else {
                    this.header.currentFrame.lct = null;
                }

                // Records the offset of the first byte after the descriptor and any local table,
                // so the frame data can be found later; that byte and the following sub-blocks are
                // then skipped here.
                this.header.currentFrame.bufferFrameStart = this.buffer.position();
                this.readByte();
                this.skipBlock();
                // Only frames whose data was skipped without error are counted and stored.
                if (!this.hasError()) {
                    ++this.header.frameCount;
                    this.header.frames.add(this.header.currentFrame);
                }
                break;
            case 59:
                done = true;
                break;
            default:
                this.header.status = 1;
            }
        }

    }

    public final void readNetscapeExtension() {
        do {
            this.readBlock();
            // A sub-block whose first byte is 1 holds the loop count as a little-endian 16-bit
            // value: bytes 0x05 and 0x01 give 261.
            if (this.blockBuffer[0] == 1) {
                int b1 = this.blockBuffer[1] & 255;
                int b2 = this.blockBuffer[2] & 255;
                this.header.loopCount = b2 << 8 | b1;
            }
        } while(this.blockSize > 0 && !this.hasError());

    }

    public final void readHeaderBlock() {
        StringBuilder id = new StringBuilder();

        for(int i = 0; i < 6; ++i) {
            id.append((char)this.readByte());
        }

        // The first six bytes are a signature and version; only the prefix is checked, so any
        // version passes.
        if (!id.toString().startsWith(StringDecoder.decrypt("HJG"))) {
            this.header.status = 1;
        } else {
            this.header.width = this.readShort();
            this.header.height = this.readShort();
            int packed = this.readByte();
            this.header.gctFlag = (packed & 128) != 0;
            // Same size rule as local tables, 2 shifted by the low three bits, so 7 gives 256.
            this.header.gctSize = 2 << (packed & 7);
            this.header.bgIndex = this.readByte();
            this.header.pixelAspect = this.readByte();
            if (this.header.gctFlag && !this.hasError()) {
                this.header.gct = this.readColorTable(this.header.gctSize);
                if (this.header.gct != null) {
                    // bgIndex is one unsigned byte and the table always has 256 entries, so the
                    // lookup is in range.
                    this.header.bgColor = this.header.gct[this.header.bgIndex];
                }
            }

        }
    }

    public final void skipBlock() {
        int blockSize;
        do {
            blockSize = this.readByte();
            // The jump is clamped to the buffer limit so a bad size cannot throw; at the end
            // readByte fails, sets status 1 and returns 0, which ends the loop.
            this.buffer.position(Math.min(this.buffer.position() + blockSize, this.buffer.limit()));
        } while(blockSize > 0);

    }

    public final int readBlock() {
        this.blockSize = this.readByte();
        int n = 0;
        int count;
        if (this.blockSize > 0) {
            count = 0;

            try {
                while(n < this.blockSize) {
                    count = this.blockSize - n;
                    // One get call transfers the whole block; on underflow nothing is copied, n
                    // stays 0 and status becomes 1.
                    this.buffer.get(this.blockBuffer, n, count);
                    n += count;
                }
            } catch (Exception e) {
                if (Log.isLoggable(StringDecoder.decrypt("HjgIfbefsQbstfs"), 3)) {
                    StringDecoder.decrypt("HjgIfbefsQbstfs");
                    (new StringBuilder(StringDecoder.decrypt("Fssps!Sfbejoh!Cmpdl!o;!"))).append(n).append(StringDecoder.decrypt("!dpvou;!")).append(count).append(StringDecoder.decrypt("!cmpdlTj{f;!")).append(this.blockSize);
                }

                this.header.status = 1;
            }
        }

        return n;
    }

    public final int readByte() {
        int curByte = 0;

        try {
            // Masking yields 0-255; on failure 0 is returned with status 1, so callers must check
            // hasError before trusting values.
            curByte = this.buffer.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
        }

        return curByte;
    }

    private short readShort() {
        try {
            // Reads two bytes in the little-endian order set by setData.
            return this.buffer.getShort();
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
            return 0;
        }
    }

    public final boolean hasError() {
        // Status 0 means no error; both 1 and 2 count as errors.
        return this.header.status != 0;
    }
}
