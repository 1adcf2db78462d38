// Stand-in for the IoC library's InjectHttpOk annotation: written from this app's calls.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The (ResponseEntity) method that gets a web-service reply with status 0.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectHttpOk {
}
