/*
 * Small replacement for the kSOAP2 library (not served by the registries here): writes the
 * outgoing SOAP 1.1 envelope of a SoapObject and reads the result out of the reply.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Taken from callers; the call is always written the way a .NET ASMX service reads it. */
    public boolean dotNet;
    Object bodyOut;
    Element bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public String toXml() {
        SoapObject call = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
                .append('<').append(call.name).append(" xmlns=\"").append(escape(call.namespace)).append("\">");
        for (PropertyInfo p : call.properties) {
            sb.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value)))
                    .append("</").append(p.name).append('>');
        }
        return sb.append("</").append(call.name).append("></v:Body></v:Envelope>").toString();
    }

    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(in);
            bodyIn = firstElement(doc.getElementsByTagNameNS(ENV, "Body").item(0));
        } catch (Exception e) {
            throw new IOException("unreadable SOAP reply", e);
        }
        if (bodyIn != null && "Fault".equals(bodyIn.getLocalName())) {
            Node reason = bodyIn.getElementsByTagName("faultstring").item(0);
            throw new IOException(reason == null ? "SOAP fault" : reason.getTextContent());
        }
    }

    /** The first value in the reply's response element, such as SubscribeResult. */
    public Object getResponse() throws IOException {
        Element result = bodyIn == null ? null : firstElement(bodyIn);
        if (result == null) {
            throw new IOException("the reply holds no result");
        }
        // Every result comes back as a SoapPrimitive of the element's whole text, even when it has
        // child elements; kSOAP2 would give a SoapObject there.
        return new SoapPrimitive(result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
