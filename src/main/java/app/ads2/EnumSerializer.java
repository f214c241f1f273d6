package app.ads2;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public final class EnumSerializer implements ObjectSerializer {
    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter serializeWriter = serializer.writer;
        if ((serializeWriter.features & SerializerFeature.WriteEnumUsingToString.mask) != 0) {
            String name = ((Enum) object).toString();
            if ((serializeWriter.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                serializeWriter.writeStringWithSingleQuote(name);
            } else {
                serializeWriter.writeStringWithDoubleQuote(name, '\0', false);
            }
        } else {
            serializeWriter.writeInt(((Enum) object).ordinal());
        }
    }
}
