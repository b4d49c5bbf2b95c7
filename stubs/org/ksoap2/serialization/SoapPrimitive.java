/*
 * Small replacement for the kSOAP2 library (not served by the registries here): a simple value
 * read from a SOAP reply.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
