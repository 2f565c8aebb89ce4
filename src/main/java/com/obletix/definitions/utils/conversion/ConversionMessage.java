package com.obletix.definitions.utils.conversion;

import com.obletix.common.validation.ValidationMessage;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.validation.TranslationResult;

/**
 * A message a conversion can report, identified by its code and the i18n key of its text.
 */
public interface ConversionMessage {

    String getCode();

    String getI18nKey();

    /**
     * Adds this message, about the element at elementPath, to the translation result.
     */
    default void addMessage(TranslationResult<?> translationResult, ElementPath elementPath, ValidationMessage.Type type, Object... arguments) {
        translationResult.addMessage(new ValidationMessage(type, getCode(), getI18nKey(), elementPath.toString(), arguments));
    }

    /**
     * Adds this message, about the element at elementPath, to the converter's translation result.
     */
    default void addMessage(DefinitionConverter<?, ?> converter, ElementPath elementPath, ValidationMessage.Type type, Object... arguments) {
        addMessage(converter.getTranslationResult(), elementPath, type, arguments);
    }
}
