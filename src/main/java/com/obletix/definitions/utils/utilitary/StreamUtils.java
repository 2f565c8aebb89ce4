package com.obletix.definitions.utils.utilitary;

import java.util.LinkedHashMap;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * Stream collectors. Not instantiable.
 */
public class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Collects into a LinkedHashMap, so the entries keep the stream's encounter order.
     */
    public static <T, K, U> Collector<T, ?, LinkedHashMap<K, U>> toLinkedHashMap(
            Function<? super T, ? extends K> keyMapper,
            Function<? super T, ? extends U> valueMapper) {
        return Collectors.toMap(keyMapper, valueMapper, (first, second) -> second, LinkedHashMap::new);
    }
}
