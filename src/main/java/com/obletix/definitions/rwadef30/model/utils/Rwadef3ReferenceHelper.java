package com.obletix.definitions.rwadef30.model.utils;

import com.fasterxml.jackson.core.JsonPointer;

/**
 * Reads references to named types, written #/types/name as NonUrlEncodedJsonReference writes them.
 * Not instantiable.
 */
public class Rwadef3ReferenceHelper {

    private static final String TYPES_REFERENCE_PREFIX = "#/types/";

    private Rwadef3ReferenceHelper() {
    }

    public static boolean isReferenceType(String type) {
        return type != null && type.startsWith(TYPES_REFERENCE_PREFIX);
    }

    /**
     * The name of the referenced type: the last token of the reference, with "~1" and "~0" undone.
     */
    public static String getTypeNameFromJsonReference(String reference) {
        return JsonPointer.compile(reference.substring(1)).last().getMatchingProperty();
    }
}
