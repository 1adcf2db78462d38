// Stand-in for the IoC library's InjectView annotation: written from this app's calls.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A view field filled by id; the id is the field's name (R.id.name_of_field). down/pull wire the
 * list's pull-down refresh (key 2) and its load-more at the end (key 1) to the @InjectPullRefresh method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    boolean down() default false;

    boolean pull() default false;
}
