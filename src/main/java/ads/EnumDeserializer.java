/*
 * Turns a JSON value into a constant of one enum type. The constructor hashes every constant name
 * with 64-bit FNV-1a. It keeps the hashes sorted, alongside a parallel array of constants. String
 * values are then matched by binary search on their hash, while integer values are taken as
 * indexes into declaration order.
 */
package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class EnumDeserializer implements ObjectDeserializer {
    public final Class enumType;
    public final Enum[] enumConstants;
    /**
     * Sorted name hashes; slot i pairs with hashToEnum[i].
     */
    public long[] sortedHashes;
    public final Enum[] hashToEnum;

    public EnumDeserializer(Class cls) {
        this.enumType = cls;
        this.enumConstants = (Enum[]) cls.getEnumConstants();
        int length = this.enumConstants.length;
        long[] nameHashes = new long[length];
        this.sortedHashes = new long[this.enumConstants.length];
        for (int i = 0; i < this.enumConstants.length; i++) {
            String name = this.enumConstants[i].name();
            // 64-bit FNV-1a hash of the constant name
            long hash = -3750763034362895579L;
            for (int k = 0; k < name.length(); k++) {
                hash = (hash ^ ((long) name.charAt(k))) * 1099511628211L;
            }
            nameHashes[i] = hash;
            this.sortedHashes[i] = hash;
        }
        Arrays.sort(this.sortedHashes);
        this.hashToEnum = new Enum[this.enumConstants.length];
        // Aligns hashToEnum with the sorted order by finding, for each sorted hash, the constant
        // whose name hash matches; this costs time quadratic in the constant count, paid once.
        for (int i = 0; i < this.sortedHashes.length; i++) {
            for (int k = 0; k < length; k++) {
                if (this.sortedHashes[i] == nameHashes[k]) {
                    this.hashToEnum[i] = this.enumConstants[k];
                    break;
                }
            }
        }
    }

    @Override
    public final Object deserialize(DefaultJSONParser defaultJSONParser, Type type, Object fieldName) {
        try {
            Object value;
            JsonLexer jsonLexer = defaultJSONParser.lexer;
            // Token 2 is read as an integer and used as an index into the constants in declaration
            // order; 1 gives the second constant, and any value outside 0 to length-1 throws.
            if (jsonLexer.token == 2) {
                int intValueExact = jsonLexer.intValueExact();
                jsonLexer.nextToken(16);
                if (intValueExact >= 0 && intValueExact < this.enumConstants.length) {
                    return this.enumConstants[intValueExact];
                }
                StringBuilder sb = new StringBuilder(StringDecoder.decrypt("qbstf!fovn!"));
                sb.append(this.enumType.getName());
                sb.append(StringDecoder.decrypt("!fssps-!wbmvf!;!"));
                sb.append(intValueExact);
                throw new JSONException(sb.toString());
            } else if (jsonLexer.token == 4) {
                String StringVal = jsonLexer.stringVal();
                jsonLexer.nextToken(16);
                // An empty string yields null rather than an error, as does a name whose hash is
                // not found.
                if (StringVal.length() == 0) {
                    return null;
                }
                long hash = -3750763034362895579L;
                for (int i = 0; i < StringVal.length(); i++) {
                    hash = (hash ^ ((long) StringVal.charAt(i))) * 1099511628211L;
                }
                // The match is by hash alone; the name is not compared again after the lookup.
                int binarySearch = Arrays.binarySearch(this.sortedHashes, hash);
                if (binarySearch < 0) {
                    return null;
                }
                value = this.hashToEnum[binarySearch];
                return value;
            } else if (jsonLexer.token == 8) {
                jsonLexer.nextToken(16);
                return null;
            } else {
                // Any other token is parsed fully so its value can go into the error message, then
                // rejected.
                value = defaultJSONParser.parse(null);
                StringBuilder sb2 = new StringBuilder(StringDecoder.decrypt("qbstf!fovn!"));
                sb2.append(this.enumType.getName());
                sb2.append(StringDecoder.decrypt("!fssps-!wbmvf!;!"));
                sb2.append(value);
                throw new JSONException(sb2.toString());
            }
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }
}
