/*
 * Static helpers called directly from screens, covering units and screen metrics, keyboard
 * control, number and version parsing, and car status labels. It also handles logout, file and
 * image reading and writing, camera and gallery picking, and APK install and download. Most
 * helpers reach the app through MyApp's static context. openGallery copies picks through
 * GetFilePathFromUri and hands the paths to the caller's onActivityResult by reflection.
 * exitToLogin removes the token that RetrofitManager's interceptor attaches.
 */
package com.evnorix.recyclingcarproject.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.evnorix.recyclingcarproject.MyApp;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.login.LoginA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class WUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, giving 28 px.
        return (int) (dp * MyApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static LinearLayoutManager verManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window can be passed; its window token names the window whose keyboard
        // is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        // Focus is requested first so the field is the input target; SHOW_IMPLICIT marks the
        // request as one the system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The field's number: 0 when it is empty, null when its text is not a number, such as a lone
     * "." typed first.
     */
    public static Double typedNumber(EditText editText) {
        String text = editText.getText().toString();
        try {
            // Example: "12.5" gives 12.5, "" gives 0.0 (the int 0 is promoted to double), and "."
            // makes parseDouble throw, giving null; parseDouble also accepts forms such as "1e3"
            // and "NaN".
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The exact decimal product, written as String.valueOf(double) writes it: 6000 by 2 gives
     * "12000.0", and 3.3 by 3 gives "9.9" where the double product would give 9.899999999999999.
     */
    public static String multiply(double a, double b) {
        // BigDecimal.valueOf goes through Double.toString, so each factor is taken as its shortest
        // decimal text before the exact product is turned back into a double.
        return String.valueOf(BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue());
    }

    /**
     * 车辆状态码转名称，顺序同车辆流程（AllBean.CarInfoBean）
     */
    public static String handleCarStatus(String status) {
        // null gives an empty label, and an unknown code is shown as the raw code itself.
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return "待处理";
            case "1":
                return "待拖车";
            case "2":
                return "待称重";
            case "3":
                return "待归档";
            case "4":
                return "待核验";
            case "5":
                return "待拆组";
            case "6":
                return "待预处理";
            case "7":
                return "待拆解";
            case "8":
                return "待入库";
            case "9":
                return "已入库";
            default:
                return status;
        }
    }

    /**
     * 登录失效或退出登录：清除 token，关闭所有页面并打开登录页。可在任意线程调用。
     */
    public static void exitToLogin() {
        // Removed before the UI work, so any request made in between already goes out without the
        // token header.
        SpUtil.getInstance().deleteData(SP_Params.token);
        // Finishing and starting activities must happen on the main thread, so this runs on the
        // main thread after the caller returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            AppControl.getInstance().finishAllActivity();
            LoginA.enterThis(MyApp.getContext());
        });
    }

    //读取 assets 里的省市区数据
    public static String getCitysFromAssets(Context context) {
        try (InputStream in = context.getAssets().open("province.json")) {
            // On any read failure the caller still gets valid, empty JSON array text instead of an
            // exception.
            return new String(readBytes(in), "UTF-8");
        } catch (IOException e) {
            LogUtil.e("getCitysFromAssets: " + e);
            return "[]";
        }
    }

    /**
     * 拍照，结果 Intent 的 "data" 里是缩略图 Bitmap
     */
    public static void openCamera(Activity activity, int requestCode) {
        // No EXTRA_OUTPUT is set, which is why only a thumbnail comes back; the result arrives in
        // the activity's own onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /**
     * 从相册选最多 max 张图。系统选图返回的 uri 先转成文件路径，再以 "select_result"
     * (ArrayList<String>) 交给 activity 的 onActivityResult(requestCode, RESULT_OK, data)。
     */
    public static void openGallery(Activity activity, int requestCode, int max) {
        // EXTRA_ALLOW_MULTIPLE is only a request to the picker; the loop below still caps the
        // count at max.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        // A one-element array lets the callback, created before register returns, reach the
        // launcher and unregister it.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> gallery = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("openGallery" + requestCode, new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistered first, whatever the result, so a finished pick leaves no
                    // registration behind.
                    launcher[0].unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                        return;
                    }
                    ClipData clip = data.getClipData();
                    // A single pick may arrive through getData with no ClipData and counts as one
                    // item; multiple picks arrive as ClipData.
                    int count = clip == null ? 1 : clip.getItemCount();
                    ArrayList<String> paths = new ArrayList<>();
                    // Example: with max 3 and five images picked, the first three that convert are
                    // kept; items whose copy fails are skipped and do not count toward max.
                    for (int i = 0; i < count && paths.size() < max; i++) {
                        String path = GetFilePathFromUri.getFileAbsolutePath(activity, clip == null ? data.getData() : clip.getItemAt(i).getUri());
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                    if (!paths.isEmpty()) {
                        deliverResult(activity, requestCode, new Intent().putStringArrayListExtra("select_result", paths));
                    }
                });
        launcher[0] = gallery;
        gallery.launch(intent);
    }

    // onActivityResult 是 protected，只能通过反射交给调用方
    private static void deliverResult(Activity activity, int requestCode, Intent data) {
        try {
            // Looked up on Activity, and invoke dispatches virtually, so the calling activity's
            // override receives the result.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            LogUtil.e("openGallery result: " + e);
        }
    }

    public static File saveBitmapFile(Bitmap bitmap) {
        // Defaults to the files directory, which clearAllCache does not touch.
        return saveBitmapFile(bitmap, false);
    }

    /**
     * 把图片存成 jpg 文件，inCache 为 true 时放在缓存目录，否则放在 files 目录
     */
    public static File saveBitmapFile(Bitmap bitmap, boolean inCache) {
        Context context = MyApp.getContext();
        File file = new File(inCache ? context.getCacheDir() : context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; the File is returned whether or not the
            // write succeeded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("saveBitmapFile: " + e);
        }
        return file;
    }

    //图片文件转 Base64
    public static String getImgEncodeStr(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // Read failures give the empty string, not null.
            return Base64.encodeToString(readBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.e("getImgEncodeStr: " + e);
            return "";
        }
    }

    /**
     * 服务器版本号比当前版本新时返回 true，按点分隔的各段数字依次比较
     */
    public static boolean shouldUpdate(String version) {
        // Parts are compared as numbers, not text: "1.10" against a current "1.9" compares 10 with
        // 9 and returns true, and missing parts count as 0, so "1.2" equals "1.2.0".
        String[] newer = version.split("\\.");
        String[] now = getAppVersionName().split("\\.");
        for (int i = 0; i < Math.max(newer.length, now.length); i++) {
            int a = i < newer.length ? toInt(newer[i]) : 0;
            int b = i < now.length ? toInt(now[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        // Non-digits are dropped before parsing: "3-beta" becomes 3, and a part with no digits
        // becomes 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getAppVersionName() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String formatFileSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB: 1536 gives "1.50KB",
        // and 5 TB stays in GB as "5120.00GB"; the decimal separator follows the default locale.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new DecimalFormat("0.00").format(size) + units[i];
    }

    /**
     * 安装下载好的 apk，需在 manifest 里声明 authority 为 包名.fileprovider 的 FileProvider
     */
    public static void installApk(Activity activity, String path) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider exposes.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the package installer open the content Uri, and NEW_TASK starts it
        // in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * 用 Aria 把新版本下载到 Const.DownloadAPKPath（已有同名文件则覆盖）；进度通知和下载完成后的安装由
     * activity 上的 Aria 回调（MainActivity 的 onTask*）处理，任务 id 记在 Const.DownloadId
     */
    public static void downloadForWebView(Activity activity, String url) {
        // create returns the new task's id, which overwrites any earlier id in Const.DownloadId,
        // so only the latest download is tracked there.
        Const.DownloadId = Aria.download(activity).load(url).setFilePath(Const.DownloadAPKPath, true).ignoreFilePathOccupy().create();
    }

    /**
     * Reads the whole stream into memory; the caller's try-with-resources closes the stream.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
