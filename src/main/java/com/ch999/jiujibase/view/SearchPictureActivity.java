package com.ch999.jiujibase.view;

import android.app.Activity;
import android.os.Bundle;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a comment list, opened from a cell of the comment pictures grid: the extra
 * "bundle" holds the comments (IMAGE_COMMENT_LIST) and the cell's index among all their files
 * (COMMENT_POSITION). It shows the files' pictures in the image gallery from that index.
 */
public class SearchPictureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getBundleExtra("bundle");
        ArrayList<String> images = new ArrayList<>();
        int position = 0;
        if (data != null) {
            List<CommentDataListBean> comments = (List<CommentDataListBean>) data.getSerializable("IMAGE_COMMENT_LIST");
            if (comments != null) {
                for (CommentDataListBean comment : comments) {
                    if (comment.getFiles() == null) continue;
                    for (FilesBean file : comment.getFiles()) images.add(file.getImage());
                }
            }
            position = data.getInt("COMMENT_POSITION");
        }
        ImageGalleryActivity.start(this, images, ImageGalleryActivity.STYLE_DARK, position, "");
        finish();
    }
}
