/*
 * Checks that the Swagger extension beans survive a Jackson round trip. One test writes a
 * populated SwaggerExtension, compares the exact JSON text and reads it back, and also round-trips
 * ModelExtension and PathExtension through their section field. The other test checks that an
 * empty extension writes as an empty object and that explicit null maps are read back as empty
 * maps.
 */
package com.obletix.definitions.swagger20rwadef30translation.extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;

class SwaggerExtensionTest {

    /**
     * One ObjectMapper with default settings serves both tests, so the expected JSON depends only
     * on how the extension classes themselves are mapped.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void extensionsAreWrittenToJsonAndReadBack() throws Exception {
        SwaggerExtension extension = new SwaggerExtension()
                .texts(Collections.singletonMap("intro", new SwaggerTextExtension().title("Welcome").content("Hello").section("guide")))
                .sections(Collections.singletonMap("guide", new SwaggerSectionExtension("The guide")));

        String json = mapper.writeValueAsString(extension);
        SwaggerExtension read = mapper.readValue(json, SwaggerExtension.class);
        ModelExtension model = mapper.readValue(mapper.writeValueAsString(new ModelExtension().section("guide")), ModelExtension.class);
        PathExtension path = mapper.readValue(mapper.writeValueAsString(new PathExtension().section("guide")), PathExtension.class);

        // The expected text fixes key order: sections comes before texts even though texts is set
        // first, and a text writes title, content, then section.
        assertEquals("{\"sections\":{\"guide\":{\"description\":\"The guide\"}},"
                + "\"texts\":{\"intro\":{\"title\":\"Welcome\",\"content\":\"Hello\",\"section\":\"guide\"}}}", json);
        assertEquals("The guide", read.sections.get("guide").description);
        assertEquals("Welcome", read.texts.get("intro").title);
        assertEquals("Hello", read.texts.get("intro").content);
        assertEquals("guide", read.texts.get("intro").section);
        assertEquals("guide", model.section);
        assertEquals("guide", path.section);
    }

    @Test
    void emptyMapsAreLeftOutAndNullMapsBecomeEmpty() throws Exception {
        // Explicit nulls in the input still yield empty maps, so callers can iterate sections and
        // texts without a null check.
        SwaggerExtension read = mapper.readValue("{\"sections\":null,\"texts\":null}", SwaggerExtension.class);

        assertEquals("{}", mapper.writeValueAsString(new SwaggerExtension()));
        assertEquals(Collections.emptyMap(), read.sections);
        assertEquals(Collections.emptyMap(), read.texts);
    }
}
