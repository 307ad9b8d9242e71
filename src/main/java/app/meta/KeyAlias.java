/*
 * Runtime-retained annotation for fields and methods giving a primary string key plus optional
 * alternate keys.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface KeyAlias {

    String[] alternate() default {};

    String value();
}
