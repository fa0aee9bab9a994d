/*
 * Builds QR code images with ZXing and composes them onto bundled background images.
 * createQrCodeBitmap encodes a string into a black-and-white ARGB bitmap of the requested size.
 * When a logo is given, overlayLogo redraws the code with the logo scaled to a fifth of its width
 * and centred. The poster builders draw a resource background at the origin of a fixed-size canvas
 * and place the QR bitmap at fixed pixel offsets. saveQrCodeImage writes a bitmap as JPEG under
 * external storage and asks the media scanner to index it.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二維碼生成工具
 */
public class ZXingUtils {
    /**
     * 创建二维码图片
     *
     * @param content
     * @param widthPix
     * @param heightPix
     * @param logoBitmap
     * @return
     */
    public static Bitmap createQrCodeBitmap(String content, int widthPix, int heightPix, Bitmap logoBitmap) {

        try {

            // Null or empty content yields null rather than an exception, so callers must
            // null-check the result.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // Sets UTF-8 as the character set used to encode the content.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter qRCodeWriter = new QRCodeWriter();

            // The matrix is requested at the final pixel size, so each matrix cell maps one to one
            // onto a pixel in the loop below.
            BitMatrix bitMatrix = qRCodeWriter.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // 取得矩阵中的值
            int[] pixels = new int[widthPix * heightPix];

            // 根据行列的值为二维码各个点赋值
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        // The index is row-major. With widthPix 300, cell (x=2, y=1) lands at
                        // 1*300+2 = 302.
                        pixels[y * widthPix + x] = Color.BLACK;
                    } else {
                        pixels[y * widthPix + x] = Color.WHITE;
                    }
                }
            }

            // 生成二维码图片的格式
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because the pixels array has no padding between rows.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // 如果二维码需要中间放一个LOGO
            if (logoBitmap != null) {
                // overlayLogo returns null if drawing fails, so the result can be null even after
                // a successful encode.
                bitmap = overlayLogo(bitmap, logoBitmap);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        // Encoding errors, any other exception, and OutOfMemoryError (for example from allocating
        // width*height ints) are all printed and turned into this null.
        return null;
    }

    /**
     * bitmap添加logo
     *
     * @param qrBitmap 二维码bitmap
     * @param logo     logo
     */
    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo) {

        // A null or zero-sized QR input gives null. A null or zero-sized logo returns the QR
        // bitmap unchanged.
        if (qrBitmap == null) {
            return null;
        }

        if (logo == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        // logo大小为二维码的1/5
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoWidth;

        // The composite goes into a new bitmap, so qrBitmap itself is left unmodified.
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);

            // The canvas is scaled about the centre and the logo is drawn centred in unscaled
            // coordinates, so it stays centred after scaling. In the example the logo spans
            // 150..350 and is mapped to 200..300 around 250.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logo, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();

        } catch (Exception e) {
            // A drawing failure returns null, not the plain QR bitmap.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * 保存二維碼圖片
     *
     * @param mAppCompatActivity
     * @param mBitmap
     * @param qrcodeName
     */
    public static boolean saveQrCodeImage(Context mAppCompatActivity, Bitmap mBitmap, String qrcodeName) {
        // Images go into a qrcode folder under Constants.externalStoragePath. mkdir creates only
        // that last level, so the parent must already exist.
        String qrcodeDirStr = Constants.externalStoragePath + File.separator + "qrcode";

        File qrcodeDir = new File(qrcodeDirStr);
        if (!qrcodeDir.exists()) {
            qrcodeDir.mkdir();
        }

        // FileOutputStream overwrites any existing file with the same name.
        File mCurrentPhotoFile = new File(qrcodeDir, qrcodeName);

        FileOutputStream outputStream = null;
        boolean isSuccess;
        try {
            outputStream = new FileOutputStream(mCurrentPhotoFile);
            // Saves as JPEG at quality 80. compress reports false on failure, and that becomes the
            // return value even though the scanner broadcast still goes out.
            isSuccess = mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
            // 通知媒体库扫描，让图片出现在相册中
            Uri uri = Uri.fromFile(mCurrentPhotoFile);
            mAppCompatActivity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here. It returns false, and the media scanner is not
            // notified.
            return false;
        }

        return isSuccess;
    }

    /**
     * 生成二維碼海報
     *
     * @param context
     * @param qrcodeBitmap
     */
    public static Bitmap buildQrPoster(Context context, Bitmap qrcodeBitmap) {
        // 海报图片的宽高
        int posterWidth = 547;
        // The poster size is fixed in pixels. The background is drawn unscaled at (0,0), so its
        // decoded size decides how much of the 547x516 canvas it covers.
        int posterHeight = 516;

        Bitmap posterBitmap = Bitmap.createBitmap(posterWidth, posterHeight, Bitmap.Config.ARGB_8888);
        // 画布关联海报bitmap 并在上面执行绘制操作
        Canvas canvas = new Canvas(posterBitmap);

        Resources resources = context.getResources();

        // 绘制背景图
        Bitmap bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.qrcode_popup);
        canvas.drawBitmap(bgBitmap, 0, 0, null);

        // 绘制二维码图片
        if (qrcodeBitmap != null) {
            int qrcodeBitmapX = 142;
            int qrcodeBitmapY = 188;
            // The QR bitmap is drawn at its own size with its top-left at (142,188). A null code
            // leaves only the background.
            canvas.drawBitmap(qrcodeBitmap, qrcodeBitmapX, qrcodeBitmapY, null);
        }

        canvas.save();
        canvas.restore();
        return posterBitmap;
    }

    /**
     * 获取原始大小的图片
     *
     * @param resources
     * @param id
     * @return
     */
    private static Bitmap decodeScaledResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Setting the target density to the resource's own density makes the decode ratio 1. The
        // bitmap then keeps the file's pixel size instead of being scaled to the screen density.
        opt.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opt);
    }

    /**
     * 生成邀请好友二维码海报
     *
     * @param context
     * @param qrcodeBitmap
     * @return
     */
    public static Bitmap buildInvitePoster(Context context, Bitmap qrcodeBitmap) {
        // 海报图片的宽高
        int posterWidth = 750;
        int posterHeight = 1334;

        Bitmap posterBitmap = Bitmap.createBitmap(posterWidth, posterHeight, Bitmap.Config.ARGB_8888);
        // 画布关联海报bitmap 并在上面执行绘制操作
        Canvas canvas = new Canvas(posterBitmap);

        Resources resources = context.getResources();

        // 绘制背景图
        Bitmap bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.invite_friend_share_page);
        canvas.drawBitmap(bgBitmap, 0, 0, null);

        // 绘制二维码图片
        if (qrcodeBitmap != null) {
            // Same layout scheme as buildQrPoster, on a 750x1334 canvas with the code's top-left
            // at (240,620).
            int qrcodeBitmapX = 240;
            int qrcodeBitmapY = 620;
            canvas.drawBitmap(qrcodeBitmap, qrcodeBitmapX, qrcodeBitmapY, null);
        }

        canvas.save();
        canvas.restore();
        return posterBitmap;
    }

    /**
     * 微信分享图片
     *
     * @param context
     * @param qrcodeBitmap
     * @return
     */
    public static Bitmap buildWeChatShareImage(Context context, Bitmap qrcodeBitmap) {
        // 海报图片的宽高
        int posterWidth = 750;
        int posterHeight = 1334;

        Bitmap posterBitmap = Bitmap.createBitmap(posterWidth, posterHeight, Bitmap.Config.ARGB_8888);
        // 画布关联海报bitmap 并在上面执行绘制操作
        Canvas canvas = new Canvas(posterBitmap);

        Resources resources = context.getResources();

        // 绘制背景图
        Bitmap bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.shared_by_weichat);
        canvas.drawBitmap(bgBitmap, 0, 0, null);

        // 绘制二维码图片
        if (qrcodeBitmap != null) {
            // Here the code's top-left sits at (500,1090), toward the lower right of the 750x1334
            // canvas.
            int qrcodeBitmapX = 500;
            int qrcodeBitmapY = 1090;
            canvas.drawBitmap(qrcodeBitmap, qrcodeBitmapX, qrcodeBitmapY, null);
        }

        canvas.save();
        canvas.restore();
        return posterBitmap;
    }

    /**
     * 获取微信分享背景图片
     *
     * @param context
     * @return
     */
    public static Bitmap decodeWeChatImage(Context context) {
        // Decodes the same background resource the share-image builder above uses, scaled by
        // decodeResource to the device density.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.shared_by_weichat);
    }
}
