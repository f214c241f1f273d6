package ads;

import com.talnobex.insightvision.openadsdk.fastjson.JSONException;
import com.talnobex.insightvision.openadsdk.fastjson.JSONObject;
import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

public final class MiscCodec implements ObjectDeserializer, ObjectSerializer {

    public static final MiscCodec INSTANCE;

    static {
        INSTANCE = new MiscCodec();
    }

    @Override
    public final Object deserialize(DefaultJSONParser parser, Type type, Object object) {
        if(type == StackTraceElement.class) {
            JsonLexer lexer = parser.lexer;
            if(lexer.token() == 8) {
                lexer.nextToken();
                return null;
            }

            if(lexer.token() != 12 && lexer.token() != 16) {
                throw new JSONException(StringDecoder.lookup("tzouby!fssps;!") + StringTable.lookup(lexer.token()));
            }

            int lineNumber = 0;
            String declaringClass = null;
            String methodName = null;
            String fileName = null;
            while(true) {
                String key = lexer.scanSymbol(parser.symbolTable);
                if(key == null) {
                    if(lexer.token() == 13) {
                        break;
                    }

                    if(lexer.token() == 16) {
                        continue;
                    }
                }

                lexer.skipWhitespace();
                if(StringDecoder.lookup("dmbttObnf").equals(key)) {
                    if(lexer.token() == 8) {
                        declaringClass = null;
                    }
                    else if(lexer.token() == 4) {
                        declaringClass = lexer.stringValue();
                    }
                    else {
                        throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
                    }
                }
                else if(StringDecoder.lookup("nfuipeObnf").equals(key)) {
                    if(lexer.token() == 8) {
                        methodName = null;
                    }
                    else if(lexer.token() == 4) {
                        methodName = lexer.stringValue();
                    }
                    else {
                        throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
                    }
                }
                else if(StringDecoder.lookup("gjmfObnf").equals(key)) {
                    if(lexer.token() == 8) {
                        fileName = null;
                    }
                    else if(lexer.token() == 4) {
                        fileName = lexer.stringValue();
                    }
                    else {
                        throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
                    }
                }
                else if(StringDecoder.lookup("mjofOvncfs").equals(key)) {
                    if(lexer.token() == 8) {
                        lineNumber = 0;
                    }
                    else if(lexer.token() == 2) {
                        lineNumber = lexer.intValue();
                    }
                    else {
                        throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
                    }
                }
                else if(StringDecoder.lookup("obujwfNfuipe").equals(key)) {
                    if(lexer.token() == 8 || lexer.token() == 6 || lexer.token() == 7) {
                        lexer.expect(16);
                    }
                    else {
                        throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
                    }
                }
                else if(StringDecoder.lookup("Auzqf") == key) {
                    if(lexer.token() == 4) {
                        String typeName = lexer.stringValue();
                        if(!typeName.equals(StringDecoder.lookup("kbwb/mboh/TubdlUsbdfFmfnfou"))) {
                            throw new JSONException(StringDecoder.lookup("tzouby!fssps!;!") + typeName);
                        }
                    }
                    else if(lexer.token() != 8) {
                        throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
                    }
                }
                else {
                    throw new JSONException(StringDecoder.lookup("tzouby!fssps!;!") + key);
                }

                if(lexer.token() == 13) {
                    break;
                }
            }

            lexer.expect(16);
            return new StackTraceElement(declaringClass, methodName, fileName, lineNumber);
        }

        JsonLexer lexer = parser.lexer;
        Object value;
        if(parser.resolveStatus == 2) {
            parser.resolveStatus = 0;
            parser.accept(16);
            if(lexer.token() != 4) {
                throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
            }

            if(!StringDecoder.lookup("wbm").equals(lexer.stringValue())) {
                throw new JSONException(StringDecoder.lookup("tzouby!fssps"));
            }

            lexer.nextToken();
            parser.accept(17);
            value = parser.parse(null);
            parser.accept(13);
        }
        else {
            value = parser.parse(null);
        }

        if(value == null) {
            return null;
        }

        if(value instanceof String) {
            String str = ((String)value);
            if(str.length() == 0) {
                return null;
            }

            if(type == UUID.class) {
                return UUID.fromString(str);
            }

            if(type == Class.class) {
                return TypeUtils.loadClass(str, parser.config.defaultClassLoader);
            }

            if(type == Locale.class) {
                String[] items = str.split(StringDecoder.lookup("`"));
                if(items.length == 1) {
                    return new Locale(items[0]);
                }

                if(items.length == 2) {
                    return new Locale(items[0], items[1]);
                }

                return new Locale(items[0], items[1], items[2]);
            }

            if(type == URI.class) {
                return URI.create(str);
            }

            if(type == URL.class) {
                try {
                    return new URL(str);
                }
                catch(MalformedURLException e) {
                    throw new JSONException(StringDecoder.lookup("dsfbuf!vsm!fssps"), e);
                }
            }

            if(type == Pattern.class) {
                return Pattern.compile(str);
            }

            if(type == Charset.class) {
                return Charset.forName(str);
            }

            if(type == Currency.class) {
                return Currency.getInstance(str);
            }

            if(type == SimpleDateFormat.class) {
                DateFormat format = new SimpleDateFormat(str, lexer.locale);
                format.setTimeZone(lexer.timeZone);
                return format;
            }

            if(type != Character.TYPE && type != Character.class) {
                if(type instanceof Class) {
                    String className = ((Class)type).getName();
                    if(StringDecoder.lookup("boespje/ofu/Vsj").equals(className)) {
                        try {
                            return Class.forName(StringDecoder.lookup("boespje/ofu/Vsj")).getMethod(StringDecoder.lookup("qbstf"), String.class).invoke(null, str);
                        }
                        catch(Exception e) {
                            throw new JSONException(StringDecoder.lookup("qbstf!boespje/ofu/Vsj!fssps/"), e);
                        }
                    }
                }

                return TimeZone.getTimeZone(str);
            }

            return TypeUtils.toCharacter(str);
        }

        if(value instanceof JSONObject) {
            JSONObject json = ((JSONObject)value);
            if(type == Currency.class) {
                String code = json.getString(StringDecoder.lookup("dvssfodz"));
                if(code != null) {
                    return Currency.getInstance(code);
                }

                String currencyCode = json.getString(StringDecoder.lookup("dvssfodzDpef"));
                if(currencyCode != null) {
                    return Currency.getInstance(currencyCode);
                }
            }

            if(type == Map.Entry.class) {
                return json.entrySet().iterator().next();
            }
        }

        throw new JSONException(StringDecoder.lookup("fydfqu!tusjoh!wbmvf"));
    }

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        JsonWriter out;
        out = serializer.writer;
        if(object == null) {
            if(fieldType == Character.TYPE || fieldType == Character.class) {
                serializer.writeString("");
            }
            else if((out.features&SerializerFeature.WriteNullListAsEmpty.mask) != 0 && Enumeration.class.isAssignableFrom(TypeUtils.getRawClass(fieldType))) {
                out.write(StringDecoder.lookup("\\^"));
            }
            else {
                out.write(StringDecoder.lookup("ovmm"));
            }

            return;
        }

