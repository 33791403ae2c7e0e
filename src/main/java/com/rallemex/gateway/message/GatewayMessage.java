/*
 * Base for gateway calls. It holds one request, retry settings, a call type and a listener, and
 * commit() posts the request form to mServerUrl with a client from GatewayFactory. The response
 * body is decoded by GatewayUtil.decodeDesJson and checked for emptiness and JSON validity. It is
 * then parsed into the subclass RESPONSE type and into BaseResponse to read the code. Every
 * outcome assigns mResponse before calling onMsgSuccess or onMsgFailure, so subclasses can write
 * into it.
 */
package com.rallemex.gateway.message;

import com.common.util.EmptyUtils;
import com.common.util.JsonValidator;
import com.common.util.Logger;
import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.GatewayFactory;
import com.rallemex.gateway.GatewayUtil;
import com.rallemex.gateway.OnGatewayListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class GatewayMessage<REQUEST, RESPONSE> extends Gateway {

    private static final int DEFAULT_RETRY_COUNT = 1;
    private static final int DEFAULT_RETRY_TIMEOUT = 3000;
    private static final GatewayEnum.CallType DEFAULT_CALL = GatewayEnum.CallType.ASYNC_CALL;
    protected int mRetryCount;
    protected GatewayEnum.CallType mCallType;
    protected REQUEST mRequest;
    protected RESPONSE mResponse;
    protected OnGatewayListener<RESPONSE> mListener;
    private int mRetryTimeout;
    /**
     * Taken from GatewayFactory.getInstance() in the constructor; it supplies the sync or async
     * client used by commit().
     */
    private GatewayFactory mFactory;


    /**
     * Every constructor ends in the five-argument one. This one leaves request and listener null,
     * so setRequest() is needed before commit().
     */
    public GatewayMessage() {
        this(null, DEFAULT_RETRY_COUNT, DEFAULT_RETRY_TIMEOUT, DEFAULT_CALL, null);
    }

    public GatewayMessage(REQUEST request, OnGatewayListener<RESPONSE> listener) {
        this(request, DEFAULT_RETRY_COUNT, DEFAULT_RETRY_TIMEOUT, DEFAULT_CALL, listener);
    }

    public GatewayMessage(REQUEST request, GatewayEnum.CallType callType, OnGatewayListener<RESPONSE> listener) {
        this(request, DEFAULT_RETRY_COUNT, DEFAULT_RETRY_TIMEOUT, callType, listener);
    }

    public GatewayMessage(REQUEST request, int retryCount, OnGatewayListener<RESPONSE> listener) {
        this(request, retryCount, DEFAULT_RETRY_TIMEOUT, DEFAULT_CALL, listener);
    }

    public GatewayMessage(REQUEST request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<RESPONSE> listener) {

        this.mRequest = request;
        this.mRetryCount = retryCount;
        this.mRetryTimeout = retryTimeout;
        this.mCallType = type;
        this.mListener = listener;
        mFactory = GatewayFactory.getInstance();
    }


    /**
     * The setters return this for chaining, e.g. msg.setRequest(req).setRetryCount(2).commit().
     * The values take effect when commit() next reads the fields.
     */
    public GatewayMessage<REQUEST, RESPONSE> setRequest(REQUEST request) {
        this.mRequest = request;
        return this;
    }

    public GatewayMessage<REQUEST, RESPONSE> setRetryCount(int count) {
        this.mRetryCount = count;
        return this;
    }

    public GatewayMessage<REQUEST, RESPONSE> setRetryTimeout(int timeout) {
        this.mRetryTimeout = timeout;
        return this;
    }

    public GatewayMessage<REQUEST, RESPONSE> setCallType(GatewayEnum.CallType type) {
        this.mCallType = type;
        return this;
    }

    public GatewayMessage<REQUEST, RESPONSE> setListener(OnGatewayListener<RESPONSE> listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Null until a response or failure has been handled. With an async client it is filled later
     * in the callback, not by the time commit() returns.
     */
    public RESPONSE getResponse() {
        return mResponse;
    }



    protected void onMsgStart() {

        if (mListener != null) {
            mListener.onStart();
        }
    }

    /**
     * Nothing is sent if the inherited mContext or mRequest is null; the method only logs an error
     * and returns.
     */
    public void commit() {

        if (mContext == null) {
            Logger.getLogger().e("context in null, you must call Gateway.init() at first.");
        }else if (mRequest == null){
            Logger.getLogger().e("request params is null");
        } else {
            AsyncHttpClient client = null;

            if (mCallType == GatewayEnum.CallType.SYNC_CALL) {

                client = mFactory.getSyncHttpClient();

            }else if (mCallType == GatewayEnum.CallType.ASYNC_CALL){
                client = mFactory.getAsyncHttpClient();
            }

            Logger.getLogger().d( "commit");
            // Applies this message's retry count and timeout to the chosen client before posting.
            client.setMaxRetriesAndTimeout(mRetryCount, mRetryTimeout);
            client.post(mServerUrl, createRequest(), new TextHttpResponseHandler() {
                @Override
                public void onStart() {

                    Logger.getLogger().d("onStart");
                    onMsgStart();

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {


                    Logger.getLogger().d("onSuccess:" + responseBody);
                    // The checks below run on the decoded text, not on the raw body.
                    String json = GatewayUtil.decodeDesJson(responseBody);
                    Logger.getLogger().d("decodeDesJson:"+json);

                    if (EmptyUtils.isEmpty(json)) {
                        // 响应字段信息为空
                        mResponse = parseFailure(json);
                        // An empty decoded body is reported as code 100001, and a body that fails
                        // JsonValidator as 11000.
                        onMsgFailure(100001);
                    } else if (!new JsonValidator().validate(json)) {
                        // 返回json数据解析错误
                        mResponse = parseFailure(json);
                        onMsgFailure(11000);
                    } else {
                        int code;
                        try {
                            // The same JSON is parsed twice: once into the subclass type kept in
                            // mResponse, and once into BaseResponse only to read code.
                            mResponse = parseSuccess(json);
                            Gson gson = new GsonBuilder().create();
                            BaseResponse response = gson.fromJson(json, BaseResponse.class);
                            code = response.code;
                        } catch (JsonParseException e) {
                            // 返回json数据解析错误
                            mResponse = parseFailure(json);
                            onMsgFailure(11000);
                            // Returning here keeps onMsgSuccess from running after the parse
                            // failure has already been reported.
                            return;
                        }
                        onMsgSuccess(code);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    Logger.getLogger().d("statusCode:" + statusCode + "rawJsonData:" + responseBody);
                    // Only status 0 is remapped, to 10000. Any other HTTP status passes on
                    // unchanged as the error code, e.g. 500 stays 500.
                    if (statusCode == 0){
                        // 网络错误
                        statusCode = 10000;
                    }
                    // The body may be an error page or null here. The subclasses in this package
                    // ignore it and return a blank response.
                    mResponse = parseFailure(responseBody);
                    onMsgFailure(statusCode);
                }
            });
        }
    }

    protected abstract RequestParams createRequest();

    protected abstract RESPONSE parseSuccess(String t) throws JsonSyntaxException, JsonParseException;

    protected abstract RESPONSE parseFailure(String t);

    /**
     * Receives the code read from the body's BaseResponse, after parseSuccess() has set mResponse.
     */
    protected abstract void onMsgSuccess(int code);

    /**
     * Receives 100001, 11000, 10000 or an HTTP status, after parseFailure() has set mResponse.
     */
    protected abstract void onMsgFailure(int code);



}
