/*
 * Compresses a byte array of palette indices into variable-width LZW codes and writes them as
 * length-prefixed packets. encode reads pixels via nextPixel and finds prefix-plus-pixel strings
 * in an open-addressed hash table. It emits each code through output, which packs bits LSB-first
 * and widens the code size as the table grows. writeByte buffers the bytes and flushPacket writes
 * each full or final packet with its count byte. All state lives in instance fields, so one
 * instance encodes one stream.
 */
package ads;

import java.io.IOException;
import java.io.OutputStream;

public final class LzwEncoder {

    public int remaining;
    public byte[] pixels;
    public int minCodeSize;
    public int maxBits;
    public int height;
    public int initBits;
    public int freeEntry;
    public int endCode;
    public int width;
    public int codeSize;
    /**
     * hashCodes holds the code assigned to the string whose key sits at the same index in
     * hashKeys.
     */
    public int[] hashCodes;
    public int bufferCount;
    public int maxCodeLimit;
    public int maxCode;
    public int hashSize;
    public int[] hashKeys;
    public int clearCode;
    public boolean clearFlag;
    public int curAccum;
    public int pixelIndex;
    public int curBits;
    /**
     * bitMasks[n] equals 2^n - 1 and keeps the low n pending bits of the accumulator.
     */
    public int[] bitMasks;
    public byte[] packetBuf;

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        super();
        this.maxBits = 12;
        this.maxCodeLimit = 4096;
        this.hashKeys = new int[5003];
        this.hashCodes = new int[5003];
        this.hashSize = 5003;
        this.freeEntry = 0;
        this.clearFlag = false;
        this.curAccum = 0;
        this.curBits = 0;
        this.bitMasks = new int[] {0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
        this.packetBuf = new byte[256];
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.minCodeSize = Math.max(2, colorDepth);
    }

    public final int nextPixel() {
        // encode never sets remaining or pixelIndex, so the caller must set them. With remaining
        // at zero, the first call returns -1 and only the clear code, prefix and end code are
        // produced.
        if (this.remaining == 0) {
            return -1;
        }
        --this.remaining;
        return ((int) this.pixels[this.pixelIndex++]) & 0xFF;
    }

    public final void writeByte(byte value, OutputStream output) throws IOException {
        int count = this.bufferCount + 1;
        this.bufferCount = count;
        this.packetBuf[count - 1] = value;
        // A packet is flushed at 254 bytes, so the count byte written before each packet never
        // exceeds 254.
        if (this.bufferCount >= 0xFE) {
            this.flushPacket(output);
        }
    }

    public final void clearHashTable(int hSize) {
        for (int i = 0; i < hSize; ++i) {
            // -1 marks a free slot. The probe loop in encode stops on any negative key.
            this.hashKeys[i] = -1;
        }
    }

    public final void encode(int pixelDepth, OutputStream output) throws IOException {
        this.initBits = pixelDepth;
        this.clearFlag = false;
        this.codeSize = this.initBits;
        this.maxCode = (1 << this.codeSize) - 1;
        // Shift binds looser than minus, so this is 1 << (initBits - 1). With pixelDepth 9:
        // codeSize 9, maxCode 511, clearCode 256, endCode 257, first free code 258.
        this.clearCode = 1 << this.initBits - 1;
        this.endCode = this.clearCode + 1;
        this.freeEntry = this.clearCode + 2;
        this.bufferCount = 0;
        int prefix = this.nextPixel();
        int shiftCount = 0;
        // For 5003 the loop runs four times (10006, 20012, 40024, 80048), so hashShift is 4. pixel
        // << 4 ^ prefix then stays below 4096, inside the 5003-slot table.
        for (int size = this.hashSize; size < 65536; size *= 2) {
            ++shiftCount;
        }

        int hashShift = 8 - shiftCount;
        int hSize = this.hashSize;
        this.clearHashTable(hSize);
        this.output(this.clearCode, output);
        outer:
        while (true) {
            int pixel = this.nextPixel();
            if (pixel == -1) {
                break;
            }

            // prefix is below 4096, so shifting pixel by 12 bits gives each prefix/pixel pair a
            // distinct key.
            int fcode = (pixel << this.maxBits) + prefix;
            int index = pixel << hashShift ^ prefix;
            int entry = this.hashKeys[index];
            if (entry == fcode) {
                prefix = this.hashCodes[index];
                continue;
            }

            if (entry >= 0) {
                // Secondary probing until a match or a free slot is found
                int displacement = hSize - index;
                if (index == 0) {
                    displacement = 1;
                }

                int probe;
                do {
                    index -= displacement;
                    if (index < 0) {
                        index += hSize;
                    }

                    probe = this.hashKeys[index];
                    if (probe == fcode) {
                        prefix = this.hashCodes[index];
                        continue outer;
                    }
                } while (probe >= 0);
            }

            this.output(prefix, output);
            // When all 4096 codes are used, the table is reset and a clear code is sent. clearFlag
            // makes output drop the code size back to initBits.
            if (this.freeEntry < this.maxCodeLimit) {
                this.hashCodes[index] = this.freeEntry++;
                this.hashKeys[index] = fcode;
            }
            else {
                this.clearHashTable(this.hashSize);
                this.freeEntry = this.clearCode + 2;
                this.clearFlag = true;
                this.output(this.clearCode, output);
            }

            prefix = pixel;
        }

        // The pending prefix is emitted first, then the end code, which makes output flush the
        // bits and the packet.
        this.output(prefix, output);
        this.output(this.endCode, output);
    }

    public final void flushPacket(OutputStream output) throws IOException {
        if (this.bufferCount > 0) {
            output.write(this.bufferCount);
            output.write(this.packetBuf, 0, this.bufferCount);
            this.bufferCount = 0;
        }
    }

    public final void output(int code, OutputStream output) throws IOException {
        // Only the curBits pending bits survive. The new code is placed above them, and whole
        // bytes are taken from the bottom.
        this.curAccum &= this.bitMasks[this.curBits];
        if (this.curBits > 0) {
            this.curAccum |= code << this.curBits;
        }
        else {
            this.curAccum = code;
        }

        this.curBits += this.codeSize;
        while (this.curBits >= 8) {
            this.writeByte(((byte) (this.curAccum & 0xFF)), output);
            this.curAccum >>= 8;
            this.curBits -= 8;
        }

        // The width grows after the code is emitted, once freeEntry passes maxCode. At 12 bits
        // maxCode becomes 4096, which freeEntry never exceeds, so the width stops growing.
        if (this.freeEntry > this.maxCode || this.clearFlag) {
            if (this.clearFlag) {
                this.maxCode = (1 << this.initBits) - 1;
                this.codeSize = this.initBits;
                this.clearFlag = false;
            }
            else {
                ++this.codeSize;
                if (this.codeSize == this.maxBits) {
                    this.maxCode = this.maxCodeLimit;
                }
                else {
                    this.maxCode = (1 << this.codeSize) - 1;
                }
            }
        }

        if (code == this.endCode) {
            // Any partial final byte is padded with zero bits and written before the packet is
            // flushed.
            while (this.curBits > 0) {
                this.writeByte(((byte) (this.curAccum & 0xFF)), output);
                this.curAccum >>= 8;
                this.curBits -= 8;
            }

            this.flushPacket(output);
        }
    }
}
