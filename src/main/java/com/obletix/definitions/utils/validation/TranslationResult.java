package com.obletix.definitions.utils.validation;

import com.obletix.common.validation.ValidationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages reported while translating a definition into a T, kept in the order they were
 * reported.
 */
public class TranslationResult<T> {

    private final List<ValidationMessage> messages = new ArrayList<>();

    public void addMessage(ValidationMessage message) {
        messages.add(message);
    }

    public List<ValidationMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
