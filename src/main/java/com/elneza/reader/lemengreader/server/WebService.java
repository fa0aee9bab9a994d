/*
 * Runs a small HTTP server inside an Android service on port 9080. The server returns an upload
 * page from the app assets and saves one multipart upload at a time into a folder on external
 * storage. Start and stop requests arrive as intents with custom actions. A stop request calls
 * stopSelf, and onDestroy then shuts down both servers. All requests share one FileUploadHolder: a
 * non-file form field gives the file name and opens the output file, file chunks are appended to
 * it, and the end of the request posts an event with the saved path and closes the file.
 */
package com.elneza.reader.lemengreader.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.elneza.reader.lemengreader.bean.EventBusMessage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class WebService extends Service {

    static final String startAction = "com.elneza.reader.lemengreader.action.START_WEB_SERVICE";
    static final String stopAction = "com.elneza.reader.lemengreader.action.STOP_WEB_SERVICE";
    /**
     * Target folder for every upload; openFile creates it on first use.
     */
    public static final File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.elneza.reader.lemengreader");
    /**
     * Shared by all POST requests, so it tracks only one open upload file at a time.
     */
    FileUploadHolder uploadHolder = new FileUploadHolder();
    private AsyncHttpServer httpServer;
    private AsyncServer asyncServer;

    public static void startWebService(Context context) {
        Intent intent1 = new Intent(context, WebService.class);
        intent1.setAction(startAction);
        context.startService(intent1);
    }

    /**
     * Stopping also goes through startService, so onStartCommand receives the stop action and the
     * service then ends itself with stopSelf.
     */
    public static void stopWebService(Context context) {
        Intent intent1 = new Intent(context, WebService.class);
        intent1.setAction(stopAction);
        context.startService(intent1);
    }

    /**
     * Both servers are created once per service instance; routes and the listening socket are only
     * set up when a start action reaches startServer.
     */
    public WebService() {
        httpServer = new AsyncHttpServer();
        asyncServer = new AsyncServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an action other than start or stop, is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (startAction.equals(action)) {
                startServer();
            } else if (stopAction.equals(action)) {
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpServer != null) {
            httpServer.stop();
        }
        if (asyncServer != null) {
            asyncServer.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    private void startServer() {
        //根路径返回上传页面
        httpServer.get("/", (request, response) -> {
            try {
                response.send(loadUploadPage());
            } catch (IOException e) {
                e.printStackTrace();
                response.code(500).end();
            }
        });

        httpServer.post("/", (request, response) -> {
            // The cast assumes the client sent a multipart/form-data body.
            MultipartFormDataBody data = (MultipartFormDataBody) request.getBody();
            // A new data callback is installed for each part, so incoming chunks are handled
            // according to the part they belong to.
            data.setMultipartCallback((MultipartFormDataBody.MultipartCallback) part -> {
                data.setDataCallback((emitter, bb) -> {
                    if (part.isFile()) {
                        // getAllByteArray drains the buffer, and recycle then hands it back to the
                        // library's pool.
                        uploadHolder.writeBytes(bb.getAllByteArray());
                        bb.recycle();
                    } else {
                        // Only a field that arrives while no file is open sets the name. A field
                        // must come before the file part, because writeBytes drops chunks while
                        // the stream is null. For example, field bytes "my%20book.txt" produce the
                        // file "my book.txt".
                        if (uploadHolder.outputStream == null) {
                            EventBus.getDefault().post(new EventBusMessage(4002));
                            String filename = decodeContent(bb.getAllByteArray());
                            uploadHolder.openFile(filename);
                        }
                    }
                });
            });
            // A 500 is returned when no file was opened, either because no name field came or
            // because opening failed. Otherwise the path is posted before closeFile resets the
            // stream for the next upload.
            request.setEndCallback(e -> {
                if (uploadHolder.outputStream == null) {
                    response.code(500).end();
                    return;
                }
                EventBus.getDefault().post(new EventBusMessage(4003, uploadHolder.getFilePath()));
                uploadHolder.closeFile();
                response.end();
            });
        });

        //设置服务端口号
        httpServer.listen(asyncServer, 9080);
    }

    private String loadUploadPage() throws IOException {
        BufferedInputStream inputStream = null;
        try {
            // The page is read in 10 KB chunks into memory and decoded as UTF-8.
            inputStream = new BufferedInputStream(getAssets().open("wifi/upload.html"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[10240];
            int size = 0;
            while ((size = inputStream.read(buf)) > 0) {
                out.write(buf, 0, size);
            }
            return new String(out.toByteArray(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // The error is rethrown so the GET handler answers with 500; the finally block still
            // closes the stream.
            throw e;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 将表单字段内容按URL编码解码为文件名，失败时返回空串
     */
    private String decodeContent(byte[] buf) {
        String filename = "";
        try {
            // The bytes are first turned into text with the platform default charset and only then
            // URL-decoded. An empty result gives openFile a name whose last path element is empty,
            // so the target is the storage folder itself; opening that fails, and the request ends
            // with 500.
            filename = URLDecoder.decode(new String(buf), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    public class FileUploadHolder {

        private String fileName;
        private File file;
        private FileOutputStream outputStream;

        /**
         * Needs a prior openFile call, because file is null until then.
         */
        public String getFilePath() {
            return file.getAbsolutePath();
        }

        /**
         * A path-like name keeps only its last element, so "a/b/book.txt" is saved as "book.txt".
         * An existing file with that name is overwritten. If the stream cannot be opened, it stays
         * null, later writes are dropped and the request ends with 500.
         */
        public void openFile(String filename) {
            this.fileName = filename;
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            // 只取文件名部分，避免写到存储目录之外
            file = new File(storageDir, new File(this.fileName).getName());
            Log.d("filepath", file.getAbsolutePath());
            try {
                outputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        public void closeFile() {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The stream is cleared even when close throws, so the next field can open a new file.
            outputStream = null;
        }

        public void writeBytes(byte[] data) {
            // Chunks that arrive while no file is open are discarded. A failed write is logged,
            // and the remaining chunks are still attempted.
            if (outputStream == null) {
                return;
            }
            try {
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

}
