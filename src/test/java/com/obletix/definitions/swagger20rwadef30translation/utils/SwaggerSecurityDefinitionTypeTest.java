/*
 * Tests how each kind of Swagger 2.0 security definition is translated into an RWADEF 3.0 security
 * scheme, through the translation type found by the definition's class name. Every translation in
 * a test records into the same converter's translation result. Each test then reads that result's
 * messages through TranslationMessages, so the expected warnings are the total from all calls made
 * earlier in that test.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.obletix.definitions.rwadef30.model.Definition;
import com.obletix.definitions.rwadef30.model.security.SecurityScheme;
import com.obletix.definitions.rwadef30.model.security.SecurityScheme.SchemeType;
import com.obletix.definitions.rwadef30.model.security.SecuritySchemeSettings.OAuth2Grant;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.utils.conversion.DefinitionConverter;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;

import io.swagger.models.auth.ApiKeyAuthDefinition;
import io.swagger.models.auth.BasicAuthDefinition;
import io.swagger.models.auth.In;
import io.swagger.models.auth.OAuth2Definition;
import io.swagger.models.auth.SecuritySchemeDefinition;

import java.util.Arrays;
import java.util.Collections;

class SwaggerSecurityDefinitionTypeTest {

    /**
     * Supplies the translation result for each toRwadef30 call, so warnings from several calls in
     * one test pile up in one list.
     */
    private final DefinitionConverter<Object, Definition> converter = new DefinitionConverter<>();

    private SecurityScheme toRwadef30(SecuritySchemeDefinition definition) {
        // The enum constant is chosen by the Swagger class's simple name, so an OAuth2Definition
        // goes to the constant of that name; Enum.valueOf throws IllegalArgumentException for a
        // name with no constant. The fixed element path is why every expected warning names
        // /securityDefinitions/auth.
        return SwaggerSecurityDefinitionType.valueOf(definition.getClass().getSimpleName())
                .toRwadef30(new ElementPath("securityDefinitions", "auth"), definition, converter.getTranslationResult());
    }

    @Test
    void securityDefinitionsBecomeSecuritySchemes() {
        BasicAuthDefinition basicDefinition = new BasicAuthDefinition();
        basicDefinition.setDescription("Login");

        SecurityScheme basic = toRwadef30(basicDefinition);
        // The same API key class is translated twice, once with In.HEADER and once with In.QUERY;
        // the asserts check that the key lands only in the matching map and the other map stays
        // empty.
        SecurityScheme header = toRwadef30(new ApiKeyAuthDefinition("X-Key", In.HEADER));
        SecurityScheme query = toRwadef30(new ApiKeyAuthDefinition("key", In.QUERY));
        // The implicit flow is given only an authorization URL, so the asserts expect a null
        // access token URI.
        SecurityScheme implicit = toRwadef30(new OAuth2Definition().implicit("https://a/auth").scope("read", "Read"));
        SecurityScheme password = toRwadef30(new OAuth2Definition().password("https://a/token"));
        // Swagger's "application" flow is expected to become the CLIENT_CREDENTIALS grant, and
        // "accessCode" to become AUTHORIZATION_CODE with both URIs kept.
        SecurityScheme application = toRwadef30(new OAuth2Definition().application("https://a/token"));
        SecurityScheme accessCode = toRwadef30(new OAuth2Definition().accessCode("https://a/auth", "https://a/token"));

        assertEquals(SchemeType.BASIC, basic.type);
        assertEquals("Login", basic.description);
        assertEquals(SchemeType.CUSTOM, header.type);
        assertInstanceOf(StringDataType.class, header.describedBy.headers.get("X-Key"));
        assertEquals(Collections.emptyMap(), header.describedBy.queryParameters);
        assertInstanceOf(StringDataType.class, query.describedBy.queryParameters.get("key"));
        assertEquals(Collections.emptyMap(), query.describedBy.headers);
        assertEquals(SchemeType.OAUTH2, implicit.type);
        assertEquals(Collections.singletonList(OAuth2Grant.IMPLICIT), implicit.settings.authorizationGrants);
        assertEquals("https://a/auth", implicit.settings.authorizationUri);
        assertNull(implicit.settings.accessTokenUri);
        assertEquals(Collections.singletonMap("read", "Read"), implicit.settings.scopes);
        assertEquals(Collections.singletonList(OAuth2Grant.PASSWORD), password.settings.authorizationGrants);
        assertEquals("https://a/token", password.settings.accessTokenUri);
        assertEquals(Collections.singletonList(OAuth2Grant.CLIENT_CREDENTIALS), application.settings.authorizationGrants);
        assertEquals(Collections.singletonList(OAuth2Grant.AUTHORIZATION_CODE), accessCode.settings.authorizationGrants);
        assertEquals("https://a/auth", accessCode.settings.authorizationUri);
        assertEquals("https://a/token", accessCode.settings.accessTokenUri);
        // Well-formed definitions must add no message at all.
        assertEquals(Collections.emptyList(), TranslationMessages.of(converter));
    }

    @Test
    void oauth2WithoutAKnownFlowFallsBackToImplicit() {
        OAuth2Definition unknownFlow = new OAuth2Definition();
        // Not one of the flow names handled in the first test, so it exercises the fallback path.
        unknownFlow.setFlow("hybrid");

        // A definition with no flow set goes through the same fallback as an unknown flow name.
        SecurityScheme missing = toRwadef30(new OAuth2Definition());
        SecurityScheme unknown = toRwadef30(unknownFlow);

        assertEquals(Collections.singletonList(OAuth2Grant.IMPLICIT), missing.settings.authorizationGrants);
        assertEquals(Collections.singletonList(OAuth2Grant.IMPLICIT), unknown.settings.authorizationGrants);
        // With no scopes given, an empty map is expected rather than null.
        assertEquals(Collections.emptyMap(), missing.settings.scopes);
        // Exactly two warnings, one from each fallback call, both at the shared path, and each
        // with an empty argument array, shown as "[]".
        assertEquals(Arrays.asList(
                "warning SWAGGER2_IMPORT_INVALID_OAUTH2_MISSING_GRANT /securityDefinitions/auth []",
                "warning SWAGGER2_IMPORT_INVALID_OAUTH2_MISSING_GRANT /securityDefinitions/auth []"),
                TranslationMessages.of(converter));
    }
}
