package ads;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public final class EnumWriter implements ObjectSerializer {

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        JsonWriter out = serializer.out;

        if ((out.features & (SerializerFeature.WriteEnumUsingToString.mask)) != 0) {
            Enum myEnum = (Enum) object;
            String strVal = myEnum.toString();
            if ((out.features & (SerializerFeature.UseSingleQuotes.mask)) != 0) {
                out.writeSingleQuoted(strVal);
            } else {
                out.writeQuoted(strVal, (char) 0, false);
            }
        } else {
            out.writeInt(((Enum) object).ordinal());
        }
    }
}
