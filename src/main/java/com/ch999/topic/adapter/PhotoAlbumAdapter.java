/*
 * Shows a strip of pictures with a user name under each. files supplies the pictures and the row
 * count, and the constructor derives a parallel owners list from the comments. onBindViewHolder
 * pairs position i of files with position i of owners and applies the optional size set through
 * setItemLayoutParams.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.topic.R;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The store page's album strip: the pictures of all picture comments in comment order, each with
 * the name of the user whose comment it belongs to. setItemLayoutParams sizes every picture.
 */
public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.Holder> {
    private final Context context;
    private final List<FilesBean> files;
    /**
     * One user name per file of each comment, in comment order: comments A with 2 files and B with
     * 1 give [A, A, B], so position 2 shows B.
     */
    private final List<String> owners = new ArrayList<>();
    private RelativeLayout.LayoutParams itemLayoutParams;

    public PhotoAlbumAdapter(Context context, List<FilesBean> files, List<CommentDataListBean> comments) {
        this.context = context;
        this.files = files;
        for (CommentDataListBean comment : comments) {
            // Comments with a null file list add no names.
            if (comment.getFiles() == null) continue;
            for (int i = 0; i < comment.getFiles().size(); i++) owners.add(comment.getUserName());
        }
    }

    /**
     * There is no notify call here, so only rows bound after this call get the new size.
     */
    public void setItemLayoutParams(RelativeLayout.LayoutParams itemLayoutParams) {
        this.itemLayoutParams = itemLayoutParams;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_photo_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (itemLayoutParams != null) {
            // Makes a new params object from the shared one on each bind, so no two pictures hold
            // the same params instance.
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemLayoutParams));
        }
        ImageLoader.load(files.get(position).getImage(), holder.image);
        // Positions past the end of owners get empty text rather than an index error.
        holder.user.setText(position < owners.size() ? owners.get(position) : "");
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView user;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_album);
            user = itemView.findViewById(R.id.tv_album_user);
        }
    }
}
