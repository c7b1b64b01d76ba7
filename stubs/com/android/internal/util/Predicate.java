/*
 * Stand-in for the platform's hidden Predicate, which Fresco 0.9.0 refers to and SDK 35 no longer has.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
