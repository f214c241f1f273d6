package ads;

/**
 * Writes this object as JSON to the given output.
 */
public interface JsonWritable {

    public void writeJSONString(Appendable out);
}
