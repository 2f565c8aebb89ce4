/*
 * Extracts the target name from a swagger-models RefModel, RefProperty or RefParameter. It parses
 * the full $ref as a JSON reference and takes its last fragment, unescaped. Each public overload
 * passes both reference forms to one private helper. That helper turns a missing fragment or a
 * parse IllegalArgumentException into InvalidReferenceException.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.obletix.definitions.swagger20rwadef30translation.exception.InvalidReferenceException;
import com.obletix.definitions.utils.jsonreferences.JsonReference;

import io.swagger.models.RefModel;
import io.swagger.models.parameters.RefParameter;
import io.swagger.models.properties.RefProperty;

public class Swagger20ReferenceUtils {

    private Swagger20ReferenceUtils() {
    }

    private static String getTargetModelNameFromRef(String completeReference, String simpleReference) {
        try {
            // A reference with no last fragment raises the exception with the simple reference,
            // while a parse failure carries the parser's message instead.
            return JsonReference.parse(completeReference)
                    .getLastUnescapedFragment()
                    .orElseThrow(() -> new InvalidReferenceException(simpleReference));
        } catch (IllegalArgumentException e) {
            throw new InvalidReferenceException(e.getMessage());
        }
    }

    public static String getTargetModelName(RefModel refModel) {
        return getTargetModelNameFromRef(refModel.get$ref(), refModel.getSimpleRef());
    }

    public static String getTargetModelName(RefProperty refProperty) {
        return getTargetModelNameFromRef(refProperty.get$ref(), refProperty.getSimpleRef());
    }

    public static String getTargetModelName(RefParameter refParameter) {
        return getTargetModelNameFromRef(refParameter.get$ref(), refParameter.getSimpleRef());
    }
}
