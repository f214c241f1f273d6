/*
 * Reads text assets and writes text files on the device. readAsset returns an asset's content as
 * one string. saveToExternalCache builds a path under the app's external cache directory and hands
 * it through writeFileQuietly to writeFile, which creates missing parent directories and
 * overwrites the target. Errors are printed or logged instead of thrown.
 */
package com.adsdk.core;

import android.content.Context;

import com.torvalia.adsdk.lib.utils.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class FileIoUtils {
    private static void saveToExternalCache(Context context, String str, String str2) {
        File file;
        try {
            // getExternalCacheDir can return null when external storage is unavailable; that case
            // and a thrown exception both end in the logged branch below without writing.
            file = context.getExternalCacheDir();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        // Ensures a separator between directory and relative name, e.g. "ads/x.txt" becomes
        // "<cache>/ads/x.txt".
        if (!str.startsWith("/")) {
            str = "/" + str;
        }
        if (file != null) {
            writeFileQuietly(file.getAbsolutePath() + str, str2);
            return;
        }
        Logger.e("not find dir " + str);
    }

    private static void writeFileQuietly(String str, String str2) {
        writeFile(str, str2);
    }

    public static String readAsset(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                // readLine strips line endings and each line gets a "\n" back, so a non-empty
                // result always ends with a newline, even if the asset did not.
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append("\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            // On failure the text read so far is returned, which is an empty string when the asset
            // could not be opened.
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static void writeFile(String str, String str2) {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            File file2 = new File(str);
            if (file2.exists()) {
                file2.deleteOnExit();
            }
            // The path must have a parent component, since getParentFile returns null for a bare
            // file name.
            File file = file2.getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
            // nothing is written when the parent directory could not be created
            if (file.exists()) {
                file.createNewFile();
                // Opening with append false truncates any existing content, so afterwards the file
                // holds only str2.
                fileOutputStream = new FileOutputStream(str, false);
                outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write(str2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedWriter first flushes its buffered text down to the stream.
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
