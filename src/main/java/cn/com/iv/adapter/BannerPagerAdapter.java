/*
 * Shows each Banner as one pager page: instantiateItem inflates an ImageView, loads the banner
 * image into it with Glide, adds it to the container and returns the view itself as the page key,
 * which isViewFromObject compares by identity and destroyItem removes. A tap on a page starts the
 * activity from that banner's getIntentByAction.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.iv.R;
import cn.com.iv.model.Banner;

import com.bumptech.glide.Glide;

import java.util.List;

public class    BannerPagerAdapter extends PagerAdapter
{
    private List<Banner> banners;
    private Context context;
    public BannerPagerAdapter(Context context, List<Banner> banners)
    {
        this.context=context;
        this.banners=banners;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount()
    {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The layout's root must be an ImageView for this cast to work; it is inflated without a
        // parent and added to the container by hand below.
        ImageView imageView = (ImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_image, null);
        Glide.with(context).load(banners.get(position).getImage()).into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(v -> context.startActivity(banners.get(position).getIntentByAction(context)));
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
