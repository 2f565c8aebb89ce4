package com.obletix.definitions.utils.utilitary;

/**
 * Media types a definition is read from or written to.
 */
public enum MediaType {
    YAML
}
