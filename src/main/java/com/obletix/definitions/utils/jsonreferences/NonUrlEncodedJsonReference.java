package com.obletix.definitions.utils.jsonreferences;

import java.net.URI;

/**
 * A local JSON reference written without percent-encoding, so names are kept as written:
 * #/types/My Pet. Tokens are still escaped as in a JSON pointer.
 */
public class NonUrlEncodedJsonReference extends JsonReference {

    public NonUrlEncodedJsonReference(String rootSegment) {
        super(new String[] { rootSegment });
    }

    private NonUrlEncodedJsonReference(URI uri) {
        super(uri);
    }

    @Override
    public NonUrlEncodedJsonReference resolve(String token) {
        return new NonUrlEncodedJsonReference(super.resolve(token).uri);
    }

    @Override
    public String toString() {
        return "#" + uri.getFragment();
    }
}
