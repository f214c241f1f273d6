/*
 * Static helpers for device checks and conversions: one reads /proc/cpuinfo through a child cat
 * process and tests it for vendor words, one scales density-independent pixels to pixels, and one
 * hashes a string to a lowercase hex MD5. They share no state and can be called in any order.
 */
package cj.mobile.report;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;

public class DeviceUtils {

    // 判断设备的CPU是否是 Intel 或 AMD 的（读取失败或内容为空时也返回 true）
    public static boolean isIntelOrAmdCpu() {
        // If starting the process or reading throws IOException, this non-empty value stays and
        // contains neither word, so the result is false; only empty output returns true.
        String pInfo = "asdasd";
        String[] cpuInfoCmd = {"/system/bin/cat", "/proc/cpuinfo"};
        try {
            ProcessBuilder pb = new ProcessBuilder(cpuInfoCmd);
            Process p = pb.start();

            StringBuffer buffer = new StringBuffer();
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream(), "utf-8"));
            String line = "";
            // readLine drops line breaks, so lines are joined without separators and then
            // lowercased, e.g. "GenuineIntel" is matched as "genuineintel".
            while ((line = input.readLine()) != null) {
                buffer.append(line);
            }
            input.close();
            pInfo = buffer.toString().toLowerCase();

        } catch (IOException ex) {

        }
        if (!pInfo.isEmpty()) {
            if (pInfo.contains("intel") || pInfo.contains("amd")) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }


    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // This multiplies by density, which converts dp to px. For example, 100 at
        // density 3.0 gives 300. The +0.5f rounds to the nearest integer for positive values.
        return (int) (dp * scale + 0.5f);
    }

    public static String md5(String info) {
        String result = "";
        // Null or empty input returns the empty string without hashing.
        if (null != info) {
            if (!info.equals("")) {
                try {
                    //获得MD5摘要算法的 MessageDigest 对象
                    MessageDigest mdInst = MessageDigest.getInstance("MD5");
                    //使用指定的字节更新摘要
                    mdInst.update(info.getBytes());
                    //获得摘要
                    byte[] md = mdInst.digest();
                    //把摘要转换成十六进制的字符串形式
                    StringBuffer hexValue = new StringBuffer();
                    for (int i = 0; i < md.length; i++) {
                        // Masking turns the signed byte into 0-255, e.g. byte -1 becomes 255 and
                        // is printed as "ff".
                        int val = ((int) md[i]) & 0xff;
                        // toHexString writes a single digit below 16, so a 0 is prepended, e.g. 10
                        // gives "0a"; this keeps every byte at two characters and the result at
                        // 32.
                        if (val < 16) {
                            hexValue.append("0");
                        }
                        hexValue.append(Integer.toHexString(val));
                    }
                    result = hexValue.toString();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        return result;
    }
}
