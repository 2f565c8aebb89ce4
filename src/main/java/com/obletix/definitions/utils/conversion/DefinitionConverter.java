package com.obletix.definitions.utils.conversion;

import com.obletix.definitions.utils.validation.TranslationResult;

/**
 * Converts a definition of type S into a definition of type T. It holds the translation result
 * that the messages of the conversion go to.
 */
public class DefinitionConverter<S, T> {

    private final TranslationResult<T> translationResult = new TranslationResult<>();

    public TranslationResult<T> getTranslationResult() {
        return translationResult;
    }
}
