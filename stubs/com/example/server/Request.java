/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * one received request, with the parameters the code sends as a query string (GET), a
 * multipart or url-encoded form (POST), or a gzip-compressed body (the usrsys event report).
 */
package com.example.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class Request {

    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> files = new ArrayList<>();
    private byte[] body = new byte[0];

    private Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath());
        request.addForm(exchange.getRequestURI().getRawQuery());
        byte[] bytes = readAll(exchange.getRequestBody());
        if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
            bytes = readAll(new GZIPInputStream(new ByteArrayInputStream(bytes)));
        }
        request.body = bytes;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            request.addMultipart(bytes, boundary(type));
        } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            request.addForm(new String(bytes, StandardCharsets.UTF_8));
        }
        return request;
    }

    public String path() {
        return path;
    }

    /** A parameter's value, or null when the request did not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** The names of the files that a multipart form sent, in order (several may share a part name). */
    public List<String> files() {
        return files;
    }

    /** The body, unzipped when it came gzip-compressed. */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    // Some GET values go unencoded (see HttpConnect), so a value that does not decode stays as sent.
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String boundary(String type) {
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String value = part.substring("boundary=".length());
                return value.startsWith("\"") && value.endsWith("\"") && value.length() > 1
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private void addMultipart(byte[] bytes, String boundary) {
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so the parts can be cut as text and turned back.
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = all.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0) {
                addPart(part.substring(0, headersEnd), part.substring(headersEnd + 4));
            }
            at = next + 2;
        }
    }

    private void addPart(String headers, String content) {
        String name = null;
        String fileName = null;
        for (String header : headers.split("\r\n")) {
            if (header.toLowerCase().startsWith("content-disposition:")) {
                name = attribute(header, "name");
                fileName = attribute(header, "filename");
            }
        }
        if (name == null) {
            return;
        }
        byte[] value = content.getBytes(StandardCharsets.ISO_8859_1);
        if (fileName != null) {
            params.put(name, fileName);
            files.add(fileName);
        } else {
            params.put(name, new String(value, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String key) {
        for (String item : header.split(";")) {
            item = item.trim();
            if (item.startsWith(key + "=\"") && item.endsWith("\"")) {
                return item.substring(key.length() + 2, item.length() - 1);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
