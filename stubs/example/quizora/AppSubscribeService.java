/*
 * Stand-in for the newsletter subscription service at /appsubscribe.asmx, which can't be reached
 * from here. It takes the SOAP 1.1 call Subscribe (namespace http://tempuri.org/; Name, EmailID,
 * BranchID), records each new address and answers SubscribeResult. stubs/hosts points the app's
 * host name at this machine; run it with `java -cp target/classes example.quizora.AppSubscribeService [port]`.
 */
package example.quizora;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class AppSubscribeService implements HttpHandler {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/", NS = "http://tempuri.org/";

    private final HttpServer server;
    /** Address to name, in the order they subscribed. */
    private final Map<String, String> subscribers = new LinkedHashMap<String, String>();

    private AppSubscribeService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appsubscribe.asmx", this);
        server.start();
    }

    public static AppSubscribeService start(int port) throws IOException {
        return new AppSubscribeService(port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized boolean isSubscribed(String email) {
        return subscribers.containsKey(email.trim().toLowerCase());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element call = (Element) doc.getElementsByTagNameNS(NS, "Subscribe").item(0);
            if (!"POST".equals(exchange.getRequestMethod()) || call == null) {
                throw new IllegalArgumentException("Subscribe is the only operation");
            }
            body = "<SubscribeResponse xmlns=\"" + NS + "\"><SubscribeResult>"
                    + escape(subscribe(text(call, "Name"), text(call, "EmailID"), text(call, "BranchID")))
                    + "</SubscribeResult></SubscribeResponse>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
        }
        byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private synchronized String subscribe(String name, String email, String branchId) {
        if (name.trim().isEmpty() || email.trim().isEmpty() || branchId.trim().isEmpty()) {
            throw new IllegalArgumentException("Name, EmailID and BranchID are required");
        }
        String key = email.trim().toLowerCase();
        if (subscribers.containsKey(key)) {
            return key + " is already subscribed";
        }
        subscribers.put(key, name.trim());
        return "Subscribed Successfully";
    }

    private static String text(Element call, String tag) {
        Node n = call.getElementsByTagNameNS(NS, tag).item(0);
        return n == null ? "" : n.getTextContent();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
