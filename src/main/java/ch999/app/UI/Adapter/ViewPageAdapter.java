/*
 * Feeds a ViewPager with one center-cropped ImageView per drawable resource id in imageIds.
 * instantiateItem builds and attaches the view for a position, and destroyItem detaches it. The
 * view itself is the page key that isViewFromObject compares by identity.
 */
package ch999.app.UI.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.gardevex.mylib.Tools.Logger;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    List<Integer> imageIds;
    Context context;

    public ViewPageAdapter(List<Integer> imageIds, Context context) {
        this.imageIds = imageIds;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so the pager shows nothing rather than indexing
        // into an empty list.
        return (null != imageIds && imageIds.size() > 0) ? imageIds.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Expects object to be the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);   //设置ImageView的属性
        imageView.setImageResource(imageIds.get(position));
        container.addView(imageView); //别忘了把图片加到容器中！！！
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener only logs the captured position.
                Logger.d("gg======clicke==" + position);
            }
        });
        return imageView;
    }
}
