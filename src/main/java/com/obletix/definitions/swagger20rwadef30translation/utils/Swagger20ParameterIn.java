/*
 * Lists the Swagger 2.0 parameter locations. Each constant takes its string from the in value that
 * a newly built swagger-models parameter of that kind reports, so the strings come from the
 * library rather than from literals written here.
 */
package com.obletix.definitions.swagger20rwadef30translation.utils;

import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.CookieParameter;
import io.swagger.models.parameters.FormParameter;
import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;

public enum Swagger20ParameterIn {
    Header(new HeaderParameter().getIn()),
    Query(new QueryParameter().getIn()),
    Form(new FormParameter().getIn()),
    Path(new PathParameter().getIn()),
    Cookie(new CookieParameter().getIn()),
    Body(new BodyParameter().getIn());

    private final String asString;

    Swagger20ParameterIn(String asString) {
        this.asString = asString;
    }
}
