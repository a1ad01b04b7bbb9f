/*
 * Keeps a single storage root and the per-type subdirectories under it, and builds file paths
 * inside them. init() must run first: it uses the given root if that root is or can be made a
 * directory, and otherwise falls back to a StorageUtils directory named "imchat". It then creates
 * one subdirectory per FileType. Until init() runs, rootPath is null, so the paths built by string
 * concatenation begin with "null". getPathForType(), getFilePath() and getExistingFilePath() all
 * build on rootPath joined to FileType.getStoragePath().
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.gardevex.mylib.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

class StorageManager {

    private StorageManager() {
    }

    /**
     * Name of the marker file that tells media scanners to skip the directory tree.
     */
    protected static String noMediaFileName = ".nomedia";

    private static StorageManager instance;

    /**
     * 存储根目录
     */
    private String rootPath = null;


    /**
     * 创建存储空间（所有子目录）
     */
    private void prepareStorageDirs() {
        // A plain file with the root's name would block mkdirs, so it is deleted first.
        File rootDir = new File(rootPath);
        if (rootDir.exists() && !rootDir.isDirectory()) {
            rootDir.delete();
        }
        FileType[] fileTypes = FileType.values();
        // Stays true only if every FileType directory exists or was created. A single failure
        // means no .nomedia file is written.
        boolean isTop = true;
        for (FileType fileType : fileTypes) {
            String storagePath = fileType.getStoragePath();
            boolean createSuccess = ensureDirectory(rootPath + storagePath);
            isTop = isTop && createSuccess;
        }

        if (isTop) {
            createNoMediaFile(rootPath);
        }
    }


    /**
     * 创建 不扫描 文件
     */
    private void createNoMediaFile(String dir) {
        // Existing files are left alone; an IOException is printed and otherwise ignored.
        File file = new File(dir + "/" + noMediaFileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /**
     * 获取 指定目录（路径）可用容量大小
     */
    private long getAvailableBytes(String filePath) {
        long availableSpace;
        try {
            StatFs stat = new StatFs(filePath);
            // The cast comes before the multiply so the product is computed as a long, e.g. 4096 *
            // 1,000,000 blocks is about 4.1e9, beyond the int range.
            availableSpace = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null or missing path, reports 0 bytes available.
            return 0;
        }
        return availableSpace;
    }

    private void initDefaultRoot(Context context) {
        rootPath = StorageUtils.getStorageDir(context, "imchat");
    }

    /**
     * 创建指定路径的目录
     */
    private boolean ensureDirectory(String dirPath) {
        boolean flag;
        File file = new File(dirPath);
        if (!file.exists()) {
            flag = file.mkdirs();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * With isNeedLimit, the path comes back only if it exists and its kind matches isDirectory;
     * otherwise the result is "". Without it, the path is returned unchecked. When isDirectory is
     * true, fileName is ignored.
     */
    private String buildFilePath(String fileName, FileType fileType, boolean isDirectory, boolean isNeedLimit) {
        String dirPath = getPathForType(fileType);
        StringBuilder path = new StringBuilder(dirPath);
        if (!isDirectory) {
            path.append(fileName);
        }
        String filePath = path.toString();
        File file = new File(filePath);
        if (isNeedLimit) {
            if (file.exists() && ((isDirectory && file.isDirectory()) || (!isDirectory && !file.isDirectory()))) {
                return filePath;
            }
        } else {
            return filePath;
        }
        return "";
    }

    /**
     * 获取可用空间大小
     */
    public long getAvailableSpace() {
        return getAvailableBytes(rootPath);
    }

    /**
     * 获取 指定存储类型的文件夹（路径）
     */
    public String getPathForType(FileType type) {
        return rootPath + type.getStoragePath();
    }

    /**
     * 判断文件是否存在，如果存在：返回文件路径；如果不存在，返回空字符串
     */
    public String getExistingFilePath(String fileName, FileType type) {
        // Empty names short-circuit to "", the same result as a missing file.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return buildFilePath(fileName, type, false, true);
    }


    /**
     * 获取文件路径（新文件）
     */
    public String getFilePath(String fileName, FileType type) {
        return buildFilePath(fileName, type, false, false);
    }


    /**
     * A rootPath set by an earlier init() survives a later call with an empty or unusable root,
     * since the default is applied only while rootPath is empty.
     */
    public void init(Context context, String sdkStorageRoot) {
        if (!TextUtils.isEmpty(sdkStorageRoot)) {
            File file = new File(sdkStorageRoot);
            if (!file.exists()) {
                file.mkdirs();
            }
            // A path that exists as a regular file is not used, so the default root applies. A "/"
            // is appended so the subdirectory paths join correctly.
            if (file.exists() && !file.isFile()) {
                rootPath = sdkStorageRoot;
                if (!rootPath.endsWith("/")) {
                    rootPath = rootPath + "/";
                }
            }
        }

        if (TextUtils.isEmpty(rootPath)) {
            initDefaultRoot(context);
        }

        prepareStorageDirs();
    }

}
