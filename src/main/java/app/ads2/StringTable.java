package app.ads2;

public abstract class StringTable {

    public static String getKeyName(int index) {
        switch (index) {
            case 1:
                return StringDecryptor.decrypt("fssps");
            case 2:
                return StringDecryptor.decrypt("jou");
            case 3:
                return StringDecryptor.decrypt("gmpbu");
            case 4:
                return StringDecryptor.decrypt("tusjoh");
            case 5:
                return StringDecryptor.decrypt("jtp9712");
            case 6:
                return StringDecryptor.decrypt("usvf");
            case 7:
                return StringDecryptor.decrypt("gbmtf");
            case 8:
                return StringDecryptor.decrypt("ovmm");
            case 9:
                return StringDecryptor.decrypt("ofx");
            case 10:
                return StringDecryptor.decrypt(")");
            case 11:
                return StringDecryptor.decrypt("*");
            case 12:
                return StringDecryptor.decrypt("|");
            case 13:
                return StringDecryptor.decrypt("~");
            case 14:
                return StringDecryptor.decrypt("\\");
            case 15:
                return StringDecryptor.decrypt("^");
            case 16:
                return StringDecryptor.decrypt("-");
            case 17:
                return StringDecryptor.decrypt(";");
            case 18:
                return StringDecryptor.decrypt("jefou");
            case 20:
                return StringDecryptor.decrypt("FPG");
            case 21:
                return StringDecryptor.decrypt("Tfu");
            case 22:
                return StringDecryptor.decrypt("UsffTfu");
            case 23:
                return StringDecryptor.decrypt("voefgjofe");
            default:
                return StringDecryptor.decrypt("Volopxo");
        }
    }
}
