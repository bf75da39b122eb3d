/*
 * Converts beans to and from JSON with one shared Gson instance. Its naming strategy and exclusion
 * strategy both read the TserializedName annotation. Fields without the annotation keep their Java
 * name and are always included.
 */
package com.sydedex.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydedex.json.annotations.TserializedName;

/**
 * JSON to and from beans; a field's JSON name comes from its {@link TserializedName} when given,
 * and fields marked include = false are left out.
 */
public class Tson {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                TserializedName name = field.getAnnotation(TserializedName.class);
                // An annotation with an empty name falls back to the Java field name.
                return name != null && !name.name().isEmpty() ? name.name() : field.getName();
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    TserializedName name = f.getAnnotation(TserializedName.class);
                    // setExclusionStrategies applies to both directions, so such fields are
                    // neither written nor read.
                    return name != null && !name.include();
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No whole class is ever skipped, only fields.
                    return false;
                }
            })
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
