// Stand-in for the Shumei SDK's field alias annotation (vendor library, not served): the short key a field is sent under, read by reflection.
package com.ishumei.collect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldAlias {
    String value();
}
