/*
 * Unchecked exception that keeps an unresolvable reference in a public field rather than in its
 * message.
 */
package com.obletix.definitions.swagger20rwadef30translation.exception;

public class InvalidReferenceException extends RuntimeException {

    public String referenceName;

    public InvalidReferenceException(String referenceName) {
        this.referenceName = referenceName;
    }
}
