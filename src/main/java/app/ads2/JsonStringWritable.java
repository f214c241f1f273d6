package app.ads2;

/**
 * 转换成Json字符串
 */
public interface JsonStringWritable {
    void writeJSONString(Appendable writer);
}
