package ads;

import com.talnobex.appsdkdex.crypt.WMStringFogImpl;

public abstract class StringDecoder {

    public static final WMStringFogImpl decoder = new WMStringFogImpl();


    public static String decrypt(String str) {
        return decoder.decrypt(str, "WM");
    }


}
