/*
 * Lists basic tasks, each with an icon, name, reward text and a button labelled with the task's
 * status. The button's click handler is attached once per holder and reads the current adapter
 * position at click time, then opens the status link through the router if it is non-empty.
 * setTasks copies the given tasks into the adapter's own list before redrawing.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VipTaskAdapter extends RecyclerView.Adapter<VipTaskAdapter.ViewHolder> {

    public Context context;
    /**
     * The adapter owns this list instance; setTasks refills it rather than replacing the
     * reference.
     */
    public List<VipClubBean.TaskInfoBean.BasicsTasksBean> tasks = new ArrayList<>();

    public VipTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindTask(tasks.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_single, parent, false));
    }

    public void setTasks(List<VipClubBean.TaskInfoBean.BasicsTasksBean> tasks) {
        this.tasks.clear();
        // Copying means later changes to the caller's list do not reach the adapter until setTasks
        // is called again.
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iconImage;
        AppCompatTextView descText;
        AppCompatTextView incentivesText;
        RoundButton completeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.image_task_icon);
            descText = itemView.findViewById(R.id.text_task_descrti);
            incentivesText = itemView.findViewById(R.id.text_task_incentives);
            completeButton = itemView.findViewById(R.id.bt_comple);
            // Set once here rather than in bindTask, so it cannot capture a stale position and
            // must look the task up on each click.
            completeButton.setOnClickListener(v -> onCompleteClick(v));
        }

        private void onCompleteClick(View view) {
            // getAdapterPosition reads the position in the current list, and is NO_POSITION while
            // the list waits for its next layout pass.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            // Uses the task's status link, the same status object whose name labels the button.
            String link = tasks.get(position).getStatus().getLink();
            if (!TextUtils.isEmpty(link))
                openLink(link);
        }

        public void openLink(String link) {
            new Router.RouterBuilder()
                    .setLink(link)
                    .setContext(context)
                    .start();
        }

        public void bindTask(VipClubBean.TaskInfoBean.BasicsTasksBean task) {
            ImageLoader.load(task.getImage(), iconImage);
            descText.setText(task.getTaskName());
            incentivesText.setText(task.getDesc());
            // The button label comes from the status name; a status without a link shows its label
            // but ignores taps.
            completeButton.setText(task.getStatus().getName());
        }
    }
}
