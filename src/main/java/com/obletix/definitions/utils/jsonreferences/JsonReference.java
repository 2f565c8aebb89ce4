package com.obletix.definitions.utils.jsonreferences;

import com.fasterxml.jackson.core.JsonPointer;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Optional;

/**
 * A JSON reference: a URI whose fragment is a JSON pointer, such as #/definitions/Pet or
 * other.yaml#/definitions/Pet. Tokens are escaped as in a JSON pointer ("~" as "~0", "/" as "~1"),
 * then percent-encoded as a URI fragment.
 */
public class JsonReference {

    protected final URI uri;

    /**
     * The local reference #/segment/... made of the given segments.
     */
    public JsonReference(String[] segments) {
        this(toUri(null, "", Arrays.stream(segments).reduce(JsonPointer.empty(), JsonPointer::appendProperty, JsonPointer::append)));
    }

    protected JsonReference(URI uri) {
        this.uri = uri;
    }

    /**
     * Reads a $ref value, for example "#/definitions/My%20Pet" or "other.yaml#/definitions/Pet".
     *
     * @throws IllegalArgumentException when the value is not a URI
     */
    public static JsonReference parse(String reference) {
        return new JsonReference(URI.create(reference));
    }

    /**
     * Returns a new reference whose pointer is one token deeper; this reference is left as it is.
     */
    public JsonReference resolve(String token) {
        return new JsonReference(toUri(uri.getScheme(), uri.getSchemeSpecificPart(), JsonPointer.compile(uri.getFragment()).appendProperty(token)));
    }

    /**
     * The last token of the fragment's pointer, percent-decoded and unescaped, or empty when the
     * reference has no fragment.
     */
    public Optional<String> getLastUnescapedFragment() {
        return Optional.ofNullable(uri.getFragment())
                .map(JsonPointer::compile)
                .map(JsonPointer::last)
                .map(JsonPointer::getMatchingProperty);
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    private static URI toUri(String scheme, String schemeSpecificPart, JsonPointer pointer) {
        try {
            return new URI(scheme, schemeSpecificPart, pointer.toString());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
