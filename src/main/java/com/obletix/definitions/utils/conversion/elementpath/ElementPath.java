package com.obletix.definitions.utils.conversion.elementpath;

import com.fasterxml.jackson.core.JsonPointer;

import java.util.Arrays;

/**
 * The immutable path of an element in the source definition, written as a JSON pointer, for
 * example /definitions/Pet/properties/id.
 */
public class ElementPath {

    private final JsonPointer pointer;

    public ElementPath(String... segments) {
        this(Arrays.stream(segments).reduce(JsonPointer.empty(), JsonPointer::appendProperty, JsonPointer::append));
    }

    private ElementPath(JsonPointer pointer) {
        this.pointer = pointer;
    }

    /**
     * Returns the path one segment deeper; this path is left as it is.
     */
    public ElementPath resolve(String segment) {
        return new ElementPath(pointer.appendProperty(segment));
    }

    /**
     * The JSON pointer of the element: "~" is written "~0" and "/" is written "~1" inside a segment.
     */
    @Override
    public String toString() {
        return pointer.toString();
    }
}
