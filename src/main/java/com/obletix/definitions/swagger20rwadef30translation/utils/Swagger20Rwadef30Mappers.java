/*
 * Holds fixed lookup tables between Swagger 2.0 enums and rwadef 3.0 enums for translation. The
 * OAuth2 table is an ImmutableBiMap, so inverse() gives grant to flow, and build() rejects a
 * repeated key or value. The format tables run one way: separate number and integer tables lead
 * toward rwadef, and one table leads back to Swagger20NumericFormat.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableMap;
import com.obletix.definitions.rwadef30.model.security.SecuritySchemeSettings;
import com.obletix.definitions.rwadef30.model.utils.NumberFormat;

import java.util.Map;

public class Swagger20Rwadef30Mappers {

	//Security schemes
	public static final BiMap<Swagger2Oauth2Flow, SecuritySchemeSettings.OAuth2Grant> SWAGGER_2_FLOWS_TO_RWADEF_3_GRANTS =
			new ImmutableBiMap.Builder<Swagger2Oauth2Flow, SecuritySchemeSettings.OAuth2Grant>()
					.put(Swagger2Oauth2Flow.AUTHORIZATION_CODE, SecuritySchemeSettings.OAuth2Grant.AUTHORIZATION_CODE)
					.put(Swagger2Oauth2Flow.CLIENT_CREDENTIALS, SecuritySchemeSettings.OAuth2Grant.CLIENT_CREDENTIALS)
					.put(Swagger2Oauth2Flow.IMPLICIT, SecuritySchemeSettings.OAuth2Grant.IMPLICIT)
					.put(Swagger2Oauth2Flow.RESOURCE_OWNER_PASSWORD_CREDENTIALS, SecuritySchemeSettings.OAuth2Grant.PASSWORD)
					.build();

	//Property numbers
    static final Map<Swagger20Format, NumberFormat> SWAGGER_2_TO_RWADEF_3_NUMBER_FORMATS = new ImmutableMap.Builder<Swagger20Format, NumberFormat>()
			.put(Swagger20Format.INT_8, NumberFormat.INT8)
			.put(Swagger20Format.INT_16, NumberFormat.INT16)
			.put(Swagger20Format.INT_32, NumberFormat.INT32)
			.put(Swagger20Format.INT_64, NumberFormat.INT64)
			.put(Swagger20Format.FLOAT, NumberFormat.FLOAT)
			.put(Swagger20Format.DOUBLE, NumberFormat.DOUBLE)
			.build();

    /**
     * Only the four integer widths are keys here, so FLOAT or DOUBLE looks up to null, while the
     * number table above maps all six.
     */
    static final Map<Swagger20Format, NumberFormat> SWAGGER_2_TO_RWADEF_3_INTEGER_FORMATS = new ImmutableMap.Builder<Swagger20Format, NumberFormat>()
			.put(Swagger20Format.INT_8, NumberFormat.INT8)
			.put(Swagger20Format.INT_16, NumberFormat.INT16)
			.put(Swagger20Format.INT_32, NumberFormat.INT32)
			.put(Swagger20Format.INT_64, NumberFormat.INT64)
			.build();

    /**
     * Targets Swagger20NumericFormat, whose suppliers then build the matching swagger-models
     * property; any NumberFormat not listed yields null.
     */
    static final Map<NumberFormat, Swagger20NumericFormat> RWADEF_3_NUMBER_FORMATS_TO_SWAGGER_2 = new ImmutableMap.Builder<NumberFormat, Swagger20NumericFormat>()
			.put(NumberFormat.INT8, Swagger20NumericFormat.INT_8)
			.put(NumberFormat.INT16, Swagger20NumericFormat.INT_16)
			.put(NumberFormat.INT32, Swagger20NumericFormat.INT_32)
			.put(NumberFormat.INT64, Swagger20NumericFormat.INT_64)
			.put(NumberFormat.FLOAT, Swagger20NumericFormat.FLOAT)
			.put(NumberFormat.DOUBLE, Swagger20NumericFormat.DOUBLE)
			.build();
}
