/*
 * Jackson-mapped container of named section and text entries, written with sections before texts
 * and with either map left out when it is empty. Both setters serve as Jackson's setters for their
 * property and as chaining builders. Each replaces a null map with a new empty LinkedHashMap, so
 * neither setter leaves a field null and entries keep their insertion order.
 */
package com.obletix.definitions.swagger20rwadef30translation.extensions;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonPropertyOrder({"sections", "texts"})
public class SwaggerExtension {

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Map<String, SwaggerSectionExtension> sections = new LinkedHashMap<>();

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public Map<String, SwaggerTextExtension> texts = new LinkedHashMap<>();

    @JsonSetter("sections")
    public SwaggerExtension sections(Map<String, SwaggerSectionExtension> sections) {
        this.sections = sections == null ? new LinkedHashMap<>() : sections;
        return this;
    }

    @JsonSetter("texts")
    public SwaggerExtension texts(Map<String, SwaggerTextExtension> texts) {
        this.texts = texts == null ? new LinkedHashMap<>() : texts;
        return this;
    }
}
