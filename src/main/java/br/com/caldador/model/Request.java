/*
 * Turns an OkHttp request into a Room row and back again. from copies the method and url, buffers
 * any body into a string and hashes the three into md5. toExternalRequest rebuilds a request from
 * the row and parses the headers back from their JSON. RequestsRepository_Impl stores and lists
 * these rows.
 */
package br.com.caldador.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import br.com.caldador.application.utils.GsonInstanceHolder;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * An HTTP request kept to be sent again later: method, url, body as text and headers as the JSON
 * of okhttp3.Headers. md5 identifies the request by its method, url and body.
 */
@Entity
public class Request {
    /**
     * Replayed bodies always carry this type, whatever type the original body had, because only
     * the body's text is kept.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long timestamp;

    private String method;

    private String url;

    private String body;

    private String headers;

    private String md5;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String asJson() {
        return GsonInstanceHolder.getInstance().toJson(this);
    }

    /**
     * Copies method, url and body; the caller sets the timestamp and headers.
     */
    public static Request from(okhttp3.Request request) throws IOException {
        Request stored = new Request();
        stored.method = request.method();
        stored.url = request.url().toString();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // writeTo streams the body into an in-memory buffer, and readUtf8 decodes it, so the
            // body is kept as UTF-8 text.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            stored.body = buffer.readUtf8();
        }
        // With no body, concatenation turns null into the text "null": a GET with no body to url u
        // hashes "GET" + u + "null". The same method, url and body always give the same md5.
        stored.md5 = md5(stored.method + stored.url + stored.body);
        return stored;
    }

    /**
     * The request as it was, its body sent as JSON.
     */
    public okhttp3.Request toExternalRequest() {
        // A NULL headers column, or JSON that parses to null, leaves storedHeaders null, and the
        // request is then rebuilt with an empty header set.
        Headers storedHeaders = headers == null ? null : GsonInstanceHolder.getInstance().fromJson(headers, Headers.class);
        // OkHttp's Builder checks the method against the body. GET or HEAD with a body throws
        // IllegalArgumentException, as do POST, PUT or PATCH without one, and so does a null or
        // malformed url.
        return new okhttp3.Request.Builder()
                .url(url)
                .headers(storedHeaders != null ? storedHeaders : Headers.of())
                .method(method, body != null ? RequestBody.create(JSON, body) : null)
                .build();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the 16 bytes as a positive number. %032x pads the result
            // to 32 hex digits and so keeps the leading zeros that the conversion would drop.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; the checked exception
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
