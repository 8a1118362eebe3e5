/*
 * JavaScript-callable bridge that stores each reported page error as an ErrorPipe in the shared
 * static ErrorPipe.errorPipes list and builds up page source text in the static sourceCode string,
 * which WebViewDialog later reads.
 */
package com.syvovo.uauslese.baselib.jsbridge.webview;

import android.webkit.JavascriptInterface;

public class WebViewCollector {
    public static String sourceCode="";

    @JavascriptInterface
    public void addError(String errorMSG,String errorSrc,String lineNum,String columnNum,String errorObj){
        ErrorPipe pipe=new ErrorPipe();
        pipe.setMessage(errorMSG);
        pipe.setColno(columnNum);
        pipe.setError(errorObj);
        pipe.setLineno(lineNum);
        pipe.setSource(errorSrc);
        ErrorPipe.errorPipes.add(pipe);
    }

    @JavascriptInterface
    public void initCode(){
        sourceCode="";
    }

    @JavascriptInterface
    public void appendCode(String append){
        // Each call concatenates onto the previous text, so initCode must run before a new page's
        // chunks or the old source stays in front.
        sourceCode+=append;
    }
}
