package com.sydedex.json.annotations;

import com.sydedex.json.JsonObjectFactory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import mediation.transform.JsonTransformer;

/**
 * An annotation that indicates this member should be serialized to JSON with the provided name value
 * as its field name.
 */
@Documented
@Target({ElementType.FIELD, ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TserializedName {

    // Defaults to the base factory class itself, so comparing with JsonObjectFactory.class tells
    // whether one was given.
    Class<? extends JsonObjectFactory> objectFactory() default JsonObjectFactory.class;

    Class<? extends JsonTransformer> transformer() default JsonTransformer.class;

    String name() default "";

    // Members are included unless this is set to false.
    boolean include() default true;
}