        if(object instanceof Pattern) {
            serializer.writeString(((Pattern)object).pattern());
            return;
        }

        if(object instanceof TimeZone) {
            serializer.writeString(((TimeZone)object).getID());
            return;
        }

        if(object instanceof Currency) {
            serializer.writeString(((Currency)object).getCurrencyCode());
            return;
        }

        if(object instanceof Class) {
            serializer.writeString(((Class)object).getName());
            return;
        }

        if(object instanceof Character) {
            Character character = (Character)object;
            if(character.charValue() == '\0') {
                serializer.writeString("\u0000");
                return;
            }

            serializer.writeString(character.toString());
            return;
        }

        if(object instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat)object).toPattern();
            if((out.features&SerializerFeature.WriteClassName.mask) != 0 && object.getClass() != fieldType) {
                out.write(123);
                out.writeFieldName(StringDecoder.lookup("Auzqf"), false);
                serializer.writeString(object.getClass().getName());
                out.write(44);
                out.writeFieldName(StringDecoder.lookup("wbm"), false);
                out.writeString(pattern);
                out.write(125);
                return;
            }

            out.writeString(pattern);
            return;
        }

        if(object instanceof JsonWritable) {
            ((JsonWritable)object).writeJSONString(out);
            return;
        }

        if(object instanceof JsonSerializable) {
            out.write(((JsonSerializable)object).toJSONString());
            return;
        }

        if(object instanceof Enumeration) {
            Type elementType = null;
            if((out.features&SerializerFeature.WriteClassName.mask) != 0 && fieldType instanceof ParameterizedType) {
                elementType = ((ParameterizedType)fieldType).getActualTypeArguments()[0];
            }

            Enumeration enumeration = ((Enumeration)object);
            SerialContext context = serializer.context;
            serializer.setContext(context, object, fieldName);
            try {
                out.write(91);
                int index = 0;
                while(enumeration.hasMoreElements()) {
                    Object item = enumeration.nextElement();
                    int next = index + 1;
                    if(index != 0) {
                        out.write(44);
                    }

                    if(item == null) {
                        out.write(StringDecoder.lookup("ovmm"));
                    }
                    else {
                        Class itemClass = item.getClass();
                        serializer.serializeConfig.getObjectWriter(itemClass).write(serializer, item, index, elementType);
                    }

                    index = next;
                }

                out.write(93);
            }
            finally {
                serializer.context = context;
            }

            return;
        }

        serializer.writeString(object.toString());
    }
}
