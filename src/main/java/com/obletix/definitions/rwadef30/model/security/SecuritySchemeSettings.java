/*
 * Holds OAuth2 settings as public fields, each with a chained setter that returns this. Grants
 * build up in a list one call at a time. The two URIs and the scopes map are replaced whole by
 * their setters.
 */
package com.obletix.definitions.rwadef30.model.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The OAuth2 settings of a security scheme: its grants, URLs and scopes.
 */
public class SecuritySchemeSettings {

    public enum OAuth2Grant {
        AUTHORIZATION_CODE, CLIENT_CREDENTIALS, IMPLICIT, PASSWORD
    }

    /**
     * Starts empty and is only appended to, so adding the same grant twice keeps both entries in
     * the order they were added.
     */
    public List<OAuth2Grant> authorizationGrants = new ArrayList<>();

    public String accessTokenUri;

    public String authorizationUri;

    /**
     * Stays null until scopes() is called; the map passed in is stored by reference, not copied.
     */
    public Map<String, String> scopes;

    public SecuritySchemeSettings addAuthorizationGrant(OAuth2Grant authorizationGrant) {
        authorizationGrants.add(authorizationGrant);
        return this;
    }

    public SecuritySchemeSettings accessTokenUri(String accessTokenUri) {
        this.accessTokenUri = accessTokenUri;
        return this;
    }

    public SecuritySchemeSettings authorizationUri(String authorizationUri) {
        this.authorizationUri = authorizationUri;
        return this;
    }

    public SecuritySchemeSettings scopes(Map<String, String> scopes) {
        this.scopes = scopes;
        return this;
    }
}
