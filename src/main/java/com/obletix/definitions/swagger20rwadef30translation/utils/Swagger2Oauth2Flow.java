package com.obletix.definitions.swagger20rwadef30translation.utils;

import java.util.Arrays;

/**
 * The Swagger 2.0 OAuth2 flows, with their names in a security definition.
 */
public enum Swagger2Oauth2Flow {
    IMPLICIT("implicit"),
    RESOURCE_OWNER_PASSWORD_CREDENTIALS("password"),
    CLIENT_CREDENTIALS("application"),
    AUTHORIZATION_CODE("accessCode");

    private final String swaggerName;

    Swagger2Oauth2Flow(String swaggerName) {
        this.swaggerName = swaggerName;
    }

    /**
     * Returns null for a null name or a name that has no constant.
     */
    public static Swagger2Oauth2Flow getSwagger2Oauth2FlowByName(String swaggerName) {
        return Arrays.stream(values()).filter(flow -> flow.swaggerName.equals(swaggerName)).findFirst().orElse(null);
    }
}
