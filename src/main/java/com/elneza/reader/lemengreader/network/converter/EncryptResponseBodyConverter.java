/*
 * Decodes a Retrofit response body from the server's JSON envelope of reCode, reMsg, encode and
 * data. When reCode is "0" and data is present, it parses one of two things. With encode "true" it
 * parses the data string after Aes.decrypt; otherwise it parses the whole response. On "-0003" it
 * clears the stored user id and relaunches the app. On any other code it toasts reMsg. Empty data
 * becomes an empty object, and any failure falls back to parsing the raw text.
 */
package com.elneza.reader.lemengreader.network.converter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.codec.Aes;
import com.elneza.reader.lemengreader.utils.JSONUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class EncryptResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    EncryptResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * For example, {"reCode":"0","encode":"true","data":"<cipher>"} yields the decrypted text
     * parsed as T. {"reCode":"7","reMsg":"m","data":""} toasts m and parses "{}". Exceptions from
     * decryption or the first fromJson are printed and swallowed, so the raw body is parsed a
     * second time. An IOException from that second parse still escapes, and the body is closed
     * either way.
     */
    public T convertBody(ResponseBody value) throws IOException {
        String json = "";
        String encode = "";
        String data = "";
        String reCode = "";
        String reMsg = "";
        try {
            json = readString(value.charStream());
            try {
                JSONObject mainObj = new JSONObject(json);
                encode = JSONUtils.optString(mainObj, "encode", "");
                data = JSONUtils.optString(mainObj, "data", "");
                reCode = JSONUtils.optString(mainObj, "reCode", "0");
                reMsg = JSONUtils.optString(mainObj, "reMsg", "");

                if (TextUtils.equals("0", reCode) && !TextUtils.isEmpty(data)) {
                    if ("true".equals(encode) && !TextUtils.isEmpty(data)) {
                        String decryptRet = new String(Aes.decrypt(data, "bmpsZW1lbmcyMDE4MjAxNw==", "MTIzNDU2NzgxMjM0NTY3OA=="));
                        data = decryptRet;
                    } else {
                        // not encrypted: the whole response is parsed
                        data = json;
                    }

                } else if ("-0003".equals(reCode)) {
                    // The stored uid is blanked before the launch intent fires. data keeps the raw
                    // data field instead of being replaced.
                    ToastUtil.showToast("小主，出错了请重新打开指尖阅读。");
                    SharedPreUtils.getInstance().putString("user_uid", "");
                    Context context = LekuApplication.getAppContext();
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    assert intent != null;
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToastOnMainThread(reMsg);
                }
                // Also reached when reCode is "0" but data is empty, after the last branch has
                // toasted reMsg.
                if (TextUtils.isEmpty(data)) {
                    data = "{}";
                }
                return adapter.fromJson(data);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return adapter.fromJson(json);
        } finally {
            value.close();
        }
    }

    /**
     * Joins lines without their terminators and, on a read error, returns whatever was read before
     * it.
     */
    private String readString(Reader reader) {
        BufferedReader bf = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        try {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        return convertBody(responseBody);
    }
}
