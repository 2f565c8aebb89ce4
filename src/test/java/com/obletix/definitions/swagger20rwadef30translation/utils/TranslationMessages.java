/*
 * Turns a converter's translation messages into single strings, so tests can compare all of them
 * with one list equality.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.obletix.definitions.utils.conversion.DefinitionConverter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The messages of a converter's translation result, each written "type code path [arguments]".
 */
final class TranslationMessages {

    private TranslationMessages() {
    }

    /**
     * Arrays.deepToString also prints nested argument arrays in full, and an empty arguments array
     * comes out as "[]".
     */
    static List<String> of(DefinitionConverter<?, ?> converter) {
        return converter.getTranslationResult().getMessages().stream()
                .map(message -> message.type + " " + message.code + " " + message.path + " " + Arrays.deepToString(message.arguments))
                .collect(Collectors.toList());
    }
}
