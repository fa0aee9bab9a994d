/*
 * Builds the app's Retrofit service proxies on one shared OkHttpClient and adds helpers for
 * chapter data. The static block creates the client once, when the class loads. Every
 * getXxxService call then builds a fresh Retrofit around that client, with the same base URL
 * (which the novel.api.url system property can override), an RxJava2 call adapter and the
 * project's converter factory. Each request passes through the logging interceptor, then
 * ParameterInterceptor, which appends identity and signing query parameters and replaces the
 * User-Agent, and then the network-level CacheInterceptor, which rewrites cache headers by
 * connectivity. HttpResultFunc unwraps BaseResponse results for callers that map them.
 */
package com.elneza.reader.lemengreader.network;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntity;
import com.elneza.reader.lemengreader.bean.BookChapterListEntity;
import com.elneza.reader.lemengreader.bean.ChapterBean;
import com.elneza.reader.lemengreader.network.api.BookService;
import com.elneza.reader.lemengreader.network.api.CoinService;
import com.elneza.reader.lemengreader.network.api.CommentService;
import com.elneza.reader.lemengreader.network.api.InviteService;
import com.elneza.reader.lemengreader.network.api.MessageService;
import com.elneza.reader.lemengreader.network.api.PayService;
import com.elneza.reader.lemengreader.network.api.RedPacketService;
import com.elneza.reader.lemengreader.network.api.SignService;
import com.elneza.reader.lemengreader.network.api.SystemService;
import com.elneza.reader.lemengreader.network.api.UserService;
import com.elneza.reader.lemengreader.network.converter.EncryptConverterFactory;
import com.elneza.reader.lemengreader.utils.MD5Utils;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {

    /**
     * Shared by every service proxy that createService builds; initHttpClient assigns it from the
     * static block, and the shown code never replaces it afterwards.
     */
    private static OkHttpClient httpClient;
    public static String USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.62 Safari/537.36";
    /**
     * Sent as the only User-Agent on every request, because ParameterInterceptor removes any
     * existing User-Agent header before adding this value.
     */
    private static String DALVIK_USER_AGENT = "Dalvik/1.6.0 (Linux; U; Android 4.4.2; GT-I9500 MIUI/4.11.28)";

    static{
        // Runs when the class is first loaded, so LekuApplication.getAppContext() must already
        // return a context by then, since initHttpClient reads its cache directory.
        initHttpClient();
    }

    /**
     * 功能： 用 httpClient 创建业务层接口
     */
    private static <T> T createService(Class<T> service, String baseUrl) {
        // Creates a new Retrofit instance per call, and all of them share httpClient and its
        // cache. The novel.api.url system property, when set, takes precedence over baseUrl.
        // Either way Retrofit requires the URL to end in "/", and endpoint paths such as book/type
        // are resolved relative to it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("novel.api.url", baseUrl))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(EncryptConverterFactory.createDefault())
                .build()
                .create(service);
    }

    /**
     * 功能： 得到httpClient
     */
    private static void initHttpClient() {
        // Level BODY logs request and response lines, headers and bodies. This interceptor is
        // added before ParameterInterceptor, so it sees each request before uid, sign and the
        // other query parameters are appended.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Only the static block calls this method, so the null check passes once; the lock on the
        // class object guards the assignment so that at most one client is built.
        if (httpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (httpClient == null) {
                    //设置缓存 10M
                    final Cache cache = new Cache(new File(LekuApplication.getAppContext().getCacheDir(), "HttpCache"), 10 * 1024 * 1024);
                    // Application interceptors run in the order they were added: logging, then
                    // ParameterInterceptor. CacheInterceptor is a network interceptor, so it runs
                    // after them and only for requests that reach the network layer. Connecting
                    // may take up to 30 seconds, each read or write up to 20, and failed
                    // connections are retried. The cache holds up to 10 * 1024 * 1024 = 10485760
                    // bytes in the HttpCache folder of the app cache directory.
                    httpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(loggingInterceptor)
                            .addNetworkInterceptor(new CacheInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new ParameterInterceptor())
                            .build();
                }
            }
        }
    }

    /**
     * Every service getter uses the same base URL and returns a new proxy on each call; callers
     * that keep the result avoid rebuilding Retrofit.
     */
    public static BookService getBookService() {
        return createService(BookService.class, "https://api.novel.example/app/");
    }

    public static UserService getUserService() {
        return createService(UserService.class, "https://api.novel.example/app/");
    }

    public static PayService getPayService() {
        return createService(PayService.class, "https://api.novel.example/app/");
    }

    public static SignService getSignService() {
        return createService(SignService.class, "https://api.novel.example/app/");
    }

    public static MessageService getMessageService() {
        return createService(MessageService.class, "https://api.novel.example/app/");
    }

    public static SystemService getSystemService() {
        return createService(SystemService.class, "https://api.novel.example/app/");
    }

    public static InviteService getInviteService() {
        return createService(InviteService.class, "https://api.novel.example/app/");
    }

    public static CommentService getCommentService() {
        return createService(CommentService.class, "https://api.novel.example/app/");
    }



    /**
     * 功能： 预先处理 List<ChapterBean>数据（进行 转换成 List<BookChapterBean>数据）
     */
    public static Single<List<BookChapterBean>> getChapterList2(String bookId, String sort) {
        // Fetches the sorted chapter list and maps each ChapterBean into a BookChapterBean for the
        // reader; when the response has no data, the mapper returns null instead of a list.
        return createService(BookService.class, "https://api.novel.example/app/")
                .getChapterListSorted(bookId, sort)
                .map(new Function<BookChapterListEntity, List<BookChapterBean>>() {
                    @Override
                    public List<BookChapterBean> apply(BookChapterListEntity response) throws Exception {

                        if(response.getData()!=null) {
                            List<ChapterBean> dataList = response.getData().getChapterList();
                            List<BookChapterBean> list = new ArrayList<>();
                            // The output keeps the server's order, one BookChapterBean per
                            // ChapterBean, and each entry is marked readable whatever its charge
                            // or purchase flags say.
                            for (ChapterBean bean : dataList) {
                                BookChapterBean chapterBean = new BookChapterBean();
                                chapterBean.setTitle(bean.getTitle());
                                // The chapter id is stored as text in link, for example id 1024
                                // becomes "1024"; chapterId is also copied unchanged a few lines
                                // below.
                                chapterBean.setLink(String.valueOf(bean.getChapterId()));//根据 chapterId 存放在 link中
                                chapterBean.setUnreadble(false);//readble
                                chapterBean.setIsBuy(bean.getIsBuy());
                                chapterBean.setIsCharge(bean.getIsCharge());
                                chapterBean.setTotalWords(bean.getTotalWords());
                                chapterBean.setStartWords(bean.getStartWords());
                                chapterBean.setChapterId(bean.getChapterId());

                                // Stays "1" when splitToList gives null or an empty list;
                                // otherwise only the first element is kept and any later ones are
                                // dropped.
                                String auth = "1";
                                List<String> auths = StringUtils.splitToList(bean.getAuth(),";");
                                if(auths!=null && auths.size()>0){
                                    auth = auths.get(0);
                                }
                                chapterBean.setAuth(auth);//章节鉴权

                                list.add(chapterBean);
                            }
                            return list;
                        }else{
                            return null;
                        }
                    }
                });
    }

    /**
     * 功能：获取章节内容
     */
    public static Single<BaseResponse<BookChapterDetailEntity>> getChapterContent(String bookId, String cid) {
        // Returns the raw BaseResponse without applying HttpResultFunc, so callers must check
        // retCode themselves.
        return createService(BookService.class, "https://api.novel.example/app/")
                .getChapterDetail(bookId, cid);
    }


    public static CoinService getCoinService() {
        return createService(CoinService.class, "https://api.novel.example/app/");
    }

    public static RedPacketService getRedPacketService() {
        return createService(RedPacketService.class, "https://api.novel.example/app/");
    }

    /**
     * 用来统一处理网络返回的服务器接口请求中的处理结果
     *
     * @param <T>
     */
    public static class HttpResultFunc<T> implements Function<BaseResponse<T>, T> {
        @Override
        public T apply(BaseResponse<T> httpResult) throws Exception {
            // Only the string "0" counts as success. Any other code, including a null one, throws
            // a RuntimeException carrying retMsg, so a map using this function ends the stream
            // with that error. On success, data is returned as is, even when it is null.
            if (!"0".equals(httpResult.getRetCode())) {
                throw new RuntimeException(httpResult.getRetMsg());
            }
            return httpResult.getData();
        }
    }

    /**
     * 设置 baseUrl/app/ 后面的参数（包含 uid sign等）
     */
    private static class ParameterInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            String sign = "";
            // Client time in whole seconds, truncated: 1234567 ms gives "1234". The same value is
            // sent as nwtime and is hashed into sign.
            String time = String.valueOf(System.currentTimeMillis() / 1000L);
            try {
                // sign is the MD5 of a fixed salt followed by time; if hashing throws, sign stays
                // empty and the request is still sent.
                sign = MD5Utils.md5Quiet("SIGN_SALT_PLACEHOLDER" + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // addQueryParameter appends, so a parameter the caller already put in the URL, such as
            // uid, would be sent twice. scheme and host are set to their existing values, and imei
            // carries the MD5 of the Android ID rather than the raw ID.
            HttpUrl.Builder authorizedUrlBuilder = originalRequest.url()
                    .newBuilder()
                    .scheme(originalRequest.url().scheme())
                    .host(originalRequest.url().host())
                    .addQueryParameter("uid", SystemUtils.getUserUid())//用户id
                    .addQueryParameter("res", "app")//来源渠道
                    .addQueryParameter("sign", sign)//md5(签名盐+nwtime)
                    .addQueryParameter("imei", MD5Utils.md5Quiet(SystemUtils.getAndroidId()))//设备标识
                    .addQueryParameter("nwtime", time)//客户端时间（秒）
                    .addQueryParameter("os", "android")
                    .addQueryParameter("app", "novel")
                    .addQueryParameter("ver", String.valueOf(SystemUtils.getVersionCode(LekuApplication.getAppContext())))
                    .addQueryParameter("chn", SystemUtils.getUmengChannel())
                    .addQueryParameter("pkg", LekuApplication.getAppContext().getPackageName())
                    .addQueryParameter("phoneinfo", SystemUtils.getDeviceInfo(LekuApplication.getAppContext()));

            // Method and body are carried over unchanged, so POST bodies such as CoinService's
            // form fields survive; only the URL and the User-Agent header change.
            Request request = originalRequest
                    .newBuilder()
                    .method(originalRequest.method(), originalRequest.body())
                    .url(authorizedUrlBuilder.build())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", DALVIK_USER_AGENT)
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * 设置请求缓存拦截
     */
    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // NetWorkUtils.getNetworkType() returning -1 means offline. Online requests bypass the
            // cache, and offline ones may only be answered from it.
            Request request = chain.request();
            // -1 表示无网络
            if (NetWorkUtils.getNetworkType() != -1) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is queried again after the response arrives, so a change during the
            // call can pair a network request with the offline header rewrite.
            if (NetWorkUtils.getNetworkType() != -1) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 无网络时，设置超时为1天
                int maxStale = 60 * 60 * 24;
                // max-stale is 60 * 60 * 24 = 86400 seconds, so an offline read accepts a cached
                // response up to one day past its expiry.
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        }

    }

}
