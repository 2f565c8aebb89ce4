/*
 * Maps three reference kinds to the JSON reference root they sit under: definitions, parameters or
 * paths. toSwagger20 builds a Swagger 2.0 reference string by resolving a token against that root.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.obletix.definitions.utils.jsonreferences.JsonReference;

public enum Swagger20ReferenceType {

    DefinitionReference(new JsonReference(new String[]{"definitions"})),
    ParameterReference(new JsonReference(new String[]{"parameters"})),
    PathReference(new JsonReference(new String[]{"paths"}));

    private final JsonReference referenceRoot;

    Swagger20ReferenceType(JsonReference referenceRoot) {
        this.referenceRoot = referenceRoot;
    }

    public String toSwagger20(String token) {
        return referenceRoot.resolve(token).toString();
    }
}
