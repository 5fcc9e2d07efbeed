/*
 * Field annotation kept at runtime, holding a column name and a default value as text, both empty
 * unless given.
 */
package app.lib.common.data.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbDefaultColumn {
    String columnName() default "";

    String defaultValue() default "";
}
