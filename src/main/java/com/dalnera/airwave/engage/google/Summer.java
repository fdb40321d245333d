/*
 * The sum of two Integers as a BiFunction; the cluster publisher merges its per-type entity
 * counts with it.
 */
package com.dalnera.airwave.engage.google;

import java.util.function.BiFunction;

final class Summer {
    static final BiFunction<Integer, Integer, Integer> SUM = Integer::sum;

    private Summer() {
    }
}
