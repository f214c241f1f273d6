/*
 * Static helpers read Android system properties through reflection and run a shell command,
 * collecting its standard output as text. Both return null instead of throwing when anything
 * fails.
 */
package ad.mobile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public final class SystemUtils {

    private SystemUtils() {}

    private static SystemUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Calls SystemProperties.get by reflection; a missing class or method, or any other throwable,
     * gives null.
     */
    public static String getProperty(String propName) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method method = sp.getMethod("get", String.class);
            Object obj = method.invoke(null, propName);
            return obj != null ? (String) obj : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Writes the command to a new sh process's standard input rather than passing it as an
     * argument; only standard output is captured, and any exception returns null.
     */
    public static String execShell(String exec) {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec("sh");
            output = new BufferedOutputStream(process.getOutputStream());
            input = new BufferedInputStream(process.getInputStream());

            output.write(exec.getBytes());
            output.write('\n');
            output.flush();

            // Closing the shell's input lets it exit after the command, so readStream reaches end
            // of stream instead of blocking.
            output.close();
            String result = readStream(input);
            input.close();
            // Reading comes before waitFor, so large output cannot fill the pipe and stall the
            // process.
            process.waitFor();
            return result;
        } catch (Exception e) {

        } finally {

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }

            // The process is destroyed on every path, including after a successful return.
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * Reads in 512-byte chunks until the end of the stream. Bytes use the platform charset.
     */
    private static String readStream(BufferedInputStream in) {
        byte[] bytes = new byte[512];
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                int size = in.read(bytes);
                // A zero-byte read appends nothing and loops again; only a negative count ends the
                // loop.
                if (size > 0) {
                    String str = new String(bytes, 0, size);
                    builder.append(str);
                }
                if (size < 0) {
                    break;
                }
            }
        } catch (Exception ignore) {
        }
        return builder.toString();
    }

    /**
     * INSTANCE is created when this holder is first used, not when SystemUtils itself loads.
     */
    public static final class SingletonHolder {

        private static final SystemUtils INSTANCE = new SystemUtils();

        public static SystemUtils getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }
}
