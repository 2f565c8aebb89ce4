/*
 * Holds one security scheme as public fields. Each field has a setter of the same name that
 * returns this, so a scheme can be built in one chained expression. Fields left unset stay null,
 * and nothing here is created up front.
 */
package com.obletix.definitions.rwadef30.model.security;

/**
 * A security scheme: its type, how a request carries it and, for OAuth2, its settings.
 */
public class SecurityScheme {

    public enum SchemeType {
        BASIC, CUSTOM, OAUTH2
    }

    public SchemeType type;

    public String description;

    /**
     * Null until describedBy() is called; the object passed in is stored by reference, so later
     * puts on it show through this scheme.
     */
    public SecuritySchemeDescribedBy describedBy;

    public SecuritySchemeSettings settings;

    public SecurityScheme type(SchemeType type) {
        this.type = type;
        return this;
    }

    public SecurityScheme description(String description) {
        this.description = description;
        return this;
    }

    public SecurityScheme describedBy(SecuritySchemeDescribedBy describedBy) {
        this.describedBy = describedBy;
        return this;
    }

    public SecurityScheme settings(SecuritySchemeSettings settings) {
        this.settings = settings;
        return this;
    }
}
