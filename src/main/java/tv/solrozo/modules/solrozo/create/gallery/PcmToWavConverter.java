/*
 * Turns a raw PCM file into a WAV file: convertToWavWithDefaults reads the input length, writes a
 * header from writeWavHeader using that length, the sample rate and a fixed two channels, then
 * copies the PCM bytes after it in bufferSize chunks and can delete the input. The $default
 * variant fills in an omitted delete flag from a bit mask.
 */
package tv.solrozo.modules.solrozo.create.gallery;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PcmToWavConverter {
    public int sampleRate = 44100;  // 采样率
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;  // 双声道
    public int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;  // 16位PCM
    /**
     * Computed once, at construction, from the initial field values; later changes to sampleRate
     * or the other public fields do not resize it.
     */
    public final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding);  // 缓冲区大小


    // 省略第三个参数时默认不删除原始PCM文件
    public static void convertToWavWithDefaults$default(PcmToWavConverter pcmToWavConverter, final String inputFilePath, final String outputFilePath, boolean deleteInput, int mask, Object marker) throws IOException {
        // Bit value 4 marks the third argument as omitted: mask 4 forces false whatever was
        // passed, mask 0 keeps the passed value.
        if ((mask & 4) != 0) {
            deleteInput = false;
        }
        pcmToWavConverter.convertToWavWithDefaults(inputFilePath, outputFilePath, deleteInput);
    }

    public final void convertToWavWithDefaults(final String inputFilePath, final String outputFilePath, final boolean deleteInput) throws IOException {
        final int sampleRate = this.sampleRate;
        // Fixed at 32 bits per frame and reads only the rate: 44100 * 32 / 8 = 176400 bytes per
        // second.
        final long byteRate = sampleRate * 32 / 8;  // 计算字节率
        final byte[] array = new byte[this.bufferSize];
        final FileInputStream fileInputStream = new FileInputStream(inputFilePath);
        final FileOutputStream fileOutputStream = new FileOutputStream(outputFilePath);
        // The header needs the data length before any copying; adding 36 makes riffSize the output
        // length minus 8, so 1000 input bytes give 1036 and a 1044-byte file.
        final long size = fileInputStream.getChannel().size();
        final long riffSize = size + 36;
        this.writeWavHeader(fileOutputStream, size, riffSize, sampleRate, 2, byteRate);

        int read;
        while ((read = fileInputStream.read(array)) != -1) {
            fileOutputStream.write(array, 0, read);
        }

       fileInputStream.close();
        fileOutputStream.close();

        if (deleteInput) {
            new File(inputFilePath).delete();  // 删除原始PCM文件
        }

    }

    // 写入44字节的WAV文件头
    public final void writeWavHeader(final FileOutputStream fileOutputStream, final long dataSize, final long riffSize, final long sampleRate, final int channels, final long byteRate) throws IOException {
        // Every computed value is written as four bytes, lowest first, by shifting 0, 8, 16 and 24
        // bits and masking; channels fills one byte.
        fileOutputStream.write(new byte[]{0x52, 0x49, 0x46, 0x46, (byte) (riffSize & 0xFFL), (byte) ((riffSize >> 8) & 0xFFL), (byte) ((riffSize >> 16) & 0xFFL), (byte) ((riffSize >> 24) & 0xFFL), 0x57, 0x41, 0x56, 0x45, 0x66, 0x6D, 0x74, 0x20, 0x10, 0x00, 0x00, 0x00, 0x01, 0x00, (byte) channels, 0x00, (byte) (sampleRate & 0xFFL), (byte) ((sampleRate >> 8) & 0xFFL), (byte) ((sampleRate >> 16) & 0xFFL), (byte) ((sampleRate >> 24) & 0xFFL), (byte) (byteRate & 0xFFL), (byte) ((byteRate >> 8) & 0xFFL), (byte) ((byteRate >> 16) & 0xFFL), (byte) ((byteRate >> 24) & 0xFFL), 0x04, 0x00, 0x10, 0x00, 0x64, 0x61, 0x74, 0x61, (byte) (dataSize & 0xFF), (byte) ((dataSize >> 8) & 0xFF), (byte) ((dataSize >> 16) & 0xFF), (byte) ((dataSize >> 24) & 0xFF)}, 0, 44);
    }
}
