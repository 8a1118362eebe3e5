/*
 * Holds one script error a page reported, as five text fields plus a time of day fixed when the
 * object is built. The setters fill the fields one at a time. The timestamp records when the
 * object was created, in the device's default locale, not a time the page supplied. Every instance
 * is meant to sit in the shared static list.
 */
package com.syvovo.uauslese.baselib.jsbridge.webview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One script error a page reported through {@link WebViewCollector}; all of them are kept in
 * {@link #errorPipes} for {@link WebViewDialog}.
 */
public class ErrorPipe {
    public static final List<ErrorPipe> errorPipes = new ArrayList<>();

    private String message;
    private String source;
    private String lineno;
    private String colno;
    private String error;
    /**
     * Formatted once at construction, with a leading space and parentheses, e.g. " (14:05:09)", so
     * it can be appended straight after other text.
     */
    private final String date = new SimpleDateFormat(" (HH:mm:ss)", Locale.getDefault()).format(new Date());

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLineno() {
        return lineno;
    }

    public void setLineno(String lineno) {
        this.lineno = lineno;
    }

    public String getColno() {
        return colno;
    }

    public void setColno(String colno) {
        this.colno = colno;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getDate() {
        return date;
    }
}
