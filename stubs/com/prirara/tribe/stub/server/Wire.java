// In-memory stand-in of the app's server (see TribeServer): the HTTP side of a request (query,
// headers, JSON, form and multipart bodies), the error answer, and the placeholder images it serves.
package com.prirara.tribe.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Wire {

    private Wire() {
    }

    /** An answer other than 200: the app reads {"message": ...} and logs out on 403. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One uploaded part of a multipart body. */
    static final class Part {
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A request as the endpoints see it: path segments after /v1/, query, headers and body. */
    static final class Req {
        final String method;
        final String path;
        final String[] seg;
        final Map<String, String> query;
        final HttpExchange exchange;
        final byte[] body;
        private JsonObject json;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase();
            path = exchange.getRequestURI().getRawPath();
            String rest = path.startsWith("/v1/") ? path.substring(4) : path.substring(1);
            String[] parts = rest.isEmpty() ? new String[0] : rest.split("/");
            for (int i = 0; i < parts.length; i++) {
                parts[i] = decode(parts[i]);
            }
            seg = parts;
            query = parseForm(exchange.getRequestURI().getRawQuery());
            body = readAll(exchange.getRequestBody());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type.toLowerCase();
        }

        /** The JSON body; an empty or non-JSON body gives an empty object. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                if (body.length > 0 && !contentType().startsWith("multipart/")
                        && !contentType().startsWith("application/x-www-form-urlencoded")) {
                    try {
                        JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                        if (element.isJsonObject()) {
                            json = element.getAsJsonObject();
                        }
                    } catch (RuntimeException ignored) {
                        // not JSON: read as empty
                    }
                }
            }
            return json;
        }

        Map<String, String> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The parts of a multipart/form-data body, by field name. */
        Map<String, Part> parts() {
            Map<String, Part> result = new HashMap<>();
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return result;
            }
            String boundary = type.substring(at + 9).replace("\"", "");
            if (boundary.contains(";")) {
                boundary = boundary.substring(0, boundary.indexOf(';'));
            }
            byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, marker, 0);
            while (pos >= 0) {
                int start = pos + marker.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int next = indexOf(body, marker, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                int dataEnd = next - 2; // the CRLF before the next boundary
                part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                String name = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    result.put(name, part);
                }
                pos = next;
            }
            return result;
        }
    }

    private static String attribute(String line, String name) {
        int at = line.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = line.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        int to = line.indexOf('"', from);
        return to < 0 ? null : line.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            result.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The first of the given fields that holds a string (a number is read as its text). */
    static String str(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    static Integer integer(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    return e.getAsInt();
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return null;
    }

    /** The first of the given fields that holds an array, or null. */
    static JsonArray array(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        }
        return null;
    }

    /** The strings of the first array field, or null when there is none. */
    static List<String> strings(JsonObject o, String... names) {
        JsonArray a = array(o, names);
        if (a == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) {
                result.add(e.getAsString());
            }
        }
        return result;
    }

    /** The content type the bytes of an image tell, whatever the upload said. */
    static String imageType(byte[] data) {
        if (data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N') {
            return "image/png";
        }
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "image/gif";
        }
        if (data.length > 12 && data[8] == 'W' && data[9] == 'E' && data[10] == 'B') {
            return "image/webp";
        }
        return "image/jpeg";
    }

    /** A PNG of one solid colour (rgb as 0xRRGGBB). */
    static byte[] png(int rgb, int width, int height) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0d);
        out.write(0x0a);
        out.write(0x1a);
        out.write(0x0a);
        byte[] header = {(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height,
                8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(n >> 24);
        out.write(n >> 16);
        out.write(n >> 8);
        out.write(n);
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(name, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >> 24));
        out.write((int) (c >> 16));
        out.write((int) (c >> 8));
        out.write((int) c);
    }
}
