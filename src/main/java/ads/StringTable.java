package ads;

public abstract class StringTable {

    public static String lookup(int id) {
        String value;
        switch (id) {
            case 1:
                value = "fssps";
                break;
            case 2:
                value = "jou";
                break;
            case 3:
                value = "gmpbu";
                break;
            case 4:
                value = "tusjoh";
                break;
            case 5:
                value = "jtp9712";
                break;
            case 6:
                value = "usvf";
                break;
            case 7:
                value = "gbmtf";
                break;
            case 8:
                value = "ovmm";
                break;
            case 9:
                value = "ofx";
                break;
            case 10:
                value = ")";
                break;
            case 11:
                value = "*";
                break;
            case 12:
                value = "|";
                break;
            case 13:
                value = "~";
                break;
            case 14:
                value = "\\";
                break;
            case 15:
                value = "^";
                break;
            case 16:
                value = "-";
                break;
            case 17:
                value = ";";
                break;
            case 18:
                value = "jefou";
                break;
            case 20:
                value = "FPG";
                break;
            case 21:
                value = "Tfu";
                break;
            case 22:
                value = "UsffTfu";
                break;
            case 23:
                value = "voefgjofe";
                break;
            default:
                value = "Volopxo";
                break;
        }
        return StringDecoder.decode(value);
    }
}
