/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members this app calls. */
package com.lidroid.xutils.http;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Body parameters of a request, in the order they were added. If any parameter holds a File the
 * body goes out as multipart/form-data (text parts and file parts); otherwise form-urlencoded.
 */
public class RequestParams {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private static final class Param {
        final String name;
        final String value;
        final File file;

        Param(String name, String value, File file) {
            this.name = name;
            this.value = value;
            this.file = file;
        }
    }

    private final List<Param> bodyParams = new ArrayList<Param>();

    /** A null value is left out of the request, as an absent field. */
    public void addBodyParameter(String name, String value) {
        if (name != null && value != null) {
            bodyParams.add(new Param(name, value, null));
        }
    }

    /** A null file is left out of the request. The file is read when the request is written. */
    public void addBodyParameter(String name, File file) {
        if (name != null && file != null) {
            bodyParams.add(new Param(name, null, file));
        }
    }

    /** The request body for these parameters (used by HttpUtils). */
    public RequestBody toRequestBody() {
        boolean hasFile = false;
        for (Param p : bodyParams) {
            if (p.file != null) {
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Param p : bodyParams) {
                form.add(p.name, p.value);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param p : bodyParams) {
            if (p.file != null) {
                RequestBody fileBody = RequestBody.create(contentTypeOf(p.file), p.file);
                multipart.addFormDataPart(p.name, p.file.getName(), fileBody);
            } else {
                multipart.addFormDataPart(p.name, p.value);
            }
        }
        return multipart.build();
    }

    private static MediaType contentTypeOf(File file) {
        String guessed = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = guessed != null ? MediaType.parse(guessed) : null;
        return type != null ? type : OCTET_STREAM;
    }
}
