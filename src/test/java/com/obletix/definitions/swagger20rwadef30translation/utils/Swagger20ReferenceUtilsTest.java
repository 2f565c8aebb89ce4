/*
 * Tests Swagger20ReferenceUtils.getTargetModelName and Swagger20ReferenceType.toSwagger20, which
 * read and write Swagger 2.0 $ref strings. It also checks how references without a fragment, or
 * that are not valid URIs, are reported.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.obletix.definitions.swagger20rwadef30translation.exception.InvalidReferenceException;

import io.swagger.models.RefModel;
import io.swagger.models.parameters.RefParameter;
import io.swagger.models.properties.RefProperty;

class Swagger20ReferenceUtilsTest {

    @Test
    void referencesAreReadAndWritten() {
        // The target name is the last segment of the fragment, unescaped: %20 becomes a space, ~1
        // becomes a slash and ~0 becomes a tilde. Anything before the # is ignored.
        assertEquals("My Pet", Swagger20ReferenceUtils.getTargetModelName(new RefModel("#/definitions/My%20Pet")));
        assertEquals("Pet", Swagger20ReferenceUtils.getTargetModelName(new RefProperty("other.yaml#/definitions/Pet")));
        assertEquals("a/b~c", Swagger20ReferenceUtils.getTargetModelName(new RefParameter("#/parameters/a~1b~0c")));

        // Writing reverses the reading rules, percent-encoding spaces and braces and escaping
        // slashes and tildes. For a path, the slashes inside "/pets/{id}" become ~1.
        assertEquals("#/definitions/My%20Pet", Swagger20ReferenceType.DefinitionReference.toSwagger20("My Pet"));
        assertEquals("#/parameters/a~1b~0c", Swagger20ReferenceType.ParameterReference.toSwagger20("a/b~c"));
        assertEquals("#/paths/~1pets~1%7Bid%7D", Swagger20ReferenceType.PathReference.toSwagger20("/pets/{id}"));
    }

    @Test
    void referencesWithoutFragmentOrNotUrisAreInvalid() {
        // Without a fragment, referenceName holds the raw reference. When the reference does not
        // parse as a URI, it holds the URI parser's error message instead.
        InvalidReferenceException noFragment = assertThrows(InvalidReferenceException.class,
                () -> Swagger20ReferenceUtils.getTargetModelName(new RefModel("./other.yaml")));
        InvalidReferenceException notUri = assertThrows(InvalidReferenceException.class,
                () -> Swagger20ReferenceUtils.getTargetModelName(new RefModel("#/definitions/a b")));

        assertEquals("./other.yaml", noFragment.referenceName);
        assertEquals("Illegal character in fragment at index 15: #/definitions/a b", notUri.referenceName);
    }
}
