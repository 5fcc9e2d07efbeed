/*
 * Class annotation kept at runtime, holding a table name that is empty unless given, readable by
 * reflection.
 */
package app.lib.common.data.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbTable {
    String name() default "";
}
