/*
 * Obtains a Bitmap through Glide from the head-image URL in the presenter's wxData, writes it as a
 * file in the app's external cache directory, and then, back on the main thread, passes that file
 * to UserCenterPresenter.uploadImage. It reaches the presenter and context through the user-info
 * callback's loginCallback. It leaves its results in the presenter's headBitmap and headImageFile
 * fields, so wxData must be set before execute(), as WeChatUserInfoCallback.onSucc does.
 */
package com.ch999.user.presenter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gardevex.mylib.Tools.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

/**
 * 下载并保存微信头像，然后上传
 */
class HeadImageSaveTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Supplies, through its loginCallback, both the presenter and the context; each phase reads
     * them from here again instead of caching them.
     */
    final WeChatUserInfoCallback userInfoCallback;

    HeadImageSaveTask(WeChatUserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        WeChatLoginCallback loginCallback = userInfoCallback.loginCallback;
        UserCenterPresenter presenter = loginCallback.presenter;
        try {
            // 获取并压缩图片
            presenter.headBitmap = com.bumptech.glide.Glide.E(loginCallback.loginContext).m()
                    .i(presenter.wxData.getHeadimgurl())
                    .h1(480, 800).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag and carries on rather than returning; the null and
            // recycled check below then decides whether any pixels are written.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        }

        // 头像保存路径
        File dir = loginCallback.loginContext.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable; with nowhere to
        // write, the task reports failure and no upload happens.
        if (dir == null) {
            return false;
        }
        if (dir.exists() == false) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds, e.g. 12345.jpg, so each run writes a new file
        // rather than overwriting; onPostExecute reads this field back.
        presenter.headImageFile = new File(dir, new Date().getTime() + ".jpg");

        //保存图片
        try (
                FileOutputStream fileOutputStream = new FileOutputStream(presenter.headImageFile)
        ) {
            // Nothing is compressed when the bitmap is null or recycled; the file is then left
            // empty and the method still reaches return true.
            if (presenter.headBitmap != null && !presenter.headBitmap.isRecycled()) {
                presenter.headBitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return false;
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        // Returns false when the download or the write failed; onPostExecute then skips the upload.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        WeChatLoginCallback loginCallback = userInfoCallback.loginCallback;
        UserCenterPresenter presenter = loginCallback.presenter;
        // headImageFile always has a time-based name after a successful run, so the path check always passes.
        if (aBoolean && !StringUtils.isEmpty(presenter.headImageFile.getPath())){
            presenter.uploadImage(loginCallback.loginContext,presenter.headImageFile);
        }
    }
}
