package com.alvolio.waiter.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.alvolio.waiter.base.constants.BaseApplication;

import java.io.File;

/**
 * Folders for exported files and opening a file in another app.
 */
public class FileUtils {

    /**
     * A folder of that name in the app's external files folder (internal files when there is no
     * external storage), created when missing.
     */
    public static File createDir(String dirName) {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The path for a picture to be shared, in the app's pictures folder.
     */
    public static String getShareFilePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Opens the file with an app that views its type (by extension). The file, in the folders that
     * res/xml/file_paths names, is handed over through the app's FileProvider.
     */
    public static void openFile(Context context, File file) throws ActivityNotFoundException {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
