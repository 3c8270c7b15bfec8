/*
 * Shows one image per ImgsBean in a horizontal RecyclerView, loading each with Glide from its file
 * path. Tapping an image opens the image picker's ImagePreviewDelActivity. The constructor
 * converts the same list into ImageItem objects once, keeping the same order. Because of that, a
 * tapped position indexes both lists alike and the preview opens on the image that was tapped.
 */
package com.renvetra.linRunShengPi.module.evaluation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.HistoryEvaluationBean;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class PullAdapter extends RecyclerView.Adapter<PullAdapter.PullrHolder> {
    public TextView textView;
            List<HistoryEvaluationBean.ImgsBean> mList;
    Context context;
    public ImageView imageView;
    ArrayList<ImageItem> objects;
    public PullAdapter(List<HistoryEvaluationBean.ImgsBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
       // This list is built once from the list passed in, and later changes to mList are not
       // copied here. mList has to stay unchanged for the adapter's lifetime, or positions in the
       // two lists stop matching.
       objects = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path=mList.get(i).getFile_path();
            objects.add(imageItem);
        }
    }
    @Override
    public PullrHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pull_view, parent, false);
        imageView = (ImageView) view.findViewById(R.id.rootimage);
        return new PullrHolder(view);
    }

    @Override
    public void onBindViewHolder(final PullrHolder holder, final int position) {
        Glide.with(context)
                .load(mList.get(position).getFile_path())
                .into((ImageView) holder.itemView.findViewById(R.id.rootimage));
        MineOnClickListener mineOnClickListener = new MineOnClickListener(position);
        holder.itemView.setOnClickListener(mineOnClickListener);

        // Sends the whole ImageItem list and the tapped index, so the preview can page through
        // every image of this record, starting at the one tapped. position is captured as final,
        // so it is the index at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPreview = new Intent(context, ImagePreviewDelActivity.class);

                intentPreview.putExtra("extra_image_items", objects);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                context.startActivity(intentPreview);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts from mList, which matches the size of objects only while mList stays unchanged.
        return mList.size();
    }

    public class PullrHolder extends RecyclerView.ViewHolder {


        public PullrHolder(View itemView) {

            super(itemView);

        }
    }
    private class MineOnClickListener implements View.OnClickListener {

        private int position;

        public MineOnClickListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {

        }
    }
}
