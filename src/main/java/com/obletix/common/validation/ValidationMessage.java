package com.obletix.common.validation;

/**
 * One message reported while validating or translating a definition: its type, its code, the i18n
 * key of its text, the path of the element it is about and the arguments of the text.
 */
public class ValidationMessage {

    public enum Type {
        warning
    }

    public final Type type;

    public final String code;

    public final String i18nKey;

    public final String path;

    public final Object[] arguments;

    public ValidationMessage(Type type, String code, String i18nKey, String path, Object... arguments) {
        this.type = type;
        this.code = code;
        this.i18nKey = i18nKey;
        this.path = path;
        this.arguments = arguments;
    }
}
