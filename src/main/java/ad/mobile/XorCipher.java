package ad.mobile;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class XorCipher {

    /**
     * XOR decryption to string.
     *
     * @param data XOR-encrypted data
     * @param key XOR key
     * @return decrypted string
     */
    private static String xorDecodeToString(byte[] data, byte[] key) {
        byte[] decrypted = xorBytes(data, key);
        return new String(decrypted, Charset.forName("UTF-8"));
    }

    /**
     * XOR encryption from string to bytes.
     *
     * @param input input string
     * @param key XOR key
     * @return encrypted bytes
     */
    private static byte[] xorStringToBytes(String input, byte[] key) {
        byte[] inputBytes = input.getBytes(Charset.forName("UTF-8"));
        return xorBytes(inputBytes, key);
    }

    /**
     * XOR byte operation, done in place on the data array.
     *
     * @param data input data
     * @param key XOR key
     * @return XOR result
     */
    private static byte[] xorBytes(byte[] data, byte[] key) {
        // Mutates and returns the caller's data array. The key repeats cyclically, so with a
        // 2-byte key, byte 5 uses key[1]. An empty key with non-empty data throws
        // ArrayIndexOutOfBoundsException.
        int keyLength = key.length;
        int dataLength = data.length;
        int j = 0;
        for (int i = 0; i < dataLength; i++) {
            if (j >= keyLength) {
                j = 0;
            }
            data[i] = (byte) (data[i] ^ key[j]);
            j++;
        }
        return data;
    }

    /**
     * Decodes the input with BlockCodec.INSTANCE and XORs the result with ByteTable.KEY.
     * Returns an empty string on failure.
     * @param input the encoded string
     * @return the decoded string
     */
    public static String decodeBlock(String input) {
        try {
            BlockCodec codec = BlockCodec.INSTANCE;
            // ISO-8859-1 maps each char 0 to 255 to one byte, so the encoded text reaches the
            // codec byte for byte.
            byte[] inputBytes = input.getBytes(Charset.forName("ISO-8859-1"));
            // measure gives the buffer size up front. decode may write fewer bytes, so the copy
            // below trims to the actual length.
            int decodedLength = codec.measure(inputBytes, 0, inputBytes.length);
            byte[] decoded = new byte[decodedLength];
            int actualLength = codec.decode(inputBytes, 0, inputBytes.length, decoded);
            if (actualLength != decodedLength) {
                decoded = Arrays.copyOf(decoded, actualLength);
            }
            byte[] key = ByteTable.KEY;
            return xorDecodeToString(decoded, key);
        } catch (Exception e) {
            return "";
        }
    }
}
