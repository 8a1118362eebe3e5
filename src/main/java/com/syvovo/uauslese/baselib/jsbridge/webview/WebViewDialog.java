/*
 * Dialog that shows one of three debug views: collected errors, recorded requests or page source.
 * The constructor copies the shared static data once into a string, so entries added later only
 * show in a newly built dialog. onCreate renders errors and requests as HTML and the source as
 * plain text, and the clear button empties the shared list behind the open view.
 */
package com.syvovo.uauslese.baselib.jsbridge.webview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovo.uauslese.baselib.R;

public class WebViewDialog extends Dialog {
    public static final int TYPE_ERRORS=0;//错误列表
    public static final int TYPE_REQUESTS=1;//请求列表

    public static final int TYPE_SOURCECODE=2;//源码

    /**
     * Any value other than the three TYPE_ constants leaves content null and titleText unset.
     */
    int type=TYPE_SOURCECODE;

    String content;

    String titleText;

    TextView title;
    EditText value;

    public WebViewDialog(@NonNull Context context,int type) {
        super(context, R.style.CutDialogStyle);
        this.type=type;


        if(type==TYPE_SOURCECODE){
            content= WebViewCollector.sourceCode;
            titleText="Source";
        }

        if(type==TYPE_ERRORS){
            titleText="Errors";
            StringBuilder builder=new StringBuilder();
            int index=1;
            // For source "a.js", line "3", column "5" and message "x", the first entry becomes
            // "1.SRC: a.js (3,5)<br>ERR: x" followed directly by the date and "<br><br>".
            for (ErrorPipe pipe :ErrorPipe.errorPipes){
                builder.append(index+".");
                builder.append("SRC: "+pipe.getSource()+" ");
                builder.append("("+pipe.getLineno()+",");
                builder.append(pipe.getColno()+")<br>");
                builder.append("ERR: "+pipe.getMessage());
                builder.append(pipe.getDate()+"<br><br>");
                index++;
            }
            content=builder.toString();
        }

        if(type==TYPE_REQUESTS){
            titleText="Requests";
            StringBuilder builder=new StringBuilder();
            for(RequestPipe pipe:RequestPipe.getList()){
                builder.append(pipe.getRequestTime()+":");
                // Requests with a result code are drawn in red with their message; continue skips
                // the plain URL line used for requests without one.
                if(!TextUtils.isEmpty(pipe.getResultCode())){
                    builder.append("<font color='red'>");
                    builder.append(pipe.getRequestUrl()+"("+pipe.getResultCode()+")<br>");
                    builder.append(pipe.getRequestMessage());
                    builder.append("</font><br><br>");
                    continue;
                }
                builder.append(pipe.getRequestUrl()+"<br><br>");
            }
            content=builder.toString();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_webviewinfo);
        title = (TextView) findViewById(R.id.title);
        title.setText(titleText);
        value = (EditText) findViewById(R.id.value);
        // Source is set raw so its markup is shown as text rather than parsed by Html.fromHtml.
        if(type!=TYPE_SOURCECODE) {
            value.setText(htmlFrom(content));
        }else {
            value.setText(content);
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        if(type!=TYPE_SOURCECODE){
            // Puts the caret after the last entry so the newest items are in view.
            value.setSelection(value.length());
            findViewById(R.id.clear).setVisibility(View.VISIBLE);
            findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(type==TYPE_ERRORS){
                        // Clears the static list itself, so every later reader and dialog also
                        // loses these entries.
                        ErrorPipe.errorPipes.clear();
                    }
                    if(type==TYPE_REQUESTS){
                        RequestPipe.requestPipe.clear();
                    }
                    value.setText("");
                }
            });
        }

    }

    /**
     * On API 24 and later, the flags overload is used with 0, which is legacy mode; older versions
     * only have the single-argument form.
     */
    public static final Spanned htmlFrom(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, 0);
        } else {
            return Html.fromHtml(html);
        }
    }
}
