package com.ch999.topic.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Routers.Router;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import d1.ZlfApi;
import okhttp3.Call;

/**
 * Scan screen (routes "ZXingScan", "wexx_scan"; extra "jsScanType"). The camera is a device the JVM
 * host lacks, so the code is read from a picture: the screen asks for one (an image picked) and
 * decodes it with zxing's MultiFormatReader. The text goes back as the result's "result"; a scan
 * opened from a web page (jsScanType) only returns it, otherwise a link is opened through the router and
 * a bar code (no link) is checked as a product code. A picture without a code, or none picked, ends the screen with RESULT_CANCELED.
 */
public class ZxingScanActivity extends AppCompatActivity {
    private static final int PICK_PICTURE = 1;
    public static final String RESULT_KEY = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PICTURE) return;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String text = decode(data.getData());
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showMessage(this, "未发现二维码/条码");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, text));
        if (getIntent().hasExtra("jsScanType")) {
            finish();
        } else if (!text.contains("://")) {
            checkProductCode(text);
        } else {
            new Router.Builder().to(text).with(this).launch();
            finish();
        }
    }

    /** A bar code is no link: it is checked as a product's code (ZlfApi.b), and the answer shows before the screen ends. */
    private void checkProductCode(String code) {
        ZlfApi.b(this, code, new JsonCallback<String>(this, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                ToastUtils2.showMessage(ZxingScanActivity.this, String.valueOf(o));
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showMessage(ZxingScanActivity.this, e.getMessage());
                finish();
            }
        });
    }

    /** The text of the first QR or bar code in the picture, or null. */
    private String decode(Uri picture) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
