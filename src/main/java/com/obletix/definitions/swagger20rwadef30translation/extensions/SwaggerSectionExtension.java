/*
 * Mutable holder for a section's description, set through the constructor or the chaining setter;
 * the no-argument constructor leaves it null.
 */
package com.obletix.definitions.swagger20rwadef30translation.extensions;

public class SwaggerSectionExtension {

    public String description;

    public SwaggerSectionExtension() {
    }

    public SwaggerSectionExtension(String description) {
        this.description = description;
    }

    public SwaggerSectionExtension description(String description) {
        this.description = description;
        return this;
    }
}
