package com.dalnera.airwave.engage.google;

import java.util.function.BiFunction;

final class Summer {
    static final BiFunction<Integer, Integer, Integer> SUM = Integer::sum;

    private Summer() {
    }
}
