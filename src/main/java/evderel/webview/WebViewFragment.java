/*
 * Hosts a WebView configured through WebViewSetup, with this fragment as its listener for titles,
 * URL loads, downloads and the page's file inputs. Non-web schemes and downloads go to other apps
 * by ACTION_VIEW. A file input stores its callback, then either shows a camera/gallery chooser or,
 * once videoFlag is set, requests permissions and records video. Permission results and activity
 * results with request codes 1 (photo), 2 (gallery) and 3 (video) then answer the pending
 * callback. The shared state is the two callbacks, awaitingResult, takeImageFile and videoUri, and
 * onActivityCreated must run before any file request because it builds the dialog these paths use.
 */
package evderel.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class WebViewFragment extends PermissionSupport
        implements WebViewListener, PermissionsContract.PermissionListener {
    /**
     * Request code for the video permission request, kept apart from code 1 (photo) and code 2
     * (dial) in onPermissionsGranted.
     */
    private static final int H5_FACE_PERMISSION_QUEST_CAMERA = 0x401;

    private WebViewListener.TitleListener titleListener;
    private WebView webView;
    private String callUrl;//拨打电话号码
    /**
     * Single-Uri chooser callback. arrayCallback takes Uri[]. Every path answers a pending
     * callback once and then nulls it, so a later file input can open a new chooser.
     */
    private ValueCallback<Uri> singleCallback;
    /**
     * onOpenFile sets only the field matching isArray, but cancel and denial clear both.
     */
    private ValueCallback<Uri[]> arrayCallback;
    /**
     * Built once by creatOptions in onActivityCreated, and dereferenced by onOpenFile and both
     * permission callbacks.
     */
    private AlertDialog alertDialog;
    private File takeImageFile;//拍照生成的文件
    /**
     * Set by loadUrl for a URL with a fixed host prefix and not cleared anywhere in this class, so
     * every later file input records video.
     */
    private boolean videoFlag = false;

    private boolean isOpen;// app 是否被h5 唤起 true 被唤起
    /**
     * True when the last loadUrl went to another app, false when it loaded in this WebView.
     */
    private boolean isOther;
    /**
     * True from onCreateView until onDestroyView, and getWebView returns null outside that window.
     */
    private boolean isViewInit;
    private boolean awaitingResult;// 已打开相机/相册等，结果未返回
    private Uri videoUri;// 录制视频的输出地址

    /**
     * The URL is stored under the "loadUrl" argument and loaded in onActivityCreated, while the
     * no-argument factory loads nothing.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment f = new WebViewFragment();
        Bundle b = new Bundle();
        b.putString("loadUrl", url);
        f.setArguments(b);
        return f;
    }

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Dismisses the chooser, then acts on the request code: 1 starts the camera with an output
     * file, 2 dials callUrl, and the video code records video.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        Intent intent = null;
        switch (requestCode) {
            case 1:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no installed app handles image capture.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    if (Utils.existSDCard()) {
                        // A timestamped IMG_ file goes in DCIM/camera when external storage
                        // exists, otherwise in the app's cache folder.
                        takeImageFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
                    } else {
                        takeImageFile = getContext().getCacheDir();
                    }
                    // Utils.createFile makes a file inside the chosen folder, using the IMG_
                    // prefix and .jpg suffix.
                    takeImageFile = Utils.createFile(takeImageFile, "IMG_", ".jpg");
                    if (takeImageFile != null) {
                        Uri uri = null;
                        // Up to API 23 a file URI is passed. From API 24 a file URI in an intent
                        // throws, so a FileProvider content URI is used instead.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            uri = Uri.fromFile(takeImageFile);
                        } else {
                            uri = FileProvider.getUriForFile(getContext(), Utils.getFileProviderName(getActivity()), takeImageFile);
                            // Each activity able to handle the capture intent gets read and write
                            // grants, so it can write the photo into the content URI.
                            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                getContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    // Request code 1 routes the result to the photo branch of onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    // No camera app: the page's file input is answered as cancelled.
                    new ReOnCancelListener().onCancel(alertDialog);
                }
                break;
            case 2:
                callPhone(callUrl);
                break;
            case H5_FACE_PERMISSION_QUEST_CAMERA:
                recordVideo();
                break;
        }
    }

    public void setTitleListener(WebViewListener.TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Both pending callbacks are answered with null so the page's file input does not hang and can
     * be opened again, and a toast is shown only for codes 1 and the video code.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (arrayCallback != null) {
            arrayCallback.onReceiveValue(null);
            arrayCallback = null;
        }
        if (singleCallback != null) {
            singleCallback.onReceiveValue(null);
            singleCallback = null;
        }
        switch (requestCode) {
            case 1:
                Toast.makeText(getContext(), "您拒绝了打开相机权限", Toast.LENGTH_SHORT).show();
                break;
            case H5_FACE_PERMISSION_QUEST_CAMERA:
                Toast.makeText(getContext(), "您拒绝了打开相机权限", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.webView);
        // Marks the view as live for getWebView.
        isViewInit = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A private "database" directory of the app serves as the WebView's location database
        // path.
        String cachePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // Registers this fragment as the WebView's listener and turns caching off by passing
        // LOAD_NO_CACHE.
        WebViewSetup.builder()
                .setWebViewClient(this)
                .setLocationDbPath(cachePath)
                .setCacheMode(WebSettings.LOAD_NO_CACHE)
                .build().setupWebView(webView);
        // Built before the URL loads, so the dialog exists by the time the page can trigger
        // onOpenFile.
        creatOptions();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string, which is still passed to loadUrl.
            String url = bundle.getString("loadUrl", "");
            webView.loadUrl(url);
        }
    }

    /**
     * Item 0 requests camera and storage permissions with code 1, which leads to
     * onPermissionsGranted, and item 1 opens the gallery with code 2. Cancelling the dialog
     * answers the callbacks with null.
     */
    public void creatOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("选择");
        final String[] items = {"相机", "相册"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == 0) {
                    doRequestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1, WebViewFragment.this);
                } else {
                    // 激活系统图库，选择一张图片
                    Intent pickIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // 开启一个带有返回值的Activity，请求码为2
                    startActivityForResult(pickIntent, 2);
                }
            }
        });
        alertDialog = builder.create();
    }

    /**
     * Every start sets awaitingResult, so onResume does not cancel a callback whose result is
     * still on the way.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        awaitingResult = true;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any branch runs, so any result, including a cancel, ends the wait.
        awaitingResult = false;
        // Code 2 is the gallery pick.
        if (requestCode == 2) {
            // 从相册返回的数据
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                // 得到图片的全路径
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    if (uri != null) {
                        // The picked media is resolved to a file and compressed, so the page gets
                        // a file URI rather than the gallery URI. If no file is found, the
                        // original URI is sent, and if it does not compress, the original file.
                        File file = ImageUtils.getFileFromMediaUri(getContext(), uri);
                        if (file != null) {
                            String path = file.getAbsolutePath();
                            File compressed = ImageUtils.compressTakePhone2File(path);
                            uri = Uri.fromFile(compressed == null ? file : compressed);
                        }
                    }
                }
                // The array form wins when both are set. When the pick is cancelled, or when no
                // URI is obtained, nothing is answered here and the callback is left for onResume.
                if (arrayCallback != null && uri != null) {
                    Uri[] uris = new Uri[1];
                    uris[0] = uri;
                    arrayCallback.onReceiveValue(uris);
                    arrayCallback = null;
                } else if (singleCallback != null && uri != null) {
                    singleCallback.onReceiveValue(uri);
                    singleCallback = null;
                }
            }
        } else if (requestCode == 3) {
            if (singleCallback == null && arrayCallback == null)
                return;
            // A camera app that wrote to the output URI may answer with no data.
            Uri result = resultCode != Activity.RESULT_OK ? null : data == null || data.getData() == null ? videoUri : data.getData();
            if (result == null) {
                if (arrayCallback != null) {
                    arrayCallback.onReceiveValue(null);
                    arrayCallback = null;
                } else {
                    singleCallback.onReceiveValue(null);
                    singleCallback = null;
                }
            }
            // On a non-OK result the array form gets null while the single form gets Uri.EMPTY.
            if (arrayCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    arrayCallback.onReceiveValue(new Uri[]{result});
                } else {
                    arrayCallback.onReceiveValue(null);
                }
                arrayCallback = null;
            } else if (singleCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    singleCallback.onReceiveValue(result);
                } else {
                    singleCallback.onReceiveValue(Uri.EMPTY);
                }
                singleCallback = null;
            }

        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String path = takeImageFile.getAbsolutePath();
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = null;
                // When compression returns null the uncompressed photo is sent, otherwise the
                // compressed file.
                if (ImageUtils.compressTakePhone2File(path) == null) {
                    uri = Uri.fromFile(takeImageFile);
                } else {
                    uri = Uri.fromFile(ImageUtils.compressTakePhone2File(path));
                }
                mediaScanIntent.setData(uri);
                // A media-scan broadcast for the chosen file lets it show up in media queries such
                // as the gallery.
                getContext().sendBroadcast(mediaScanIntent);
                if (arrayCallback != null && uri != null) {
                    Uri[] uris = new Uri[1];
                    uris[0] = uri;
                    arrayCallback.onReceiveValue(uris);
                    arrayCallback = null;
                } else if (singleCallback != null && uri != null) {
                    singleCallback.onReceiveValue(uri);
                    singleCallback = null;
                }
            }
        }

    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
        isOpen = false;
        // Activity results arrive before onResume, so a callback still pending here got no result.
        // It is answered with null, unless a started camera or gallery has yet to answer (the
        // resume after a permission dialog). From API 21 only the array callback is checked,
        // otherwise only the single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (arrayCallback != null && !awaitingResult) {
                arrayCallback.onReceiveValue(null);
                arrayCallback = null;
            }
        } else {
            if (singleCallback != null && !awaitingResult) {
                singleCallback.onReceiveValue(null);
                singleCallback = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        isViewInit = false;
        super.onDestroyView();
    }

    /**
     * Detaches both clients so no more callbacks reach the fragment, blanks the page, clears
     * history, destroys the WebView and drops the reference. The null check lets this run safely
     * when no view was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.setWebViewClient(null);
            this.webView.setWebChromeClient(null);
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
    }

    /**
     * Titles go to the listener only when one is set and the title is not null.
     */
    @Override
    public void setTitleView(String title) {
        if (titleListener != null && title != null) {
            titleListener.onLoadTitle(title);
        }
    }

    @Override
    public void loadUrl(WebView webView, boolean isWebScheme, String scheme, String url) {
        if (getActivity() instanceof WebViewListener) ((WebViewListener) getActivity()).loadUrl(webView, isWebScheme, scheme, url);
        // Turns on video mode for file inputs from this point on.
        if (url.startsWith("https://ida.webank.com")) {
            videoFlag = true;
        }
        if (!isWebScheme) {
            isOther = true;
            Uri uri = Uri.parse(url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                isOpen = true;
            } catch (ActivityNotFoundException ex) {
                isOpen = false;
            }
        } else {
            isOther = false;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDownload(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
            isOpen = true;
        } catch (ActivityNotFoundException ex) {
            isOpen = false;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private void callPhone(String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * A new request replaces any pending callback of the same form. In video mode the permission
     * request goes on to recordVideo, and otherwise the camera/gallery chooser is shown.
     */
    @Override
    public void onOpenFile(boolean isArray, ValueCallback<Uri[]> fileCallback, ValueCallback<Uri> uriCallback) {
        if (isArray) {
            arrayCallback = fileCallback;
        } else {
            singleCallback = uriCallback;
        }
        if (videoFlag) {
            doRequestPermissions(new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.RECORD_AUDIO}, H5_FACE_PERMISSION_QUEST_CAMERA, this);
        } else {
            alertDialog.show();
        }
    }

    @Override
    public void setCookie() {
        // Does nothing unless the host activity implements WebViewListener.
        if (getActivity() instanceof WebViewListener) ((WebViewListener) getActivity()).setCookie();
    }

    /**
     * Serves as the dialog's cancel listener and is also called directly when no capture app
     * exists. It answers both pending callbacks with null and ignores its argument.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (singleCallback != null) {
                singleCallback.onReceiveValue(null);
                singleCallback = null;
            }
            if (arrayCallback != null) {
                arrayCallback.onReceiveValue(null);
                arrayCallback = null;
            }
        }
    }

    /**
     * Starts video capture with quality 1 (the platform's high setting), an output URI kept in
     * videoUri for the code 3 branch, and a string extra asking for the front camera.
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); //系统录制视频
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        Uri fileUri = null;
        // The API 23 cut-off is the same one the photo path uses for file versus FileProvider
        // URIs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            fileUri = Uri.fromFile(FileUtils.getOutputMediaFile());
        } else {
            fileUri = FileProvider.getUriForFile(getContext(), Utils.getFileProviderName(getActivity()), FileUtils.getOutputMediaFile());
        }
        if (fileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        videoUri = fileUri;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 3);
        } else {
            // With no app able to record, the file input is answered as cancelled.
            new ReOnCancelListener().onCancel(alertDialog);
        }
    }

    public WebView getWebView() {
        // Returns null before onCreateView and after onDestroyView.
        return isViewInit ? webView : null;
    }
}
