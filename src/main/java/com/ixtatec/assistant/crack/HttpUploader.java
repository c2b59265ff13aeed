package com.ixtatec.assistant.crack;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the server calls: a multipart/form-data POST of the parts added (ServerClient
 * sends its JSON in the part "file", the operations their request message in "file" and the log
 * pack in "upload"), or a plain GET for readBytes. The send methods return the reply body, or an
 * empty array when the host can't be reached or answers with an error status.
 */
public class HttpUploader {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final URL url;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public HttpUploader(Context context, URL url) {
        this.url = url;
    }

    public HttpUploader addPart(String name, String fileName, byte[] data) {
        body.addFormDataPart(name, fileName, RequestBody.create(OCTET_STREAM, data));
        return this;
    }

    public HttpUploader addFilePart(String name, String fileName, byte[] data) {
        return addPart(name, fileName, data);
    }

    public HttpUploader addFile(String name, String fileName, byte[] data) {
        return addPart(name, fileName, data);
    }

    public HttpUploader upload(String name, String fileName, byte[] data) {
        return addPart(name, fileName, data);
    }

    /** Posts the parts and returns the reply body (empty on failure). */
    public byte[] post() {
        try {
            Request request = new Request.Builder().url(url).post(body.build()).build();
            return readBody(client.newCall(request).execute());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public byte[] upload() {
        return post();
    }

    public byte[] execute() {
        return post();
    }

    public byte[] readResponse() {
        return post();
    }

    /** GETs the url and returns the body. */
    public byte[] readBytes() throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        return readBody(client.newCall(request).execute());
    }

    private static byte[] readBody(Response response) throws IOException {
        try {
            return response.isSuccessful() ? response.body().bytes() : new byte[0];
        } finally {
            response.close();
        }
    }
}
