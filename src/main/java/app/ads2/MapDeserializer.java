/*
 * Builds Map instances from JSON for the parser. deserialize picks the path: a JSONObject target
 * goes to parseObject, token 8 yields null, and otherwise createMap makes a concrete Map for the
 * declared type, filled by readStringKeyMap when the first type argument is String, by readMap for
 * other key types, or by parseObject for a raw type. Both readers save the parser's JsonPathNode
 * context on entry and restore it in finally. Unless DisableSpecialKeyDetect is set, they honour
 * two special keys given by decrypted constants: one whose value is resolved as a reference
 * through the context chain, and one that may switch parsing to another deserializer.
 */
package app.ads2;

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
    public static MapDeserializer instance = new MapDeserializer();

    public static Object readMap(DefaultJsonParser defaultJsonParser, Map map, Type type, Type type2) {
        JsonLexer jsonLexer = defaultJsonParser.lexer;
        int i = jsonLexer.token;
        // Only tokens 12 and 16 may start the map; any other token throws with its name from
        // StringTable.
        if (i != 12 && i != 16) {
            StringBuilder sb3 = new StringBuilder(StringDecryptor.decrypt("tzouby!fssps-!fyqfdu!|-!bduvbm!"));
            sb3.append(StringTable.getKeyName(i));
            throw new JSONException(sb3.toString());
        }
        // Key and value deserializers are looked up once, before the loop, and reused for every
        // entry.
        ObjectDeserializer deserializer = defaultJsonParser.config.getDeserializer(type);
        ObjectDeserializer deserializer2 = defaultJsonParser.config.getDeserializer(type2);
        // Moves past the opening token, so the loop starts at the first key or at token 13.
        jsonLexer.nextToken();
        JsonPathNode jsonPathNode = defaultJsonParser.context;
        try {
            while (true) {
                int i2 = jsonLexer.token;
                // Token 13 ends the map; nextToken(16) prepares the lexer for what follows it.
                if (i2 == 13) {
                    jsonLexer.nextToken(16);
                    return map;
                }
                // Special reference key: needs a string token, matchStat 4 and the text one
                // character after bp starting with the decrypted constant.
                if (i2 == 4 && jsonLexer.matchStat == 4
                        && jsonLexer.text.startsWith(StringDecryptor.decrypt("%sfg"), jsonLexer.bp + 1)
                        && !jsonLexer.isEnabled(Feature.DisableSpecialKeyDetect)) {
                    jsonLexer.nextTokenWithChecking();
                    // The reference value must be a string token, or parsing fails.
                    if (jsonLexer.token != 4) {
                        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("jmmfhbm!sfg-!"));
                        sb.append(StringTable.getKeyName(i2));
                        throw new JSONException(sb.toString());
                    }
                    String stringVal = jsonLexer.stringVal();
                    Object obj = null;
                    // One constant resolves to the parent context's value, another to the root's
                    // by walking parent links, and anything else is queued as an
                    // UnresolvedReference with resolveStatus 1, so obj stays null until the parser
                    // resolves it.
                    if (!StringDecryptor.decrypt("//").equals(stringVal)) {
                        if (StringDecryptor.decrypt("%").equals(stringVal)) {
                            // Walk up to the root context
                            JsonPathNode jsonPathNode2 = jsonPathNode;
                            while (true) {
                                JsonPathNode jsonPathNode3 = jsonPathNode2.parent;
                                if (jsonPathNode3 == null) {
                                    obj = jsonPathNode2.value;
                                    break;
                                }
                                jsonPathNode2 = jsonPathNode3;
                            }
                        } else {
                            defaultJsonParser.addResolutionTask(new DefaultJsonParser.UnresolvedReference(jsonPathNode, stringVal));
                            defaultJsonParser.resolveStatus = 1;
                        }
                    } else {
                        // Assumes the current context has a parent; a null parent throws
                        // NullPointerException.
                        obj = jsonPathNode.parent.value;
                    }
                    // The object holding the reference must close right after it (token 13); the
                    // whole map is then replaced by the referenced value.
                    jsonLexer.nextToken(13);
                    if (jsonLexer.token != 13) {
                        throw new JSONException(StringDecryptor.decrypt("jmmfhbm!sfg"));
                    }
                    jsonLexer.nextToken(16);
                    return obj;
                }
                // The type key counts only as the first entry; its value is skipped, and if the
                // object ends right after it an empty map is returned.
                if (map.size() == 0 && i2 == 4 && StringDecryptor.decrypt("Auzqf").equals(jsonLexer.stringVal()) && !jsonLexer.isEnabled(Feature.DisableSpecialKeyDetect)) {
                    jsonLexer.nextTokenWithChecking();
                    jsonLexer.nextToken(16);
                    if (jsonLexer.token == 13) {
                        jsonLexer.nextToken();
                        return map;
                    }
                    jsonLexer.nextToken();
                }
                // The key comes from the key deserializer and must be followed by token 17, or a
                // JSONException reports the token found.
                Object deserialize = deserializer.deserialize(defaultJsonParser, type, null);
                if (jsonLexer.token != 17) {
                    StringBuilder sb2 = new StringBuilder(StringDecryptor.decrypt("tzouby!fssps-!fyqfdu!;-!bduvbm!"));
                    sb2.append(jsonLexer.token);
                    throw new JSONException(sb2.toString());
                }
                jsonLexer.nextToken();
                // The value deserializer gets the key as its field name, so nested contexts record
                // where they sit.
                Object deserialize2 = deserializer2.deserialize(defaultJsonParser, type2, deserialize);
                // resolveStatus 1 means the value left a pending reference; checkMapResolve ties
                // it to this map and key so it can be filled in later.
                if (defaultJsonParser.resolveStatus == 1) {
                    defaultJsonParser.checkMapResolve(map, deserialize);
                }
                map.put(deserialize, deserialize2);
                // A separating token 16 is consumed; any other token goes straight to the next
                // iteration, where the key deserializer sees it.
                if (jsonLexer.token == 16) {
                    jsonLexer.nextToken();
                }
            }
        } finally {
            defaultJsonParser.restoreContext(jsonPathNode);
        }
    }

    public static Map createMap(Type type) {
        // Loops so a ParameterizedType can be unwrapped to its raw type and checked again; e.g.
        // Map<String, Integer> becomes Map and yields a HashMap, while Properties ends the loop
        // and yields a Properties.
        while (type != Properties.class) {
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
            // EnumMap cannot be made without its key class, so it is built here from the first
            // type argument before the raw type is lost.
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type rawType = parameterizedType.getRawType();
                if (EnumMap.class.equals(rawType)) {
                    return new EnumMap((Class) parameterizedType.getActualTypeArguments()[0]);
                }
                type = rawType;
            } else if (!((Class) type).isInterface()) {
                try {
                    // Other concrete classes need an accessible no-arg constructor; a raw EnumMap
                    // has none, so it lands in the JSONException below.
                    return (Map) ((Class) type).newInstance();
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("votvqqpsu!uzqf!"));
                    sb.append(type);
                    throw new JSONException(sb.toString(), e);
                }
            } else {
                // An interface not matched above, e.g. NavigableMap, cannot be built and throws.
                StringBuilder sb2 = new StringBuilder(StringDecryptor.decrypt("votvqqpsu!uzqf!"));
                sb2.append(type);
                throw new JSONException(sb2.toString());
            }
        }
        return new Properties();
    }

    public static Map readStringKeyMap(DefaultJsonParser defaultJsonParser, Map map, Type type, Object obj) {
        JsonLexer jsonLexer = defaultJsonParser.lexer;
        // Unlike readMap, only token 12 is accepted, and keys are read from raw characters instead
        // of tokens.
        if (jsonLexer.token != 12) {
            throw new JSONException(StringDecryptor.decrypt("tzouby!fssps-!fyqfdu!|-!bduvbm!") + jsonLexer.token);
        }
        JsonPathNode jsonPathNode = defaultJsonParser.context;
        try {
            while (true) {
                jsonLexer.skipWhitespace();
                char c = jsonLexer.ch;
                // Commas are skipped one character at a time, so runs of commas between entries
                // pass.
                if (c == ',') {
                    jsonLexer.next();
                    continue;
                }
                String str;
                // Keys may be double-quoted, single-quoted or unquoted; each form must be followed
                // by a colon.
                if (c == '\"') {
                    str = jsonLexer.scanSymbol(defaultJsonParser.symbolTable, '\"');
                    jsonLexer.skipWhitespace();
                    if (jsonLexer.ch != ':') {
                        throw new JSONException(StringDecryptor.decrypt("tzouby!fssps-!") + jsonLexer.info());
                    }
                } else if (c == '}') {
                    jsonLexer.next();
                    jsonLexer.matchStat = 0;
                    jsonLexer.nextToken(16);
                    return map;
                } else if (c == '\'') {
                    str = jsonLexer.scanSymbol(defaultJsonParser.symbolTable, '\'');
                    jsonLexer.skipWhitespace();
                    if (jsonLexer.ch != ':') {
                        throw new JSONException(StringDecryptor.decrypt("tzouby!fssps-!") + jsonLexer.info());
                    }
                } else {
                    str = jsonLexer.scanSymbolUnQuoted(defaultJsonParser.symbolTable);
                    jsonLexer.skipWhitespace();
                    char c2 = jsonLexer.ch;
                    if (c2 != ':') {
                        throw new JSONException(StringDecryptor.decrypt("fyqfdu!(;(!bu!") + jsonLexer.pos + StringDecryptor.decrypt("-!bduvbm!") + c2);
                    }
                }
                jsonLexer.next();
                jsonLexer.skipWhitespace();
                // After the colon the lexer sits on the value's first character.
                jsonLexer.matchStat = 0;
                String typeKey = StringDecryptor.decrypt("Auzqf");
                Object obj2 = null;
                // Compares references, not contents, so this matches only when the scanned key and
                // the decrypted constant are the same String instance.
                if (str == typeKey && !jsonLexer.isEnabled(Feature.DisableSpecialKeyDetect)) {
                    String scanSymbol = jsonLexer.scanSymbol(defaultJsonParser.symbolTable, '\"');
                    // When the named class differs from the map's class, parsing switches to that
                    // class's deserializer with resolveStatus 2, popping the context unless the
                    // field name is an Integer.
                    Class checkType2 = defaultJsonParser.config.checkType(scanSymbol, null, jsonLexer.features);
                    if (checkType2 != map.getClass()) {
                        ObjectDeserializer deserializer2 = defaultJsonParser.config.getDeserializer(checkType2);
                        jsonLexer.nextToken(16);
                        defaultJsonParser.resolveStatus = 2;
                        if (jsonPathNode != null && !(obj instanceof Integer)) {
                            defaultJsonParser.popContext();
                        }
                        return (Map) deserializer2.deserialize(defaultJsonParser, checkType2, obj);
                    }
                    // Same class: the type entry is dropped, and if the object ends right after it
                    // the map is returned.
                    jsonLexer.nextToken(16);
                    if (jsonLexer.token == 13) {
                        jsonLexer.nextToken(16);
                        return map;
                    }
                } else {
                    jsonLexer.nextToken();
                    // Restores the map's own context so the value is parsed under it, not under
                    // the previous entry's.
                    defaultJsonParser.restoreContext(jsonPathNode);
                    // Token 8 stores a null value for the key.
                    if (jsonLexer.token == 8) {
                        jsonLexer.nextToken();
                    } else {
                        obj2 = defaultJsonParser.parseValue(type, str);
                    }
                    map.put(str, obj2);
                    if (defaultJsonParser.resolveStatus == 1) {
                        defaultJsonParser.checkMapResolve(map, str);
                    }
                    // Records the value under its key, so later references can resolve to it.
                    defaultJsonParser.setContext(jsonPathNode, obj2, str);
                    int i = jsonLexer.token;
                    // Tokens 20 and 15 return without consuming; token 13 is consumed first;
                    // anything else loops back to scan the next key.
                    if (i == 20 || i == 15) {
                        return map;
                    }
                    if (i == 13) {
                        jsonLexer.nextToken();
                        return map;
                    }
                }
            }
        } finally {
            defaultJsonParser.restoreContext(jsonPathNode);
        }
    }

    @Override
    public final Object deserialize(DefaultJsonParser defaultJsonParser, Type type, Object obj) {
        if (type == JSONObject.class) {
            // With OrderedField set, a LinkedHashMap backs the JSONObject so keys keep their input
            // order.
            return (JSONObject) defaultJsonParser.parseObject((defaultJsonParser.lexer.features & Feature.OrderedField.mask) != 0 ? new JSONObject(new LinkedHashMap()) : new JSONObject(), null);
        } else if (defaultJsonParser.lexer.token == 8) {
            defaultJsonParser.lexer.nextToken(16);
            return null;
        } else {
            Map createMap = createMap(type);
            JsonPathNode jsonPathNode = defaultJsonParser.context;
            try {
                // The new map becomes the current context, with obj as its field name, before
                // reading, so references inside it can point at it; the finally block puts back
                // the caller's context.
                defaultJsonParser.setContext(jsonPathNode, createMap, obj);
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Type type2 = parameterizedType.getActualTypeArguments()[0];
                    Type type3 = parameterizedType.getActualTypeArguments()[1];
                    // Only a String first type argument gets the character-level reader; other key
                    // types go through readMap with their own deserializer.
                    return String.class == type2 ? readStringKeyMap(defaultJsonParser, createMap, type3, obj) : readMap(defaultJsonParser, createMap, type2, type3);
                }
                return defaultJsonParser.parseObject(createMap, obj);
            } finally {
                defaultJsonParser.restoreContext(jsonPathNode);
            }
        }
    }
}
