package com.drasalin.util;

import android.content.Context;
import android.text.TextUtils;

import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.TakeMoneyEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A request's answer mapped to T: code 1 goes to done; a refusal (code 0) shows its msg, a failure
 * the given text (or the default one); the progress dialog shows while the request runs.
 */
public abstract class JsonAnswer<T> extends BaseJsonHttpResponseHandler<T> {
    private final Context context;
    private final Class<T> type;
    private final String failure;
    private CustomProgressDialog dialog;

    public JsonAnswer(Context context, Class<T> type) {
        this(context, type, null);
    }

    public JsonAnswer(Context context, Class<T> type, String failure) {
        this.context = context;
        this.type = type;
        this.failure = failure;
    }

    /** The answer of code 1. */
    public abstract void done(T response);

    /** Code 0 (msg null when the answer is no JSON): its msg as a toast. */
    protected void refused(TakeMoneyEntity msg) {
        HttpUtils.faildToast(msg == null ? null : msg.getMsg(), context);
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = CustomProgressDialog.YdShow(context, "", false, null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response) {
        Mlog.d(context.getClass().getSimpleName(), "onSuccess:", rawJsonResponse);
        TakeMoneyEntity msg = JsonParser.json2object(rawJsonResponse, TakeMoneyEntity.class);
        if (response != null && msg != null && msg.getCode() == 1) {
            done(response);
        } else {
            refused(msg);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse) {
        Mlog.d(context.getClass().getSimpleName(), "onFailure statusCode:" + statusCode, " ", rawJsonData);
        HttpUtils.faildToast(failure, context);
    }

    @Override
    protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        return !isFailure && !TextUtils.isEmpty(rawJsonData) ? JsonParser.json2object(rawJsonData, type) : null;
    }
}
