package com.obletix.definitions.utils.utilitary;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Null-safe evaluation helpers. Not instantiable.
 */
public class EvalUtils {

    private EvalUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Applies the function to the value; null when the value is null or the function throws a
     * runtime exception.
     */
    public static <T, R> R safeEval(T value, Function<T, R> function) {
        return safeEval(value, function, null);
    }

    /**
     * Applies the function to the value; the fallback when the value is null or the function throws
     * a runtime exception.
     */
    public static <T, R> R safeEval(T value, Function<T, R> function, R fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return function.apply(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static String safeToString(Object value) {
        return value == null ? null : value.toString();
    }

    public static Boolean safeToBoolean(String value) {
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * Splits the list into its first element and the list of the others. A null or empty list
     * gives an empty first element and an empty list.
     */
    public static <T> Pair<Optional<T>, List<T>> headAndTail(List<T> list) {
        if (isNullOrEmpty(list)) {
            return new Pair<>(Optional.empty(), Collections.emptyList());
        }
        return new Pair<>(Optional.ofNullable(list.get(0)), list.subList(1, list.size()));
    }
}
