// Stand-in for the renderer's native media code (FFmpeg): reads MP4/MOV and WAV headers and samples, writes MP4 with JPEG video and PCM audio.
package tv.solrozo.stub.renderer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Media {
    private Media() {}

    /** One track of a media file: its timing, size or sound format, and where each sample lies. */
    static final class Track {
        String path;
        boolean video;
        String codec = "";
        int timescale = 1;
        long duration;
        int width, height, rotation;
        int channels, sampleRate, bits = 16;
        long[] offsets = new long[0];
        int[] sizes = new int[0];
        long[] times = new long[0];
        long[][] chunkRuns = {{1, 1, 1}};
        final Map<String, String> tags = new LinkedHashMap<>();

        int count() { return offsets.length; }

        double seconds() { return (double) duration / timescale; }

        double frameRate() { return duration > 0 ? count() / seconds() : 0; }

        byte[] sample(int index) throws IOException {
            try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
                byte[] data = new byte[sizes[index]];
                f.seek(offsets[index]);
                f.readFully(data);
                return data;
            }
        }

        /** PCM frames in one audio sample. */
        int frames(int index) { return sizes[index] / Math.max(1, channels * bits / 8); }
    }

    /** The first video or audio track of an MP4/MOV file, or of a WAV file for audio; null if none. */
    static Track open(String path, boolean video) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] head = new byte[12];
            if (f.length() < 12) return null;
            f.readFully(head);
            if (new String(head, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")) {
                return video ? null : readWav(f, path);
            }
            long pos = 0;
            while (pos + 8 <= f.length()) {
                f.seek(pos);
                long size = f.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                f.readFully(type);
                int header = 8;
                if (size == 1) { size = f.readLong(); header = 16; }
                if (size == 0) size = f.length() - pos;
                if (size < header) return null;
                if (new String(type, StandardCharsets.ISO_8859_1).equals("moov")) {
                    byte[] moov = new byte[(int) (size - header)];
                    f.readFully(moov);
                    List<Track> tracks = new ArrayList<>();
                    parse(ByteBuffer.wrap(moov), tracks, null);
                    for (Track t : tracks) {
                        if (t.video == video && t.count() > 0) { t.path = path; return t; }
                    }
                    return null;
                }
                pos += size;
            }
            return null;
        }
    }

    private static void parse(ByteBuffer b, List<Track> tracks, Track t) {
        while (b.remaining() >= 8) {
            int start = b.position();
            long size = b.getInt() & 0xffffffffL;
            String type = fourcc(b);
            if (size == 1) size = b.getLong();
            if (size == 0) size = b.limit() - start;
            int end = (int) Math.min(b.limit(), start + size);
            if (end <= b.position()) return;
            ByteBuffer box = b.duplicate();
            box.limit(end);
            switch (type) {
                case "trak": {
                    Track track = new Track();
                    parse(box.slice(), tracks, track);
                    tracks.add(track);
                    break;
                }
                case "mdia": case "minf": case "stbl":
                    parse(box.slice(), tracks, t);
                    break;
                case "tkhd": if (t != null) tkhd(box, t); break;
                case "mdhd": if (t != null) mdhd(box, t); break;
                case "hdlr": if (t != null) { box.getLong(); t.video = fourcc(box).equals("vide"); } break;
                case "stsd": if (t != null) stsd(box, t); break;
                case "stts": if (t != null) stts(box, t); break;
                case "stsz": if (t != null) stsz(box, t); break;
                case "stsc": if (t != null) t.chunkRuns = table(box, 3); break;
                case "stco": if (t != null) chunks(box, t, false); break;
                case "co64": if (t != null) chunks(box, t, true); break;
                default: break;
            }
            b.position(end);
        }
    }

    private static String fourcc(ByteBuffer b) {
        byte[] type = new byte[4];
        b.get(type);
        return new String(type, StandardCharsets.ISO_8859_1);
    }

    private static void tkhd(ByteBuffer b, Track t) {
        int version = b.get();
        b.position(b.position() + 3 + (version == 1 ? 32 : 20) + 16);
        int a = b.getInt(), c = b.getInt();
        b.position(b.position() + 28);
        t.width = b.getInt() >> 16;
        t.height = b.getInt() >> 16;
        if (a == 0 && c > 0) t.rotation = 90;
        else if (a < 0 && c == 0) t.rotation = 180;
        else if (a == 0 && c < 0) t.rotation = 270;
    }

    private static void mdhd(ByteBuffer b, Track t) {
        int version = b.get();
        b.position(b.position() + 3 + (version == 1 ? 16 : 8));
        t.timescale = Math.max(1, b.getInt());
        t.duration = version == 1 ? b.getLong() : b.getInt() & 0xffffffffL;
    }

    private static void stsd(ByteBuffer b, Track t) {
        b.position(b.position() + 8 + 4);
        t.codec = fourcc(b);
        b.position(b.position() + 8);
        if (t.video) {
            b.position(b.position() + 16);
            if (t.width == 0) { t.width = b.getShort() & 0xffff; t.height = b.getShort() & 0xffff; }
        } else {
            b.position(b.position() + 8);
            t.channels = b.getShort();
            t.bits = b.getShort();
            b.position(b.position() + 4);
            t.sampleRate = b.getInt() >>> 16;
        }
    }

    private static long[][] table(ByteBuffer b, int columns) {
        b.getInt();
        int n = b.getInt();
        long[][] rows = new long[n][columns];
        for (int i = 0; i < n; i++) for (int j = 0; j < columns; j++) rows[i][j] = b.getInt() & 0xffffffffL;
        return rows;
    }

    private static void stts(ByteBuffer b, Track t) {
        List<Long> times = new ArrayList<>();
        long time = 0;
        for (long[] r : table(b, 2)) {
            for (long i = 0; i < r[0]; i++) { times.add(time); time += r[1]; }
        }
        t.times = times.stream().mapToLong(Long::longValue).toArray();
    }

    private static void stsz(ByteBuffer b, Track t) {
        b.getInt();
        int size = b.getInt(), n = b.getInt();
        t.sizes = new int[n];
        for (int i = 0; i < n; i++) t.sizes[i] = size != 0 ? size : b.getInt();
    }

    private static void chunks(ByteBuffer b, Track t, boolean wide) {
        b.getInt();
        int n = b.getInt();
        long[] chunk = new long[n];
        for (int i = 0; i < n; i++) chunk[i] = wide ? b.getLong() : b.getInt() & 0xffffffffL;
        t.offsets = new long[t.sizes.length];
        int sample = 0;
        for (int c = 0; c < n && sample < t.sizes.length; c++) {
            long perChunk = 1;
            // stsc runs: first chunk (1-based), samples per chunk.
            for (long[] run : t.chunkRuns) if (run[0] <= c + 1) perChunk = run[1];
            long offset = chunk[c];
            for (long i = 0; i < perChunk && sample < t.sizes.length; i++) {
                t.offsets[sample] = offset;
                offset += t.sizes[sample++];
            }
        }
    }

    private static Track readWav(RandomAccessFile f, String path) throws IOException {
        Track t = new Track();
        t.path = path;
        t.codec = "pcm";
        long pos = 12, data = -1, dataSize = 0;
        while (pos + 8 <= f.length()) {
            f.seek(pos);
            byte[] id = new byte[4];
            f.readFully(id);
            long size = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
            String type = new String(id, StandardCharsets.ISO_8859_1);
            if (type.equals("fmt ")) {
                byte[] fmt = new byte[16];
                f.readFully(fmt);
                ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                b.getShort();
                t.channels = b.getShort();
                t.sampleRate = b.getInt();
                b.getInt();
                b.getShort();
                t.bits = b.getShort();
            } else if (type.equals("data")) {
                data = pos + 8;
                dataSize = Math.min(size, f.length() - data);
            } else if (type.equals("LIST")) {
                byte[] list = new byte[(int) size];
                f.readFully(list);
                ByteBuffer b = ByteBuffer.wrap(list).order(ByteOrder.LITTLE_ENDIAN);
                if (fourcc(b).equals("INFO")) {
                    while (b.remaining() >= 8) {
                        String key = fourcc(b);
                        int n = b.getInt();
                        byte[] value = new byte[Math.min(n, b.remaining())];
                        b.get(value);
                        t.tags.put(key, new String(value, StandardCharsets.UTF_8).replace("\0", "").trim());
                        if ((n & 1) == 1 && b.hasRemaining()) b.get();
                    }
                }
            }
            pos += 8 + size + (size & 1);
        }
        if (data < 0 || t.channels <= 0 || t.sampleRate <= 0) return null;
        // Samples of 1024 frames, like the blocks a decoder hands out.
        int block = 1024 * t.channels * t.bits / 8;
        int n = (int) ((dataSize + block - 1) / block);
        t.offsets = new long[n];
        t.sizes = new int[n];
        t.times = new long[n];
        for (int i = 0; i < n; i++) {
            t.offsets[i] = data + (long) i * block;
            t.sizes[i] = (int) Math.min(block, dataSize - (long) i * block);
            t.times[i] = (long) i * 1024;
        }
        t.timescale = t.sampleRate;
        t.duration = dataSize / (t.channels * t.bits / 8);
        return t;
    }

    /** ARGB pixels of a JPEG picture, or null if the data is no picture ImageIO reads. */
    static int[] decodeJpeg(byte[] data, int[] size) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) return null;
            size[0] = image.getWidth();
            size[1] = image.getHeight();
            return image.getRGB(0, 0, size[0], size[1], null, 0, size[0]);
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] encodeJpeg(int[] argb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, argb, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Scales ARGB pixels to width x height after turning them by quarter turns clockwise. */
    static int[] transform(int[] src, int sw, int sh, int width, int height, int quarterTurns) {
        int[] out = new int[width * height];
        int turns = ((quarterTurns % 4) + 4) % 4;
        int rw = turns % 2 == 0 ? sw : sh, rh = turns % 2 == 0 ? sh : sw;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rx = x * rw / width, ry = y * rh / height, sx, sy;
                switch (turns) {
                    case 1: sx = ry; sy = sh - 1 - rx; break;
                    case 2: sx = sw - 1 - rx; sy = sh - 1 - ry; break;
                    case 3: sx = sw - 1 - ry; sy = rx; break;
                    default: sx = rx; sy = ry; break;
                }
                out[y * width + x] = src[sy * sw + sx];
            }
        }
        return out;
    }

    /** Writes an MP4 file: a JPEG video track and/or a 16-bit PCM audio track, one sample per chunk. */
    static final class Writer {
        private final RandomAccessFile file;
        private final long mdatStart;
        private final List<long[]> video = new ArrayList<>(), audio = new ArrayList<>();
        private final int width, height, videoScale, sampleRate, channels;

        Writer(File out, int width, int height, double frameRate, int sampleRate, int channels) throws IOException {
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            file = new RandomAccessFile(out, "rw");
            file.setLength(0);
            this.width = width;
            this.height = height;
            this.videoScale = (int) Math.round(frameRate * 1000);
            this.sampleRate = sampleRate;
            this.channels = channels;
            file.write(box("ftyp", bytes("isom", 0x200, "isomiso2mp41")));
            mdatStart = file.getFilePointer();
            file.write(new byte[] {0, 0, 0, 0, 'm', 'd', 'a', 't'});
        }

        void addVideo(byte[] jpeg) throws IOException {
            video.add(new long[] {file.getFilePointer(), jpeg.length, 1000});
            file.write(jpeg);
        }

        /** pcm is interleaved 16-bit little-endian. */
        void addAudio(byte[] pcm) throws IOException {
            audio.add(new long[] {file.getFilePointer(), pcm.length, pcm.length / (2L * channels)});
            file.write(pcm);
        }

        void close() throws IOException {
            long end = file.getFilePointer();
            file.seek(mdatStart);
            file.writeInt((int) (end - mdatStart));
            file.seek(end);
            long movieMs = Math.max(ms(video, videoScale), ms(audio, sampleRate));
            ByteArrayOutputStream moov = new ByteArrayOutputStream();
            moov.write(box("mvhd", bytes(0, 0, 0, 1000, (int) movieMs, 0x10000, (short) 0x100, (short) 0, 0, 0,
                    matrix(), new byte[24], 3)));
            if (!video.isEmpty()) moov.write(trak(1, video, videoScale, "vide", videoEntry(), movieMs));
            if (!audio.isEmpty()) moov.write(trak(2, audio, sampleRate, "soun", audioEntry(), movieMs));
            file.write(box("moov", moov.toByteArray()));
            file.close();
        }

        private static long ms(List<long[]> samples, int scale) {
            long ticks = 0;
            for (long[] s : samples) ticks += s[2];
            return scale > 0 ? ticks * 1000 / scale : 0;
        }

        private byte[] videoEntry() throws IOException {
            return box("jpeg", bytes(0, (short) 0, (short) 1, new byte[16], (short) width, (short) height,
                    0x480000, 0x480000, 0, (short) 1, new byte[32], (short) 0x18, (short) -1));
        }

        private byte[] audioEntry() throws IOException {
            return box("sowt", bytes(0, (short) 0, (short) 1, new byte[8], (short) channels, (short) 16, 0,
                    sampleRate << 16));
        }

        private byte[] trak(int id, List<long[]> samples, int scale, String handler, byte[] entry, long movieMs)
                throws IOException {
            boolean isVideo = handler.equals("vide");
            long ticks = 0;
            ByteArrayOutputStream stts = new ByteArrayOutputStream(), stsz = new ByteArrayOutputStream(),
                    stco = new ByteArrayOutputStream();
            for (long[] s : samples) {
                ticks += s[2];
                stts.write(bytes(1, (int) s[2]));
                stsz.write(bytes((int) s[1]));
                stco.write(bytes((int) s[0]));
            }
            int n = samples.size();
            byte[] stbl = box("stbl", box("stsd", bytes(0, 1, entry)),
                    box("stts", bytes(0, n, stts.toByteArray())),
                    box("stsc", bytes(0, 1, 1, 1, 1)),
                    box("stsz", bytes(0, 0, n, stsz.toByteArray())),
                    box("stco", bytes(0, n, stco.toByteArray())));
            byte[] header = isVideo ? box("vmhd", bytes(1, 0L)) : box("smhd", bytes(0, 0));
            byte[] dinf = box("dinf", box("dref", bytes(0, 1, box("url ", bytes(1)))));
            byte[] minf = box("minf", header, dinf, stbl);
            byte[] mdia = box("mdia", box("mdhd", bytes(0, 0, 0, scale, (int) ticks, 0x55c40000)),
                    box("hdlr", bytes(0, 0, handler, new byte[12], (byte) 0)), minf);
            byte[] tkhd = box("tkhd", bytes(3, 0, 0, id, 0, (int) movieMs, new byte[8], (short) 0, (short) 0,
                    (short) (isVideo ? 0 : 0x100), (short) 0, matrix(), (isVideo ? width : 0) << 16,
                    (isVideo ? height : 0) << 16));
            return box("trak", tkhd, mdia);
        }

        private static byte[] matrix() throws IOException {
            return bytes(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        }

        private static byte[] box(String type, byte[]... children) throws IOException {
            int size = 8;
            for (byte[] c : children) size += c.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(bytes(size, type));
            for (byte[] c : children) out.write(c);
            return out.toByteArray();
        }

        private static byte[] bytes(Object... values) throws IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            for (Object v : values) {
                if (v instanceof Integer) out.writeInt((Integer) v);
                else if (v instanceof Long) out.writeLong((Long) v);
                else if (v instanceof Short) out.writeShort((Short) v);
                else if (v instanceof Byte) out.writeByte((Byte) v);
                else if (v instanceof String) out.write(((String) v).getBytes(StandardCharsets.ISO_8859_1));
                else out.write((byte[]) v);
            }
            return buffer.toByteArray();
        }
    }
}
