/*
 * Lets Gson read and write four GlobalConstant enums (user type, gender, activity level and tribe
 * user type) as their integer codes instead of their names. For each requested type, create checks
 * the raw class and returns an adapter that writes getCode() and reads through valueOfCode. Any
 * other type gets null, which makes Gson move on to its other factories and adapters. Each adapter
 * is wrapped in nullSafe, so JSON null and Java null pass through without reaching read or write.
 */
package core_lib.domainbean_model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import core_lib.global_data_cache.GlobalConstant;

import java.io.IOException;

/**
 * 简化一些domainbean字段的Gson解析
 * - 枚举<=>int的转换
 */

public class DomainBeanGsonTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        // Branches match the exact raw class, so the unchecked cast to TypeAdapter<T> holds
        // because T is that enum.
        if (type.getRawType() == GlobalConstant.UserTypeEnum.class) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> result = (TypeAdapter<T>) new TypeAdapter<GlobalConstant.UserTypeEnum>() {
                @Override
                public void write(JsonWriter out, GlobalConstant.UserTypeEnum value) throws IOException {
                    // A value whose getCode() returns 2 is written as the JSON number 2.
                    out.value(value == null ? null : Integer.valueOf(value.getCode()));
                }

                @Override
                public GlobalConstant.UserTypeEnum read(JsonReader in) throws IOException {
                    // The token must be a JSON number, or a quoted numeric string that nextInt can
                    // parse; e.g. 2 goes to valueOfCode(2) to get back the enum constant.
                    return GlobalConstant.UserTypeEnum.valueOfCode(in.nextInt());
                }
            }.nullSafe();
            return result;
        } else if (type.getRawType() == GlobalConstant.GenderEnum.class) {
            // Gender uses the same int-code mapping as the user type branch above.
            @SuppressWarnings("unchecked")
            TypeAdapter<T> result = (TypeAdapter<T>) new TypeAdapter<GlobalConstant.GenderEnum>() {
                @Override
                public void write(JsonWriter out, GlobalConstant.GenderEnum value) throws IOException {
                    out.value(value == null ? null : Integer.valueOf(value.getCode()));
                }

                @Override
                public GlobalConstant.GenderEnum read(JsonReader in) throws IOException {
                    return GlobalConstant.GenderEnum.valueOfCode(in.nextInt());
                }
            }.nullSafe();
            return result;
        } else if (type.getRawType() == GlobalConstant.ActivityLevelEnum.class) {
            // Activity level uses the same int-code mapping.
            @SuppressWarnings("unchecked")
            TypeAdapter<T> result = (TypeAdapter<T>) new TypeAdapter<GlobalConstant.ActivityLevelEnum>() {
                @Override
                public void write(JsonWriter out, GlobalConstant.ActivityLevelEnum value) throws IOException {
                    out.value(value == null ? null : Integer.valueOf(value.getCode()));
                }

                @Override
                public GlobalConstant.ActivityLevelEnum read(JsonReader in) throws IOException {
                    return GlobalConstant.ActivityLevelEnum.valueOfCode(in.nextInt());
                }
            }.nullSafe();
            return result;
        } else if (type.getRawType() == GlobalConstant.TribeUserTypeEnum.class) {
            // Tribe user type uses the same int-code mapping; it is the last type the factory
            // handles.
            @SuppressWarnings("unchecked")
            TypeAdapter<T> result = (TypeAdapter<T>) new TypeAdapter<GlobalConstant.TribeUserTypeEnum>() {
                @Override
                public void write(JsonWriter out, GlobalConstant.TribeUserTypeEnum value) throws IOException {
                    out.value(value == null ? null : Integer.valueOf(value.getCode()));
                }

                @Override
                public GlobalConstant.TribeUserTypeEnum read(JsonReader in) throws IOException {
                    return GlobalConstant.TribeUserTypeEnum.valueOfCode(in.nextInt());
                }
            }.nullSafe();
            return result;
        }

        // 当工厂不支持某个type的解析器时, 返回null
        return null;
    }
}
