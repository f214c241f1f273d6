/*
 * Reads JSON objects into Java maps for the parser. deserialize picks or builds the target map and
 * pushes it as the current parse context. Parameterized maps with String keys go to
 * parseStringKeyMap, which reads keys straight from the lexer's characters. Other parameterized
 * maps go to parseMap, which reads keys through a key deserializer, and unparameterized ones go to
 * ParseContext.parseObject. Both readers watch for two decoded special keys: a reference marker,
 * and a key whose value names a class. Each reader saves the context it started with and restores
 * it in a finally block.
 */
package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONException;
import com.talnobex.insightvision.openadsdk.fastjson.JSONObject;
import com.talnobex.insightvision.openadsdk.fastjson.parser.Feature;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MapDeserializer implements ObjectDeserializer {
    public static MapDeserializer INSTANCE = new MapDeserializer();

    /**
     * Tokens are the lexer's numeric codes: entry accepts 12 or 16, 13 ends the object, 17 must
     * sit between key and value, and 16 is stepped over between entries.
     */
    public static Object parseMap(ParseContext parseContext, Map map, Type keyType, Type valueType) {
        JsonLexer lexer = parseContext.lexer;
        int token = lexer.token;
        if (token != 12 && token != 16) {
            throw new JSONException(StringDecoder.decrypt("tzouby!fssps-!fyqfdu!|-!bduvbm!") + StringTable.lookup(token));
        }

        // Key and value deserializers are looked up once per map, not once per entry.
        ObjectDeserializer keyDeserializer = parseContext.config.getDeserializer(keyType);
        ObjectDeserializer valueDeserializer = parseContext.config.getDeserializer(valueType);

        // Moves past the opening token so the loop starts on the first key or on 13.
        lexer.nextToken();

        SerialContext context = parseContext.context;
        try {
            for (;;) {
                token = lexer.token;
                if (token == 13) {
                    lexer.nextToken(16);
                    return map;
                }

                // reference entry: the key is the special ref marker
                if (token == 4
                        && lexer.bufferLength == 4
                        && lexer.text.startsWith(StringDecoder.decrypt("%sfg"), lexer.tokenStart + 1)
                        && !lexer.isEnabled(
                        Feature.DisableSpecialKeyDetect)) {
                    // Moves to the value after the colon, which must be a string token (4) holding
                    // the reference path.
                    lexer.nextTokenWithColon();
                    if (lexer.token != 4) {
                        throw new JSONException(StringDecoder.decrypt("jmmfhbm!sfg-!") + StringTable.lookup(token));
                    }
                    String path = lexer.stringValue();
                    Object value;
                    // Two decoded paths resolve at once: one takes the parent context's value, the
                    // other walks parent links up to the root context and takes its value. Any
                    // other path yields null for now. It also queues an UnresolvedReference and
                    // sets resolveStatus to 1 for later resolution.
                    if (StringDecoder.decrypt("//").equals(path)) {
                        value = context.parent.value;
                    } else if (StringDecoder.decrypt("%").equals(path)) {
                        SerialContext current = context;
                        for (;;) {
                            if (current.parent != null) {
                                current = current.parent;
                                continue;
                            }
                            value = current.value;
                            break;
                        }

                    } else {
                        value = null;
                        parseContext.addResolveTask(new ParseContext.UnresolvedReference(context, path));
                        parseContext.resolveStatus = 1;
                    }

                    // The reference must be the object's only entry: the next token has to be 13.
                    // The referenced value is then returned in place of the map.
                    lexer.nextToken(13);

                    if (lexer.token == 13) {
                        lexer.nextToken(16);
                        return value;
                    }

                    throw new JSONException(StringDecoder.decrypt("jmmfhbm!sfg"));
                }

                // The type key is only honoured as the first entry. Its value is skipped
                // unchecked, and if the object closes right after, the empty map is returned.
                if (map.size() == 0
                        && token == 4
                        && StringDecoder.decrypt("Auzqf").equals(lexer.stringValue())
                        && !lexer.isEnabled(Feature.DisableSpecialKeyDetect)) {
                    lexer.nextTokenWithColon();
                    lexer.nextToken(16);
                    if (lexer.token == 13) {
                        lexer.nextToken();
                        return map;
                    }
                    lexer.nextToken();
                }

                // Keys go through the key deserializer with no field name.
                Object key = keyDeserializer.deserialize(parseContext, keyType, null);
                token = lexer.token;
                if (token != 17) {
                    throw new JSONException(StringDecoder.decrypt("tzouby!fssps-!fyqfdu!;-!bduvbm!") + lexer.token);
                }
                lexer.nextToken();

                Object value = valueDeserializer.deserialize(parseContext, valueType, key);
                // resolveStatus 1 means a reference was left pending while the value was read, so
                // checkMapResolve is given this map and key.
                if (parseContext.resolveStatus == 1) {
                    parseContext.checkMapResolve(map, key);
                }
                map.put(key, value);

                // Consumes a comma; without one, the next pass must find 13 or another key.
                if (lexer.token == 16) {
                    lexer.nextToken();
                }
            }
        } finally {
            // Restores the context saved at entry, also when parsing throws.
            parseContext.restoreContext(context);
        }
    }
    /**
     * Exact class checks come first, for example Map or HashMap gives a HashMap and SortedMap
     * gives a TreeMap. A parameterized type other than EnumMap falls back to its raw type, so
     * Map<String,Integer> also gives a HashMap.
     */
    public static Map createMap(Type type) {
        if (type == Properties.class) {
            return new Properties();
        }

        if (type == Hashtable.class) {
            return new Hashtable();
        }

        if (type == IdentityHashMap.class) {
            return new IdentityHashMap();
        }

        if (type == SortedMap.class || type == TreeMap.class) {
            return new TreeMap();
        }

        if (type == ConcurrentMap.class || type == ConcurrentHashMap.class) {
            return new ConcurrentHashMap();
        }

        if (type == Map.class || type == HashMap.class) {
            return new HashMap();
        }

        if (type == LinkedHashMap.class) {
            return new LinkedHashMap();
        }

        if (type == JSONObject.class) {
            return new JSONObject();
        }

        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (EnumMap.class.equals(rawType)) {
                Type[] actualArgs = ((ParameterizedType) type).getActualTypeArguments();
                // EnumMap needs its key class, taken from the first type argument.
                return new EnumMap((Class) actualArgs[0]);
            }

            return createMap(rawType);
        }

        Class<?> clazz = (Class<?>) type;

        // Remaining types must be concrete classes with a no-argument constructor; interfaces and
        // failing constructors raise a JSONException naming the type.
        if (clazz.isInterface()) {
            throw new JSONException(StringDecoder.decrypt("votvqqpsu!uzqf!") + type);
        }

        try {
            return (Map) clazz.newInstance();
        } catch (Exception e) {
            throw new JSONException(StringDecoder.decrypt("votvqqpsu!uzqf!") + type, e);
        }
    }
    /**
     * Reads the object character by character through ch and next() rather than by tokens. A key
     * may be double-quoted, single-quoted or unquoted, and is scanned through the parser's symbol
     * table. Each key must be followed by a colon, or a JSONException is thrown.
     */
    public static Map parseStringKeyMap(
            ParseContext parseContext, Map map, Type valueType, Object fieldName) {
        JsonLexer lexer = parseContext.lexer;

        if (lexer.token != 12) {
            throw new JSONException(StringDecoder.decrypt("tzouby!fssps-!fyqfdu!|-!bduvbm!") + lexer.token);
        }

        SerialContext context = parseContext.context;
        try {
            for (; ; ) {
                lexer.skipWhitespace();

                char ch = lexer.ch;
                // A comma before a key is skipped, so runs of commas are tolerated.
                if (ch == ',') {
                    lexer.next();
                    continue;
                }

                String key;
                if (ch == '"') {
                    key = lexer.scanSymbol(parseContext.symbolTable, '"');
                    lexer.skipWhitespace();
                    if (lexer.ch != ':') {
                        throw new JSONException(StringDecoder.decrypt("tzouby!fssps-!") + lexer.info());
                    }
                } else if (ch == '}') {
                    lexer.next();
                    lexer.bufferLength = 0;
                    lexer.nextToken(16);
                    return map;
                } else if (ch == '\'') {
                    key = lexer.scanSymbol(parseContext.symbolTable, '\'');
                    lexer.skipWhitespace();
                    if (lexer.ch != ':') {
                        throw new JSONException(StringDecoder.decrypt("tzouby!fssps-!") + lexer.info());
                    }
                } else {
                    key = lexer.scanSymbolUnquoted(parseContext.symbolTable);
                    lexer.skipWhitespace();
                    ch = lexer.ch;
                    if (ch != ':') {
                        throw new JSONException(StringDecoder.decrypt("fyqfdu!(;(!bu!") + lexer.position + StringDecoder.decrypt("-!bduvbm!") + ch);
                    }
                }

                // Steps over the colon and whitespace to the first character of the value.
                lexer.next();
                lexer.skipWhitespace();

                Object value = null;

                lexer.bufferLength = 0;

                // The key is compared by reference (==), not with equals.
                if (key == StringDecoder.decrypt("Auzqf")
                        && !lexer.isEnabled(
                        Feature.DisableSpecialKeyDetect)) {
                    String typeName = lexer.scanSymbol(parseContext.symbolTable, '"');
                    Class<?> clazz = parseContext.config.checkAutoType(typeName, null, lexer.features);
                    // If the named class is the map's own class, the entry is ignored and parsing
                    // continues into the same map.
                    if (clazz == map.getClass()) {
                        lexer.nextToken(16);
                        if (lexer.token == 13) {
                            lexer.nextToken(16);
                            return map;
                        }
                        continue;
                    }

                    // Otherwise the rest of the object goes to that class's deserializer, with
                    // resolveStatus set to 2, and its result replaces this map.
                    ObjectDeserializer deserializer = parseContext.config.getDeserializer(clazz);
                    lexer.nextToken(16);
                    parseContext.resolveStatus = 2;

                    // The context pushed by deserialize is popped first, unless the field name is
                    // an Integer.
                    if (context != null && !(fieldName instanceof Integer)) {
                        parseContext.popContext();
                    }

                    return (Map) deserializer.deserialize(parseContext, clazz, fieldName);
                } else {
                    lexer.nextToken();
                    // Resets the context to the map's own before each value, since the previous
                    // pass pushed one for the last entry.
                    parseContext.restoreContext(context);

                    // Token 8 stores null under the key, unless the map forbids null values.
                    if (lexer.token == 8) {
                        lexer.nextToken();
                    } else {
                        value = parseContext.parseValue(valueType, key);
                    }

                    // For example an explicit null under a key in a Hashtable target leaves that
                    // key absent instead of failing.
                    if (value != null || !(map instanceof ConcurrentMap || map instanceof Hashtable)) {
                        map.put(key, value);
                    }

                    if (parseContext.resolveStatus == 1) {
                        parseContext.checkMapResolve(map, key);
                    }

                    // Pushes a context for the value just read under its key; the next pass
                    // restores the map's context before reading another value.
                    parseContext.pushContext(context, value, key);

                    // 13 ends the object; 20 or 15 stops reading and returns what was read,
                    // leaving that token for the caller.
                    if (lexer.token == 13) {
                        lexer.nextToken();
                        return map;
                    } else if (lexer.token == 20 || lexer.token == 15) {
                        return map;
                    }
                }
            }
        } finally {
            parseContext.restoreContext(context);
        }
    }
    @Override
    public Object deserialize(ParseContext parseContext, Type type, Object name) {
        // JSONObject targets go to the generic object parser; with OrderedField on, the JSONObject
        // wraps a LinkedHashMap, so entries keep their input order.
        if (type == JSONObject.class) {
            Map map;
            if ((parseContext.lexer.features & Feature.OrderedField.mask) != 0) {
                map = new JSONObject(new LinkedHashMap());
            } else {
                map = new JSONObject();
            }
            return parseContext.parseObject(map, null);
        }

        JsonLexer lexer = parseContext.lexer;
        // Token 8 gives null rather than an empty map.
        if (lexer.token == 8) {
            lexer.nextToken(16);
            return null;
        }

        final Map map = createMap(type);
        SerialContext parentContext = parseContext.context;
        try {
            // The new map becomes the current context under the caller's; the finally block puts
            // the caller's context back whichever reader runs.
            parseContext.pushContext(parentContext, map, name);

            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type keyType = parameterizedType.getActualTypeArguments()[0];
                Type valueType = parameterizedType.getActualTypeArguments()[1];

                // Only String keys use the character-level reader; for example Map<Integer,Foo>
                // goes to parseMap with an Integer key deserializer.
                if (String.class == keyType) {
                    return parseStringKeyMap(parseContext, map, valueType, name);
                }

                return parseMap(parseContext, map, keyType, valueType);
            }

            return parseContext.parseObject(map, name);
        } finally {
            parseContext.restoreContext(parentContext);
        }
    }

}
