package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件路径助手
 * <p>
 * 职责：
 * 1、获取文件存储路径
 * 2、创建所需的文件目录
 */
public class FilePathHelper {
    /**
     * 100MB
     */
    private static final long CACHE_LIMIT = 100L * 1024 * 1024;
    /**
     * 20MB
     */
    public static final long SIZE_20MB = 20 * 1024 * 1024;
    /**
     * 1MB
     */
    public static final long MB = 1024 * 1024;
    /**
     * 1KB
     */
    public static final long KB = 1024;

    /**
     * 通过文件名获取文件路径
     *
     * @param fileName 文件名
     * @param fileType 文件类型
     * @return 文件完整路径
     */
    public static String getFilePath(String fileName, FileType fileType) {
        // Looks up an existing path and creates no directories.
        return StorageManager.getInstance().getExistingFilePath(fileName, fileType);
    }

    /**
     * 获取文件存储路径并确保目录存在
     * <p>
     * 该方法会同时创建必要的目录结构
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param fileType 文件类型
     * @return 文件完整路径
     */
    public static String getFilePathWithTip(Context context, String fileName, FileType fileType) {
        return createFilePath(context, fileName, fileType, true);
    }

    private static String createFilePath(Context context, String fileName, FileType fileType, boolean isTip) {
        String filePath = StorageManager.getInstance().getFilePath(fileName, fileType);

        // Returns null when storage yields no path, so callers must check for null.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        File fileDir = file.getParentFile();

        if (fileDir != null) {
            if (!fileDir.exists()) {
                // Creates any missing parent directories. The result of mkdirs is ignored, so the
                // path is returned even if creation fails.
                fileDir.mkdirs();
            }
        }

        return filePath;
    }

    /**
     * 获取文件存储路径并确保目录存在（不提示）
     *
     * @param fileName 文件名
     * @param fileType 文件类型
     * @return 文件完整路径
     */
    public static String getFilePathQuiet(String fileName, FileType fileType) {
        // The same as getFilePathWithTip but passes no context.
        return createFilePath(null, fileName, fileType, false);
    }

    /**
     * 初始化根目录
     */
    public static void initRootPath(Context context, String appName) {
        StorageManager.getInstance().init(context, appName);
    }

}
