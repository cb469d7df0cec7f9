/*
 * Pager adapter showing one remote image per page. It keeps its own copy of the image list,
 * inflates a page view per position and loads the image URL into it with Glide. A grey colour
 * serves as placeholder and error image, and the page view itself is the page key.
 */
package com.telvevan.aplacash.clientes.ui.chat.storedetail;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.StoreImage;

import java.util.ArrayList;
import java.util.List;

public class StoreImagesAdapter extends PagerAdapter {

    private List<StoreImage> storeImages = new ArrayList<>();

    public void setStoreImages(List<StoreImage> storeImages) {
        this.storeImages.clear();
        // Copies the entries, so later changes to the caller's list leave the pages alone. The
        // notify call makes the pager re-read getCount.
        this.storeImages.addAll(storeImages);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.slide_item_store_image, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        Glide.with(container.getContext())
                .load(storeImages.get(position).getUrl())
                .apply(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300))
                .into(image);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return storeImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
