/*
 * Converts one Swagger 2.0 security definition into an RWADEF 3.0 security scheme, with one enum
 * constant per Swagger definition kind. Each constant's toRwadef30 starts from the shared base
 * method, which sets the constant's scheme type and copies the Swagger description. Constants then
 * add what their kind needs: apiKey adds a header or query-parameter description, and oauth2 adds
 * grant, URI and scope settings. Problems found along the way are added as messages to the
 * caller's translation result.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import static com.obletix.definitions.swagger20rwadef30translation.utils.Swagger20Rwadef30Mappers.SWAGGER_2_FLOWS_TO_RWADEF_3_GRANTS;

import com.google.common.base.MoreObjects;
import com.obletix.common.validation.ValidationMessage;
import com.obletix.definitions.rwadef30.model.Definition;
import com.obletix.definitions.rwadef30.model.security.SecurityScheme;
import com.obletix.definitions.rwadef30.model.security.SecurityScheme.SchemeType;
import com.obletix.definitions.rwadef30.model.security.SecuritySchemeDescribedBy;
import com.obletix.definitions.rwadef30.model.security.SecuritySchemeSettings;
import com.obletix.definitions.rwadef30.model.types.StringDataType;
import com.obletix.definitions.swagger20rwadef30translation.Swagger20ToRwadef30ConversionMessage;
import com.obletix.definitions.utils.conversion.elementpath.ElementPath;
import com.obletix.definitions.utils.validation.TranslationResult;

import io.swagger.models.auth.ApiKeyAuthDefinition;
import io.swagger.models.auth.In;
import io.swagger.models.auth.OAuth2Definition;
import io.swagger.models.auth.SecuritySchemeDefinition;

import java.util.HashMap;
import java.util.Optional;

/**
 * The type of a security definition in the Swagger 2.0 definition file.
 *
 */
public enum SwaggerSecurityDefinitionType {

	/**
	 * The "basic" type security definition.
	 *
	 */
	BasicAuthDefinition(SchemeType.BASIC) {
		@Override
		public SecurityScheme toRwadef30(ElementPath securityDefinitionPath, SecuritySchemeDefinition securitySchemeDefinition, TranslationResult<Definition> translationResult) {
			// Basic auth needs nothing beyond its BASIC type and description, so the base scheme
			// is returned unchanged.
			return super.toRwadef30(securityDefinitionPath, securitySchemeDefinition, translationResult);
		}
	},

	/**
	 * The "apiKey" type security definition.
	 *
	 */
	ApiKeyAuthDefinition(SchemeType.CUSTOM) {
		@Override
		public SecurityScheme toRwadef30(ElementPath securityDefinitionPath, SecuritySchemeDefinition securitySchemeDefinition, TranslationResult<Definition> translationResult) {
			// The cast requires the caller to pass an ApiKeyAuthDefinition to this constant; any
			// other subclass throws ClassCastException.
			ApiKeyAuthDefinition apiKeyDefinition = (ApiKeyAuthDefinition) securitySchemeDefinition;
			// Only In.HEADER yields a header; every other location, including a null one, is
			// described as a query parameter with the key's name and a string type.
			return super.toRwadef30(securityDefinitionPath, securitySchemeDefinition, translationResult)
					.describedBy((apiKeyDefinition.getIn() == In.HEADER) ?
							new SecuritySchemeDescribedBy().putHeader(apiKeyDefinition.getName(), new StringDataType()) :
							new SecuritySchemeDescribedBy().putQueryParameter(apiKeyDefinition.getName(), new StringDataType())
					);
		}
	},

	/**
	 * The "oauth2" type security definition.
	 *
	 */
	OAuth2Definition(SchemeType.OAUTH2) {
		@Override
		public SecurityScheme toRwadef30(ElementPath securityDefinitionPath, SecuritySchemeDefinition securitySchemeDefinition, TranslationResult<Definition> translationResult) {
			// As with apiKey, the caller must pass an OAuth2Definition here or the cast fails.
			OAuth2Definition oauth2Definition = (OAuth2Definition) securitySchemeDefinition;

			SecuritySchemeSettings securitySchemeSettings = new SecuritySchemeSettings();

			Swagger2Oauth2Flow swagger2Oauth2Flow = Swagger2Oauth2Flow.getSwagger2Oauth2FlowByName(oauth2Definition.getFlow());
			// The grant is empty when the flow lookup gives null or when the mapping table has no
			// entry for the flow, since Map.get then returns null and Optional.map turns that into
			// empty.
			Optional<SecuritySchemeSettings.OAuth2Grant> oAuth2Grant = Optional.ofNullable(swagger2Oauth2Flow).map(SWAGGER_2_FLOWS_TO_RWADEF_3_GRANTS::get);
			if(oAuth2Grant.isPresent()) {
				securitySchemeSettings.addAuthorizationGrant(oAuth2Grant.get());
			} else {
				//No OAUTH2 grant defined, defaulting to Implicit grant
				Swagger20ToRwadef30ConversionMessage.INVALID_OAUTH2_MISSING_GRANT.addMessage(translationResult, securityDefinitionPath, ValidationMessage.Type.warning);
				// After warning at the definition's path, the scheme still gets a grant, so its
				// settings always hold exactly one.
				securitySchemeSettings.addAuthorizationGrant(SecuritySchemeSettings.OAuth2Grant.IMPLICIT);
			}

			// The token and authorization URLs are copied as given, while null scopes become an
			// empty map, so scopes is never set to null.
			return super.toRwadef30(securityDefinitionPath, securitySchemeDefinition, translationResult)
					.settings(securitySchemeSettings
							.accessTokenUri(oauth2Definition.getTokenUrl())
							.authorizationUri(oauth2Definition.getAuthorizationUrl())
							.scopes(MoreObjects.firstNonNull(oauth2Definition.getScopes(), new HashMap<>())));
		}
	};

	/**
	 * The scheme type this constant stamps on every result; apiKey definitions are typed CUSTOM.
	 */
	private final SchemeType schemeType;

	SwaggerSecurityDefinitionType(SchemeType schemeType) {
		this.schemeType = schemeType;
	}

	/**
	 * Builds a RWADEF3.0 security scheme from a swagger security definition.
	 *
	 * @param securityDefinitionPath the path of the security definition
	 * @param securitySchemeDefinition the swagger security definition to convert into a RWADEF3.0 security scheme
	 * @param translationResult the translation result to populate with potential validation messages
	 * @return the built rwadef 3.0 security scheme
	 */
	public SecurityScheme toRwadef30(ElementPath securityDefinitionPath, SecuritySchemeDefinition securitySchemeDefinition, TranslationResult<Definition> translationResult) {
		return new SecurityScheme().type(schemeType).description(securitySchemeDefinition.getDescription());
	}

}
