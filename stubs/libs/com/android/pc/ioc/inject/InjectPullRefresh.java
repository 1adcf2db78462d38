// Stand-in for the IoC library's InjectPullRefresh annotation: written from this app's calls.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The (int key) method a pull on an @InjectView(down/pull) list calls: 1 = load more, 2 = refresh.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectPullRefresh {
}
