/*
 * Mutable holder for a text entry's title, content and section name; each setter assigns one field
 * and returns this so calls can be chained.
 */
package com.obletix.definitions.swagger20rwadef30translation.extensions;

public class SwaggerTextExtension {

    public String title;

    public String content;

    public String section;

    public SwaggerTextExtension title(String title) {
        this.title = title;
        return this;
    }

    public SwaggerTextExtension content(String content) {
        this.content = content;
        return this;
    }

    public SwaggerTextExtension section(String section) {
        this.section = section;
        return this;
    }
}
